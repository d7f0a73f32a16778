/*
 * Shows transaction history in rebate_item rows, with the date, a gained or spent label, and the
 * points amount followed by "积分". The list is fixed at construction, since this adapter has no
 * setData. Rows are recycled through a ViewHolder stored in the row's tag.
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
import quavitec.qiu.com.wannonglianchuangno1.model.Transaction;

/**
 * 积分记录
 */
public class Rebate2Adapter extends BaseAdapter {
    private List<Transaction> data = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater = null;

    public Rebate2Adapter(List<Transaction> data, Context context) {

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rebate_item, null);
            holder.tv_redate_time = (TextView) convertView.findViewById(R.id.tv_redate_time);
            holder.tv_redate_caozuo = (TextView) convertView.findViewById(R.id.tv_redate_caozuo);
            holder.tv_redate_money = (TextView) convertView.findViewById(R.id.tv_redate_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_redate_time.setText(data.get(position).getDate_time());
       // Only payment == 1 reads as gained. Any other value, including 0 or an unexpected code,
       // falls through to the spent label.
       if (data.get(position).getPayment() == 1) {
            holder.tv_redate_caozuo.setText("您获得了");
        } else {
            holder.tv_redate_caozuo.setText("您消费了");
        }
        // String concatenation builds the amount text. An integral of 50 shows as "50积分".
        holder.tv_redate_money.setText(data.get(position).getIntegral() + "积分");
        return convertView;
    }

    class ViewHolder {
        public TextView tv_redate_time;
        public TextView tv_redate_caozuo;
        public TextView tv_redate_money;

    }
}
