/*
 * Shows one row per university entry in an Android list: entries already chosen come first from
 * universityProBeans, followed by search results from universityBeans, so each position is read by
 * checking it against the size of the chosen list. Tapping a row header makes that row the single
 * expanded one (showPos) and tells the listener; the expanded row then draws one detail line per
 * entry that setSpecialityList supplies. The done button adds or replaces a chosen entry at the
 * front and removes it from the results, and cancel removes a chosen entry; both report through
 * listener.done. A listener must be set before any of these handlers run, because each one calls
 * it directly.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.editscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SchemeEditSchoolAdapter extends BaseAdapter {
    Context context;
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded; only one row can be
     * open at a time.
     */
    int showPos = -1;
    String sortss = "";
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    private int schemeType;
    private int childItemHeiht = 0;

    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        // The incoming list is changed in place and then kept, so the caller and the adapter share
        // it; whatever CommonUtil.getList returns for it and the current chosen entries is dropped
        // before display. Positions change with new results, so the expanded row and its loaded
        // detail data are reset.
        universityBeans.removeAll(CommonUtil.getList(universityBeans, universityProBeans));
        this.universityBeans = universityBeans;
        specialityList=new ArrayList<>();
        showPos=-1;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference and does not reset showPos, so an expanded index can then
     * point at a different row.
     */
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();//集合中存放着当前存在的信息

    /**
     * Detail lines for the expanded row come only from this list, which header clicks and
     * setUniversityBeans clear; until it is set again the expanded area stays empty.
     */
    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    /**
     * Filled with the chosen sub-entries of the expanded chosen row while drawing, and cleared on
     * header clicks and deletes.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();

    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList = new ArrayList<>();

    public SchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType=schemeType;
    }

    @Override
    public int getCount() {

        // A null or empty list counts as zero, so 2 chosen entries plus 5 results give 7 rows.
        int size = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            size += universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            size += universityProBeans.size();
        }
        return size;
    }

    @Override
    public Object getItem(int i) {

        // Chosen entries occupy the low positions: with 2 chosen, position 3 maps to
        // universityBeans index 1.
        if (i >= universityProBeans.size()) {
            return universityBeans.get(i - universityProBeans.size());
        } else {
            return universityProBeans.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever either list changes.
        return i;
    }

    /**
     * Collapses any expanded row without clearing the loaded detail data.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view reuses its cached holder; every visible field is therefore set again
        // below so no data carries over from an earlier row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_edit,
                    parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The new object is always replaced by one of the two branches below.
        GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();
        if (position < universityProBeans.size()) {
            universityBean = universityProBeans.get(position).getData();
        } else {
            universityBean = universityBeans.get(position - universityProBeans.size());
        }
        if (universityBean.getUniversityName() != null) {
            holder.universityNameTv.setText(universityBean.getUniversityName());
        } else {
            holder.universityNameTv.setText("");
        }
        if (universityBean.getUniversityCharacteristic() != null) {
            String universityCharacteristic=universityBean.getUniversityCharacteristic();
            // Each tag depends on a substring test, so a characteristic text such as "985,211"
            // shows both the 985 and 211 tags.
            if (universityCharacteristic.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (universityCharacteristic.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
            if (universityCharacteristic.contains("研")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            holder.is_yan_tv.setVisibility(View.GONE);
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
        }
        // Effectively final copies so the anonymous click handlers can capture the holder and
        // entry for this position.
        ViewHolder finalHolder = holder;
        GetUniversityBean.DataBean finalUniversityBean = universityBean;
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on a header discards the loaded detail data, so even the row being
                // opened shows nothing until new data arrives through setSpecialityList.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                // Tapping the open row closes it; tapping another row moves the single expanded
                // slot there and passes the row's current measured height and type 1 to the
                // listener.
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(), 1, finalUniversityBean);
                }
                notifyDataSetChanged();
            }
        });
        // Records whether this chosen entry is marked disabled, for the name tap handlers below.
        boolean finalUniversityDisable = false;
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            // A disabled chosen entry loses its done button but keeps cancel, so it can still be
            // removed.
            if (universityProBeans.get(position).isDisable()){
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.usiversitySelectTv.setText("已失效");
                holder.cancelBtn.setVisibility(View.VISIBLE);
                finalUniversityDisable = true;
            }else {
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
                holder.cancelBtn.setVisibility(View.VISIBLE);
                finalUniversityDisable = false;
            }

        }else{
            // Result rows blank the volunteer button text, so addItemDate stores an empty string
            // for them.
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
            holder.cancelBtn.setVisibility(View.GONE);
        }
        holder.level_tv.setText(universityBean.getBatchNum());
        holder.subject_tv.setText(universityBean.getSubjectTypeName());
        holder.university_code_name.setText("段         位:");
        holder.universityCodeTv.setText(universityBean.getDivision());
        holder.speciality_name.setText(universityBean.getSpecialityName());
        holder.university_type.setText(universityBean.getUniversityType());

        GetUniversityBean.DataBean finalUniversityBean1 = universityBean;
        boolean finalUniversityDisable1 = finalUniversityDisable;
        // Taps on the name of a disabled entry are ignored.
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalUniversityDisable1){
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean1);
            }
        });
        GetUniversityBean.DataBean finalUniversityBean2 = universityBean;
        boolean finalUniversityDisable2 = finalUniversityDisable;
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!finalUniversityDisable2){
                    schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean2.getUniversityName(), "");
                }
                // An enabled row consumes the long press, so the click listener does not also run.
                return !finalUniversityDisable2;
            }
        });
        //是否展开院校
        if (position == showPos) {
            // The container is emptied first because a recycled holder would otherwise keep the
            // detail lines of an earlier bind and they would pile up.
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            holder.son_parent_ll.removeAllViews();
            if (position < universityProBeans.size()) {
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            // Every entry inflates one line; a null entry still adds a blank inflated line.
            for (int i = 0; i < specialityList.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, parent, false);
                GetUniversityEnrolmentInfoBean.DataBean proBean = specialityList.get(i);
                if (proBean != null) {

                    TextView yearsTv = itemView.findViewById(R.id.years);
                    TextView planNumTv = itemView.findViewById(R.id.planNum_tv);
                    TextView minScoreTv = itemView.findViewById(R.id.minScore_tv);
                    TextView minRankingTv = itemView.findViewById(R.id.minRanking_tv);
                    TextView minDifferenceTv = itemView.findViewById(R.id.minDifference_tv);
                    if (!TextUtils.isEmpty(proBean.getYears())) {
                        String years = proBean.getYears();
                        // Removes every 年 character from the year text; when the year is empty the
                        // line keeps the layout's default text instead of the "- -" placeholder
                        // used below.
                        if (years.contains("年")){
                            years = years.replace("年","");
                        }
                        yearsTv.setText(years);
                    }
                    // Null or empty values show the "- -" placeholder.
                    if (!TextUtils.isEmpty(proBean.getPlanNum())) {
                        planNumTv.setText(proBean.getPlanNum());
                    } else {
                        planNumTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(proBean.getUniversityMinScore())) {
                        minScoreTv.setText(proBean.getUniversityMinScore());
                    } else {
                        minScoreTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(proBean.getMinRanking())) {
                        minRankingTv.setText(proBean.getMinRanking());
                    } else {
                        minRankingTv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(proBean.getMinDifference())){
                        minDifferenceTv.setText(proBean.getMinDifference());
                    }else {
                        minDifferenceTv.setText("- -");
                    }
                }

                holder.son_parent_ll.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before adding, so with exactly 80 chosen entries one more is
                // still accepted, giving 81; only at 81 or more is the toast shown.
                if (universityProBeans.size()>80){
                    ToastUtil.show("院校已超过最大限制");
                    return;
                }
                boolean universityShowLayoutVis = false;
                finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                // When the helper finds no matching chosen entry, a new one is added; otherwise
                // editItemDate replaces the match.
                if (!CommonUtil.getHasSelectUniversityPro(universityProBeans, finalUniversityBean)) {

                    addItemDate(position, finalUniversityBean, finalHolder);
                } else {
                    editItemDate(position, finalUniversityBean, finalHolder);
                }
                // The row collapses and the entry is removed from the results by equality; since
                // the chosen list grew at the front, later positions shift by one.
                showPos = -1;
                universityBeans.remove(finalUniversityBean);
                if (universityProBeans.size() > 0) {
                    universityShowLayoutVis = true;
                }
                // The listener learns whether at least one chosen entry remains.
                schemeSearchSchoolListener.done(position, universityShowLayoutVis);

                notifyDataSetChanged();
            }
        });
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is visible only on chosen rows, so this position indexes
                // universityProBeans directly.
                deleteItemDate(position, finalHolder);
            }
        });
        return view;
    }

    /**
     * Stores the entry with the detail data currently loaded and the volunteer button text;
     * inserting at index 0 puts the newest choice at the top.
     */
    private void addItemDate(int position, GetUniversityBean.DataBean universityBean, ViewHolder holder) {
        HttpToLocalUniversityProBean proBean = new HttpToLocalUniversityProBean(position, false, universityBean, holder.volunteerSettingBtn.getText().toString(), specialityList);
        universityProBeans.add(0, proBean);
    }

    /**
     * Removes every chosen entry that matches this one, then inserts a fresh entry at the front,
     * as addItemDate does.
     */
    private void editItemDate(int position, GetUniversityBean.DataBean universityBean, ViewHolder holder) {
        if (universityProBeans.size() > 0) {
            // Walking from the end keeps the remaining indexes valid as matches are removed.
            for (int i = universityProBeans.size() - 1; i >= 0; i--) {

                // A match needs equal university name, speciality name, batch and subject type;
                // the stored entry's values must be non-null, since equals is called on them.
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityBean.getUniversityName()) && universityProBeans.get(i).getData().getSpecialityName().equals(universityBean.getSpecialityName()) && universityProBeans.get(i).getData().getBatchNum().equals(universityBean.getBatchNum()) && universityProBeans.get(i).getData().getSubjectType().equals(universityBean.getSubjectType())) {
                    String remark1 = universityProBeans.get(i).getData().getRemark();
                    String remark2 = universityBean.getRemark();
                    // Null and empty remarks are treated as equal, so an entry with a null remark
                    // matches one with "".
                    if (TextUtils.isEmpty(remark1)) {
                        remark1 = "";
                    }
                    if (TextUtils.isEmpty(remark2)) {
                        remark2 = "";
                    }
                    if (remark1.equals(remark2)) {
                        universityProBeans.remove(universityProBeans.get(i));
                    }
                }
            }
        }
        HttpToLocalUniversityProBean proBean = new HttpToLocalUniversityProBean(position, false, universityBean, holder.volunteerSettingBtn.getText().toString(), specialityList);
        universityProBeans.add(0, proBean);

    }

    /**
     * Removing by position shifts later chosen entries and the results up by one, so the expanded
     * state and sub-entry data are reset before the refresh.
     */
    private void deleteItemDate(int position, ViewHolder holder) {
        universityProBeans.remove(position);
        holder.usiversitySelectTv.setVisibility(View.GONE);
        thisProBeans = new ArrayList<>();
        showPos = -1;
        boolean universityShowLayoutVis = false;
        if (universityProBeans.size() > 0) {
            universityShowLayoutVis = true;
        }
        schemeSearchSchoolListener.done(position, universityShowLayoutVis);
        notifyDataSetChanged();
    }

    /**
     * Caches the view lookups for one row layout; it is stored as the row's tag so recycled rows
     * skip the findViewById calls.
     */
    private class ViewHolder {
        View itemView;
        TextView universityNameTv, universityCodeTv;

        LinearLayout usiversityShowLayout;
        TextView usiversitySelectTv;
        ImageView usiversityShowImg;
        LinearLayout usiversityDetailsLayout;
        Button volunteerSettingBtn, settingDoneBtn;
        LinearLayout son_parent_ll;
        TextView level_tv, subject_tv, batch_tv, volunteerSettingTv, planNum_tv;
        TextView speciality_name_tv, minScore_tv, minRanking_tv, ke_lei_tv;

        TextView speciality_name;
        LinearLayout btn_ll;
        Button cancelBtn;
        TextView university_type;
        TextView university_code_name;
        TextView is211Tv;
        TextView is985Tv;
        TextView is_yan_tv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            universityNameTv = itemView.findViewById(R.id.university_name_tv);
            usiversityShowLayout = itemView.findViewById(R.id.usiversity_show_layout);
            usiversitySelectTv = itemView.findViewById(R.id.usiversity_select_tv);
            usiversityShowImg = itemView.findViewById(R.id.usiversity_show_img);
            usiversityDetailsLayout = itemView.findViewById(R.id.usiversity_show_details_layout);

            volunteerSettingTv = itemView.findViewById(R.id.volunteer_setting_tv);
            volunteerSettingBtn = itemView.findViewById(R.id.volunteer_setting_btn);
            speciality_name_tv = itemView.findViewById(R.id.speciality_name_tv);
            planNum_tv = itemView.findViewById(R.id.planNum_tv);
            minScore_tv = itemView.findViewById(R.id.minScore_tv);
            minRanking_tv = itemView.findViewById(R.id.minRanking_tv);
            ke_lei_tv = itemView.findViewById(R.id.ke_lei_tv);
            batch_tv = itemView.findViewById(R.id.batch_tv);
            settingDoneBtn = itemView.findViewById(R.id.select_major_done_btn);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);

            level_tv = itemView.findViewById(R.id.level_tv);
            subject_tv = itemView.findViewById(R.id.subject_tv);
            btn_ll = itemView.findViewById(R.id.btn_ll);
            cancelBtn = itemView.findViewById(R.id.cancel_btn);
            speciality_name = itemView.findViewById(R.id.speciality_name);

            universityCodeTv = itemView.findViewById(R.id.university_code);
            university_code_name = itemView.findViewById(R.id.university_code_name);
            university_type = itemView.findViewById(R.id.university_type);
            is985Tv = itemView.findViewById(R.id.is_985_tv);
            is211Tv = itemView.findViewById(R.id.is_211_tv);
            is_yan_tv = itemView.findViewById(R.id.is_yan_tv);
        }
    }

    /**
     * Callbacks the adapter uses to hand row actions to its host.
     */
    public interface OnSchemeSearchSchoolListener {

        /**
         * Called when a row is expanded, with the row's measured height and, in every call shown
         * here, type 1.
         */
        void openSelectLayout(int pos, int itemHeight, int type, GetUniversityBean.DataBean universityBean);

        /**
         * Called on a long press of an enabled row's name, with an empty string as the last
         * argument.
         */
        void openUniversitydetails(int pos, String universityName, String remake);

        /**
         * Reached only through the listener built by getOpenDeListener.
         */
        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean details, String remake);

        void onSchoolDetails(int pos, GetUniversityBean.DataBean university);

        /**
         * Called after a done or cancel action; bol is true when at least one chosen entry
         * remains.
         */
        void done(int pos, boolean bol);
    }

    /**
     * Refreshes so that rows drawn from now on hand their actions to the new listener.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    /**
     * Returns false after calling the listener, so the long press is not consumed and the view's
     * click handling can still run.
     */
    private View.OnLongClickListener getOpenDeListener(int pos, GetSpecialityBean.DataBean details, String remake) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, details, remake);
                return false;
            }
        };
    }


}
