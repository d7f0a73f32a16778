/*
 * Fills in the Register screen, which is opened with the phone number in extra "p", taps loginn
 * and waits until User.user is set. The test then checks the users row the server created, the
 * local userDb row, and the Invitation_codeActivity start. The avatar test first hands Register a
 * crop result, then registers and checks head_image.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: register. */
public class RegisterTest extends ShopTestBase {
    private Register reg = Robolectric.buildActivity(Register.class, new Intent().putExtra("p", "13800000003")).setup().get();

    /**
     * Returns the server's users row for the registered phone number.
     */
    private JsonObject register() throws Exception {
        ((EditText) reg.findViewById(R.id.name)).setText("小刚");
        ((EditText) reg.findViewById(R.id.npassword)).setText("abc123");
        reg.findViewById(R.id.loginn).performClick();
        // User.user starts null for each test, so this waits for the registration reply.
        waitFor(() -> User.user != null);
        return row("users", "phone", "13800000003");
    }

    /** Job 6: nickname and password create the user, store the userDb row and open the invitation screen. */
    @Test
    public void registerCreatesUserAndOpensInvitation() throws Exception {
        JsonObject u = register();
        assertEquals("小刚", u.get("nickName").getAsString());
        assertEquals("abc123", u.get("password").getAsString());
        assertEquals(u.get("id").getAsInt(), User.user.id);
        List<userDb> rows = DbUtils.create(RuntimeEnvironment.getApplication()).findAll(Selector.from(userDb.class));
        assertEquals(1, rows.size());
        assertEquals("13800000003", rows.get(0).getPhone());
        assertEquals(Invitation_codeActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // Register finishes itself once it has started the invitation screen.
        assertTrue(reg.isFinishing());
    }

    /** Job 6: a cropped avatar is saved, uploaded and sent as head_image. */
    @Test
    public void croppedAvatarIsUploadedAndRegistered() throws Exception {
        // Calls onActivityResult directly with request code 2 and an 8x8 bitmap under "data", as a
        // crop result would arrive.
        reg.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The upload shows a dialog; registering only after it closes lets head_image carry the
        // uploaded name.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(register().get("head_image").getAsString().startsWith("head"));
    }
}
