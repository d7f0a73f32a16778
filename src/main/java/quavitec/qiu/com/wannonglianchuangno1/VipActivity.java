/*
 * Shows the logged-in user's membership level and the rebate ratio of each of the six cashback
 * zones, one per line. When no user is set, it shows a log-in prompt instead.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;

/**
 * 会员: the logged-in user's membership and rebate ratios, or a log-in hint.
 */
public class VipActivity extends Activity {
    private TextView tv_member;
    private TextView tv_fandian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip);
        into();
    }

    private void into() {
        tv_member = (TextView) findViewById(R.id.tv_member);
        tv_fandian = (TextView) findViewById(R.id.tv_fandian);
        // With no user, only the member label changes; the rebate label keeps its layout text.
        if (User.user == null) {
            tv_member.setText("请先登录");
        } else {
            tv_member.setText("会员等级：" + User.user.Member);
            // Each ratio is concatenated in its field's string form, with a line break between
            // zones.
            tv_fandian.setText("20%返现区返点比例：" + User.user.rebate_20
                    + "\n50%返现区返点比例：" + User.user.rebate_50
                    + "\n80%返现区返点比例：" + User.user.rebate_80
                    + "\n100%返现区返点比例：" + User.user.rebate_100
                    + "\n120%返现区返点比例：" + User.user.rebate_120
                    + "\n150%返现区返点比例：" + User.user.rebate_150);
        }
    }

    public void fanhui(View v) {
        finish();
    }
}
