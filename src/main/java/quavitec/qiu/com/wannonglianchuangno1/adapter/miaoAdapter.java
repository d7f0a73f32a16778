/*
 * Feeds a list from the first inner list (index 0) of a nested ShouyeImgListlist list, using the
 * fragmentshouyelistviewmiao layout. getCount, getItem and getView all read data.get(0), so the
 * outer list must be non-empty. Rows cache an image and two text views in a ViewHolder tag, but
 * getView only binds the image, built from the first comma-separated part of commodity_chart. The
 * text views keep whatever the layout gives them.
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

public class miaoAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mInflater = null;
    private List<List<ShouyeImgListlist>> data;

    public miaoAdapter(List<List<ShouyeImgListlist>> data, Context context){
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the reference only; the list view must be told to redraw.
     */
    public void setData(List<List<ShouyeImgListlist>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.get(0).size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(0).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and their views cached; recycled rows reuse the holder from their
        // tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragmentshouyelistviewmiao, null);
            holder.baifenbaiimg = (ImageView) convertView.findViewById(R.id.baifenbaiimg);
            holder.baifenbaitext = (TextView) convertView.findViewById(R.id.baifenbaitext);
            holder.baifenbaitextprice = (TextView) convertView.findViewById(R.id.baifenbaitextprice);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

       bingImage(holder.baifenbaiimg,data.get(0).get(position).commodity_chart);

        return convertView;
    }
    /**
     * 提取图片路径
     */
    public void bingImage(ImageView imageView,String imageId){
        // Only strs[0] is used: "m1.jpg,m2.jpg" binds UrlIp.ip + "image/carousel_figure/m1.jpg". A
        // value without a comma is taken whole.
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
