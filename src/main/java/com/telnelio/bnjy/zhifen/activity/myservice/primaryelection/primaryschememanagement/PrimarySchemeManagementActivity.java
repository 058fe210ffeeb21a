/*
 * Loads the preliminary schemes for the student code and province stored in SharePreferenceUtil
 * and hands them to PrimarySchemeManagementAdapter through the data-binding layout. The activity
 * registers itself as the adapter's listener, so each row button calls back here to open the
 * check, edit or preview screen, or to delete the scheme. Deletion goes through a confirm dialog,
 * then a delete request, then a full reload of the list.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseBindingActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.databinding.ActivitySchemeManagementBinding;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 初步志愿方案管理
 */
public class PrimarySchemeManagementActivity extends BaseBindingActivity implements PrimarySchemeManagementAdapter.OnSchemeManagementListener {
	private ImageView titleBackImg;
	private TextView titleTitleTv;
	private ActivitySchemeManagementBinding binding;
	private PrimarySchemeManagementAdapter managementAdapter;
	/**
	 * Latest list given to the adapter; getHttp replaces it with a fresh empty list before every
	 * request.
	 */
	private List<GetPlanListgfBean.DataBean> dataBeanList;
	private CustomYesOrNoDialog customYesOrNoDialog;

	@Override
	protected void setBindingView() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_scheme_management);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched here rather than in initData, so it reloads on the first display and
		// again on each return to this screen, for example after coming back from the check
		// screen.
		getHttp();
	}

	@Override
	protected void initTitle() {
		titleBackImg = findViewById(R.id.title_back_img);
		titleTitleTv = findViewById(R.id.title_title_tv);
		titleTitleTv.setText("初步方案管理");
	}

	@Override
	protected void initView() {
		managementAdapter = new PrimarySchemeManagementAdapter(this);
		managementAdapter.setOnSchemeManagementListener(this);
		binding.setAdapter(managementAdapter);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initOnClick() {
		titleBackImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * 初步方案列表
	 * */
	private void getHttp() {
		// Because of this reset, a reply whose code is not 1 leaves the adapter showing an empty
		// list, not the rows from the last load.
		dataBeanList = new ArrayList<>();
		HttpUtils.postHttp(ReaderApi.getInstance().getPlanListcx(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId()), this, new HttpUtils.HttpCallBack<GetPlanListgfBean>() {
			@Override
			public void success(GetPlanListgfBean bean) {
				if (bean.getCode() == 1){
					dataBeanList = bean.getData();
				} else {
					ToastUtil.show(bean.getMesg());
				}
				// Runs on both branches: code 1 shows the server data; any other code shows the
				// message as a toast and clears the list.
				managementAdapter.setDatas(dataBeanList);
			}

			@Override
			public void error(Throwable throwable) {

			}
		}, false);

	}

	@Override
	public void OnItemClick(int position, GetPlanListgfBean.DataBean scheme) {

	}

	/**
	 * 查看
	 * */
	@Override
	public void onItemCheck(int position, GetPlanListgfBean.DataBean scheme) {
		// Opens the check screen with the scheme's own send and read states and score, the teacher
		// id from preferences, and fixed values for mixScore, timeFrom, timeTo and submitPlan.
		Intent intent = new Intent();
		intent.setClass(this, PrimarySchemeCheckActivity.class);
		intent.putExtra("schemeNo", scheme.getSchemeNo());
		intent.putExtra("schemeType", scheme.getSchemeType());
		intent.putExtra("sendState", scheme.getSendState());
		intent.putExtra("readState", scheme.getReadState());
		intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());
		intent.putExtra("date", scheme.getShowYears());
		intent.putExtra("mixScore", "0");
		intent.putExtra("maxScore", scheme.getScoreTo());
		intent.putExtra("timeFrom", "");
		intent.putExtra("timeTo", "");
		intent.putExtra("submitPlan", "0");
		startActivity(intent);
	}

	/**
	 * 编辑
	 * */
	@Override
	public void onItemEdit(int position, GetPlanListgfBean.DataBean dataBean) {
		HttpUtils.getTJCount(new StringCallBack() {
			@Override
			public void callBack(String s) {
				// The intent is only built inside the getTJCount callback, so the editor opens
				// only if HttpUtils calls back for this scheme number; "type" carries the scheme's
				// sendState.
				Intent intent = new Intent();
				intent.putExtra("type",dataBean.getSendState() );
				intent.setClass(PrimarySchemeManagementActivity.this, PrimaryEditSchemeActivity.class);
				intent.putExtra("schemeNo", dataBean.getSchemeNo());
				intent.putExtra("date", dataBean.getShowYears());
				intent.putExtra("mixScore", "0");
				intent.putExtra("maxScore", dataBean.getScoreTo());
				intent.putExtra("schemeType", dataBean.getSchemeType());
				PrimarySchemeManagementActivity.this.startActivity(intent);
				// This screen is closed once the editor starts, so leaving the editor does not
				// come back to this instance.
				finish();
			}
		},dataBean.getSchemeNo(),this);
	}

	/**
	 * 预览
	 * */
	@Override
	public void onItemPreview(int position, GetPlanListgfBean.DataBean scheme) {
		Intent intent = new Intent();
		intent.setClass(PrimarySchemeManagementActivity.this, PrimarySchemeCheckActivity.class);
		intent.putExtra("schemeNo", scheme.getSchemeNo());
		// Preview opens the same check screen as onItemCheck but always passes sendState 3 instead
		// of the scheme's value, and sends no readState or teacherId.
		intent.putExtra("sendState", 3);
		intent.putExtra("date", scheme.getShowYears());
		intent.putExtra("schemeType", scheme.getSchemeType());
		intent.putExtra("mixScore", "0");
		intent.putExtra("maxScore", scheme.getScoreTo());
		startActivity(intent);
	}


	/**
	 * 删除
	 * */
	@Override
	public void onItemRemove(int position, GetPlanListgfBean.DataBean scheme) {
		deleteScheme(scheme);
	}

	/**
	 * 删除对话框
	 */
	private void deleteScheme(GetPlanListgfBean.DataBean dataBean) {
		// A new dialog is created for each delete request and kept in the field so both click
		// listeners can dismiss it.
		customYesOrNoDialog = new CustomYesOrNoDialog(this);
		customYesOrNoDialog.setTitle("提示");
		customYesOrNoDialog.setMessage("是否删除该方案？");
		customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				customYesOrNoDialog.dismiss();
				// The dialog is closed before the request starts; the scheme captured when the
				// dialog was built is the one deleted.
				deleteHttp(dataBean);
			}
		});
		customYesOrNoDialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				customYesOrNoDialog.dismiss();
			}
		});
		customYesOrNoDialog.show();
	}

	private void deleteHttp(GetPlanListgfBean.DataBean dataBean) {
		HttpUtils.postHttp(ReaderApi.getInstance().delPlanListcx(dataBean.getSchemeNo()), this, new HttpUtils.HttpCallBack<MsgBean>() {
			@Override
			public void success(MsgBean bean) {
				if (bean.getCode() == 1) {
					ToastUtil.show("删除成功");
					// The row is not removed locally; the whole list is fetched again, so the
					// screen shows what the server now holds.
					getHttp();
				} else {
					ToastUtil.show("删除失败");
				}
			}

			@Override
			public void error(Throwable throwable) {

			}
		}, true);
	}

}
