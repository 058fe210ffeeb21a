/*
 * Binds article items to list rows, showing a picture, title, send time and a read or unread
 * label. Tapping a row opens ArticleDetailActivity with the item's title and abstract content. For
 * an unread item the tap first posts a state update through changState, and the detail screen
 * opens only after the server answers with code 1. The adapter never changes an item's state
 * locally, so the label changes only when the hosting screen reloads the list.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ArticleListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private Context context;
    private List<ArticleListBean.DataBean> dataList;

    public ArticleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws; passing null empties the list, because getCount
     * treats null as zero rows.
     */
    public void setDataList(List<ArticleListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated without a parent, so the row uses its layout's own root attributes rather
            // than the ListView's layout params.
            view = LayoutInflater.from(context).inflate(R.layout.item_article, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ArticleListBean.DataBean model = dataList.get(i);
        if (!TextUtils.isEmpty(model.getPicture())) {
            Glide.with(context).load(model.getPicture()).into(holder.image);
        } else {
            // Loading null into the view clears any picture left over from the item this recycled
            // row showed before.
            Glide.with(context).load((String) null).into(holder.image);
        }
        holder.title.setText(model.getInformationTitle());
        holder.date.setText(model.getSendTime());
        // State "0" is shown as unread (未读); every other value is shown as read (已读).
        if (model.getState().equals("0")) {
            holder.status.setText("未读");
        } else {
            holder.status.setText("已读");
        }
        // The listener is set again on every bind so that it captures this position's model rather
        // than the one the recycled row held earlier.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unread items go through the server first, while read items open the detail
                // screen right away.
                if (model.getState().equals("0")) {
                    changState(model);
                } else {
                    // The abstract content travels under the key "url", and ArticleDetailActivity
                    // shows it as plain text.
                    context.startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("title", model.getInformationTitle())
                            .putExtra("url", model.getAbstractContent()));
                }
            }
        });
        return view;
    }

    /**
     * Marks the article as read on the server by its uuid and opens the detail screen only when
     * the reply has code 1; other codes and errors do nothing and give the user no feedback.
     */
    private void changState(ArticleListBean.DataBean model) {
        HttpUtils.postHttp(ReaderApi.getInstance().updateArticleState(model.getUuid()), context, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                if (bean.getCode() == 1) {
                    context.startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("title", model.getInformationTitle())
                            .putExtra("url", model.getAbstractContent()));


                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false);
    }

    /**
     * Holds the row root, which takes the click listener, and the four child views, found once per
     * inflated row.
     */
    private class ViewHolder {
        private View view;
        private TextView title;
        private TextView status;
        private TextView date;
        private ImageView image;

        public ViewHolder(View view) {
            this.view = view;
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
        }
    }
}
