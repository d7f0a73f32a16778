/*
 * Robolectric tests for entering an invitation code after login (Invitation_codeActivity) and for
 * looking up a share code (InvitationActivity). enter types a code and presses the screen's
 * button, and results are checked through toasts, activity finishing, the next started activity
 * and the server's invitation row, whose number is 2 at the start.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: invitation code and share-code lookup. */
public class InvitationTest extends ShopTestBase {
    private void enter(android.app.Activity a, int field, int button, String code) {
        ((EditText) a.findViewById(field)).setText(code);
        a.findViewById(button).performClick();
    }

    /** Job 7: a valid code toasts success, closes and credits the inviter. */
    @Test
    public void validInvitationCodeCreditsInviter() throws Exception {
        logIn("13800000002", "654321");
        Invitation_codeActivity a = Robolectric.buildActivity(Invitation_codeActivity.class).setup().get();
        enter(a, R.id.Invitation_code, R.id.loginn, "ABC123");
        waitForToast("验证成功");
        assertTrue(a.isFinishing());
        // The inviter's count rises from 2 to 3.
        assertEquals(3, row("invitations", "invitation_code", "ABC123").get("number").getAsInt());
    }

    /** Job 7: empty asks, unknown toasts 不存在, skip closes. */
    @Test
    public void emptyAndUnknownInvitationCodesToastAndSkipCloses() throws Exception {
        logIn("13800000002", "654321");
        Invitation_codeActivity a = Robolectric.buildActivity(Invitation_codeActivity.class).setup().get();
        enter(a, R.id.Invitation_code, R.id.loginn, "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        enter(a, R.id.Invitation_code, R.id.loginn, "NOPE99");
        // String.valueOf turns a missing toast into the text "null", so the check can't throw
        // while no toast has appeared yet.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不存在"));
        // An unknown code leaves the seeded count at 2.
        assertEquals(2, row("invitations", "invitation_code", "ABC123").get("number").getAsInt());
        a.findViewById(R.id.skip).performClick();
        assertTrue(a.isFinishing());
    }

    /** Job 8: a known share code opens its commodity; unknown toasts; empty asks. */
    @Test
    public void shareCodeOpensCommodity() throws Exception {
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        enter(a, R.id.ed_search, R.id.but_search, "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        enter(a, R.id.ed_search, R.id.but_search, "NOPE99");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不存在"));
        enter(a, R.id.ed_search, R.id.but_search, "SHARE3");
        // A known share code closes the lookup screen and opens wpxqing for commodity 3.
        waitFor(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(wpxqing.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("itemId", 0));
    }
}
