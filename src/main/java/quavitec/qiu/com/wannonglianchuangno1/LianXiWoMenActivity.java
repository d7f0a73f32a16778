/*
 * Shows a static contact screen built from its layout with the title bar removed; fanhui closes
 * it.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 联系我们: the shop's contact text, set in the layout.
 */
public class LianXiWoMenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lian_xi_wo_men);
    }

    public void fanhui(View v) {
        finish();
    }
}
