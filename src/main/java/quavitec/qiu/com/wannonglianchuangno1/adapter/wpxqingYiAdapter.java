/*
 * Shows a gallery of server images named in one comma-separated string, one Fresco
 * SimpleDraweeView per cell, each loaded from the carousel_figure folder under UrlIp.ip. setData
 * must run before the view asks for rows, since getCount and getItem read imgPaths, which stays
 * null until then. Each cell is forced square with a height cap taken from the view's width. Two
 * helpers sit beside the adapter: bingImage binds one file name through xUtils, and returnBitMap
 * downloads and decodes a bitmap on the calling thread.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.x;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.UrlIp.UrlIp;

/**
 * BasAdapter这个有时候就相当于抽象类提供好了很多方法,可以直接使用
 * 其实只需要重写getCount getItem getItemId getView方法就可以了
 */

public class wpxqingYiAdapter extends BaseAdapter {
    private Context context;
    /**
     * File names from the last setData call; null until the first call.
     */
    private String [] imgPaths;
    private LayoutInflater mInflater = null;

    public wpxqingYiAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(String data){
        // Without a limit, split drops trailing empty fields, so "a.jpg,b.jpg," gives two entries.
        this.imgPaths = data.split(",");
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not been called yet.
        return imgPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return imgPaths[position];
    }

    @Override
    public long getItemId(int position) {
        // 这里的position参数其实是在getCount()方法中得到的i，所以这里返回position即可。
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when there is no recycled view to reuse.
        if(convertView == null)
        {
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.wpxqingitem, null);
            holder.wpImage = (SimpleDraweeView)convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        // Each entry is a bare file name appended to the server's image folder.
        String path = UrlIp.ip + "image/carousel_figure/" + imgPaths[position];
        Uri uri = Uri.parse(path);
        // getWidth is 0 until the view has been laid out, so this cap uses the width from the
        // view's last layout pass.
        holder.wpImage.setMaxHeight(holder.wpImage.getWidth() * 2);

        holder.wpImage.setImageURI(uri);
        // An aspect ratio of 1 makes the drawee as tall as it is wide.
        holder.wpImage.setAspectRatio(1);

        return convertView;
    }


    class ViewHolder {

        public SimpleDraweeView wpImage;
    }

    public void bingImage(ImageView imageView, String imageId) {
        // The whole imageId is used as the file name; it is not split on commas here.
        String path = UrlIp.ip + "image/carousel_figure/" + imageId;
        x.image().bind(imageView, path);
    }

    public Bitmap returnBitMap(String url) {
        // This blocks the calling thread while reading. Any exception is printed and null is
        // returned; the stream and the connection are closed either way.
        Bitmap bitmap = null;
        URL mURL = null;
        HttpURLConnection conn = null;
        try {
            mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();

            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return bitmap;
    }
}
