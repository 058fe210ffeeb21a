/*
 * Binds each specialty entry of a loaded report to one list row, reusing inflated rows through a
 * ViewHolder stored in the row's tag. Each row fills eight text fields. Six of them open a
 * ScrollViewDialog.Builder dialog with a fixed title and that field's full text when tapped.
 * SpecialtyRecommendActivity supplies the list once through the constructor, and the adapter never
 * changes it afterwards.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.CPBean;
import com.telnelio.bnjy.zhifen.view.ScrollViewDialog;

import java.util.List;

/**
 * 专业推荐报告适配器
 */
public class SpecialtyRecommendAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept exactly as passed to the constructor; it must be non-null because getCount calls size
     * on it directly.
     */
    private List<CPBean.DataBean> datas;

    public SpecialtyRecommendAdapter(Context context, List<CPBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry object itself, while getItemId uses only the position.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {//创建新的view对象,并创建相应的ViewHolder进行绑定
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spcialty_recommend, parent, false);
            // The eight TextViews are looked up once per inflated row, and recycled rows read the
            // holder back from the tag instead.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {//取出对应的holder进行重新赋值
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each bind, because a recycled row still shows the texts of
        // the entry it held before.
        viewHolder.tuijianleibie.setText(datas.get(position).getProfessionalBrand());
        viewHolder.zhuanyemingcheng.setText(datas.get(position).getSpecialityName());
        viewHolder.zhuanyedaima.setText(datas.get(position).getSpecialityCode());
        viewHolder.zhuanyegaikuang.setText(datas.get(position).getSpecialityProfile());
        viewHolder.zhuanyehexinkecheng.setText(datas.get(position).getSpecialityCurriculum());
        viewHolder.jiuyezhuangkuang.setText(datas.get(position).getEmploymentProfile());
        viewHolder.zhuanjiapingyu.setText(datas.get(position).getExpertReviews());
        viewHolder.beizhu.setText(datas.get(position).getRemake());

        // Listeners are replaced on each bind so a recycled row's click uses its current position.
        // The text is read from datas at tap time, not at bind time. tuijianleibie and
        // zhuanyedaima get no listener.
        viewHolder.zhuanyemingcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dialog has a fixed title for its field, and its body is the same value
                // shown in the row.
                new ScrollViewDialog.Builder(context)
                        .createDialog("专业名称", datas.get(position).getSpecialityName())
                        .show();
            }
        });
        viewHolder.zhuanyegaikuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ScrollViewDialog.Builder(context)
                        .createDialog("专业概况详细信息", datas.get(position).getSpecialityProfile())
                        .show();
            }
        });
        viewHolder.zhuanyehexinkecheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ScrollViewDialog.Builder(context)
                        .createDialog("专业核心课程设置详细信息", datas.get(position).getSpecialityCurriculum())
                        .show();
            }
        });
        viewHolder.jiuyezhuangkuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ScrollViewDialog.Builder(context)
                        .createDialog("就业状况详细信息", datas.get(position).getEmploymentProfile())
                        .show();
            }
        });
        viewHolder.zhuanjiapingyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ScrollViewDialog.Builder(context)
                        .createDialog("专家评语详细信息", datas.get(position).getExpertReviews())
                        .show();
            }
        });
        viewHolder.beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ScrollViewDialog.Builder(context)
                        .createDialog("备注详细信息", datas.get(position).getRemake())
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's TextViews. Each id must exist in item_spcialty_recommend, otherwise
     * findViewById returns null and the setText calls in getView throw.
     */
    private class ViewHolder {
        private TextView tuijianleibie, zhuanyemingcheng, zhuanyedaima, zhuanyegaikuang, zhuanyehexinkecheng, jiuyezhuangkuang,
                zhuanjiapingyu, beizhu;

        public ViewHolder(View convertView) {
            tuijianleibie = (TextView) convertView.findViewById(R.id.tuijianleibie);
            zhuanyemingcheng = (TextView) convertView.findViewById(R.id.zhuanyemingcheng);
            zhuanyedaima = (TextView) convertView.findViewById(R.id.zhuanyedaima);
            zhuanyegaikuang = (TextView) convertView.findViewById(R.id.zhuanyegaikuang);
            zhuanyehexinkecheng = (TextView) convertView.findViewById(R.id.zhuanyehexinkecheng);
            jiuyezhuangkuang = (TextView) convertView.findViewById(R.id.jiuyezhuangkuang);
            zhuanjiapingyu = (TextView) convertView.findViewById(R.id.zhuanjiapingyu);
            beizhu = (TextView) convertView.findViewById(R.id.beizhu);
        }
    }
}
