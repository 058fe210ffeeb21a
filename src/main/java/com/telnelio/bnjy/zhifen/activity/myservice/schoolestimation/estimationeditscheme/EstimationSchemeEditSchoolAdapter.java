/*
 * Backs a list for editing an estimation scheme. Rows for universities already chosen
 * (universityProBeans, each with a sort value and its speciality choices) come first, followed by
 * candidate universities (universityBeans). Tapping a row header expands that row as showPos,
 * clears the working state and calls openSelectLayout on the listener. Specialities later passed
 * to setSpecialityList are then drawn as sub-rows under that row. Checking a speciality gives it
 * the next free priority number and records a SelectProTjBean in thisProBeans. The done button
 * stores the school priority and thisProBeans into universityProBeans, reorders that list by sort
 * value and reports through done().
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.adapter.CustomListDialogAdapter;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.util.LogUtil;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All editing state lives in adapter fields rather than in row views, so only one row is edited at
 * a time, and toggling any row header discards choices on the row that has not been saved.
 */
class EstimationSchemeEditSchoolAdapter extends BaseAdapter {
    /**
     * Position of the expanded row, or -1 when every row is collapsed; getView builds speciality
     * sub-rows only for this position, and the toggle, closeAll, setUniversityBeans and done
     * handlers reset it.
     */
    int showPos = -1;
    Context context;
    String sortss = "";
    private List<SelectUniversityPromnBean> universityProBeans = new ArrayList<>();
    /**
     * Working speciality choices for the expanded school. It is replaced by a fresh list whenever
     * a row is toggled. When the expanded row is a selected one, getView sets it from that entry's
     * getProBeans. The done button stores this list in the saved entry.
     */
    private List<SelectUniversityPromnBean.SelectProTjBean> thisProBeans = new ArrayList<>();
    private List<GetUniversityInfotjBean.DataBean> universityBeans = new ArrayList<>();
    private List<GetSpecialityBean.DataBean> specialityList = new ArrayList<>();
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    /**
     * Labels "1" to "60": the choices offered for school priority and the fixed order used by
     * universityProBeansSrot.
     */
    private String[] stringsChar = new String[60];
    /**
     * Labels "1" to "30": the choices offered for speciality priority; its length also caps one
     * school at 30 recorded specialities in the checkbox listener.
     */
    private String[] stringsNum = new String[30];
    private int schemeType;
    /**
     * Candidate for the next speciality priority number. It is reset to 1 on expand and whenever a
     * speciality is unchecked or re-prioritised, and the checkbox listener advances it past
     * numbers already taken.
     */
    private int numSelect = 1;
    /**
     * Priority buttons of the checked specialities in the expanded row, each tagged with its
     * priority string. The list is rebuilt on every draw of that row and is used to find free
     * numbers and to swap priorities.
     */
    private List<Button> specialitySelectNumList;

    public EstimationSchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
        // Both label arrays hold decimal strings of 1..n, so index k holds the text of k+1.
        for (int i = 1; i < 61; i++) {
            stringsChar[i - 1] = i + "";
        }
        for (int i = 1; i < 31; i++) {
            stringsNum[i - 1] = i + "";
        }
    }

    public void setUniversityBeans(List<GetUniversityInfotjBean.DataBean> universityBeans) {
        // Entries to drop from the incoming list: null entries, and any candidate whose name and
        // batch match an already selected university, so such a school is not shown both as
        // selected and as a candidate.
        List<GetUniversityInfotjBean.DataBean> isHave = new ArrayList<>();
        // 获取已选择的
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            if (universityBeans.get(i) == null) {
                isHave.add(universityBeans.get(i));
            } else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                for (int j = 0; j < universityProBeans.size(); j++) {
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(j).getData().getUniversityName()) && universityBeans.get(i).getBatchNum().equals(universityProBeans.get(j).getData().getBatchNum())) {
                        isHave.add(universityBeans.get(i));
                    }
                }
            }
        }
        // removeAll changes the caller's list itself, which then becomes the adapter's list.
        // Clearing specialityList and showPos collapses any open row, because its speciality rows
        // belonged to the old data.
        universityBeans.removeAll(isHave);
        this.universityBeans = universityBeans;
        specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }

    public void setUniversityProBeans(List<SelectUniversityPromnBean> universityProBeans) {
        // Replaces the selected list by reference; getItem and getView index into it first, so
        // changing its size shifts the position of every candidate row.
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    public List<SelectUniversityPromnBean> getUniversityProBeans() {
        return universityProBeans;
    }

    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is selected entries plus candidates; for example 2 selected and 3
        // candidates give 5 rows, and a null list counts as zero.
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
        // Positions below the selected count map to universityProBeans, and the rest are offset
        // into universityBeans; for example with 2 selected entries, position 3 returns
        // universityBeans.get(1).
        if (i >= universityProBeans.size()) {
            return universityBeans.get(i - universityProBeans.size());
        } else {
            return universityProBeans.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Collapses the expanded row without touching thisProBeans or the selected list.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Records a speciality's priority. It sets the button text and removes every working entry
     * with the same speciality name, so each name appears once. It then appends a fresh
     * SelectProTjBean holding the sub-row index num1, the priority and the current states of the
     * two sub-checkboxes.
     */
    private void numSelect(Button majorPriorityBtn, String num, GetSpecialityBean.DataBean dataBean, int num1, CheckBox subjectToAdjustCB, CheckBox intentionCB) {
        majorPriorityBtn.setText(num);
        if (thisProBeans != null && thisProBeans.size() > 0) {
            for (int j = thisProBeans.size() - 1; j >= 0; j--) {
                if (thisProBeans.get(j).getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                    thisProBeans.remove(thisProBeans.get(j));
                }
            }
        }
        thisProBeans.add(new SelectUniversityPromnBean.SelectProTjBean(dataBean, num1, num, subjectToAdjustCB.isChecked(), intentionCB.isChecked()));
    }

    /**
     * Orders specialitySelectNumList by each button's tag, parsed as an integer, ascending, by
     * swapping pairs; for example tags 3,1,2 end as 1,2,3. Every tag must be a numeric string, or
     * Integer.valueOf throws NumberFormatException. The free-number scan in the checkbox listener
     * depends on this ascending order.
     */
    private void paiXuList() {
        for (int i = 0; i < specialitySelectNumList.size() - 1; i++) {
            for (int j = i + 1; j < specialitySelectNumList.size(); j++) {
                if (Integer.valueOf(String.valueOf(specialitySelectNumList.get(i).getTag())) > Integer.valueOf(String.valueOf(specialitySelectNumList.get(j).getTag()))) {
                    Button b = specialitySelectNumList.get(i);
                    specialitySelectNumList.set(i, specialitySelectNumList.get(j));
                    specialitySelectNumList.set(j, b);
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A recycled row keeps its old listeners, texts and visibilities, so everything below
        // rebinds each field on every call.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_search_school, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same position split as getItem. A selected row shows the university bean stored inside
        // its SelectUniversityPromnBean.
        GetUniversityInfotjBean.DataBean finalUniversityBean = position < universityProBeans.size() ? universityProBeans.get(position).getData() : universityBeans.get(position - universityProBeans.size());

        if (finalUniversityBean.getUniversityName() != null)
            holder.universityNameTv.setText(finalUniversityBean.getUniversityName());
        else holder.universityNameTv.setText("");

        if (finalUniversityBean.getUniversityCode() != null)
            holder.universityCodeTv.setText(String.format("院校代码: %s", finalUniversityBean.getUniversityCode()));
        else holder.universityCodeTv.setText("院校代码:");

        if (!TextUtils.isEmpty(finalUniversityBean.getSubjectType())) {
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(finalUniversityBean.getSubjectType());
        } else {
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(finalUniversityBean.getBatchNum())) {
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(finalUniversityBean.getBatchNum());
        } else {
            holder.batchTv.setVisibility(View.GONE);
        }

        // Empty or null plan, score and ranking values show a "- -" placeholder instead of a
        // blank.
        if (TextUtils.isEmpty(finalUniversityBean.getPlanNum())) {
            holder.university_plan_num.setText("计划数：- -");
        } else {
            holder.university_plan_num.setText("计划数：" + finalUniversityBean.getPlanNum());
        }
        if (TextUtils.isEmpty(finalUniversityBean.getMinScore())) {
            holder.university_low_num.setText("最低提档分：- -");
        } else {
            holder.university_low_num.setText("最低提档分：" + finalUniversityBean.getMinScore());
        }
        if (TextUtils.isEmpty(finalUniversityBean.getMinRanking())) {
            holder.university_wei_num.setText("位次：- -");
        } else {
            holder.university_wei_num.setText("位次：" + finalUniversityBean.getMinRanking());
        }

        // Final copies let the anonymous listeners capture this row's holder and position.
        final ViewHolder finalHolder = holder;
        final int finalPos = position;
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on the name opens university details through the listener;
                // returning true consumes the event.
                schemeSearchSchoolListener.openUniversitydetails(finalPos, finalUniversityBean.getUniversityName(), "");
                return true;
            }
        });
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // School priority dialog; getCharMuneList offers 1..60 minus the numbers held by
                // other selected schools. "不选择" clears the button, "取消" only closes, and any
                // number is written to the button. That text is what the done button later stores
                // as the school's sort value.
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                customListDialog.setListText(getCharMuneList(universityProBeans, finalHolder.volunteerSettingBtn.getText().toString()), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        switch (item) {
                            case "不选择":
                                finalHolder.volunteerSettingBtn.setText("");
                                break;
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            default:
                                finalHolder.volunteerSettingBtn.setText(item);
                                break;
                        }
                        customListDialog.dismiss();
                    }
                });
            }
        });
        // Every header toggle starts from empty working lists, so choices left unsaved on the
        // previously open row are lost.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    // Expanding resets numSelect and the button list, marks the row in showPos and
                    // passes the row's heights and bean to openSelectLayout. Speciality sub-rows
                    // appear once setSpecialityList supplies data.
                    numSelect = 1;
                    specialitySelectNumList = new ArrayList<>();
                    showPos = position;
                    schemeSearchSchoolListener.openSelectLayout(finalPos, finalHolder.itemView.getHeight(), finalHolder.usiversityLayout.getHeight(), finalUniversityBean);
                }
                notifyDataSetChanged();
            }
        });
        // Badge visibility comes from substring tests on the characteristic text; a null text
        // hides all three badges.
        if (finalUniversityBean.getUniversityCharacteristic() != null) {
            String tex = finalUniversityBean.getUniversityCharacteristic();

            if (tex.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (tex.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }

            if (tex.contains("研")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
            holder.is_yan_tv.setVisibility(View.GONE);
        }

        // Both intention views are hidden on every row, but the checkbox state is still bound
        // below and read by the done button.
        holder.intentionSettingLayout.setVisibility(View.GONE);
        holder.intentionSettingCheckbox.setVisibility(View.GONE);
        boolean isDisable = false;
        // Selected rows show their stored sort, city and intention flag. An intention value of 0
        // means checked, matching the 0/1 encoding the done button writes.
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());

            holder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0);
            // A disabled selected entry cannot change its school priority and has no done button,
            // and its status label reads "已失效" instead of "已选择".
            if (universityProBeans.get(position).isDisable()) {
                holder.volunteerSettingBtn.setEnabled(false);
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.usiversitySelectTv.setText("已失效");
                isDisable = true;
            } else {
                holder.volunteerSettingBtn.setEnabled(true);
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
            }
        } else {
            // Candidate rows start with no priority and the intention box unchecked, and they
            // re-enable the controls that a recycled disabled row may have turned off.
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(finalUniversityBean.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
            holder.volunteerSettingBtn.setEnabled(true);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
        }

        final boolean finalUniversityDisable = isDisable;
        // A click on the name opens school details, except on disabled selected rows.
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalUniversityDisable) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(finalPos, finalUniversityBean);
            }
        });
        // Only the expanded row has speciality sub-rows. They are removed and re-inflated on every
        // draw, so their state comes only from what thisProBeans and specialitySelectNumList
        // restore.
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            holder.usiversitySettingLayout.removeAllViews();
            specialitySelectNumList = new ArrayList<>();
            // For a selected row, the working list becomes the entry's stored speciality list, so
            // the checkboxes below reflect its saved choices.
            if (position < universityProBeans.size()) {
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            for (int i = 0; i < specialityList.size(); i++) {
                final int finalI = i;
                final GetSpecialityBean.DataBean dataBean = specialityList.get(i);

                // Inflated without a parent, then added at the end with full width and an 80dp
                // height converted by ScreenUtil.
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_setting_school, null);
                TextView nameTv = (TextView) view.findViewById(R.id.major_name_tv);
                TextView majorCodeTv = (TextView) view.findViewById(R.id.speciality_code_tv);
                TextView batchStudentTv = (TextView) view.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button majorPriorityBtn = (Button) view.findViewById(R.id.major_priority_btn);
                final CheckBox majorSelectCheckbox = (CheckBox) view.findViewById(R.id.major_select_checkbox);
                final CheckBox subjectToAdjustCB = (CheckBox) view.findViewById(R.id.is_subject_to_adjust_cb);
                final CheckBox intentionCB = (CheckBox) view.findViewById(R.id.is_intention_cb);
                TextView uplan = (TextView) view.findViewById(R.id.university_plan_num);
                TextView uMinScore = (TextView) view.findViewById(R.id.university_low_num);
                TextView uMinRa = (TextView) view.findViewById(R.id.university_wei_num);
                // On a disabled school, every speciality checkbox is invisible and no priority
                // button is shown.
                if (isDisable) {
                    majorSelectCheckbox.setVisibility(View.INVISIBLE);
                    majorPriorityBtn.setVisibility(View.GONE);
                } else {
                    majorSelectCheckbox.setVisibility(View.VISIBLE);
                }
                // ids ends true when the working entry that matches this speciality is itself
                // disabled; further down it adds the "[已失效]" suffix to the name.
                boolean ids = false;
                // Saved state is restored by speciality name: the checkbox is checked, the
                // priority button is shown and tagged with the stored sort, and it is registered
                // in specialitySelectNumList so numbering and swaps take it into account.
                for (int j = 0; j < thisProBeans.size(); j++) {
                    if (dataBean.getSpecialityName() != null && thisProBeans.get(j).getData().getSpecialityName() != null && thisProBeans.get(j).getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                        majorSelectCheckbox.setChecked(true);
                        if (!isDisable) {
                            majorPriorityBtn.setVisibility(View.VISIBLE);
                        }
                        majorPriorityBtn.setText(thisProBeans.get(j).getSort());
                        majorPriorityBtn.setTag(thisProBeans.get(j).getSort());
                        specialitySelectNumList.add(majorPriorityBtn);
                        subjectToAdjustCB.setChecked(thisProBeans.get(j).isSubjectToAdjust());
                        intentionCB.setChecked(thisProBeans.get(j).isIntention());

                        if (!isDisable) {
                            if (thisProBeans.get(j).isDisable()) {
                                majorPriorityBtn.setVisibility(View.GONE);
                                majorSelectCheckbox.setVisibility(View.INVISIBLE);
                                ids = true;
                            } else {
                                majorSelectCheckbox.setVisibility(View.VISIBLE);
                                ids = false;
                            }
                        }
                    }
                }

                // Long presses on the name or the enrollment text open speciality details through
                // getOpenDeListener.
                nameTv.setOnLongClickListener(getOpenDeListener(position, dataBean, ""));
                batchStudentTv.setOnLongClickListener(getOpenDeListener(position, dataBean, ""));

                majorPriorityBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The school priority button must hold a value other than empty or "未选中"
                        // before a speciality priority can be edited, and only a checked
                        // speciality opens the dialog.
                        if (thisProBeans != null && finalHolder.volunteerSettingBtn.getText().toString().equals("") || finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                            ToastUtil.show("请先选中当前院校优先级");
                            return;
                        }

                        if (majorSelectCheckbox.isChecked()) {
                            final CustomListDialog customListDialog = new CustomListDialog(context);
                            customListDialog.show();
                            customListDialog.setTitleText("专业优先级选择");
                            customListDialog.setListText(getNumMuneList(thisProBeans), new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int position, String item) {
                                    // "不选择" clears this speciality. Unchecking the box also runs
                                    // the checkbox listener below. The loop then removes the first
                                    // remaining entry with the same name and returns from
                                    // onItemClick.
                                    switch (item) {
                                        case "不选择":
                                            specialitySelectNumList.remove(majorPriorityBtn);
                                            numSelect = 1;
                                            majorPriorityBtn.setText("");
                                            majorPriorityBtn.setVisibility(View.GONE);
                                            majorSelectCheckbox.setChecked(false);
                                            subjectToAdjustCB.setChecked(false);
                                            intentionCB.setChecked(false);
                                            for (int j = 0; j < thisProBeans.size(); j++) {
                                                if (thisProBeans.get(j) != null && thisProBeans.get(j).getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                                                    thisProBeans.remove(j);
                                                    return;
                                                }
                                            }
                                            break;
                                        case "取消":
                                            break;
                                        default:
                                            // tag is this button's current priority. For example,
                                            // if this button shows "2" and "4" is chosen while
                                            // another button holds "4", this one becomes "4" and
                                            // the other "2". If no button holds "4", only this one
                                            // changes.
                                            String tag = (String) majorPriorityBtn.getTag();
                                            // swap the chosen priority with the button that currently holds it
                                            for (int j = 0; j < specialitySelectNumList.size(); j++) {
                                                if (specialitySelectNumList.get(j).getTag().equals(tag)) {
                                                    specialitySelectNumList.get(j).setTag(item);
                                                    specialitySelectNumList.get(j).setText(item);
                                                } else if (specialitySelectNumList.get(j).getTag().equals(item)) {
                                                    specialitySelectNumList.get(j).setTag(tag);
                                                    specialitySelectNumList.get(j).setText(tag);
                                                }
                                            }
                                            numSelect = 1;
                                            // The working entries follow the same swap. Other
                                            // specialities holding the chosen number take the old
                                            // one, and this speciality's entries are replaced by a
                                            // new bean with the chosen number.
                                            if (thisProBeans != null && thisProBeans.size() > 0) {
                                                for (int j = 0; j < thisProBeans.size(); j++) {
                                                    SelectUniversityPromnBean.SelectProTjBean other = thisProBeans.get(j);
                                                    if (item.equals(other.getSort()) && !other.getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                                                        other.setSort(tag);
                                                    }
                                                }
                                                for (int j = thisProBeans.size() - 1; j >= 0; j--) {
                                                    if (thisProBeans.get(j).getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                                                        thisProBeans.remove(thisProBeans.get(j));
                                                    }
                                                }
                                            }
                                            thisProBeans.add(new SelectUniversityPromnBean.SelectProTjBean(dataBean, finalI, item, subjectToAdjustCB.isChecked(), intentionCB.isChecked()));
                                            break;
                                    }
                                    customListDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                // This listener is attached after the restore above has called setChecked, so
                // restoring saved state does not run it.
                majorSelectCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (thisProBeans != null && finalHolder.volunteerSettingBtn.getText().toString().equals("") || finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                            ToastUtil.show("请先选中当前院校优先级");
                            majorSelectCheckbox.setChecked(!b);
                            return;
                        }
                        if (b) {
                            // Checking is refused once 30 specialities (stringsNum.length) are
                            // recorded; the three boxes are reset.
                            if (thisProBeans == null || thisProBeans.size() >= stringsNum.length || finalHolder.volunteerSettingBtn.getText().toString().equals("") || finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                majorSelectCheckbox.setChecked(false);
                                subjectToAdjustCB.setChecked(false);
                                intentionCB.setChecked(false);
                                return;
                            }
                            majorPriorityBtn.setVisibility(View.VISIBLE);
                            // Sorting first lets one pass step numSelect past consecutive taken
                            // numbers. For example, taken tags 1,2,4 with numSelect 1 give 3: the
                            // scan moves to 2 and then 3, and "4" no longer matches.
                            paiXuList();
                            // next free priority number after the sorted ones already taken
                            for (int j = 0; j < specialitySelectNumList.size(); j++) {
                                if (specialitySelectNumList.get(j).getTag().equals(String.valueOf(numSelect))) {
                                    numSelect++;
                                }
                            }
                            majorPriorityBtn.setText(numSelect + "");
                            majorPriorityBtn.setTag(numSelect + "");
                            // The numSelect method stores the chosen number in the working list.
                            // The button then joins the numbering list, and the field moves one
                            // past the assigned value.
                            numSelect(majorPriorityBtn, numSelect + "", dataBean, finalI, subjectToAdjustCB, intentionCB);
                            specialitySelectNumList.add(majorPriorityBtn);
                            LogUtil.d("mylog", "size=" + specialitySelectNumList.size());
                            numSelect++;
                        } else {
                            // Unchecking removes the button from the numbering list, resets
                            // numSelect to 1 and removes every working entry with this speciality
                            // name. Other specialities keep their numbers, so a gap can remain,
                            // and the next check fills it.
                            specialitySelectNumList.remove(majorPriorityBtn);
                            numSelect = 1;
                            majorSelectCheckbox.setChecked(false);
                            subjectToAdjustCB.setChecked(false);
                            intentionCB.setChecked(false);
                            majorPriorityBtn.setVisibility(View.GONE);
                            majorPriorityBtn.setText("");
                            for (int j = thisProBeans.size() - 1; j >= 0; j--) {
                                if (thisProBeans.get(j) != null && thisProBeans.get(j).getData().getSpecialityName().equals(dataBean.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(j));
                                }
                            }
                        }
                    }
                });
                // Shared handler for the two sub-checkboxes. It updates entries whose num equals
                // this sub-row's index finalI. If the speciality itself is unchecked, it shows a
                // toast and unchecks the box that changed.
                CompoundButton.OnCheckedChangeListener o = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (majorSelectCheckbox.isChecked()) {
                            for (int j = 0; j < thisProBeans.size(); j++) {
                                if (thisProBeans.get(j).getNum() == finalI) {
                                    thisProBeans.get(j).setIntention(intentionCB.isChecked());
                                    thisProBeans.get(j).setSubjectToAdjust(subjectToAdjustCB.isChecked());
                                }
                            }
                        } else {
                            ToastUtil.show("请先选中当前专业优先级");
                            compoundButton.setChecked(false);
                        }
                    }
                };
                subjectToAdjustCB.setOnCheckedChangeListener(o);
                intentionCB.setOnCheckedChangeListener(o);

                if (ids) {
                    nameTv.setText(dataBean.getSpecialityName() + "[已失效]");
                } else {
                    nameTv.setText(dataBean.getSpecialityName());
                }
                // The speciality code is shown only when StringUtil.isNumer accepts it.
                if (StringUtil.isNumer(dataBean.getSpecialityCode())) {
                    majorCodeTv.setText("专业代码: " + dataBean.getSpecialityCode());
                } else {
                    majorCodeTv.setText("专业代码: ");
                }
                // Null plan or batch values print as empty strings, and tabs separate the two
                // values on one line.
                batchStudentTv.setText("招生人数:" + (dataBean.getPlanNum() == null ? "" : dataBean.getPlanNum()) + "\t\t\t" + (dataBean.getBatchNum() == null ? "" : dataBean.getBatchNum()));

                if (TextUtils.isEmpty(dataBean.getPlanNum())) {
                    uplan.setText("计划数：- -");
                } else {
                    uplan.setText("计划数：" + dataBean.getPlanNum());
                }
                if (TextUtils.isEmpty(dataBean.getMinScore())) {
                    uMinScore.setText("最低提档分：- -");
                } else {
                    uMinScore.setText("最低提档分：" + dataBean.getMinScore());
                }
                if (TextUtils.isEmpty(dataBean.getMinRanking())) {
                    uMinRa.setText("位次：- -");
                } else {
                    uMinRa.setText("位次：" + dataBean.getMinRanking());
                }

                holder.usiversitySettingLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80.0F));
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            // Collapsed rows hide the details area and show the down arrow.
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a non-empty working list; with an empty list the done button only
                // shows a toast.
                if (finalHolder.volunteerSettingBtn.getText() != null && thisProBeans.size() > 0) {
                    finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                    if (!finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        // At least one working entry must not be disabled; a list made only of
                        // disabled specialities is refused.
                        boolean ishave = false;
                        for (int i = 0; i < thisProBeans.size(); i++) {
                            if (!thisProBeans.get(i).isDisable()) {
                                ishave = true;
                                break;
                            }
                        }
                        if (!ishave) {
                            ToastUtil.show("请选择专业");
                            return;
                        }
                        // Any selected entry with the same name and batch is removed before
                        // re-adding, so a school appears once in universityProBeans. The new entry
                        // stores the row position, the school priority, the working list, and
                        // intention 0 when the hidden checkbox is checked or 1 otherwise.
                        boolean hasdata = getHasSelectUniversityPro(universityProBeans, finalUniversityBean.getUniversityName(), finalUniversityBean.getBatchNum());
                        if (!hasdata)
                            universityProBeans.add(new SelectUniversityPromnBean(finalPos, finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1));
                        else {
                            if (universityProBeans.size() > 0) {
                                for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                    if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean.getUniversityName()) && universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean.getBatchNum())) {
                                        universityProBeans.remove(universityProBeans.get(i));
                                    }
                                }
                            }
                            if (finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") || finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                            } else {
                                universityProBeans.add(new SelectUniversityPromnBean(finalPos, finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1));
                            }
                        }
                        showPos = -1;
                        // Removing the school from the candidates leaves it only in the selected
                        // section after the redraw.
                        universityBeans.remove(finalUniversityBean);
                    } else {
                        // With the school priority cleared, a selected row (position below the
                        // selected count) is removed from universityProBeans, while a candidate
                        // row only resets its working state.
                        if (universityProBeans.size() <= finalPos) {
                            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                            thisProBeans = new ArrayList<>();
                            showPos = -1;
                        } else {
                            universityProBeans.remove(finalPos);
                            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                            thisProBeans = new ArrayList<>();
                            showPos = -1;
                        }
                    }

                    // Reordering by sort value changes the position each selected row occupies,
                    // and the redraw below rebinds them. done() is told whether any selected entry
                    // remains.
                    universityProBeans = universityProBeansSrot(universityProBeans);
                    schemeSearchSchoolListener.done(finalPos, universityProBeans.size() > 0);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show("请先设置院校及专业的优先级");
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a new list ordered by the labels "1" to "60", appending for each label every entry
     * whose sort equals it. For example, sorts "3","1","10" become "1","3","10", in numeric rather
     * than string order. An entry whose sort is not one of the 60 labels is not carried over.
     */
    private List<SelectUniversityPromnBean> universityProBeansSrot(List<SelectUniversityPromnBean> universityProBeans1) {
        List<SelectUniversityPromnBean> newData = new ArrayList<>();
        for (int i = 0; i < stringsChar.length; i++) {
            for (int j = 0; j < universityProBeans1.size(); j++) {
                if (stringsChar[i].equals(universityProBeans1.get(j).getSort())) {
                    newData.add(universityProBeans1.get(j));
                }

            }
        }
        return newData;
    }

    /**
     * True when any selected entry has the same university name and batch number; a null or empty
     * list gives false.
     */
    private boolean getHasSelectUniversityPro(List<SelectUniversityPromnBean> universityProBeans, String universityName, String num) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName) && universityProBeans.get(i).getData().getBatchNum().equals(num)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    /**
     * Offers "1" to "60" minus the sort of every other selected school, but keeps sorts, the value
     * the current button shows. For example, selected sorts "1" and "3" with the button showing
     * "3" give a list without "1" that still contains "3".
     */
    private List<String> getCharMuneList(List<SelectUniversityPromnBean> universityProBeans, String sorts) {
        List<String> asList = new ArrayList<String>(Arrays.asList(stringsChar));
        for (int i = 0; i < universityProBeans.size(); i++) {
            if (asList.contains(universityProBeans.get(i).getSort())) {
                if (!universityProBeans.get(i).getSort().equals(sorts)) {
                    asList.remove(universityProBeans.get(i).getSort());
                }
            }
        }
        return asList;
    }

    /**
     * Returns a fresh mutable copy of "1" to "30" on each call, so the dialog can change it
     * without touching stringsNum.
     */
    private List<String> getNumMuneList(List<SelectUniversityPromnBean.SelectProTjBean> thisProBeans) {
        List<String> asList = new ArrayList<String>(Arrays.asList(stringsNum));
        return asList;
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean details, final String remake) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, details, remake);
                return false;
            }
        };
    }

    /**
     * Callbacks to the hosting screen. Every call site uses the field without a null check, so it
     * must be registered through setSchemeSearchSchoolListener before users touch rows.
     */
    public interface OnSchemeSearchSchoolListener {
        void onSchoolDetails(int position, GetUniversityInfotjBean.DataBean dateBean);

        /**
         * h and h1 are the heights of the whole row and of its header layout, measured when the
         * header is clicked.
         */
        void openSelectLayout(int position, int h, int h1, GetUniversityInfotjBean.DataBean universityBean);

        void openUniversitydetails(int finalPos, String universityName, String s);

        void openSpecialitydetails(int finalPos, GetSpecialityBean.DataBean s, String ss);

        /**
         * isHave is true when at least one selected entry remains after saving.
         */
        void done(int pos, boolean isHave);
    }

    /**
     * Caches the row's child views. itemView is kept so the header click can report the row's
     * height.
     */
    private class ViewHolder {
        ImageView usiversityShowImg;
        TextView usiversitySelectTv;
        TextView universityNameTv;
        TextView newStuEnrollmentTv;
        LinearLayout universityInfoLayout;
        RelativeLayout usiversityLayout;
        TextView volunteerSettingTv;
        TextView batchTv;
        TextView universityCodeTv;
        TextView schoolAddressTv;
        CheckBox intentionSettingCheckbox;
        LinearLayout usiversityDetailsLayout;
        LinearLayout usiversityShowLayout;
        Button volunteerSettingBtn;
        LinearLayout usiversitySettingLayout;
        Button settingDoneBtn;
        TextView artsorSciencesTv;
        TextView is211Tv;
        TextView is985Tv;
        LinearLayout intentionSettingLayout;
        View itemView;
        TextView university_plan_num;
        TextView university_low_num;
        TextView university_wei_num;
        TextView is_yan_tv;

        public ViewHolder(View convertView) {
            itemView = convertView;
            usiversityShowImg = (ImageView) convertView.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = (TextView) convertView.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) convertView.findViewById(R.id.university_name_tv);
            universityCodeTv = (TextView) convertView.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = (TextView) convertView.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = (TextView) convertView.findViewById(R.id.artsorSciencesTv);
            batchTv = (TextView) convertView.findViewById(R.id.batch_tv);
            is985Tv = (TextView) convertView.findViewById(R.id.is_985_tv);
            is211Tv = (TextView) convertView.findViewById(R.id.is_211_tv);
            universityInfoLayout = (LinearLayout) convertView.findViewById(R.id.university_info_layout);
            usiversityLayout = (RelativeLayout) convertView.findViewById(R.id.usiversity_layout);
            volunteerSettingTv = (TextView) convertView.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = (TextView) convertView.findViewById(R.id.school_address_tv);
            intentionSettingCheckbox = (CheckBox) convertView.findViewById(R.id.intention_setting_checkbox);
            usiversityDetailsLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = (Button) convertView.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = (LinearLayout) convertView.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = (Button) convertView.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = (LinearLayout) convertView.findViewById(R.id.intention_setting_layout);
            university_plan_num = (TextView) convertView.findViewById(R.id.university_plan_num);
            university_low_num = (TextView) convertView.findViewById(R.id.university_low_num);
            university_wei_num = (TextView) convertView.findViewById(R.id.university_wei_num);
            is_yan_tv = (TextView) convertView.findViewById(R.id.is_yan_tv);
        }
    }
}
