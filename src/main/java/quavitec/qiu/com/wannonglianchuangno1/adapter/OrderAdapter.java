/*
 * Fills a list of purchase records with rows that show a picture, name, price and quantity, plus
 * two buttons. Both buttons open the wpxqing detail screen with the item's commodity id. The extra
 * "itemId1" is 0 for the return button and 1 for the second button. When confirmReceipt is set,
 * the second button instead calls loging. loging posts a status change to the server and, if the
 * server answers with error_code 10000, reports the row position back through
 * TijiaodingdanListener.updindan. The flags and the listener are fields shared by every row, so
 * they must be set before the list draws or is clicked.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.listener.TijiaodingdanListener;
import quavitec.qiu.com.wannonglianchuangno1.model.OrderModle;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;
import quavitec.qiu.com.wannonglianchuangno1.wpxqing;

/**
 * Order rows with a return button and a second button. That button opens the item detail, or
 * confirms receipt when setConfirmReceipt(true) was called.
 */
public class OrderAdapter extends BaseAdapter {
    private List<OrderModle.Purchase_records> data = new ArrayList<>();
    private Context context;
    private TijiaodingdanListener listener;
    private LayoutInflater mInflater = null;
    /**
     * When true, the second button is made visible. Neither flag ever sets it back to hidden, so a
     * recycled row keeps whatever visibility it already had.
     */
    private boolean showCommentButton = false;
    /**
     * When true, the second button reads "确认收货" and a click calls loging instead of opening the
     * detail screen. The click handler reads this field when the click happens, not when the row
     * is bound.
     */
    private boolean confirmReceipt=false;
    public OrderAdapter(List<OrderModle.Purchase_records> data, Context context) {

        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }
    public void  setData(List<OrderModle.Purchase_records> data){
        this.data=data;
    }
    public void  setConfirmReceipt(boolean con){
        this.confirmReceipt=con;
    }

    /**
     * This must be set before any confirm-receipt click succeeds, because onResponse calls
     * listener.updindan without a null check.
     */
    public void setListener(TijiaodingdanListener listener) {
        this.listener = listener;
    }

    public void setShowCommentButton(boolean iscomment){
        showCommentButton=iscomment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.product_show_list_item, null);
            holder.product_pic_imgv = (ImageView) convertView.findViewById(R.id.product_pic_imgv);
            holder.product_name_txtv = (TextView) convertView.findViewById(R.id.product_name_txtv);
            holder.product_price_txtv = (TextView) convertView.findViewById(R.id.product_price_txtv);
            holder.product_count_txtv = (TextView) convertView.findViewById(R.id.product_count_txtv);
            holder.product_apply_return_btn = (Button) convertView.findViewById(R.id.product_apply_return_btn);
            holder.product_apply_comment_btn = (Button) convertView.findViewById(R.id.product_apply_comment_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (showCommentButton){
            holder.product_apply_comment_btn.setVisibility(View.VISIBLE);
        }
        // This runs after the showCommentButton check, so confirmReceipt also forces the button
        // visible and replaces its label.
        if (confirmReceipt){
            holder.product_apply_comment_btn.setVisibility(View.VISIBLE);
            holder.product_apply_comment_btn.setText("确认收货");
        }
        bingImage(holder.product_pic_imgv,data.get(position).getCommodity_chart());
        holder.product_name_txtv.setText(data.get(position).getCommodity_name());
        // Appending "" turns the numeric value into text. TextView.setText(int) would treat a bare
        // int as a string resource id.
        holder.product_price_txtv.setText(data.get(position).getCommodity_price()+"");
        holder.product_count_txtv.setText(data.get(position).getNumber()+"");
        holder.product_apply_return_btn.setVisibility(View.VISIBLE);
        // New listeners are attached on every bind so that each one captures the current position.
        // This replaces the handler a recycled row kept from its earlier position.
        holder.product_apply_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (confirmReceipt){
                    loging(data.get(position).getId(),position);
               }else {
                   Intent intent = new Intent();
                   intent.putExtra("itemId",data.get(position).getCommodity_id());
                   // The detail screen receives 1 here and 0 from the return button, which tells
                   // it which button opened it.
                   intent.putExtra("itemId1", 1);
                   intent.setClass(context, wpxqing.class);
                   context.startActivity(intent);
               }
            }
        });
        holder.product_apply_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("itemId", data.get(position).getCommodity_id());
                intent.putExtra("itemId1", 0);
                // Only the return button's intent adds FLAG_ACTIVITY_NEW_TASK. The second button
                // starts the activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, wpxqing.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public ImageView product_pic_imgv;
        public TextView product_name_txtv;
        public TextView product_price_txtv;
        public TextView product_count_txtv;
        public Button product_apply_return_btn;
        public Button product_apply_comment_btn;
    }

    /**
     * Splitting with limit -1 keeps empty pieces, so strs[0] always exists, even for an empty
     * string. For example, "p1.jpg,p2.jpg" loads UrlIp.ip + "image/carousel_figure/p1.jpg".
     */
    public void bingImage(ImageView imageView, String imageId) {

        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        x.image().bind(imageView, path);
    }

    /**
     * Posts id and order_status_id "3" to updatePurchase_recordsById.IPIEN through
     * OkHttpClientManager. A network error shows a toast and logs the request. A reply whose
     * error_code is not 10000 does nothing. A reply that is not valid JSON only prints the stack
     * trace.
     */
    public void loging(int id,final int position){
        String url=UrlIp.ip + "updatePurchase_recordsById.IPIEN";
        Map<String,String> map=new HashMap<>();
        map.put("id",id+"");
        map.put("order_status_id","3");
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "错误", Toast.LENGTH_LONG).show();
                Log.i("GM",request.toString()+"***************"+e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getInt("error_code")==10000){
                    listener.updindan(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },map);
    }
}
