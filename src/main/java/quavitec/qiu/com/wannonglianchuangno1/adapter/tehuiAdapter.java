/*
 * Feeds a list view with the products in group index 1 of a list of product groups, and each row
 * shows the product's first image, its name and its price. getCount, getItem and getView all read
 * data.get(1), so the outer list must hold at least two groups whenever the view asks for rows.
 * setData only swaps the reference, and BaseAdapter redraws only after notifyDataSetChanged is
 * called. Images go through bingImage, which keeps the part before the first comma of
 * commodity_chart.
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

/**
 * BasAdapter这个有时候就相当于抽象类提供好了很多方法,可以直接使用
 * 其实只需要重写getCount getItem getItemId getView方法就可以了
 */

public class tehuiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Outer list holds product groups; this adapter reads only the group at index 1.
     */
    private List<List<ShouyeImgListlist>>data;
    private LayoutInflater mInflater = null;

    public tehuiAdapter(List<List<ShouyeImgListlist>> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<List<ShouyeImgListlist>> data){
        this.data = data;
    }

    @Override
    public int getCount() {
        // Throws IndexOutOfBoundsException when data holds fewer than two groups.
        return data.get(1).size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(1).get(position);
    }

    @Override
    public long getItemId(int position) {
        // 这里的position参数其实是在getCount()方法中得到的i，所以这里返回position即可。
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row arrives as convertView; only a new row is inflated and looked up.
        if(convertView == null)
        {
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview, null);
            holder.baifenbaiimg = (ImageView)convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext=(TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.baifenbaitextprice=(TextView)convertView.findViewById(R.id.baifenbaitextprice);
            // The tag keeps the holder so a reused row skips findViewById.
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        // Each bind re-reads group 1 at position, so the group must not shrink between getCount
        // and getView.
        bingImage(holder.baifenbaiimg, data.get(1).get(position).commodity_chart);
        holder.baifenbaitext.setText(data.get(1).get(position).commodity_name );
        holder.baifenbaitextprice.setText(data.get(1).get(position).commodity_price);
        return convertView;
    }

    class ViewHolder {

        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
        public TextView baifenbaitextprice;
    }

    public void bingImage(ImageView imageView, String imageId) {
        // The limit of -1 keeps empty fields; strs[0] is the text before the first comma, e.g.
        // "a.jpg,b.jpg" gives "a.jpg", and a value with no comma is used whole.
        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        // xUtils loads the image from that URL and sets it on the view.
        x.image().bind(imageView, path);
    }
}
