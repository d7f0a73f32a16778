/*
 * Robolectric tests for the shopping cart tab, the order confirmation screen (FuKuan), the
 * recipient form and the settlement screen, all checked against the test server's stored rows.
 * Each cart test logs in, opens MainActivity on the cart tab and waits until the cart list has an
 * adapter. The seeded cart has two rows: row 0 totals 59.8 and row 1, the oil, totals 79.0, so the
 * full selection costs 138.8.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.fragment.gouwu;
import quavitec.qiu.com.wannonglianchuangno1.model.ContactModle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-13: cart, order confirmation, recipient, settlement. */
public class CartTest extends ShopTestBase {
    private MainActivity main;
    private View page;

    /**
     * Fills the main and page fields that the tests read, and returns the cart list with its rows
     * laid out so getChildAt returns real item views.
     */
    private ListView openCart() throws Exception {
        // Set before login and activity setup, so the cart fragment sees it from its first load.
        gouwu.allBoolean = true;
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_gouwuche).performClick();
        waitFor(() -> main.findViewById(R.id.gwlist) != null && ((ListView) main.findViewById(R.id.gwlist)).getAdapter() != null);
        page = main.findViewById(R.id.fl_content);
        ListView l = (ListView) main.findViewById(R.id.gwlist);
        // Robolectric doesn't lay out list children by itself; populateItems creates them so the
        // buttons inside the rows can be clicked.
        shadowOf(l).populateItems();
        return l;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the next started activity is class c, then consumes that intent and builds the
     * activity from it, so the tests can walk from one screen to the next.
     */
    private <T> T next(android.app.Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) c, i).setup().get();
    }

    private int number(int id) {
        // The quantity the server stores for a cart row, used to confirm that an on-screen change
        // reached the server.
        return row("shopping_carts", "id", id).get("number").getAsInt();
    }

    /** Job 10: the cart lists the user's items; +/- change the number on screen and on the server; 0 removes the row. */
    @Test
    public void plusMinusChangeTheNumberAndZeroRemovesTheRow() throws Exception {
        ListView l = openCart();
        assertEquals(2, l.getAdapter().getCount());
        View oil = l.getChildAt(1);
        assertEquals("花生油", text(oil, R.id.shangpinTitle));
        oil.findViewById(R.id.jia).performClick();
        assertEquals("2", text(oil, R.id.shuru));
        // The screen updates at once, but the server row changes only after the request completes,
        // hence the wait.
        waitFor(() -> number(2) == 2);
        oil.findViewById(R.id.jian).performClick();
        assertEquals("1", text(oil, R.id.shuru));
        waitFor(() -> number(2) == 1);
        // A minus at quantity 1 removes the row rather than showing 0; only row 0 is left, so the
        // total falls to 59.8.
        oil.findViewById(R.id.jian).performClick();
        assertEquals(1, l.getAdapter().getCount());
        assertEquals("59.8元", text(page, R.id.jiage));
        waitFor(() -> row("shopping_carts", "id", 2) == null);
    }

    /** Job 10: select one and select all update the total; settle opens FuKuan only with something selected. */
    @Test
    public void selectionSetsTheTotalAndSettleNeedsASelection() throws Exception {
        ListView l = openCart();
        // Every row starts out selected: 59.8 + 79.0 = 138.8.
        assertEquals("138.8元", text(page, R.id.jiage));
        l.getChildAt(1).findViewById(R.id.selected).performClick();
        assertEquals("59.8元", text(page, R.id.jiage));
        View all = main.findViewById(R.id.all);
        all.performClick();
        assertEquals("138.8元", text(page, R.id.jiage));
        // A second click on select-all clears every selection, so the total is 0.0 and settle must
        // start nothing.
        all.performClick();
        assertEquals("0.0元", text(page, R.id.jiage));
        main.findViewById(R.id.settlement).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Selecting only row 1 gives its 79.0, and with a selection present settle opens FuKuan.
        l.getChildAt(1).findViewById(R.id.selected).performClick();
        assertEquals("79.0元", text(page, R.id.jiage));
        main.findViewById(R.id.settlement).performClick();
        next(main, FuKuan.class);
    }

    /** Job 11: FuKuan shows the selected items, the stored recipient and the total, and goes on to settlement. */
    @Test
    public void orderShowsSelectedItemsRecipientAndTotal() throws Exception {
        ContactModle c = new ContactModle();
        c.setName("张三");
        c.setPhone("13900000000");
        c.setAdds("上海市1号");
        DbUtils.create(RuntimeEnvironment.getApplication()).save(c);
        // Row 1 is deselected, so only row 0 (quantity 2, total 59.8) is passed on to FuKuan.
        openCart().getChildAt(1).findViewById(R.id.selected).performClick();
        main.findViewById(R.id.settlement).performClick();
        FuKuan f = next(main, FuKuan.class);
        ListView l = (ListView) f.findViewById(R.id.lv_fukuan);
        assertEquals(1, l.getAdapter().getCount());
        View item = l.getAdapter().getView(0, null, l);
        assertEquals("红富士苹果", text(item, R.id.shangpinTitle));
        assertEquals("2", text(item, R.id.shuru));
        // The stored recipient appears as name and phone separated by two spaces, with the address
        // on the next line.
        assertEquals("张三  13900000000\n上海市1号", text(l.getRootView(), R.id.tv_contact));
        assertEquals("合计：59.8元", text(l.getRootView(), R.id.tv_price));
        f.findViewById(R.id.tv_contact).performClick();
        next(f, ContactActivity.class);
        f.findViewById(R.id.tv_tijiao).performClick();
        next(f, SettlementActivity.class);
    }

    /** Job 12: each empty field toasts; full input replaces the one stored recipient and closes. */
    @Test
    public void recipientNeedsEveryFieldAndIsStoredOnce() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        // An existing recipient row is saved first, so that the single row found at the end shows
        // a replacement rather than a second insert.
        db.save(new ContactModle());
        ContactActivity a = Robolectric.buildActivity(ContactActivity.class).setup().get();
        String[] toasts = {"收件人姓名不能为空", "收件人电话不能为空", "收件人地址不能为空"};
        int[] fields = {R.id.ed_name, R.id.ed_phone, R.id.ed_add};
        // Each pass clicks save while field i is still empty, expects that field's toast, then
        // fills it; the fields are checked in the order name, phone, address.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.but_keep).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) a.findViewById(fields[i])).setText(" 李四" + i);
        }
        a.findViewById(R.id.but_keep).performClick();
        assertTrue(a.isFinishing());
        List<ContactModle> rows = db.findAll(Selector.from(ContactModle.class));
        assertEquals(1, rows.size());
        // Every value was entered with a leading space and comes back without it, so the inputs
        // are trimmed before they are stored.
        assertEquals("李四0 李四1 李四2", rows.get(0).getName() + " " + rows.get(0).getPhone() + " " + rows.get(0).getAdds());
    }

    /** Job 13: settlement shows the order total; Alipay and WeChat exclude each other; rebate toggles its panel. */
    @Test
    public void settlementShowsTotalAndTogglesPayments() throws Exception {
        openCart();
        main.findViewById(R.id.settlement).performClick();
        FuKuan f = next(main, FuKuan.class);
        f.findViewById(R.id.tv_tijiao).performClick();
        SettlementActivity s = next(f, SettlementActivity.class);
        // No row was deselected, so the amount shown is the full 138.8.
        assertEquals("138.8元", ((TextView) s.findViewById(R.id.tv_alipay_amount)).getText().toString());
        CheckBox ali = (CheckBox) s.findViewById(R.id.zhifubao), wx = (CheckBox) s.findViewById(R.id.weixin);
        wx.performClick();
        assertTrue(wx.isChecked() && !ali.isChecked());
        ali.performClick();
        assertTrue(ali.isChecked() && !wx.isChecked());
        View panel = s.findViewById(R.id.ll_rebate_information);
        s.findViewById(R.id.fanli).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        s.findViewById(R.id.fanli).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
