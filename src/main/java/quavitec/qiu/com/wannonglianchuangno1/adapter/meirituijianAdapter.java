/*
 * Shows supplier entries (SuppliesModel) in the fragmentshouyelistview1 layout, binding
 * supplier_img as the image and abbreviation as the label. The list is passed in the constructor
 * or replaced through setData, and getCount reads it directly, so it must not be null. Each row's
 * two views are looked up once, cached in a ViewHolder tag, and refilled on every getView.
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
import quavitec.qiu.com.wannonglianchuangno1.model.SuppliesModel;

public class meirituijianAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<SuppliesModel> data;

    public meirituijianAdapter(List<SuppliesModel> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference only; the list view must be told to redraw afterwards.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and lookups happen only for new rows. Recycled ones take the holder back from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview1, null);
            holder.baifenbaiimg = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext = (TextView) convertView.findViewById(R.id.baifenbaitext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bingImage(holder.baifenbaiimg, data.get(position).supplier_img);
        holder.baifenbaitext.setText(data.get(position).abbreviation);

        return convertView;
    }

    /**
     * 提取图片路径
     */
    public void bingImage(ImageView imageView, String imageId) {
        // The value is used whole: supplier_img "s.jpg" gives UrlIp.ip +
        // "image/carousel_figure/s.jpg".
        String path = UrlIp.ip + "image/carousel_figure/" + imageId;
        x.image().bind(imageView, path);
    }

    class ViewHolder {
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
    }
}
