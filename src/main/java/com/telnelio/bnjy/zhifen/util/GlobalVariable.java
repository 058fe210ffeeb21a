/*
 * Holds the app's shared constants in nested classes: IM contact ids and names, product type
 * codes, app credential strings, progress codes for students and for the Gang-Ao-Tai service,
 * service type names, broadcast receiver names and push channel names. None of the classes has
 * behavior. The int and String fields are compile-time constants, so Java copies their values into
 * calling classes, and a change only takes effect in callers that are recompiled.
 */
package com.telnelio.bnjy.zhifen.util;

/**
 * 全局常量
 */


public class GlobalVariable {
    /**
     * Fixed IM account ids, each paired with the name shown for it: one for the human support
     * agent and one for the Q&A robot.
     */
    public static final class IM_PERSON {
        //人工客服
        public static final String PEOPLE_ID = "kefu1";
        public static final String PEOPLE_NAME = "人工客服";

        //问答机器人
        public static final String ROBOT_ID = "robot1";
        public static final String ROBOT_NAME = "问答";
    }

    /**
     * Product type codes. HRP is 0 here but 3 in StudentState, so always qualify which class is
     * meant.
     */
    public static final class CP_TYPE {
        /**
         * 产品类型 1:学业
         */
        public static final int XUE_YE = 1;
        /**
         * 产品类型 2:职业
         */
        public static final int ZHI_YE = 2;
        /**
         * 产品类型 3:自主学业测评
         */
        public static final int ZI_ZHU = 3;
        /**
         * 产品类型 4:港澳台产品
         */
        public static final int GANG_AO_TAI = 4;
        /**
         * 产品类型 5:综合素质产品
         */
        public static final int ZONG_HE_SU_ZI = 5;
        /**
         * 老详细学习规划
         */
        public static final int HRP = 0;
    }

    public static final class PrivateInfo {
        public static final String secretId = "YOUR_SECRET_ID";
        public static final String secretKey = "YOUR_SECRET_KEY";
        public static final String hcmAppId = "";
        public static final String appId = "YOUR_APP_ID";
        public static final String soeAppId = "";
        public static final String token = "";
    }

    /**
     * 描述:学生状态码
     */
    public static class StudentState {
        /**
         * 选科指导
         */
        public static final int JOP_PLAN_STATE = 0;
        /**
         * 学业规划
         */
        public static final int XUE_YE_GUI_HUA = 1;
        /**
         * 初步预选结果
         */
        public static final int PRIMARY_ELECTION_STATE = 1;
        /**
         * 模拟推荐方案:
         */
        public static final int SIMULATION_STATE = 2;
        /**
         * 初步方案
         */
        public static final int CHU_BU_FANG_AN = 2;
        /**
         * 估分结果
         */
        public static final int ESTIMATION_STATE = 3;
        /**
         * 估分结果
         */
        public static final int ZHI_FEN_STATE = 4;
        /**
         * Every code from 0 to 6 has two names in StudentState, for example XUE_YE_GUI_HUA and
         * PRIMARY_ELECTION_STATE are both 1. Two such names can't both be case labels in one
         * switch, since equal constants make a duplicate label.
         */
        public static final int NEW_GU_FEN = 4;
        /**
         * 最终志愿
         */
        public static final int FINAL_PROJECT_STATE = 5;
        /**
         * 最终志愿
         */
        public static final int NEW_ZHI_FEN = 5;
        /**
         * 全部完成(普通用户)
         */
        public static final int ALL_FINISH = 6;
        /**
         * 全部完成(新用户)
         */
        public static final int NEW_ALL_FINISH = 6;
        /**
         * 职业规划状态码
         */
        public static final int ZHI_YE_GUI_HUA = 0;
        /**
         * HRP shares the value 3 with ESTIMATION_STATE, so a stored 3 can't tell the two apart.
         */
        public static final int HRP = 3;

    }

    /**
     * 港澳台服务状态码
     */
    public static class GangAoTaiStudentState {
        //第一步状态码
        public static final int FIRST_STEP = 0;
        //第二步骤
        public static final int SECOND_STEP = 1;
        //点菜单
        public static final int THIRD_STEP = 2;
        //提交志愿
        public static final int FOUR_STEP = 3;
        //家长决定
        public static final int FIVE_STEP = 4;
        //老师决策
        public static final int SIX_STEP = 5;
        //完成
        public static final int FINISH = 6;
    }

    /**
     * The values equal the field names. GANG_AO_TAI here is a different string from
     * ReceiverName.GANG_AO_TAI, so the two can't be swapped.
     */
    public static class ServiceType {
        public static final String GAO_BAO = "GAO_BAO";
        public static final String GANG_AO_TAI = "GANG_AO_TAI";
    }

    /**
     * description:定义广播接收者名称
     */
    public static class ReceiverName {
        /**
         * A broadcast only reaches a receiver registered for exactly the same name string.
         */
        public static final String UN_READ = "unRead";
        public static final String GANG_AO_TAI = "messageGangAoTai";
        public static final String GAO_BAO = "messageReport";

    }

    public static class PushType {
        public static final String IM_PUSH = "IM_PUSH";
        public static final String JG_PUSH = "JG_PUSH";
    }
}
