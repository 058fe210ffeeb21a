/*
 * Backs the invitation ListView. setDataList swaps in the server list and triggers a redraw.
 * getView inflates a row view, or reuses one through a ViewHolder kept in the view tag. setView
 * maps each invitation's state string to a label and a color. Tapping a row opens
 * InterviewDetailActivity with that invitation and a step flag derived from its state.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.InterviewListBean;

import java.util.List;

public class InterviewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until the first setDataList call, and getCount reports zero while it is null.
     */
    private List<InterviewListBean.DataBean> dataList;

    public InterviewAdapter(Context context){
        this.context = context;
    }

    public void setDataList(List<InterviewListBean.DataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id follows the position rather than the
        // invitation across reloads.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
        // happen only once per inflated row.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_interview, null,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        InterviewListBean.DataBean model = dataList.get(i);
        setView(viewHolder,model);
        return view;
    }

    private void setView(ViewHolder viewHolder ,final InterviewListBean.DataBean model){
        viewHolder.name.setText(model.getTrainingContent());
        // States "0" to "3" map to declined, accepted, in progress and expired. Any other value
        // leaves the text and color from whatever row this view showed last.
        if(model.getInvitationState().equals("0")) {
            viewHolder.status.setText("已拒绝");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }else if(model.getInvitationState().equals("1")){
            viewHolder.status.setText("已同意");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.colorRed));
        }else if(model.getInvitationState().equals("2")){
            viewHolder.status.setText("进行中");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.reporting));
        }else if(model.getInvitationState().equals("3")){
            viewHolder.status.setText("已过期");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.colorTextGray));
        }
        viewHolder.time.setText(model.getSendTime());
        // The listener is replaced on each bind, so a recycled row opens the invitation now bound
        // to it.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(model);
            }
        });
    }

    private void gotoDetail(InterviewListBean.DataBean bean){
        // Step stays 0 only for state "2" (in progress), and every other state becomes 1. For
        // example, an accepted "1" invitation opens with step 1, which the detail screen uses to
        // hide its accept and decline buttons.
        int step = 0;
        if(!bean.getInvitationState().equals("2")){
            step = 1;
        }
        context.startActivity(new Intent(context,InterviewDetailActivity.class)
        .putExtra("step",step)
        .putExtra("bean",bean));
    }

    private class ViewHolder {
        View view;
        TextView name;
        TextView status;
        TextView time;

        public ViewHolder(View view) {
            this.view = view;
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
