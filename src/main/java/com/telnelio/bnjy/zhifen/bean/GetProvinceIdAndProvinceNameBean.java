/*
 * Declares nothing of its own and relies entirely on BaseBean's members.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetProvinceIdAndProvinceNameBean extends BaseBean {

}
