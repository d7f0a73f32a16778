/*
 * Renders shopping cart rows whose quantity and selection can be changed from the row itself.
 * getView binds the Shopping_cartModel at a position and attaches minus, plus and select
 * listeners. Minus and plus post the change to the server through loading, then update the same
 * item object and the row's text in place. Removal at zero and selection toggling are handed to
 * static methods of the gouwu fragment. setData must be called before the list asks for rows, and
 * setEditable applies to rows bound after the call.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.fragment.gouwu;
import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;
import quavitec.qiu.com.wannonglianchuangno1.util.OkHttpClientManager;

public class gouwuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<Shopping_cartModel> data;
    /**
     * Defaults to true, so rows show the select icon and the quantity bar until setEditable(false)
     * is called.
     */
    private boolean editable = true;

    public gouwuAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference, and data starts out null. The list must be told to redraw for
     * the new items to appear.
     */
    public void setData(List<Shopping_cartModel> data) {
        this.data = data;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentgouwuitem, null);
            holder.shangpinImg = (ImageView) convertView.findViewById(R.id.shangpinImg);
            holder.shangpinTitle = (TextView) convertView.findViewById(R.id.shangpinTitle);
            holder.shangpinPrice = (TextView) convertView.findViewById(R.id.shangpinPrice);
            holder.shangpinNum = (TextView) convertView.findViewById(R.id.shuru);
            holder.total = (TextView) convertView.findViewById(R.id.total);
            holder.jian = (Button) convertView.findViewById(R.id.jian);
            holder.jia = (Button) convertView.findViewById(R.id.jia);
            holder.selected = (ImageView) convertView.findViewById(R.id.selected);
            holder.rl_shu = (RelativeLayout) convertView.findViewById(R.id.rl_shu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //editable为false时隐藏选择按钮和数量栏
        if (!editable) {
            holder.selected.setVisibility(View.GONE);
            holder.rl_shu.setVisibility(View.GONE);
        } else {
            // Visibility is set in this branch too, because a recycled row may still be hidden
            // from an earlier pass with editable false.
            holder.selected.setVisibility(View.VISIBLE);
            holder.rl_shu.setVisibility(View.VISIBLE);
        }

        bingImage(holder.shangpinImg, data.get(position).commodity_chart);
        holder.shangpinTitle.setText(data.get(position).commodity_name);
        holder.shangpinPrice.setText("￥" + (data.get(position).commodity_price));
        holder.shangpinNum.setText(data.get(position).number + "");
        // Multiplication happens before concatenation, so price 5 and number 3 show "￥15".
        holder.total.setText("￥" + (data.get(position).commodity_price) * (data.get(position).number));

        // The icon follows the item's selected flag: false shows radiobutton and true shows
        // radiobutton1. Both cases are set because the row may be recycled.
        if (!data.get(position).selected) {
            holder.selected.setImageResource(R.mipmap.radiobutton);
        } else {
            holder.selected.setImageResource(R.mipmap.radiobutton1);
        }

        // convertView is reassigned above, so a final copy is captured for the listeners, which
        // look child views up by id inside that row. Position is final as well. The listeners are
        // replaced on every getView, so a recycled row's buttons act on the position it currently
        // shows.
        final View finalConvertView = convertView;
        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "-1" change is sent first and asynchronously, and the local count below
                // changes without waiting for the reply. If the count would reach 0 or below
                // (number 1), the position goes to gouwu.upList and no decrement happens.
                // Otherwise number goes, for example, 3 to 2, and the total and quantity text are
                // refreshed.
                loading(data.get(position).id+"","-1");
                if (data.get(position).number - 1 <= 0) {
                    gouwu.upList(position);
                } else {
                    data.get(position).number--;
                    TextView total = (TextView) finalConvertView.findViewById(R.id.total);
                    total.setText("￥" + (data.get(position).commodity_price) * (data.get(position).number));
                    TextView shangpinNum = (TextView) finalConvertView.findViewById(R.id.shuru);
                    shangpinNum.setText(data.get(position).number + "");
                }
            }
        });
        holder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the minus pattern with "+1" and no upper bound: number 2 becomes 3, and
                // the total becomes price times 3.
                loading(data.get(position).id+"","+1");
                data.get(position).number++;
                TextView total = (TextView) finalConvertView.findViewById(R.id.total);
                total.setText("￥" + (data.get(position).commodity_price) * (data.get(position).number));
                TextView shangpinNum = (TextView) finalConvertView.findViewById(R.id.shuru);
                shangpinNum.setText(data.get(position).number + "");
            }
        });
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView img = (ImageView) finalConvertView.findViewById(R.id.selected);
                // gouwu.upSelected decides the new state. A true result shows radiobutton1, the
                // icon used above for a selected item, and clears the static gouwu.allBoolean
                // flag. A false result shows radiobutton.
                if (gouwu.upSelected(position)) {
                    img.setImageResource(R.mipmap.radiobutton1);
                    gouwu.allBoolean = false;
                } else {
                    img.setImageResource(R.mipmap.radiobutton);
                }
            }
        });

        return convertView;
    }

    public void bingImage(ImageView imageView, String imageId) {
        // Only the part before the first comma is used; "a.jpg,b.jpg" becomes UrlIp.ip +
        // "image/carousel_figure/a.jpg".
        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        x.image().bind(imageView, path);
    }

    /**
     * 向服务器提交购物车商品数量的变更
     */
    private void loading(String id, String number) {
        // Posts the form fields id and number. number is the signed change "+1" or "-1", not the
        // new count.
        String url = UrlIp.ip + "updateShoppingcartById.IPIEN";
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("number", number);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // Only error_code 10000 counts as success, and its content is logged under the
                    // tag "GM". Any other code, like a network error, shows the "错误" toast.
                    // Unparseable JSON only prints the stack trace.
                    if (jo.getInt("error_code") == 10000) {
                        Log.i("GM", jo.getString("content"));
                    } else {
                        Toast.makeText(context, "错误", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    class ViewHolder {
        public Button jian, jia;
        public ImageView shangpinImg;
        public TextView shangpinTitle;
        public TextView shangpinPrice;
        public TextView shangpinNum;
        public TextView total;
        public ImageView selected;
        public RelativeLayout rl_shu;
    }
}
