/*
 * Checkout payment screen. onCreate binds the views, attaches the checkbox listeners, and then
 * calls data(), which shows the order total and takes the cart list from FuKuan's static fields.
 * Each payment checkbox mirrors its state into a boolean flag. Alipay and WeChat exclude each
 * other; balance, shopping gold and points toggle on their own. The rebate checkbox also shows or
 * hides the rebate information layout. calculation reads the rebate flag together with the cart
 * list that data() supplies.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;

public class SettlementActivity extends Activity {
    /**
     * Starts empty. data() replaces it with the same list object held in
     * FuKuan.shopping_cartModel, not a copy.
     */
    List<Shopping_cartModel> shopping_cartModel=new ArrayList<>();

    private ImageView imageView43;

    private CheckBox zhifubao,               //支付宝
            weixin,                 //微信
            yuezhifu,               //余额支付
            gouwujin,               //购物金
            jifen,                  //积分
            fanli;                  //返利

    private LinearLayout ll_rebate_information;   //返利布局
    private LinearLayout ll_lipay_view;
    private LinearLayout ll_wechat_view;
    private LinearLayout ll_balance_view;
    private LinearLayout ll_shopping_view;
    private LinearLayout ll_red_view;
    private LinearLayout ll_integral_view;

    private LinearLayout ll_rebate_20_view;      //20返利布局
    private LinearLayout ll_rebate_50_view;      //50返利布局
    private LinearLayout ll_rebate_80_view;      //80返利布局
    private LinearLayout ll_rebate_100_view;     //100返利布局
    private LinearLayout ll_rebate_120_view;     //120返利布局
    private LinearLayout ll_rebate_150_view;     //150返利布局

    private TextView   tv_alipay_amount,               //支付宝金额
            tv_wewhat_amount,               //微信金额
            tv_balance_amount,              //余额支付.金额
            tv_shopping_gold_amoun,         //购物金金额
            tv_red_package_amoun,           //红包金额

            tv_integral_amoun,              //积分.
            tv_rebate_20,                   //20返利
            tv_rebate_50,                   //50返利
            tv_rebate_80,                   //80返利
            tv_rebate_100,                  //100返利
            tv_rebate_120,                  //120返利
            tv_rebate_150,                  //150返利

            tv_rebate_20_amoun,             //20
            tv_rebate_50_amoun,             //50
            tv_rebate_80_amoun,             //80
            tv_rebate_100_amoun,            //100
            tv_rebate_120_amoun,            //120
            tv_rebate_150_amoun,            //150
            tv_confirm_payment;                 //确认支付

    /**
     * zhi starts true to match data(), which shows Alipay as the default method. The other flags
     * start false and change only when a checkbox listener fires.
     */
    private boolean zhi = true;        //支付宝 true为选中
    private boolean wei = false;        //微信 true为选中
    private boolean yue = false;        //余额支付 true为选中
    private boolean gou = false;        //购物金 true为选中
    private boolean hong = false;       //红包
    private boolean ji = false;         //积分 true为选中
    private boolean fan = false;        //返利 true为选中
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settlement);
        // into must run first, because click and data both use the views it binds.
        into();
        click();
        data();
    }

    private void click() {

        // Alipay and WeChat exclude each other, so checking one unchecks the other. wei is also
        // cleared by hand before setChecked(false).
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zhi = true;
                    // Unchecking WeChat here also fires WeChat's own listener with isChecked
                    // false. Neither listener re-checks anything, so the user can end up with both
                    // boxes unchecked.
                    if (weixin.isChecked()) {
                        wei = false;
                        weixin.setChecked(false);
                    }
                } else {
                    zhi = false;
                }
            }
        });
        weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wei = true;
                    if (zhifubao.isChecked()) {
                        zhi = false;
                        zhifubao.setChecked(false);
                    }
                } else {
                    wei = false;
                }
            }
        });
        // Balance, shopping gold, points and rebate have no exclusion rules. Any of them can be
        // combined with each other and with Alipay or WeChat.
        yuezhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yue = true;
                } else {
                    yue = false;
                }
            }
        });
        gouwujin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gou = true;
                } else {
                    gou = false;
                }
            }
        });
        jifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ji = true;
                } else {
                    ji = false;
                }
            }
        });
        fanli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fan = true;
                    // The rebate details panel is visible only while the rebate box is checked.
                    ll_rebate_information.setVisibility(View.VISIBLE);

                } else {
                    fan = false;
                    ll_rebate_information.setVisibility(View.GONE);
                }
            }
        });

    }

    private void data() {     //放数据的
        tv_alipay_amount.setVisibility(View.VISIBLE);      //默认是支付宝，所以设置支付宝数据显示
        // Only the Alipay amount view is made visible. Its text joins FuKuan.price,
        // FuKuan.yun_price and the currency sign, so the result depends on the types of those two
        // fields.
        tv_alipay_amount.setText(FuKuan.price+FuKuan.yun_price+"元");      //值从前面全局变量中取

        // calculation iterates this list, so it relies on data() having run.
        shopping_cartModel=FuKuan.shopping_cartModel;
    }

    //绑定控件的
    public void into() {
        zhifubao = (CheckBox) findViewById(R.id.zhifubao);
        weixin = (CheckBox) findViewById(R.id.weixin);
        yuezhifu = (CheckBox) findViewById(R.id.yuezhifu);
        gouwujin = (CheckBox) findViewById(R.id.gouwujin);
        jifen = (CheckBox) findViewById(R.id.jifen);
        fanli = (CheckBox) findViewById(R.id.fanli);

        // Each lookup here needs the ids in activity_settlement, which setContentView has already
        // inflated.
        ll_rebate_information = (LinearLayout) findViewById(R.id.ll_rebate_information);
        tv_rebate_20 = (TextView) findViewById(R.id.tv_rebate_20);
        tv_rebate_50 = (TextView) findViewById(R.id.tv_rebate_50);
        tv_rebate_80 = (TextView) findViewById(R.id.tv_rebate_80);
        tv_rebate_100 = (TextView) findViewById(R.id.tv_rebate_100);
        tv_rebate_120 = (TextView) findViewById(R.id.tv_rebate_120);
        tv_rebate_150 = (TextView) findViewById(R.id.tv_rebate_150);

        tv_alipay_amount = (TextView) findViewById(R.id.tv_alipay_amount);
        tv_wewhat_amount = (TextView) findViewById(R.id.tv_wewhat_amount);
        tv_balance_amount = (TextView) findViewById(R.id.tv_balance_amount);
        tv_shopping_gold_amoun = (TextView) findViewById(R.id.tv_shopping_gold_amoun);
        tv_red_package_amoun = (TextView) findViewById(R.id.tv_red_package_amoun);
        tv_integral_amoun = (TextView) findViewById(R.id.tv_integral_amoun);
        tv_rebate_20_amoun = (TextView) findViewById(R.id.tv_rebate_20_amoun);
        tv_rebate_50_amoun = (TextView) findViewById(R.id.tv_rebate_50_amoun);
        tv_rebate_80_amoun = (TextView) findViewById(R.id.tv_rebate_80_amoun);
        tv_rebate_100_amoun = (TextView) findViewById(R.id.tv_rebate_100_amoun);
        tv_rebate_120_amoun = (TextView) findViewById(R.id.tv_rebate_120_amoun);
        tv_rebate_150_amoun = (TextView) findViewById(R.id.tv_rebate_150_amoun);

        tv_confirm_payment = (TextView) findViewById(R.id.tv_confirm_payment);

        ll_lipay_view = (LinearLayout) findViewById(R.id.ll_lipay_view);                //支付宝布局
        ll_wechat_view = (LinearLayout) findViewById(R.id.ll_wechat_view);              //微信布局
        ll_balance_view = (LinearLayout) findViewById(R.id.ll_balance_view);            //余额支付.布局
        ll_shopping_view = (LinearLayout) findViewById(R.id.ll_shopping_view);          //购物金布局
        ll_red_view = (LinearLayout) findViewById(R.id.ll_red_view);                    //红包布局
        ll_integral_view = (LinearLayout) findViewById(R.id.ll_integral_view);          //积分布局
        ll_rebate_20_view = (LinearLayout) findViewById(R.id.ll_rebate_20_view);        //20返利布局
        ll_rebate_50_view = (LinearLayout) findViewById(R.id.ll_rebate_50_view);        //50返利布局
        ll_rebate_80_view = (LinearLayout) findViewById(R.id.ll_rebate_80_view);        //80返利布局
        ll_rebate_100_view = (LinearLayout) findViewById(R.id.ll_rebate_100_view);      //100返利布局
        ll_rebate_120_view = (LinearLayout) findViewById(R.id.ll_rebate_120_view);      //120返利布局
        ll_rebate_150_view = (LinearLayout) findViewById(R.id.ll_rebate_150_view);      //150返利布局


    }


    //关闭页面
    public void guanbi(View View) {
        finish();
    }

    /**
     * The rebate loop runs only while fan is true, so the outcome follows the rebate checkbox at
     * the moment of the call.
     */
    public void calculation(){       //积分多少 红包多少 计算

        if(fan){     //如果返利选中
            for(Shopping_cartModel sc:shopping_cartModel){   //循环商品里

            }
        }
    }
}
