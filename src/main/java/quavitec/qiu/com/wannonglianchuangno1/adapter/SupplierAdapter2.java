/*
 * Fills a list of SupplierCommodityModel.CommodityModel entries with rows that show the first
 * product picture, the name and the price, using the fragmentshouyelistview layout. getView caches
 * child views in a ViewHolder stored in the row's tag. bingImage picks the first entry of the
 * comma-separated picture field and loads it through xUtils from a path under UrlIp.ip. setData
 * swaps the list, and the rows pick up the change only on the next redraw.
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
import quavitec.qiu.com.wannonglianchuangno1.model.SupplierCommodityModel;

/**
 * 供应商商品
 */
public class SupplierAdapter2 extends BaseAdapter {
    private List<SupplierCommodityModel.CommodityModel> data;
    private Context context;
    private LayoutInflater mInflater = null;

    public SupplierAdapter2(List<SupplierCommodityModel.CommodityModel> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Only replaces the reference. The adapter is not notified, so the caller must trigger a
     * redraw.
     */
    public void setData(List<SupplierCommodityModel.CommodityModel> data) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview, null);
            holder.baifenbaiimg = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext = (TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.baifenbaitextprice = (TextView) convertView.findViewById(R.id.baifenbaitextprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bingImage(holder.baifenbaiimg, data.get(position).getCommodity_chart());
        holder.baifenbaitext.setText(data.get(position).getCommodity_name());
        // Appending "" turns the price into text rather than a resource id for setText(int).
        holder.baifenbaitextprice.setText(data.get(position).getCommodity_price() + "");
        return convertView;
    }

    /**
     * split without a limit drops trailing empty pieces, so "," gives an empty array and the
     * length check skips binding. An empty string still gives [""], and that builds the bare
     * folder path. "c1.jpg,c2.jpg" loads c1.jpg.
     */
    public void bingImage(ImageView imageView, String imageId) {

        String[] strs = imageId.split(",");
        if (strs.length>0){
            String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
            x.image().bind(imageView, path);
        }

    }


    class ViewHolder {
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
        public TextView baifenbaitextprice;
    }
}
