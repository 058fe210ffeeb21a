package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport;

/**
 *  注释 ： 报告 占位
*/
public class ReportPlaceholder {



}
