/*
 * Checks IndexActivity at start-up: with a stored userDb row it logs that user in, and after the
 * splash delay it starts MainActivity either way. Only create() is run, and the main looper's
 * clock is moved ahead two seconds to let the delayed start happen.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;

import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: start and auto-login. */
public class StartTest extends ShopTestBase {
    @Test
    public void storedUserLogsInAndMainOpensAfterSplash() throws Exception {
        // Saves a local row matching seeded user 1 before IndexActivity is created, so it is there
        // when the screen reads it.
        userDb u = new userDb();
        u.setId(1);
        u.setPhone("13800000001");
        u.setPassword("123456");
        DbUtils.create(RuntimeEnvironment.getApplication()).save(u);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).create().get();
        // The login reply comes in on a background thread, so this polls until User.user is set.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return User.user != null;
            }
        });
        assertEquals("小明", User.user.nickName);
        // Moves the main looper's clock two seconds ahead so posts delayed up to then run; the
        // splash starts MainActivity within that time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutStoredUserMainOpensLoggedOut() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).create().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // With no stored row, no login is tried and the user stays null.
        assertNull(User.user);
    }
}
