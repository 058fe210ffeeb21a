/*
 * Shows one list with two parts in a single adapter: first the schools already placed in the
 * scheme (universityProBeans), then search results that are not yet chosen (universityBeans).
 * Tapping a row expands it to list majors from specialityList, which the host fills through
 * setSpecialityList. The user picks a school priority letter and per-major priority numbers, then
 * presses the done button to write the choice back into universityProBeans, which is then
 * re-sorted by letter. Expansion state (showPos), the expanded row's letter (sortss) and the
 * working major list (thisProBeans) are fields shared by every row's listeners, so only one row is
 * edited at a time. Every click path calls the listener set through setSchemeSearchSchoolListener,
 * so that setter must run before the list is used.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.editscheme;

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

//正编辑方案  展示已添加的院校，已添加的专业等，此页除了能添加院校专业，删除，查看等，还能对已添加的信息进行排序，设置优先级，调剂，服从校内调剂，进入专业或者院校的详情，已经意向
class SchemeEditSchoolAdapter extends BaseAdapter{
    /**
     * Position of the single expanded row; -1 means no row is open. Clicking a row's header
     * toggles it, and setUniversityBeans, closeAll and the done button reset it.
     */
    int showPos = -1;
    /**
     * Priority letter of the row that was last expanded, or "" when nothing is open or the row is
     * not yet selected. getCharMuneList keeps this letter in the offered list, so a school can be
     * given its own letter again.
     */
    String sortss="";
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;//方案设计，搜索页相关接口
    /**
     * Pool of school priority letters, one per allowed school. Its order is also the sort order
     * used by universityProBeansSrot.
     */
    private String[] stringsChar = null;
    /**
     * Pool of major priority labels "1".."majorListSize". Its length also caps how many majors one
     * school can hold when a major checkbox is ticked.
     */
    private String[] stringsNum = null;
    Context context;
    private int schemeType;
    private int childItemHeiht = 0;
    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();//已经选择的院校
    /**
     * Working list for the expanded row. The header click replaces it with a new empty list, and
     * expanding a selected school points it at that school's getProBeans() list. The done button
     * stores it in the new HttpToLocalUniversityProBean.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();//已经添加的一个院校的专业
    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();//查询返回的院校数据
    private List<GetSpecialityBean.DataBean> specialityList = new ArrayList<>();//展示显示的专业数据

    /**
     * 院校及专业显示列表适配器
     */
    public SchemeEditSchoolAdapter(Context context,int sheme_type,int schoolListSize,int majorListSize) {
        // Both label pools are sized from the constructor arguments and never resized. Passing 0
        // gives empty pools, so no priority letter or number can be offered.
        this.context = context;
        this.universityProBeans = new ArrayList<>();
        this.schemeType = sheme_type;
        this.stringsChar = new String[schoolListSize];
        this.stringsNum = new String[majorListSize];
        for (int i = 1; i < (schoolListSize+1); i++) {
            this.stringsChar[i-1] = CommonUtil.numToLetter(i);//生成对应长度的英文字母A...Z
        }
        // For example, majorListSize 3 fills stringsNum with "1", "2", "3".
        for (int j = 1 ;j<(majorListSize + 1);j++){
            this.stringsNum[j-1] = j + "";//生成对应长度的数字1...
        }
    }

    /**
     * Keeps only search results that are not already chosen, then resets the expanded row. This
     * method changes the caller's list in place before keeping a reference to it.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        // The loop walks backwards so that removing index i does not shift entries that are still
        // to be checked.
        for (int i = universityBeans.size()-1;i>=0;i--){
            if( universityBeans.get(i) == null){
                universityBeans.remove(universityBeans.get(i));
            }else if (universityBeans.get(i) != null && universityBeans.get(i).getUniversityName() != null && universityProBeans.size() > 0){
                for (int j = 0;j<universityProBeans.size();j++){
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(j).getData().getUniversityName()) &&
                            universityBeans.get(i).getBatchNum().equals(universityProBeans.get(j).getData().getBatchNum())  &&
                            universityBeans.get(i).getSubjectType().equals(universityProBeans.get(j).getData().getSubjectType() ) ){
                        universityBeans.remove(universityBeans.get(i));
                        break;
                    }
                }
            }
        }

        // The list is shared by reference, so later removals by the done button
        // (universityBeans.remove(data)) also change the caller's list.
        this.universityBeans = universityBeans;
        // Majors from a previous search would belong to another school, so they are dropped and
        // any open row is collapsed.
        specialityList = new ArrayList<>();
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * The list is held by reference and not copied. The done button later replaces this field with
     * a newly sorted list, so a caller holding the old list will not see that order; it should
     * read getUniversityProBeans instead.
     */
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }

    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    /**
     * Only the expanded row (showPos) draws these majors, so a call made before any row is opened
     * has nothing visible to show.
     */
    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Selected schools come first and search results follow. For example, 2 selected and 3
        // results give a count of 5.
        int a = 0;
        if (universityBeans != null && universityBeans.size() > 0){
            a += universityBeans.size();
        }
        if (universityProBeans !=null && universityProBeans.size()>0){
            a += universityProBeans.size();
        }
        return a;
    }

    @Override
    public Object getItem(int i) {

        // Uses the same mapping as getView. With 2 selected schools, position 3 maps to
        // universityBeans.get(1).
        if (i >= universityProBeans.size()){
            return universityBeans.get(i-universityProBeans.size());
        }else {
            return universityProBeans.get(i);
        }

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Collapses the open row without touching any selection data.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Binds one school row and, when it is the expanded row, rebuilds its major sub-rows from
     * specialityList. Every listener is reassigned on each bind, because recycled views would
     * otherwise keep the captured position and data of an earlier row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_scheme_search_school, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GetUniversityBean.DataBean data;//院校数据实体
        // Positions below universityProBeans.size() are selected schools, whose school data sits
        // inside the wrapper bean; higher positions are offset into the search results.
        if (position < universityProBeans.size()){
            data = universityProBeans.get(position).getData();
        }else {
            data = universityBeans.get(position-universityProBeans.size());
        }

        if (data.getUniversityName() != null){
            holder.universityNameTv.setText(data.getUniversityName());
        }else {
            holder.universityNameTv.setText("");
        }
        if (data.getUniversityCode() != null){
            holder.universityCodeTv.setText("院校代码: " + data.getUniversityCode());
        }else {
            holder.universityCodeTv.setText("院校代码:" );
        }
        if(!TextUtils.isEmpty(data.getSubjectType())){
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(data.getSubjectType());
        }else {
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }
        if (data.getPlanNum()!=null){
            holder.newStuEnrollmentTv.setText("招生人数: "+data.getPlanNum());
        }else {
            holder.newStuEnrollmentTv.setText("");
        }
        if(!TextUtils.isEmpty(data.getBatchNum())){
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(data.getBatchNum());
        }else {
            holder.batchTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getPlanNum())) holder.university_plan_num.setText("计划数：- -");
        else holder.university_plan_num.setText("计划数：" + data.getPlanNum());

        String score = "";
        String lowScores = "";
        // A non-empty gufen value is shown with the label 参考分. Otherwise the minimum score is
        // shown with the label 最低提档分, and an empty score is shown as "- -".
        if (!TextUtils.isEmpty(data.getGufen())) {
            score = data.getGufen();
            lowScores = "参考分：";
        }else {
            // If getMinScore() returns null, String.valueOf gives "null". The isEmpty check below
            // then replaces it with "- -".
            score = String.valueOf(data.getMinScore());
            if (TextUtils.isEmpty(data.getMinScore())){
                score = "- -";
            }
            lowScores = "最低提档分：";
        }
        holder.university_low_num.setText(lowScores + score);
        if (TextUtils.isEmpty(data.getMinRanking())) {
            holder.university_wei_num.setText("位次：- -");
        }else {
            holder.university_wei_num.setText("位次：" +data.getMinRanking());
        }
        //点击设置志愿优先级
        final ViewHolder boundHolder = holder;
        // Choosing a letter here only changes the button text. Nothing is stored until the done
        // button reads that text back and builds the selected entry.
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // The offered letters are the pool minus letters used by other selected schools.
                // sortss is the letter of whichever row is currently expanded, not always this
                // row's letter.
                customListDialog.setListText(getCharMuneList(universityProBeans, sortss), new CustomListDialogAdapter.OnItemStringListener() {
                    @Override
                    public void onItemClick(int poss, String item) {
                        switch (item){
                            case "取消":
                                customListDialog.dismiss();
                                break;
                            case "不选择":
                                // An empty button text is what the done button and the major
                                // checkbox read as "no priority", which makes done remove the
                                // school from the selection.
                                boundHolder.volunteerSettingBtn.setText("");
                                break;
                            default:
                                boundHolder.volunteerSettingBtn.setText(item);
                                break;
                        }
                        customListDialog.dismiss();

                    }
                });
            }

        });

        //点击院校专业展开
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or closing a row throws away unsaved major edits. Expanding a selected
                // school then reloads them from getProBeans() during the bind.
                thisProBeans = new ArrayList<>();//点击专业展开将缓存的专业归零
                specialityList = new ArrayList<>();//点击专业展开将专业列表归零
                if (position == showPos) {
                    showPos = -1;
                    sortss="";
                } else {
                    showPos = position;
                    // Only selected schools have a stored letter. For search results sortss stays
                    // "", so getCharMuneList keeps no extra letter for them.
                    sortss = position < universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                   // The item and header heights are measured from the current views and passed to
                   // the host with the school data. Any majors for this row reach the list only
                   // through a later setSpecialityList call.
                   schemeSearchSchoolListener.openSelectLayout(position,boundHolder.itemView.getHeight(),boundHolder.usiversityLayout.getHeight(),data);
                }
                notifyDataSetChanged();
            }
        });
        //院校标签设置  985  211
        if (data.getUniversityCharacteristic() != null){
            String characteristic = data.getUniversityCharacteristic();
            // The tags come from simple substring checks, so a characteristic text such as
            // "985,211" shows both tags.
            if (characteristic.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (characteristic.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
        }else {
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
        }
        // The intention controls of the school row are always hidden. The intention state is still
        // read from the hidden checkbox when the done button builds an entry.
        holder.intentionSettingLayout.setVisibility(View.GONE);
        holder.intentionSettingCheckbox.setVisibility(View.GONE);
        boolean isDisable = false;//默认为非失效状态
        //如果选择的列表里有当前的院校
        if (position < universityProBeans.size()){
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            // Stored flags use 0 for checked and 1 for unchecked. This matches the done button,
            // which writes isChecked() ? 0 : 1.
            holder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0);
            holder.adjustSettingCheckbox.setChecked(universityProBeans.get(position).isSubjectToAdjust() == 0);
            // A disabled school keeps its letter but cannot be re-prioritised or saved: the done
            // button is hidden and the adjust checkbox is locked.
            if (universityProBeans.get(position).isDisable()){
                holder.volunteerSettingBtn.setEnabled(false);
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.adjustSettingCheckbox.setEnabled(false);
                holder.usiversitySelectTv.setText("已失效");
                isDisable = true;
            }else {
                holder.volunteerSettingBtn.setEnabled(true);
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
                holder.adjustSettingCheckbox.setEnabled(true);
                isDisable = false;
            }

        }else {//没有选中的院校，一些操作初始化
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(data.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
            holder.adjustSettingCheckbox.setChecked(false);
            holder.adjustSettingCheckbox.setEnabled(true);
            holder.volunteerSettingBtn.setEnabled(true);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
        }
        holder.is_subject_to_adjust_ll.setVisibility(View.VISIBLE);
        // Captured final copy, so the click listeners below see the school's disabled state as it
        // was at bind time.
        final boolean finalUniversityDisable = isDisable;

        //院校名称跳转，如果院校失效，不允许跳转
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Taps on a disabled school do nothing.
                    if (finalUniversityDisable) return;
                    schemeSearchSchoolListener.onSchoolDetails(position, data);


            }
        });
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!finalUniversityDisable) {
                    schemeSearchSchoolListener.openUniversitydetails(position, data.getUniversityName(), "");
                }
                // The long press is consumed only when it was handled, so on a disabled school it
                // passes on to other handlers.
                return !finalUniversityDisable;
            }
        });

        // Only the expanded row builds major sub-rows. Old sub-rows are removed first, because the
        // layout belongs to a recycled view.
        if (position == showPos) {
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            holder.usiversitySettingLayout.removeAllViews();
            if (position < universityProBeans.size()){//如果是已选择的院校，展开赋值
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                // For a selected school the working list becomes the stored major list of that
                // school, so later edits to thisProBeans act on the list that getProBeans()
                // returned.
                thisProBeans = universityProBeans.get(position).getProBeans();
            }

            for (int j = 0; j < specialityList.size(); j++) {
                final GetSpecialityBean.DataBean specialityBean = specialityList.get(j);//专业数据实体
                final int po = j;
                // Each major view is inflated fresh, so its checkboxes carry no old listeners. The
                // setChecked calls made while restoring state below therefore fire no handlers,
                // because listeners are attached afterwards.
                View majorView = LayoutInflater.from(context).inflate(R.layout.item_scheme_setting_school, null);
                TextView majorNameTv = majorView.findViewById(R.id.major_name_tv);
                TextView majorCodeTv = majorView.findViewById(R.id.speciality_code_tv);
                TextView majorNewStuEnTv = majorView.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button majorPriorityBtn = majorView.findViewById(R.id.major_priority_btn);
                final CheckBox majorSelectCb = majorView.findViewById(R.id.major_select_checkbox);//选择专业状态
                final CheckBox is_subject_to_adjustCB = majorView.findViewById(R.id.is_subject_to_adjust_cb);//服从调剂状态
                final CheckBox is_intentionCB = majorView.findViewById(R.id.is_intention_cb);//意向状态
                TextView university_plan_num_tv = majorView.findViewById(R.id.university_plan_num);
                TextView university_low_num_tv = majorView.findViewById(R.id.university_low_num);
                TextView university_wei_num_tv = majorView.findViewById(R.id.university_wei_num);
                if (finalUniversityDisable) {//院校失效
                    majorSelectCb.setVisibility(View.INVISIBLE);
                    majorPriorityBtn.setVisibility(View.GONE);
                }else {
                    majorSelectCb.setVisibility(View.VISIBLE);
                }
                // isDisable is reused here per major, to decide whether this major's name gets the
                // [已失效] suffix.
                isDisable = false;
                // Majors are matched by name only. A stored major restores its checked state,
                // priority number, adjust flag and intention flag.
                for (int mai = 0; mai < thisProBeans.size(); mai++) {//如果已选专业中有当前专业，就处理为已选择
                    if (thisProBeans.get(mai).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                        majorSelectCb.setChecked(true);
                        if (!finalUniversityDisable)  majorPriorityBtn.setVisibility(View.VISIBLE);
                        majorPriorityBtn.setText(thisProBeans.get(mai).getSort());
                        is_subject_to_adjustCB.setChecked(thisProBeans.get(mai).isSubjectToAdjust());
                        is_intentionCB.setChecked(thisProBeans.get(mai).isIntention());
                        if (!finalUniversityDisable) {
                            if (thisProBeans.get(mai).isDisable()) {
                                majorPriorityBtn.setVisibility(View.GONE);
                                majorSelectCb.setVisibility(View.INVISIBLE);
                                isDisable = true;
                            } else {
                                majorSelectCb.setVisibility(View.VISIBLE);
                                isDisable = false;
                            }
                        }
                    }
                }
                //长按名称跳转专业描述页面
                majorNameTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                majorNewStuEnTv.setOnLongClickListener(getOpenDeListener(position, specialityBean, ""));
                //点击设置单个专业的优先级
                majorPriorityBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The priority dialog is ignored until the major's checkbox is ticked.
                        if (!majorSelectCb.isChecked()) return;//专业未选中，直接返回
                        final CustomListDialog customListDialog = new CustomListDialog(context);
                        customListDialog.show();
                        customListDialog.setTitleText("专业优先级选择");
                        // The offered numbers exclude every number already used in thisProBeans,
                        // including this major's own number. For example, with pool 1–4 and majors
                        // at 1 and 3, the dialog offers 2 and 4.
                        customListDialog.setListText(getNumMuneList(thisProBeans), new CustomListDialogAdapter.OnItemStringListener() {
                            @Override
                            public void onItemClick(int poss, String item) {
                                switch (item){
                                    case "取消":
                                        customListDialog.dismiss();
                                        break;
                                    // "不选择" clears the major's controls and removes the first
                                    // entry whose name matches. The return inside the loop leaves
                                    // onItemClick before the dismiss call below.
                                    case "不选择":
                                        majorPriorityBtn.setText("");
                                        majorPriorityBtn.setVisibility(View.GONE);
                                        majorSelectCb.setChecked(false);
                                        is_subject_to_adjustCB.setChecked(false);
                                        is_intentionCB.setChecked(false);
                                        for (int j = 0; j < thisProBeans.size(); j++) {//移除当前专业
                                            if (thisProBeans.get(j) != null && thisProBeans.get(j).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                thisProBeans.remove(j);
                                                return;
                                            }
                                        }
                                        break;
                                    default:
                                        majorPriorityBtn.setText(item);
                                        // Any older entries with the same name are removed, then
                                        // one new entry is added. This keeps at most one entry per
                                        // major name; po records the major's index in
                                        // specialityList.
                                        for (int k = thisProBeans.size() - 1; k >= 0; k--) {
                                            if (thisProBeans.get(k).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                thisProBeans.remove(thisProBeans.get(k));
                                            }
                                        }
                                        // This is the only place a major is added to thisProBeans.
                                        // Ticking the checkbox alone does not add it, so the done
                                        // button still reports an empty selection until a number
                                        // is picked.
                                        thisProBeans.add(new HttpToLocalUniversityProBean.SelectProBean(specialityBean, po, item,is_subject_to_adjustCB.isChecked(),is_intentionCB.isChecked()));
                                        break;
                                }
                                customListDialog.dismiss();

                            }
                        });
                    }
                });
                //选中专业
                final CheckBox finalMajorSelectCb = majorSelectCb;
                // Ticking a major only reveals its priority button. Unticking removes it from the
                // working list.
                majorSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {//专业选中
                            // Allowed only while the school has a priority letter (not empty, not
                            // "未选中") and the chosen majors are fewer than stringsNum.length.
                            if (thisProBeans != null && thisProBeans.size() < stringsNum.length && (!holder.volunteerSettingBtn.getText().toString().equals("") && !holder.volunteerSettingBtn.getText().toString().equals("未选中"))) {
                                majorPriorityBtn.setVisibility(View.VISIBLE);
                            } else {
                                // The toast appears only when the school has no letter. When the
                                // major limit is reached, the tick is undone without a message.
                                if ((thisProBeans != null && holder.volunteerSettingBtn.getText().toString().equals("")) || holder.volunteerSettingBtn.getText().toString().equals("未选中")){
                                    ToastUtil.show("请先选中当前院校优先级");
                                }

                                // Unticking here fires this listener again with isChecked false,
                                // and that call clears the flags and removes any stored entry for
                                // this major.
                                finalMajorSelectCb.setChecked(false);
                                is_subject_to_adjustCB.setChecked(false);
                                is_intentionCB.setChecked(false);

                            }
                        } else {
                            finalMajorSelectCb.setChecked(false);
                            is_subject_to_adjustCB.setChecked(false);
                            is_intentionCB.setChecked(false);
                            majorPriorityBtn.setVisibility(View.GONE);
                            majorPriorityBtn.setText("");
                            // The loop walks backwards so that removing an entry does not skip the
                            // next one.
                            for (int i = thisProBeans.size()-1; i >= 0; i--) {//专业未选中，循环判断，将其移出已选中之列
                                if (thisProBeans.get(i) != null && thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                    thisProBeans.remove(thisProBeans.get(i));
                                }
                            }
                        }
                    }
                });
                // Both flag listeners copy both checkbox states to the entry whose num equals this
                // major's index. Toggling either flag therefore keeps both fields in step.
                is_subject_to_adjustCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (finalMajorSelectCb.isChecked()) {
                            for (int i = 0; i < thisProBeans.size(); i++) {
                                // The match is on the specialityList index po, not on the name.
                                // Entries are created with po as their num, so the two agree as
                                // long as specialityList keeps its order.
                                if (thisProBeans.get(i).getNum() == po) {
                                    thisProBeans.get(i).setIntention(is_intentionCB.isChecked());
                                    thisProBeans.get(i).setSubjectToAdjust(is_subject_to_adjustCB.isChecked());
                                }
                            }
                        } else {
                            ToastUtil.show("请先选中当前专业优先级");
                            compoundButton.setChecked(false);
                        }
                    }
                });
                is_intentionCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (finalMajorSelectCb.isChecked()) {
                            for (int i = 0; i < thisProBeans.size(); i++) {
                                if (thisProBeans.get(i).getNum() == po) {
                                    thisProBeans.get(i).setIntention(is_intentionCB.isChecked());
                                    thisProBeans.get(i).setSubjectToAdjust(is_subject_to_adjustCB.isChecked());
                                }
                            }
                        } else {
                            ToastUtil.show("请先选中当前专业优先级");
                            compoundButton.setChecked(false);
                        }
                    }
                });
                // isDisable is true only when this major matched a stored entry marked disabled
                // while the school itself is active.
                if (isDisable) {
                    majorNameTv.setText(specialityBean.getSpecialityName() + "[已失效]");
                } else {
                    majorNameTv.setText(specialityBean.getSpecialityName());
                }

                // A code that StringUtil.isNumer rejects is not shown, and the label stays empty.
                if (StringUtil.isNumer(specialityBean.getSpecialityCode())) {
                    majorCodeTv.setText("专业代码: " + specialityBean.getSpecialityCode());
                } else {
                    majorCodeTv.setText("专业代码: ");
                }

                // The plan number and batch are joined with tab characters, and null parts are
                // shown as "".
                majorNewStuEnTv.setText("招生人数:" + (specialityBean.getPlanNum() == null ? ("") : (specialityBean.getPlanNum())) + "\t\t\t" + (specialityBean.getBatchNum() == null ? ("") : (specialityBean.getBatchNum())));
                if (TextUtils.isEmpty(specialityBean.getPlanNum()))
                    university_plan_num_tv.setText("计划数：- -");
                else
                    university_plan_num_tv.setText("计划数：" + specialityBean.getPlanNum());

                if (TextUtils.isEmpty(specialityBean.getMinScore())) {
                    university_low_num_tv.setText("最低提档分：- -");

                } else {
                    university_low_num_tv.setText("最低提档分：" + specialityBean.getMinScore());
                }
                if (TextUtils.isEmpty(specialityBean.getMinRanking())) {
                    university_wei_num_tv.setText("位次：- -");

                } else {
                    university_wei_num_tv.setText("位次：" + specialityBean.getMinRanking());
                }
                // Each major row gets a fixed height of 80dp converted to pixels, regardless of
                // its content.
                holder.usiversitySettingLayout.addView(majorView, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80));

            }
        } else {
            // Collapsed rows hide the major area and show the down arrow. Their old sub-rows stay
            // in the layout until the row is expanded again.
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }

        //点击设置完成
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSuccess = false;
                // Saving needs at least one major with a priority number. This check comes before
                // the letter check, so clearing a school's letter with no majors chosen only shows
                // this toast.
                if (boundHolder.volunteerSettingBtn.getText() == null || thisProBeans.size() <= 0) {
                    ToastUtil.show("请先设置院校及专业的优先级");
                    return;
                }
                boolean isSelect = false;
                boundHolder.usiversitySelectTv.setVisibility(View.VISIBLE);
                // An empty letter means "remove this school": it is dropped only if the position
                // is a selected entry, and the working majors and expansion are reset.
                if (boundHolder.volunteerSettingBtn.getText().toString().equals("未选中") || boundHolder.volunteerSettingBtn.getText().toString().equals("")) {
                    if (position < universityProBeans.size()) {
                        universityProBeans.remove(position);
                    }
                    boundHolder.usiversitySelectTv.setVisibility(View.GONE);
                    thisProBeans = new ArrayList<>();
                    showPos = -1;
                } else {
                    // At least one chosen major must not be disabled. A school whose majors have
                    // all lapsed cannot be saved.
                    for (int i = 0; i < thisProBeans.size(); i++) {
                        if (!thisProBeans.get(i).isDisable()) {
                            isSelect = true;
                            break;
                        }
                    }
                    if (!isSelect) {//没有一个有效的专业
                        ToastUtil.show("请选择专业");
                        return;
                    }
                    // A new school is appended. An existing school (same name, batch and subject
                    // type) has every matching entry removed and is then re-added with the current
                    // letter, majors and flags.
                    if (!getHasSelectUniversityPro(universityProBeans, data.getUniversityName(), data.getBatchNum(),data.getSubjectType())) {//没有就添加进去

                        universityProBeans.add(new HttpToLocalUniversityProBean(true, position, boundHolder.volunteerSettingBtn.getText().toString(), thisProBeans, data, boundHolder.intentionSettingCheckbox.isChecked() ? 0 : 1,boundHolder.adjustSettingCheckbox.isChecked() ? 0 : 1,isSuccess,new ArrayList<>()));
                    } else {//查看选中的列表里有没有当前院校，如果选中这里就去掉，重新设置
                        if (universityProBeans.size() > 0){
                            for (int i = universityProBeans.size()-1; i >= 0; i--) {//选中了，就为他取消
                                if (universityProBeans.get(i).getData().getUniversityName().equals(data.getUniversityName()) &&
                                        universityProBeans.get(i).getData().getBatchNum().equals(data.getBatchNum() ) &&
                                        universityProBeans.get(i).getData().getSubjectType().equals(data.getSubjectType())){
                                    universityProBeans.remove(universityProBeans.get(i));
                                }
                            }
                        }

                        if (boundHolder.volunteerSettingBtn.getText().toString().equals("未选中") || boundHolder.volunteerSettingBtn.getText().toString().equals("")) {
                        } else {

                            universityProBeans.add(new HttpToLocalUniversityProBean(true, position, boundHolder.volunteerSettingBtn.getText().toString(), thisProBeans, data, boundHolder.intentionSettingCheckbox.isChecked() ? 0 : 1,boundHolder.adjustSettingCheckbox.isChecked() ? 0 : 1,isSuccess,new ArrayList<>()));
                        }
                    }
                    showPos = -1;
                    // The row moves from search results into the selected list. For a row that was
                    // already selected, data is not in universityBeans, so nothing is removed.
                    universityBeans.remove(data);
                }
                // The list is rebuilt in letter order, so a new entry moves from the end to its
                // letter's place before the list is drawn again.
                universityProBeans = universityProBeansSrot(universityProBeans);
                // Reports whether any school remains selected after this save or removal.
                schemeSearchSchoolListener.done(position,universityProBeans.size()<=0 ? false:true);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * 添加院校后用于排序
     */
    private List<HttpToLocalUniversityProBean> universityProBeansSrot(List<HttpToLocalUniversityProBean> universityProBeans) {
        // Builds a new list ordered by the letter pool. For example, with pool A, B, C and entries
        // sorted C then A, the result is A then C. Entries whose sort is not in the pool are left
        // out, and entries sharing a letter keep their relative order.
        List<HttpToLocalUniversityProBean> proBeans = new ArrayList<>();
        // The outer loop runs over letters, so the cost is pool size times the number of entries.
        for (int i = 0 ;i< stringsChar.length;i++){
            for (int j = 0  ; j<universityProBeans.size();j++){
                if (stringsChar[i].equals(universityProBeans.get(j).getSort())){
                    proBeans.add(universityProBeans.get(j));
                }
            }
        }

        return proBeans;
    }

    /**
     * Returns true when any selected entry matches all three keys: university name, batch number
     * and subject type. A null or empty list gives false.
     */
    private boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> bean, String universityName, String batchNum, String subjectType) {
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getData().getUniversityName().equals(universityName)
                         && bean.get(i).getData().getBatchNum().equals(batchNum )&& bean.get(i).getData().getSubjectType().equals(subjectType)  ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById. itemView is kept so the
     * header click can report the full row height.
     */
    private class ViewHolder{

        View itemView;
        ImageView usiversityShowImg;
        TextView usiversitySelectTv,universityNameTv,universityCodeTv,newStuEnrollmentTv,artsorSciencesTv,batchTv;
        LinearLayout universityInfoLayout,usiversityShowLayout,usiversityDetailsLayout,usiversitySettingLayout,intentionSettingLayout,is_subject_to_adjust_ll;
        RelativeLayout usiversityLayout;
        TextView volunteerSettingTv,schoolAddressTv,university_plan_num,university_low_num,university_wei_num,is985Tv,is211Tv;
        Button volunteerSettingBtn,settingDoneBtn;
        CheckBox adjustSettingCheckbox,intentionSettingCheckbox;

        ViewHolder(View view) {
            this.itemView = view;
            usiversityShowImg = (ImageView) view.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv = (TextView) view.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) view.findViewById(R.id.university_name_tv);
            universityCodeTv = (TextView) view.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = (TextView) view.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = (TextView)view.findViewById(R.id.artsorSciencesTv);
            batchTv = (TextView) view.findViewById(R.id.batch_tv);
            is985Tv= (TextView)view.findViewById(R.id.is_985_tv);
            is211Tv= (TextView)view.findViewById(R.id.is_211_tv);
            universityInfoLayout = (LinearLayout) view.findViewById(R.id.university_info_layout);
            usiversityLayout = (RelativeLayout) view.findViewById(R.id.usiversity_layout);
            volunteerSettingTv = (TextView) view.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = (TextView) view.findViewById(R.id.school_address_tv);
            adjustSettingCheckbox = (CheckBox) view.findViewById(R.id.adjust_setting_checkbox);
            is_subject_to_adjust_ll = view.findViewById(R.id.is_subject_to_adjust_ll);
            intentionSettingCheckbox = (CheckBox) view.findViewById(R.id.intention_setting_checkbox);
            usiversityDetailsLayout = (LinearLayout) view.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = (LinearLayout) view.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn= (Button)view.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout = (LinearLayout)view.findViewById(R.id.select_major_setting_layout);
            settingDoneBtn = (Button)view.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = (LinearLayout)view.findViewById(R.id.intention_setting_layout);
            university_plan_num = (TextView) view.findViewById(R.id.university_plan_num);
            university_low_num= (TextView) view.findViewById(R.id.university_low_num);
            university_wei_num= (TextView) view.findViewById(R.id.university_wei_num);


        }
    }

    /**
     * 接口管理
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        // Refreshing here rebinds the rows, so every listener created afterwards calls the new
        // listener.
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        notifyDataSetChanged();
    }

    /**
     * 方案设置页，这是一个可以回调的接口
     */
    public interface OnSchemeSearchSchoolListener {
        void openSelectLayout(int posi,int itemHeight,int textLayoutHeight,GetUniversityBean.DataBean data);//点击展开院校时回调
        void openSpecialitydetails(int posi,GetSpecialityBean.DataBean specialityBean,String remake);//长按院校的某个专业时回调，跳转到专业描述页
        void openUniversitydetails(int posi,String name,String remake);//长按院校名称时回调，跳转到院校描述页
        void done(int posi,boolean isHasSelect);//点击设置完成事件
        void onSchoolDetails(int posi, GetUniversityBean.DataBean datas);//点击院校名称时回调
    }

    /*获取一个除去已经选择的所有英文字母集合*/
    private List<String> getCharMuneList(List<HttpToLocalUniversityProBean> universityProBeans1,String stri) {
        // Works on a copy of the pool, so stringsChar is never changed. For example, with letters
        // A–D, selected sorts A and C, and stri "C", the result is B, C, D.
        List<String> mList = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < universityProBeans1.size(); i++) {
            // A letter matching stri is kept, so the expanded school can still pick its current
            // letter.
            if (mList.contains( universityProBeans1.get(i).getSort()) && !universityProBeans1.get(i).getSort().equals(stri))
                mList.remove(universityProBeans1.get(i).getSort());
        }
        return mList;
    }
    /*获取一个除去已经选择的所有数字集合*/
    private List<String> getNumMuneList(List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans) {
        // Works on a copy of stringsNum, removing every number already held by the working majors.
        List<String> mList = new ArrayList<>(Arrays.asList(stringsNum));
        for (int i = 0; i < thisProBeans.size(); i++) {
            if (mList.contains( thisProBeans.get(i).getSort()) )
                mList.remove(thisProBeans.get(i).getSort());
        }
        return mList;
    }
    //长按跳转专业描述页的事件
    private View.OnLongClickListener getOpenDeListener(final int pos,final GetSpecialityBean.DataBean details, final String remake) {

        // Each call builds a new listener that carries the position, the major and the remark.
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openSpecialitydetails(pos,details,remake);
                // Returning false leaves the long press unconsumed after the host has been told
                // about it.
                return false;
            }
        };
    }

}
