package com.telnelio.bnjy.zhifen.bean.newreport;

import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;

/**
 * A Zhejiang plan row has the same fields as a scheme detail row.
 */
public class ZJPlanInfoBean {

    public static class DataBean extends GetSchemeDetailsBean.DataBean {
    }
}
