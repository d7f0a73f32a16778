/*
 * Robolectric tests for the login screen and the phone verification step before registration.
 * Login succeeds only with the right password: it then fills the static User.user, stores one
 * userDb row holding the phone and password, and finishes. The phone screen asks the server for a
 * code, counts down on its button, and opens Register with the phone number only when both the
 * code and the number match.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: log in and phone check. */
public class LoginTest extends ShopTestBase {
    /** Job 4: the right phone and password fill User.user, store the userDb row and close. */
    @Test
    public void rightPasswordLogsIn() throws Exception {
        Login login = login("13800000001", "123456");
        // User.user is filled asynchronously, once the login reply arrives.
        waitFor(() -> User.user != null);
        assertEquals("小明", User.user.nickName);
        List<userDb> rows = DbUtils.create(RuntimeEnvironment.getApplication()).findAll(Selector.from(userDb.class));
        assertEquals(1, rows.size());
        assertEquals("13800000001", rows.get(0).getPhone());
        // The password is stored as typed, so the row can be compared with the input directly.
        assertEquals("123456", rows.get(0).getPassword());
        assertTrue(login.isFinishing());
    }

    /** Job 4: a wrong password toasts and leaves no user; the register link opens phone. */
    @Test
    public void wrongPasswordToastsAndRegisterLinkOpensPhone() throws Exception {
        Login login = login("13800000001", "000000");
        waitForToast("用户名或密码错误");
        // A failed login leaves User.user null and keeps the screen open.
        assertNull(User.user);
        assertFalse(login.isFinishing());
        login.findViewById(R.id.txt_register).performClick();
        assertEquals(phone.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 5: get code counts down; a wrong code, or the right one for another number, toasts and clears; the right one opens Register with p. */
    @Test
    public void phoneCodeOpensRegister() throws Exception {
        phone ph = Robolectric.buildActivity(phone.class).setup().get();
        ((EditText) ph.findViewById(R.id.phoneto)).setText("13800000003");
        Button get = (Button) ph.findViewById(R.id.btn_get_code);
        get.performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("电话发送成功"));
        assertFalse(get.isEnabled());
        // While counting down, the button is disabled and its text ends with the seconds unit.
        assertTrue(get.getText().toString().endsWith("秒"));
        EditText code = (EditText) ph.findViewById(R.id.yzmto);
        code.setText("x");
        ph.findViewById(R.id.denglu).performClick();
        assertEquals("验证码没用", ShadowToast.getTextOfLatestToast());
        // A wrong code toasts and clears the code field.
        assertEquals("", code.getText().toString());
        // Reads the code the server actually issued for this phone from its proving_codes row.
        String right = row("proving_codes", "phone", "13800000003").get("provingCode").getAsString();
        EditText number = (EditText) ph.findViewById(R.id.phoneto);
        number.setText("13800000004");
        code.setText(right);
        ph.findViewById(R.id.denglu).performClick();
        // The right code sent with a different phone number opens nothing, so the code is tied to
        // the number it was sent to.
        assertNull(shadowOf(ph).getNextStartedActivity());
        number.setText("13800000003");
        code.setText(right);
        ph.findViewById(R.id.denglu).performClick();
        Intent next = shadowOf(ph).getNextStartedActivity();
        assertEquals(Register.class.getName(), next.getComponent().getClassName());
        // Register receives the verified number in the "p" extra.
        assertEquals("13800000003", next.getStringExtra("p"));
    }
}
