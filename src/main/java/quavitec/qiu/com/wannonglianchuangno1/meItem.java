/*
 * Builds a five-page order screen: a tab strip over a ViewPager whose pages are five copies of one
 * list layout. init must run first because both loaders write into the ListViews it looks up.
 * loading0 fetches the user's cart into the first page, and loading fetches purchase records whose
 * four lists fill pages two to five, each with its own OrderAdapter and options (confirm receipt
 * on page three, a comment button on page four). Both loaders need a logged-in User.user and
 * otherwise only show a toast.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.User;
import quavitec.qiu.com.wannonglianchuangno1.adapter.OrderAdapter;
import quavitec.qiu.com.wannonglianchuangno1.adapter.gouwuAdapter;
import quavitec.qiu.com.wannonglianchuangno1.listener.TijiaodingdanListener;
import quavitec.qiu.com.wannonglianchuangno1.model.OrderModle;
import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class meItem extends Activity {
    private ImageView fanhui;
    private ViewPager me_vp;
    private TabLayout metob;
    private gouwuAdapter adapter;
    private LayoutInflater mInflater;
    /**
     * One view per tab, in tab order; each is inflated once and kept, so a page keeps its list and
     * adapter when the pager drops and re-adds it.
     */
    private View view1,view2,view3,view4,view5;
    /**
     * Also read by the pager adapter's getPageTitle, so its order must match mViewList.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    /**
     * Cart rows parsed from the server; loading0 replaces it with a fresh list before each
     * request, so rows do not pile up across calls.
     */
    public List<Shopping_cartModel> shopping_carts = new ArrayList<>();
    private OrderAdapter orderAdapter0,orderAdapter1,orderAdapter2,orderAdapter3,orderAdapter4;
    private List<OrderModle.Purchase_records> rurchase_records0 = new ArrayList<>();
    private List<OrderModle.Purchase_records> rurchase_records1 = new ArrayList<>();
    private List<OrderModle.Purchase_records> rurchase_records2 = new ArrayList<>();
    private List<OrderModle.Purchase_records> rurchase_records3 = new ArrayList<>();
    private List<OrderModle.Purchase_records> rurchase_records4 = new ArrayList<>();
    private ListView order_list0,order_list1,order_list2,order_list3,order_list4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_me_item);
        init();
        loading0();
        loading();
    }

    public void init() {
        fanhui = (ImageView) findViewById(R.id.fanhui);
        me_vp = (ViewPager) findViewById(R.id.me_vp);
        metob = (TabLayout) findViewById(R.id.metob);
        mInflater =LayoutInflater.from(this);
        // Inflated with no parent; the pager adapter adds each view to its container later.
        view1 = mInflater.inflate(R.layout.me_order, null);
        view2 = mInflater.inflate(R.layout.me_order, null);
        view3 = mInflater.inflate(R.layout.me_order, null);
        view4 = mInflater.inflate(R.layout.me_order, null);
        view5 = mInflater.inflate(R.layout.me_order, null);
        // Every page uses the same layout and ids, so each ListView is looked up inside its own
        // page view rather than through the activity.
        order_list0= (ListView) view1.findViewById(R.id.order_list);
        order_list1= (ListView) view2.findViewById(R.id.order_list);
        order_list2= (ListView) view3.findViewById(R.id.order_list);
        order_list3= (ListView) view4.findViewById(R.id.order_list);
        order_list4= (ListView) view5.findViewById(R.id.order_list);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);
        // Titles read pending payment, awaiting shipment, awaiting receipt, awaiting review and
        // refund/after-sales; indexes 0 to 4 match order_list0 to order_list4.
        mTitleList.add("待付款");
        mTitleList.add("待发货");
        mTitleList.add("待收货");
        mTitleList.add("待评论");
        mTitleList.add("退款/售后");
        // Scrollable mode lets five labels, one of them long, fit without being squeezed.
        metob.setTabMode(TabLayout.MODE_SCROLLABLE);
        metob.addTab(metob.newTab().setText(mTitleList.get(0)));
        metob.addTab(metob.newTab().setText(mTitleList.get(1)));
        metob.addTab(metob.newTab().setText(mTitleList.get(2)));
        metob.addTab(metob.newTab().setText(mTitleList.get(3)));
        metob.addTab(metob.newTab().setText(mTitleList.get(4)));
        MyPagerAdapterer mAdapter = new MyPagerAdapterer(mViewList);
        me_vp.setAdapter(mAdapter);
        // setupWithViewPager fills the tab strip from the adapter's page titles, which come from
        // mTitleList, so the labels match those added above and tab taps and swipes stay in step.
        metob.setupWithViewPager(me_vp);
        metob.setTabsFromPagerAdapter(mAdapter);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void loading0() {
        // Without a logged-in user no request is made and page one stays empty.
        if (User.user == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
        } else {
            shopping_carts = new ArrayList<Shopping_cartModel>();
            String url = UrlIp.ip + "selectShopping_cartByUserId.IPIEN";
            Map<String, String> map = new HashMap<>();
            if (User.user != null) {
                map.put("userId", "" + User.user.id);
                // Asks for page 1 with row set to 100.
                map.put("page", "1");
                map.put("row", "100");
                OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getApplicationContext(), "错误", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // Only error_code 10000 counts as success; any other code leaves page
                            // one without an adapter.
                            if (jo.getInt("error_code") == 10000) {
                                JSONArray jsa = jo.getJSONArray("list");
                                for (int i = 0; i < jsa.length(); i++) {
                                    // Each getter throws JSONException when its key is missing or
                                    // of the wrong type; the catch below then ends the loop,
                                    // leaving the rows parsed so far in shopping_carts and no
                                    // adapter set.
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
                                    shopping_carts.add(shopping_cart);
                                }

                                adapter = new gouwuAdapter(getApplicationContext());
                                adapter.setData(shopping_carts);
                                // The cart adapter is put in non-editable mode for this order tab.
                                adapter.setEditable(false);
                                order_list0.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, map);
            }
        }
    }

    private void loading() {
        if (User.user == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
        } else {
            final String url = UrlIp.ip + "selectPurchase_recordsByUserid.IPIEN";
            Map<String, String> map = new ArrayMap<>();
            map.put("userId", "" + User.user.id);
            map.put("page", "1");
            // Asks for page 1 with row set to 1000.
            map.put("row", "1000");
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<OrderModle>() {
                @Override
                public void onError(Request request, Exception e) {

                    Toast.makeText(meItem.this, "错误", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(OrderModle response) {


                    // list1 to list4 fill pages two to five; a null list leaves that page without
                    // an adapter, and page one is left to loading0.
                    if (response.getError_code() == 10000) {

                        if (response.getList1() != null) {
                            rurchase_records1 = response.getList1();
                            orderAdapter1 = new OrderAdapter(rurchase_records1, meItem.this);
                            order_list1.setAdapter(orderAdapter1);
                        }

                        if (response.getList2() != null) {
                            rurchase_records2 = response.getList2();
                            orderAdapter2 = new OrderAdapter(rurchase_records2, meItem.this);
                            // Rows on the awaiting-receipt page get the confirm-receipt option.
                            orderAdapter2.setConfirmReceipt(true);
                            TijiaodingdanListener listener = new TijiaodingdanListener() {
                                @Override
                                public void updindan(int id) {
                                    // List.remove(int) removes by position, so the value the
                                    // adapter passes must be the row index in rurchase_records2;
                                    // the same list backs orderAdapter2, so notifying it drops the
                                    // row from view.
                                    rurchase_records2.remove(id);
                                    orderAdapter2.notifyDataSetChanged();
                                }
                            };
                            orderAdapter2.setListener(listener);
                            order_list2.setAdapter(orderAdapter2);
                        }

                        if (response.getList3() != null) {
                            rurchase_records3 = response.getList3();
                            orderAdapter3 = new OrderAdapter(rurchase_records3, meItem.this);
                            // Rows on the awaiting-review page show a comment button.
                            orderAdapter3.setShowCommentButton(true);
                            order_list3.setAdapter(orderAdapter3);
                        }

                        if (response.getList4() != null) {
                            rurchase_records4 = response.getList4();
                            orderAdapter4 = new OrderAdapter(rurchase_records4, meItem.this);
                            order_list4.setAdapter(orderAdapter4);
                        }

                    }
                }
            }, map);
        }
    }

    /**
     * Inner class, so getPageTitle reads the activity's mTitleList; the page views come in through
     * the constructor.
     */
    class MyPagerAdapterer extends PagerAdapter {
        private List<View> mViewList;
        public MyPagerAdapterer(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches key to view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));//这个方法用来实例化页卡
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViewList and instantiateItem re-adds it, so its
            // list and adapter survive paging.
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
