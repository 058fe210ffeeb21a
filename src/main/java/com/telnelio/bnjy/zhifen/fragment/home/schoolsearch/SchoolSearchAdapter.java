/*
 * Feeds a ListView with university search results: setDatas swaps in a list and redraws, and
 * getView fills one row per entry with the university name, the city and up to three badges. Each
 * row view is inflated once, and its child views are cached in a ViewHolder stored as the view's
 * tag, so later binds only read the tag.
 */
package com.telnelio.bnjy.zhifen.fragment.home.schoolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityNameBean;

import java.util.List;

public class SchoolSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setDatas is first called; getCount then reports zero rows.
     */
    private List<GetUniversityNameBean.DataBean> datas;

    public SchoolSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, then asks the ListView to redraw every visible
     * row.
     */
    public void setDatas(List<GetUniversityNameBean.DataBean> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas==null?null:datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot and not a university, and changes meaning
        // after setDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle; the new row gets its ViewHolder as
        // its tag so the else branch can reuse it.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_search,parent,false);
            viewHolder= new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.school_name_tv.setText(datas.get(position).getUniversityName());
        viewHolder.cityName.setText(datas.get(position).getCityName());
        // Each badge is set to VISIBLE or GONE on every bind, because a recycled row keeps the
        // visibility left by the entry it showed before. Badges match by substring: a
        // characteristic of "985,211" shows the 985 and 211 badges and hides the 研 one.
        if (datas.get(position).getUniversityCharacteristic()!=null) {
            if (datas.get(position).getUniversityCharacteristic().contains("985")) {
                viewHolder.sign_985_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sign_985_tv.setVisibility(View.GONE);
            }

            if (datas.get(position).getUniversityCharacteristic().contains("211")) {
                viewHolder.sign_211_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sign_211_tv.setVisibility(View.GONE);
            }

            if (datas.get(position).getUniversityCharacteristic().contains("研")) {
                viewHolder.sign_yan_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sign_yan_tv.setVisibility(View.GONE);
            }
        }else {
            viewHolder.sign_985_tv.setVisibility(View.GONE);
            viewHolder.sign_211_tv.setVisibility(View.GONE);
            viewHolder.sign_yan_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder{
        View itemView;
        TextView school_name_tv;
        TextView sign_985_tv;
        TextView sign_211_tv;
        TextView sign_yan_tv;
        TextView cityName;

        ViewHolder(View view){
            itemView = view;
            school_name_tv=itemView.findViewById(R.id.school_name_tv);
            sign_985_tv=itemView.findViewById(R.id.sign_985_tv);
            sign_211_tv=itemView.findViewById(R.id.sign_211_tv);
            sign_yan_tv=itemView.findViewById(R.id.sign_yan_tv);
            cityName=itemView.findViewById(R.id.cityName);
        }
    }
}
