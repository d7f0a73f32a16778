/*
 * Shows every supplier in a grid. loading posts to the selectSupplierAll endpoint. The callback
 * receives the response as a supModel, keeps it in sup_model and builds the adapter from its
 * supplier list. Tapping a cell reads the supplier id at the same position in sup_model and opens
 * SupplierActivity2 with it as "itemId".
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

import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.adapter.SupplierAdapter;
import quavitec.qiu.com.wannonglianchuangno1.model.supModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class SupplierActivity extends Activity {

    /**
     * 享供应商主页全部控件声明
     */
    ImageView fanhui;
    GridView gv_supplier;

    SupplierAdapter supplierAdapter;
    /**
     * Begins as an empty model and is replaced whole when the response arrives. Grid clicks read
     * from it, so its list must stay the one the adapter was built from.
     */
    private supModel sup_model=new supModel();      //全部供应商实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_supplier);
        into();      /**声明*/
        loading();
    }

    /**
     * 方法说明：    绑定控件并设置点击事件
     */
    private void into() {
        fanhui= (ImageView) findViewById(R.id.fanhui2);
        gv_supplier= (GridView) findViewById(R.id.gv_supplier);
        gv_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //拿到供应商id传递到下个界面
                Intent intent=new Intent();
                // The position indexes the same list that was given to the adapter, which keeps
                // the tapped cell and the id in step.
                intent.putExtra("itemId",sup_model.getSupplies().get(position).id);
                intent.setClass(SupplierActivity.this,SupplierActivity2.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 方法说明：    请求网络初始化数据
     */
    private void loading() {

        String url=UrlIp.ip+"selectSupplierAll.IPIEN";

        Log.i("GM",url);
        // The callback is typed to supModel, so the manager hands back a parsed model rather than
        // raw text. No form parameters are sent.
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<supModel>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("GM", "" + e.toString());
                Toast.makeText(SupplierActivity.this, "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(supModel response) {
                Log.i("GM111222", "" + response.toString());
                // sup_model is updated together with the new adapter, which keeps the click lookup
                // in line with what is shown.
                sup_model=response;
                supplierAdapter = new SupplierAdapter(sup_model.getSupplies(), SupplierActivity.this);
                gv_supplier.setAdapter(supplierAdapter);

            }
        });

    }
}
