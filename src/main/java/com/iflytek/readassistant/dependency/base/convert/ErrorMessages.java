/*
 * Maps server and client error codes to the Chinese text shown in a popup, and tells the cancel
 * code apart. Codes in two numeric ranges with no text of their own get a shared playback-error
 * text. The table is filled once in the static block and only read afterwards.
 */
package com.iflytek.readassistant.dependency.base.convert;

import java.util.HashMap;

import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * <br>服务端返回码及对应弹窗文本
 * <br>返回码<code>999998</code>表示取消操作，不需要弹窗提示
 * <br>返回码介于<code>10100</code>到<code>11099</code>或<code>20001</code>到<code>22005</code>之间且无对应文本时，提示“该内容播报出错”
 *
 */
public final class ErrorMessages {
    // key 错误码 ,values 当返回错误码时，提示值
    private static HashMap<String,String> errorMessages;
    static {
        errorMessages = new HashMap<String, String>();

        //  网络处理
        errorMessages.put("400-500", "网络异常，请检查您的网络设置");

        errorMessages.put("801701", "网络异常，请检查您的网络设置");
        errorMessages.put("801702", "网络异常，请检查您的网络设置");
        errorMessages.put("801703", "网络异常，请检查您的网络设置");
        errorMessages.put("801705", "网络异常，请检查您的网络设置");
        errorMessages.put("801706", "网络异常，请检查您的网络设置");

        // An empty value means no popup text. getErrorMessage then returns "" unless the code lies
        // in one of its two ranges.
        errorMessages.put("100001","");
        errorMessages.put("100002","");

        errorMessages.put("200001","");
        errorMessages.put("200002", "获取数据失败，请稍后重试");
        errorMessages.put("200003","");
        errorMessages.put("200004","");
        errorMessages.put("200005","");

        errorMessages.put("300001","");
        errorMessages.put("999999", "网络异常，请检查您的网络设置");
        errorMessages.put("10100——11099", "");
        errorMessages.put("10117", "不支持此类内容播报");// 弹窗，“不支持此类内容播报”
        errorMessages.put("20001——22005", "");

        errorMessages.put("800001", "网络未连接");
        errorMessages.put("800002", "");

        errorMessages.put("900001", "该内容播报出错");
        errorMessages.put("900002", "播报功能出错，请稍后再试");
        errorMessages.put("900003", "不支持此类内容播报");
        errorMessages.put("900004", "播报功能出错，请稍后再试");
        errorMessages.put("900005", "播报结束");
        errorMessages.put("900006", "播报功能出错，请稍后再试");

        errorMessages.put("300001","");
        errorMessages.put("300002","");
        errorMessages.put("300003","");
        errorMessages.put("300004", "获取数据失败，请稍后重试");
        errorMessages.put("300005","");

    }

    /**
     * 根据错误码，获取文本信息，用于弹窗提示
     */
    public static String getErrorMessage(String errorCode) {

        if (StringUtils.isEmpty(errorCode)) {
            return "";
        }
        // A missing key and an empty value both fall through to the range check below.
        String errorMessage = errorMessages.get(errorCode);

        if (StringUtils.isEmpty(errorMessage)) {
            // The code is parsed with -1 as the default, which lies outside both ranges. "10200"
            // has no entry and gives 该内容播报出错, "10117" keeps its own text, "100001" gives "", and
            // an unlisted code outside the ranges such as "123" returns null.
            int code = ParseUtils.parseIntOrDefault(errorCode, -1);
            // 10100 到 11099
            if( 10100 <= code && code <= 11099) {
                errorMessage = "该内容播报出错";
            }

            // 20001-22005
            if(20001 <= code && code <= 22005) {
                errorMessage = "该内容播报出错";
            }
        }

        return errorMessage;
    }

    /**
     * Returns false only for the exact string 999998; null and every other status give true.
     */
    public static boolean isNotCancelled(String status) {

        return  "999998".equals(status) ? false : true;
    }

}
