/*
 * Shows shopping cart entries (Shopping_cartModel) as rows with an image, name, unit price,
 * quantity and line total. The list arrives only through setData, and getCount reads it directly,
 * so setData must run before the list first asks for rows. Row views are looked up on first
 * inflation and cached in a ViewHolder tag. The minus, plus and selection views are stored in the
 * holder but get no listeners or state in this adapter, so rows only display values.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.model.Shopping_cartModel;

public class gouwu1Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<Shopping_cartModel> data;

    public gouwu1Adapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The constructor leaves data null. This call must come before the adapter is attached, and a
     * later call shows only after the list is told to redraw.
     */
    public void setData(List<Shopping_cartModel> data) {
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating with a null parent makes a fresh row; recycled rows reuse the holder stored in
        // their tag instead of searching for views again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentgouwuitem1, null);
            holder.shangpinImg = (ImageView) convertView.findViewById(R.id.shangpinImg);
            holder.shangpinTitle = (TextView) convertView.findViewById(R.id.shangpinTitle);
            holder.shangpinPrice = (TextView) convertView.findViewById(R.id.shangpinPrice);
            holder.shangpinNum = (TextView) convertView.findViewById(R.id.shuru);
            holder.total = (TextView) convertView.findViewById(R.id.total);
            holder.jian = (Button) convertView.findViewById(R.id.jian);
            holder.jia = (Button) convertView.findViewById(R.id.jia);
            holder.selected = (ImageView) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bingImage(holder.shangpinImg, data.get(position).commodity_chart);
        holder.shangpinTitle.setText(data.get(position).commodity_name);
        holder.shangpinPrice.setText("￥" + data.get(position).commodity_price);
        // Appending "" turns the numeric count into text, so setText gets a CharSequence instead
        // of an int that Android would read as a resource id.
        holder.shangpinNum.setText(data.get(position).number + "");
        // Multiplication binds before string concatenation, so this shows unit price times
        // quantity. Price 12 and number 3 give "￥36", not "￥123".
        holder.total.setText("￥" + data.get(position).commodity_price * (data.get(position).number));

        return convertView;
    }

    public void bingImage(ImageView imageView, String imageId) {
        // Only the text before the first comma of commodity_chart names the image. "a.jpg,b.jpg"
        // yields UrlIp.ip + "image/carousel_figure/a.jpg".
        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        x.image().bind(imageView, path);
    }

    class ViewHolder {
        public Button jian;
        public Button jia;
        public ImageView shangpinImg;
        public TextView shangpinTitle;
        public TextView shangpinPrice;
        public TextView shangpinNum;
        public TextView total;
        public ImageView selected;
    }
}
