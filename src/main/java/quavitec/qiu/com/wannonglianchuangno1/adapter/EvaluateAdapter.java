/*
 * Binds evaluation rows to a list. Each row shows the evaluator's nickname, the time, the text
 * and, when present, the replies joined one per line. setData swaps the backing list, getCount and
 * getItem read it, and getView reuses inflated rows through a ViewHolder kept in the row's tag.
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
import quavitec.qiu.com.wannonglianchuangno1.model.EvaluateModel;
import quavitec.qiu.com.wannonglianchuangno1.model.ReplyModel;

/**
 * 商品评论
 */
public class EvaluateAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private List<EvaluateModel> data = new ArrayList<>();
    private LayoutInflater mInflater = null;

    public EvaluateAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list by reference, not a copy. It must not be null, because getCount calls
     * size() on it.
     */
    public void setData(List<EvaluateModel> data) {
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
        ViewHolder holder;
        // Inflates the row and looks up the four views only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.evaluate_item, null);
            holder.tv_evaluate_name = (TextView) convertView.findViewById(R.id.tv_evaluate_name);
            holder.tv_evaluate_time = (TextView) convertView.findViewById(R.id.tv_evaluate_time);
            holder.tv_evaluate_content = (TextView) convertView.findViewById(R.id.tv_evaluate_content);
            holder.tv_evaluate_reply = (TextView) convertView.findViewById(R.id.tv_evaluate_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluateModel evaluate = data.get(position);
        holder.tv_evaluate_name.setText(evaluate.getUserInfo().nickName);
        holder.tv_evaluate_time.setText(evaluate.getDate_time());
        holder.tv_evaluate_content.setText(evaluate.getEvaluate_content());
        // 回复内容，每条一行；没有回复时不显示
        StringBuilder reply = new StringBuilder();
        if (evaluate.getReply() != null) {
            for (ReplyModel r : evaluate.getReply()) {
                // The separator goes only before the second and later replies: replies a and b
                // give 回复：a, a line break, then 回复：b.
                reply.append(reply.length() > 0 ? "\n" : "").append("回复：").append(r.getReply_content());
            }
        }
        holder.tv_evaluate_reply.setText(reply);
        // Visibility is set both ways because a recycled row may have been hidden while it showed
        // an earlier evaluation without replies.
        holder.tv_evaluate_reply.setVisibility(reply.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        public TextView tv_evaluate_name;
        public TextView tv_evaluate_time;
        public TextView tv_evaluate_content;
        public TextView tv_evaluate_reply;
    }
}
