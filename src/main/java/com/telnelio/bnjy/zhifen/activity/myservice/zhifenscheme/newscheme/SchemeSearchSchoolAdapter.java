/*
 * Backs a ListView of universities in two sections. Saved selections in universityProBeans come
 * first and the remaining search results in universityBeans follow. Tapping a row's toggle makes
 * it the single expanded row (showPos), reports its view sizes to the listener, and renders the
 * majors held in specialityList as inflated sub-rows. Ticking and numbering majors builds the
 * shared working list thisProBeans and the matching button list specialitySelectNumList, while a
 * dialog picks the row's letter. The done button saves the letter and majors as a selection, drops
 * the university from the results and reorders the selections by letter.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme;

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
import com.telnelio.bnjy.zhifen.bean.GetUniversityList;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityProBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 方案搜索
 */
class SchemeSearchSchoolAdapter extends BaseAdapter {

    Context context;

    /**
     * Position of the one expanded row, or -1 when every row is collapsed. Each getView compares
     * against it, so changing it and calling notifyDataSetChanged opens or closes rows.
     */
    int showPos = -1;
    /**
     * Letter of the expanded row when it is a saved selection, otherwise empty. getCharMuneList
     * keeps this letter in the menu even though a selection already holds it.
     */
    String sortss = "";
    /**
     * Receives detail, expansion and completion events. Handlers call it without a null check, so
     * setSchemeSearchSchoolListener must run before the user taps a row.
     */
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;

    // 排序
    private String[] stringsChar = null;
    /**
     * Menu labels built once in the constructor: stringsChar holds the university priority letters
     * and stringsNum the major priority numbers. The length of stringsNum also caps how many
     * majors one university can take.
     */
    private String[] stringsNum = null;

    private int childItemHeiht = 0;
    /**
     * Saved selections, listed before the search results. Positions below its size refer to it,
     * and the done button replaces it with a freshly sorted list.
     */
    private List<SelectUniversityProBean> universityProBeans = new ArrayList<>();
    /**
     * Working list of majors chosen in the expanded row. It is reset on every expand or collapse,
     * and for a saved selection getView takes it from that selection.
     */
    private List<SelectUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();
    /**
     * Search results not yet selected. Positions from universityProBeans.size() upward index into
     * it after subtracting that size.
     */
    private List<GetUniversityList.DataBean> universityBeans = new ArrayList<>();
    /**
     * Majors of the expanded row, rendered as sub-rows. It is emptied whenever the results change
     * or a row is toggled, so sub-rows only show after setSpecialityList supplies them.
     */
    private List<GetSpecialityBean.DataBean> specialityList = new ArrayList<>();

    private int schemeType;

    /**
     * listCount sets how many letters the university menu offers and listCount1 how many numbers
     * the major menu offers. Both arrays are filled one-based, so listCount1 = 3 gives "1", "2",
     * "3".
     */
    public SchemeSearchSchoolAdapter(Context context, int listCount, int listCount1) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        schemeType = 1;

        stringsChar = new String[listCount];
        stringsNum = new String[listCount1];

        // i runs from 1, so each label is built from its one-based rank while being stored at
        // index i - 1.
        for (int i = 1; i < listCount + 1; i++) {
            stringsChar[i - 1] = CommonUtil.numToLetter(i);
        }

        for (int i = 1; i < listCount1 + 1; i++) {
            stringsNum[i - 1] = "" + i;
        }

    }

    /**
     * Filters the incoming results before showing them. Entries that are null, or that match a
     * saved selection on both university name and batch, are gathered and then removed from the
     * passed list, which itself becomes universityBeans. Matching only runs when at least one
     * selection exists. Any expanded row is closed and the major list cleared, because positions
     * shift with the new results.
     */
    public void setUniversityBeans(List<GetUniversityList.DataBean> universityBeans) {
        // 过滤已经选择的数据
        List<GetUniversityList.DataBean> newUniversityeBeans = new ArrayList<>();
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            // 过滤null的数据
            if (universityBeans.get(i) == null) {
                // Null results are gathered for removal, so getView never binds a null bean.
                newUniversityeBeans.add(universityBeans.get(i));
            } else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                for (int m = 0; m < universityProBeans.size(); m++) {
                    // A result counts as already chosen only when name and batch both match, so
                    // the same university in another batch stays listed.
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(m).getData().getUniversityName()) &&
                            universityBeans.get(i).getBatchNum().equals(universityProBeans.get(m).getData().getBatchNum())) {

                        newUniversityeBeans.add(universityBeans.get(i));
                    }
                }
            }
        }

        // removeAll drops every element contained in the gathered list, so gathering one bean
        // twice does no harm. It edits the caller's list in place.
        universityBeans.removeAll(newUniversityeBeans);
        this.universityBeans = universityBeans;
        specialityList = new ArrayList<>();
        // 默认关闭下拉框
        showPos = -1;
        notifyDataSetChanged();
    }

    public List<SelectUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    /**
     * Supplies the majors of the expanded row and redraws. getView builds one sub-row per entry,
     * and each entry's index is what saved majors record as their num.
     */
    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    /**
     * Row count is selections plus search results. A null or empty list adds nothing, so two empty
     * lists give 0 rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            count = count + universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            count = count + universityProBeans.size();
        }
        return count;
    }

    /**
     * Selections occupy positions 0 to size - 1 and later positions index the results. With 2
     * selections, position 5 returns universityBeans.get(3).
     */
    @Override
    public Object getItem(int position) {
        if (position >= universityProBeans.size()) {
            return universityBeans.get(position - universityProBeans.size());
        }
        return universityProBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Collapses any expanded row without touching saved selections or the working major list.
     */
    public void closeAll() {
        // 关闭下拉框
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Binds one row: fills the university fields, wires the row's handlers and marks the row as
     * saved or unsaved. When it is the expanded row, it also rebuilds the major sub-rows from
     * specialityList. All handlers capture this position, so they act on the row as it stood when
     * last bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 在ListView中，getView()方法会被频繁的调用
        // 设置缓存convertView，即先判断convertView是否为空，null就创建视图，否则就直接使用
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_search_school, parent, false);
            holder = new ViewHolder(convertView);
            // 打个标签 用于判断 设置holder
            convertView.setTag(holder);
        } else {
            // 将convertView中存放的值赋予holder
            holder = (ViewHolder) convertView.getTag();
        }

        GetUniversityList.DataBean universityBean = new GetUniversityList.DataBean();
        if (position < universityProBeans.size()) {
            // A saved row shows the university bean stored inside its selection rather than a
            // result bean.
            universityBean = universityProBeans.get(position).getData();
        } else {
            universityBean = universityBeans.get(position - universityProBeans.size());
        }

        final ViewHolder finalHolder = holder;
        final GetUniversityList.DataBean finalUniversityBean = universityBean;

        if (universityBean.getUniversityName() != null) {
            holder.universityNameTv.setText(universityBean.getUniversityName());
        } else {
            holder.universityNameTv.setText("");
        }

        if (universityBean.getUniversityCode() != null) {
            holder.universityCodeTv.setText("院校代码: " + universityBean.getUniversityCode());
        } else {
            holder.universityCodeTv.setText("院校代码:");
        }

        // Subject type and batch badges are hidden when empty rather than shown blank.
        if (!TextUtils.isEmpty(universityBean.getSubjectType())) {
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(universityBean.getSubjectType());
        } else {
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }

        if (universityBean.getPlanNum() != null) {
            holder.newStuEnrollmentTv.setText("招生人数: " + universityBean.getPlanNum());
        } else {
            holder.newStuEnrollmentTv.setText("");
        }

        if (!TextUtils.isEmpty(universityBean.getBatchNum())) {
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(universityBean.getBatchNum());
        } else {
            holder.batchTv.setVisibility(View.GONE);
        }

        // 计划数
        if (TextUtils.isEmpty(universityBean.getPlanNum())) {
            holder.university_plan_num.setText("计划数：- -");
        } else {
            holder.university_plan_num.setText("计划数：" + universityBean.getPlanNum());
        }

        // 最低提档分/参考分
        if (!TextUtils.isEmpty(universityBean.getGufen())) {
            holder.university_low_num.setText("参考分：" + universityBean.getGufen());
        } else {
            String minScore = String.valueOf(universityBean.getMinScore());
            // getMinScore itself is tested rather than minScore, so a null score becomes the dash
            // placeholder instead of the text "null" that String.valueOf would give.
            if (TextUtils.isEmpty(universityBean.getMinScore())) {
                minScore = "- -";
            }
            holder.university_low_num.setText("最低提档分：" + minScore);
        }

        // 位次
        if (TextUtils.isEmpty(universityBean.getMinRanking())) {
            holder.university_wei_num.setText("位次：- -");
        } else {
            holder.university_wei_num.setText("位次：" + universityBean.getMinRanking());
        }

        // 服从专业调剂
        holder.is_subject_to_adjust_ll.setVisibility(View.VISIBLE);

        // 打开院校详情
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the name reports the bound position and bean to the listener.
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });

        // 打开院校详情
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press passes only the university name and an empty batch.
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                // Returning true consumes the long press, so the click handler does not also run.
                return true;
            }
        });

        // 志愿优先级选择
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // Offers the letters not held by other saved universities. The letter recorded in
                // sortss for the expanded row stays available.
                customListDialog.setListText(getCharMuneList(universityProBeans, sortss), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int pos, String info) {

                        // The chosen letter is only written onto the button; the done button saves
                        // it. An empty text later blocks major selection in this row.
                        switch (info) {
                            // 清空数据
                            case "不选择":
                                finalHolder.volunteerSettingBtn.setText("");
                                break;
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            default:
                                finalHolder.volunteerSettingBtn.setText(info);
                                break;
                        }
                        customListDialog.dismiss();
                    }
                });
            }
        });

        // 展开/收起专业详情
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggling always starts from an empty working list and major list, so unsaved
                // picks made in the previously expanded row are discarded.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();

                if (position == showPos) {
                    // Tapping the already expanded row collapses it and clears sortss.
                    showPos = -1;
                    sortss = "";
                } else {
                    // Expanding a new row resets the next major number and the button list,
                    // because they describe the previously expanded row.
                    numSelect = 1;
                    specialitySelectNumList = new ArrayList<>();
                    showPos = position;
                    // Only a saved row has a letter to keep in the letter menu; a result row uses
                    // empty.
                    sortss = position < universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                    // 传递父布局大小
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(), finalHolder.usiversityLayout.getHeight(), finalUniversityBean);
                }
                // The redraw applies the new showPos: the expanded row rebuilds its sub-rows and
                // every other row collapses.
                notifyDataSetChanged();
            }
        });

        // Both intention controls are hidden on every bind.
        holder.intentionSettingLayout.setVisibility(View.GONE);
        holder.intentionSettingCheckbox.setVisibility(View.GONE);

        // 院校特色标签：211、985、研
        if (universityBean.getUniversityCharacteristic() != null) {
            // Tags are found by substring, so a characteristic string holding both "211" and "985"
            // shows both badges.
            String universityc = universityBean.getUniversityCharacteristic();
            if (universityc.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (universityc.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
            if (universityc.contains("研")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
            holder.is_yan_tv.setVisibility(View.GONE);
        }

        if (position < universityProBeans.size()) {
            // 志愿选中，展示作为的信息
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            // isSubjectToAdjust is compared with 0 here, so any nonzero stored value shows the box
            // ticked.
            holder.adjustSettingCheckbox.setChecked(universityProBeans.get(position).isSubjectToAdjust() != 0);
            holder.intentionSettingCheckbox.setVisibility(View.GONE);
        } else {
            // 没选中
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(universityBean.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
            holder.intentionSettingCheckbox.setVisibility(View.GONE);
            holder.adjustSettingCheckbox.setChecked(false);
        }

        // Expanded row: shows the details, flips the arrow icon and rebuilds the major sub-rows
        // from scratch.
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            // convertView may be recycled from another row, so sub-rows from an earlier bind are
            // removed before new ones are added.
            holder.usiversitySettingLayout.removeAllViews();
            // The button list and next number are rebuilt below from the saved majors, so stale
            // buttons from an earlier bind cannot take part in numbering.
            specialitySelectNumList = new ArrayList<>();
            numSelect = 1;

            // For a saved selection the working list is taken from that selection. A result row
            // keeps the empty list made when it was expanded.
            if (position < universityProBeans.size()) {
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                thisProBeans = universityProBeans.get(position).getProBeans();
            }

            // Builds one sub-row per major, each added at a fixed 80dp height. The loop index i
            // identifies the major and is captured as finalIndex for the handlers.
            for (int i = 0; i < specialityList.size(); i++) {
                final GetSpecialityBean.DataBean specialityBean = specialityList.get(i);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_scheme_setting_school, null);

                TextView nameTv = linearLayout.findViewById(R.id.major_name_tv);
                final TextView specialityCodeTv = linearLayout.findViewById(R.id.speciality_code_tv);
                final TextView enrollTv = linearLayout.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button specialitySelectNumBtn = linearLayout.findViewById(R.id.major_priority_btn);
                final CheckBox selectCb = linearLayout.findViewById(R.id.major_select_checkbox);
                final CheckBox isSubjectToAdjustCB = linearLayout.findViewById(R.id.is_subject_to_adjust_cb);
                final CheckBox isIntentionCB = linearLayout.findViewById(R.id.is_intention_cb);
                final int finalIndex = i;

                TextView university_plan_num = linearLayout.findViewById(R.id.university_plan_num);
                TextView university_low_num = linearLayout.findViewById(R.id.university_low_num);
                TextView university_wei_num = linearLayout.findViewById(R.id.university_wei_num);

                // A major is restored as ticked when a saved entry's num equals its index i. Its
                // button then takes the saved sort as both text and tag and joins
                // specialitySelectNumList, which numbering relies on.
                for (int m = 0; m < thisProBeans.size(); m++) {
                    if (thisProBeans.get(m).getNum() == i) {
                        selectCb.setChecked(true);
                        specialitySelectNumBtn.setVisibility(View.VISIBLE);
                        isSubjectToAdjustCB.setChecked(thisProBeans.get(m).isSubjectToAdjust());
                        isIntentionCB.setChecked(thisProBeans.get(m).isIntention());
                        specialitySelectNumBtn.setText(thisProBeans.get(m).getSort());
                        specialitySelectNumBtn.setTag(thisProBeans.get(m).getSort());

                        specialitySelectNumList.add(specialitySelectNumBtn);
                        break;
                    } else {
                        selectCb.setChecked(false);
                        specialitySelectNumBtn.setVisibility(View.GONE);
                        specialitySelectNumBtn.setText("");
                        isSubjectToAdjustCB.setChecked(false);
                        isIntentionCB.setChecked(false);
                    }
                }

                // A long press on the name or the enrolment text opens the major's details with an
                // empty batch.
                nameTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                enrollTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));

                specialitySelectNumBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Numbering majors requires a university letter first. An empty button
                        // text or "未选中" counts as none.
                        if ((thisProBeans != null && finalHolder.volunteerSettingBtn.getText().toString().equals("")) ||
                                finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                            ToastUtil.show("请先选中当前院校优先级");
                            return;
                        }

                        // The number menu only opens for a ticked major.
                        if (selectCb.isChecked()) {
                            CustomListDialog customListDialog = new CustomListDialog(context);
                            customListDialog.show();
                            customListDialog.setTitleText("专业优先级选择");
                            // The menu offers every number, including ones already used; choosing
                            // a taken number is handled by the swap below.
                            customListDialog.setListText(getNumMuneList(thisProBeans, specialitySelectNumBtn.getText().toString()), new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int pos, String info) {

                                    switch (info) {
                                        case "取消":
                                            break;
                                        case "不选择":
                                            // "不选择" unticks the major. Its button leaves the
                                            // number list, the free-number search restarts from 1,
                                            // and the first saved entry with this major's name is
                                            // removed.
                                            specialitySelectNumList.remove(specialitySelectNumBtn);
                                            numSelect = 1;
                                            specialitySelectNumBtn.setText("");
                                            specialitySelectNumBtn.setVisibility(View.GONE);
                                            selectCb.setChecked(false);
                                            isSubjectToAdjustCB.setChecked(false);
                                            isIntentionCB.setChecked(false);

                                            for (int m = 0; m < thisProBeans.size(); m++) {
                                                if (thisProBeans.get(m) != null && thisProBeans.get(m).getName().equals(specialityBean.getSpecialityName())) {
                                                    thisProBeans.remove(thisProBeans.get(m));
                                                    return;
                                                }
                                            }

                                            break;
                                        default:
                                            // Swap: tag is this major's old number and info the
                                            // new one. Every button holding tag becomes info and
                                            // every button holding info becomes tag. If this major
                                            // had "2" and another had "1", picking "1" leaves this
                                            // major at "1" and the other at "2".
                                            final String tag = (String) specialitySelectNumBtn.getTag();
                                            for (int t = 0; t < specialitySelectNumList.size(); t++) {
                                                if (specialitySelectNumList.get(t).getTag().equals(tag)) {
                                                    specialitySelectNumList.get(t).setTag(info);
                                                    specialitySelectNumList.get(t).setText(info);
                                                } else if (specialitySelectNumList.get(t).getTag().equals(info)) {
                                                    specialitySelectNumList.get(t).setTag(tag);
                                                    specialitySelectNumList.get(t).setText(tag);
                                                }
                                            }
                                            // The same swap is then applied to the saved entries,
                                            // which carry their numbers in the sort field.
                                            numSelect = 1;
                                            if (thisProBeans != null && thisProBeans.size() > 0) {
                                                // The major that held the chosen number takes the old one.
                                                for (int x = 0; x < thisProBeans.size(); x++) {
                                                    SelectUniversityProBean.SelectProBean other = thisProBeans.get(x);
                                                    // Only entries of other majors take the old number;
                                                    // this major's entries are replaced just below.
                                                    if (info.equals(other.getSort()) && !other.getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                        other.setSort(tag);
                                                    }
                                                }
                                                // Looping backwards keeps indices valid while
                                                // removing. Every entry for this major is dropped
                                                // before one fresh entry with the new number is
                                                // added, so this major ends with exactly one entry.
                                                for (int x = thisProBeans.size() - 1; x >= 0; x--) {
                                                    if (thisProBeans.get(x).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                        thisProBeans.remove(thisProBeans.get(x));
                                                    }
                                                }
                                            }
                                            // The new entry keeps the current states of the adjust
                                            // and intention boxes.
                                            thisProBeans.add(new SelectUniversityProBean.SelectProBean(specialityBean, finalIndex, info, isSubjectToAdjustCB.isChecked(), isIntentionCB.isChecked()));
                                            break;
                                    }

                                    customListDialog.dismiss();
                                }
                            });
                        }
                    }
                });

                selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Without a university letter, the tick is reverted and a toast asks for
                        // the letter first.
                        if ((thisProBeans != null && finalHolder.volunteerSettingBtn.getText().toString().equals("")) ||
                                finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                            ToastUtil.show("请先选中当前院校优先级");
                            selectCb.setChecked(!isChecked);
                            return;
                        }
                        if (isChecked) {
                            // A tick is also refused when the saved majors already number as many
                            // as the number labels. With three labels, a fourth major stays
                            // unticked.
                            if (thisProBeans == null || thisProBeans.size() >= stringsNum.length ||
                                    finalHolder.volunteerSettingBtn.getText().toString().equals("") ||
                                    finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                selectCb.setChecked(false);
                                isSubjectToAdjustCB.setChecked(false);
                                isIntentionCB.setChecked(false);
                            } else {
                                specialitySelectNumBtn.setVisibility(View.VISIBLE);
                                // Sorting the buttons by number first lets one pass find the
                                // lowest free number at or above numSelect. With tags 1, 2 and 4
                                // and numSelect at 1, the pass steps to 2, then 3, and stops
                                // advancing at 4, giving 3.
                                paiXuList();
                                for (int m = 0; m < specialitySelectNumList.size(); m++) {
                                    if (specialitySelectNumList.get(m).getTag().equals(String.valueOf(numSelect))) {
                                        numSelect++;
                                    }
                                }
                                // Tag and text both carry the number; sorting, swapping and the
                                // free-number search read the tag.
                                specialitySelectNumBtn.setText("" + numSelect);
                                specialitySelectNumBtn.setTag("" + numSelect);
                                // numSelect writes the number, replaces any saved entry for this
                                // major and adds a new one. The button then joins the number list,
                                // and numSelect moves past the number just used.
                                numSelect(specialitySelectNumBtn, numSelect + "", specialityBean, finalIndex, isSubjectToAdjustCB, isIntentionCB);
                                specialitySelectNumList.add(specialitySelectNumBtn);
                                numSelect++;
                            }
                        } else {
                            // Unticking clears the major's controls and removes its button and
                            // every saved entry with its speciality name. It restarts the
                            // free-number search from 1, so the gap it leaves can be reused.
                            specialitySelectNumList.remove(specialitySelectNumBtn);
                            numSelect = 1;
                            selectCb.setChecked(false);
                            isSubjectToAdjustCB.setChecked(false);
                            isIntentionCB.setChecked(false);
                            specialitySelectNumBtn.setVisibility(View.GONE);
                            specialitySelectNumBtn.setText("");

                            // 从后向前遍历，删除该专业的数据
                            for (int m = thisProBeans.size() - 1; m >= 0; m--) {
                                if (thisProBeans.get(m) != null && thisProBeans.get(m).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(m));
                                }
                            }
                        }

                    }
                });

                // Shared by the adjust and intention boxes of one sub-row. Without a ticked major,
                // the box is reverted with a toast. Otherwise both current box states are copied
                // onto the saved entry whose num equals this sub-row's index.
                CompoundButton.OnCheckedChangeListener detailsCheckListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (!selectCb.isChecked()) {
                            ToastUtil.show("请先选中当前专业优先级");
                            buttonView.setChecked(false);
                        } else {
                            for (int i = 0; i < thisProBeans.size(); i++) {
                                if (thisProBeans.get(i).getNum() == finalIndex) {
                                    thisProBeans.get(i).setIntention(isIntentionCB.isChecked());
                                    thisProBeans.get(i).setSubjectToAdjust(isSubjectToAdjustCB.isChecked());
                                }
                            }
                        }
                    }
                };

                isSubjectToAdjustCB.setOnCheckedChangeListener(detailsCheckListener);
                isIntentionCB.setOnCheckedChangeListener(detailsCheckListener);

                nameTv.setText(specialityBean.getSpecialityName());

                // The major code is shown only when StringUtil.isNumer accepts it; otherwise just
                // the label appears.
                if (!StringUtil.isNumer(specialityBean.getSpecialityCode())) {
                    specialityCodeTv.setText("专业代码: ");
                } else {
                    specialityCodeTv.setText("专业代码: " + specialityBean.getSpecialityCode());
                }

                // A null plan count or batch shows as empty text, and tab characters space the two
                // values.
                enrollTv.setText("招生人数:" + (specialityBean.getPlanNum() == null ? "" : specialityBean.getPlanNum()) +
                        "\t\t\t" + (specialityBean.getBatchNum() == null ? "" : specialityBean.getBatchNum()));

                // 计划数据
                if (TextUtils.isEmpty(specialityBean.getPlanNum())) {
                    university_plan_num.setText("计划数：- -");
                } else {
                    university_plan_num.setText("计划数：" + specialityBean.getPlanNum());
                }

                // 最低提档分
                if (TextUtils.isEmpty(specialityBean.getMinScore())) {
                    university_low_num.setText("最低提档分：- -");
                } else {
                    university_low_num.setText("最低提档分：" + specialityBean.getMinScore());
                }

                // 位次
                if (TextUtils.isEmpty(specialityBean.getMinRanking())) {
                    university_wei_num.setText("位次：- -");
                } else {
                    university_wei_num.setText("位次：" + specialityBean.getMinRanking());
                }

                // dip2px converts the 80dp row height to pixels for this screen.
                holder.usiversitySettingLayout.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80));
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }

        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without at least one chosen major nothing is saved, and a toast asks for the
                // priorities.
                if (finalHolder.volunteerSettingBtn.getText() != null && thisProBeans.size() > 0) {

                    finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);

                    // A letter of "未选中" or empty means the university's priority was cleared, so
                    // the row is unsaved instead of stored.
                    if (finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") ||
                            finalHolder.volunteerSettingBtn.getText().toString().equals("")) {

                        // A result row without a letter has nothing to unsave and just collapses.
                        // A saved row is removed by position, which equals its index in
                        // universityProBeans because selections come first.
                        if (universityProBeans.size() <= position) {
                            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                            thisProBeans = new ArrayList<>();
                            showPos = -1;
                        } else {
                            universityProBeans.remove(position);
                            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                            thisProBeans = new ArrayList<>();
                            showPos = -1;
                        }

                    } else {
                        // An existing selection with the same name and batch is replaced: all
                        // matches are removed, then one new entry is added, so one selection per
                        // university and batch remains.
                        if (getHasSelectUniversityPro(universityProBeans, finalUniversityBean.getUniversityName(), finalUniversityBean.getBatchNum())) {
                            if (universityProBeans.size() > 0) {
                                for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                    if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean.getUniversityName()) &&
                                            universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean.getBatchNum())) {
                                        universityProBeans.remove(universityProBeans.get(i));
                                    }
                                }
                            }
                            if (!finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                                // The new selection stores the position, the bean, the letter and
                                // the working major list, with the two boxes turned into 1 or 0
                                // flags.
                                universityProBeans.add(new SelectUniversityProBean(position, finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(),
                                        thisProBeans, !finalHolder.intentionSettingCheckbox.isChecked() ? 1 : 0, finalHolder.adjustSettingCheckbox.isChecked() ? 1 : 0));
                            }
                        } else {
                            universityProBeans.add(new SelectUniversityProBean(position, finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(),
                                    thisProBeans, !finalHolder.intentionSettingCheckbox.isChecked() ? 1 : 0, finalHolder.adjustSettingCheckbox.isChecked() ? 1 : 0));
                        }

                        // Saving collapses the row.
                        showPos = -1;
                        // The saved university leaves the result list.
                        universityBeans.remove(finalUniversityBean);
                    }

                    // Selections are reordered by letter, so saved rows appear in priority order
                    // at the top.
                    universityProBeans = universityProBeansSrot(universityProBeans);
                    // done reports the position and whether any selection remains.
                    schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show("请先设置院校及专业的优先级");
                }
            }
        });

        return convertView;
    }

    /**
     * Redraws after storing the listener; the handlers read this field when they fire.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    // 判断当前院校是否保存过了
    private boolean getHasSelectUniversityPro(List<SelectUniversityProBean> universityProBeans, String universityName, String batchNum) {

        // Linear scan matching on both university name and batch; a null or empty list gives
        // false.
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName) &&
                        universityProBeans.get(i).getData().getBatchNum().equals(batchNum)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused through the view's
     * tag while the row is recycled.
     */
    private class ViewHolder {

        View itemView;

        ImageView usiversityShowImg;
        TextView usiversitySelectTv;

        TextView universityNameTv;  // 院校名称
        TextView universityCodeTv;  // 院校代码
        TextView newStuEnrollmentTv; // 招生人数

        TextView artsorSciencesTv;  // 文理科
        TextView batchTv;  // 批次

        TextView is985Tv; // 是否是985高校
        TextView is211Tv; // 是否是211高校

        LinearLayout universityInfoLayout; // 院校信息布局
        RelativeLayout usiversityLayout; // 院校布局

        // 志愿
        TextView volunteerSettingTv; // 已设置志愿优先级 A

        // 院校所在地区
        TextView schoolAddressTv; // 院校所在地区

        // 是否服从专业调整
        CheckBox adjustSettingCheckbox; // 服从专业调整
        // 是否高意向
        CheckBox intentionSettingCheckbox; // 高意向设置

        LinearLayout usiversityDetailsLayout; // 专业设置情况展示布局
        LinearLayout usiversityShowLayout; // 院校专业详情展示与隐藏布局

        Button volunteerSettingBtn; // 志愿的优先级
        LinearLayout usiversitySettingLayout; // 专业设置布局
        Button settingDoneBtn; // 完成设置按钮

        LinearLayout intentionSettingLayout; // 高意向设置布局
        // 计划数据、最低提档分、位次
        TextView university_plan_num, university_low_num, university_wei_num;
        // 是否服从调剂布局
        LinearLayout is_subject_to_adjust_ll;
        // 是否研究生标记
        TextView is_yan_tv;

        /**
         * itemView is kept so the expand handler can read the row's height for the listener.
         */
        ViewHolder(View itemView) {
            this.itemView = itemView;

            usiversityShowImg = itemView.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = itemView.findViewById(R.id.usiversity_select_tv);
            universityNameTv = itemView.findViewById(R.id.university_name_tv);
            universityCodeTv = itemView.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = itemView.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = itemView.findViewById(R.id.artsorSciencesTv);
            batchTv = itemView.findViewById(R.id.batch_tv);
            is985Tv = itemView.findViewById(R.id.is_985_tv);
            is211Tv = itemView.findViewById(R.id.is_211_tv);

            universityInfoLayout = itemView.findViewById(R.id.university_info_layout);
            usiversityLayout = itemView.findViewById(R.id.usiversity_layout);

            volunteerSettingTv = itemView.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = itemView.findViewById(R.id.school_address_tv);

            adjustSettingCheckbox = itemView.findViewById(R.id.adjust_setting_checkbox);
            intentionSettingCheckbox = itemView.findViewById(R.id.intention_setting_checkbox);

            usiversityDetailsLayout = itemView.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = itemView.findViewById(R.id.usiversity_show_layout);

            volunteerSettingBtn = itemView.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = itemView.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = itemView.findViewById(R.id.select_major_done_btn);

            intentionSettingLayout = itemView.findViewById(R.id.intention_setting_layout);

            university_plan_num = itemView.findViewById(R.id.university_plan_num);
            university_low_num = itemView.findViewById(R.id.university_low_num);
            university_wei_num = itemView.findViewById(R.id.university_wei_num);
            is_subject_to_adjust_ll = itemView.findViewById(R.id.is_subject_to_adjust_ll);
            is_yan_tv = itemView.findViewById(R.id.is_yan_tv);
        }
    }


    /**
     * 已选专业的优先级按钮
     * 按优先级从小到大排序
     */
    private List<Button> specialitySelectNumList;

    /**
     * Sorts specialitySelectNumList in place, ascending by the integer in each button's tag, by
     * comparing every pair and swapping those out of order; tags 3, 1, 2 end as 1, 2, 3. Every tag
     * must parse as an integer, or Integer.valueOf throws.
     */
    private void paiXuList() {

        for (int m = 0; m < specialitySelectNumList.size() - 1; m++) {
            for (int n = m + 1; n < specialitySelectNumList.size(); n++) {
                int num1 = Integer.valueOf(String.valueOf(specialitySelectNumList.get(m).getTag()));
                int num2 = Integer.valueOf(String.valueOf(specialitySelectNumList.get(n).getTag()));
                if (num1 > num2) {
                    Button button = specialitySelectNumList.get(m);
                    specialitySelectNumList.set(m, specialitySelectNumList.get(n));
                    specialitySelectNumList.set(n, button);
                }
            }
        }
    }

    /**
     * Next major number to try. The search in the tick handler only moves it upward, and it goes
     * back to 1 when a row expands or a major is unticked or unnumbered.
     */
    private int numSelect = 1;

    /**
     * Applies a number to a major: sets the button text, removes every working entry with the same
     * speciality name, then appends one entry holding the index, the number and the current box
     * states. The major therefore ends with a single entry.
     */
    private void numSelect(Button specialitySelectNumBtn, String text, GetSpecialityBean.DataBean specialityBean, int finalIndex, CheckBox isSubjectToAdjustCB, CheckBox isIntentionCB) {
        specialitySelectNumBtn.setText(text);


        if (thisProBeans != null && thisProBeans.size() > 0) {
            for (int x = thisProBeans.size() - 1; x >= 0; x--) {
                if (thisProBeans.get(x).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                    thisProBeans.remove(thisProBeans.get(x));
                }
            }
        }

        thisProBeans.add(new SelectUniversityProBean.SelectProBean(specialityBean, finalIndex, text, isSubjectToAdjustCB.isChecked(), isIntentionCB.isChecked()));
    }


    /**
     * Callbacks the adapter raises; each handler invokes them directly on the stored listener.
     */
    public interface OnSchemeSearchSchoolListener {

        /**
         * showPos is the expanded position. itemHeight and layoutHeight are the heights of the
         * whole row and of the university layout, read from the views at tap time.
         */
        void openSelectLayout(int showPos, int itemHeight, int layoutHeight, GetUniversityList.DataBean universityBean);

        /**
         * isSchool is true when at least one saved selection remains after the done button.
         */
        void done(int pos, boolean isSchool);

        // 打开院校详情
        void openUniversitydetails(int position, String code, String batch);

        // 打开专业详情
        void openSpecialitydetails(int position, GetSpecialityBean.DataBean specialityBean, String batch);

        // 查看院校详情
        void onSchoolDetails(int pos, GetUniversityList.DataBean listBean);
    }

    /**
     * Builds the letter menu from a copy of stringsChar, then removes each letter held by a saved
     * selection unless it equals num, the expanded row's letter. If the menu has A, B and C,
     * selections hold A and B, and num is B, the result is B and C.
     */
    private List<String> getCharMuneList(List<SelectUniversityProBean> proBeans, String num) {
        List<String> strings = new ArrayList<>(Arrays.asList(stringsChar));

        for (int i = 0; i < proBeans.size(); i++) {

            if (strings.contains(proBeans.get(i).getSort())) {
                if (!proBeans.get(i).getSort().equals(num)) {
                    strings.remove(proBeans.get(i).getSort());
                }
            }
        }

        return strings;
    }

    /**
     * Returns a new list holding every number label, so the dialog never receives stringsNum
     * itself.
     */
    private List<String> getNumMuneList(List<SelectUniversityProBean.SelectProBean> proBeans, String universityName) {

        List<String> strings = new ArrayList<>(Arrays.asList(stringsNum));

        return strings;
    }

    /**
     * Rebuilds the selections ordered by letter A to F, keeping the previous order within one
     * letter. Sorts C, A, C come out as A, C, C. An entry whose sort is none of these six letters
     * is not carried into the result.
     */
    private List<SelectUniversityProBean> universityProBeansSrot(List<SelectUniversityProBean> universityProBeans) {

        List<SelectUniversityProBean> newPorBeans = new ArrayList<>();
        String[] strings = new String[]{"A", "B", "C", "D", "E", "F"};
        for (int i = 0; i < strings.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {

                if (strings[i].equals(universityProBeans.get(j).getSort())) {
                    newPorBeans.add(universityProBeans.get(j));
                }
            }
        }

        universityProBeans = newPorBeans;

        return universityProBeans;
    }

    /**
     * Builds the long-press listener for a major's text views. It returns false, leaving the long
     * press unconsumed.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean specialityBean, final String batch) {

        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // 打开专业详情
                schemeSearchSchoolListener.openSpecialitydetails(pos, specialityBean, batch);

                return false;
            }
        };
    }
}
