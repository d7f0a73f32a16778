/*
 * Binds share records to a list, one row per record showing the commodity name, the sharer's
 * nickname and the time. The list is passed once in the constructor and read by reference in
 * getCount, getItem and getView. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag.
 */
package quavitec.qiu.com.wannonglianchuangno1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quavitec.qiu.com.wannonglianchuangno1.R;
import quavitec.qiu.com.wannonglianchuangno1.model.Share_records;

/**
 * 分享记录
 */
public class ShareAdapter extends BaseAdapter {
    private List<Share_records> data = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater = null;

    /**
     * The list must not be null, since getCount reads its size.
     */
    public ShareAdapter(List<Share_records> data, Context context) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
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
        // Row ids are positions, so a given record's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled convertView already carries its holder in its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.share_item, null);
            holder.tv_share_name = (TextView) convertView.findViewById(R.id.tv_share_name);
            holder.tv_share_nickname = (TextView) convertView.findViewById(R.id.tv_share_nickname);
            holder.tv_share_time = (TextView) convertView.findViewById(R.id.tv_share_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_share_name.setText(data.get(position).getCommodity_name());
        holder.tv_share_nickname.setText(data.get(position).getNickName());
        holder.tv_share_time.setText(data.get(position).getDate_time());
        return convertView;
    }

    class ViewHolder {
        public TextView tv_share_name;
        public TextView tv_share_nickname;
        public TextView tv_share_time;
    }
}
