/*
 * Shows and edits the signed-in student's basic profile. On start it loads the nation list and the
 * user's record over the network and fills the text views. Sex and nation can then be changed
 * through single-choice dialogs built on CheckLvAdapter, and both dialog handlers write into the
 * shared fields sex, nation and nationStr. saveUserInfo copies the loaded record into a
 * RequestBean, replaces only sex and nation with those fields, and posts it. Saving does nothing
 * until getUserBasicInfo has stored a successful response, and a successful save reloads the
 * nation list and the record through initData.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.NationInfoBean;
import com.telnelio.bnjy.zhifen.bean.RequestBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView phoneTv;
    private TextView sexTitleTv;
    private TextView sexTv;
    private TextView phoneTitleTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private TextView nationTv;
    private ImageView titleBackImg;
    private TextView nameTv;
    private TextView nationTitleTv;
    private TextView nameTitleTv;
    private LinearLayout sexLayout;
    private LinearLayout nationLayout;
    private TextView serviceNameTitleTv;
    private TextView serviceNameTv;
    /**
     * Last successful response from getUserBasicInfo. saveUserInfo returns early while this is
     * null, and copies every field it sends from here except sex and nation.
     */
    private GetUserBasicInfoBean userBasicInfoBean;
    private RequestBean requestBean;
    /**
     * Nation names in server order, shown by the nation dialog. Rebuilt together with nationMap on
     * each successful nationInfo response.
     */
    private List<String> nations;
    /**
     * Display name of the chosen nation, used to preselect the dialog row. It is set both from the
     * server record and from the dialog.
     */
    private String nationStr;
    /**
     * Maps each nation name to its id, so that a name picked in the dialog can be turned into the
     * id sent on save. If a name repeats, the last id wins.
     */
    private Map<String,String> nationMap;
    /**
     * Nation id that saveUserInfo sends as nations.
     */
    private String nation;
    /**
     * Sex code: 0 is 女 and 1 is 男. This matches both the display in getUserBasicInfo and the row
     * order in showSexDialog. It becomes -1 when the user clears the selection in the sex dialog.
     */
    private int sex;

    @Override
    protected int setLayout() {
        return R.layout.fragment_info_basic;
    }

    @Override
    protected void initView(View rootView) {
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        sexTitleTv = (TextView) findViewById(R.id.sex_title_tv);
        phoneTitleTv = (TextView) findViewById(R.id.phone_title_tv);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        nationTv = (TextView) findViewById(R.id.nation_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        nameTv = (TextView) findViewById(R.id.name_tv);
        nationTitleTv = (TextView) findViewById(R.id.nation_title_tv);
        nameTitleTv = (TextView) findViewById(R.id.name_title_tv);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        sexLayout = (LinearLayout) findViewById(R.id.sex_layout);
        nationLayout = (LinearLayout) findViewById(R.id.nation_layout);
        serviceNameTitleTv = (TextView) findViewById(R.id.service_name_title_tv);
        serviceNameTv = (TextView) findViewById(R.id.service_name_tv);
        titleTitleTv.setText("基本信息");
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        nationLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The two requests are independent, and each fills its own fields when its response
        // arrives.
        getNationList();
        getUserBasicInfo();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nation_layout:
                showNationDialog();
                break;
            case R.id.sex_layout:
                showSexDialog();
                break;
            case R.id.title_back_img:
                getActivity().finish();
                break;
            case R.id.title_right_tv:
                saveUserInfo();
                break;

        }
    }

    private void getNationList() {
        ReaderApi.getInstance().nationInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NationInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NationInfoBean info) {
                // The code is compared as a string here, unlike the numeric code of the user info
                // response.
                if (info.getCode().equals("1")) {
                    nations = new ArrayList<>();
                    nationMap = new HashMap<>();
                    // Builds the name list and the name-to-id map in one pass, so index i of
                    // nations and its map entry come from the same element.
                    for (int i = 0; i < info.getData().size(); i++) {
                        nations.add(info.getData().get(i).getNationName());
                        nationMap.put(info.getData().get(i).getNationName(),info.getData().get(i).getNationId());
                    }
                } else {
                    ToastUtil.show(info.getMesg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showNationDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_list, null);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView doneTv = (TextView) inflate.findViewById(R.id.done_tv);
        ListView checkLv = (ListView) inflate.findViewById(R.id.check_lv);
        final CheckLvAdapter lvAdapter = new CheckLvAdapter(getContext());
        checkLv.setAdapter(lvAdapter);
        titleTv.setText("民族");
        // Preselects the row whose name equals nationStr. A null or unknown name leaves no row
        // checked.
        lvAdapter.setStrings(nations, nationStr);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection means the user cleared the checked row. In that case the
                // dialog stays open and the stored nation is kept.
                if (!TextUtils.isEmpty(lvAdapter.getSelectStr())) {
                    // Stores the id for saving and the name for preselecting next time, then shows
                    // the name.
                    nation = nationMap.get(lvAdapter.getSelectStr());
                    nationStr = lvAdapter.getSelectStr();
                    nationTv.setText(lvAdapter.getSelectStr());
                    dialog.dismiss();
                } else {
                    ToastUtil.show("请先选中民族");
                }
            }
        });
        dialog.setView(inflate);
        dialog.show();
    }

    private void showSexDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_list, null);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView doneTv = (TextView) inflate.findViewById(R.id.done_tv);
        ListView checkLv = (ListView) inflate.findViewById(R.id.check_lv);
        // Shrinks the list to 80 dp because it holds only two rows.
        ViewGroup.LayoutParams layoutParams = checkLv.getLayoutParams();
        layoutParams.height = UiUtil.dip2Px(getContext(), 80);
        checkLv.setLayoutParams(layoutParams);
        final CheckLvAdapter lvAdapter = new CheckLvAdapter(getContext());
        checkLv.setAdapter(lvAdapter);
        titleTv.setText("性别");
        List<String> list = new ArrayList<>();
        list.add("女");
        list.add("男");
        // The row index equals the sex code: 女 is 0 and 男 is 1, so sex 1 preselects 男. Any other
        // code passes an empty string and no row is checked.
        lvAdapter.setStrings(list, sex==0?"女":sex==1?"男":"");
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no empty check here, unlike the nation dialog. Clearing the selection
                // shows an empty text and sets sex to -1 from getSelectPos.
                sexTv.setText(lvAdapter.getSelectStr());
                sex = lvAdapter.getSelectPos();
                dialog.dismiss();
            }
        });
        dialog.setView(inflate);
        dialog.show();
    }

    private void getUserBasicInfo() {
        // The loading indicator is dismissed in both onNext branches and in onError.
        getLoading().show();
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean info) {
                        if (info.getCode()==1) {
                            userBasicInfoBean = info;
                            // The service name line shows the server's student name. The name line
                            // prefers the locally stored WeChat name and falls back to the server
                            // name when that is empty.
                            serviceNameTv.setText(info.getData().getStudentName()==null?"":info.getData().getStudentName());
                            nameTv.setText(TextUtils.isEmpty(SharePreferenceUtil.getWx_user_name())?info.getData().getStudentName():SharePreferenceUtil.getWx_user_name());
                            phoneTv.setText(info.getData().getMobileNo());
                            // Codes other than 0 and 1 show 未设置. They are still stored in sex
                            // below, so the sex dialog then preselects nothing.
                            sexTv.setText(info.getData().getSex() == 1 ? "男" :
                                    info.getData().getSex() == 0 ? "女" : "未设置");
                            nationTv.setText(info.getData().getNationName() != null ?
                                    info.getData().getNationName() : "未设置");
                            // Keeps the codes in the fields that saveUserInfo sends, so saving
                            // without opening a dialog resends the loaded values.
                            sex = info.getData().getSex();
                            nation = info.getData().getNations();
                            nationStr = info.getData().getNationName();
                        } else {
                            ToastUtil.show(info.getMesg());
                        }
                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void saveUserInfo() {
        // Nothing has loaded yet, so there is no record to copy the other fields from.
        if (userBasicInfoBean == null) {
            return;
        }
        GetUserBasicInfoBean.DataBean dataBean = userBasicInfoBean.getData();
        requestBean = new RequestBean();
        // The student id comes from stored preferences, not from the loaded record.
        requestBean.setStudentId(SharePreferenceUtil.getStudentCode());
        requestBean.setSchoolName(dataBean.getSchoolName());
        requestBean.setParentsName(dataBean.getParentsName());
        requestBean.setEstimateScore(dataBean.getEstimateScore());
        // A missing ranking is sent as 0. Otherwise the string is parsed, so "125" becomes 125.
        requestBean.setRankingNo(dataBean.getRankingNo() == null ? 0 : Integer.valueOf(dataBean.getRankingNo()));
        requestBean.setMainScore(dataBean.getMainScore());
        requestBean.setExamination(dataBean.getExamination());
        requestBean.setProfessionalSorting(dataBean.getProfessionalSorting());
        requestBean.setDistrictSorting(dataBean.getDistrictSorting());
        requestBean.setFreeMedical(dataBean.getFreeMedical());
        requestBean.setFreeNormal(dataBean.getFreeNormal());
        requestBean.setChineseForeignCooperative(dataBean.getChineseForeignCooperative());
        requestBean.setDirectional(dataBean.getDirectional());
        requestBean.setMilitarySchool(dataBean.getMilitarySchool());
        requestBean.setOtherInfo(dataBean.getOtherInfo());
        requestBean.setIdNumber(dataBean.getIdNumber());
        // Only sex and nation come from the dialogs. Every field set above is resent unchanged
        // from the loaded record.
        requestBean.setSex(sex);
        requestBean.setNations(nation);
        ReaderApi.getInstance().setUserBasicInfo(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean info) {
                        if (info.getCode() == 1) {
                            // Reloading refreshes the nation list and the record, so the views
                            // show what the server now returns.
                            initData();
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initWhenUserIsVisble() {

    }
}
