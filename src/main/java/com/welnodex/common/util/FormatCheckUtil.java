/*
 * Validates mobile numbers by matching one regex against the whole string; a null argument throws
 * NullPointerException.
 */
package com.welnodex.common.util;

/**
 * 格式校验
 */
public class FormatCheckUtil {

    /**
     * 是否为大陆手机号：11 位，以 13~19 开头
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
