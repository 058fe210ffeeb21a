/*
 * Drives a list that shows the user's chosen entries (universityProBeans) first and search results
 * (universityBeans) after them. Any adapter position below universityProBeans.size() therefore
 * addresses a chosen entry, and higher positions are offset by that size. Tapping a row header
 * expands that row, with only one expanded at a time through showPos, and calls the listener's
 * openSelectLayout; the expanded row renders whatever specialityList currently holds as per-year
 * enrolment rows. The done button puts the row's university at the front of the chosen list and
 * drops it from the results, while the cancel button removes a chosen entry; both then report to
 * the listener's done callback and redraw.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme;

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
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 学校搜索适配器
 */

class EstimationSchemeEditSchoolAdapter extends BaseAdapter {


    private int schemeType;
    Context context;
    /**
     * 我的串编志愿
     **/
    private List<HttpToLocalUniversityProBean> universityProBeans = new ArrayList<>();

    /**
     * Reset to a new list whenever a header is toggled or an entry is deleted; while a chosen row
     * is expanded it points at that entry's own selected items.
     */
    private List<HttpToLocalUniversityProBean.SelectProBean> thisProBeans = new ArrayList<>();

    int showPos = -1;//不为-1时表示展开的项
    /**
     * Cleared to "" when the expanded row is collapsed by tapping its header again.
     */
    String sortss = "";

    private int childItemHeiht = 0;


    private OnSchemeSearchSchoolListener schemeSearchSchoolListener;

    /**
     * Starts with an empty chosen list, so until setUniversityProBeans is called every row is a
     * search result.
     */
    public EstimationSchemeEditSchoolAdapter(Context context, int schemeType) {
        this.context = context;
        universityProBeans = new ArrayList<>();
        this.schemeType = schemeType;
    }

    /**
     * 院校搜索
     **/
    private List<GetUniversityBean.DataBean> universityBeans = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so the removeAll below also shrinks the caller's
     * list. It removes whatever CommonUtil.getList returns for the results and the chosen list. It
     * also discards any loaded specialities and collapses the expanded row, since positions in the
     * new results no longer match the old ones.
     */
    public void setUniversityBeans(List<GetUniversityBean.DataBean> universityBeans) {
        this.universityBeans = universityBeans;
        universityBeans.removeAll(CommonUtil.getList(universityBeans, universityProBeans));
        specialityList = new ArrayList<>();
        showPos = -1;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    /**
     * 设置我的串编志愿
     **/
    public void setUniversityProBeans(List<HttpToLocalUniversityProBean> universityProBeans) {
        // The list is held by reference, and the done and cancel handlers add to it and remove
        // from it in place, so the caller sees those edits through the same object or through
        // getUniversityProBeans.
        this.universityProBeans = universityProBeans;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    public List<HttpToLocalUniversityProBean> getUniversityProBeans() {
        return universityProBeans;
    }


    /**
     * 专业列表
     **/
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList = new ArrayList<>();

    /**
     * Only rows at showPos display these entries, so this is expected after a row has been
     * expanded, and its contents belong to that row.
     */
    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each list counts only when it is non-null and non-empty. For example, 2 chosen entries
        // and 5 results give 7 rows.
        int count = 0;
        if (universityBeans != null && universityBeans.size() > 0) {
            count = universityBeans.size() + count;
        }
        if (universityProBeans != null && universityProBeans.size() > 0) {
            count = universityProBeans.size() + count;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same layout as getCount: with 2 chosen entries, position 1 returns chosen entry
        // 1 and position 3 returns result 1.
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
     * Collapses the expanded row without touching either list.
     */
    public void closeAll() {
        showPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Reuses a recycled row and its cached ViewHolder when one is offered. Because the row is
        // recycled, every widget below is reset on every call so that no state from a previous
        // position leaks into this one.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_edit, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        GetUniversityBean.DataBean universityBean = new GetUniversityBean.DataBean();

        // Chosen entries wrap their university data in getData(), while search results are the
        // data beans themselves.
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
        holder.level_tv.setText(universityBean.getBatchNum());
        holder.subject_tv.setText(universityBean.getSubjectTypeName());
        holder.university_code_name.setText("段         位:");
        holder.universityCodeTv.setText(universityBean.getDivision());
        holder.speciality_name.setText(universityBean.getSpecialityName());
        holder.university_type.setText(universityBean.getUniversityType());

        // Each badge is matched by substring, so a characteristic such as "985,211" shows both the
        // 985 and 211 badges, and a null value hides all three.
        if (universityBean.getUniversityCharacteristic() == null) {
            holder.is_yan_tv.setVisibility(View.GONE);
            holder.is211Tv.setVisibility(View.GONE);
            holder.is985Tv.setVisibility(View.GONE);
        } else {

            String univercst = universityBean.getUniversityCharacteristic();
            if (univercst.contains("211")) {
                holder.is211Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is211Tv.setVisibility(View.GONE);
            }
            if (univercst.contains("985")) {
                holder.is985Tv.setVisibility(View.VISIBLE);
            } else {
                holder.is985Tv.setVisibility(View.GONE);
            }
            if (univercst.contains("研")) {
                holder.is_yan_tv.setVisibility(View.VISIBLE);
            } else {
                holder.is_yan_tv.setVisibility(View.GONE);
            }
        }


        final GetUniversityBean.DataBean finalUniversityBean = universityBean;

        // Tapping the header empties specialityList first, so a newly expanded row shows no
        // speciality rows until setSpecialityList supplies them. Tapping the expanded row again
        // collapses it; tapping another row moves the expansion there and passes the row's current
        // measured height to openSelectLayout.
        holder.usiversityShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                thisProBeans = new ArrayList<>();
                specialityList = new ArrayList<>();
                if (position == showPos) {
                    showPos = -1;
                    sortss = "";
                } else {
                    EstimationSchemeEditSchoolAdapter.this.showPos = position;
                    schemeSearchSchoolListener.openSelectLayout(position, holder.itemView.getHeight(), 1, finalUniversityBean);
                }
                EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();

            }
        });

        //已选志愿显示选中状态，失效的志愿只能取消
        boolean finalUniversityDisable = false;
        // Chosen entries show a status label and the cancel button; an entry marked disabled also
        // hides the done button, so it can only be removed. Search results hide both the label and
        // the cancel button.
        if (position < universityProBeans.size()) {
            holder.usiversitySelectTv.setVisibility(View.VISIBLE);
            if (universityProBeans.get(position).isDisable()) {
                finalUniversityDisable = true;
                holder.settingDoneBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已失效");
            } else {
                holder.settingDoneBtn.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.usiversitySelectTv.setText("已选择");
            }
        } else {
            holder.usiversitySelectTv.setVisibility(View.GONE);
            holder.settingDoneBtn.setVisibility(View.VISIBLE);
            holder.cancelBtn.setVisibility(View.GONE);
        }

        // Copied to a final local so the click handlers below can read it. Both name handlers
        // return early for disabled entries, so those entries open no details.
        final boolean finalUniversityDisable1 = finalUniversityDisable;

        holder.universityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalUniversityDisable1) {
                    return;
                }
                schemeSearchSchoolListener.onSchoolDetails(position, finalUniversityBean);
            }
        });
        holder.universityNameTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (finalUniversityDisable1) {
                    return false;
                }
                schemeSearchSchoolListener.openUniversitydetails(position, finalUniversityBean.getUniversityName(), "");
                // Returning true consumes the long press, so the click handler does not also run.
                return true;
            }
        });

        /**展开   显示专业详情**/
        if (position == showPos) {


            // This branch and the collapse branch below set both the visibility and the arrow
            // image, so a recycled row never keeps the other state.
            holder.usiversityDetailsLayout.setVisibility(View.VISIBLE);
            holder.usiversityShowImg.setImageResource(R.drawable.sc_up);

            // Clears the child rows added for this view's previous position; without this,
            // rebuilding a recycled row would stack new speciality rows onto the old ones.
            holder.son_parent_ll.removeAllViews();

            //判断当前是否有选志愿
            if (position < universityProBeans.size()) {
                // Only chosen rows have selected items to look up; for a search-result row
                // thisProBeans stays as the empty list set by the last toggle.
                thisProBeans = universityProBeans.get(position).getProBeans();
            }


            // One child row is inflated per entry. A null entry still adds an inflated row, just
            // with no values filled in.
            for (int j = 0; j < specialityList.size(); j++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item,
                        parent, false);
                final GetUniversityEnrolmentInfoBean.DataBean childDataBean = specialityList.get(j);

                if (childDataBean != null) {

                    TextView yearsTv = childView.findViewById(R.id.years);
                    TextView planNum_tv = childView.findViewById(R.id.planNum_tv);
                    TextView minScore_tv = childView.findViewById(R.id.minScore_tv);
                    TextView minRanking_tv = childView.findViewById(R.id.minRanking_tv);
                    TextView minDifference_tv = childView.findViewById(R.id.minDifference_tv);

                    // The year text drops every 年 character, so a value written with that suffix
                    // shows only its digits. An empty year leaves the inflated text unchanged,
                    // whereas the other fields fall back to "- -".
                    if (!TextUtils.isEmpty(childDataBean.getYears())) {

                        String year = childDataBean.getYears();
                        if(year.contains("年")){
                            year=year.replace("年","");
                        }
                        yearsTv.setText(year);
                    }
                    if (!TextUtils.isEmpty(childDataBean.getPlanNum())) {
                        planNum_tv.setText(childDataBean.getPlanNum());
                    } else {
                        planNum_tv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(childDataBean.getUniversityMinScore())) {
                        minScore_tv.setText(childDataBean.getUniversityMinScore());
                    } else {
                        minScore_tv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(childDataBean.getMinRanking())) {
                        minRanking_tv.setText(childDataBean.getMinRanking());
                    } else {
                        minRanking_tv.setText("- -");
                    }
                    if (!TextUtils.isEmpty(childDataBean.getMinDifference())) {
                        minDifference_tv.setText(childDataBean.getMinDifference());
                    } else {
                        minDifference_tv.setText("- -");
                    }
                }

                holder.son_parent_ll.addView(childView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } else {
            holder.usiversityDetailsLayout.setVisibility(View.GONE);

            holder.usiversityShowImg.setImageResource(R.drawable.sc_down);
        }

        holder.settingDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Rejects only when the list already holds more than 150 entries, so a list of
                // exactly 150 still accepts one more.
                if (universityProBeans.size() > 150) {

                    ToastUtil.show("院校已超过最大限制");
                    return;
                }

                /**未选过的志愿直接加入，已选过的替换**/

                holder.usiversitySelectTv.setVisibility(View.VISIBLE);

                // A university not yet among the chosen entries is simply added; otherwise
                // editItemDate first removes the matching entries and then adds it again.
                if (!CommonUtil.getHasSelectUniversityPro(universityProBeans, finalUniversityBean)) {
                    addItemDate(position, finalUniversityBean, holder);
                } else {
                    editItemDate(position, finalUniversityBean, holder);
                }

                /**收起并从搜索结果中移除**/
                showPos = -1;
                // Removes the bean from the search results by equality. When the tapped row was a
                // chosen entry, this removes something only if universityBeans holds an equal
                // object.
                universityBeans.remove(finalUniversityBean);
                // The second argument tells the listener whether any chosen entries remain after
                // the change.
                schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
                EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();

            }
        });

        // The cancel button is only visible for positions below universityProBeans.size(), so the
        // position it passes is a valid index into the chosen list.
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItemDate(position, holder);
            }
        });

        return view;
    }

    private void addItemDate(int position, GetUniversityBean.DataBean finalUniversityBean, ViewHolder holder) {
        // Inserting at index 0 puts the newest choice at the top and shifts every other row down
        // by one. The new entry keeps the position it was chosen from, the text of the row's
        // settings button and the current specialityList.
        universityProBeans.add(0, new HttpToLocalUniversityProBean(position, false, finalUniversityBean, holder.volunteerSettingBtn.getText().toString(), specialityList));
    }

    private void editItemDate(int position, GetUniversityBean.DataBean finalUniversityBean, ViewHolder holder) {

        if (universityProBeans.size() > 0) {
            // Walks backwards so that removing element k does not shift the entries still to be
            // checked.
            for (int k = universityProBeans.size() - 1; k >= 0; k--) {
                // Two entries count as duplicates when their university name, speciality name,
                // batch and subject type are equal and their remarks match, with null and empty
                // remarks treated as the same "".
                if (universityProBeans.get(k).getData().getUniversityName().equals(finalUniversityBean.getUniversityName()) && //院校名称、专业名称、批次、科类、备注相同 视为重复志愿
                        universityProBeans.get(k).getData().getSpecialityName().equals(finalUniversityBean.getSpecialityName())
                        && universityProBeans.get(k).getData().getBatchNum().equals(finalUniversityBean.getBatchNum()) && universityProBeans.get(k).getData().getSubjectType().equals(finalUniversityBean.getSubjectType())) {

                    String universityRemrk = universityProBeans.get(k).getData().getRemark();
                    String itemRemrk = finalUniversityBean.getRemark();
                    universityRemrk = TextUtils.isEmpty(universityRemrk) ? "" : universityRemrk;
                    itemRemrk = TextUtils.isEmpty(itemRemrk) ? "" : itemRemrk;
                    if (universityRemrk.equals(itemRemrk))
                        universityProBeans.remove(universityProBeans.get(k));
                }
            }
        }
        // After any duplicates are removed, the new entry goes to the front exactly as in
        // addItemDate.
        universityProBeans.add(0, new HttpToLocalUniversityProBean(position, false, finalUniversityBean, holder.volunteerSettingBtn.getText().toString(), specialityList));
    }

    private void deleteItemDate(int position, ViewHolder holder) {
        // Takes the entry out by index, so every chosen entry below it moves up one row and every
        // search result keeps its order after them.
        universityProBeans.remove(position);
        holder.usiversitySelectTv.setVisibility(View.GONE);
        thisProBeans = new ArrayList<>();
        showPos = -1;
        schemeSearchSchoolListener.done(position, universityProBeans.size() > 0);
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }


    /**
     * The row click handlers call this listener without a null check, so it must be set before any
     * row is tapped.
     */
    public void setSchemeSearchSchoolListener(OnSchemeSearchSchoolListener schemeSearchSchoolListener) {
        this.schemeSearchSchoolListener = schemeSearchSchoolListener;
        EstimationSchemeEditSchoolAdapter.this.notifyDataSetChanged();
    }

    /**
     * Builds a long-press handler that forwards the speciality details and remark to
     * openSpecialitydetails. It returns false, so the long press is not consumed.
     */
    private View.OnLongClickListener getOpenDeListener(final int pos, final GetSpecialityBean.DataBean details, final String remake) {
        View.OnLongClickListener openDeListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                schemeSearchSchoolListener.openSpecialitydetails(pos, details, remake);
                return false;
            }
        };
        return openDeListener;
    }

    /**
     * Caches the row's view lookups so that a recycled row is rebound without searching the layout
     * again.
     */
    private class ViewHolder {
        /**
         * Kept so the header click can report the row's measured height.
         */
        View itemView;
        TextView universityNameTv;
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
        TextView universityCodeTv;
        TextView ke_lei_tv;
        TextView batch_tv;
        Button settingDoneBtn;
        TextView is985Tv, is211Tv, is_yan_tv;
        /**
         * Container that is emptied and refilled with speciality rows each time the row is bound
         * while expanded.
         */
        LinearLayout son_parent_ll;
        TextView level_tv, subject_tv;
        TextView university_code_name, speciality_name, university_type;
        LinearLayout btn_ll;
        Button cancelBtn;

        /**
         * Looks up every child once, when the row is first inflated; getView then reads these
         * fields on each rebind.
         */
        ViewHolder(View view) {
            itemView = view;
            universityNameTv = view.findViewById(R.id.university_name_tv);
            usiversityShowLayout = view.findViewById(R.id.usiversity_show_layout);
            usiversitySelectTv = view.findViewById(R.id.usiversity_select_tv);
            usiversityShowImg = view.findViewById(R.id.usiversity_show_img);
            usiversityDetailsLayout = view.findViewById(R.id.usiversity_show_details_layout);
            volunteerSettingTv = view.findViewById(R.id.volunteer_setting_tv);
            volunteerSettingBtn = view.findViewById(R.id.volunteer_setting_btn);
            speciality_name_tv = view.findViewById(R.id.speciality_name_tv);
            planNum_tv = (TextView) view.findViewById(R.id.planNum_tv);
            minScore_tv = (TextView) view.findViewById(R.id.minScore_tv);
            minRanking_tv = (TextView) view.findViewById(R.id.minRanking_tv);

            ke_lei_tv = (TextView) view.findViewById(R.id.ke_lei_tv);
            batch_tv = (TextView) view.findViewById(R.id.batch_tv);
            settingDoneBtn = view.findViewById(R.id.select_major_done_btn);

            is985Tv = view.findViewById(R.id.is_985_tv);
            is211Tv = view.findViewById(R.id.is_211_tv);
            is_yan_tv = view.findViewById(R.id.is_yan_tv);
            son_parent_ll = view.findViewById(R.id.son_parent_ll);
            level_tv = view.findViewById(R.id.level_tv);
            subject_tv = view.findViewById(R.id.subject_tv);
            btn_ll = view.findViewById(R.id.btn_ll);
            cancelBtn = view.findViewById(R.id.cancel_btn);

            speciality_name = view.findViewById(R.id.speciality_name);
            universityCodeTv = view.findViewById(R.id.university_code);
            university_code_name = view.findViewById(R.id.university_code_name);
            university_type = view.findViewById(R.id.university_type);
        }
    }


    public interface OnSchemeSearchSchoolListener {
        /**
         * @param position
         * 点击学校跳转详情
         */
        void onSchoolDetails(int position, GetUniversityBean.DataBean universityBean);

        void openSpecialitydetails(int pos, GetSpecialityBean.DataBean details, String remake);

        void openUniversitydetails(int pos, String universityName, String remake);


        /**
         * The adapter calls this after both adding and deleting, with isAdd true whenever the
         * chosen list is non-empty afterwards.
         */
        void done(int pos, boolean isAdd);

        /**
         * Called only when a header is tapped to expand a row (the adapter always passes 1 for
         * isBig), with the row's current pixel height.
         */
        void openSelectLayout(int position, int height, int isBig, GetUniversityBean.DataBean universityBean);
    }

}
