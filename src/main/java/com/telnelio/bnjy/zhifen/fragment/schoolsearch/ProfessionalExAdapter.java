/*
 * Shows a list of group names in which at most one row, showPos, is expanded into a nested list of
 * specialities. Tapping a collapsed row marks it as expanded and reports it through
 * OnProExListener. The newly expanded row is drawn only at the next notifyDataSetChanged, as in
 * setSpecialityFromUniversityData. Tapping a nested entry opens MoreSpecialtyDetailActivity with
 * that speciality's details.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyDetailActivity;
import com.telnelio.bnjy.zhifen.bean.SpecialityFromUniversityBean;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import java.util.List;

class ProfessionalExAdapter extends BaseAdapter {
    /**
     * Position of the expanded row, or -1 when every row is collapsed.
     */
    private int showPos = -1;
    private List<String> datas;
    private Context context;
    private SpecialityFromUniversityAdapter specialityFromUniversityAdapter;
    /**
     * A single speciality list shared by whichever row is expanded; the nested click handler
     * indexes into it.
     */
    private List<SpecialityFromUniversityBean.DataBean> specialityFromUniversityData;

    public ProfessionalExAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSpecialityFromUniversityData(List<SpecialityFromUniversityBean.DataBean> specialityFromUniversityData) {
        this.specialityFromUniversityData = specialityFromUniversityData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the group name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_professional, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.contextTv.setText(datas.get(position));

        // The listener is set again on each bind so that it captures this row's current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing redraws at once, but expanding does not. Example: with row 2 open,
                // tapping row 2 sets showPos to -1 and hides its list; tapping row 4 instead sets
                // showPos to 4 and calls the listener with 4 and row 4's name.
                if (showPos == position) {
                    /*如果当前位置已经被展开，再次点击会折叠*/
                    showPos = -1;
                    notifyDataSetChanged();
                } else {
                    /*否则展开当前position，并折叠之前已经展开的位置*/
                    showPos = position;
                    // The listener is called directly, so it must be set before any row can be
                    // clicked.
                    onProExListener.OnItemClick(position, datas.get(position));
                }
            }
        });

        if (showPos == position) {
            viewHolder.contextTv.setTextColor(0xffff0000);
            viewHolder.imageView.setImageResource(R.drawable.down_red);
            viewHolder.listView.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind of the expanded row, so it shows the
            // current specialityFromUniversityData.
            specialityFromUniversityAdapter = new SpecialityFromUniversityAdapter(context, specialityFromUniversityData);
            viewHolder.listView.setAdapter(specialityFromUniversityAdapter);
        } else {
            // Collapsed rows reset the color, the arrow and the list's visibility, because a
            // recycled row may have been expanded before.
            viewHolder.contextTv.setTextColor(0xff000000);
            viewHolder.imageView.setImageResource(R.drawable.right);
            viewHolder.listView.setVisibility(View.GONE);
        }

        viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, MoreSpecialtyDetailActivity.class);
                // This inner position is the nested list's position, which indexes
                // specialityFromUniversityData, the list the nested adapter was built from.
                intent.putExtra("course", specialityFromUniversityData.get(position).getCourse());
                intent.putExtra("unscramble", specialityFromUniversityData.get(position).getUnscramble());
                intent.putExtra("prospects", specialityFromUniversityData.get(position).getProspects());
                intent.putExtra("threeName", specialityFromUniversityData.get(position).getSpecialityName());
                intent.putExtra("intentType", "Professional");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public void setOnProExListener(OnProExListener onProExListener) {
        this.onProExListener = onProExListener;
        notifyDataSetChanged();
    }

    private OnProExListener onProExListener;

    public interface OnProExListener {
        void OnItemClick(int childGroupPos, String context);
    }

    private class ViewHolder {
        View itemView;
        TextView contextTv;
        ImageView imageView;
        NoScrollListView listView;

        ViewHolder(View view) {
            itemView = view;
            imageView = itemView.findViewById(R.id.imageView);
            contextTv = itemView.findViewById(R.id.content_tv);
            listView = itemView.findViewById(R.id.listView);
        }
    }
}
