/*
 * Backs a list in which the user's chosen university entries come first, followed by the current
 * search results, with one combined position space across both lists. Tapping a row's header
 * expands it, and the expanded row shows one child line per enrollment record held in
 * specialityList. The done button moves the expanded entry into the chosen list or replaces a
 * matching one there, while the cancel button removes a chosen entry. Expansion state, the
 * enrollment records and both lists live in fields shared by every bound row, so each change ends
 * with notifyDataSetChanged and the listener receives done callbacks.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A single expanded row is tracked by showPos, and the whole list is rebuilt after every state
 * change rather than only the affected row.
 */
class SchemeSearchSchoolAdapter extends BaseAdapter {

    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;
    /**
     * Index into the combined list (chosen entries first, then results) of the one expanded row;
     * -1 means no row is expanded.
     */
    int showPos = -1;
    String sortss = "";

    Context context;
    private int schemeType;
    private int childItemHeiht = 0;
    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();
    /**
     * Reassigned whenever a row is expanded, toggled or deleted; while a chosen row is expanded it
     * points at that entry's own getProBeans() list.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();
    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();
    /**
     * Enrollment records shown under the expanded row; cleared on new search results and on every
     * header tap, so records from one row never show under another.
     */
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList = new ArrayList<>();

    public SchemeSearchSchoolAdapter(Context context) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        schemeType = 1;
    }

    public void setUniversityBeans(List<GetUniversityBean.DataBean> getUniversityBeans) {
        // The incoming list is trimmed in place of whatever CommonUtil.getList returns against the
        // chosen entries, then kept by reference, so the caller's list object is changed.
        getUniversityBeans.removeAll(CommonUtil.getList(getUniversityBeans, universityProBeans));
        this.universityBeans = getUniversityBeans;
        specialityList = new ArrayList<>();
        // New results shift the combined positions, so any expanded index would point at a
        // different row and is dropped.
        showPos = -1;
        notifyDataSetChanged();
    }


    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }



    /**
     * Stored by reference; the expanded row inflates one child line per element on the next bind,
     * and a null list here would fail in getView.
     */
    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        notifyDataSetChanged();
    }

    /**
     * Sum of both lists; for example 2 chosen entries and 5 results give a count of 7, with a null
     * or empty list contributing 0.
     */
    @Override
    public int getCount() {

        int size = 0;
        if (universityBeans != null && universityBeans.size() > 0) {

            size += universityBeans.size();
        }


        if (universityProBeans != null && universityProBeans.size() > 0) {

            size += universityProBeans.size();
        }

        return size;
    }


    /**
     * Positions below the chosen count map to chosen entries; for example with 2 chosen, position
     * 3 returns universityBeans.get(1).
     */
    @Override
    public Object getItem(int position) {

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
     * Collapses any expanded row without touching the chosen list or enrollment records.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view;
        final ViewHolder vh;
        // Rows are recycled, so every visibility, text and listener below is reset on each bind
        // rather than relying on the previous state of convertView.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_edit, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        new GetUniversityBean.DataBean();
        final GetUniversityBean.DataBean finalUniversityBean;
        // Chosen rows are drawn from the bean wrapped in the chosen entry and are the only rows
        // that show the cancel button.
        if (position < universityProBeans.size()) {

            finalUniversityBean = universityProBeans.get(position).getData();
            vh.cancelBtn.setVisibility(View.VISIBLE);

        } else {
            finalUniversityBean = universityBeans.get(position - universityProBeans.size());
            vh.cancelBtn.setVisibility(View.GONE);
        }

        if (finalUniversityBean.getUniversityName() != null) {

            vh.universityNameTv.setText(finalUniversityBean.getUniversityName());
        } else {
            vh.universityNameTv.setText("");
        }

        vh.level_tv.setText(finalUniversityBean.getBatchNum());
        vh.subject_tv.setText(finalUniversityBean.getSubjectTypeName());
        // The code label is overwritten with fixed text and its value slot shows getDivision()
        // instead of a code.
        vh.university_code_name.setText("段         位:");
        vh.universityCodeTv.setText(finalUniversityBean.getDivision());
        vh.speciality_name.setText(finalUniversityBean.getSpecialityName());
        vh.university_type.setText(finalUniversityBean.getUniversityType());

        vh.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Handlers call schemeSearchSchoolListener without a null check, so
                // setSchemeSearchSchoolListener must run before the user can tap any row.
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });

        vh.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                // Returning true consumes the long press, so the plain click handler above does
                // not also fire.
                return true;
            }
        });
        // Badges come from substring checks on the characteristic text, so a value containing both
        // "985" and "211" shows both badges; a null characteristic hides all three.
        if (finalUniversityBean.getUniversityCharacteristic() != null) {
            String characteristic = finalUniversityBean.getUniversityCharacteristic();

            if (characteristic.contains("211")) {
                vh.is211Tv.setVisibility(View.VISIBLE);
            } else {
                vh.is211Tv.setVisibility(View.GONE);
            }

            if (characteristic.contains("985")) {
                vh.is985Tv.setVisibility(View.VISIBLE);
            } else {
                vh.is985Tv.setVisibility(View.GONE);
            }

            // A third badge appears when the text contains the character 研.
            if (characteristic.contains("研")) {

                vh.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                vh.is_yan_tv.setVisibility(View.GONE);
            }

        } else {
            vh.is_yan_tv.setVisibility(View.GONE);
            vh.is211Tv.setVisibility(View.GONE);
            vh.is985Tv.setVisibility(View.GONE);
        }


        // Toggles expansion: tapping the expanded row collapses it, and tapping another row
        // expands it and asks the listener to open the selection area, passing the row's current
        // measured height and type 1.
        vh.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are emptied before either branch, so a newly expanded row starts with
                // no enrollment lines until setSpecialityList supplies them.
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    showPos = position;
                    schemeSearchSchoolListener.openSelectLayout(position, vh.itemView.getHeight(), 1, finalUniversityBean);
                }
                notifyDataSetChanged();
            }
        });

        // The selected tag marks exactly the positions backed by chosen entries.
        if (position < universityProBeans.size()) {

            vh.usiversitySelectTv.setVisibility(View.VISIBLE);
        } else {

            vh.usiversitySelectTv.setVisibility(View.GONE);
        }

        //展开显示
        if (position == showPos) {
            // Child lines are removed first because a recycled row may still hold lines added for
            // another position.
            vh.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            vh.usiversityShowImg.setImageResource(R.drawable.sc_up);
            vh.son_parent_ll.removeAllViews();
            if (position < universityProBeans.size()) {
                thisProBeans = universityProBeans.get(position).getProBeans();
            }

            // A null record still adds an empty inflated line, because the addView call sits
            // outside the null check.
            for (int i = 0; i < specialityList.size(); i++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, parent, false);
                GetUniversityEnrolmentInfoBean.DataBean dataBean = specialityList.get(i);
                if (dataBean != null) {

                    TextView years = childView.findViewById(R.id.years);
                    TextView planNum_tv = childView.findViewById(R.id.planNum_tv);
                    TextView minScore_tv = childView.findViewById(R.id.minScore_tv);
                    TextView minRanking_tv = childView.findViewById(R.id.minRanking_tv);
                    TextView minDifference_tv = childView.findViewById(R.id.minDifference_tv);

                    if (!TextUtils.isEmpty(dataBean.getYears())) {
                        String yearStr = dataBean.getYears();
                        // A trailing 年 character is stripped so only the number is shown; an empty
                        // year leaves the recycled child's text as inflated.
                        if (yearStr.contains("年")) {
                            yearStr = yearStr.replace("年", "");
                        }
                        years.setText(yearStr);
                    }

                    // Each missing figure shows the "- -" placeholder instead of an empty cell.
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
                vh.son_parent_ll.addView(childView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {
            vh.usiversityDetailsLayout.setVisibility(View.GONE);
            vh.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }


        // Saves the row: a new selection is inserted, while a selection CommonUtil reports as
        // already chosen is replaced. The row then collapses, the bean leaves the results, and the
        // listener learns whether any chosen entry remains.
        vh.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vh.usiversitySelectTv.setVisibility(View.VISIBLE);
                // The choice between adding and editing depends on CommonUtil's matching rule,
                // while editItemDate removes only entries that match on all of its own fields.
                if (!CommonUtil.getHasSelectUniversityPro(universityProBeans, finalUniversityBean)) {

                    addItemDate(position, finalUniversityBean, vh);
                } else {
                    editItemDate(position, finalUniversityBean, vh);
                }


                showPos = -1;

                // Removal uses the bean's equals; for a row that was already chosen, the bean came
                // from the chosen entry and may match nothing in the results.
                universityBeans.remove(finalUniversityBean);
                schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
                notifyDataSetChanged();

            }
        });

        // Cancel is visible only on chosen rows, so position here normally indexes
        // universityProBeans directly.
        vh.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteItemDate(position, vh);
            }
        });

        return view;
    }

    /**
     * Inserting at index 0 puts the newest choice first and shifts every earlier chosen entry, and
     * every result row, down by one position. The entry keeps the current button text and a
     * reference to the current specialityList.
     */
    private void addItemDate(int position, GetUniversityBean.DataBean dataBean, final ViewHolder vh) {
        universityProBeans.add(0, new HttpToLocalUniversityProBean(position,
                false,
                dataBean, vh.volunteerSettingBtn.getText().toString(), specialityList));
    }

    /**
     * Removes earlier chosen entries that match on university name, speciality, batch, subject
     * type and remark, then inserts the new one at the front.
     */
    private void editItemDate(int position, GetUniversityBean.DataBean dataBean, final ViewHolder vh) {
        if (universityProBeans.size() > 0) {
            // The loop walks backwards so that a removal does not shift the next index to be
            // checked; for example, with [A, B] where B matches, B is removed and the new B' is
            // inserted to give [B', A].
            for (int i = universityProBeans.size() - 1; i >= 0; i--) {
                if (universityProBeans.get(i).getData().getUniversityName().equals(dataBean.getUniversityName()) &&
                        universityProBeans.get(i).getData().getSpecialityName().equals(dataBean.getSpecialityName()) &&
                        universityProBeans.get(i).getData().getBatchNum().equals(dataBean.getBatchNum()) &&
                        universityProBeans.get(i).getData().getSubjectType().equals(dataBean.getSubjectType())) {
                    String url1 = universityProBeans.get(i).getData().getRemark();
                    String url2 = dataBean.getRemark();
                    // A null remark and an empty remark count as equal, since both become ""
                    // before comparing.
                    if (TextUtils.isEmpty(url1)) url1 = "";
                    if (TextUtils.isEmpty(url2)) url2 = "";
                    if (url1.equals(url2)) {
                        universityProBeans.remove(universityProBeans.get(i));
                    }
                }
            }
        }

        universityProBeans.add(0, new HttpToLocalUniversityProBean(position,
                false,
                dataBean, vh.volunteerSettingBtn.getText().toString(), specialityList));

    }

    private void deleteItemDate(int position, final ViewHolder vh) {
        // The size check makes an out-of-range position a no-op for the list, while the collapse
        // and callback below still run.
        if (universityProBeans.size() > position) {

            // The removed entry is not put back into universityBeans here, so it leaves the list
            // entirely until results are set again.
            universityProBeans.remove(position);
        }
        vh.usiversitySelectTv.setVisibility(View.GONE);
        thisProBeans = new ArrayList<>();

        showPos = -1;

        // Passes whether any chosen entry remains after the removal.
        schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
        notifyDataSetChanged();
    }


    /**
     * Matches on university name and speciality name only; returns false for a null or empty list.
     */
    private boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> universityProBeans, String universityName, String spName) {
        if (universityProBeans != null && universityProBeans.size() > 0) {
            for (int i = 0; i < universityProBeans.size(); i++) {

                if (universityProBeans.get(i).getData().getUniversityName().equals(universityName) && universityProBeans.get(i).getData().getSpecialityName().equals(spName)) {

                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Redraws immediately so that rows already on screen bind their click handlers against the new
     * listener.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSchoolListener) {
        this.schemeSearchSchoolListener = schemeSchoolListener;
        notifyDataSetChanged();
    }


    /**
     * Caches the view lookups for one recycled row; itemView is kept so the header tap can read
     * the row's measured height.
     */
    private class ViewHolder {
        View itemView;

        TextView universityNameTv;

        TextView universityCodeTv;

        LinearLayout usiversityShowLayout;

        TextView usiversitySelectTv;

        ImageView usiversityShowImg;

        LinearLayout usiversityDetailsLayout;


        TextView volunteerSettingTv;

        Button volunteerSettingBtn;

        TextView speciality_name_tv;
        TextView planNum_tv;
        TextView minScore_tv;
        TextView minRanking_tv;
        TextView ke_lei_tv;
        TextView batch_tv;

        Button settingDoneBtn;

        TextView is985Tv;
        TextView is211Tv;
        TextView is_yan_tv;
        TextView university_type;

        LinearLayout son_parent_ll;
        TextView level_tv;
        TextView subject_tv;

        LinearLayout btn_ll;

        Button cancelBtn;
        TextView speciality_name;
        TextView university_code_name;

        /**
         * Each lookup runs once per inflated row, and recycled rows reuse the stored references
         * through the view tag.
         */
        ViewHolder(View itemView) {
            this.itemView = itemView;
            universityNameTv = itemView.findViewById(R.id.university_name_tv);

            usiversityShowLayout = itemView.findViewById(R.id.usiversity_show_layout);

            usiversitySelectTv = itemView.findViewById(R.id.usiversity_select_tv);

            usiversityShowImg = itemView.findViewById(R.id.usiversity_show_img);

            usiversityDetailsLayout = itemView.findViewById(R.id.usiversity_show_details_layout);

            volunteerSettingTv = itemView.findViewById(R.id.volunteer_setting_tv);
            volunteerSettingBtn = itemView.findViewById(R.id.volunteer_setting_btn);

            speciality_name_tv = itemView.findViewById(R.id.speciality_name_tv);
            planNum_tv = itemView.findViewById(R.id.planNum_tv);
            minScore_tv = itemView.findViewById(R.id.minScore_tv);
            minRanking_tv = itemView.findViewById(R.id.minRanking_tv);
            ke_lei_tv = itemView.findViewById(R.id.ke_lei_tv);
            batch_tv = itemView.findViewById(R.id.batch_tv);


            settingDoneBtn = itemView.findViewById(R.id.select_major_done_btn);

            is985Tv = itemView.findViewById(R.id.is_985_tv);
            is211Tv = itemView.findViewById(R.id.is_211_tv);
            is_yan_tv = itemView.findViewById(R.id.is_yan_tv);


            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);

            level_tv = itemView.findViewById(R.id.level_tv);
            subject_tv = itemView.findViewById(R.id.subject_tv);

            btn_ll = itemView.findViewById(R.id.btn_ll);

            cancelBtn = itemView.findViewById(R.id.cancel_btn);
            speciality_name = itemView.findViewById(R.id.speciality_name);
            universityCodeTv = itemView.findViewById(R.id.university_code);
            university_code_name = itemView.findViewById(R.id.university_code_name);
            university_type = itemView.findViewById(R.id.university_type);


        }
    }

    /**
     * Callbacks from the list to its host: selection opening, completion with whether any chosen
     * entry remains, and detail requests for a university, a speciality or a school.
     */
    public interface OnSchemeSearchSchoolListener {

        void openSelectLayout(int pos, int id, int type, GetUniversityBean.DataBean dataBean);

        void done(int position, boolean isDone);

        void openUniversitydetails(int pos, String name, String url);

        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean dataBean, String url);

        void onSchoolDetails(int pos, GetUniversityBean.DataBean dataBean);
    }

    /**
     * Builds a long-press handler that forwards a speciality and url to openSpecialitydetails and
     * returns false, so the event is not consumed and other handlers can still receive it.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean dataBean, final String url) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, dataBean, url);
                return false;
            }
        };
    }
}
