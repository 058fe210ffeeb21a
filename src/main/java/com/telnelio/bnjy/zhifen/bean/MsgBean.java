/*
 * Holds one untyped data value on top of whatever BaseBean supplies, so readers must cast it to
 * the type they expect.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class MsgBean extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
