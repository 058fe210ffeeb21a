/*
 * Backs a list of university and speciality rows for editing a volunteer scheme, with rows already
 * selected first and the remaining candidates after them. Each row can expand to show per-year
 * enrolment figures. Choosing a candidate removes it from the candidate list and inserts a new
 * selection at the front of the selected list; choosing an already selected entry replaces its
 * matching entry at the front. The open row is held in one position, so at most one row is
 * expanded at a time. Opening a row clears the figures and asks the listener to load them, and
 * they are drawn when setSpecialityList stores them. Every change ends with notifyDataSetChanged,
 * and the listener must be set before any row is tapped.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryeditscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

class PrimarySchemeEditSchoolAdapter extends BaseAdapter {
    /**
     * A flat row position across both lists, not an index into either one; -1 means no row is
     * expanded. With 2 selected entries, showPos 3 is the second candidate.
     */
    int showPos = -1;            //用于控制哪个item显示专业
    String sortss = "";
    private int childItemHeiht = 0;
    Context context;                 //上下文对象
    /**
     * Stored by reference from setUniversityProBeans, so the adds and removals made here also
     * change the caller's list. New entries go to index 0, so the newest selection is listed
     * first.
     */
    private List<HttpToLocalUniversityProBean> universityProBeans;//已选的学校
    /**
     * Shown after the selected entries; a bean is removed from here when its row's done button
     * succeeds.
     */
    private List<GetUniversityBean.DataBean> universityBeans;//院校列表
    /**
     * Figures for the expanded row only. Toggling a row or replacing the candidates swaps in a new
     * empty list, and setSpecialityList fills it.
     */
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;//专业列表
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    private int schemeType;

    public PrimarySchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        this.universityBeans = new ArrayList<>();
        this.universityProBeans = new ArrayList<>();
        this.specialityList = new ArrayList<>();
        this.schemeType = schemeType;
    }

    /**
     * Removes, in place, the entries CommonUtil.getList returns for the caller's list and the
     * current selections, then keeps that same list. Any open row is collapsed and its figures
     * dropped, since positions now point at different rows.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        universityBeans.removeAll(CommonUtil.getList(universityBeans, universityProBeans));
        this.universityBeans = universityBeans;
        specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }


    /**
     * Keeps the given list itself; the add, edit and delete paths below then change that list
     * directly.
     */
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;

        notifyDataSetChanged();
    }
    public List<HttpToLocalUniversityProBean> getUniversityProBeans(){
        return universityProBeans;
    }

    /**
     * The figures are drawn under whichever row showPos names at the refresh this triggers; if no
     * row is open they are kept but not shown.
     */
    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    public void setVolunteerArr(int arr) {
    }

    @Override
    public int getCount() {
        // Null or empty lists add nothing. Example: 2 selected entries and 5 candidates give 7
        // rows.
        int i = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            i += universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            i += universityProBeans.size();
        }

        return i;
    }

    /**
     * Collapses the open row. specialityList is left as it is, but the next row toggle replaces it
     * anyway.
     */
    public void closeAll(){
        showPos = -1;
        notifyDataSetChanged();
    }
    @Override
    public Object getItem(int position) {
        return universityProBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag. Every view state below is set on both
        // branches of each condition, so nothing carries over from the row the view showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_edit, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();

        // 已选院校排在前面，其后是院校列表
        if (position < universityProBeans.size()) {
            universityBean = universityProBeans.get(position).getData();
        } else {
            // Candidates follow the selections: with 2 selected entries, position 3 reads
            // universityBeans index 1.
            universityBean = universityBeans.get(position - universityProBeans.size());
        }
        if (universityBean.getUniversityName() != null) {
            holder.universityNameTv.setText(universityBean.getUniversityName());
        } else {
            holder.universityNameTv.setText("");
        }
        holder.level_tv.setText(universityBean.getBatchNum());
        holder.subject_tv.setText(universityBean.getSubjectType());
        holder.universityCodeTv.setText(universityBean.getUniversityCode() + "/" + universityBean.getSpecialityCode());
        holder.speciality_name.setText(universityBean.getSpecialityName());
        holder.university_type.setText(universityBean.getUniversityType());
        // All three branches hide the intention row, whatever schemeType holds.
        if (schemeType == 2) {
            holder.intentionSettingLayout.setVisibility(View.GONE);
        } else if (schemeType == 1) {
            holder.intentionSettingLayout.setVisibility(View.GONE);
        } else {
            holder.intentionSettingLayout.setVisibility(View.GONE);
        }


        // holder is assigned in two branches, so it is not effectively final; the anonymous
        // listeners below need this final copy.
        final ViewHolder capturedHolder = holder;
        // Only flips the checkbox. Its state is read when the row is added or edited, not stored
        // here.
        holder.intentionSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (capturedHolder.intentionSettingCheckbox.isChecked()) {
                    capturedHolder.intentionSettingCheckbox.setChecked(false);
                } else {
                    capturedHolder.intentionSettingCheckbox.setChecked(true);
                }
            }
        });

        // Final alias for the listeners. For a selected row it is that entry's data; otherwise it
        // is the candidate bean.
        final GetUniversityBean.DataBean universityBeans = universityBean;
        // Tapping the open row closes it. Tapping any other row opens that row and closes the
        // previous one, since there is only one showPos. The figures are cleared first, so the old
        // row's data is never drawn under the new row before fresh data arrives.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    // The heights are read at tap time from the view now showing this row.
                    schemeSearchSchoolListener.openSelectLayout(position, capturedHolder.itemView.getHeight(),
                            capturedHolder.usiversityLayout.getHeight(), universityBeans);
                }
                notifyDataSetChanged();

            }
        });

        // Each badge is a plain substring test, so a value containing both "985" and "211" shows
        // both badges.
        if (universityBean.getUniversityCharacteristic() != null) {
            String universityCharacteristic = universityBean.getUniversityCharacteristic();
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
        // True only for a selected entry marked disabled; it stops the name tap and long-press
        // handlers below from calling the listener.
        boolean temp = false;
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            // isIntention 0 means ticked; addItemDate and editItemDate write the same mapping
            // back.
            if (universityProBeans.get(position).isIntention() == 0) {
                holder.intentionSettingCheckbox.setChecked(true);
            } else {
                holder.intentionSettingCheckbox.setChecked(false);
            }
            if (universityProBeans.get(position).isDisable()) {
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.usiversitySelectTv.setText("已失效");
                holder.cancelBtn.setVisibility(View.GONE);
                temp = true;
            } else {
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
                holder.cancelBtn.setVisibility(View.GONE);
                temp = false;
            }

        } else {
            // Candidate rows untick the checkbox, so a recycled view does not carry a selected
            // entry's choice into a new selection.
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
            holder.cancelBtn.setVisibility(View.GONE);
            holder.intentionSettingCheckbox.setChecked(false);
        }




        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);

            // The figure rows are rebuilt each time the open row is bound, so the container is
            // emptied first to avoid duplicates.
            holder.son_parent_ll.removeAllViews();
            for (int i = 0; i < specialityList.size(); i++) {
                // Inflated with the list as parent for layout parameters but not attached to it;
                // addView below puts it into the container.
                View view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, parent, false);
                GetUniversityEnrolmentInfoBean.DataBean dataBean = specialityList.get(i);
                // A null entry still adds a figure row, left with the layout's default text.
                if (dataBean != null) {
                    TextView years = (TextView) view.findViewById(R.id.years);
                    TextView planNum_tv = (TextView) view.findViewById(R.id.planNum_tv);
                    TextView minScore_tv = (TextView) view.findViewById(R.id.minScore_tv);
                    TextView minRanking_tv = (TextView) view.findViewById(R.id.minRanking_tv);
                    TextView minDifference_tv = (TextView) view.findViewById(R.id.minDifference_tv);

                    // An empty year leaves the layout's default text, and a year containing 年 is
                    // shown with that character removed.
                    if (!TextUtils.isEmpty(dataBean.getYears())) {
                        if (dataBean.getYears().contains("年")) {
                            years.setText(dataBean.getYears().replace("年", ""));
                        } else {
                            years.setText(dataBean.getYears());
                        }
                    }

                    // Each empty figure shows the "- -" placeholder instead of blank text.
                    if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                        planNum_tv.setText(dataBean.getPlanNum());
                    } else {
                        planNum_tv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(dataBean.getUniversityMinScore())) {
                        minScore_tv.setText(dataBean.getUniversityMinScore());
                    } else {
                        minScore_tv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                        minRanking_tv.setText(dataBean.getMinRanking());
                    } else {
                        minRanking_tv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                        minDifference_tv.setText(dataBean.getMinDifference());
                    } else {
                        minDifference_tv.setText("- -");
                    }


                }

                // The two ints are width and height: -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                holder.son_parent_ll.addView(view, -1, -2);
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }

        // Final copy of temp, so the listeners below can capture it.
        final boolean disable = temp;
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled entry ignores the tap, so onSchoolDetails is never called for it.
                if (disable) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, universityBeans);
            }
        });
        // An enabled row consumes the long press, so the click listener does not also run on
        // release.
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!disable) {
                    schemeSearchSchoolListener.openUniversitydetails(position, universityBeans.getUniversityName(), "");
                }
                return !disable;
            }
        });
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is greater than 150, so a list of exactly 150 still accepts one more
                // and reaches 151; only from 151 on is a selection refused with the toast.
                if (universityProBeans.size() > 150) {
                    ToastUtil.show("院校已超过最大限制");
                } else {
                    capturedHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                    // CommonUtil.getHasSelectUniversityPro chooses between a plain insert and
                    // replacing a matching selection.
                    if (!CommonUtil.getHasSelectUniversityPro(universityProBeans, universityBeans)) {
                        addItemDate(position, universityBeans, capturedHolder);
                    } else {
                        editItemDate(position, universityBeans, capturedHolder);
                    }
                    showPos = -1;
                    // Removes the bean from the candidates by equality. If the bean is not among
                    // the candidates, nothing is removed.
                    PrimarySchemeEditSchoolAdapter.this.universityBeans.remove(universityBeans);
                    // The second argument tells the listener whether any selections remain after
                    // this change.
                    schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItemDate(position, capturedHolder);
            }
        });
        return convertView;
    }

    /**
     * Builds the selection from the row's bean, the volunteer button text and the current figure
     * list, and inserts it first. Intention is 0 when the checkbox is ticked and 1 otherwise. Only
     * this path marks the bean as selected.
     */
    private void addItemDate(int position, GetUniversityBean.DataBean dataBean, ViewHolder holder) {
        HttpToLocalUniversityProBean universityProBean = new HttpToLocalUniversityProBean
                (position, false, dataBean, holder.volunteerSettingBtn.getText().toString(),
                        specialityList);
        universityProBean.setIntention(holder.intentionSettingCheckbox.isChecked() ? 0 : 1);
        universityProBeans.add(0, universityProBean);
        dataBean.setSelect(true);
    }

    private void editItemDate(int position, GetUniversityBean.DataBean dataBean, ViewHolder holder) {
        if (universityProBeans.size()>0){
            // 删除与当前院校专业相同的已选项，再重新添加到最前
            for (int i = universityProBeans.size()-1; i >= 0; i--) {
                if(universityProBeans.get(i).getData().getUniversityName().equals(dataBean.getUniversityName())
                        && universityProBeans.get(i).getData().getSpecialityName().equals(dataBean.getSpecialityName())
                        &&universityProBeans.get(i).getData().getBatchNum().equals(dataBean.getBatchNum())
                        &&universityProBeans.get(i).getData().getSubjectType().equals(dataBean.getSubjectType())){
                    // Null and empty remarks both count as "", so they match each other. An entry
                    // whose remark differs is kept even if the other four fields match.
                    String remark = universityProBeans.get(i).getData().getRemark();
                    String remark2 = dataBean.getRemark();
                    if (TextUtils.isEmpty(remark)){
                        remark="";
                    }
                    if (TextUtils.isEmpty(remark2)){
                        remark2 = "";
                    }
                    if (remark.equals(remark2)){
                        universityProBeans.remove(universityProBeans.get(i));
                    }
                }
            }

        }
        // Inserted at the front, just as addItemDate does, but the bean's selected flag is left
        // unchanged.
        HttpToLocalUniversityProBean universityProBean = new HttpToLocalUniversityProBean
                (position, false, dataBean, holder.volunteerSettingBtn.getText().toString(),
                        specialityList);
        universityProBean.setIntention(holder.intentionSettingCheckbox.isChecked() ? 0 : 1);
        universityProBeans.add(0, universityProBean);
    }

    /**
     * position is a flat row position. It equals the selection index only for rows in the selected
     * part, which comes first.
     */
    private void deleteItemDate(int position, ViewHolder holder) {
        universityProBeans.remove(position);
        holder.usiversitySelectTv.setVisibility(View.GONE);
        showPos = -1;
        // Collapses any open row and reports to the listener whether selections remain, as the
        // done button does.
        schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
        notifyDataSetChanged();
    }

    /**
     * Refreshes so the rows are bound again now that their tap handlers have a listener to call.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    private View.OnLongClickListener getOpenDeListener(int pos, final GetSpecialityBean.DataBean details, 
                                                  final String remake) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openSpecialitydetails(pos,details,remake);
                return false;
            }
        };
    }

    /**
     * Called from getView's tap handlers without a null check, so an implementation must be set
     * before any row is tapped.
     */
    public interface OnSchemeSearchSchoolListener {
        void onSchoolDetails(int pos, GetUniversityBean.DataBean universityData);

        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean universityData, String remark);

        void openUniversitydetails(int pos, String universityName, String remark);

        /**
         * Receives the tapped row's full height and its top section's height, both measured at tap
         * time.
         */
        void openSelectLayout(int pos, int contentHeiht, int topLayoutHeiht,
                              GetUniversityBean.DataBean universityBeans);

        /**
         * isShowEditBtn is true when at least one selection remains after the add or delete.
         */
        void done(int pos, boolean isShowEditBtn);
    }

    /**
     * Looked up once per inflated row and reused through the view tag. itemView is kept so the
     * expand tap can read the row's height.
     */
    private class ViewHolder {
        private View itemView;
        private TextView ke_lei;
        private TextView pi_ci;
        private ImageView usiversityShowImg;
        private TextView usiversitySelectTv;
        private TextView universityNameTv;
        private TextView universityCodeTv;
        private TextView newStuEnrollmentTv;
        private TextView artsorSciencesTv;
        private TextView is985Tv;
        private TextView is211Tv;
        private TextView is_yan_tv;
        private LinearLayout universityInfoLayout;
        private RelativeLayout usiversityLayout;
        private LinearLayout usiversityDetailsLayout;
        private LinearLayout usiversityShowLayout;
        private Button volunteerSettingBtn;
        private Button settingDoneBtn;
        private LinearLayout son_parent_ll;
        private TextView level_tv;
        private TextView subject_tv;
        private LinearLayout btn_ll;
        private Button cancelBtn;
        private TextView speciality_name;
        private TextView university_type;
        private CheckBox intentionSettingCheckbox;
        private LinearLayout intentionSettingLayout;

        ViewHolder(View v) {
            itemView = v;
            ke_lei=(TextView) v.findViewById(R.id.ke_lei);
            pi_ci=(TextView) v.findViewById(R.id.pi_ci);
            usiversityShowImg = (ImageView) v.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = (TextView) v.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) v.findViewById(R.id.university_name_tv);
            universityCodeTv = (TextView) v.findViewById(R.id.university_code);
            newStuEnrollmentTv = (TextView) v.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = (TextView) v.findViewById(R.id.artsorSciencesTv);
            is985Tv = (TextView) v.findViewById(R.id.is_985_tv);
            is211Tv = (TextView) v.findViewById(R.id.is_211_tv);
            is_yan_tv = (TextView) v.findViewById(R.id.is_yan_tv);
            universityInfoLayout = (LinearLayout) v.findViewById(R.id.university_info_layout);
            usiversityLayout = (RelativeLayout) v.findViewById(R.id.usiversity_layout);
            usiversityDetailsLayout = (LinearLayout) v.findViewById
                    (R.id.usiversity_show_details_layout);
            usiversityShowLayout = (LinearLayout) v.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = (Button) v.findViewById(R.id.volunteer_setting_btn);
            settingDoneBtn = (Button) v.findViewById(R.id.select_major_done_btn);
            son_parent_ll = (LinearLayout) v.findViewById(R.id.son_parent_ll);
            level_tv = (TextView) v.findViewById(R.id.level_tv);
            subject_tv = (TextView) v.findViewById(R.id.subject_tv);
            btn_ll = (LinearLayout) v.findViewById(R.id.btn_ll);
            cancelBtn = (Button) v.findViewById(R.id.cancel_btn);
            speciality_name = (TextView) v.findViewById(R.id.speciality_name);
            university_type = (TextView) v.findViewById(R.id.university_type);
            intentionSettingCheckbox = (CheckBox) v.findViewById(R.id.intention_setting_checkbox);
            intentionSettingLayout = (LinearLayout) v.findViewById(R.id.intention_setting_layout);
        }
    }
}
