/*
 * Fills a list with the commodities held in the third inner list (index 2) of a nested
 * ShouyeImgListlist list. getCount, getItem and getView all read data.get(2), so the outer list
 * must hold at least three lists, both at construction and after setData. Each row is inflated
 * once, and its image and two text views are cached in a ViewHolder tag; every getView refills
 * them from the item at that position. bingImage turns the item's commodity_chart into an image
 * URL.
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

public class ershiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater = null;
    private List<List<ShouyeImgListlist>> data;

    public ershiAdapter(List<List<ShouyeImgListlist>> data, Context context){
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference. Rows change once the caller has the list redraw, for example
     * through notifyDataSetChanged.
     */
    public void setData(List<List<ShouyeImgListlist>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.get(2).size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(2).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // children are looked up once. Recycled rows get the same holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistview, null);
            holder.baifenbaiimg = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext = (TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.baifenbaitextprice = (TextView) convertView.findViewById(R.id.baifenbaitextprice);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        bingImage(holder.baifenbaiimg,data.get(2).get(position).commodity_chart);
        holder.baifenbaitext.setText(data.get(2).get(position).commodity_name);
        holder.baifenbaitextprice.setText(data.get(2).get(position).commodity_price);

        return convertView;
    }
    /**
     * 提取图片路径
     */
    public void bingImage(ImageView imageView,String imageId){
        // With limit -1, trailing empty parts are kept, but only strs[0] is used. "a.jpg,b.jpg"
        // gives "a.jpg", and a value with no comma is used whole. A null imageId throws
        // NullPointerException here.
        String [] strs=imageId.split(",", -1);
        String path= UrlIp.ip+"image/carousel_figure/"+strs[0];
        x.image().bind(imageView, path);
    }
    class ViewHolder{
        public ImageView baifenbaiimg;
        public TextView baifenbaitext;
        public TextView baifenbaitextprice;
    }
}
