/*
 * Drives a list of universities for editing a primary-selection scheme: rows for already selected
 * universities come first, then rows for search results that are not yet selected. Tapping a row's
 * header expands it, asks the listener to open the selection area, and shows enrolment rows
 * supplied later through setSpecialityList. The number button opens a dialog of free sort numbers
 * from "1" to "150". The done button then adds, replaces or removes the university in
 * universityProBeans, re-sorts that list by number and reports back through
 * OnSchemeSearchSchoolListener. The shared fields showPos, sortss, thisProBeans and specialityList
 * carry the expanded row's state between these click handlers and the next getView pass.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryeditscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.adapter.CustomListDialogAdapter;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row positions are split in two: positions below universityProBeans.size() map to selected
 * entries, and later positions map into universityBeans shifted by that size. getCount, getView
 * and the done handler all depend on this split.
 */
public class PrimarySchemeEditSchoolAdapter extends BaseAdapter {
    Context context;

    //position of the expanded item, -1 when none is expanded
    int showPos = -1;

    /**
     * Sort number of the expanded row when that row is a selected one, otherwise empty. It is
     * passed to getCharMuneList so that the row's own current number is still offered in the
     * dialog.
     */
    String sortss = "";
    /**
     * Filled by the constructor with "1" to "150". It serves both as the dialog's list of choices
     * and as the order used by universityProBeansSrot.
     */
    private String[] stringsChar = new String[150];
    private int childItemHeiht = 0;
    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();
    /**
     * Pro beans of the expanded selected row. Every expand or collapse tap resets this list, and
     * confirming stores it into the new HttpToLocalUniversityProBean.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();
    /**
     * Search results that are not selected, shown after all selected rows.
     */
    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();
    //enrolment rows shown under the expanded item
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList = new ArrayList<>();

    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    private int schemeType;

    /**
     * The loop writes index i - 1, so i = 1 gives stringsChar[0] = "1" and i = 150 gives
     * stringsChar[149] = "150", filling all 150 slots.
     */
    public PrimarySchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
        for (int i = 1; i < 151; i++) {
            stringsChar[i - 1] = i + "";
        }
    }

    /**
     * Filters against the universityProBeans held at call time, so setUniversityProBeans must run
     * first for already selected universities to be hidden. The list passed in is changed in place
     * and kept by reference. The expanded row and its enrolment rows are reset because the row
     * positions change.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        //drop null entries and universities that are already selected
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            if (universityBeans.get(i) == null) {
                universityBeans.remove(universityBeans.get(i));
            } else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && this.universityProBeans.size() > 0) {
                // The loop walks backwards so that removing index i never shifts an index still to
                // be visited.
                for (int j = 0; j < this.universityProBeans.size(); j++) {
                    // A result counts as already selected only when its name, batch and subject
                    // type all match a selected entry. break is needed because index i no longer
                    // holds the same bean after the removal.
                    if (universityBeans.get(i).getUniversityName().equals(this.universityProBeans.get(j).getData().getUniversityName())
                            && universityBeans.get(i).getBatchNum().equals(this.universityProBeans.get(j).getData().getBatchNum())
                            && universityBeans.get(i).getSubjectType().equals(this.universityProBeans.get(j).getData().getSubjectType())) {
                        universityBeans.remove(universityBeans.get(i));
                        break;
                    }
                }
            }
        }
        this.universityBeans = universityBeans;
        specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list object and does not reset showPos. The done handler later mutates this
     * list and then replaces it with a newly sorted one.
     */
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    /**
     * After any confirm this returns the list built by universityProBeansSrot, not the list that
     * was passed to setUniversityProBeans.
     */
    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    /**
     * These rows are drawn only under the row at showPos. Any expand or collapse tap clears them
     * again.
     */
    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null or empty list adds nothing. For example, 2 selected plus 5 results gives 7 rows.
        int count = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            count += universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            //selected universities are listed before the unselected ones
            count += universityProBeans.size();
        }
        return count;
    }

    /**
     * Collapses the expanded row without touching either list.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return universityProBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current order and change after
        // re-sorting.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse their holder. For that reason every branch below sets both the shown
        // and hidden states, so a row never keeps values from its previous position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_edit, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches replace this placeholder. For example, with 2 selected entries, position 3
        // reads universityBeans.get(1).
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
        if (universityBean.getUniversityCode() != null) {
            // The code is appended to a fixed label. A null code shows the label alone.
            holder.zhuan_ye_daima_tv.setText("\u9662\u6821/\u4e13\u4e1a\u4ee3\u7801\uff1a" + universityBean.getUniversityCode());
        } else {
            holder.zhuan_ye_daima_tv.setText("\u9662\u6821/\u4e13\u4e1a\u4ee3\u7801\uff1a");
        }
        // Subject type and batch labels are hidden entirely when empty, rather than shown blank.
        if (!TextUtils.isEmpty(universityBean.getSubjectType())) {
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(universityBean.getSubjectType());
        } else {
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(universityBean.getBatchNum())) {
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(universityBean.getBatchNum());
        } else {
            holder.batchTv.setVisibility(View.GONE);
        }

        // A missing plan number, minimum score or ranking shows its label followed by the "- -"
        // placeholder.
        if (TextUtils.isEmpty(universityBean.getPlanNum())) {
            holder.university_plan_num.setText("\u8ba1\u5212\u6570\uff1a- -");
        } else {
            holder.university_plan_num.setText("\u8ba1\u5212\u6570\uff1a" + universityBean.getPlanNum());
        }

        if (TextUtils.isEmpty(universityBean.getMinScore())) {
            holder.university_low_num.setText("\u6700\u4f4e\u63d0\u6863\u5206\uff1a- -");
        } else {
            holder.university_low_num.setText("\u6700\u4f4e\u63d0\u6863\u5206\uff1a" + universityBean.getMinScore());
        }

        if (TextUtils.isEmpty(universityBean.getMinRanking())) {
            holder.university_wei_num.setText("\u4f4d\u6b21\uff1a- -");
        } else {
            holder.university_wei_num.setText("\u4f4d\u6b21\uff1a" + universityBean.getMinRanking());
        }

        // Effectively final copies let the anonymous listeners below capture the bean. The
        // listeners are set again on every bind, so a recycled view always acts on its current
        // position.
        GetUniversityBean.DataBean finalUniversityBean = universityBean;
        // The long press passes an empty string as the batch argument. Unlike the name click, it
        // still works for disabled selections.
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                // Returning true consumes the long press, so the name's click listener does not
                // also run when the press is released.
                return true;
            }
        });
        ViewHolder finalHolder = holder;
        //pick a sort number from the numbers not yet taken
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a number only changes the button text. Nothing is stored until
                // settingDoneBtn is pressed.
                CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("\u521d\u9009\u5e8f\u53f7\u9009\u62e9");
                // Numbers used by other selections are left out. sortss keeps the number of the
                // currently expanded row available.
                customListDialog.setListText(getCharMuneList(universityProBeans, sortss), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int position, String string) {
                        // One fixed label clears the button text, the other only closes the
                        // dialog, and any other choice is a number that is written onto the
                        // button.
                        switch (string) {
                            case "\u4e0d\u9009\u62e9":
                                finalHolder.volunteerSettingBtn.setText("");
                                break;
                            case "\u53d6\u6d88":
                                customListDialog.dismiss();
                                break;
                            default:
                                finalHolder.volunteerSettingBtn.setText(string);
                                break;
                        }
                        customListDialog.dismiss();
                    }
                });
            }
        });

        //expand or collapse the item's details
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are cleared on every tap, so a newly expanded row shows no enrolment
                // rows until setSpecialityList supplies them.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                // Tapping the expanded row collapses it. Tapping any other row expands it instead,
                // so at most one row is open at a time.
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    // Unselected rows have no sort yet, so sortss is empty and every number taken
                    // by a selection is excluded. For example, with selections "1" and "3",
                    // expanding the "3" row keeps "3" on offer.
                    sortss = position < universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                    // Passes the row's and the inner layout's heights as measured at the moment of
                    // the tap.
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(), finalHolder.usiversityLayout.getHeight(), finalUniversityBean);
                }
                notifyDataSetChanged();
            }
        });


        // Each badge appears when its marker text occurs anywhere in the characteristic string. A
        // null string hides all three badges.
        if (universityBean.getUniversityCharacteristic() != null) {
            String s = universityBean.getUniversityCharacteristic();
            if (s.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (s.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
            if (s.contains("\u7814")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            holder.is_yan_tv.setVisibility(View.GONE);
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
        }

        boolean universityDisable = false;
        // Selected rows show a status label, the stored city and the stored sort number. A
        // disabled selection locks the number button, hides the done button and makes the name
        // click do nothing. Unselected rows get an empty button with both controls enabled.
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.school_address_tv.setText(universityProBeans.get(position).getData().getCityName());
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            if (universityProBeans.get(position).isDisable()) {
                holder.volunteerSettingBtn.setEnabled(false);
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.usiversitySelectTv.setText("\u5df2\u5931\u6548");
                universityDisable = true;
            } else {
                holder.volunteerSettingBtn.setEnabled(true);
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("\u5df2\u9009\u62e9");
            }

        } else {
            holder.school_address_tv.setText(universityBean.getCityName());
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.volunteerSettingBtn.setEnabled(true);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
        }

        boolean finalUniversityDisable = universityDisable;
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only disabled selections return early here. The long-press handler above has no
                // such check.
                if (finalUniversityDisable) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });


        // The expanded row rebuilds son_parent_ll on every bind. removeAllViews stops enrolment
        // rows from piling up when the same view is bound again.
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            holder.son_parent_ll.removeAllViews();

            if (position < universityProBeans.size()) {
                // Reloads the stored sort and pro beans, so confirming again without changes keeps
                // them.
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                thisProBeans = universityProBeans.get(position).getProBeans();
            }

            for (int i = 0; i < specialityList.size(); i++) {
                // Each enrolment row is inflated without a parent, and its size is given by
                // addView below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_edit_item, null);
                GetUniversityEnrolmentInfoBean.DataBean specialityBean = specialityList.get(i);
                if (specialityBean != null) {
                    TextView yearsTv = view.findViewById(R.id.years_tv);
                    TextView planNumTv = view.findViewById(R.id.planNum_tv);
                    TextView minScoreTv = view.findViewById(R.id.minScore_tv);
                    TextView minRankingTv = view.findViewById(R.id.minRanking_tv);
                    TextView minDifferenceTv = view.findViewById(R.id.minDifference_tv);

                    // A fixed character is stripped from the years text. An empty value leaves the
                    // layout's default text.
                    if (!TextUtils.isEmpty(specialityBean.getYears())) {
                        String years = specialityBean.getYears();
                        if (years.contains("\u5e74")) {
                            years = years.replace("\u5e74", "");
                        }
                        yearsTv.setText(years);
                    }
                    if (!TextUtils.isEmpty(specialityBean.getPlanNum())) {
                        planNumTv.setText(specialityBean.getPlanNum());
                    } else {
                        planNumTv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(specialityBean.getMinScore())) {
                        minScoreTv.setText(specialityBean.getMinScore());
                    } else {
                        minScoreTv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(specialityBean.getMinRanking())) {
                        minRankingTv.setText(specialityBean.getMinRanking());
                    } else {
                        minRankingTv.setText("- -");
                    }

                    if (!TextUtils.isEmpty(specialityBean.getMinDifference())) {
                        minDifferenceTv.setText(specialityBean.getMinDifference());
                    } else {
                        minDifferenceTv.setText("- -");
                    }
                }
                // A row is added even for a null bean, showing the layout's default texts.
                holder.son_parent_ll.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        //confirm the chosen sort number for this university
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm logic, in order. An unselected row with no chosen number shows a toast
                // and stops. An empty number, or a fixed "unselected" label, removes the selection
                // at this position. Any other number adds a new entry or replaces existing ones.
                if (finalHolder.volunteerSettingBtn.getText() != null) {
                    if (View.GONE == finalHolder.usiversitySelectTv.getVisibility() && finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u521d\u9009\u5e8f\u53f7");
                        return;
                    }
                    finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                    if (finalHolder.volunteerSettingBtn.getText().toString().equals("\u672a\u9009\u4e2d") || finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        // Removing by index works because selected rows hold the positions below
                        // universityProBeans.size(). For example, position 1 removes the second
                        // selection.
                        universityProBeans.remove(position);
                        finalHolder.usiversitySelectTv.setVisibility(View.GONE);

                        thisProBeans = new ArrayList<>();
                        showPos = -1;
                    } else {
                        // Duplicates are found by the name, batch and subject type triple, the
                        // same key used in setUniversityBeans.
                        if (!getHasSelectUniversityPro(universityProBeans, finalUniversityBean.getUniversityName(), finalUniversityBean.getBatchNum(), finalUniversityBean.getSubjectType())) {
                            universityProBeans.add(new HttpToLocalUniversityProBean(true, position, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalUniversityBean, 0, 0, false, specialityList));
                        } else {
                            //replace the existing selection of this university
                            if (universityProBeans.size() > 0) {
                                // The loop walks backwards so that every matching entry can be
                                // removed without skipping the next one. A single new entry with
                                // the chosen number then takes their place.
                                for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                    if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean.getUniversityName())
                                            && universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean.getBatchNum())
                                            && universityProBeans.get(i).getData().getSubjectType().equals(finalUniversityBean.getSubjectType())) {
                                        universityProBeans.remove(universityProBeans.get(i));
                                    }
                                }
                            }
                            if (!finalHolder.volunteerSettingBtn.getText().toString().equals("\u672a\u9009\u4e2d") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                                universityProBeans.add(new HttpToLocalUniversityProBean(true, position, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalUniversityBean, 0, 0, false, specialityList));
                            }
                        }
                        showPos = -1;
                        // Removes the bean from the results so it is not listed twice once it
                        // appears in the selected section.
                        universityBeans.remove(finalUniversityBean);
                    }
                    // Re-sorting keeps selected rows in number order. done then reports whether
                    // any selection remains.
                    universityProBeans = universityProBeansSrot(universityProBeans);
                    schemeSearchSchoolListener.done(position, universityProBeans.size() > 0 ? true : false);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u521d\u9009\u5e8f\u53f7");
                }
            }
        });
        return convertView;
    }

    /**
     * Scans "1" to "150" in order and collects the matching entries for each number. This is 150 ×
     * n comparisons. Entries sharing a number keep their relative order, so sorts "3","1","3" come
     * out as the "1" entry followed by the first and then the second "3" entry.
     */
    private List<HttpToLocalUniversityProBean> universityProBeansSrot(List<HttpToLocalUniversityProBean> universityProBeans) {
        List<HttpToLocalUniversityProBean> universityProBeanList = new ArrayList<>();
        String[] stringsChar = this.stringsChar;
        //order by sort number; entries with a sort outside stringsChar are dropped
        for (int i = 0; i < stringsChar.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (stringsChar[i].equals(universityProBeans.get(j).getSort())) {
                    universityProBeanList.add(universityProBeans.get(j));
                }
            }
        }
        return universityProBeanList;
    }

    /**
     * Returns true as soon as one entry matches all three fields. A null or empty list returns
     * false.
     */
    private boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> universityProBeans, String universityName, String batch, String artsOrScience) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName)
                        && universityProBeans.get(i).getData().getBatchNum().equals(batch)
                        && universityProBeans.get(i).getData().getSubjectType().equals(artsOrScience)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The adapter calls this listener from its click handlers without a null check, so it must be
     * set before the user can tap any row.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once per inflated row. itemView is kept so its height can be read
     * when a row expands.
     */
    private class ViewHolder {
        View itemView;
        ImageView usiversityShowImg;
        TextView usiversitySelectTv;
        TextView universityNameTv;
        TextView universityCodeTv;
        TextView newStuEnrollmentTv;
        TextView artsorSciencesTv;
        TextView batchTv;
        TextView is985Tv;
        TextView is211Tv;
        LinearLayout universityInfoLayout;
        RelativeLayout usiversityLayout;
        TextView volunteerSettingTv;

        LinearLayout usiversityDetailsLayout;
        LinearLayout usiversityShowLayout;
        Button volunteerSettingBtn;

        Button settingDoneBtn;
        LinearLayout son_parent_ll;

        TextView zhuan_ye_daima_tv;

        TextView university_plan_num;
        TextView university_low_num;
        TextView university_wei_num;
        TextView school_address_tv;

        TextView is_yan_tv;

        ViewHolder(View itemView1) {
            itemView = itemView1;
            usiversityShowImg = itemView1.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = itemView1.findViewById(R.id.usiversity_select_tv);

            universityNameTv = itemView1.findViewById(R.id.university_name_tv);
            universityCodeTv = itemView1.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = itemView1.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = itemView1.findViewById(R.id.artsorSciencesTv);
            batchTv = itemView1.findViewById(R.id.batch_tv);
            is985Tv = itemView1.findViewById(R.id.is_985_tv);
            is211Tv = itemView1.findViewById(R.id.is_211_tv);

            universityInfoLayout = itemView1.findViewById(R.id.university_info_layout);
            usiversityLayout = itemView1.findViewById(R.id.usiversity_layout);
            volunteerSettingTv = itemView1.findViewById(R.id.volunteer_setting_tv);

            usiversityDetailsLayout = itemView1.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = itemView1.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = itemView1.findViewById(R.id.volunteer_setting_btn);
            settingDoneBtn = itemView1.findViewById(R.id.select_major_done_btn);
            son_parent_ll = itemView1.findViewById(R.id.son_parent_ll);

            zhuan_ye_daima_tv = itemView1.findViewById(R.id.zhuan_ye_daima_tv);

            university_plan_num = itemView1.findViewById(R.id.university_plan_num);
            university_low_num = itemView1.findViewById(R.id.university_low_num);
            university_wei_num = itemView1.findViewById(R.id.university_wei_num);
            school_address_tv = itemView1.findViewById(R.id.school_address_tv);
            is_yan_tv = itemView1.findViewById(R.id.is_yan_tv);
        }
    }


    /**
     * Returns the sort numbers not yet used by other selections; selectChar stays available.
     */
    private List<String> getCharMuneList(List<HttpToLocalUniversityProBean> shemeList, String selectChar) {
        // The copy is needed because Arrays.asList is fixed-size and backed by stringsChar.
        // Removing from it directly would fail, and writing to it would change the shared array.
        List<String> stringList = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < shemeList.size(); i++) {
            // Each used number is removed at most once per entry, and only when it is still in the
            // list and is not selectChar.
            if (stringList.contains(shemeList.get(i).getSort()) && !shemeList.get(i).getSort().equals(selectChar)) {
                stringList.remove(shemeList.get(i).getSort());
            }
        }
        return stringList;
    }

    /**
     * Builds a long-click handler that forwards the speciality bean and label. Returning false
     * leaves the press unconsumed, so a click listener on the same view can still fire.
     */
    private View.OnLongClickListener getOpenDeListener(int position, GetSpecialityBean.DataBean dataBean, String batchAndPro) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openSpecialitydetails(position, dataBean, batchAndPro);
                return false;
            }
        };
    }

    public interface OnSchemeSearchSchoolListener {
        /**
         * Called when a row is expanded. The two heights are pixel sizes measured at the time of
         * the tap.
         */
        void openSelectLayout(int currentPosition, int visibleHeight, int inVisibleHeight, GetUniversityBean.DataBean universityBean);

        /**
         * isSelect is true when at least one selection remains after the re-sort.
         */
        void done(int position, boolean isSelect);

        /**
         * Called on a name click, except for disabled selections.
         */
        void onSchoolDetails(int position, GetUniversityBean.DataBean universityBean);

        void openSpecialitydetails(int position, GetSpecialityBean.DataBean universityBean, String pro);

        /**
         * Called on a long press of the university name.
         */
        void openUniversitydetails(int position, String universityName, String batch);

    }
}
