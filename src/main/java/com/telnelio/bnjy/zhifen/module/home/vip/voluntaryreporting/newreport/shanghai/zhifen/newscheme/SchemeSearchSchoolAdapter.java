/*
 * Backs a list of universities for building a volunteer scheme. Committed universities, kept in
 * universityProBeans, come first and search results in universityBeans follow, so each position
 * maps into one list or the other by subtracting the committed count. Tapping a row header expands
 * that single row, tracked by showPos, and notifies the host through openSelectLayout; the majors
 * drawn inside the expanded item come from whatever list setSpecialityList last supplied. The user
 * picks a university priority label and per-major priority numbers from dialogs whose options
 * leave out values already taken, and the major choices accumulate in thisProBeans, which every
 * listener of the expanded row shares. The done button commits that state into universityProBeans,
 * drops the university from the results, reorders the committed list by label and reports back
 * through done.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme;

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
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//查询结果适配器
class SchemeSearchSchoolAdapter extends BaseAdapter {
    /**
     * Receives row actions; the click handlers call it without a null check, so
     * setSchemeSearchSchoolListener has to run before the user can tap a row.
     */
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    Context context;
    /**
     * Position of the single expanded row, or -1 when every row is collapsed; getView compares
     * each position with it to decide whether to build the majors panel.
     */
    int showPos = -1;
    String sortss = "";
    /**
     * Option lists for the priority dialogs: stringsChar holds the university priority labels and
     * stringsNum the major priority numbers, and the length of stringsNum also caps how many
     * majors one university can take.
     */
    private String[] stringsChar = null,
            stringsNum = null;
    private int childItemHeiht = 0;
    /**
     * Universities committed with the done button; they occupy positions 0 to size-1 of the
     * adapter and are kept ordered by their priority label.
     */
    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();
    /**
     * Major selections of the currently expanded row; for a committed university getView loads it
     * from getProBeans() when the row is expanded, and opening or closing any row resets it to an
     * empty list first.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();
    /**
     * Search results still open for selection, shown after the committed rows.
     */
    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();
    /**
     * Majors drawn as child rows of the expanded item; saved selections point back into this list
     * by index through getNum().
     */
    private List<GetSpecialityBean.DataBean> specialityList = new ArrayList<>();
    private int schemeType;

    /**
     * Builds the option arrays once: universityNumShow labels from
     * CommonUtil.numToLetter(1..universityNumShow) and the numbers "1" to batch. For example batch
     * 3 gives stringsNum {"1","2","3"}, so a university can hold at most three prioritized majors.
     */
    public SchemeSearchSchoolAdapter(Context context, int universityNumShow, int batch) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        schemeType = 1;
        stringsChar = new String[universityNumShow];
        stringsNum = new String[batch];
        // The loops run from 1 because numToLetter and the number labels are 1-based while the
        // arrays are 0-based.
        for (int i = 1; i < universityNumShow + 1; i++) {
            stringsChar[i - 1] = CommonUtil.numToLetter(i);
        }
        for (int i = 1; i < batch + 1; i++) {
            stringsNum[i - 1] = i + "";
        }
    }

    /**
     * Replaces the search results after filtering the given list in place: nulls are dropped, and
     * so is any entry matching a committed university on name, batch and subject type, so a
     * committed university is not listed twice. The filtered list is then stored as is, and any
     * expansion and its majors are cleared.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        for (int i = 0; i < universityBeans.size(); i++) {
            if (universityBeans.get(i) == null) {
                universityBeans.remove(universityBeans.get(i));
                // Steps back after a removal so the element that slid into index i is checked
                // next.
                i--;
            } else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                for (int j = 0; j < universityProBeans.size(); j++) {
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(j).getData().getUniversityName())
                            && universityBeans.get(i).getBatchNum().equals(universityProBeans.get(j).getData().getBatchNum())
                            && universityBeans.get(i).getSubjectType().equals(universityProBeans.get(j).getData().getSubjectType())) {
                        universityBeans.remove(universityBeans.get(i));
                        i--;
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
     * @return 获取已选择的院校及专业辅助程序
     */
    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        // Returns the field itself; the done button replaces the field with a freshly sorted list,
        // so a reference kept from an earlier call does not follow later commits.
        return universityProBeans;
    }

    /**
     * Supplies the majors drawn inside the expanded row and redraws; showPos is left alone, so
     * nothing appears unless a row is already expanded.
     */
    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is committed rows plus results; for example 2 committed and 3 results give 5
        // rows, and a null or empty list adds nothing.
        int itemSize = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            itemSize += universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            itemSize += universityProBeans.size();
        }
        return itemSize;
    }

    @Override
    public Object getItem(int position) {
        // Positions below the committed count return an HttpToLocalUniversityProBean, the rest a
        // result DataBean offset by that count, so callers must check the type. With 2 committed,
        // position 3 returns universityBeans.get(1).
        if (position >= universityProBeans.size()) {
            return universityBeans.get(position - universityProBeans.size());
        } else {
            return universityProBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Collapses the expanded row without touching any selections.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    //2.设置View的显示
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Binds one row from whichever list its position falls in and, when it is the expanded
        // row, rebuilds the majors panel from scratch.
        final ViewHolder viewHolder;
        final View view;
        // Holder reuse: a row is inflated and tagged only when no recycled view is passed in.
        if (convertView == null) {
            //子选项布局
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_search_school, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        view = convertView;
        final GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();
        // Same position split as getItem: a committed row shows the DataBean stored in its
        // HttpToLocalUniversityProBean.
        final GetUniversityBean.DataBean universityBean1 = position < universityProBeans.size() ? universityProBeans.get(position).getData() : universityBeans.get(position - universityProBeans.size());
        //基础数据显示
        if (universityBean1.getUniversityName() != null) {
            viewHolder.universityNameTv.setText(universityBean1.getUniversityName());
        } else {
            viewHolder.universityNameTv.setText("");
        }
        // A null code keeps the bare label so a recycled row does not show another university's
        // code.
        if (universityBean1.getUniversityCode() != null) {
            viewHolder.universityCodeTv.setText("院校代码: " + universityBean1.getUniversityCode());
        } else {
            viewHolder.universityCodeTv.setText("院校代码:");
        }
        // Subject type and batch tags are hidden rather than left blank when their text is empty.
        if (!TextUtils.isEmpty(universityBean1.getSubjectType())) {
            viewHolder.artsorSciencesTv.setVisibility(View.VISIBLE);
            viewHolder.artsorSciencesTv.setText(universityBean1.getSubjectType());
        } else {
            viewHolder.artsorSciencesTv.setVisibility(View.GONE);
        }
        if (universityBean1.getPlanNum() != null) {
            viewHolder.newStuEnrollmentTv.setText("招生人数: " + universityBean1.getPlanNum());
        } else {
            viewHolder.newStuEnrollmentTv.setText("");
        }
        if (!TextUtils.isEmpty(universityBean1.getBatchNum())) {
            viewHolder.batchTv.setVisibility(View.VISIBLE);
            viewHolder.batchTv.setText(universityBean1.getBatchNum());
        } else {
            viewHolder.batchTv.setVisibility(View.GONE);
        }
        {
            // A missing plan count, cut-off score or rank shows a "- -" placeholder instead of an
            // empty value.
            if (TextUtils.isEmpty(universityBean1.getPlanNum())) {
                viewHolder.university_plan_num.setText("计划数：- -");
            } else {
                viewHolder.university_plan_num.setText("计划数：" + universityBean1.getPlanNum());
            }
            if (TextUtils.isEmpty(universityBean1.getMinScore())) {
                viewHolder.university_low_num.setText("最低提档分：- -");
            } else {
                viewHolder.university_low_num.setText("最低提档分：" + universityBean1.getMinScore());
            }
            if (TextUtils.isEmpty(universityBean1.getMinRanking())) {
                viewHolder.university_wei_num.setText("位次：- -");
            } else {
                viewHolder.university_wei_num.setText("位次：" + universityBean1.getMinRanking());
            }
        }
        viewHolder.is_subject_to_adjust_ll.setVisibility(View.VISIBLE);
        // Every listener is set again on each bind because the view may be recycled from another
        // position; the closures capture this bind's position and universityBean1.
        viewHolder.universityNameTv.setOnClickListener(new View.OnClickListener() {//院校信息
            @Override
            public void onClick(View view) {
                schemeSearchSchoolListener.onSchoolDetails(position, universityBean1);//院校详情
            }
        });
        viewHolder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {//院校信息
            @Override
            public boolean onLongClick(View view) {
                // The long click passes an empty string as the third argument and returns true to
                // consume the event, so no click follows it.
                schemeSearchSchoolListener.openUniversitydetails(position, universityBean1.getUniversityName(), "");
                return true;
            }
        });
        // Only changes the button label; the chosen label reaches universityProBeans when the done
        // button is pressed.
        viewHolder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {//志愿顺序选择
            @Override
            public void onClick(View view) {
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // Options are the labels not taken by other committed universities, with the row's
                // own current label kept available.
                customListDialog.setListText(getCharMuneList(universityProBeans, viewHolder.volunteerSettingBtn.getText().toString()), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int position, String itemString) {
                        switch (itemString) {
                            // "不选择" clears the label, which the done button treats as withdrawing
                            // the university; "取消" leaves the label unchanged.
                            case "不选择":
                                viewHolder.volunteerSettingBtn.setText("");
                                break;
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            default:
                                viewHolder.volunteerSettingBtn.setText(itemString);
                                break;
                        }
                        customListDialog.dismiss();
                    }
                });
            }
        });
        // Tapping the header toggles expansion. Both major lists are reset first, so switching
        // rows never shows the previous row's majors.
        viewHolder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {//院校专业信息
            @Override
            public void onClick(View view) {//点击相同院校隐藏
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    // The host receives the row's full height and its header height along with the
                    // university.
                    schemeSearchSchoolListener.openSelectLayout(position, viewHolder.itemView.getHeight(), viewHolder.usiversityLayout.getHeight(), universityBean1);
                }
                notifyDataSetChanged();
            }
        });
        // Intention controls are hidden for every row, while the adjustment setting stays visible.
        viewHolder.intentionSettingLayout.setVisibility(View.GONE);
        viewHolder.intentionSettingCheckbox.setVisibility(View.GONE);
        // Badges come from substring checks on the characteristic text; a null text hides both.
        if (universityBean1.getUniversityCharacteristic() != null) {
            String characteristic = universityBean1.getUniversityCharacteristic();
            if (characteristic.contains("211")) {
                viewHolder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.is211Tv.setVisibility(View.GONE);
            }
            if (characteristic.contains("985")) {
                viewHolder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.is985Tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.is211Tv.setVisibility(View.GONE);
            viewHolder.is985Tv.setVisibility(View.GONE);
        }
        // Committed rows restore their label, city and adjustment box; isSubjectToAdjust() of 0
        // means checked, matching the 0/1 encoding the done button writes.
        if (position < universityProBeans.size()) {
            viewHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
            viewHolder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            viewHolder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            viewHolder.adjustSettingCheckbox.setChecked(universityProBeans.get(position).isSubjectToAdjust() == 0);

            viewHolder.intentionSettingCheckbox.setVisibility(View.GONE);
        } else {
            // Result rows reset every control, since a recycled view may still carry a committed
            // row's state.
            viewHolder.volunteerSettingBtn.setText("");
            viewHolder.usiversitySelectTv.setVisibility(View.GONE);
            viewHolder.schoolAddressTv.setText(universityBean1.getCityName());
            viewHolder.intentionSettingCheckbox.setChecked(false);
            viewHolder.intentionSettingCheckbox.setVisibility(View.GONE);
            viewHolder.adjustSettingCheckbox.setChecked(false);
        }
        if (position == showPos) {
            viewHolder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            viewHolder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            // The panel is cleared and rebuilt on every bind of the expanded row, so child views
            // and their listeners never outlive a refresh.
            viewHolder.usiversitySettingLayout.removeAllViews();
            if (position < universityProBeans.size()) {
                viewHolder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                // For a committed row the working selection comes from the saved entry; for a
                // result row it stays as the header click left it.
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            //2-3. 添加Item到容器中
            for (int j = 0; j < specialityList.size(); j++) {
                // Each major becomes its own inflated child row; finalI keeps the major's index
                // for the closures and is the value saved selections are matched on.
                final GetSpecialityBean.DataBean specialityBean = specialityList.get(j);
                final int finalI = j;
                final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_scheme_setting_school, null);
                final TextView majorNameTv = (TextView) linearLayout.findViewById(R.id.major_name_tv);
                final TextView specialityCodeTv = (TextView) linearLayout.findViewById(R.id.speciality_code_tv);
                final TextView majorNewStuEnrollmentTv = (TextView) linearLayout.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button prioritybtn = (Button) linearLayout.findViewById(R.id.major_priority_btn); //志愿顺序选择
                final CheckBox selectCheckeBox = (CheckBox) linearLayout.findViewById(R.id.major_select_checkbox);
                final CheckBox adjustCheckeBox = (CheckBox) linearLayout.findViewById(R.id.is_subject_to_adjust_cb);
                final CheckBox intentionCheckeBox = (CheckBox) linearLayout.findViewById(R.id.is_intention_cb);
                final TextView university_plan_num = (TextView) linearLayout.findViewById(R.id.university_plan_num);
                final TextView university_low_num = (TextView) linearLayout.findViewById(R.id.university_low_num);
                final TextView university_wei_num = (TextView) linearLayout.findViewById(R.id.university_wei_num);
                // Restores a saved selection by matching getNum() against this major's index and
                // stops at the first match; with an empty list the fresh views keep their layout
                // defaults. The listeners are attached afterwards, so these setChecked calls do
                // not run them.
                for (int i = 0; i < thisProBeans.size(); i++) {
                    if (thisProBeans.get(i).getNum() == j) {
                        selectCheckeBox.setChecked(true);
                        prioritybtn.setVisibility(View.VISIBLE);
                        prioritybtn.setText(thisProBeans.get(i).getSort());
                        adjustCheckeBox.setChecked(thisProBeans.get(i).isSubjectToAdjust());
                        intentionCheckeBox.setChecked(thisProBeans.get(i).isIntention());
                        break;
                    } else {
                        selectCheckeBox.setChecked(false);
                        prioritybtn.setVisibility(View.GONE);
                        prioritybtn.setText("");
                        adjustCheckeBox.setChecked(false);
                        intentionCheckeBox.setChecked(false);
                    }
                }
                // Long pressing the major name or its enrollment line asks the host for major
                // details.
                majorNameTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                majorNewStuEnrollmentTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                // A priority can be picked only while the major's select box is checked.
                prioritybtn.setOnClickListener(new View.OnClickListener() {//志愿优先级选择
                    @Override
                    public void onClick(final View view) {
                        if (selectCheckeBox.isChecked()) {
                            final CustomListDialog customListDialog = new CustomListDialog(context);
                            customListDialog.show();
                            customListDialog.setTitleText("专业优先级选择");
                            // Options are the numbers not used by other majors of this university,
                            // plus this major's current number.
                            customListDialog.setListText(getNumMuneList(thisProBeans, prioritybtn.getText().toString()), new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int position, String itemString) {
                                    switch (itemString) {
                                        // Unchecking the select box here also runs its change
                                        // listener, which already drops this major's entries by
                                        // name; the loop then removes the first entry whose
                                        // getName matches and returns from onItemClick.
                                        case "不选择":
                                            prioritybtn.setText("");
                                            prioritybtn.setVisibility(View.GONE);
                                            selectCheckeBox.setChecked(false);
                                            adjustCheckeBox.setChecked(false);
                                            intentionCheckeBox.setChecked(false);
                                            for (int i = 0; i < thisProBeans.size(); i++) {
                                                if (thisProBeans.get(i) != null && thisProBeans.get(i).getName().equals(specialityBean.getSpecialityName())) {
                                                    thisProBeans.remove(thisProBeans.get(i));
                                                    return;
                                                }
                                            }
                                            break;
                                        case "取消":
                                            break;
                                        // Any earlier entry for this major is removed before the
                                        // new one is added, so each major holds at most one entry;
                                        // walking backwards keeps removals from shifting unvisited
                                        // indexes. The entry stores the major, its index, the
                                        // chosen number and both box states.
                                        default:
                                            prioritybtn.setText(itemString);
                                            if (thisProBeans != null && thisProBeans.size() > 0) {
                                                for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                                    if (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                        thisProBeans.remove(thisProBeans.get(i));
                                                    }
                                                }
                                            }
                                            thisProBeans.add(new HttpToLocalUniversityProBean.SelectProBean(specialityBean, finalI, itemString, adjustCheckeBox.isChecked(), intentionCheckeBox.isChecked()));
                                            break;
                                    }
                                    customListDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                // Checking a major only reveals its priority button; nothing enters thisProBeans
                // until a number is chosen.
                selectCheckeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            // Checking is accepted only while fewer entries exist than there are
                            // priority numbers, and only after the university priority is set,
                            // meaning the text is neither empty nor "未选中". Otherwise the box is
                            // turned back off.
                            if (thisProBeans != null && thisProBeans.size() < stringsNum.length && !viewHolder.volunteerSettingBtn.getText().toString().equals("") && !viewHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                prioritybtn.setVisibility(View.VISIBLE);
                            } else {
                                // The toast appears only when the university label is missing;
                                // reaching the major limit unchecks the box silently. Calling
                                // setChecked(false) inside this listener runs it again with b
                                // false, which takes the clearing branch below.
                                if (thisProBeans != null && viewHolder.volunteerSettingBtn.getText().toString().equals("") || viewHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                    ToastUtil.show("请先选中当前院校优先级");
                                }
                                selectCheckeBox.setChecked(false);
                                adjustCheckeBox.setChecked(false);
                                intentionCheckeBox.setChecked(false);
                            }
                        } else {
                            // Unchecking clears the child row's controls and removes every entry
                            // for this major by name, walking backwards so removals skip nothing.
                            selectCheckeBox.setChecked(false);
                            adjustCheckeBox.setChecked(false);
                            intentionCheckeBox.setChecked(false);
                            prioritybtn.setVisibility(View.GONE);
                            prioritybtn.setText("");
                            for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                if (thisProBeans.get(i) != null && thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(i));
                                }
                            }
                        }
                    }
                });
                // Shared by the adjustment and intention boxes: while the major is selected it
                // copies both box states into each entry with this major's index; otherwise it
                // shows a toast and turns the changed box back off.
                CheckBox.OnCheckedChangeListener onCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (selectCheckeBox.isChecked()) {
                            for (int i = 0; i < thisProBeans.size(); i++) {
                                if (thisProBeans.get(i).getNum() == finalI) {
                                    thisProBeans.get(i).setIntention(intentionCheckeBox.isChecked());
                                    thisProBeans.get(i).setSubjectToAdjust(adjustCheckeBox.isChecked());
                                }
                            }
                        } else {
                            ToastUtil.show("请先选中当前专业优先级");
                            compoundButton.setChecked(false);
                        }
                    }
                };
                adjustCheckeBox.setOnCheckedChangeListener(onCheckedChangeListener);
                intentionCheckeBox.setOnCheckedChangeListener(onCheckedChangeListener);
                majorNameTv.setText(specialityBean.getSpecialityName());
                // The code is shown only when StringUtil.isNumer accepts it; otherwise only the
                // label remains.
                if (StringUtil.isNumer(specialityBean.getSpecialityCode())) {
                    specialityCodeTv.setText("专业代码: " + specialityBean.getSpecialityCode());
                } else {
                    specialityCodeTv.setText("专业代码: ");
                }
                // Plan count and batch share one line separated by tabs, with null values shown as
                // empty.
                majorNewStuEnrollmentTv.setText("招生人数:" + (specialityBean.getPlanNum() == null ? "" : specialityBean.getPlanNum()) + "\t\t\t" + (specialityBean.getBatchNum() == null ? "" : specialityBean.getBatchNum()));
                {
                    if (TextUtils.isEmpty(specialityBean.getPlanNum())) {
                        university_plan_num.setText("计划数：- -");
                    } else {
                        university_plan_num.setText("计划数：" + specialityBean.getPlanNum());
                    }
                    if (TextUtils.isEmpty(specialityBean.getMinScore())) {
                        university_low_num.setText("最低提档分：- -");
                    } else {
                        university_low_num.setText("最低提档分：" + specialityBean.getMinScore());
                    }
                    if (TextUtils.isEmpty(specialityBean.getMinRanking())) {
                        university_wei_num.setText("位次：- -");
                    } else {
                        university_wei_num.setText("位次：" + specialityBean.getMinRanking());
                    }
                }
                // Each child row is added full width (-1) at a fixed height of 80dp converted to
                // pixels.
                viewHolder.usiversitySettingLayout.addView(linearLayout, -1, ScreenUtil.dip2px(context, 80));
            }
        } else {
            // Collapsing only hides the panel; its old children stay until the next expansion
            // rebuilds it.
            viewHolder.usiversityDetailsLayout.setVisibility(View.GONE);
            viewHolder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        // Commits the expanded row and needs at least one prioritized major. An empty or "未选中"
        // label removes the entry at this position; otherwise any entry with the same name, batch
        // and subject type is replaced, or a new one is appended. Then the list is reordered by
        // label and the host learns whether any university remains committed.
        viewHolder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {//专业信息对号面板确定按钮
            @Override
            public void onClick(View view) {
                if (viewHolder.volunteerSettingBtn.getText() != null && thisProBeans.size() > 0) {
                    viewHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                    if (viewHolder.volunteerSettingBtn.getText().toString().equals("未选中") || viewHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        // Committed rows hold the first positions, so position indexes
                        // universityProBeans for them; for a result row past that range nothing is
                        // removed.
                        if (universityProBeans.size() > position) {
                            universityProBeans.remove(position);
                        }
                        viewHolder.usiversitySelectTv.setVisibility(View.GONE);
                        thisProBeans = new ArrayList<>();
                        showPos = -1;
                    } else if (getHasSelectUniversityPro(universityProBeans, universityBean1.getUniversityName(), universityBean1.getBatchNum(), universityBean1.getSubjectType())) {
                        if (universityProBeans.size() > 0) {
                            for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                if (universityProBeans.get(i).getData().getUniversityName().equals(universityBean1.getUniversityName())
                                        && universityProBeans.get(i).getData().getBatchNum().equals(universityBean1.getBatchNum())
                                        && universityProBeans.get(i).getData().getSubjectType().equals(universityBean1.getSubjectType())) {
                                    universityProBeans.remove(universityProBeans.get(i));
                                }
                            }
                        }
                        if (!(viewHolder.volunteerSettingBtn.getText().toString().equals("未选中") || viewHolder.volunteerSettingBtn.getText().toString().equals(""))) {
                            // Box states are stored as 0 for checked and 1 for unchecked, and the
                            // working thisProBeans is passed in as the major list.
                            universityProBeans.add(new HttpToLocalUniversityProBean(true, position, viewHolder.volunteerSettingBtn.getText().toString(), thisProBeans, universityBean1, viewHolder.intentionSettingCheckbox.isChecked() ? 0 : 1, viewHolder.adjustSettingCheckbox.isChecked() ? 0 : 1, false, new ArrayList<>()));
                        }
                        showPos = -1;
                        // Taking the university out of the results keeps it from showing twice
                        // once it is listed among the committed rows.
                        universityBeans.remove(universityBean1);
                    } else {
                        universityProBeans.add(new HttpToLocalUniversityProBean(true, position, viewHolder.volunteerSettingBtn.getText().toString(), thisProBeans, universityBean1, viewHolder.intentionSettingCheckbox.isChecked() ? 0 : 1, viewHolder.adjustSettingCheckbox.isChecked() ? 0 : 1, false, new ArrayList<>()));
                        showPos = -1;
                        universityBeans.remove(universityBean1);
                    }
                    // Sorting builds a new list, which replaces the field.
                    universityProBeans = universityProBeansSrot(universityProBeans);
                    // The boolean tells the host whether any university is committed after this
                    // change.
                    schemeSearchSchoolListener.done(position, universityProBeans.size() > 0 ? true : false);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show("请先设置院校及专业的优先级");
                }
            }
        });
        return view;
    }

    /**
     * True when any committed entry matches all three of name, batch and subject type; a null or
     * empty list gives false.
     */
    private boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> universityProBeans, String universityName, String batchNum, String subjectType) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (universityProBeans.get(j).getData().getUniversityName().equals(universityName)
                        && universityProBeans.get(j).getData().getBatchNum().equals(batchNum)
                        && universityProBeans.get(j).getData().getSubjectType().equals(subjectType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Caches the row's view lookups so a recycled row is rebound without calling findViewById
     * again; itemView is kept to read the row's height.
     */
    private class ViewHolder {
        View itemView;
        ImageView usiversityShowImg;
        TextView usiversitySelectTv;
        TextView universityNameTv;//院校名称
        TextView universityCodeTv;//院校代码
        TextView newStuEnrollmentTv;//新生招生数量
        TextView artsorSciencesTv;//文科 理科
        TextView batchTv;
        TextView is985Tv;
        TextView is211Tv;
        LinearLayout universityInfoLayout;//院校信息项
        RelativeLayout usiversityLayout;//院校信息项
        TextView volunteerSettingTv;//志愿顺序选择
        TextView schoolAddressTv;//学校地址
        CheckBox adjustSettingCheckbox;//可接受调剂
        CheckBox intentionSettingCheckbox;//体检不合格可招生服从处理
        LinearLayout usiversityDetailsLayout;//院校信息内容区域
        LinearLayout usiversityShowLayout;//院校信息项
        Button volunteerSettingBtn;
        LinearLayout usiversitySettingLayout;
        Button settingDoneBtn;
        LinearLayout intentionSettingLayout;
        TextView university_plan_num;//计划数
        TextView university_low_num;//最低提档分
        TextView university_wei_num;//位次
        LinearLayout is_subject_to_adjust_ll;

        ViewHolder(View convertView) {
            itemView = convertView;
            usiversityShowImg = (ImageView) convertView.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = (TextView) convertView.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) convertView.findViewById(R.id.university_name_tv);//院校名称
            universityCodeTv = (TextView) convertView.findViewById(R.id.university_code_tv);//院校代码
            newStuEnrollmentTv = (TextView) convertView.findViewById(R.id.new_stu_enrollment_tv);//新生招生数量
            artsorSciencesTv = (TextView) convertView.findViewById(R.id.artsorSciencesTv);//文科 理科
            batchTv = (TextView) convertView.findViewById(R.id.batch_tv);//批次
            is985Tv = (TextView) convertView.findViewById(R.id.is_985_tv);
            is211Tv = (TextView) convertView.findViewById(R.id.is_211_tv);
            universityInfoLayout = (LinearLayout) convertView.findViewById(R.id.university_info_layout);//院校信息项
            usiversityLayout = (RelativeLayout) convertView.findViewById(R.id.usiversity_layout);//院校信息项
            volunteerSettingTv = (TextView) convertView.findViewById(R.id.volunteer_setting_tv);//志愿顺序选择
            schoolAddressTv = (TextView) convertView.findViewById(R.id.school_address_tv);//学校地址
            adjustSettingCheckbox = (CheckBox) convertView.findViewById(R.id.adjust_setting_checkbox);//可接受调剂
            intentionSettingCheckbox = (CheckBox) convertView.findViewById(R.id.intention_setting_checkbox);//体检不合格可招生服从处理
            usiversityDetailsLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_details_layout);//院校信息内容区域
            usiversityShowLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_layout);//院校信息项
            volunteerSettingBtn = (Button) convertView.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = (LinearLayout) convertView.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = (Button) convertView.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = (LinearLayout) convertView.findViewById(R.id.intention_setting_layout);
            university_plan_num = convertView.findViewById(R.id.university_plan_num);//计划数
            university_low_num = convertView.findViewById(R.id.university_low_num);//最低提档分
            university_wei_num = convertView.findViewById(R.id.university_wei_num);//位次
            is_subject_to_adjust_ll = convertView.findViewById(R.id.is_subject_to_adjust_ll);
        }
    }

    /**
     * Sets the callback used by every row action and redraws the list.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    /**
     * Callbacks fired from rows: done after a commit, openSelectLayout when a row expands, and
     * detail requests from clicks and long presses on names.
     */
    public interface OnSchemeSearchSchoolListener {
        void done(int position, boolean isdone);

        void openSelectLayout(int potion, int college_height, int professional_and_speciality_height, GetUniversityBean.DataBean dataBean);

        void onSchoolDetails(int position, GetUniversityBean.DataBean dataBean);

        void openUniversitydetails(int position, String universityName, String value);

        void openSpecialitydetails(int position, GetSpecialityBean.DataBean specialityBean, String remake);

    }

    /**
     * 院校优先级重新排序
     */
    private List<HttpToLocalUniversityProBean> universityProBeansSrot(List<HttpToLocalUniversityProBean> universityProBeans) {
        // Orders committed universities by where their label sits in stringsChar, appending every
        // entry with each label in turn; ties keep their input order and entries whose label is
        // outside stringsChar are dropped. For example, entries labelled stringsChar[2] then
        // stringsChar[0] come back with the stringsChar[0] entry first.
        final List<HttpToLocalUniversityProBean> proBeans = new ArrayList<>();
        for (int i = 0; i < stringsChar.length; i++) {
            final String s = stringsChar[i];
            for (int j = 0; j < universityProBeans.size(); j++) {
                final HttpToLocalUniversityProBean proBean = universityProBeans.get(j);
                if (s.equals(proBean.getSort())) {
                    proBeans.add(proBeans.size(), proBean);
                }
            }
        }
        return proBeans;
    }

    /**
     * @return 志愿顺序选择 菜单
     */
    private List<String> getCharMuneList(List<HttpToLocalUniversityProBean> tempBeans, String string) {
        // Starts from all labels and removes those other committed universities use, keeping the
        // caller's current label so it can be picked again. For example, with four labels and two
        // taken, one of them the current, three options remain.
        final List<String> strings = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < tempBeans.size(); i++) {
            final HttpToLocalUniversityProBean proBean = tempBeans.get(i);
            if (strings.contains(proBean.getSort()) && !proBean.getSort().equals(string)) {
                strings.remove(proBean.getSort());
            }
        }
        return strings;
    }

    /**
     * @param tempBeans 已选中专业信息
     * @param string    当前专业志愿优先级
     * @return 志愿顺序选择 菜单
     */
    private List<String> getNumMuneList(List<HttpToLocalUniversityProBean.SelectProBean> tempBeans, String string) {
        // Same filtering for major numbers: with batch 5 and majors holding "2" and "4", where "4"
        // is the current one, the menu is "1", "3", "4", "5".
        final List<String> strings = new ArrayList<>(Arrays.asList(stringsNum));
        for (int i = 0; i < tempBeans.size(); i++) {
            final HttpToLocalUniversityProBean.SelectProBean proBean = tempBeans.get(i);
            if (strings.contains(proBean.getSort()) && !proBean.getSort().equals(string)) {
                strings.remove(proBean.getSort());
            }
        }
        return strings;
    }

    /**
     * Builds a long-click listener that forwards the major to openSpecialitydetails; it returns
     * false, so unlike the university name's long click it does not consume the event.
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
}
