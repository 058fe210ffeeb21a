package com.telnelio.bnjy.zhifen.module.home.cp.zhsz;

import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPQuestionBean;

/**
 * A question page of this assessment has the same shape as a ZZZS question page.
 */
public class ZHSZCPQuestionBean extends ZZZSCPQuestionBean {
}
