/*
 * Builds PartitionActivity, SupplierActivity and SupplierActivity2 directly, with an itemId extra,
 * and checks the grids they fill from the server. grid() builds the screen and polls until its
 * grid has an adapter. cell() reads a cell's text from a freshly built view, and open() clicks a
 * cell and returns the itemId of the screen it starts. The supplier test feeds the itemId from one
 * screen into the next to follow the path down to a commodity.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22, 23: sections and suppliers. */
public class SectionsTest extends ShopTestBase {
    /**
     * itemId picks the section or supplier whose grid is loaded; 0 is used for the list of all
     * suppliers.
     */
    private GridView grid(Class<? extends Activity> c, int gridId, int itemId) throws Exception {
        Activity a = Robolectric.buildActivity(c, new Intent().putExtra("itemId", itemId)).setup().get();
        final GridView g = (GridView) a.findViewById(gridId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.getAdapter() != null;
            }
        });
        return g;
    }

    private static String cell(GridView g, int i) {
        return ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.baifenbaitext)).getText().toString();
    }

    /** Opens the cell and returns the started screen's itemId after checking its class. */
    private static int open(GridView g, int i, Class<?> next) {
        // Position and id are both i, with no view.
        g.performItemClick(null, i, i);
        Intent n = shadowOf((Activity) g.getContext()).getNextStartedActivity();
        assertEquals(next.getName(), n.getComponent().getClassName());
        // -1 as default tells a missing extra apart from 0.
        return n.getIntExtra("itemId", -1);
    }

    /** Job 22: subarea, rebate, preferential and boutique sections. */
    @Test
    public void sectionsShowTitleAndGridAndOpenDetail() throws Exception {
        // Each row holds itemId, title, first cell name, itemId started by that cell and cell
        // count; section 8 shows 购物50%返现区 with 2 cells, the first 坚果礼盒 opening commodity 3.
        Object[][] cases = {{2, "旅游区", "红富士苹果", 1, 4}, {8, "购物50%返现区", "坚果礼盒", 3, 2},
                {13, "正宗大牌特惠", "进口橄榄油", 13, 4}, {14, "极致精品专营区", "有机草莓", 17, 4}};
        for (Object[] c : cases) {
            GridView g = grid(PartitionActivity.class, R.id.gridView, (Integer) c[0]);
            TextView title = (TextView) ((Activity) g.getContext()).findViewById(R.id.title);
            assertEquals(c[1], title.getText().toString());
            // c[4] is an Object, so the count is boxed and compared as Integer.
            assertEquals(c[4], g.getAdapter().getCount());
            assertEquals(c[2], cell(g, 0));
            assertEquals(c[3], open(g, 0, wpxqing.class));
        }
    }

    /** Job 23: all suppliers, one supplier's commodities, then the detail. */
    @Test
    public void supplierListLeadsToItsCommodities() throws Exception {
        GridView g = grid(SupplierActivity.class, R.id.gv_supplier, 0);
        assertEquals(4, g.getAdapter().getCount());
        assertEquals("海外优选", cell(g, 1));
        // The supplier id returned by the click becomes the itemId of the next screen.
        int supplier = open(g, 1, SupplierActivity2.class);
        assertEquals(2, supplier);
        g = grid(SupplierActivity2.class, R.id.gv_supplier, supplier);
        assertEquals(4, g.getAdapter().getCount());
        assertEquals("牛肉干", cell(g, 1));
        assertEquals(4, open(g, 1, wpxqing.class));
    }
}
