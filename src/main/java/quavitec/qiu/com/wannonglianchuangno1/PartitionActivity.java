/*
 * Shows a grid of commodities for one zone and opens a commodity's detail screen when a cell is
 * tapped. The zone is chosen by the integer extra "itemId". onCreate binds the views in into(),
 * then loading() maps the zone number to a title and one of three loaders. lodeing posts the zone
 * id, lodeing1 posts a rebate percentage and lodeing2 picks one of two endpoints that take no
 * parameter map. Each loader's reply replaces the shared model and adapter, and the grid's click
 * handler reads the tapped position from that same model.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.Map;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.adapter.Commodity_classificationAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.Commodity_classificationModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class PartitionActivity extends Activity {
    private Commodity_classificationAdapter commodity_classificationAdapter;
    /**
     * Last parsed reply. It is set only in the loaders' onResponse and read by the grid click
     * handler, whose position indexes the same list that was handed to the adapter.
     */
    private Commodity_classificationModel commodity_classificationModel;
    private GridView commodity_list;
    private ImageView fanhui;
    private TextView title;//标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_partition);
        // into() must come first, since loading() writes to title and into() is where title is
        // looked up.
        into();
        loading();
    }

    private void into() {
        title=(TextView) findViewById(R.id.title);//标题
        commodity_list = (GridView) findViewById(R.id.gridView);
        fanhui = (ImageView) findViewById(R.id.fanhui1);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grid has no items until a loader sets its adapter, so a click can only arrive after
        // commodity_classificationModel has been assigned.
        commodity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(commodity_classificationModel.getList().get(position).getId());
            }
        });
    }

    private void loading() {
        // Stays 0 when the extra is missing or negative. finish() below only schedules the close,
        // and with 0 no branch matches, so no request is sent.
        int itemId = 0;
        Intent intent=getIntent();
        // -1 is the default for a missing extra, so the >= 0 test accepts only a supplied
        // non-negative value; the extra is then read a second time inside the branch.
        if(intent!=null && intent.getIntExtra("itemId",-1)>=0){
             itemId=intent.getIntExtra("itemId",-1);
        }else{
            finish();
        }
        // Zones 2 to 6 send their own number as the id, and 7 to 12 send a percentage string; for
        // example itemId 9 posts commodity_rebate=80%. Zones 13 and 14 become lodeing2(1) and
        // lodeing2(2). Any other value, such as 1 or 15, leaves the title as laid out and loads
        // nothing.
        if (itemId==2){
            title.setText("旅游区");
            lodeing(itemId);
        }else if (itemId==3){
            title.setText("国外区");
            lodeing(itemId);
        }else if (itemId==4){
            title.setText("孕婴区");
            lodeing(itemId);
        }else if (itemId==5){
            title.setText("学生区");
            lodeing(itemId);
        }else if (itemId==6){
            title.setText("营养区");
            lodeing(itemId);
        }else if(itemId==7) {
            title.setText("购物20%返现区");
            lodeing1("20%");
        }else if(itemId==8){
            title.setText("购物50%返现区");
            lodeing1("50%");
        }else if(itemId==9){
            title.setText("购物80%返现区");
            lodeing1("80%");
        }else if(itemId==10){
            title.setText("购物100%返现区");
            lodeing1("100%");
        }else if(itemId==11){
            title.setText("购物120%返现区");
            lodeing1("120%");
        }else if(itemId==12){
            title.setText("购物150%返现区");
            lodeing1("150%");
        }else if(itemId==13){
            title.setText("正宗大牌特惠");
            lodeing2(1);
        }else if(itemId==14){
            title.setText("极致精品专营区");
            lodeing2(2);
        }
    }

    /**
     * Posts id=<itemId> to the subarea endpoint. Unlike in lodeing1 and lodeing2, the parsing
     * below has no catch around it.
     */
    public void lodeing(int itemId) {
        String url = UrlIp.ip + "selectCommodityBysubarea.IPIEN";
        Log.i("GM", url);
        Map<String, String> map = new ArrayMap<>();
        map.put("id", "" + itemId);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("GM", e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.i("GM", response);
                Gson gson = new Gson();
                // Each reply replaces the model, and a fresh adapter is built over its list rather
                // than the old adapter being updated.
                commodity_classificationModel = gson.fromJson(response, Commodity_classificationModel.class);
                commodity_classificationAdapter = new Commodity_classificationAdapter(commodity_classificationModel.getList(), getApplicationContext());
                commodity_list.setAdapter(commodity_classificationAdapter);
                commodity_classificationAdapter.notifyDataSetChanged();
            }
        }, map);
    }
    //加载返现区的商品
    public void lodeing1(String item) {

        String url = UrlIp.ip + "selectCommodityByCommodity_rebate.IPIEN";
        Map<String, String> map = new ArrayMap<>();
        // The value is the percentage text itself, including the % sign, for example "20%".
        map.put("commodity_rebate", item);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("GM", e.toString());
            }
            @Override
            public void onResponse(String response) {
                Log.i("GM", response);
                try{
                    Gson gson = new Gson();
                    commodity_classificationModel = gson.fromJson(response, Commodity_classificationModel.class);
                    commodity_classificationAdapter = new Commodity_classificationAdapter(commodity_classificationModel.getList(), getApplicationContext());
                    commodity_list.setAdapter(commodity_classificationAdapter);
                    commodity_classificationAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        }, map);
    }

    public void lodeing2(int item) {
        // Starts empty; item 1 selects the preferential endpoint, item 2 the boutique endpoint,
        // and any other value returns before a request is made.
        String url ="";
        if(item==1){
           url = UrlIp.ip + "selectCommodityByPreferential.IPIEN";
        }else if (item==2){
           url = UrlIp.ip + "selectCommodityByBoutique.IPIEN";
        }else {
            return;
        }

        // Unlike the other two loaders, no parameter map is passed here, so the endpoint choice
        // alone decides what comes back.
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("GM", e.toString());
            }
            @Override
            public void onResponse(String response) {
                Log.i("GM", response);
                try{
                    Gson gson = new Gson();
                    commodity_classificationModel = gson.fromJson(response, Commodity_classificationModel.class);
                    commodity_classificationAdapter = new Commodity_classificationAdapter(commodity_classificationModel.getList(), getApplicationContext());
                    commodity_list.setAdapter(commodity_classificationAdapter);
                    commodity_classificationAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The id comes from the tapped cell's entry in the model list, and "itemId1" is always sent as
     * 0 alongside it.
     */
    public void openDetail(int itemId) {
        Intent intent = new Intent();
        //在Intent对象当中添加一个键值对

        intent.putExtra("itemId", itemId);//itemId 商品id
        intent.putExtra("itemId1", 0);
        intent.setClass(this, wpxqing.class);

        startActivity(intent);
    }
}
