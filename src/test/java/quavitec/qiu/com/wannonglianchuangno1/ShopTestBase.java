package quavitec.qiu.com.wannonglianchuangno1;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import stubserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in shop server on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer(0, new File("stubs/server/data"));
        server.start();
        UrlIp.ip = "http://127.0.0.1:" + server.getPort() + "/WebSSMManagement/";
        User.user = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills in the app's Login screen and taps 登录, as a person would. */
    protected Login login(String phone, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginn).performClick();
        return login;
    }

    /** Logs in through the app's Login screen and waits for the user. */
    protected void logIn(String phone, String password) throws Exception {
        login(phone, password);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return User.user != null;
            }
        });
    }

    /** Logs in the seeded user 1 (小明). */
    protected void logIn() throws Exception {
        logIn("13800000001", "123456");
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until no request of the app is in flight and every reply is handled. */
    protected void waitForReplies() throws Exception {
        Field client = OkHttpClientManager.class.getDeclaredField("client");
        client.setAccessible(true);
        final Dispatcher d = ((OkHttpClient) client.get(null)).getDispatcher();
        waitFor(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The first row of the server's table whose key has the value, or null. */
    protected JsonObject row(String table, String key, Object value) {
        for (JsonElement e : server.data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    protected JsonArray table(String name) {
        return server.data.getAsJsonArray(name);
    }
}
