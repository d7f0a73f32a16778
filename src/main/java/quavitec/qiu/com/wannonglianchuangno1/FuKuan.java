/*
 * Builds the order-confirmation screen from the shopping cart. loading copies the selected rows
 * out of gouwu.shopping_carts into the static list, sums their prices, and shows the rows with the
 * total. Each time the screen comes back, onResume reads the saved recipients from the local
 * database and shows the first one. The contact label opens the recipient editor, and the submit
 * button opens the settlement screen, which relies on the statics filled here.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.adapter.gouwu1Adapter;
import quavitec.qiu.com.wannonglianchuangno1.fragment.gouwu;
import quavitec.qiu.com.wannonglianchuangno1.model.ContactModle;
import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;

/**
 * 确认订单: the cart's selected rows, the recipient and the total, which SettlementActivity reads
 * from the static fields.
 */
public class FuKuan extends Activity {
    /**
     * loading assigns a fresh list each time, so rows from an earlier visit are dropped rather
     * than mixed in.
     */
    public static List<Shopping_cartModel> shopping_cartModel = new ArrayList<Shopping_cartModel>();
    public static double price;     //商品总价
    public static double yun_price; //运费

    private ListView lv_fukuan;
    private TextView tv_contact;
    private TextView tv_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fu_kuan);
        // into must run first, since loading writes into the list and price views that into looks
        // up.
        into();
        loading();
    }

    private void into() {
        lv_fukuan = (ListView) findViewById(R.id.lv_fukuan);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FuKuan.this, ContactActivity.class));
            }
        });
        findViewById(R.id.tv_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FuKuan.this, SettlementActivity.class));
            }
        });
    }

    private void loading() {
        shopping_cartModel = new ArrayList<Shopping_cartModel>();
        price = 0.0;
        // The cart rows carry no freight.
        yun_price = 0.0;
        for (Shopping_cartModel sc : gouwu.shopping_carts) {
            // Only rows marked selected count toward the order and the total.
            if (sc.selected) {
                shopping_cartModel.add(sc);
                // Example: selected rows at 12.5 × 2 and 3 × 1 give price 28.0 and the label
                // 合计：28.0元.
                price += sc.commodity_price * sc.number;
            }
        }
        gouwu1Adapter adapter = new gouwu1Adapter(this);
        adapter.setData(shopping_cartModel);
        lv_fukuan.setAdapter(adapter);
        tv_price.setText("合计：" + (price + yun_price) + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, so a recipient saved in ContactActivity shows up.
        List<ContactModle> contacts = null;
        try {
            contacts = DbUtils.create(this).findAll(Selector.from(ContactModle.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A database failure leaves contacts null, so it falls into the same hint as an empty
        // table.
        if (contacts == null || contacts.size() == 0) {
            tv_contact.setText("请填写收货人信息");
        } else {
            // Only the first stored recipient is shown, even when several rows exist.
            ContactModle c = contacts.get(0);
            tv_contact.setText(c.getName() + "  " + c.getPhone() + "\n" + c.getAdds());
        }
    }

    /**
     * It is public with a single View parameter, the signature a layout's android:onClick needs;
     * it only closes the screen.
     */
    public void fanhui(View v) {
        finish();
    }
}
