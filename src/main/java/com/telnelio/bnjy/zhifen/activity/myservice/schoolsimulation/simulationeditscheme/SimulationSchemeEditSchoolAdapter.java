/*
 * Drives a list of colleges for editing a simulated application scheme, where colleges already
 * placed in the scheme (universityProBeans) are shown first and search results (universityBeans)
 * after them. Tapping a row's header expands it and asks the listener to load its majors, which
 * come back through setSpecialityList and are drawn as child rows. The user picks a college
 * priority letter (A–F) and major priority codes (01–06); major choices collect in thisProBeans
 * and the Done button commits them into universityProBeans, re-sorted by letter. Expansion state,
 * the working major list and the pending letter are fields shared by all rows, and the click
 * handlers call the listener without a null check, so setSchemeSearchSchoolListener must run
 * before the user can tap.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme;

import android.content.Context;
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
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SimulationSchemeEditSchoolAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and child rows and to build the priority dialogs.
     */
    Context context;
    // 当前展开的条目位置，-1 表示没有展开
    int showPos = -1;
    /**
     * Letter of the currently expanded row when it is a saved college, otherwise empty;
     * getCharMuneList keeps this letter in the menu so the expanded college can re-pick its own
     * letter.
     */
    String sortss = "";
    /**
     * Search-result college whose letter was picked in the dialog but not yet committed; getView
     * compares against it by reference (==), so only that exact bean object shows the pending
     * letter.
     */
    private GetUniversityInfotjBean.DataBean pendingSortBean;
    /**
     * Only one pending letter is held, so picking a letter on another unsaved row replaces it.
     */
    private String pendingSort = "";
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;

    /**
     * College priority letters; the menu offers only those not taken by other saved colleges.
     */
    private String[] stringsChar = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * Major priority codes; the menu offers only those not used in thisProBeans.
     */
    private String[] stringsNum = new String[]{"01", "02", "03", "04", "05", "06"};
    private int childItemHeiht = 0;
    private List<SelectUniversityPromnBean> universityProBeans = new ArrayList<>();
    /**
     * Major selections for the expanded row; reset on every expand or collapse, and taken from the
     * saved entry's getProBeans() when a saved row is drawn expanded.
     */
    private List<SelectUniversityPromnBean.SelectProTjBean> thisProBeans = new ArrayList<>();
    private List<GetUniversityInfotjBean.DataBean> universityBeans = new ArrayList<>();
    /**
     * Majors of the expanded college, delivered by setSpecialityList and cleared whenever the
     * expansion changes so another college's majors are not drawn.
     */
    private List<GetSpecialityBean.DataBean> specialityList = new ArrayList<>();

    /**
     * When 1, the college intention checkbox and its layout are hidden in every row.
     */
    private int schemeType;

    public SimulationSchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        this.universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
    }

    /**
     * Edits the caller's list in place, walking backward so a removal never shifts an index not
     * yet visited. Nulls and any result whose name matches a saved college are dropped, so no
     * college appears twice. Example: input [X, null, Y] with Y saved: i=2 removes Y, i=1 removes
     * null, i=0 keeps X, leaving [X]. Majors are cleared and all rows collapse.
     */
    public void setUniversityBeans(List<GetUniversityInfotjBean.DataBean> universityBeans) {
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            if (universityBeans.get(i) == null) {
                universityBeans.remove(universityBeans.get(i));
            } else {
                // With no saved colleges there is nothing to compare, and a null name skips the
                // comparison so equals is never called on null.
                if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                    for (int j = 0; j < universityProBeans.size(); j++) {
                        if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(j).getData().getUniversityName())) {
                            universityBeans.remove(universityBeans.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // The filtered list itself is kept, not a copy, so later removals in Done change the
        // caller's list too.
        this.universityBeans = universityBeans;
        this.specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Its size is the offset at which search results start in getView, so replacing it moves every
     * search row.
     */
    public void setUniversityProBeans(List<SelectUniversityPromnBean> universityProBeans) {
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
        // Row count is the sum of both lists, each counting 0 when null or empty. Example: 2 saved
        // plus 5 results gives 7 rows, positions 0–1 saved and 2–6 results.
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
        if (universityBeans == null) {
            return null;
        } else {
            return universityBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled, so every view below is set in both branches of each check; otherwise
        // text or visibility from another college would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_search_school, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 已设置的院校排在前面，其后是搜索到的院校
        GetUniversityInfotjBean.DataBean universityBean = new GetUniversityInfotjBean.DataBean();
        if (position < universityProBeans.size()) {
            universityBean = universityProBeans.get(position).getData();
        } else {
            // Example: with 2 saved colleges, position 4 reads universityBeans index 2.
            universityBean = universityBeans.get(position - universityProBeans.size());
        }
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
        if (universityBean.getSubjectType() != null) {
            holder.artsorSciencesTv.setText(universityBean.getSubjectType());
        } else {
            holder.artsorSciencesTv.setText("");
        }
        if (universityBean.getPlanNum() != null) {
            holder.newStuEnrollmentTv.setText("招生人数: " + universityBean.getPlanNum());
        } else {
            holder.newStuEnrollmentTv.setText("");
        }
        if (universityBean.getBatchNum() != null) {
            holder.batchTv.setText(universityBean.getBatchNum());
        } else {
            holder.batchTv.setText("");
        }
        // universityBean is reassigned above, so effectively final copies are needed for the
        // anonymous listeners.
        GetUniversityInfotjBean.DataBean finalUniversityBean = universityBean;
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain tap on the name reports the position and the bean to the listener.
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });
        // Returning true consumes the long press, so the click listener above does not also run.
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                return true;
            }
        });

        // 优先级设置
        ViewHolder finalHolder = holder;
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a letter menu; the handler only closes on "取消", clears on "不选择" and
                // records any other entry as the letter.
                CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // sortss belongs to the expanded row, so the row's own saved letter stays in the
                // menu only while that row is expanded.
                customListDialog.setListText(getCharMuneList(universityProBeans, sortss), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int pos, String s) {
                        switch (s) {
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            case "不选择":
                                // Clearing touches only the button and the pending fields;
                                // universityProBeans changes only when Done is pressed.
                                finalHolder.volunteerSettingBtn.setText("");
                                pendingSortBean = finalUniversityBean;
                                pendingSort = "";
                                customListDialog.dismiss();
                                break;
                            default:
                                // The button text is what Done later reads as the college letter,
                                // and the pending pair lets a search-result row show it again
                                // after a redraw.
                                finalHolder.volunteerSettingBtn.setText(s);
                                pendingSortBean = finalUniversityBean;
                                pendingSort = s;
                                customListDialog.dismiss();
                                break;
                        }
                    }
                });
            }
        });

        GetUniversityInfotjBean.DataBean finalUniversityBean1 = universityBean;
        // Tapping the header toggles expansion of this row and collapses any other.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the previous row's majors and selections do not appear in the
                // newly expanded row before setSpecialityList delivers new ones.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                // Tapping the expanded row collapses it; otherwise this row becomes the expanded
                // one.
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    sortss = position < universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                    // Passes the full row height and the header height as measured at tap time,
                    // and the listener is expected to load this college's majors.
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(), finalHolder.usiversityLayout.getHeight(), finalUniversityBean1);
                }
                // Redraws all rows so the previously expanded row folds up.
                notifyDataSetChanged();
            }
        });
        // Tags come from substring tests on the characteristic text, so a value containing both
        // "985" and "211" shows both tags.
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

        if (schemeType == 1) {
            holder.intentionSettingCheckbox.setVisibility(View.GONE);
            holder.intentionSettingLayout.setVisibility(View.GONE);
        } else {
            holder.intentionSettingLayout.setVisibility(View.VISIBLE);
            holder.intentionSettingCheckbox.setVisibility(View.VISIBLE);
        }
        // Saved rows show the selected marker, the saved letter and city from the saved data, and
        // the intention box is checked when isIntention() is 0, matching Done, which stores 0 for
        // a checked box.
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            holder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0);
        } else {
            // Search rows show the pending letter only for the identical bean object, else an
            // empty button.
            holder.volunteerSettingBtn.setText(universityBean == pendingSortBean ? pendingSort : "");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(universityBean.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
        }
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            // Child rows are rebuilt on every draw; without clearing, a recycled row would pile up
            // duplicates.
            holder.usiversitySettingLayout.removeAllViews();
            if (position < universityProBeans.size()) {
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                // Majors already chosen for a saved college become the working list so they show
                // as checked.
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            for (int i = 0; i < specialityList.size(); i++) {
                GetSpecialityBean.DataBean data = specialityList.get(i);
                // Inflated without a parent; size is given later when adding with 80dp height.
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_scheme_setting_school, null);
                TextView majorNameTv = view.findViewById(R.id.major_name_tv);
                TextView specialityCodeTv = view.findViewById(R.id.speciality_code_tv);
                TextView majorEnrollmentTv = view.findViewById(R.id.major_new_stu_enrollment_tv);
                Button sortBtn = view.findViewById(R.id.major_priority_btn);
                CheckBox selectCb = view.findViewById(R.id.major_select_checkbox);
                CheckBox subjectToAdjustCB = view.findViewById(R.id.is_subject_to_adjust_cb);
                CheckBox intentionCB = view.findViewById(R.id.is_intention_cb);

                // Restores checkbox and code state for majors already chosen, matched by name with
                // null names skipped. These setChecked calls happen before the listeners are
                // attached below, so restoring does not trigger the removal or toast logic.
                for (int j = 0; j < thisProBeans.size(); j++) {
                    if (data.getSpecialityName() != null && thisProBeans.get(j).getData().getSpecialityName() != null) {
                        if (thisProBeans.get(j).getData().getSpecialityName().equals(data.getSpecialityName())) {
                            selectCb.setChecked(true);
                            sortBtn.setVisibility(View.VISIBLE);
                            sortBtn.setText(thisProBeans.get(j).getSort());
                            subjectToAdjustCB.setChecked(thisProBeans.get(j).isSubjectToAdjust());
                            intentionCB.setChecked(thisProBeans.get(j).isIntention());
                        }
                    }
                }
                // Index of this major in specialityList; stored as the entry's num and used by the
                // flag listener to find the entry again.
                int finalI = i;
                // Long presses on the name or enrollment text open major details; returning false
                // leaves the press unconsumed.
                majorNameTv.setOnLongClickListener(getOpenDeListener(position, data, ""));
                majorEnrollmentTv.setOnLongClickListener(getOpenDeListener(position, data, ""));
                sortBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code menu opens only for a checked major.
                        if (selectCb.isChecked()) {
                            CustomListDialog customListDialog = new CustomListDialog(context);
                            customListDialog.show();
                            customListDialog.setTitleText("专业优先级选择");
                            // Offers the codes not used by any chosen major, including this one's
                            // own current code. Example: codes 01 and 03 in use leaves 02, 04, 05,
                            // 06.
                            customListDialog.setListText(getNumMuneList(thisProBeans), new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int pos, String s) {
                                    switch (s) {
                                        case "取消":
                                            customListDialog.dismiss();
                                            break;
                                        case "不选择":
                                            // Unchecking selectCb here fires its change listener,
                                            // which already removes every entry with this name, so
                                            // the loop below normally finds nothing left.
                                            sortBtn.setText("");
                                            sortBtn.setVisibility(View.GONE);
                                            selectCb.setChecked(false);
                                            subjectToAdjustCB.setChecked(false);
                                            intentionCB.setChecked(false);
                                            for (int j = 0; j < thisProBeans.size(); j++) {
                                                if (thisProBeans.get(j) != null && thisProBeans.get(j).getData().getSpecialityName().equals(data.getSpecialityName())) {
                                                    thisProBeans.remove(j);
                                                    return;
                                                }
                                            }
                                            break;
                                        default:
                                            // Any entry for this major is removed by name, walking
                                            // backward, before the new one is added. Example:
                                            // [Math 01] and choosing 03 for Math leaves [Math 03]
                                            // with the current adjust and intention flags.
                                            sortBtn.setText(s);
                                            if (thisProBeans != null && thisProBeans.size() > 0) {
                                                for (int j = thisProBeans.size() - 1; j >= 0; j--) {
                                                    if (thisProBeans.get(j).getData().getSpecialityName().equals(data.getSpecialityName())) {
                                                        thisProBeans.remove(thisProBeans.get(j));
                                                    }
                                                }
                                            }
                                            thisProBeans.add(new SelectUniversityPromnBean.SelectProTjBean(data, finalI, s, subjectToAdjustCB.isChecked(), intentionCB.isChecked()));
                                            break;

                                    }
                                    customListDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                // Checking a major does not add an entry; it only reveals the code button, and the
                // entry is created once a code is picked.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Allowed only while fewer than six majors have codes and the college
                            // letter is set (button text neither empty nor "未选中").
                            if (thisProBeans != null && thisProBeans.size() < 6 && !finalHolder.volunteerSettingBtn.getText().toString().equals("") && !finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                sortBtn.setVisibility(View.VISIBLE);
                            } else {
                                // The toast appears only when the letter is missing; with six
                                // majors already chosen the check is refused silently.
                                if ((thisProBeans != null && finalHolder.volunteerSettingBtn.getText().toString().equals("")) || finalHolder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                    ToastUtil.show("请先选中当前院校优先级");
                                }
                                // Reverting with setChecked(false) fires this listener again with
                                // false, so the branch below also clears the code button and
                                // removes entries by name.
                                selectCb.setChecked(false);
                                subjectToAdjustCB.setChecked(false);
                                intentionCB.setChecked(false);
                            }
                        } else {
                            selectCb.setChecked(false);
                            subjectToAdjustCB.setChecked(false);
                            intentionCB.setChecked(false);
                            sortBtn.setVisibility(View.GONE);
                            sortBtn.setText("");
                            // Walks backward so removing entries with this name does not skip the
                            // next one.
                            for (int j = thisProBeans.size() - 1; j >= 0; j--) {
                                if (thisProBeans.get(j) != null && thisProBeans.get(j).getData().getSpecialityName().equals(data.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(j));
                                }
                            }
                        }
                    }
                };
                selectCb.setOnCheckedChangeListener(onCheckedChangeListener);

                // Shared by the adjust and intention boxes; every change copies both boxes' states
                // onto the entry whose num matches this major.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener1 = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (selectCb.isChecked()) {
                            for (int j = 0; j < thisProBeans.size(); j++) {
                                if (thisProBeans.get(j).getNum() == finalI) {
                                    thisProBeans.get(j).setIntention(intentionCB.isChecked());
                                    thisProBeans.get(j).setSubjectToAdjust(subjectToAdjustCB.isChecked());
                                }
                            }
                        } else {
                            ToastUtil.show("请先选中当前专业优先级");
                            // Reverting refuses the flag for an unchosen major; it is only stored
                            // through a chosen major's entry.
                            buttonView.setChecked(false);
                        }
                    }
                };
                subjectToAdjustCB.setOnCheckedChangeListener(onCheckedChangeListener1);
                intentionCB.setOnCheckedChangeListener(onCheckedChangeListener1);

                majorNameTv.setText(data.getSpecialityName());
                // The code is shown only when StringUtil.isNumer accepts it; otherwise only the
                // label appears.
                if (StringUtil.isNumer(data.getSpecialityCode())) {
                    specialityCodeTv.setText("专业代码: " + data.getSpecialityCode());
                } else {
                    specialityCodeTv.setText("专业代码: ");
                }
                // Plan number and batch are joined by tabs, each shown empty when null.
                majorEnrollmentTv.setText("招生人数:" + (data.getPlanNum() == null ? "" : data.getPlanNum()) + "\t\t\t" + (data.getBatchNum() == null ? "" : data.getBatchNum()));

                // Each child row is full width and 80dp tall, converted to pixels by
                // ScreenUtil.dip2px.
                holder.usiversitySettingLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80));
            }

        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        GetUniversityInfotjBean.DataBean finalUniversityBean2 = universityBean;
        // Done commits the expanded row: at least one major with a code is required, otherwise a
        // toast asks for priorities.
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.volunteerSettingBtn.getText() != null && thisProBeans.size() > 0) {
                    finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                    // An empty or "未选中" letter removes the saved entry at this position, if this
                    // is a saved row, and collapses the row.
                    if (finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") || finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        if (position < universityProBeans.size()) {
                            universityProBeans.remove(position);
                        }
                        finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                        thisProBeans = new ArrayList<>();
                        showPos = -1;
                    } else {
                        // A new college is appended; an existing one has every entry with its name
                        // removed and is re-added with the current letter, majors and intention
                        // (checked stored as 0).
                        if (!getHasSelectUniversityPro(universityProBeans, finalUniversityBean2.getUniversityName())) {
                            universityProBeans.add(new SelectUniversityPromnBean(position, finalUniversityBean2, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1));
                        } else {
                            if (universityProBeans.size() > 0) {
                                for (int j = universityProBeans.size() - 1; j >= 0; j--) {
                                    if (universityProBeans.get(j).getData().getUniversityName().equals(finalUniversityBean2.getUniversityName())) {
                                        universityProBeans.remove(universityProBeans.get(j));
                                    }
                                }
                            }
                            if (!finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                                universityProBeans.add(new SelectUniversityPromnBean(position, finalUniversityBean2, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans, finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1));
                            }
                        }
                        showPos = -1;
                        // The committed college leaves the search results so it appears only once,
                        // in the saved section.
                        universityBeans.remove(finalUniversityBean2);
                    }
                    // Re-sorting by letter also drops any entry whose letter is not A–F.
                    universityProBeans = universityProBeansSrot(universityProBeans);
                    // Tells the listener whether any saved college remains after this commit.
                    schemeSearchSchoolListener.done(position, universityProBeans.size() > 0 ? true : false);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.show("请先设置院校及专业的优先级");
                }
            }
        });
        return convertView;
    }

    /**
     * Caches view lookups per recycled row; itemView is kept so its height can be measured when
     * the row is expanded.
     */
    private class ViewHolder {
        View itemView;
        ImageView usiversityShowImg;
        TextView usiversitySelectTv,
                universityNameTv,
                universityCodeTv,
                newStuEnrollmentTv,
                artsorSciencesTv,
                batchTv,
                is985Tv,
                is211Tv;
        LinearLayout universityInfoLayout;
        RelativeLayout usiversityLayout;

        TextView volunteerSettingTv, schoolAddressTv;
        CheckBox intentionSettingCheckbox;

        LinearLayout usiversityDetailsLayout, usiversityShowLayout;
        Button volunteerSettingBtn;
        LinearLayout usiversitySettingLayout;
        Button settingDoneBtn;

        LinearLayout intentionSettingLayout;

        ViewHolder(View view) {
            this.itemView = view;
            usiversityShowImg = view.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = view.findViewById(R.id.usiversity_select_tv);
            universityNameTv = view.findViewById(R.id.university_name_tv);
            universityCodeTv = view.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = view.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = view.findViewById(R.id.artsorSciencesTv);
            batchTv = view.findViewById(R.id.batch_tv);
            is985Tv = view.findViewById(R.id.is_985_tv);
            is211Tv = view.findViewById(R.id.is_211_tv);
            universityInfoLayout = view.findViewById(R.id.university_info_layout);
            usiversityLayout = view.findViewById(R.id.usiversity_layout);

            volunteerSettingTv = view.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = view.findViewById(R.id.school_address_tv);
            intentionSettingCheckbox = view.findViewById(R.id.intention_setting_checkbox);

            usiversityDetailsLayout = view.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = view.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = view.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = view.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = view.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = view.findViewById(R.id.intention_setting_layout);
        }
    }

    /**
     * Builds a new list by letter from A to F, keeping the input order among entries that share a
     * letter. Example: [C-x, A-y, C-z] becomes [A-y, C-x, C-z].
     */
    private List<SelectUniversityPromnBean> universityProBeansSrot(List<SelectUniversityPromnBean> universityProBeans) {
        List<SelectUniversityPromnBean> sortList = new ArrayList<>();
        String[] strings = new String[]{"A", "B", "C", "D", "E", "F"};
        for (int i = 0; i < strings.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (strings[i].equals(universityProBeans.get(j).getSort())) {
                    sortList.add(universityProBeans.get(j));
                }
            }
        }
        return sortList;
    }

    /**
     * Matches saved colleges by name; the second parameter is a name string despite its name.
     */
    private boolean getHasSelectUniversityPro(List<SelectUniversityPromnBean> universityProBeans, String finalUniversityBean) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        // Redraws so rows pick up the new listener.
        notifyDataSetChanged();
    }

    /**
     * Starts from all six letters and removes each letter used by a saved college unless it equals
     * sort. Example: saved A and C with sort "C" gives [B, C, D, E, F].
     */
    private List<String> getCharMuneList(List<SelectUniversityPromnBean> universityProBeans, String sort) {
        List<String> strings = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < universityProBeans.size(); i++) {
            if (strings.contains(universityProBeans.get(i).getSort())) {
                if (!universityProBeans.get(i).getSort().equals(sort)) {
                    strings.remove(universityProBeans.get(i).getSort());
                }
            }
        }
        return strings;
    }

    /**
     * Starts from all six codes and removes each used code, so duplicate codes among majors are
     * never offered.
     */
    private List<String> getNumMuneList(List<SelectUniversityPromnBean.SelectProTjBean> proBeans) {
        List<String> numString = new ArrayList<>(Arrays.asList(stringsNum));
        for (int i = 0; i < proBeans.size(); i++) {
            if (numString.contains(proBeans.get(i).getSort())) {
                numString.remove(proBeans.get(i).getSort());
            }
        }
        return numString;
    }

    /**
     * Builds a long-press handler that passes position, major and remake through to the listener;
     * returning false leaves the press unconsumed.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, GetSpecialityBean.DataBean details, final String remake) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, details, remake);
                return false;
            }
        };
    }

    /**
     * Callbacks raised by the rows: expansion, commit, long presses on major and college names,
     * and a plain tap on the college name.
     */
    public interface OnSchemeSearchSchoolListener {
        /**
         * Called when a row expands, with the full row height and the header height measured at
         * tap time.
         */
        void openSelectLayout(int pos, int itenHeight, int heiht, GetUniversityInfotjBean.DataBean universityBean);

        /**
         * isFlage is true when at least one saved college remains after the commit.
         */
        void done(int pos, boolean isFlage);

        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean details, String remake);

        /**
         * Called on a long press of the college name, with the name and an empty remake.
         */
        void openUniversitydetails(int pos, String school, String remake);

        void onSchoolDetails(int position, GetUniversityInfotjBean.DataBean universityBean);
    }
}
