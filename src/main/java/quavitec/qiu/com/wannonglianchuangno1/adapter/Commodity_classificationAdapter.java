/*
 * Fills a list of product rows from Commodity_classificationModel.Commodity items. Each row shows
 * a picture, a name and a price. getView inflates commodity_item once for each recycled row and
 * caches the child views in a ViewHolder. bingImage then turns the item's comma-separated picture
 * list into a server URL under UrlIp.ip and has xUtils load it into the row's ImageView. setData
 * swaps the backing list, and the rows pick up the change only when the adapter is next asked to
 * redraw.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.model.Commodity_classificationModel;

public class Commodity_classificationAdapter extends BaseAdapter {
    private List<Commodity_classificationModel.Commodity> data;
    private Context context;
    private LayoutInflater mInflater = null;

    public Commodity_classificationAdapter(List<Commodity_classificationModel.Commodity> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

    }
    /**
     * Only swaps the list reference. The list shows the new data after notifyDataSetChanged is
     * called on this adapter.
     */
    public void  setData(List<Commodity_classificationModel.Commodity> data){
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so inflating and the
        // findViewById lookups happen only once for each row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.commodity_item, null);
            holder.commodityImg1 = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.commodityName = (TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.commodityPrice = (TextView) convertView.findViewById(R.id.baifenbaitextprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Order 0 picks the first picture in the item's comma-separated picture list.
        bingImage(holder.commodityImg1,data.get(position).getCommodity_chart(),0);
        holder.commodityName.setText(data.get(position).getCommodity_name());
        holder.commodityPrice.setText(data.get(position).getCommodity_price());
        return convertView;
    }

    /**
     * Splits imageId on commas and loads the entry at index order. For example, "a.jpg,b.jpg" with
     * order 1 loads UrlIp.ip + "image/carousel_figure/b.jpg". When the list has no entry at that
     * index, nothing is bound, and a recycled ImageView keeps the picture it already shows.
     */
    public void bingImage(ImageView imageView, String imageId, int order) {
        String[] strs = imageId.split(",");
        if (strs.length > order && !strs.equals("")&&strs!=null) {
            String path = UrlIp.ip + "image/carousel_figure/" + strs[order];
            x.image().bind(imageView, path);
        }

    }

    class ViewHolder {
        public ImageView commodityImg1;
        public ImageView commodityImg2;
        public ImageView commodityImg3;
        public TextView commodityName;
        public TextView commodityPrice;

    }
}
