/*
 * Shows the signed-in user's shopping cart. Each time the fragment resumes, it posts the user id,
 * parses the returned list into Shopping_cartModel entries, binds them to the list and wires the
 * select-all and checkout controls. The cart list, adapter, select-all icon, total label, total
 * and select-all flag are static. This lets the static upList and upSelected change the cart and
 * refresh the total, but only after init() and JiaJian() have created the views they use. The
 * total is always rebuilt as price times quantity summed over the selected items.
 */
package quavitec.qiu.com.wannonglianchuangno1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.FuKuan;
import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.adapter.gouwuAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class gouwu extends Fragment {
    private View view;
    private ListView gwlist;
    public int i=0;
    private static gouwuAdapter adapter;
    private static ImageView all;
    /**
     * True means the next tap on the select-all icon selects every item; false means the tap
     * clears them.
     */
    public static boolean allBoolean=true;
    public static List<Shopping_cartModel> shopping_carts=new ArrayList<Shopping_cartModel>();
    LinearLayout zhifu;
    private Button jia;
    private Button jian;
    private EditText shuru;
    static TextView jiage;
    /**
     * Running total of selected items, reset to zero before every recomputation.
     */
    static double price=0.0;
    private TextView settlement;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This only inflates the layout. The cart is loaded in onResume, so it is fetched again
        // each time the fragment returns to the foreground.
        view = inflater.inflate(R.layout.fragmentgouwu, container, false);

        return view;
    }
    private void loading() {
        // The list is replaced before the request, so rows from an earlier load are dropped even
        // if this request fails. With no signed-in user, nothing is requested and no view is
        // rebound.
        shopping_carts=new ArrayList<Shopping_cartModel>();
        final String url = UrlIp.ip+"selectShopping_cartByUserId.IPIEN";
        Map<String, String> map =new HashMap<String, String>();
        if(User.user!=null) {
            map.put("userId", User.user.id + "");
            map.put("page", "1");
            map.put("row", "100");
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                    Log.i("GM", "异常");
                }

                @Override
                public void onResponse(String response) {
                    Log.i("GM", "服务器++++" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        // Only error_code 10000 counts as success. Any other code shows a toast
                        // and leaves the new list empty.
                        if (jo.getInt("error_code") == 10000) {
                            JSONArray jsa = jo.getJSONArray("list");
                            for (int i = 0; i < jsa.length(); i++) {
                                // Every entry must carry all nine fields read below. A missing or
                                // mistyped field throws JSONException, which is only logged, so
                                // entries parsed before it stay in the list but init() and
                                // JiaJian() are not called.
                                JSONObject list = (JSONObject) jsa.get(i);
                                Shopping_cartModel shopping_cart = new Shopping_cartModel();
                                shopping_cart.id = list.getInt("id");
                                shopping_cart.commodity_price = list.getDouble("commodity_price");
                                shopping_cart.commodity_chart = list.getString("commodity_chart");
                                shopping_cart.number = list.getInt("number");
                                shopping_cart.user_id = list.getInt("user_id");
                                shopping_cart.date_time = list.getString("date_time");
                                shopping_cart.commodity_id = list.getInt("commodity_id");
                                shopping_cart.commodity_name = list.getString("commodity_name");
                                shopping_cart.storage_form = list.getString("storage_form");
                                shopping_carts.add(shopping_cart);
                            }
                            // init() must come first because it creates the adapter and total
                            // label that the select-all handler and the static methods use.
                            init();
                            JiaJian();
                        } else {
                            Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                            Log.i("GM", "服务器");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("GM", "异常1" + e.toString());
                    }
                }
            }, map);
        }
    }


    public void init(){
        zhifu=(LinearLayout)view.findViewById(R.id.zhifu);
        gwlist=(ListView) view.findViewById(R.id.gwlist);
        adapter=new gouwuAdapter(getContext());
        adapter.setData(shopping_carts);
        gwlist.setAdapter(adapter);
        jiage=(TextView) view.findViewById(R.id.jiage);
        // The total restarts at zero. For example, an item priced 2.5 with quantity 4 that is
        // selected, plus an unselected item priced 3.0 with quantity 1, gives 10.0, shown as
        // "10.0元".
        price=0.0;
        for (Shopping_cartModel shopping_cartModel : shopping_carts) {
            if(shopping_cartModel.selected){
                price+=shopping_cartModel.commodity_price*shopping_cartModel.number;
            }
        }
        jiage.setText(price+"元");
        zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    public void JiaJian(){
        jia = (Button)view.findViewById(R.id.jia);
        jian = (Button)view.findViewById(R.id.jian);
        shuru = (EditText)view.findViewById(R.id.shuru);
        settlement=(TextView) view.findViewById(R.id.settlement);
        all=(ImageView) view.findViewById(R.id.all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is true, every item is selected and radiobutton1 is shown;
                // otherwise every item is cleared and radiobutton2 is shown. The flag flips either
                // way, so taps alternate.
                if(allBoolean){
                    all.setImageResource(R.mipmap.radiobutton1);
                    allBoolean=!allBoolean;
                    for (int i=0;i<shopping_carts.size();i++) {
                        shopping_carts.get(i).selected = true;
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    all.setImageResource(R.mipmap.radiobutton2);
                    allBoolean=!allBoolean;
                    for (int i=0;i<shopping_carts.size();i++) {
                        shopping_carts.get(i).selected = false;
                        adapter.notifyDataSetChanged();
                    }
                }
                // The total is recomputed after the selection change so the label matches the new
                // state.
                price=0.0;
                for (Shopping_cartModel shopping_cartModel : shopping_carts) {
                    if(shopping_cartModel.selected){
                        price+=shopping_cartModel.commodity_price*shopping_cartModel.number;
                    }
                }
                jiage.setText(price+"元");
            }
        });
        settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout opens FuKuan only if at least one item is selected. The loop stops at
                // the first such item, and no cart data goes into the Intent.
                for (int i=0;i<shopping_carts.size();i++) {
                    if(shopping_carts.get(i).selected){
                        Intent intent=new Intent();
                        intent.setClass(getContext(), FuKuan.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Index i must lie within the list. Later items shift down by one, and the total is recomputed
     * over what remains.
     */
    public static void upList(int i){
        shopping_carts.remove(i);
        adapter.notifyDataSetChanged();
        price=0.0;
        for (Shopping_cartModel shopping_cartModel : shopping_carts) {
            if(shopping_cartModel.selected){
                price+=shopping_cartModel.commodity_price*shopping_cartModel.number;
            }
        }
        jiage.setText(price+"元");

    }
    /**
     * Toggles item i and returns its new state. The icon ends as radiobutton1 if any item is
     * selected, otherwise radiobutton2.
     */
    public static Boolean upSelected(int i){
        shopping_carts.get(i).selected = !shopping_carts.get(i).selected;
        // Resetting to radiobutton2 first means the loop below only has to switch to radiobutton1
        // when it finds a selected item. allBoolean is left unchanged here.
        all.setImageResource(R.mipmap.radiobutton2);
        price=0.0;
        for (Shopping_cartModel shopping_cartModel : shopping_carts) {
            if(shopping_cartModel.selected){
                price+=shopping_cartModel.commodity_price*shopping_cartModel.number;
            }
        }
        jiage.setText(price+"元");
        for (Shopping_cartModel shopping_cartModel : shopping_carts) {
            if(shopping_cartModel.selected){
                all.setImageResource(R.mipmap.radiobutton1);
            }
        }
        return shopping_carts.get(i).selected;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings the cart back in line with the server after another
        // screen, such as checkout, returns to this one.
        loading();
    }
}
