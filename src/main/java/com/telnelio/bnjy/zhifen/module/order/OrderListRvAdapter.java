/*
 * Binds a list of orders to RecyclerView rows, each showing the cover, order number, state label,
 * title, creation time and price. setListBeans swaps in a new list and redraws every row.
 * onBindViewHolder resets the parts a recycled row could carry over: the prompt line, and the
 * review button's text, visibility and listener. Row taps and review taps go to the
 * OnItemOrderListener.
 */
package com.telnelio.bnjy.zhifen.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppOrderBean;
import com.telnelio.bnjy.zhifen.util.DateUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListRvAdapter extends RecyclerView.Adapter<OrderListRvAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the Glide context for the cover images.
     */
    Context context;
    /**
     * Held by reference, not copied, and stays null until setListBeans is called.
     */
    List<AppOrderBean.DataBean.ListBean> listBeans;
    //1:未支付 2:已支付 3:已超时 4:已删除5:退款中6:已退款 7:已完成 8:已取消
    private static final int ORDER_non_payment = 1;
    private static final int ORDER_paid = 2;
    private static final int ORDER_timeout = 3;
    private static final int ORDER_del = 4;
    private static final int ORDER_refund = 5;
    private static final int ORDER_refunded = 6;
    private static final int ORDER_finish = 7;
    private static final int ORDER_cancel = 8;

    public OrderListRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any change replaces the whole list and rebinds every row; no per-item change notices are
     * sent.
     */
    public void setListBeans(List<AppOrderBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position and the bean are captured by the click listeners below, so each click
        // reports the row as it was bound.
        AppOrderBean.DataBean.ListBean listBean = listBeans.get(position);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0))
                .error(R.color.colorBgGray);
        Glide.with(context).load(listBean.getCourse_cover()).apply(options).into(holder.orderShowImg);

        holder.orderCodeTv.setText("订单编号: " + listBean.getOrder_number());
        holder.orderStateTv.setText(getPayState(listBean.getPay_states()));
        holder.orderTitleTv.setText(listBean.getShop_name());
        holder.orderTimeTv.setText(DateUtil.timestampToString(Integer.valueOf(listBean.getCreated_at())));
        String moneyInFloat = StringUtil.getMoneyInFloat(listBean.getOrder_price());
        holder.orderMoneyTv.setText(moneyInFloat);

        // The prompt line is shown only for unpaid orders with non-empty prompt text. Otherwise it
        // is set to GONE, so a recycled row never keeps another order's prompt.
        if (listBean.getPay_states() == ORDER_non_payment && listBean.getPrompt() != null && !listBean.getPrompt().equals("")) {
            holder.orderMsgTv.setVisibility(View.VISIBLE);
            holder.orderMsgTv.setText(listBean.getPrompt());
        } else {
            holder.orderMsgTv.setVisibility(View.GONE);
        }

        // Only completed orders (7) show the review button; states 1 to 6 and 8 hide it.
        switch (listBean.getPay_states()) {
            case ORDER_non_payment:   //未支付
            case ORDER_paid:  //已支付
            case ORDER_timeout:   //已超时
            case ORDER_del: //已删除
            case ORDER_refund: //退款中
            case ORDER_refunded:  //已退款
            case ORDER_cancel:    //已取消
                holder.orderPinglunBtnTv.setVisibility(View.GONE);
                break;
            case ORDER_finish: //已完成
                holder.orderPinglunBtnTv.setVisibility(View.VISIBLE);
                // is_evaluate 1 marks an order already reviewed; its button keeps the text but
                // loses its click action.
                if (listBean.getIs_evaluate() == 1) {
                    holder.orderPinglunBtnTv.setText("已经评价");
                    // recycled holders may still carry the listener of another item
                    holder.orderPinglunBtnTv.setOnClickListener(null);
                } else {
                    holder.orderPinglunBtnTv.setText("去评价");
                    holder.orderPinglunBtnTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemOrderListener.OnItemEvaluation(position, listBean);
                        }
                    });
                }
                break;

        }

        // This callback is skipped while no listener is set, because it checks for null.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOrderListener != null) {
                    onItemOrderListener.OnItemClick(position, listBean);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A missing list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Calling notifyDataSetChanged rebinds the rows that are already shown.
     */
    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
        notifyDataSetChanged();
    }

    OnItemOrderListener onItemOrderListener;

    /**
     * OnItemClick fires for a tap anywhere on the row's click area. OnItemEvaluation fires only
     * from the "去评价" button of a completed, unreviewed order.
     */
    public interface OnItemOrderListener {
        void OnItemClick(int position, AppOrderBean.DataBean.ListBean listBean);

        void OnItemEvaluation(int position, AppOrderBean.DataBean.ListBean listBean);
    }

    /**
     * Turns a pay_states code into its Chinese label using the same 1 to 8 codes as the constants
     * above. Any other code, such as 0 or 9, gives an empty label.
     */
    private String getPayState(int pay_states) {
        String state;
        switch (pay_states) {
            case ORDER_non_payment:   //未支付
                state = "未支付";
                break;
            case ORDER_paid:  //已支付
                state = "已支付";
                break;
            case ORDER_timeout:   //已超时
                state = "已超时";
                break;
            case ORDER_del: //已删除
                state = "已删除";
                break;
            case ORDER_refund: //退款中
                state = "退款中";
                break;
            case ORDER_refunded:  //已退款
                state = "已退款";
                break;
            case ORDER_finish: //已完成
                state = "已完成";
                break;
            case ORDER_cancel:    //已取消
                state = "已取消";
                break;
            default:
                state = "";
                break;
        }
        return state;
    }


    /**
     * Finds the row's views once when the row is inflated, so onBindViewHolder can fill them
     * without searching again. It has no field for the order_pinglun view beyond the button text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderTimeTv, orderPinglunBtnTv, orderCodeTv, orderTitleTv, orderStateTv, orderMoneyTv, orderMsgTv;
        private ImageView orderShowImg;
        private LinearLayout clickLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderTimeTv = itemView.findViewById(R.id.order_time_tv);
            orderPinglunBtnTv = itemView.findViewById(R.id.order_pinglun_btn_tv);
            orderCodeTv = itemView.findViewById(R.id.order_code_tv);
            orderMsgTv = itemView.findViewById(R.id.order_msg_tv);
            orderShowImg = itemView.findViewById(R.id.order_show_img);
            orderTitleTv = itemView.findViewById(R.id.order_title_tv);
            orderMoneyTv = itemView.findViewById(R.id.order_money_tv);
            orderStateTv = itemView.findViewById(R.id.order_state_tv);
            clickLayout = itemView.findViewById(R.id.click_layout);
        }
    }
}
