/*
 * Drives MainActivity against the seeded shop server that ShopTestBase starts, checking that each
 * bottom tab puts the expected fragment into fl_content and that the home page fills its banner
 * and grids and starts the right screens. tab() clicks a tab button and polls until a named grid
 * has an adapter, so the asynchronous data reply has landed before the fragment is read. opens()
 * takes the next intent that the activity started and checks its class and itemId. Each test
 * builds its own MainActivity into main before it calls either helper.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import quavitec.qiu.com.wannonglianchuangno1.fragment.fenlei;
import quavitec.qiu.com.wannonglianchuangno1.fragment.gouwu;
import quavitec.qiu.com.wannonglianchuangno1.fragment.me;
import quavitec.qiu.com.wannonglianchuangno1.fragment.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: main tabs and home page. */
public class MainTest extends ShopTestBase {
    /**
     * Shared by tab() and opens(), so each test must assign it before using them.
     */
    private MainActivity main;

    /**
     * An id of 0 skips the click, for the tab shown at launch; a grid of 0 makes the wait pass at
     * once, for tabs whose check needs no loaded list.
     */
    private Fragment tab(int id, final int grid) throws Exception {
        if (id != 0) main.findViewById(id).performClick();
        waitFor(() -> grid == 0 || ((GridView) main.findViewById(grid)).getAdapter() != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * A null view means the click already happened, as with performItemClick. An itemId of 0 or
     * less skips the extra check, for screens started without one.
     */
    private void opens(View v, Class<?> screen, int itemId) {
        if (v != null) v.performClick();
        // getNextStartedActivity consumes the intent, so consecutive calls check consecutive
        // starts in order.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        if (itemId > 0) assertEquals(itemId, i.getIntExtra("itemId", 0));
    }

    /** Job 2: each tab shows its fragment, also when picture names are commas only; gouwuche=1 opens the cart. */
    @Test
    public void tabsShowTheirFragments() throws Exception {
        // Edits the server's rows before the activity exists, so every tab loads commodities whose
        // picture list holds only a separator.
        for (JsonElement c : table("commodities")) c.getAsJsonObject().addProperty("commodity_chart", ",");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(0, R.id.gv_supplier) instanceof shouye);
        assertTrue(tab(R.id.rb_fenlei, R.id.commodity_list_item_click) instanceof fenlei);
        assertTrue(tab(R.id.rb_gouwuche, 0) instanceof gouwu);
        assertTrue(tab(R.id.rb_wode, 0) instanceof me);
        // Coming back to home waits on gv_miao, so the home fragment must fill its grid again
        // after other tabs.
        assertTrue(tab(R.id.rb_shouye, R.id.gv_miao) instanceof shouye);
        // A fresh activity started with gouwuche=1 must already show the cart, hence tab(0, 0)
        // with no click.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("gouwuche", 1)).setup().get();
        assertTrue(tab(0, 0) instanceof gouwu);
    }

    /** Job 3: home shows groups and suppliers with their pictures; cells and entries open their screens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsDataAndOpensScreens() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView miao = (GridView) main.findViewById(R.id.gv_miao), jingpin = (GridView) main.findViewById(R.id.gv_jingpin),
                sup = (GridView) main.findViewById(R.id.gv_supplier);
        // The Banner's first child is read as its ViewPager; its adapter count of 3 is the number
        // of banner pages.
        final ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // The three adapters fill from separate replies, so the wait covers all of them.
        waitFor(() -> miao.getAdapter() != null && sup.getAdapter() != null && banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        final ImageView cell = (ImageView) miao.getChildAt(0).findViewById(R.id.baifenbaiimg);
        // The picture loads asynchronously and is only a BitmapDrawable once decoded.
        waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        assertEquals(48, picture.getWidth());
        // Native graphics mode makes the decoded pixels real, so the centre pixel (24, 24) of the
        // 48-wide bitmap must be fully opaque.
        assertEquals(0xFF, Color.alpha(picture.getPixel(24, 24)));
        assertEquals("正宗大牌特惠", ((TextView) main.findViewById(R.id.tv_tehui)).getText().toString());
        assertEquals(4, miao.getCount());
        assertEquals(4, jingpin.getCount());
        // getView with a null convertView builds a fresh row, so the text is checked without
        // depending on layout.
        assertEquals("有机草莓", ((TextView) jingpin.getAdapter().getView(0, null, jingpin).findViewById(R.id.baifenbaitext)).getText().toString());
        assertEquals("海外优选", ((TextView) sup.getAdapter().getView(1, null, sup).findViewById(R.id.baifenbaitext)).getText().toString());
        // Position 1 is the second cell; the next call expects it to start wpxqing with itemId 5.
        miao.performItemClick(null, 1, 1);
        opens(null, wpxqing.class, 5);
        sup.performItemClick(null, 1, 1);
        opens(null, SupplierActivity2.class, 2);
        opens(main.findViewById(R.id.tv_lvyou), PartitionActivity.class, 2);
        opens(main.findViewById(R.id.tv_jingpin), PartitionActivity.class, 14);
        // These entries start their screens without an itemId, so 0 skips that check.
        opens(main.findViewById(R.id.tv_quanbu), SupplierActivity.class, 0);
        opens(main.findViewById(R.id.tv_sousuo), InvitationActivity.class, 0);
    }
}
