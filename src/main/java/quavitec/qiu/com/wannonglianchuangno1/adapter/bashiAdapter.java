/*
 * Fills a list of rows from just one sublist, index 4, of a nested List<List<ShouyeImgListlist>>.
 * The other sublists are ignored. Each row uses the fragmentshouyelistview layout with the first
 * picture, the name and the price, and a ViewHolder in the row's tag reuses the child views.
 * bingImage loads the first comma-separated picture through xUtils from a path under UrlIp.ip. The
 * outer list must hold at least five sublists before getCount is first called.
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
import quavitec.qiu.com.wannonglianchuangno1.model.ShouyeImgListlist;

public class bashiAdapter extends BaseAdapter {
    private List<List<ShouyeImgListlist>> data;
    private Context context;
    private LayoutInflater mInflater = null;

    public bashiAdapter(List<List<ShouyeImgListlist>> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);

    }
    /**
     * Only replaces the outer list. The new data must also hold at least five sublists, and it
     * shows up only after a redraw is requested.
     */
    public void setData(List<List<ShouyeImgListlist>> data){
        this.data=data;
    }

    @Override
    public int getCount() {
        // The count is the size of sublist 4. With fewer than five sublists, List.get throws
        // IndexOutOfBoundsException.
        return data.get(4).size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(4).get(position);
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

        bingImage(holder.baifenbaiimg,data.get(4).get(position).commodity_chart);
        holder.baifenbaitext.setText(data.get(4).get(position).commodity_name);
        // The price field is passed to setText directly, so the text shows exactly as stored, with
        // no formatting added.
        holder.baifenbaitextprice.setText(data.get(4).get(position).commodity_price);
        return convertView;
    }

    /**
     * With limit -1, strs[0] always exists. "d1.jpg,d2.jpg" loads UrlIp.ip +
     * "image/carousel_figure/d1.jpg", and an empty string loads the folder path.
     */
    public void bingImage(ImageView imageView, String imageId) {

        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        x.image().bind(imageView, path);
    }


    class ViewHolder {
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
        public TextView baifenbaitextprice;

    }
}
