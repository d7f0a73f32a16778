package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the host's part of starting the app (README "Start the app"). Starts the stand-in
 * shop server on 8080 unless one runs, launches the launcher activity, lets the splash pass and
 * prints the screen that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShopServer server = null;
        try {
            new Socket("127.0.0.1", 8080).close();
        } catch (Exception e) {
            server = new ShopServer(8080, new File("stubs/server/data"));
            server.start();
        }
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(index).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Showing: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
        if (server != null) server.stop();
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
