/*
 * Shows the logged-in user's balance and total recharge once, when the screen is created. With no
 * user logged in, the two labels keep their layout text.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;

/**
 * 充值: the user's balance and total recharged.
 */
public class RechargeActivity extends Activity {
    private TextView tv_balance;
    private TextView tv_topupprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge);
        into();
    }

    private void into() {
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_topupprice = (TextView) findViewById(R.id.tv_topupprice);
        // User.user is read only here, so a change while the screen is open is not shown until it
        // is reopened.
        if (User.user != null) {
            tv_balance.setText("余额：" + User.user.balance + "元");
            tv_topupprice.setText("累计充值：" + User.user.topupprice + "元");
        }
    }

    public void fanhui(View v) {
        finish();
    }
}
