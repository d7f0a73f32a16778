/*
 * Exercises the me tab of MainActivity and the screens its entries start, with users logged in
 * through ShopTestBase's Login helpers. me() builds MainActivity, keeping its controller so tests
 * can drive the lifecycle, then switches to the tab. open() clicks an entry, checks the started
 * intent and builds the target activity from that intent, so its extras reach it. page() finds one
 * order list in meItem's ViewPager, and stored() reads the userDb rows that login and logout write
 * locally. Whether logIn() runs before or after me() decides whether the tab is built logged in or
 * must refresh later.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.model.userDb;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-21 and 24: the me tab and the screens it opens. */
public class MeTest extends ShopTestBase {
    private MainActivity main;
    /**
     * Kept so tests can pause, stop, restart or destroy the activity around a login.
     */
    private ActivityController<MainActivity> controller;

    private void me() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_wode).performClick();
        // Idling runs the pending fragment switch, so the tab's views exist before tests look them
        // up.
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Activity> T open(int id, Class<T> c) {
        main.findViewById(id).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Object v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Opens the app's xUtils database on the application context and returns every userDb row.
     */
    private List<userDb> stored() throws Exception {
        return DbUtils.create(RuntimeEnvironment.getApplication()).findAll(Selector.from(userDb.class));
    }

    /** Job 17: log in from the me tab; name, avatar, envelope count and logout. */
    @Test
    public void showsUserAndLogsOut() throws Exception {
        me();
        open(R.id.uname, Login.class);
        // Stopping the activity around logIn and then restarting it mirrors a return from the
        // Login screen, so the tab must refresh on resume to show the user.
        controller.pause().stop();
        logIn();
        controller.restart().resume();
        assertEquals("小明", text(main.findViewById(R.id.uname)));
        final ImageView img = main.findViewById(R.id.loginImage);
        // Waits until the avatar is a bitmap 48 pixels wide, the size of the picture the server
        // serves.
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 48);
        waitFor(() -> "2".equals(text(main.findViewById(R.id.tv_hongbaogeshu))));
        // Login stores exactly one local row; logout must clear User.user and that table, reset
        // the name, hide the button and start Login.
        assertEquals(1, stored().size());
        main.findViewById(R.id.out).performClick();
        assertNull(User.user);
        assertTrue(stored().isEmpty());
        assertEquals("登录/注册", text(main.findViewById(R.id.uname)));
        assertEquals(View.GONE, main.findViewById(R.id.out).getVisibility());
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Jobs 17, 19-21, 24: logged out, every guarded entry only toasts; the name opens Login. */
    @Test
    public void loggedOutEntriesAskForLogin() throws Exception {
        me();
        assertEquals(View.GONE, main.findViewById(R.id.out).getVisibility());
        for (int id : new int[]{R.id.rbme, R.id.fk, R.id.fh, R.id.sh, R.id.dpl, R.id.radioButton1, R.id.radioButton2,
                R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton6, R.id.ll_recharge}) {
            // Resetting per id makes each toast check belong to this click alone.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // Null means the guarded entry started no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        assertEquals("登录/注册", text(main.findViewById(R.id.uname)));
        open(R.id.uname, Login.class);
    }

    /** Job 18: a grab shows the amount in the popup and lowers the count; without envelopes a toast, none once the tab is left. */
    @Test
    public void grabRedEnvelope() throws Exception {
        logIn();
        me();
        waitFor(() -> "2".equals(text(main.findViewById(R.id.tv_hongbaogeshu))));
        // The popup shows up as a new window view, so the count of windows before the click is the
        // baseline.
        final List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        final int before = windows.size();
        main.findViewById(R.id.qianghongbao).performClick();
        // The count drops from 2 to 1 right on the click, before the popup appears.
        assertEquals("1", text(main.findViewById(R.id.tv_hongbaogeshu)));
        waitFor(() -> WindowManagerGlobal.getInstance().getWindowViews().size() > before);
        List<View> now = WindowManagerGlobal.getInstance().getWindowViews();
        JsonArray t = table("transactions");
        // The popup shows the last transaction's red_package with two decimals; Locale.ROOT keeps
        // the decimal point a dot, so 3.5 would read "3.50".
        assertEquals(String.format(Locale.ROOT, "%.2f", t.get(t.size() - 1).getAsJsonObject().get("red_package").getAsDouble()),
                text(now.get(now.size() - 1).findViewById(R.id.textView2)));
        assertEquals(1, row("invitations", "user_id", 1).get("number").getAsInt());

        // Clearing the user makes logIn wait for the second user instead of returning at once on
        // the first.
        User.user = null;
        logIn("13800000002", "654321");
        me();
        // This user has no envelopes, so loading the tab toasts one message and a grab toasts
        // another.
        waitForToast("您没有红包了");
        main.findViewById(R.id.qianghongbao).performClick();
        assertEquals("您没有红包可以抢", ShadowToast.getTextOfLatestToast());

        // Leaving the tab before the count reply arrives: the reply is dropped, not a crash.
        ShadowToast.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_wode).performClick();
        // Forces the fragment to attach now, so its count request is sent before the activity is
        // destroyed.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // Lets that reply arrive after the destroy; the next line checks that it raised no toast.
        waitForReplies();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects the tab and returns the list shown for it, once its adapter is set.
     */
    private ListView page(meItem m, int tab) throws Exception {
        ((TabLayout) m.findViewById(R.id.metob)).getTabAt(tab).select();
        ViewPager vp = m.findViewById(R.id.me_vp);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Children are not in page order, so the page is found by position: pages lie side by
            // side and page tab starts at tab times the pager width, e.g. page 2 at 960 in a
            // 480-wide pager.
            if (vp.getChildAt(i).getLeft() == tab * vp.getWidth()) {
                final ListView l = (ListView) vp.getChildAt(i);
                waitFor(() -> l.getAdapter() != null);
                return l;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * Checks the row count first, then builds row 0 fresh with no convertView.
     */
    private static View row0(ListView l, int count) {
        assertEquals(count, l.getAdapter().getCount());
        return l.getAdapter().getView(0, null, l);
    }

    /** Job 19: the five order tabs; confirm receipt and the review button. */
    @Test
    public void orders() throws Exception {
        logIn();
        me();
        meItem m = open(R.id.rbme, meItem.class);
        assertEquals(5, ((TabLayout) m.findViewById(R.id.metob)).getTabCount());
        assertEquals("红富士苹果", text(row0(page(m, 0), 2).findViewById(R.id.shangpinTitle)));
        assertEquals("红富士苹果", text(row0(page(m, 1), 1).findViewById(R.id.product_name_txtv)));
        final ListView receive = page(m, 2);
        View r = row0(receive, 1);
        assertEquals("赣南脐橙", text(r.findViewById(R.id.product_name_txtv)));
        assertEquals("确认收货", text(r.findViewById(R.id.product_apply_comment_btn)));
        // Confirming receipt must empty this list and set record 2's order_status_id on the server
        // to 3.
        r.findViewById(R.id.product_apply_comment_btn).performClick();
        waitFor(() -> receive.getAdapter().getCount() == 0);
        assertEquals(3, row("purchase_records", "id", 2).get("order_status_id").getAsInt());
        // The review button on the fourth page starts wpxqing with the commodity as itemId and 1
        // as itemId1.
        row0(page(m, 3), 2).findViewById(R.id.product_apply_comment_btn).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(wpxqing.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("itemId", 0));
        assertEquals(1, i.getIntExtra("itemId1", 0));
        assertEquals("牛肉干", text(row0(page(m, 4), 1).findViewById(R.id.product_name_txtv)));
    }

    /** Job 20: the balance screen shows the balance of a fresh login. */
    @Test
    public void balance() throws Exception {
        logIn();
        me();
        // The server's balance changes after login, so the screen passes only if it reads the user
        // afresh.
        row("users", "id", 1).addProperty("balance", "99.00");
        final BalanceActivity b = open(R.id.radioButton1, BalanceActivity.class);
        waitFor(() -> "99.00元".equals(text(b.findViewById(R.id.tv_balance))));
    }

    /** Job 21: rebate, points, envelope, shopping list and share records via redate 2-6. */
    @Test
    public void records() throws Exception {
        logIn();
        me();
        // Parallel arrays indexed by k: button, title, cell view, first row text and row count;
        // k=1 is radioButton3, titled 积分, with 2 rows, the first showing 200积分.
        int[] ids = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton6};
        String[] titles = {"返现", "积分", "红包", "购物清单", "我的分享"};
        int[] cells = {R.id.tv_redate_money, R.id.tv_redate_money, R.id.tv_redate_money, R.id.product_name_txtv, R.id.tv_share_name};
        String[] firsts = {"12.5", "200积分", "3.5元", "坚果礼盒", "坚果礼盒"};
        int[] counts = {2, 2, 1, 2, 1};
        for (int k = 0; k < 5; k++) {
            RebateActivity a = open(ids[k], RebateActivity.class);
            assertEquals(titles[k], text(a.findViewById(R.id.tv_me_asset)));
            final ListView l = a.findViewById(R.id.lv_transaction);
            waitFor(() -> l.getAdapter() != null);
            assertEquals(firsts[k], text(row0(l, counts[k]).findViewById(cells[k])));
        }
    }

    /** Job 24: VIP (also after 余额 or a record list refreshed the user), recharge and contact us. */
    @Test
    public void vipRechargeContact() throws Exception {
        logIn();
        me();
        for (int id : new int[]{R.id.radioButton1, R.id.radioButton2}) {
            // Compared by reference: the wait passes once the opened screen has replaced User.user
            // with a new object, and VIP is then opened on that refreshed user.
            final Object before = User.user;
            Class<? extends Activity> screen = id == R.id.radioButton1 ? BalanceActivity.class : RebateActivity.class;
            open(id, screen);
            waitFor(() -> User.user != before);
            VipActivity v = open(R.id.rb_vip, VipActivity.class);
            assertEquals("会员等级：VIP会员", text(v.findViewById(R.id.tv_member)));
            // Only a prefix is checked, as more text follows these two lines.
            assertTrue(text(v.findViewById(R.id.tv_fandian)).startsWith("20%返现区返点比例：0.2\n50%返现区返点比例：0.5\n"));
        }
        assertEquals("余额：88.50元", text(open(R.id.ll_recharge, RechargeActivity.class).findViewById(R.id.tv_balance)));
        assertEquals("返回", text(open(R.id.lianxiwomen, LianXiWoMenActivity.class).findViewById(R.id.tv_fanhui)));
    }
}
