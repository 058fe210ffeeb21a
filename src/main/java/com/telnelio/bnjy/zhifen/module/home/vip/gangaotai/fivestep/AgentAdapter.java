/*
 * Lists agent records in one of two modes chosen by step. With step 0 it shows
 * registration-certificate names and no status; with any other step it shows enrollment-notice
 * names with a colored state label. Tapping a row opens the file according to the extension of its
 * name. In step 0, a record in state "1" first has its state updated on the server and opens only
 * after that request succeeds. Data arrives through setDataList, which also redraws the list.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AgentListBean;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;

import java.util.List;

public class AgentAdapter extends BaseAdapter {

    private Context context;
    private List<AgentListBean.DataBean> dataList;
    /**
     * 0 selects certificate mode. Every other value selects notice mode, both when binding rows
     * and when opening them.
     */
    private int step;


    public AgentAdapter(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    /**
     * Replaces the list reference and asks the list view to redraw. Passing null shows an empty
     * list.
     */
    public void setDataList(List<AgentListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes dataList is set and that position is in range.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder{
        public ViewHolder(View view) {
            this.view = view;
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            status = view.findViewById(R.id.status);

        }

        View view;
        TextView name;
        TextView  time;
        TextView  status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root of item_agent gets no layout params from the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agent, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AgentListBean.DataBean model =  dataList.get(position);
        setView(viewHolder, model);
        return convertView;
    }

    private void setView(ViewHolder holder,final AgentListBean.DataBean model){

        // The listener is rebuilt on each bind so that a recycled row opens the record it
        // currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 0) {
                    // Certificate mode always passes isJump as false.
                    final String finalTitle = model.getRegistrationCertificateName();
                    // State "1" triggers the server update, and the row opens only from its
                    // success callback. If the request fails, nothing opens.
                    if (model.getState().equals("1")) {
                        changeState(model.getUuid(), new StringCallBack() {
                            @Override
                            public void callBack(String string) {
                                handleName(false, finalTitle,model);
                            }
                        });
                    } else {
                        handleName(false, finalTitle,model);
                    }
                } else {
                    // In notice mode, isJump is true only for state "0". That is the same state
                    // that gets the gray label here and shows the agree and refuse buttons in
                    // AgentDetailActivity.
                    boolean isJump = model.getState().equals("0") ;
                    String enrollmentNoticeName = model.getEnrollmentNoticeName();
                    handleName(isJump, enrollmentNoticeName,model);
                }
            }
        });
        if (step == 0) {
            holder.status.setVisibility(View.GONE);
            holder.name.setText(model.getRegistrationCertificateName());
        } else {
            holder.status.setVisibility(View.VISIBLE);

            // States "1", "2" and "0" each get their own label and color. Any other state leaves
            // the text and color that a recycled view already carried.
            if (model.getState().equals("1")) {
                holder.status.setText("已同意");
                holder.status.setTextColor(context.getResources().getColor(R.color.reporting));
            } else if (model.getState().equals("2")){
                holder.status.setText("已拒绝");
                holder.status.setTextColor(context.getResources().getColor(R.color.colorRed));
            }else if (model.getState().equals("0")) {
                holder.status.setText("待确认");
                holder.status.setTextColor(context.getResources().getColor(R.color.colorTextGray));
            }
            holder.name.setText(model.getEnrollmentNoticeName());
        }
        holder.time.setText(model.getUploadTime());

    }


    /**
     * Picks a viewer from the text after the last dot, compared case-insensitively. For example,
     * "scan.PDF" gives "pdf" and opens the PDF viewer with the record's URL and uuid, while
     * "photo.JPG" or a .png name opens AgentDetailActivity with step and the bean. A name with no
     * dot, a name whose only dot is at index 0 such as ".pdf", or any other extension opens
     * nothing.
     */
    private void handleName(boolean isJump, String title, AgentListBean.DataBean model) {

        int separatorIndex = title.lastIndexOf(".");
        if (separatorIndex > 0) {
            String ext = title.substring(separatorIndex + 1, title.length());
            if (ext.toLowerCase().equals("pdf")) {
                CommonViewHandlerUtils.gotoPdf(context, 7, model.getUrl(), model.getUuid(), isJump,title,true);
            }else if (ext.toLowerCase().equals("jpg")) {
                // The bean travels as an intent extra, and AgentDetailActivity reads it back with
                // getSerializableExtra.
                context.startActivity(new Intent(context, AgentDetailActivity.class).putExtra("step", step).putExtra("bean",model));
            }else if (ext.toLowerCase().equals("png")) {
                context.startActivity(new Intent(context, AgentDetailActivity.class).putExtra("step", step).putExtra("bean",model));
            }
        }

    }

    /**
     * Posts the state update for this uuid. The callback runs only on success; on error nothing is
     * called, so the caller does not go on.
     */
    private void changeState(String uuid, final StringCallBack callBack) {

        HttpUtils.postHttp(ReaderApi.getInstance().updateWsbmState(uuid), context, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean model) {
                callBack.callBack("");
            }

            @Override
            public void error(Throwable throwable) {
            }
        }, false);

    }

}
