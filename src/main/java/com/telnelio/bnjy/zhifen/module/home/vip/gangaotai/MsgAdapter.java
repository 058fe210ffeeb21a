/*
 * Binds a list of messages to a ListView. setDatas stores the list and triggers a redraw, and
 * getCount reports zero until a list is set. getView reuses each row's inflated views through a
 * ViewHolder kept in the row's tag, then fills in the sender label, date and message body for the
 * item at that position.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GangAoTaiMsgBean;

import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private Context context;
    private List<GangAoTaiMsgBean.DataBean> datas;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as given, so the caller's later edits to that list show
     * on the next redraw.
     */
    public void setDatas(List<GangAoTaiMsgBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows before data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas == null ? null : datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The parent is passed with attachToRoot false so the row gets the parent's layout
            // params but the ListView still attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gangaotai_message, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.messageContentTv.setText(datas.get(i).getMsgInfo());
        String teacherName = datas.get(i).getTeacherName();
        String studentName = datas.get(i).getStudentName();
        // Null or empty names become "", so the label never shows the text "null" that string
        // concatenation would produce.
        teacherName = TextUtils.isEmpty(datas.get(i).getTeacherName()) ? "" : teacherName;
        studentName = TextUtils.isEmpty(datas.get(i).getStudentName()) ? "" : studentName;
        // A message type of 0 gives the teacher label with the teacher name in parentheses; any
        // other number gives the student label, e.g. type 1 with student name "S" shows "学生(S):".
        holder.messageSenderTv.setText(Integer.valueOf(datas.get(i).getMsgType()) == 0 ? "老师(" + teacherName + "):" : "学生(" + studentName + "):");
        holder.messageDateTv.setText(datas.get(i).getUpdateDate());
        return convertView;
    }


    /**
     * Looks up the three TextViews once per inflated row so that recycled rows skip findViewById.
     */
    private class ViewHolder {

        View itemView;
        TextView messageSenderTv, messageDateTv, messageContentTv;


        ViewHolder(View itemView) {
            this.itemView = itemView;
            messageSenderTv = itemView.findViewById(R.id.message_sender_tv);
            messageDateTv = itemView.findViewById(R.id.message_date_tv);
            messageContentTv = itemView.findViewById(R.id.message_content_tv);
        }
    }

}
