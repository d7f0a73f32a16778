/*
 * Robolectric tests for the category tab of MainActivity: two TabLayouts choose the category, and
 * a GridView shows its commodities. Tapping a top-level tab reloads the grid and the second tab
 * row, tapping a cell opens wpxqing with that commodity's id, and a category reply of the wrong
 * shape must toast an error.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: categories. */
public class CategoryTest extends ShopTestBase {
    @Test
    public void tabsFillTheGridAndACellOpensTheDetail() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_fenlei).performClick();
        waitFor(() -> m.findViewById(R.id.commodity_list_item_click) != null);
        TabLayout t1 = (TabLayout) m.findViewById(R.id.tab_title1), t2 = (TabLayout) m.findViewById(R.id.tab_title2);
        GridView g = (GridView) m.findViewById(R.id.commodity_list_item_click);
        waitFor(() -> g.getAdapter() != null);
        assertEquals("母婴", t1.getTabAt(2).getText());
        assertEquals("粮油", t2.getTabAt(2).getText());
        assertEquals("红富士苹果,赣南脐橙,有机草莓", names(g));
        ((ViewGroup) t1.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> "洗发水,沐浴露".equals(names(g)));
        // The second tab row is rebuilt for the new category and now holds two tabs.
        assertEquals(2, t2.getTabCount());
        assertEquals("家居", t2.getTabAt(1).getText());
        g.performItemClick(null, 1, 1);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(wpxqing.class.getName(), i.getComponent().getClassName());
        // Position 1 in the reloaded grid belongs to the commodity whose id is 8.
        assertEquals(8, i.getIntExtra("itemId", 0));
    }

    /** Job 9: a category reply that is not the expected JSON toasts 错误 and builds no tabs. */
    @Test
    public void unreadableCategoriesToastAnError() throws Exception {
        JsonArray bad = new JsonArray();
        bad.add(1);
        // Replaces the category list with an array holding a bare number, which can't be read as
        // category objects.
        server.data.add("classification1s", bad);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_fenlei).performClick();
        waitForToast("错误");
        assertEquals(0, ((TabLayout) m.findViewById(R.id.tab_title1)).getTabCount());
    }

    /**
     * Joins the names of the grid items with commas, building each item view from the adapter so
     * the result doesn't depend on which cells are laid out; a missing adapter gives an empty
     * string.
     */
    private static String names(GridView g) {
        String s = "";
        for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++)
            s += (i > 0 ? "," : "") + ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.baifenbaitext)).getText();
        return s;
    }
}
