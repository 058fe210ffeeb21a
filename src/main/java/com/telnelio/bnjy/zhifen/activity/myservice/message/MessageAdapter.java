/*
 * Adapts the message list to item_message rows for a ListView. setDatas keeps the caller's list
 * object itself and refreshes the view. getCount reports 0 until a list is set, so getView, which
 * reads datas without a null check, runs only once data exists. Rows reuse their inflated views
 * through a ViewHolder stored in the view's tag.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<GetMessageInfoBean.DataBean> datas;

    public MessageAdapter(Context context){
        this.context = context;
    }

    public void setDatas(List<GetMessageInfoBean.DataBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas == null ? null : datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            // Inflating against viewGroup with attachToRoot false gives the row the parent's
            // layout params without adding it to the parent here.
            view = LayoutInflater.from(context).inflate(R.layout.item_message,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.messageContentTv.setText(datas.get(i).getMsgInfo());
        // msgType 0 gets one sender label, and every other value gets the other one.
        holder.messageSenderTv.setText(datas.get(i).getMsgType() == 0 ? "老师：" : "学生：");
        holder.messageDateTv.setText(datas.get(i).getUpdateDate());
        return view;
    }

    private class ViewHolder{
        View itemView;
        TextView messageSenderTv;
        TextView messageDateTv;
        TextView messageContentTv;

        ViewHolder(View view){
            this.itemView = view;
            messageSenderTv = itemView.findViewById(R.id.message_sender_tv);
            messageDateTv = itemView.findViewById(R.id.message_date_tv);
            messageContentTv = itemView.findViewById(R.id.message_content_tv);
        }
    }
}
