/*
 * Drives a list in which universities already placed in a report scheme come first, each tagged
 * with a priority letter and its chosen majors, followed by search results not yet chosen. getView
 * binds each row. Tapping a row's header expands that row, and only one row is expanded at a time,
 * tracked by showPos. The majors passed in through setSpecialityList are drawn as child rows,
 * whose checkboxes and number dialogs edit the shared working list thisProBeans. The done button
 * commits thisProBeans with the row's letter into the selected list, reorders that list A to Z,
 * and reports back through OnSchemeSearchSchoolListener. That listener must be set before any row
 * is tapped, because the handlers call it without a check.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme;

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
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List positions below universityProBeans.size() are selected universities; the rest index into
 * universityBeans shifted by that size. getCount, getItem and getView all rely on this split.
 */
class EstimationSchemeEditSchoolAdapter extends BaseAdapter {
    Context context;
    /**
     * Position of the one expanded row, or -1 when every row is collapsed.
     */
    int showPos = -1;
    String sortss = "";
    private List<HttpToLocalUniversityProBean> universityProBeans;
    /**
     * Major selections being edited in the expanded row. It is replaced on each expand or
     * collapse, loaded from the saved entry when a selected row is redrawn expanded, and committed
     * by the done button.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans;
    private List<GetUniversityBean.DataBean> universityBeans;
    /**
     * Majors shown under the expanded row. It is emptied on every toggle, so an expanded row shows
     * no majors until setSpecialityList supplies them.
     */
    private List<GetSpecialityBean.DataBean> specialityList;
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    /**
     * The 26 priority letters a university can take; they also set the order used by
     * universityProBeansSrot.
     */
    private String[] stringsChar = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Major priority numbers "1" to "30", filled in the constructor; the array length also caps
     * how many majors one university can hold.
     */
    private String[] stringsNum = new String[30];
    private int childItemHeiht = 0, schemeType;

    public EstimationSchemeEditSchoolAdapter(Context context, int schemeType) {
        universityProBeans = new ArrayList<>();
        thisProBeans = new ArrayList<>();
        universityBeans = new ArrayList<>();
        specialityList = new ArrayList<GetSpecialityBean.DataBean>();
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
        // Stores the number as text shifted by one slot, e.g. i = 1 writes "1" into stringsNum[0]
        // and i = 30 writes "30" into stringsNum[29].
        for (int i = 1; i < 31; i++) {
            stringsNum[i - 1] = i + "";
        }
    }

    /**
     * Takes a new set of search results. It edits the caller's list in place and collapses any
     * expanded row.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        // Walks backward so that removing an entry does not shift the indexes still to be visited.
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            if (universityBeans.get(i) == null) {
                universityBeans.remove(universityBeans.get(i));
            } else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                for (int x = 0; x < universityProBeans.size(); x++) {
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(x).getData().getUniversityName())
                            && universityBeans.get(i).getBatchNum().equals(universityProBeans.get(x).getData().getBatchNum())
                            && universityBeans.get(i).getSubjectType().equals(universityProBeans.get(x).getData().getSubjectType())) {
                        universityBeans.remove(universityBeans.get(i));
                        break;
                    }
                }
            }
        }
        this.universityBeans = universityBeans;
        // Clears the majors and the expansion because they belonged to rows of the previous result
        // set.
        specialityList = new ArrayList<GetSpecialityBean.DataBean>();
        showPos = -1;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    /**
     * Replaces the selected list and redraws; later edits by the done button go into this same
     * list object.
     */
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds the sizes of both lists, treating a null or empty list as zero, e.g. 2 selected
        // plus 5 results gives 7 rows.
        int size = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            size = size + universityBeans.size();
        }

        if (universityProBeans != null && universityProBeans.size() > 0) {
            size = size + universityProBeans.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // E.g. with 3 selected entries, position 5 returns universityBeans.get(2), and position 1
        // returns the second selected entry.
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
     * Collapses whichever row is open and redraws.
     */
    public void closeAll() {
        showPos = -1;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row when one is passed in, so every view state set below must be set
        // again for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_search_school, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The blank bean is always replaced: a selected row uses its saved university data, and
        // any other row uses the search result.
        GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();
        if (position < universityProBeans.size()) {
            universityBean = universityProBeans.get(position).getData();
        } else {
            universityBean = universityBeans.get(position - universityProBeans.size());
        }
        // Missing name or code values get blank text rather than keeping what a recycled row
        // showed.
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
        //判断是否有文理科属性
        if (!TextUtils.isEmpty(universityBean.getSubjectType())) {
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(universityBean.getSubjectType());
        } else {
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }

        //判断是否有批次号属性
        if (!TextUtils.isEmpty(universityBean.getBatchNum())) {
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(universityBean.getBatchNum());
        } else {
            holder.batchTv.setVisibility(View.GONE);
        }

        //判断是否有计划数属性
        if (TextUtils.isEmpty(universityBean.getPlanNum())) {
            holder.university_plan_num.setText("计划数：- -");
        } else {
            holder.university_plan_num.setText("计划数：" + universityBean.getPlanNum());
        }
        //判断是否有最低提档分属性
        if (TextUtils.isEmpty(universityBean.getMinScore())) {
            holder.university_low_num.setText("最低提档分：- -");
        } else {
            holder.university_low_num.setText("最低提档分：" + universityBean.getMinScore());
        }
        //判断是否有位次属性
        if (TextUtils.isEmpty(universityBean.getMinRanking())) {
            holder.university_wei_num.setText("位次：- -");
        } else {
            holder.university_wei_num.setText("位次：" + universityBean.getMinRanking());
        }

        final ViewHolder finalHolder = holder;
        // Opens a letter picker for the university's priority. The choice only changes the button
        // text; it is saved when the done button is pressed.
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // Offers letters not held by other selected universities; the button's current
                // letter stays available.
                customListDialog.setListText(getCharMuneList(universityProBeans, finalHolder.volunteerSettingBtn.getText().toString()), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int pos, String result) {
                        switch (result) {
                            // "不选择" clears the letter, which the done button later treats as
                            // removing this university from the selection.
                            case "不选择":
                                finalHolder.volunteerSettingBtn.setText("");
                                break;
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            default:
                                finalHolder.volunteerSettingBtn.setText(result);
                        }
                        // Runs for every choice, so the dialog closes whether a letter, "不选择" or
                        // "取消" was picked.
                        customListDialog.dismiss();
                    }
                });
            }

        });
        final GetUniversityBean.DataBean finalUniversityBean = universityBean;
        // Tapping the header toggles this row: tapping an open row closes it, and tapping another
        // row moves the expansion there.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the row with empty working selections and no majors; for a selected
                // university, the saved majors are reloaded when the row redraws.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<GetSpecialityBean.DataBean>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    // Passes the full row height and the header layout height, then expects majors
                    // to arrive through setSpecialityList.
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(), finalHolder.usiversityLayout.getHeight(), finalUniversityBean);
                }
                EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
            }
        });
        // Badges come from plain substring checks, e.g. a characteristic text holding both "985"
        // and "211" shows both badges.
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
        } else {
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
        }
        // The intention controls are always hidden, but the checkbox state is still set below and
        // read by the done button, where checked maps to 0 and unchecked to 1.
        holder.intentionSettingLayout.setVisibility(View.GONE);
        holder.intentionSettingCheckbox.setVisibility(View.GONE);
        final boolean isAll;

        // Selected rows restore their saved letter, city and intention flag; a disabled entry
        // locks the letter button, hides the done button and sets isAll.
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);

            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            holder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0 ? true : false);
            if (universityProBeans.get(position).isDisable()) {
                holder.volunteerSettingBtn.setEnabled(false);
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.usiversitySelectTv.setText("已失效");
                isAll = true;
            } else {
                holder.volunteerSettingBtn.setEnabled(true);
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
                isAll = false;
            }
        } else {
            // Unselected rows reset every control a recycled selected row might have left behind.
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(universityBean.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
            holder.volunteerSettingBtn.setEnabled(true);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
            isAll = false;
        }
        final GetUniversityBean.DataBean finalUniversityBean1 = universityBean;
        final boolean finalIsAll = isAll;
        // Tapping the name opens school details unless the row's entry is disabled.
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsAll) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean1);
            }
        });


        // An enabled row consumes the long press, so the click listener does not also run.
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (finalIsAll) {
                    return false;
                }
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean1.getUniversityName(), "");
                return true;
            }
        });

        // The expanded row rebuilds its major children from scratch each time it is bound.
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            // Clears the child rows added on an earlier bind, so recycled or redrawn rows do not
            // stack duplicate majors.
            holder.usiversitySettingLayout.removeAllViews();
            if (position < universityProBeans.size()) {
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                // Reassigned on each redraw of a selected expanded row, so the child rows below
                // reflect its saved majors.
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            for (int i = 0; i < specialityList.size(); i++) {
                final GetSpecialityBean.DataBean specialityBean = specialityList.get(i);
                // A fresh child view per major means no listener is attached yet while saved state
                // is restored below.
                final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_setting_school, null);
                final TextView majorNameTv = (TextView) linearLayout.findViewById(R.id.major_name_tv);
                final TextView specialityCodeTv = (TextView) linearLayout.findViewById(R.id.speciality_code_tv);
                final TextView newStuEnrollmentTv = (TextView) linearLayout.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button sortBtn = (Button) linearLayout.findViewById(R.id.major_priority_btn);
                final CheckBox selectCb = (CheckBox) linearLayout.findViewById(R.id.major_select_checkbox);
                final CheckBox subjectToAdjustCB = (CheckBox) linearLayout.findViewById(R.id.is_subject_to_adjust_cb);
                final CheckBox intentionCB = (CheckBox) linearLayout.findViewById(R.id.is_intention_cb);
                TextView universityPlanNum = (TextView) linearLayout.findViewById(R.id.university_plan_num);
                TextView universityLowNum = (TextView) linearLayout.findViewById(R.id.university_low_num);
                TextView universityWeiNum = (TextView) linearLayout.findViewById(R.id.university_wei_num);

                // A disabled university shows its majors read-only, with no checkbox and no sort
                // button.
                if (isAll) {
                    selectCb.setVisibility(View.INVISIBLE);
                    sortBtn.setVisibility(View.GONE);
                } else {
                    selectCb.setVisibility(View.VISIBLE);
                }
                boolean isProDisable = false;
                // Restores this major's saved state by matching on speciality name, including its
                // number and both option flags. A disabled saved major is hidden and marked
                // through isProDisable.
                for (int x = 0; x < thisProBeans.size(); x++) {
                    if (specialityBean.getSpecialityName() != null && thisProBeans.get(x).getData().getSpecialityName() != null) {
                        if (thisProBeans.get(x).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                            // Checked before the listener is attached at the end of this setup, so
                            // restoring does not run the selection logic.
                            selectCb.setChecked(true);
                            if (!isAll) {
                                sortBtn.setVisibility(View.VISIBLE);
                            }
                            sortBtn.setText(thisProBeans.get(x).getSort());
                            subjectToAdjustCB.setChecked(thisProBeans.get(x).isSubjectToAdjust());
                            intentionCB.setChecked(thisProBeans.get(x).isIntention());
                            if (!isAll) {
                                isProDisable = thisProBeans.get(x).isDisable();
                                if (isProDisable) {
                                    sortBtn.setVisibility(View.GONE);
                                    selectCb.setVisibility(View.INVISIBLE);
                                } else {
                                    selectCb.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Long press on the major name or enrollment text opens major details and returns
                // false, leaving the press unconsumed.
                majorNameTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                newStuEnrollmentTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                final int finalI = i;
                // Opens the number picker only while the major's checkbox is ticked; a major
                // enters thisProBeans only once a number is chosen here.
                sortBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selectCb.isChecked()) {
                            final CustomListDialog customListDialog = new CustomListDialog(context);
                            customListDialog.show();
                            customListDialog.setTitleText("专业优先级选择");
                            // Lists numbers not yet held by any selection, including this major's
                            // own, e.g. entries holding 1 and 3 leave 2, 4, ... 30.
                            customListDialog.setListText(getNumMuneList(thisProBeans), new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int pos, String result) {
                                    switch (result) {
                                        case "取消":
                                            break;
                                        // Clears this major. Unticking the checkbox also fires the
                                        // select listener, which removes entries with the same
                                        // name.
                                        case "不选择":
                                            sortBtn.setText("");
                                            sortBtn.setVisibility(View.GONE);
                                            selectCb.setChecked(false);
                                            subjectToAdjustCB.setChecked(false);
                                            intentionCB.setChecked(false);
                                            for (int i = 0; i < thisProBeans.size(); i++) {
                                                if (thisProBeans.get(i) != null) {
                                                    if (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                        thisProBeans.remove(i);
                                                        return;
                                                    }
                                                }
                                            }
                                            break;
                                        default:
                                            // Replaces any entry with the same major name with one
                                            // new entry. It records the child index finalI, the
                                            // chosen number and the current option flags.
                                            sortBtn.setText(result);
                                            if (thisProBeans != null && thisProBeans.size() > 0) {
                                                for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                                    if (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                        thisProBeans.remove(thisProBeans.get(i));
                                                    }
                                                }
                                            }
                                            thisProBeans.add(new HttpToLocalUniversityProBean.SelectProBean(specialityBean, finalI, result, subjectToAdjustCB.isChecked(), intentionCB.isChecked()));
                                    }
                                    customListDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                final ViewHolder holderCopy = holder;
                // Ticking only shows the sort button; unticking clears the row's controls and
                // removes the major from thisProBeans.
                CompoundButton.OnCheckedChangeListener selectListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Refuses the tick when there is no working list, when 30 majors are
                            // already held, or when the university has no letter yet ("" or
                            // "未选中").
                            if (thisProBeans == null || thisProBeans.size() >= stringsNum.length || holderCopy.volunteerSettingBtn.getText().toString().equals("") || holderCopy.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                // The toast appears when the letter is blank and the list exists,
                                // or when the letter reads "未选中"; hitting the 30-major cap unticks
                                // silently.
                                if (thisProBeans != null && holderCopy.volunteerSettingBtn.getText().toString().equals("") || holderCopy.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                    ToastUtil.show("请先选中当前院校优先级");
                                }
                                // Unticking here re-enters this listener on its unchecked branch,
                                // which hides and clears the sort button.
                                selectCb.setChecked(false);
                                subjectToAdjustCB.setChecked(false);
                                intentionCB.setChecked(false);

                            } else {
                                sortBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            selectCb.setChecked(false);
                            subjectToAdjustCB.setChecked(false);
                            intentionCB.setChecked(false);
                            sortBtn.setVisibility(View.GONE);
                            sortBtn.setText("");
                            // Removes backward by major name, so every entry for this major is
                            // dropped even if several exist.
                            for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                if (thisProBeans.get(i) != null && thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(i));
                                }
                            }
                        }
                    }
                };
                final CheckBox selectCbFinal = selectCb;
                selectCbFinal.setOnCheckedChangeListener(selectListener);

                // Shared by the adjust and intention checkboxes. It copies both states into the
                // entry whose num equals this child's index, so it depends on specialityList
                // keeping its order.
                CompoundButton.OnCheckedChangeListener adjustListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (selectCbFinal.isChecked()) {
                            for (int z = 0; z < thisProBeans.size(); z++) {
                                if (thisProBeans.get(z).getNum() == finalI) {
                                    thisProBeans.get(z).setIntention(intentionCB.isChecked());
                                    thisProBeans.get(z).setSubjectToAdjust(subjectToAdjustCB.isChecked());

                                }
                            }

                        } else {
                            // Options need a selected major first; the box that was just ticked is
                            // unticked again.
                            ToastUtil.show("请先选中当前专业优先级");
                            buttonView.setChecked(false);
                        }
                    }
                };
                subjectToAdjustCB.setOnCheckedChangeListener(adjustListener);
                intentionCB.setOnCheckedChangeListener(adjustListener);

                if (isProDisable) {
                    majorNameTv.setText(specialityBean.getSpecialityName() + "[已失效]");
                } else {
                    majorNameTv.setText(specialityBean.getSpecialityName());
                }
                // Shows the code only when StringUtil.isNumer accepts it; otherwise the label
                // stays empty.
                if (StringUtil.isNumer(specialityBean.getSpecialityCode())) {
                    specialityCodeTv.setText("专业代码: " + specialityBean.getSpecialityCode());
                } else {
                    specialityCodeTv.setText("专业代码: ");
                }
                // Null plan count or batch prints as empty text, separated by three tabs.
                newStuEnrollmentTv.setText("招生人数:" + (specialityBean.getPlanNum() == null ? "" : specialityBean.getPlanNum()) + "\t\t\t" + (specialityBean.getBatchNum() == null ? "" : specialityBean.getBatchNum()));

                if (TextUtils.isEmpty(specialityBean.getPlanNum())) {
                    universityPlanNum.setText("计划数：- -");
                } else {
                    universityPlanNum.setText("计划数：" + specialityBean.getPlanNum());
                }
                //判断是否有最低提档分属性
                if (TextUtils.isEmpty(specialityBean.getMinScore())) {
                    universityLowNum.setText("最低提档分：- -");
                } else {
                    universityLowNum.setText("最低提档分：" + specialityBean.getMinScore());
                }
                //判断是否有位次属性
                if (TextUtils.isEmpty(specialityBean.getMinRanking())) {
                    universityWeiNum.setText("位次：- -");
                } else {
                    universityWeiNum.setText("位次：" + specialityBean.getMinRanking());
                }
                // Each major row is added at full width and a fixed 80dp height converted to
                // pixels.
                holder.usiversitySettingLayout.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80));
            }

        } else {
            // Collapsed rows hide the major area and flip the arrow icon; the old child views are
            // cleared on the next expand.
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);

        }
        final GetUniversityBean.DataBean finalUniversityBean2 = universityBean;
        // Commits the expanded row: it removes, adds or replaces the university in the selected
        // list, then re-sorts and notifies.
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one major must be in thisProBeans before anything is saved.
                if (finalHolder.volunteerSettingBtn.getText() == null || thisProBeans.size() <= 0) {
                    ToastUtil.show("请先设置院校及专业的优先级");
                    return;
                }
                finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                // A blank or "未选中" letter removes this university from the selected list when the
                // row belongs to that list, and collapses it.
                if (finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") || finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                    if (position < universityProBeans.size()) {
                        universityProBeans.remove(position);
                    }
                    finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                    thisProBeans = new ArrayList<>();
                    showPos = -1;

                } else {
                    // The flag becomes true once any entry is not disabled; a list of only
                    // disabled majors is refused.
                    boolean isDisableAll = false;
                    for (int i = 0; i < thisProBeans.size(); i++) {
                        if (!thisProBeans.get(i).isDisable()) {
                            isDisableAll = true;
                            break;
                        }
                    }
                    if (!isDisableAll) {
                        ToastUtil.show("请选择专业");
                        return;
                    }
                    // A new university gets a fresh entry. An existing one has every entry
                    // matching its name, batch and subject type removed first, then one entry is
                    // added with the new letter.
                    if (!getHasSelectUniversityPro(universityProBeans, finalUniversityBean2.getUniversityName(), finalUniversityBean2.getBatchNum(), finalUniversityBean2.getSubjectType())) {
                        universityProBeans.add(new HttpToLocalUniversityProBean(true, position, finalHolder.volunteerSettingBtn.getText().toString(),
                                thisProBeans, finalUniversityBean2, (finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1), 0,
                                false, new ArrayList<>()));
                    } else {
                        if (universityProBeans.size() > 0) {
                            for (int i = universityProBeans.size() - 1; i >= 0; i--) {

                                if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean2.getUniversityName())
                                        && universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean2.getBatchNum())
                                        && universityProBeans.get(i).getData().getSubjectType().equals(finalUniversityBean2.getSubjectType())) {
                                    universityProBeans.remove(universityProBeans.get(i));
                                }
                            }
                        }
                        if (!finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                            universityProBeans.add(new HttpToLocalUniversityProBean(true, position, finalHolder.volunteerSettingBtn.getText().toString(),
                                    thisProBeans, finalUniversityBean2, (finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1), 0,
                                    false, new ArrayList<>()));
                        }
                    }
                    showPos = -1;
                    // Collapses the row and drops the university from the search results, so it
                    // now appears only in the selected part.
                    universityBeans.remove(finalUniversityBean2);
                }
                // Re-sorts by letter before reporting; done receives true while any selected
                // university remains.
                universityProBeans = universityProBeansSrot(universityProBeans);
                schemeSearchSchoolListener.done(position, universityProBeans.size() > 0 ? true : false);
                EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Builds a new list ordered A to Z; entries keep their list order within one letter, and an
     * entry whose sort is not a listed letter is left out. E.g. sorts C, A, C become A, C, C.
     */
    private List<HttpToLocalUniversityProBean> universityProBeansSrot(List<HttpToLocalUniversityProBean> universityProBeans) {
        List<HttpToLocalUniversityProBean> universityProBeans1 = new ArrayList<>();
        for (int i = 0; i < stringsChar.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (stringsChar[i].equals(universityProBeans.get(j).getSort())) {
                    universityProBeans1.add(universityProBeans.get(j));
                }
            }
        }
        return universityProBeans1;
    }

    /**
     * Matches on university name, batch and subject type together; a null or empty list gives
     * false.
     */
    private boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> universityProBeans, String universityName, String batchNum, String subjectType) {

        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName)
                        && universityProBeans.get(i).getData().getBatchNum().equals(batchNum)
                        && universityProBeans.get(i).getData().getSubjectType().equals(subjectType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Caches the row's view lookups; it is stored as the row's tag and reused when the row is
     * recycled.
     */
    private class ViewHolder {
        View itemView;
        ImageView usiversityShowImg;
        TextView usiversitySelectTv, universityNameTv, universityCodeTv, newStuEnrollmentTv,
                artsorSciencesTv, batchTv, is985Tv, is211Tv, volunteerSettingTv, schoolAddressTv, university_plan_num, university_low_num, university_wei_num;
        LinearLayout universityInfoLayout, usiversityDetailsLayout, usiversityShowLayout, usiversitySettingLayout,
                intentionSettingLayout;
        RelativeLayout usiversityLayout;
        Button volunteerSettingBtn, settingDoneBtn;
        CheckBox intentionSettingCheckbox;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            usiversityShowImg = (ImageView) itemView.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = (TextView) itemView.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) itemView.findViewById(R.id.university_name_tv);
            universityCodeTv = (TextView) itemView.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = (TextView) itemView.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = (TextView) itemView.findViewById(R.id.artsorSciencesTv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            is985Tv = (TextView) itemView.findViewById(R.id.is_985_tv);
            is211Tv = (TextView) itemView.findViewById(R.id.is_211_tv);
            universityInfoLayout = (LinearLayout) itemView.findViewById(R.id.university_info_layout);
            usiversityLayout = (RelativeLayout) itemView.findViewById(R.id.usiversity_layout);
            volunteerSettingTv = (TextView) itemView.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = (TextView) itemView.findViewById(R.id.school_address_tv);
            intentionSettingCheckbox = (CheckBox) itemView.findViewById(R.id.intention_setting_checkbox);
            usiversityDetailsLayout = (LinearLayout) itemView.findViewById(R.id.usiversity_show_details_layout);

            usiversityShowLayout = (LinearLayout) itemView.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = (Button) itemView.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = (LinearLayout) itemView.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = (Button) itemView.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = (LinearLayout) itemView.findViewById(R.id.intention_setting_layout);
            university_plan_num = (TextView) itemView.findViewById(R.id.university_plan_num);
            university_low_num = (TextView) itemView.findViewById(R.id.university_low_num);
            university_wei_num = (TextView) itemView.findViewById(R.id.university_wei_num);

        }
    }

    /**
     * Stores the callback the click handlers call and redraws the list.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();

    }

    /**
     * Starts from all 26 letters and removes those held by other selected universities, keeping
     * the one equal to ss. E.g. entries with A and B, with ss = "B", give B through Z.
     */
    private List<String> getCharMuneList(List<HttpToLocalUniversityProBean> universityProBeans, String ss) {
        List<String> strings = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < universityProBeans.size(); i++) {
            if (strings.contains(universityProBeans.get(i).getSort()) && !universityProBeans.get(i).getSort().equals(ss)) {
                strings.remove(universityProBeans.get(i).getSort());
            }
        }
        return strings;
    }

    /**
     * Starts from "1" to "30" and removes every number already used in proBeans; the contains
     * check skips sorts that are not in the list.
     */
    private List<String> getNumMuneList(List<HttpToLocalUniversityProBean.SelectProBean> proBeans) {
        List<String> strings = new ArrayList<>(Arrays.asList(stringsNum));
        for (int i = 0; i < proBeans.size(); i++) {
            if (strings.contains(proBeans.get(i).getSort())) {
                strings.remove(proBeans.get(i).getSort());
            }
        }
        return strings;
    }

    /**
     * Builds a long-press listener that opens the given major's details and returns false, so the
     * press is not consumed.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean details, final String remake) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, details, remake);
                return false;
            }
        };
    }

    /**
     * Callbacks for the screen hosting the list. openSelectLayout's last height is the row header
     * layout's height, and done reports whether any university remains selected.
     */
    public interface OnSchemeSearchSchoolListener {
        void openSelectLayout(int pos, int height, int childItemHeiht, GetUniversityBean.DataBean bean);

        void onSchoolDetails(int pos, GetUniversityBean.DataBean bean);

        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean details, String remake);

        void openUniversitydetails(int position, String universityName, String remake);

        void done(int position, boolean isSelect);

    }
}
