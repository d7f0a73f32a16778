/*
 * Feeds a list view with the products in group index 7 of a list of product groups, one row per
 * product showing its first image, name and price. getCount, getItem and getView all read
 * data.get(7), so the outer list must hold at least eight groups when rows are requested. setData
 * swaps the reference only, and redrawing needs notifyDataSetChanged. bingImage builds each image
 * URL from the first comma-separated field of commodity_chart.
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

public class ybwAdapter extends BaseAdapter {
    private Context context;
    /**
     * Outer list holds product groups; this adapter uses index 7.
     */
    private List<List<ShouyeImgListlist>>data;
    private LayoutInflater mInflater = null;

    public ybwAdapter(List<List<ShouyeImgListlist>> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<List<ShouyeImgListlist>> data){
        this.data = data;
    }

    @Override
    public int getCount() {

        // Throws IndexOutOfBoundsException when data holds fewer than eight groups.
        return data.get(7).size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(7).get(position);
    }

    @Override
    public long getItemId(int position) {
        // 这里的position参数其实是在getCount()方法中得到的i，所以这里返回position即可。
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when the list offers no view to recycle.
        if(convertView == null)
        {
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview, null);
            holder.baifenbaiimg = (ImageView)convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext=(TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.baifenbaitextprice=(TextView)convertView.findViewById(R.id.baifenbaitextprice);
            // Keeping the holder in the tag lets reused rows skip findViewById.
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        // Position indexes group 7, which must not shrink between getCount and getView.
        bingImage(holder.baifenbaiimg, data.get(7).get(position).commodity_chart);
        holder.baifenbaitext.setText(data.get(7).get(position).commodity_name );
        holder.baifenbaitextprice.setText(data.get(7).get(position).commodity_price);
        return convertView;
    }

    class ViewHolder {

        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
        public TextView baifenbaitextprice;
    }

    public void bingImage(ImageView imageView, String imageId) {
        // strs[0] is the text before the first comma, e.g. "p1.jpg,p2.jpg" gives "p1.jpg"; a value
        // with no comma is used whole.
        String[] strs = imageId.split(",", -1);
        String path = UrlIp.ip + "image/carousel_figure/" + strs[0];
        // xUtils loads the image at that URL into the view.
        x.image().bind(imageView, path);
    }
}
