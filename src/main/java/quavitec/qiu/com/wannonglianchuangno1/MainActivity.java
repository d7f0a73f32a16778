/*
 * Hosts the four bottom tabs. One change listener on the radio group maps the checked button to a
 * new fragment and replaces whatever fills fl_content. The listener is installed before the first
 * button is checked, so the initial check already loads a fragment, and the intent extra decides
 * which one.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import quavitec.qiu.com.wannonglianchuangno1.fragment.fenlei;
import quavitec.qiu.com.wannonglianchuangno1.fragment.gouwu;
import quavitec.qiu.com.wannonglianchuangno1.fragment.me;
import quavitec.qiu.com.wannonglianchuangno1.fragment.shouye;

/**
 * Bottom tabs 首页/分类/购物车/我的; each tap puts a new fragment in fl_content. The int extra
 * "gouwuche" == 1 (from wpxqing's cart button) opens the cart tab.
 */
public class MainActivity extends FragmentActivity {
    private RadioGroup rg_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init() {
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Fragment fragment;
                // Each tab change builds a fresh fragment, so a tab's earlier state is not kept.
                // Any id other than the three tested ones, including the home button, gives the
                // home fragment.
                if (checkedId == R.id.rb_fenlei) {
                    fragment = new fenlei();
                } else if (checkedId == R.id.rb_gouwuche) {
                    fragment = new gouwu();
                } else if (checkedId == R.id.rb_wode) {
                    fragment = new me();
                } else {
                    fragment = new shouye();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
            }
        });
        // RadioGroup.check() reports the change twice; checking the button reports it once
        ((RadioButton) findViewById(getIntent().getIntExtra("gouwuche", 0) == 1 ? R.id.rb_gouwuche : R.id.rb_shouye)).setChecked(true);
    }
}
