/*
 * Callback that hands a built list of menu rows back to the caller.
 */
package com.telnelio.bnjy.zhifen.module.my;

import com.telnelio.bnjy.zhifen.bean.MineInfoBean;

import java.util.List;

public interface MineInfoBeanCallBack {
    public void getList(List<MineInfoBean> infoBeans);
}
