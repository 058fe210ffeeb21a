/*
 * Lookup helpers that turn numeric order codes into Chinese display labels for payment state,
 * payment method and product type, plus a few fixed values. The three mapping methods are
 * independent switches with no shared state.
 */
package com.telnelio.bnjy.zhifen.util;

public class ContentUtil {

    public static class PayOver_To {
        // 看使用页面支付成功 页面是跳转到课程还是视频还是vip
        static public String ORDER="order";
        static public String VIDEO="video";
        static public String VIP="vip";


    }

    /**
     * Codes 1 through 8 map to labels; any other code, including 0 or a negative, yields an empty
     * string rather than an error, so the result can always be displayed directly.
     */
    static public String getCodeToPayStates(int state_code) {
        String pay_states = "";

        switch (state_code) {
            case 1:
                pay_states = "未支付";
                break;
            case 2:
                pay_states = "已支付";
                break;
            case 3:
                pay_states = "已超时";
                break;
            case 4:
                pay_states = "已删除";
                break;
            case 5:
                pay_states = "退款中";
                break;
            case 6:
                pay_states = "已退款";
                break;
            case 7:
                pay_states = "已完成";
                break;
            case 8:
                pay_states = "已取消";
                break;
        }
        return pay_states;


    }

    /**
     * Same pattern for payment methods: 1 to 7 are known, anything else gives "".
     */
    static public String getCodeToPayType(int state_type) {
        String pay_type = "";

        switch (state_type) {
            case 1:
                pay_type = "微信";
                break;
            case 2:
                pay_type = "支付宝";
                break;
            case 3:
                pay_type = "积分支付";
                break;
            case 4:
                pay_type = "苹果支付";
                break;
            case 5:
                pay_type = "兑换";
                break;
            case 6:
                pay_type = "赠送";
                break;
            case 7:
                pay_type = "易宝支付";
                break;
        }
        return pay_type;


    }

    /**
     * Product types 1 to 7 are known; an unknown code again gives "".
     */
    static public String getCodeToShopType(int state_type) {
        String shop_type = "";

        switch (state_type) {
            case 1:
                shop_type = "课程";
                break;
            case 2:
                shop_type = "充值积分";
                break;
            case 3:
                shop_type = "图书";
                break;
            case 4:
                shop_type = "文库";
                break;
            case 5:
                shop_type = "会员";
                break;
            case 6:
                shop_type = "面授";
                break;
            case 7:
                shop_type = "套餐";
                break;
        }
        return shop_type;


    }

    /**
     * Returns the same fixed number on every call and reads no stored state.
     */
    static public int getPartnerId() {
        return 37429537;
    }

    static public String test_phone1="13800000001";
    static public String test_phone2="13800000002";

    /**
     * Returns the stored mobile number from SharePreferenceUtil, not either of the test_phone
     * constants above.
     */
    static public String getTestPhone() {

        return SharePreferenceUtil.getMobile();
    }
}
