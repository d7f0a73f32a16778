/*
 * Fills a list of SuppliesModel entries with rows that show a supplier picture and the
 * abbreviation field. getView reuses rows through a ViewHolder stored in the row's tag. bingImage
 * hands xUtils a URL built from UrlIp.ip to load the picture. setData replaces the list, and the
 * rows change only after the adapter is told to redraw.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.model.SuppliesModel;

/**
 * 供应商
 */
public class SupplierAdapter extends BaseAdapter {
    private List<SuppliesModel> data = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater = null;

    public SupplierAdapter(List<SuppliesModel> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Only swaps the reference. Call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setData(List<SuppliesModel> data) {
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
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview1, null);
            holder.baifenbaiimg = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext = (TextView) convertView.findViewById(R.id.baifenbaitext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bingImage(holder.baifenbaiimg,data.get(position).supplier_img);
        holder.baifenbaitext.setText(data.get(position).abbreviation);
        return convertView;
    }

    /**
     * Unlike the other adapters, this one uses imageId whole, without splitting on commas.
     * "s1.png" becomes UrlIp.ip + "image/carousel_figure/s1.png", and a comma-separated value
     * would be appended as one piece.
     */
    public void bingImage(ImageView imageView, String imageId) {

            String path = UrlIp.ip + "image/carousel_figure/" + imageId;
            x.image().bind(imageView, path);
    }


    class ViewHolder {
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
    }
}
