/*
 * Initializes xUtils when the process starts, before any screen uses its image loader.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
