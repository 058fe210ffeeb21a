/*
 * Shows a scheme's chosen universities, each with a letter priority and its chosen majors, first
 * in the list, followed by the remaining candidate universities. One row at a time can be expanded
 * (showPos). The host fills that row's majors through setSpecialityList, and the user then picks a
 * letter for the university and a number for each checked major. The done button commits these
 * into universityProBeans, reorders them by letter and reports back through
 * OnSchemeSearchSchoolListener. thisProBeans, specialitySelectNumList, numSelect and sortss all
 * belong to the expanded row and are reset whenever the expansion changes. The listener must be
 * set before any row is tapped, and setUniversityProBeans should come before setUniversityBeans so
 * that the candidates can be filtered against the current selection.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.editscheme;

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

public class SchemeEditSchoolAdapter extends BaseAdapter {

    Context context;
    /**
     * Position of the expanded row; -1 means no row is open.
     */
    int  showPos=-1;
    /**
     * Letter stored on the expanded row when it is a chosen university, else empty; it keeps that
     * letter offered in the university priority dialog.
     */
    String  sortss="";
    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    /**
     * Letter choices for the university priority dialog, built from
     * CommonUtil.numToLetter(1..charNum).
     */
    private String[] stringsChar = null;
    /**
     * Number choices "1".."numNum" for the major priority dialog; its length also caps how many
     * majors one university can hold.
     */
    private String[] stringsNum = null;
    private int childItemHeiht = 0;
    /**
     * Priority buttons of the checked majors in the expanded row; each button's tag holds its
     * number as a string, and the swap and next-free-number logic read those tags.
     */
    private List<Button> specialitySelectNumList;
    /**
     * Candidate for the next major number; reset to 1 whenever a number is freed or swapped, so
     * the gap search starts again from the bottom.
     */
    private int numSelect = 1;
    private int schemeType;
    private List<SelectUniversityProBean> universityProBeans=new ArrayList<>();//已选择的院校
    /**
     * Majors chosen for the expanded row's university, matched by speciality name; the done button
     * copies this list into a SelectUniversityProBean.
     */
    private List<SelectUniversityProBean.SelectProBean> thisProBeans=new ArrayList<>();

    /**
     * Candidate universities not yet chosen; they occupy the positions after all chosen ones.
     */
    private List<GetUniversityList.DataBean> universityBeans=new ArrayList<>();
    /**
     * Majors of the expanded university only; cleared on every expand, collapse and new candidate
     * list, so the host must supply them again after each of these.
     */
    private List<GetSpecialityBean.DataBean> specialityList=new ArrayList<>();

    /**
     * Fills the two choice arrays from the given counts; a count of zero leaves its dialog with
     * nothing to offer.
     */
    public SchemeEditSchoolAdapter(Context context, int schemeType, int charNum, int numNum) {
        this.context = context;
        universityProBeans=new ArrayList<>();
        this.schemeType=schemeType;
        stringsChar = new String[charNum];
        stringsNum = new String[numNum];
        for (int i = 1; i < charNum + 1; i++) {
            stringsChar[i - 1] = CommonUtil.numToLetter(i);
        }
        for (int i = 1; i < numNum + 1; i++) {
            stringsNum[i - 1] = i + "";
        }
    }

    /**
     * Sorts specialitySelectNumList in place by each button's tag read as an integer, comparing
     * each slot with every later slot and swapping whenever the earlier one is larger; a tag that
     * is not an integer makes Integer.valueOf throw.
     */
    private void paiXuList() {
        for (int i = 0; i < specialitySelectNumList.size() - 1; i++) {
            for (int j = i + 1; j < specialitySelectNumList.size(); j++) {
                int a = Integer.valueOf(String.valueOf(specialitySelectNumList.get(i).getTag()));
                int b = Integer.valueOf(String.valueOf(specialitySelectNumList.get(j).getTag()));
                if (a > b) {
                    Button btn_temp;
                    btn_temp = specialitySelectNumList.get(i);
                    specialitySelectNumList.set(i, specialitySelectNumList.get(j));
                    specialitySelectNumList.set(j, btn_temp);
                }
            }
        }
    }

    /**
     * Filters the caller's list in place and then keeps that same list. Null entries are dropped,
     * and so is any entry whose name and batch match an already chosen university, so the same
     * school never shows both as chosen and as a candidate. Because the filter reads the current
     * universityProBeans, set those first. Any open row is collapsed and its majors cleared.
     */
    public void setUniversityBeans(List<GetUniversityList.DataBean> universityBeans) {
        List<GetUniversityList.DataBean> mlist=new ArrayList<>();
        // Collects the entries first and removes them all at the end, so the list is not changed
        // while it is being indexed.
        for (int i = universityBeans.size()-1; i>=0; i--) {
            if (universityBeans.get(i)==null){
                mlist.add(universityBeans.get(i));
            }else if (universityBeans.get(i)!=null&&universityBeans.get(i).getUniversityName()!=null&&universityProBeans.size()>0){
                for (int j = 0; j < universityProBeans.size(); j++) {
                    // A match needs both university name and batch, so the same university in
                    // another batch stays a candidate.
                    if (universityBeans.get(i).getUniversityName().equals(universityProBeans.get(j).getData().getUniversityName())&&universityBeans.get(i).getBatchNum().equals(universityProBeans.get(j).getData().getBatchNum())){
                        mlist.add(universityBeans.get(i));
                    }
                }
            }
        }
        // removeAll drops every entry equal to one collected, so all nulls go at once, and an
        // entry collected twice is still removed only where it occurs.
        universityBeans.removeAll(mlist);
        this.universityBeans = universityBeans;
        specialityList=new ArrayList<>();
        showPos=-1;
        notifyDataSetChanged();
    }

    /**
     * Replaces the chosen list without filtering the candidates again; call setUniversityBeans
     * afterwards if they may overlap.
     */
    public void setUniversityProBeans(List<SelectUniversityProBean> universityProBeans) {
        this.universityProBeans = universityProBeans;
        notifyDataSetChanged();
    }
    public List<SelectUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }

    public void setSpecialityList(List<GetSpecialityBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    /**
     * Total row count is chosen plus candidates; either list may be null or empty without error.
     */
    @Override
    public int getCount() {
        int size=0;
        if (universityBeans!=null&&universityBeans.size()>0){
            size+=universityBeans.size();
        }
        if (universityProBeans!=null&&universityProBeans.size()>0){
            size+=universityProBeans.size();
        }
        return size;
    }

    /**
     * Positions 0..chosen-1 map to chosen entries and the rest map to candidates, shifted down.
     * For example, with 2 chosen entries, position 3 returns candidate index 1.
     */
    @Override
    public Object getItem(int i) {
        if (i>=universityProBeans.size()){
            return universityBeans.get(i-universityProBeans.size());
        }else{
            return universityProBeans.get(i);
        }
    }

    /**
     * Collapses whichever row is open and redraws the list.
     */
    public void closeAll(){
        showPos=-1;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the two lists change.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled, so every view property set in one branch below is reset in the other
        // branch; otherwise a reused row would keep a previous row's state.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_search_school, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 从已选院校数组或常规数组中获取对应下标院校
        GetUniversityList.DataBean universityBean;
        // Uses the same position split as getItem.
        if (position<universityProBeans.size()){
            universityBean= universityProBeans.get(position).getData();
        }else{
            universityBean= universityBeans.get(position-universityProBeans.size());
        }
        final GetUniversityList.DataBean finalUniversityBean=universityBean;
        // 院校名称
        if (finalUniversityBean.getUniversityName() != null) {
            holder.universityNameTv.setText(finalUniversityBean.getUniversityName());
        } else {
            holder.universityNameTv.setText("");
        }

        // 院校代码
        if (finalUniversityBean.getUniversityCode() != null) {
            holder.universityCodeTv.setText("院校代码: " + finalUniversityBean.getUniversityCode());
        } else {
            holder.universityCodeTv.setText("院校代码:");
        }
        if (!TextUtils.isEmpty(finalUniversityBean.getSubjectType())) {
            holder.artsorSciencesTv.setVisibility(View.VISIBLE);
            holder.artsorSciencesTv.setText(finalUniversityBean.getSubjectType());
        }else{
            holder.artsorSciencesTv.setVisibility(View.GONE);
        }
        // 院校招生人数
        if (finalUniversityBean.getPlanNum() != null) {
            holder.newStuEnrollmentTv.setText("招生人数: " + finalUniversityBean.getPlanNum());
        } else {
            holder.newStuEnrollmentTv.setText("");
        }
        if (!TextUtils.isEmpty(finalUniversityBean.getBatchNum())) {
            holder.batchTv.setVisibility(View.VISIBLE);
            holder.batchTv.setText(finalUniversityBean.getBatchNum());
        }else{
            holder.batchTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(finalUniversityBean.getPlanNum())) {
            holder.university_plan_num.setText("计划数：- -");
        } else {
            holder.university_plan_num.setText("计划数：" + finalUniversityBean.getPlanNum());
        }
        String fen;
        String s;
        // A non-empty gufen is shown as the reference score; otherwise the minimum score is shown.
        // If getMinScore is null, String.valueOf gives "null", but TextUtils.isEmpty(null) is
        // true, so "- -" is shown instead.
        if (!TextUtils.isEmpty(finalUniversityBean.getGufen())) {
            s = "参考分：";
            fen = finalUniversityBean.getGufen();
        } else {
            fen = String.valueOf(finalUniversityBean.getMinScore());
            s = "最低提档分：";
            if (TextUtils.isEmpty(finalUniversityBean.getMinScore())) {
                fen = "- -";
            }
        }
        holder.university_low_num.setText(s + fen);
        if (TextUtils.isEmpty(finalUniversityBean.getMinRanking())) {
            holder.university_wei_num.setText("位次：- -");
        } else {
            holder.university_wei_num.setText("位次：" + finalUniversityBean.getMinRanking());
        }
        // The adjust row is always shown, and the intention layout and checkbox are hidden further
        // down.
        holder.is_subject_to_adjust_ll.setVisibility(View.VISIBLE);
        // 长按获取院校详情
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openUniversitydetails(position,finalUniversityBean.getUniversityName(), "");
                // Returning true consumes the long press, so the click listener on the same view
                // does not also run.
                return true;
            }
        });

        //设置志愿优先级
        holder.volunteerSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomListDialog customListDialog = new CustomListDialog(context);
                customListDialog.show();
                customListDialog.setTitleText("志愿优先级选择");
                // Offers the letters not used by other chosen universities, plus sortss, which is
                // the letter of the row currently expanded.
                List<String> list=getCharMuneList(universityProBeans,sortss);
                customListDialog.setListText(list,
                        new CustomListDialogAdapter.OnItemStringListener() {
                            @Override
                            public void onItemClick(int position, String item) {
                                // "不选择" clears the letter, which the done button then treats as
                                // removing the university from the chosen list; "取消" leaves the
                                // letter as it is.
                                switch (item) {
                                    case "不选择":
                                        holder.volunteerSettingBtn.setText("");
                                        break;
                                    case "取消":
                                        customListDialog.dismiss();
                                        break;
                                    default:
                                        holder.volunteerSettingBtn.setText(item);
                                        break;
                                }
                                customListDialog.dismiss();
                            }
                        });
            }
        });

        // Toggles expansion: tapping the open row collapses it, and tapping another row opens that
        // one instead, so at most one row is ever expanded. Both paths start from empty majors, so
        // the opened row shows none until setSpecialityList supplies them.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisProBeans=new ArrayList<>();
                specialityList=new ArrayList<>();
                if (position == showPos) {

                    showPos = -1;
                    sortss="";
                } else {
                    numSelect = 1;
                    specialitySelectNumList = new ArrayList<>();
                    showPos = position;
                    // A candidate row gets an empty sortss, so every unused letter is offered for
                    // it.
                    sortss = position<universityProBeans.size() ? universityProBeans.get(position).getSort() : "";
                    // Gives the host the row's height and the header layout's height when the row
                    // opens; these are read from the view as currently laid out.
                    schemeSearchSchoolListener.openSelectLayout(position,holder.itemView.getHeight(),holder.usiversityLayout.getHeight(),finalUniversityBean);
                }
                notifyDataSetChanged();
            }
        });
        // Each badge is a plain substring test on the characteristic text, so one value can switch
        // on several badges; a null value hides all three.
        if (finalUniversityBean.getUniversityCharacteristic() != null) {
            String characteristicRoot = finalUniversityBean.getUniversityCharacteristic();
            if (characteristicRoot.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (characteristicRoot.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
            if (characteristicRoot.contains("研")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        } else {
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
            holder.is_yan_tv.setVisibility(View.GONE);

        }
        holder.intentionSettingLayout.setVisibility(View.GONE);
        holder.intentionSettingCheckbox.setVisibility(View.GONE);
        boolean isdiseable=false;
        // For chosen rows, the stored flags are read with opposite senses: intention is checked
        // when isIntention() is 0, and adjust is checked when isSubjectToAdjust() is non-zero. The
        // done button writes them back the same way (intention checked gives 0, adjust checked
        // gives 1), so a saved row redraws unchanged.
        if (position<universityProBeans.size()){
            //已选择的院校及志愿
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
            holder.schoolAddressTv.setText(universityProBeans.get(position).getData().getCityName());
            holder.intentionSettingCheckbox.setChecked(universityProBeans.get(position).isIntention() == 0);
            holder.adjustSettingCheckbox.setChecked(universityProBeans.get(position).isSubjectToAdjust() == 0 ? false : true);
            // A disabled chosen university is read-only: its letter and adjust box are locked and
            // the done button is hidden.
            if (universityProBeans.get(position).isDisable() == true) {
                isdiseable=true;
                holder.volunteerSettingBtn.setEnabled(false);
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.adjustSettingCheckbox.setEnabled(false);
                holder.usiversitySelectTv.setText("已失效");
            }else{
                isdiseable=false;
                holder.volunteerSettingBtn.setEnabled(true);
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
                holder.adjustSettingCheckbox.setEnabled(true);
            }
        }else{
            holder.volunteerSettingBtn.setText("");
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.schoolAddressTv.setText(finalUniversityBean.getCityName());
            holder.intentionSettingCheckbox.setChecked(false);
            holder.adjustSettingCheckbox.setChecked(false);
            holder.adjustSettingCheckbox.setEnabled(true);
            holder.volunteerSettingBtn.setEnabled(true);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
        }

        // The disabled state is captured per bind, so the click handlers below see the state this
        // row was bound with.
        final boolean finalUniversityDisable = isdiseable;
        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name of a disabled university does nothing.
                if (finalUniversityDisable){
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position,finalUniversityBean);
            }
        });

        // The expanded row rebuilds its major list from scratch on every bind. The old child views
        // are removed and the button list is started again, so the tags in specialitySelectNumList
        // always match the children now on screen.
        if (position==showPos){
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);
            holder.usiversitySettingLayout.removeAllViews();
            specialitySelectNumList = new ArrayList<>();
            if (position<universityProBeans.size()){
                holder.volunteerSettingBtn.setText(universityProBeans.get(position).getSort());
                // For a chosen university, the majors come from its stored entry. For a candidate,
                // thisProBeans keeps whatever was picked since the row was opened, so the picks
                // survive a redraw.
                thisProBeans=universityProBeans.get(position).getProBeans();
            }
            for (int i = 0; i < specialityList.size(); i++) {
                final int finalI = i;
                GetSpecialityBean.DataBean specialityBean=specialityList.get(i);
                // Inflates without a parent; the size is given when the child is added with a
                // fixed height of 80dp.
                View v = LayoutInflater.from(context).inflate(R.layout.item_scheme_setting_school, null);
                final TextView majorNameTv = (TextView) v.findViewById(R.id.major_name_tv);
                final TextView specialitycodeTv = (TextView) v.findViewById(R.id.speciality_code_tv);
                final TextView majornewstuenrollmentTv = (TextView) v.findViewById(R.id.major_new_stu_enrollment_tv);
                final Button btnPro = (Button) v.findViewById(R.id.major_priority_btn);
                final CheckBox majorSelectCB = (CheckBox) v.findViewById(R.id.major_select_checkbox);
                final CheckBox isSubjectToAdjustCB = (CheckBox) v.findViewById(R.id.is_subject_to_adjust_cb);
                final CheckBox isIntentionCB = (CheckBox) v.findViewById(R.id.is_intention_cb);

                final TextView university_plan_num = (TextView) v.findViewById(R.id.university_plan_num);
                TextView university_low_num = (TextView) v.findViewById(R.id.university_low_num);
                TextView university_wei_num = (TextView) v.findViewById(R.id.university_wei_num);

                //该专业是否已失效
                boolean isHasSelect = false;
                if (finalUniversityDisable){
                    majorSelectCB.setVisibility(View.INVISIBLE);
                    btnPro.setVisibility(View.GONE);
                }else{
                    majorSelectCB.setVisibility(View.VISIBLE);
                }
                // Restores each checked major before any listener is attached, so setting these
                // states does not trigger the handlers below.
                for (int j = 0; j < thisProBeans.size(); j++) {
                    if (thisProBeans.get(j).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                        majorSelectCB.setChecked(true);
                        if (!finalUniversityDisable) {
                            btnPro.setVisibility(View.VISIBLE);
                        }
                        btnPro.setText(thisProBeans.get(j).getSort());
                        // The tag mirrors the text, because the swap and gap logic read tags, not
                        // texts.
                        btnPro.setTag(thisProBeans.get(j).getSort());
                        specialitySelectNumList.add(btnPro);

                        isSubjectToAdjustCB.setChecked(thisProBeans.get(j).isSubjectToAdjust());
                        isIntentionCB.setChecked(thisProBeans.get(j).isIntention());
                        if (!finalUniversityDisable) {
                            if (thisProBeans.get(j).isDisable()) {
                                btnPro.setVisibility(View.GONE);
                                majorSelectCB.setVisibility(View.INVISIBLE);
                                isHasSelect = true;
                            } else {
                                majorSelectCB.setVisibility(View.VISIBLE);
                                isHasSelect = false;
                            }
                        }
                    }
                }
                majorNameTv.setOnLongClickListener(getOpenDeListener(position,specialityBean, ""));//长安显示详情
                majornewstuenrollmentTv.setOnLongClickListener(getOpenDeListener(position,specialityBean, ""));//长安显示详情
                // Opens the number dialog only when the university already has a letter and this
                // major is checked.
                btnPro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (thisProBeans!=null&&holder.volunteerSettingBtn.getText().toString().equals("")||holder.volunteerSettingBtn.getText().toString().equals("未选中")){
                            ToastUtil.show("请先选中当前院校优先级");
                            return;
                        }
                        if (!majorSelectCB.isChecked()) {
                            return;
                        }
                        final CustomListDialog customListDialog = new CustomListDialog(context);
                        customListDialog.show();
                        customListDialog.setTitleText("专业优先级选择");
                        // Every number is offered, including those already in use, because
                        // choosing a used number swaps it with the major that holds it.
                        List<String> list=getNumMuneList(thisProBeans);
                        customListDialog.setListText(list,
                                new CustomListDialogAdapter.OnItemStringListener() {
                                    @Override
                                    public void onItemClick(int position, String item) {
                                        switch (item) {
                                            case "不选择":
                                                // Unchecking the major box here fires its listener,
                                                // which also takes the major out of thisProBeans and
                                                // hides its button.
                                                specialitySelectNumList.remove(btnPro);
                                                numSelect = 1;
                                                btnPro.setText("");
                                                btnPro.setVisibility(View.GONE);
                                                majorSelectCB.setChecked(false);
                                                isSubjectToAdjustCB.setChecked(false);
                                                isIntentionCB.setChecked(false);
                                                for (int i = 0; i < thisProBeans.size(); i++) {
                                                    if (thisProBeans.get(i) != null && (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName()))) {
                                                        thisProBeans.remove(i);
                                                        return;
                                                    }
                                                }
                                                customListDialog.dismiss();
                                                break;
                                            case "取消":
                                                customListDialog.dismiss();
                                                break;
                                            default:
                                                // Swaps numbers between buttons. For example, if
                                                // this major holds "2" and "1" is picked, the button
                                                // tagged "2" becomes "1" and the button tagged "1"
                                                // becomes "2". The continue stops the button that
                                                // was just renamed from being matched again as the
                                                // holder of the new number.
                                                String dqsl = (String) btnPro.getTag();
                                                for (int i = 0; i < specialitySelectNumList.size(); i++) {
                                                    if (specialitySelectNumList.get(i).getTag().equals(dqsl)) {
                                                        specialitySelectNumList.get(i).setTag(item);
                                                        specialitySelectNumList.get(i).setText(item);
                                                        continue;
                                                    }
                                                    if (specialitySelectNumList.get(i).getTag().equals(item)) {
                                                        specialitySelectNumList.get(i).setTag(dqsl);
                                                        specialitySelectNumList.get(i).setText(dqsl);
                                                    }
                                                }
                                                numSelect = 1;
                                                if (thisProBeans != null && thisProBeans.size() > 0) {
                                                    // The major that held the chosen number takes the old one.
                                                    for (int i = 0; i < thisProBeans.size(); i++) {
                                                        SelectUniversityProBean.SelectProBean other = thisProBeans.get(i);
                                                        if (item.equals(other.getSort()) && !other.getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                            other.setSort(dqsl);
                                                        }
                                                    }
                                                    // Walks backwards so that removing entries does not
                                                    // skip the next one; the major is then added again
                                                    // with the new number and the current checkbox
                                                    // states.
                                                    for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                                        if (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                                                            thisProBeans.remove(thisProBeans.get(i));
                                                        }
                                                    }
                                                }
                                                thisProBeans.add(new SelectUniversityProBean.SelectProBean(specialityBean, finalI, item, isSubjectToAdjustCB.isChecked(), isIntentionCB.isChecked()));
                                                customListDialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                    }
                });
                // Checking a major gives it the lowest free number, and unchecking it frees its
                // number.
                majorSelectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Without a university letter, the check is reverted. CompoundButton does
                        // not call the listener again for setChecked calls made during its own
                        // callback, so the revert does not loop.
                        if (thisProBeans!=null&&holder.volunteerSettingBtn.getText().toString().equals("")||holder.volunteerSettingBtn.getText().toString().equals("未选中")){
                            ToastUtil.show("请先选中当前院校优先级");
                            majorSelectCB.setChecked(!isChecked);
                            return;
                        }
                        if (isChecked) {
                            // The major limit is the length of stringsNum; once thisProBeans has
                            // that many entries, a further check is undone.
                            if (thisProBeans!=null&&thisProBeans.size() < stringsNum.length&&!holder.volunteerSettingBtn.getText().toString().equals("")&&!holder.volunteerSettingBtn.getText().toString().equals("未选中")) {
                                btnPro.setVisibility(View.VISIBLE);
                                // Sorts the buttons by number first, so one pass can find the
                                // first gap. For example, with tags 1, 2, 4 and numSelect at 1:
                                // tag 1 raises it to 2, tag 2 raises it to 3, and tag 4 does not
                                // match, so the new major gets 3.
                                paiXuList();
                                for (int i = 0; i < specialitySelectNumList.size(); i++) {
                                    if (specialitySelectNumList.get(i).getTag().equals(String.valueOf(numSelect))) {
                                        numSelect++;
                                    }
                                }
                                btnPro.setText(numSelect + "");
                                btnPro.setTag(numSelect + "");
                                numSelect(btnPro, numSelect+"", specialityBean,finalI, isSubjectToAdjustCB,isIntentionCB);
                                specialitySelectNumList.add(btnPro);
                                // Moves past the number just given, so a later check in the same
                                // row starts its search above it.
                                numSelect++;
                            } else {
                                majorSelectCB.setChecked(false);
                                isSubjectToAdjustCB.setChecked(false);
                                isIntentionCB.setChecked(false);
                            }
                        } else {
                            // Drops every entry with this major's name, and resets numSelect so
                            // the freed number can be found again.
                            specialitySelectNumList.remove(btnPro);
                            numSelect = 1;
                            majorSelectCB.setChecked(false);
                            isSubjectToAdjustCB.setChecked(false);
                            isIntentionCB.setChecked(false);
                            btnPro.setVisibility(View.GONE);
                            btnPro.setText("");
                            for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                                if (thisProBeans.get(i) != null && (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName()))) {
                                    thisProBeans.remove(thisProBeans.get(i));
                                }
                            }
                        }
                    }
                });
                // The adjust and intention boxes share one listener. It finds the entry by
                // getNum(), the major's index in specialityList, and copies both boxes into it; if
                // the major is not checked, it reverts the box and shows a message.
                final CheckBox finalMajorSelectCB = majorSelectCB;
                CompoundButton.OnCheckedChangeListener listener=new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (finalMajorSelectCB.isChecked()){
                            for (int i = 0; i < thisProBeans.size(); i++) {
                                if (thisProBeans.get(i).getNum() == finalI) {
                                    thisProBeans.get(i).setIntention(isIntentionCB.isChecked());
                                    thisProBeans.get(i).setSubjectToAdjust(isSubjectToAdjustCB.isChecked());
                                }
                            }
                        }else{
                            ToastUtil.show("请先选中当前专业优先级");
                            buttonView.setChecked(false);
                        }
                    }
                };
                isSubjectToAdjustCB.setOnCheckedChangeListener(listener);
                isIntentionCB.setOnCheckedChangeListener(listener);
                if (isHasSelect) {
                    majorNameTv.setText(specialityBean.getSpecialityName() + "[已失效]");
                } else {
                    majorNameTv.setText(specialityBean.getSpecialityName());
                }
                // Shows the speciality code only when StringUtil.isNumer accepts it; otherwise the
                // label is left with no code.
                if (StringUtil.isNumer(specialityBean.getSpecialityCode())) {
                    specialitycodeTv.setText("专业代码: " + specialityBean.getSpecialityCode());
                } else {
                    specialitycodeTv.setText("专业代码: ");
                }
                majornewstuenrollmentTv.setText("招生人数:" + (specialityBean.getPlanNum() == null ? "" : specialityBean.getPlanNum()) + "\t\t\t" + (specialityBean.getBatchNum() == null ? "" : specialityBean.getBatchNum()));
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
                holder.usiversitySettingLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 80));
            }
        }else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }
        // Commits or clears the row. It needs at least one major in thisProBeans; an empty letter
        // then removes the university, and a letter together with a major that is not disabled
        // saves it.
        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.volunteerSettingBtn.getText()!=null&&thisProBeans.size()>0) {
                    holder.usiversitySelectTv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show("请先设置院校及专业的优先级");
                    return;
                }

                if (holder.volunteerSettingBtn.getText().toString().equals("未选中")||holder.volunteerSettingBtn.getText().toString().equals("")) {
                    // An empty letter on a candidate row simply collapses it. On a chosen row it
                    // removes that entry; the entry is not added back to the candidates, so the
                    // university leaves the list.
                    if (universityProBeans.size()<=position){
                        holder.usiversitySelectTv.setVisibility(View.GONE);
                        thisProBeans=new ArrayList<>();
                        showPos=-1;
                    }else{
                        universityProBeans.remove(position);
                        holder.usiversitySelectTv.setVisibility(View.GONE);
                        thisProBeans=new ArrayList<>();
                        showPos=-1;
                    }
                } else  {
                    //判断是否选中专业如果都没选中那么就不能算选中了
                    boolean isHasSelectZy=false;
                    // A university whose majors are all disabled cannot be saved.
                    for (int i = 0; i < thisProBeans.size(); i++) {
                        if (!thisProBeans.get(i).isDisable()){
                            isHasSelectZy=true;
                            break;
                        }
                    }
                    if (!isHasSelectZy) {
                        ToastUtil.show("请选择专业");
                        return;

                    }
                    // Chosen entries are unique per name and batch: a new one is appended, and an
                    // existing one has every matching entry removed before the updated one is
                    // added.
                    if (!getHasSelectUniversityPro(universityProBeans,finalUniversityBean.getUniversityName(),finalUniversityBean.getBatchNum())){
                        //没有选择该院校
                        universityProBeans.add(new SelectUniversityProBean(position,finalUniversityBean,
                                holder.volunteerSettingBtn.getText().toString(),thisProBeans,
                                holder.intentionSettingCheckbox.isChecked()?0:1,holder.adjustSettingCheckbox.isChecked()?1:0));
                    }else{
                        //已选择该院校替换院校
                        if (universityProBeans.size() > 0) {
                            for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                                if (universityProBeans.get(i).getData().getUniversityName().equals(finalUniversityBean.getUniversityName())&&universityProBeans.get(i).getData().getBatchNum().equals(finalUniversityBean.getBatchNum())) {
                                    universityProBeans.remove(universityProBeans.get(i));
                                }
                            }
                        }
                        if (!holder.volunteerSettingBtn.getText().toString().equals("未选中")&&!holder.volunteerSettingBtn.getText().toString().equals("")) {
                            universityProBeans.add(new SelectUniversityProBean(position,finalUniversityBean,
                                    holder.volunteerSettingBtn.getText().toString(),thisProBeans
                                    ,holder.intentionSettingCheckbox.isChecked()?0:1
                                    ,holder.adjustSettingCheckbox.isChecked()?1:0));
                        }

                    }
                    showPos=-1;
                    // A newly chosen university leaves the candidate list, so it is not counted
                    // twice in getCount.
                    universityBeans.remove(finalUniversityBean);
                }
                // Reorders by letter before telling the host whether anything is still chosen.
                universityProBeans=universityProBeansSrot(universityProBeans);
                schemeSearchSchoolListener.done(position,universityProBeans.size()>0?true:false);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Returns a new list grouped by the letters A to F in that order, keeping input order within a
     * letter; entries with any other sort, or a null sort, are left out. For example, sorts B, A,
     * B become A, B, B.
     */
    private List<SelectUniversityProBean> universityProBeansSrot(List<SelectUniversityProBean> universityProBeans) {
        List<SelectUniversityProBean> result=new ArrayList<>();
        String[] strings={"A","B","C","D","E","F"};
        for (int i = 0; i < strings.length; i++) {
            for (int j = 0; j < universityProBeans.size(); j++) {
                if (strings[i].equals(universityProBeans.get(j).getSort())){
                    result.add(universityProBeans.get(j));
                }
            }
        }
        return result;
    }

    /**
     * Caches the row's views once per inflated view, so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView usiversityShowImg;
        TextView usiversitySelectTv;
        TextView universityNameTv;
        TextView universityCodeTv;
        TextView newStuEnrollmentTv;
        TextView artsorSciencesTv, batchTv;
        TextView is985Tv, is211Tv;
        LinearLayout universityInfoLayout;
        RelativeLayout usiversityLayout;
        TextView volunteerSettingTv;
        TextView schoolAddressTv;
        CheckBox adjustSettingCheckbox;
        CheckBox intentionSettingCheckbox;
        LinearLayout usiversityDetailsLayout;
        LinearLayout usiversityShowLayout;
        Button volunteerSettingBtn;
        LinearLayout usiversitySettingLayout;
        Button settingDoneBtn;
        LinearLayout intentionSettingLayout;
        TextView university_plan_num, university_low_num, university_wei_num;
        TextView is_yan_tv;
        LinearLayout is_subject_to_adjust_ll;
        View itemView;
        ViewHolder(View convertView) {
            itemView=convertView;
            usiversityShowImg= (ImageView) convertView.findViewById(R.id.usiversity_show_img);
            usiversitySelectTv= (TextView) convertView.findViewById(R.id.usiversity_select_tv);
            universityNameTv = (TextView) convertView.findViewById(R.id.university_name_tv);
            universityCodeTv = (TextView) convertView.findViewById(R.id.university_code_tv);
            newStuEnrollmentTv = (TextView) convertView.findViewById(R.id.new_stu_enrollment_tv);
            artsorSciencesTv = (TextView) convertView.findViewById(R.id.artsorSciencesTv);
            batchTv = (TextView) convertView.findViewById(R.id.batch_tv);
            is985Tv = (TextView) convertView.findViewById(R.id.is_985_tv);
            is211Tv = (TextView) convertView.findViewById(R.id.is_211_tv);
            universityInfoLayout = (LinearLayout) convertView.findViewById(R.id.university_info_layout);
            usiversityLayout= (RelativeLayout) convertView.findViewById(R.id.usiversity_layout);
            volunteerSettingTv = (TextView) convertView.findViewById(R.id.volunteer_setting_tv);
            schoolAddressTv = (TextView) convertView.findViewById(R.id.school_address_tv);
            adjustSettingCheckbox = (CheckBox) convertView.findViewById(R.id.adjust_setting_checkbox);
            is_subject_to_adjust_ll = (LinearLayout) convertView.findViewById(R.id.is_subject_to_adjust_ll);

            intentionSettingCheckbox = (CheckBox) convertView.findViewById(R.id.intention_setting_checkbox);
            usiversityDetailsLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_details_layout);
            usiversityShowLayout = (LinearLayout) convertView.findViewById(R.id.usiversity_show_layout);
            volunteerSettingBtn = (Button) convertView.findViewById(R.id.volunteer_setting_btn);
            usiversitySettingLayout= (LinearLayout) convertView.findViewById(R.id.select_major_setting_layout);

            settingDoneBtn = (Button) convertView.findViewById(R.id.select_major_done_btn);
            intentionSettingLayout = (LinearLayout) convertView.findViewById(R.id.intention_setting_layout);

            university_plan_num = (TextView) convertView.findViewById(R.id.university_plan_num);
            university_low_num = (TextView) convertView.findViewById(R.id.university_low_num);
            university_wei_num = (TextView) convertView.findViewById(R.id.university_wei_num);
            is_yan_tv = (TextView) convertView.findViewById(R.id.is_yan_tv);
        }
        }
    //专业
    private void numSelect(Button btn, String string, GetSpecialityBean.DataBean specialityBean,int pos, CheckBox isSubjectToAdjust, CheckBox intention) {
        btn.setText(string);
        if (thisProBeans != null && thisProBeans.size() > 0) {
            for (int i = thisProBeans.size() - 1; i >= 0; i--) {
                if (thisProBeans.get(i).getData().getSpecialityName().equals(specialityBean.getSpecialityName())) {
                    thisProBeans.remove(thisProBeans.get(i));
                }
            }
        }
        thisProBeans.add(new SelectUniversityProBean.SelectProBean(specialityBean,pos, string, isSubjectToAdjust.isChecked(), intention.isChecked()));
    }
    /**
     * Returns true when a chosen entry has both the same university name and the same batch; a
     * null or empty list gives false.
     */
    private boolean getHasSelectUniversityPro(List<SelectUniversityProBean> universityProBeans, String universityName,String batchNum) {
        if (universityProBeans!=null&&universityProBeans.size()>0){
            for (int i = 0; i < universityProBeans.size(); i++) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName)&&universityProBeans.get(i).getData().getBatchNum().equals(batchNum)){
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Callbacks to the host; the adapter calls them without null checks, so a listener must be set
     * before any row is tapped.
     */
    public interface OnSchemeSearchSchoolListener {
        void openSelectLayout(int itemPos, int itemHeight,int layoutHeight,GetUniversityList.DataBean universityBean);
        void openSpecialitydetails(int itemPos,GetSpecialityBean.DataBean dataBean, String batchnum);
        void openUniversitydetails(int itemPos,String universityname, String batchnum);
        void done(int itemPos, boolean isSelect);
        void onSchoolDetails(int itemPos,GetUniversityList.DataBean dataBean);
    }

    /**
     * Redraws the list so rows bound before the listener was set pick it up.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener listener) {
        this.schemeSearchSchoolListener = listener;
        notifyDataSetChanged();
    }
    /**
     * Starts from every letter and removes the ones held by other chosen entries, keeping sort
     * itself. For example, if the entries hold letters X and Y and sort is Y, only X is removed.
     * Entries whose letter is null or not in the list are skipped.
     */
    private List<String> getCharMuneList(List<SelectUniversityProBean> proBeans, String sort) {
        List<String> sortSList = new ArrayList<>(Arrays.asList(stringsChar));
        for (int i = 0; i < proBeans.size(); i++) {
            if (!sortSList.contains(proBeans.get(i).getSort()))  continue;
            if (!proBeans.get(i).getSort().equals(sort))
                sortSList.remove(proBeans.get(i).getSort());
        }
        return sortSList;
    }
    /**
     * Always returns a fresh copy of all numbers, whatever proBeans holds.
     */
    private List<String> getNumMuneList(List<SelectUniversityProBean.SelectProBean> proBeans) {
        List<String> sortSList = new ArrayList<>(Arrays.asList(stringsNum));
        return sortSList;
    }
    /**
     * Builds the long-press handler for a major's views; it reports the major to the host and
     * returns false, so, unlike the university-name handler, it leaves the long press unconsumed.
     */
    private  View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean details, final String batchnum){
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openSpecialitydetails(pos,details, batchnum);
                return false;
            }
        };

    }


}
