/*
 * Backs a list of universities for editing a primary-election scheme. The rows are the already
 * selected entries (universityProBeans) followed by the remaining search results
 * (universityBeans). Each row shows the school's summary and badges. A row can expand to show its
 * yearly enrolment figures, which setSpecialityList supplies. The user picks a sort number, from
 * "1" to "100", in a dialog, and the done button saves or clears that number. After each save the
 * selected list is rebuilt in numeric order and the host is told through
 * OnSchemeSearchSchoolListener, which must be set before any row is clicked because its callbacks
 * are invoked without a null check.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryeditscheme;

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
import com.telnelio.bnjy.zhifen.adapter.CustomListDialogAdapter;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrimarySchemeEditSchoolAdapter extends BaseAdapter {
    Context context;
    /**
     * Enrolment rows drawn under the expanded row only. Each expand or collapse click resets this
     * list, and setSpecialityList refills it.
     */
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList = new ArrayList<>();
    /**
     * Position of the single expanded row, or -1 when none is open. Each bind compares the row's
     * position against it.
     */
    int showPos = -1;
    private int currentType = 1;
    /**
     * Sort number of the expanded row when that row is a selected entry, otherwise "".
     * getCharMuneList keeps this number in the dialog's choices.
     */
    String sortss = "";
    //选中的院校及详细
    private List<SelectUniversityPromnBean> universityProBeans = new ArrayList<>();
    //当前选中院校的专业
    private List<SelectUniversityPromnBean.SelectProTjBean> thisProBeans = new ArrayList<>();
    private List<GetUniversityInfotjBean.DataBean> universityBeans = new ArrayList<>();
    private int schemeType = 0;

    /**
     * Filled with "1" through "100" in the constructor. It is both the list of choosable sort
     * numbers and the order used by universityProBeansSrot.
     */
    private String[] stringsChar = new String[100];

    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;

    private int childItemHeiht = 0;

    public PrimarySchemeEditSchoolAdapter(Context context, int schemeType, int currentType) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
        this.currentType = 1;
        for (int i = 1; i < 101; i++) {
            stringsChar[i - 1] = i + "";
        }
    }

    /**
     * Drops nulls, and every university already in universityProBeans with the same name and
     * batch, from the given list. Then it adopts that list, so the caller's list is changed in
     * place. Call setUniversityProBeans first, or nothing will be filtered out. A result with a
     * null name is kept; batch numbers compared here must not be null.
     */
    public void setUniversityBeans(List<GetUniversityInfotjBean.DataBean> universityBeans) {
        List<GetUniversityInfotjBean.DataBean> objectList = new ArrayList<>();
        // Walks the list from the end. A bean is added to objectList once for each selected entry
        // it matches, and removeAll then drops every element equal to any collected one.
        for (int i = universityBeans.size() - 1; i >= 0; i--) {
            if (universityBeans.get(i) == null) {
                objectList.add(universityBeans.get(i));
                continue;
            }
            if (universityBeans.get(i) != null) {
                if (universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0) {
                    for (int ii = 0; ii < universityProBeans.size(); ii++) {
                        if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(ii).getData().getUniversityName())
                                && universityBeans.get(i).getBatchNum().equals(universityProBeans.get(ii).getData().getBatchNum())) {
                            objectList.add(universityBeans.get(i));
                        }
                    }
                }
            }
        }
        universityBeans.removeAll(objectList);
        this.universityBeans = universityBeans;
        // New search results invalidate any open panel, so the expansion and its enrolment rows
        // are cleared as well.
        specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference. The done button later mutates it and replaces it with a
     * sorted copy, so callers should read it back through getUniversityProBeans instead of holding
     * their own reference.
     */
    public void setUniversityProBeans(List<SelectUniversityPromnBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    public List<SelectUniversityPromnBean> getUniversityProBeans() {
        return universityProBeans;
    }

    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Selected entries and search results share one index space. For example, 2 selected
        // entries and 5 results give 7 rows: positions 0–1 are selected entries and 2–6 are
        // results.
        int count = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            count += universityBeans.size();
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            count += universityProBeans.size();
        }
        return count;
    }

    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // Indexes the selected list directly, with no offset into universityBeans.
        return universityProBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        ViewHolder finalHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_edit, viewGroup, false);
            finalHolder = new ViewHolder(view);
            view.setTag(finalHolder);
        } else {
            view = convertView;
            finalHolder = (ViewHolder) view.getTag();
        }
        // The placeholder is replaced in both branches. A position below the selected count reads
        // the entry's data, and a higher one is shifted past the selected entries, so with 2
        // selected, position 4 reads universityBeans.get(2).
        GetUniversityInfotjBean.DataBean universityBean = new GetUniversityInfotjBean.DataBean();
        if (position < universityProBeans.size()) {
            universityBean = universityProBeans.get(position).getData();
        } else {
            universityBean = universityBeans.get(position - universityProBeans.size());
        }
        if (universityBean.getUniversityName() != null) {
            finalHolder.universityNameTv.setText(universityBean.getUniversityName());
        } else {
            finalHolder.universityNameTv.setText("");
        }
        if (universityBean.getUniversityCode() != null) {
            finalHolder.zhuan_ye_daima_tv.setText("院校/专业代码：" + universityBean.getUniversityCode());
        } else {
            finalHolder.zhuan_ye_daima_tv.setText("院校/专业代码：");
        }
        //文理分科
        if (!TextUtils.isEmpty(universityBean.getSubjectType())) {
            finalHolder.artsorSciencesTv.setVisibility(View.VISIBLE);
            finalHolder.artsorSciencesTv.setText(universityBean.getSubjectType());
        } else {
            finalHolder.artsorSciencesTv.setVisibility(View.GONE);
        }
        //批次
        if (!TextUtils.isEmpty(universityBean.getBatchNum())) {
            finalHolder.batchTv.setVisibility(View.VISIBLE);
            finalHolder.batchTv.setText(universityBean.getBatchNum());
        } else {
            finalHolder.batchTv.setVisibility(View.GONE);
        }
        //计划数
        if (TextUtils.isEmpty(universityBean.getPlanNum())) {
            finalHolder.university_plan_num.setText("计划数：- -");
        } else {
            finalHolder.university_plan_num.setText("计划数：" + universityBean.getPlanNum());
        }
        //最低提档分
        if (TextUtils.isEmpty(universityBean.getMinScore())) {
            finalHolder.university_low_num.setText("最低提档分：- -");
        } else {
            finalHolder.university_low_num.setText("最低提档分：" + universityBean.getMinScore());
        }
        //位次
        if (TextUtils.isEmpty(universityBean.getMinRanking())) {
            finalHolder.university_wei_num.setText("位次：- -");
        } else {
            finalHolder.university_wei_num.setText("位次：" + universityBean.getMinRanking());
        }


        // Effectively final copies of the bound bean, the position and the holder are what the
        // click listeners below capture. The listeners are replaced on every bind, so a recycled
        // view always acts on its current row.
        GetUniversityInfotjBean.DataBean finalUniversityBean = universityBean;
        finalHolder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                return true;
            }
        });

        // Opens a dialog of the free sort numbers. Picking "不选择" clears the button, "取消" only
        // closes, and any other value becomes the button text. Nothing is saved until the done
        // button is pressed.
        finalHolder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("初选序号选择");
                // currentType chooses between setListText and setListTextNoSelect. The item
                // handling is the same in both branches.
                if (currentType == 1) {
                    customListDialog.setListText(getCharMuneList(universityProBeans, sortss), new CustomListDialogAdapter.OnItemStringListener() {
                        @Override
                        public void onItemClick(int posss, String type) {
                            switch (type) {
                                case "不选择":
                                    finalHolder.volunteerSettingBtn.setText("");
                                    break;
                                case "取消":
                                    customListDialog.dismiss();
                                    break;
                                default:
                                    finalHolder.volunteerSettingBtn.setText(type);
                                    break;
                            }
                            // The dialog is dismissed after every choice, so the extra dismiss in
                            // the "取消" case is harmless.
                            customListDialog.dismiss();
                        }
                    });
                } else {
                    customListDialog.setListTextNoSelect(getCharMuneList(universityProBeans, sortss),
                            new CustomListDialogAdapter.OnItemStringListener() {
                                @Override
                                public void onItemClick(int posss, String type) {
                                    switch (type) {
                                        case "不选择":
                                            finalHolder.volunteerSettingBtn.setText("");
                                            break;
                                        case "取消":
                                            customListDialog.dismiss();
                                            break;
                                        default:
                                            finalHolder.volunteerSettingBtn.setText(type);
                                            break;
                                    }
                                    customListDialog.dismiss();
                                }
                            });
                }
            }
        });
        finalHolder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling a row discards the previous row's majors and enrolment rows. Clicking
                // the open row collapses it; clicking another row moves the expansion there.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    // Only a selected entry has a stored sort number. A search-result row gets "",
                    // so the dialog then offers just the numbers no selected entry uses.
                    sortss = position < universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                    // Passes the whole row height and the height of the university header so the
                    // host can position its selection layout.
                    schemeSearchSchoolListener.openSelectLayout(position, finalHolder.itemView.getHeight(),
                            finalHolder.usiversityLayout.getHeight(), finalUniversityBean);
                }
                // Rebinding every row is how the old row collapses and the new one opens. getView
                // reads showPos to decide which panel is visible.
                notifyDataSetChanged();

            }
        });

        if (universityBean.getUniversityCharacteristic() != null) {
            String universityCharacteristic = universityBean.getUniversityCharacteristic();
            // The badges come from substring checks on one characteristic string, so a single
            // value can turn on several badges at once.
            if (universityCharacteristic.contains("211")) {
                finalHolder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                finalHolder.is211Tv.setVisibility(View.GONE);
            }
            if (universityCharacteristic.contains("985")) {
                finalHolder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                finalHolder.is985Tv.setVisibility(View.GONE);
            }
            if (universityCharacteristic.contains("研")) {
                finalHolder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                finalHolder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            finalHolder.is_yan_tv.setVisibility(View.GONE);
            finalHolder.is211Tv.setVisibility(View.GONE);
            finalHolder.is985Tv.setVisibility(View.GONE);
        }
        // The intention row is always hidden here. Its checkbox state is still set below and saved
        // by the done button.
        finalHolder.intentionSettingLayout.setVisibility(View.GONE);
        finalHolder.intentionSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.intentionSettingCheckbox.isChecked()) {
                    finalHolder.intentionSettingCheckbox.setChecked(false);
                } else {
                    finalHolder.intentionSettingCheckbox.setChecked(true);
                }
            }
        });
        // Only a selected entry can be disabled. That state also blocks the name click handler
        // defined further down.
        boolean finalUniversityDisable = false;
        if (position < universityProBeans.size()) {
            finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
            finalHolder.school_address_tv.setText(universityProBeans.get(position).getData().getCityName());
            finalHolder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            // The stored intention flag is 0 when the checkbox is checked and 1 otherwise. The
            // done button writes it back with the same mapping.
            finalHolder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0);
            if (universityProBeans.get(position).isDisable()) {
                finalUniversityDisable = true;
                finalHolder.volunteerSettingBtn.setEnabled(false);
                finalHolder.settingDoneBtn.setVisibility(View.GONE);
                finalHolder.usiversitySelectTv.setText("已失效");
            } else {
                finalHolder.volunteerSettingBtn.setEnabled(true);
                finalHolder.settingDoneBtn.setVisibility(View.VISIBLE);
                finalHolder.usiversitySelectTv.setText("已选择");
            }
        } else {
            // A search-result row is reset completely, because a recycled view may carry the state
            // of a selected entry.
            finalHolder.school_address_tv.setText(universityBean.getCityName());
            finalHolder.volunteerSettingBtn.setText("");
            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
            finalHolder.volunteerSettingBtn.setEnabled(true);
            finalHolder.settingDoneBtn.setVisibility(View.VISIBLE);
            finalHolder.intentionSettingCheckbox.setChecked(false);
        }

        boolean finalUniversityDisable1 = finalUniversityDisable;
        finalHolder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalUniversityDisable1) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });
        // Child views are rebuilt on each bind of the expanded row, and removeAllViews first keeps
        // repeated binds from stacking duplicates. A selected entry also reloads its saved majors
        // into thisProBeans so the done button keeps them.
        if (position == showPos) {
            finalHolder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            finalHolder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            finalHolder.son_parent_ll.removeAllViews();
            if (position < universityProBeans.size()) {
                finalHolder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                thisProBeans = universityProBeans.get(position).getProBeans();
            }
            for (int j = 0; j < specialityList.size(); j++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_edit_item, null);
                GetUniversityEnrolmentInfoBean.DataBean dataBean = specialityList.get(j);
                // A null enrolment bean still adds an empty child view, so the number of children
                // always equals specialityList.size().
                if (dataBean != null) {
                    TextView yearsTV = childView.findViewById(R.id.years_tv);
                    TextView planNumTV = childView.findViewById(R.id.planNum_tv);
                    TextView minScoreTV = childView.findViewById(R.id.minScore_tv);
                    TextView minRankingTV = childView.findViewById(R.id.minRanking_tv);
                    TextView minDifferenceTV = childView.findViewById(R.id.minDifference_tv);
                    if (!TextUtils.isEmpty(dataBean.getYears())) {
                        String yearsStr = dataBean.getYears();
                        // Strips the year marker, so a value like "2020年" is shown as "2020".
                        if (yearsStr.contains("年")) {
                            yearsStr = yearsStr.replace("年", "");
                        }
                        yearsTV.setText(yearsStr);
                    }
                    if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                        planNumTV.setText(dataBean.getPlanNum());
                    } else {
                        planNumTV.setText("- -");
                    }
                    if (!TextUtils.isEmpty(dataBean.getMinScore())) {
                        minScoreTV.setText(dataBean.getMinScore());
                    } else {
                        minScoreTV.setText("- -");
                    }
                    if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                        minRankingTV.setText(dataBean.getMinRanking());
                    } else {
                        minRankingTV.setText("- -");
                    }
                    if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                        minDifferenceTV.setText(dataBean.getMinDifference());
                    } else {
                        minDifferenceTV.setText("- -");
                    }
                }

                finalHolder.son_parent_ll.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {
            finalHolder.usiversityDetailsLayout.setVisibility(View.GONE);
            finalHolder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        // Saves the current row from the sort number on the button and the intention checkbox.
        finalHolder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.volunteerSettingBtn.getText() != null) {
                    // A search-result row (no "selected" label) with no number chosen is refused
                    // with a toast.
                    if (View.GONE == finalHolder.usiversitySelectTv.getVisibility() && finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        ToastUtil.show("请先选择初选序号");
                    } else {
                        finalHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                        // An empty number, or "未选中", on a selected row deselects it by removing
                        // the entry at this row's position. That is valid only because selected
                        // entries occupy the first positions.
                        if (finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") || finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                            universityProBeans.remove(position);
                            finalHolder.usiversitySelectTv.setVisibility(View.GONE);
                            thisProBeans = new ArrayList<>();
                            showPos = -1;
                        } else {
                            // Re-saving a school that is already selected, matched by name and
                            // batch, removes every matching entry and adds one fresh entry
                            // carrying the new number. The same school therefore appears at most
                            // once after the save.
                            if (getHasSelectUniversityPro(universityProBeans, finalUniversityBean.getUniversityName(),
                                    finalUniversityBean.getBatchNum())) {
                                if (universityProBeans.size() > 0) {
                                    for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                        if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean.getUniversityName())
                                                && universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean.getBatchNum())) {
                                            universityProBeans.remove(universityProBeans.get(i));
                                        }
                                    }
                                }
                                if (!finalHolder.volunteerSettingBtn.getText().toString().equals("未选中") && !finalHolder.volunteerSettingBtn.getText().toString().equals("")) {
                                    // The entry keeps this row's thisProBeans and the current
                                    // specialityList. Those are filled only when the row was
                                    // expanded; otherwise they are the empty lists left by the
                                    // last toggle.
                                    universityProBeans.add(new SelectUniversityPromnBean(position, finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(), thisProBeans,
                                            finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1, specialityList));
                                }
                            } else {
                                universityProBeans.add(new SelectUniversityPromnBean(position,
                                        finalUniversityBean, finalHolder.volunteerSettingBtn.getText().toString(),
                                        thisProBeans, finalHolder.intentionSettingCheckbox.isChecked() ? 0 : 1, specialityList));
                                finalUniversityBean.setSelect(true);
                            }
                            showPos = -1;
                            // Removes the bean from the results so that it appears only in the
                            // selected part. For an already selected row it is not in
                            // universityBeans, and the call changes nothing.
                            universityBeans.remove(finalUniversityBean);
                        }
                        // The field now points to a new sorted list, not the list passed to
                        // setUniversityProBeans. The host's callback receives true while any
                        // selection remains.
                        universityProBeans = universityProBeansSrot(universityProBeans);
                        schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show("请先选择初选序号");
                }

            }
        });

        return view;
    }

    /**
     * Builds a new list ordered numerically by sort value. It scans "1" to "100" and collects the
     * matches for each. For example, sorts "12", "3", "1" come out as "1", "3", "12", whereas a
     * string sort would give "1", "12", "3". Entries whose sort is outside that range are left
     * out, and entries sharing a number keep their relative order.
     */
    private List<SelectUniversityPromnBean> universityProBeansSrot(List<SelectUniversityPromnBean> universityProBeans) {
        List<SelectUniversityPromnBean> thisUniversityProBeans = new ArrayList<>();
        String[] stringsChar = this.stringsChar;
        for (int i = 0; i < stringsChar.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (stringsChar[i].equals(universityProBeans.get(j).getSort())) {
                    thisUniversityProBeans.add(universityProBeans.get(j));
                }
            }
        }
        return thisUniversityProBeans;
    }

    /**
     * A school counts as selected when both its name and its batch match. Each stored entry must
     * have a non-null name and batch for the equals calls.
     */
    private boolean getHasSelectUniversityPro(List<SelectUniversityPromnBean> universityProBeans, String universityName, String batchNum) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName)
                        && universityProBeans.get(i).getData().getBatchNum().equals(batchNum)) {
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
     * Starts from all 100 numbers and removes those used by selected entries, except thisSortss.
     * For example, with selected sorts "1" and "2" and thisSortss "2", the choices are "2" through
     * "100". Because thisSortss comes from the last expand click, only the expanded entry keeps
     * its own number in the list.
     */
    private List<String> getCharMuneList(List<SelectUniversityPromnBean> universityProBeans, String thisSortss) {
        List<String> strings = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < universityProBeans.size(); i++) {
            if (strings.contains(universityProBeans.get(i).getSort()) && !universityProBeans.get(i).getSort().equals(thisSortss)) {
                strings.remove(universityProBeans.get(i).getSort());
            }

        }
        return strings;
    }

    /**
     * Builds a long-click handler that forwards a major's details to the host. It returns false,
     * so the long click is not consumed.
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
     * Caches the row's view lookups so that recycled rows skip findViewById. itemView is kept so
     * the expand handler can report the row's height.
     */
    private class ViewHolder {
        View itemView;
        LinearLayout universityInfoLayout;
        RelativeLayout usiversityLayout;
        ImageView usiversityShowImg;
        Button settingDoneBtn;
        TextView usiversitySelectTv;
        TextView volunteerSettingTv;
        TextView universityCodeTv;
        TextView newStuEnrollmentTv;
        Button volunteerSettingBtn;
        TextView universityNameTv;//院校
        TextView artsorSciencesTv;//文理分科

        LinearLayout usiversityDetailsLayout;
        LinearLayout intentionSettingLayout;
        TextView is_yan_tv;
        LinearLayout son_parent_ll;
        TextView is985Tv;
        TextView batchTv;
        TextView is211Tv;
        TextView zhuan_ye_daima_tv;//代码
        LinearLayout usiversityShowLayout;//点击显示详情
        TextView university_plan_num;
        TextView university_low_num;
        TextView university_wei_num;
        TextView school_address_tv;
        CheckBox intentionSettingCheckbox;

        ViewHolder(View view) {
            itemView = view;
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
            usiversityDetailsLayout = view.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = view.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = view.findViewById(R.id.volunteer_setting_btn);
            settingDoneBtn = view.findViewById(R.id.select_major_done_btn);
            son_parent_ll = view.findViewById(R.id.son_parent_ll);
            zhuan_ye_daima_tv = view.findViewById(R.id.zhuan_ye_daima_tv);
            university_plan_num = view.findViewById(R.id.university_plan_num);
            university_low_num = view.findViewById(R.id.university_low_num);
            university_wei_num = view.findViewById(R.id.university_wei_num);
            school_address_tv = view.findViewById(R.id.school_address_tv);
            is_yan_tv = view.findViewById(R.id.is_yan_tv);
            intentionSettingCheckbox = view.findViewById(R.id.intention_setting_checkbox);
            intentionSettingLayout = view.findViewById(R.id.intention_setting_layout);

        }
    }

    /**
     * The callbacks from the host screen. done reports the clicked position and whether any
     * selection remains. openSelectLayout receives the row and header heights measured at click
     * time.
     */
    public interface OnSchemeSearchSchoolListener {
        void done(int pos, boolean isHint);

        void openUniversitydetails(int universityPos, String universityName, String universityCode);

        void openSpecialitydetails(int thisPos, GetSpecialityBean.DataBean dataBean, String universityName);

        void openSelectLayout(int pos, int childItemHeiht, int parentItemHeiht, GetUniversityInfotjBean.DataBean universityBean);

        void onSchoolDetails(int pos, GetUniversityInfotjBean.DataBean universityBean);
    }
}
