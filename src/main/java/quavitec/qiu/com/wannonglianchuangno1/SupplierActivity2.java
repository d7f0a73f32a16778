/*
 * Shows one supplier's goods in a grid and opens a detail screen for a tapped item. onCreate binds
 * the views and the click handler first, then posts the supplier id taken from the launching
 * Intent. The response replaces supplierCommodityModel and backs a new SupplierAdapter2, so the
 * grid and the click handler read the same list and a grid position maps straight to a list entry.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.adapter.SupplierAdapter2;
import quavitec.qiu.com.wannonglianchuangno1.model.SupplierCommodityModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class SupplierActivity2 extends Activity{
    /**
     * Starts as an empty model so the field is never null before the reply; onResponse swaps it
     * for the server's model.
     */
    private SupplierCommodityModel supplierCommodityModel=new SupplierCommodityModel();
    SupplierAdapter2 supplierAdapter2;
    GridView gv_supplier;
    ImageView fanhui;
@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_supplier);
    into();
    loading();
    }

    private void into() {
    fanhui= (ImageView) findViewById(R.id.fanhui2);
    gv_supplier= (GridView) findViewById(R.id.gv_supplier);
    gv_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent();
            // position indexes the list handed to the adapter in onResponse; clicks only arrive
            // once that adapter is set, so both read the same items.
            intent.putExtra("itemId",supplierCommodityModel.getList().get(position).getId());
            intent.setClass(SupplierActivity2.this,wpxqing.class);
            startActivity(intent);
        }
    });
}

    private void loading() {
    int itemId=0;
    Intent intent=getIntent();
    // getIntExtra defaults to -1, so any id of 0 or above is accepted; e.g. an extra of 42 is sent
    // as supplier_id "42", while a missing extra leads to finish().
    if (intent!=null&&intent.getIntExtra("itemId",-1)>=0){
        itemId=intent.getIntExtra("itemId",-1);
    }else {
            finish();
    }
    final String url=UrlIp.ip+"selectCommodityBySupplier.IPIEN";
    Log.i("GM",url);
    Map<String,String> map=new HashMap<>();
    // Parameters are strings, so the int is joined to an empty string.
    map.put("supplier_id",""+itemId);
    OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<SupplierCommodityModel>() {

        @Override
        public void onError(Request request, Exception e) {
            Log.i("GM",""+e.toString());
            Log.i("GM+++++",""+request.toString());
            Toast.makeText(SupplierActivity2.this, "错误", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onResponse(SupplierCommodityModel response) {
            Log.i("GM111222",""+response.toString());
            supplierCommodityModel=response;
            supplierAdapter2=new SupplierAdapter2(supplierCommodityModel.getList(),SupplierActivity2.this);
            gv_supplier.setAdapter(supplierAdapter2);
        }
    },map);
}
}
