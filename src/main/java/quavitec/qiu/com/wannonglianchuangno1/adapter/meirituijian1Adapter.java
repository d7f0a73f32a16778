/*
 * Shows supplier entries (SuppliesModel) as rows with an image and the abbreviation text, using
 * the fragmentshouyelistview2 layout. Rows are inflated once, their views cached in a ViewHolder
 * tag, and refilled on each getView. The constructor also works out mPositionX from the display
 * width once. bingImage appends supplier_img to the base URL as is.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;
import quavitec.qiu.com.wannonglianchuangno1.model.SuppliesModel;

public class meirituijian1Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<SuppliesModel> data;
    /**
     * Pixel value fixed at construction from the display width. It is not recomputed after
     * rotation.
     */
    private int mPositionX;

    public meirituijian1Adapter(List<SuppliesModel> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        WindowManager manager = (WindowManager)context.getSystemService(context.WINDOW_SERVICE);
        // Half the default display width plus 8 pixels. A 1080-pixel display gives 1080/2 + 8 =
        // 548, and integer division drops the half pixel for odd widths.
        mPositionX = manager.getDefaultDisplay().getWidth()/2 + 8;
    }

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
        // Only a missing convertView triggers inflation and view lookup; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview2, null);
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
        // supplier_img is appended whole, with no comma split, so "s.jpg" maps to UrlIp.ip +
        // "image/carousel_figure/s.jpg". A null value becomes the text "null" in the path.
        String path = UrlIp.ip + "image/carousel_figure/" + imageId;
        x.image().bind(imageView, path);
    }

    class ViewHolder {
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
    }
}
