/*
 * Maps an IM error code to a Chinese message for display, using a single switch with one case per
 * known code. Codes that no case matches fall to a generic message with the number appended, so
 * the result is never null. Codes 206, 207, 216, 217 and 305 here are the same ones ChatActivity
 * treats as a forced logout, though that class does not call this method.
 */
package com.telnelio.bnjy.zhifen.module.im;

public class IMErrorUtils {


    /**
     * 错误码
     */

    public static String getErrorMsg(int error){

        // Every case assigns msg and breaks, and default covers the rest, so msg is always set
        // before the return.
        String msg;
        switch (error){
            case 100:
                msg = "appkey不正确";
                break;
            case 101:
                msg = "用户id不正确";
                break;
            case 102:
                msg = "密码不正确";
                break;
            case 103:
                msg = "url不正确";
                break;


            case 104:

                msg = "token无效";
                break;

            // Small codes such as 2 and 4 sit between the hundreds-range groups; case order does
            // not affect the result.
            case 2:
                msg = "网络异常";
                break;
            case 204:
                msg = "不存在此用户";
                break;
            case 201:
                msg = "用户登录聊天服务器失败";
                break;
            case 203:
                msg = "用户已经存在";
                break;
            case 300:
                msg = "无法访问到服务器";
                break;
            case 305:
                msg = "IM功能限制";
                break;
            case 4:
                msg = "服务受限";
                break;
            case 216:
                msg = "用户修改密码";
                break;
            case 217:
                msg = "用户被其他设备踢掉";
                break;

            case 303:
                msg = "服务未知错误";
                break;
            case 202:
                msg = "用户id或密码错误";
                break;
            case 301:
                msg = "等待服务器响应超时";
                break;
            case 302:
                msg = "服务器繁忙";
                break;
            // 文件操作相关错误
            case 400:
                msg = "文件不存在";
                break;
            case 401:
                msg = "文件不合法";
                break;
            case 402:
                msg = "文件上传失败";
                break;
            case 403:
                msg = "文件下载失败";
                break;
            // 消息服务错误
            case 500:
                msg = "消息不合法";
                break;
            case 501:
                msg = "消息内容包含非法或敏感词";
                break;
            case 502:
                msg = "消息发送过快，触发限流";
                break;
            case 405:
                msg = "文件太大";
                break;
            case 213:
                msg = "当前帐户已经绑定另外的设备，不允许当前设备自动登录";
                break;
            case 214:
                msg = "当前用户登陆的设备数过多";
                break;
            case 206:
                msg = "账户在另外一台设备登录";
                break;
            case 207:
                msg = "账户被删除";
                break;
            // Example: getErrorMsg(999) returns "连接不到聊天服务器,错误码:999".
            default:
                msg = "连接不到聊天服务器,错误码:" + error;

        }

        return msg;
    }




}
