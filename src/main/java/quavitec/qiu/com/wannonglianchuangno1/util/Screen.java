/*
 * Reads the default display's metrics once, in the constructor, and returns its width and height
 * in pixels; later calls return those same values.
 */
package quavitec.qiu.com.wannonglianchuangno1.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素）
 */
public class Screen {
    private DisplayMetrics dm = new DisplayMetrics();

    public Screen(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public int getWidth() {
        return dm.widthPixels;
    }

    public int getHeight() {
        return dm.heightPixels;
    }
}
