/*
 * Robolectric tests for the commodity detail activity wpxqing: the fields shown, the banner, image
 * lists and tabs, quantity and add-to-cart, posting evaluations, and sharing. open starts the
 * screen with itemId and itemId1 extras and waits until the name is filled in and the evaluation
 * list has an adapter, so each test starts from a loaded page. Results are checked on screen,
 * through toasts, and in the test server's rows.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14, 15, 16: commodity detail, evaluate, share. */
public class CommodityDetailTest extends ShopTestBase {
    /**
     * itemId chooses the commodity; an itemId1 of 1 hides the cart bar, as the evaluation test
     * asserts.
     */
    private wpxqing open(int itemId, int itemId1) throws Exception {
        Intent i = new Intent().putExtra("itemId", itemId).putExtra("itemId1", itemId1);
        final wpxqing w = Robolectric.buildActivity(wpxqing.class, i).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return t(w, R.id.spname).length() > 0 && ((ListView) w.findViewById(R.id.lv_evaluate)).getAdapter() != null;
            }
        });
        return w;
    }

    private static String t(wpxqing w, int id) {
        // Searches from the content root, so the field ids need not be unique above it.
        return t(w.findViewById(android.R.id.content), id);
    }

    private static String t(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void click(wpxqing w, int id) {
        w.findViewById(id).performClick();
    }

    private static int visibility(wpxqing w, int id) {
        return w.findViewById(id).getVisibility();
    }

    /** Job 14: fields, banner, image lists, evaluations, tabs, quantity and cart button. */
    @Test
    public void detailShowsCommodityAndTabsSwitch() throws Exception {
        wpxqing w = open(3, 0);
        assertEquals("坚果礼盒", t(w, R.id.spname));
        assertEquals("￥88.00", t(w, R.id.xianjia));
        assertEquals("￥108.00", t(w, R.id.xian));
        assertEquals("返50%", t(w, R.id.fan));
        assertEquals("新疆", t(w, R.id.ggchandi));
        assertEquals("坚果礼盒，品质优选，产地直供。", t(w, R.id.ggcsname));
        ViewPager pager = (ViewPager) ((ViewGroup) w.findViewById(R.id.bannerwpxq)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Each pair holds the tab to click first (0 means none) and the image list to check: the
        // first list shows with no click, the second after clicking r_zzry.
        for (int[] panel : new int[][]{{0, R.id.wplist}, {R.id.r_zzry, R.id.wplist1}}) {
            if (panel[0] != 0) click(w, panel[0]);
            final ListView list = (ListView) w.findViewById(panel[1]);
            assertEquals(1, list.getAdapter().getCount());
            waitFor(() -> list.getChildCount() == 1
                    && ((ImageView) list.getChildAt(0).findViewById(R.id.image_view)).getDrawable() != null);
            assertTrue(list.getChildAt(0).getHeight() > 1);
            // The list is as tall as its single row and that row is more than 1 pixel tall, so the
            // list is sized to its loaded image.
            assertEquals(list.getChildAt(0).getHeight(), list.getHeight());
        }
        ListView ev = (ListView) w.findViewById(R.id.lv_evaluate);
        View row = ev.getAdapter().getView(0, null, ev);
        assertEquals("小明", t(row, R.id.tv_evaluate_name));
        assertEquals("坚果很新鲜，包装也好。", t(row, R.id.tv_evaluate_content));
        assertEquals("回复：感谢您的好评！", t(row, R.id.tv_evaluate_reply));

        click(w, R.id.r_ggcs);
        assertEquals(View.GONE, visibility(w, R.id.l_yi));
        assertEquals(View.VISIBLE, visibility(w, R.id.l_er));
        click(w, R.id.r_pj);
        assertEquals(View.GONE, visibility(w, R.id.l_er));
        assertEquals(View.VISIBLE, visibility(w, R.id.l_wu));

        // The quantity starts at 1: two plus clicks make 3 and one minus makes 2.
        click(w, R.id.wxjia);
        click(w, R.id.wxjia);
        assertEquals("3", t(w, R.id.wxshu));
        click(w, R.id.wxjian);
        assertEquals("2", t(w, R.id.wxshu));

        click(w, R.id.gouwucar);
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The cart button goes back to MainActivity with gouwuche=1 rather than opening a cart
        // screen of its own.
        assertEquals(1, next.getIntExtra("gouwuche", 0));
    }

    /** Job 14: opened by commodity code alone, the screen stays and shows that commodity's evaluations. */
    @Test
    public void openedByCodeShowsCommodityAndEvaluations() throws Exception {
        // Only a commodity code is passed, with no itemId; the screen must look the commodity up
        // and stay open.
        final wpxqing w = Robolectric.buildActivity(wpxqing.class, new Intent().putExtra("result", "6900000000003")).setup().get();
        final ListView ev = (ListView) w.findViewById(R.id.lv_evaluate);
        waitFor(() -> ev.getAdapter() != null);
        assertFalse(w.isFinishing());
        assertEquals("坚果礼盒", t(w, R.id.spname));
        assertEquals(1, ev.getAdapter().getCount());
    }

    /** Job 14: adding to the cart needs login and a quantity above 0 (an empty field counts as 0). */
    @Test
    public void addToCartNeedsLoginAndQuantity() throws Exception {
        wpxqing w = open(3, 0);
        click(w, R.id.tianjia);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn();
        // A minus from the default 1 brings the quantity to 0, which must be refused before any
        // cart row is written.
        click(w, R.id.wxjian);
        click(w, R.id.tianjia);
        assertEquals("请添加数量", ShadowToast.getTextOfLatestToast());
        assertNull(row("shopping_carts", "commodity_id", 3));
        ((EditText) w.findViewById(R.id.wxshu)).setText("");
        // A minus on an empty field leaves nothing to add.
        click(w, R.id.wxjian);
        // Clears the earlier toast so the next assertion can only pass on a toast raised by this
        // click.
        ShadowToast.reset();
        click(w, R.id.tianjia);
        assertEquals("请添加数量", ShadowToast.getTextOfLatestToast());
        click(w, R.id.wxjia);
        // An empty field counts as 0, so a plus gives 1.
        assertEquals("1", t(w, R.id.wxshu));
        click(w, R.id.wxjia);
        click(w, R.id.tianjia);
        waitForToast("添加成功");
        // The server row holds the on-screen quantity of 2.
        assertEquals(2, row("shopping_carts", "commodity_id", 3).get("number").getAsInt());
    }

    /** Job 15: 1-80 characters go to addEvaluate once; the server's limit answers 10003. */
    @Test
    public void evaluationIsPostedUntilTheLimit() throws Exception {
        logIn();
        wpxqing w = open(5, 1);
        assertEquals(View.GONE, visibility(w, R.id.rl_gouwu));
        EditText ed = (EditText) w.findViewById(R.id.ed_pingjianeirong);
        ed.setText("大米很香");
        click(w, R.id.but_pingjia);
        waitForToast("添加成功");
        assertEquals("大米很香", row("evaluates", "commodity_id", 5).get("evaluate_content").getAsString());
        // After a successful post the evaluation input area is hidden.
        assertEquals(View.GONE, visibility(w, R.id.rl_evaluate));
        click(w, R.id.but_pingjia);
        waitForToast("您已达到评价次数上线了");
        // The refused second post adds no row, so the table still has 2 rows, one of them the
        // evaluation just posted.
        assertEquals(2, table("evaluates").size());
    }

    /** Job 15: empty and over-long evaluations toast and post nothing. */
    @Test
    public void emptyOrOverLongEvaluationIsRefused() throws Exception {
        logIn();
        wpxqing w = open(5, 1);
        click(w, R.id.but_pingjia);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.ed_pingjianeirong)).setText(new String(new char[81]).replace('\0', '好'));
        click(w, R.id.but_pingjia);
        assertEquals("您的输入内容超出长度", ShadowToast.getTextOfLatestToast());
        assertNull(row("evaluates", "commodity_id", 5));
    }

    /** Job 16: a buyer's share code goes to the share sheet. */
    @Test
    public void boughtCommodityIsSharedWithItsCode() throws Exception {
        logIn();
        final wpxqing w = open(3, 0);
        click(w, R.id.share);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity checks without consuming the intent, so it can still be
                // read just below.
                return shadowOf(w).peekNextStartedActivity() != null;
            }
        });
        Intent chooser = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and its text must carry
        // the share code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请码：SHARE3"));
    }

    /** Job 16: logged out or not bought, sharing toasts. */
    @Test
    public void shareNeedsLoginAndPurchase() throws Exception {
        wpxqing w = open(3, 0);
        click(w, R.id.share);
        assertEquals("请登录后分享商品", ShadowToast.getTextOfLatestToast());
        // This account has not bought the commodity, so the server refuses and no activity is
        // started.
        logIn("13800000002", "654321");
        click(w, R.id.share);
        waitForToast("请购买后再分享");
        assertNull(shadowOf(w).getNextStartedActivity());
    }
}
