/*
 * Wraps a single DataBean whose only field is an int article count.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetUnreadCountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a primitive int, so it reads 0 when never set. getData itself returns null until
         * it is set.
         */
        private int articleCount;

        public int getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
        }
    }
}
