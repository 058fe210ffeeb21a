/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string for null or empty input.
 */
package com.telnelio.bnjy.zhifen.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密
 */

public class Md5Utils {

    public static String md5(String source){
        if(TextUtils.isEmpty(source)){
            return "";
        }
        //1,指定加密算法类型
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            //2，将需要加密的字符串转换成byte数组，然后进行哈希
            byte[] bs = digest.digest(source.getBytes());
            //3,循环遍历bs，然后让其生成32位字符串，固定写法
            String result="";
            for (byte b : bs) {
                //将整数转成十六进制
                String hexString = Integer.toHexString(b & 0xff);
                if(hexString.length()==1){
                    result += "0"+hexString;
                }else{
                    result += hexString;
                }
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
