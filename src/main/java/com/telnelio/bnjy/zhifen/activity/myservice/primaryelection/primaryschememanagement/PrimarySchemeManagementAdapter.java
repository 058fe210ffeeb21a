/*
 * List adapter that draws one row per preliminary scheme and sends that row's button clicks to an
 * OnSchemeManagementListener. setDatas replaces the whole list and redraws. getView sets the
 * author label, send and read state text, and button visibility from schemeType and sendState. It
 * then hides edit, preview and remove unless the stored preference state is 2. Each button gets a
 * listener built by getClickOperation that maps an operation code to one of the listener's
 * methods.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

/**
 * 初步志愿方案管理列表
 */
public class PrimarySchemeManagementAdapter extends BaseAdapter {
	private Context context;
	private OnSchemeManagementListener onSchemeManagementListener;
	/**
	 * Stays null until setDatas is called, and can be set back to null; getCount reports 0 rows in
	 * that case.
	 */
	private List<GetPlanListgfBean.DataBean> datas;

	public PrimarySchemeManagementAdapter(Context context) {
		this.context = context;
	}

	public void setDatas(List<GetPlanListgfBean.DataBean> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself boxed as an Integer, not the scheme bean; getItemId below
		// also returns the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Standard view recycling: a new row is inflated only when there is no convertView, and
		// its ViewHolder is stored as the tag for reuse.
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//初始化数据
		holder.managementDateTv.setText(datas.get(position).getCreateTime());
		holder.managementNameTv.setText(datas.get(position).getSchemeNo());

		//服务老师
		if (datas.get(position).getSchemeType() == 0) {
			// schemeType 0 is labelled as the service teacher; any other value falls to the
			// student branch below.
			holder.managementAuthorTv.setText("服务老师");
			//已接收
			if (datas.get(position).getSendState() == 0) {
				// sendState 0 shows the read state (readState 0 reads "已读", anything else "未读")
				// and hides remove; sendState 1 shows remove and relabels the edit button "修改".
				holder.sendStateTv.setText("已接收/");
				holder.readStateTv.setText(datas.get(position).getReadState() == 0? "已读":"未读");
				holder.managementEditBtn.setText("编辑");
				holder.managementCheckBtn.setVisibility(View.VISIBLE);
				holder.managementEditBtn.setVisibility(View.VISIBLE);
				holder.managementPreviewBtn.setVisibility(View.VISIBLE);
				holder.managementRemoveBtn.setVisibility(View.GONE);

				//暂存
			} else if (datas.get(position).getSendState() == 1) {
				holder.sendStateTv.setText("暂存");
				holder.readStateTv.setText("");
				holder.managementEditBtn.setText("修改");
				holder.managementCheckBtn.setVisibility(View.VISIBLE);
				holder.managementEditBtn.setVisibility(View.VISIBLE);
				holder.managementPreviewBtn.setVisibility(View.VISIBLE);
				holder.managementRemoveBtn.setVisibility(View.VISIBLE);
			}


			//学生
		} else {
			// The student branch uses the same layout rules as the teacher branch; only the author
			// label and the word "已发送/" differ.
			holder.managementAuthorTv.setText("学生");
			//已发送
			if (datas.get(position).getSendState() == 0) {
				holder.sendStateTv.setText("已发送/");
				holder.readStateTv.setText(datas.get(position).getReadState() == 0? "已读":"未读");
				holder.managementEditBtn.setText("编辑");
				holder.managementCheckBtn.setVisibility(View.VISIBLE);
				holder.managementEditBtn.setVisibility(View.VISIBLE);
				holder.managementPreviewBtn.setVisibility(View.VISIBLE);
				holder.managementRemoveBtn.setVisibility(View.GONE);

				//暂存
			} else if (datas.get(position).getSendState() == 1) {
				holder.sendStateTv.setText("暂存");
				holder.readStateTv.setText("");
				holder.managementEditBtn.setText("修改");
				holder.managementCheckBtn.setVisibility(View.VISIBLE);
				holder.managementEditBtn.setVisibility(View.VISIBLE);
				holder.managementPreviewBtn.setVisibility(View.VISIBLE);
				holder.managementRemoveBtn.setVisibility(View.VISIBLE);
			}
		}


		//查看
		holder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
		//编辑
		holder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
		//预览
		holder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
		//删除
		holder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));

		// Preview is made visible for every row here, whatever the branches above set, before the
		// preference check below.
		holder.managementPreviewBtn.setVisibility(View.VISIBLE);

		// Any stored state other than 2 leaves only the check button. Example: a row with
		// sendState 1 first gets remove set to VISIBLE, then this block hides remove along with
		// edit and preview.
		if (2 != SharePreferenceUtil.getState()){
			holder.managementEditBtn.setVisibility(View.GONE);
			holder.managementPreviewBtn.setVisibility(View.GONE);
			holder.managementRemoveBtn.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views so findViewById runs once per inflated row, not on every redraw.
	 */
	private class ViewHolder {
		View itemView;
		//方案创建日期
		TextView managementDateTv;
		//创建人
		TextView managementAuthorTv;
		//方案名称
		TextView managementNameTv;
		//发送状态
		TextView sendStateTv;
		//已读未读状态
		TextView readStateTv;
		//查看按钮
		Button managementCheckBtn;
		//编辑按钮
		Button managementEditBtn;
		//预览按钮
		Button managementPreviewBtn;
		//删除按钮
		Button managementRemoveBtn;

		ViewHolder(View itemView) {
			this.itemView = itemView;
			managementDateTv = itemView.findViewById(R.id.management_date_tv);
			managementNameTv = itemView.findViewById(R.id.management_name_tv);
			managementAuthorTv = itemView.findViewById(R.id.management_author_tv);
			sendStateTv = itemView.findViewById(R.id.sendState_tv);
			readStateTv = itemView.findViewById(R.id.readState_tv);
			managementCheckBtn = itemView.findViewById(R.id.management_check_btn);
			managementEditBtn = itemView.findViewById(R.id.management_edit_btn);
			managementPreviewBtn = itemView.findViewById(R.id.management_preview_btn);
			managementRemoveBtn = itemView.findViewById(R.id.management_remove_btn);
		}
	}

	/**
	 * getView rebuilds these listeners on every call, so a recycled button always acts on the row
	 * it now shows. Codes 0 to 3 map to check, edit, preview and remove. The listener field is
	 * read at click time, so it must be set before any click or the call throws
	 * NullPointerException.
	 */
	private View.OnClickListener getClickOperation(final int operation, final int position, final GetPlanListgfBean.DataBean dataBean) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (operation) {
					case 0://查看
						onSchemeManagementListener.onItemCheck(position, dataBean);
						break;
					case 1://编辑
						onSchemeManagementListener.onItemEdit(position,  dataBean);
						break;
					case 2://预览
						onSchemeManagementListener.onItemPreview(position, dataBean);
						break;
					case 3://删除
						onSchemeManagementListener.onItemRemove(position, dataBean);
						break;
				}
			}
		};
	}

	public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
		this.onSchemeManagementListener = onSchemeManagementListener;
		notifyDataSetChanged();
	}

	/**
	 * Implemented by the management activity; getClickOperation calls only the check, edit,
	 * preview and remove methods.
	 */
	public interface OnSchemeManagementListener {
		void OnItemClick(int position, GetPlanListgfBean.DataBean scheme);
		void onItemCheck(int position, GetPlanListgfBean.DataBean scheme);
		void onItemEdit(int position,  GetPlanListgfBean.DataBean scheme);
		void onItemPreview(int position, GetPlanListgfBean.DataBean scheme);
		void onItemRemove(int position, GetPlanListgfBean.DataBean scheme);
	}
}
