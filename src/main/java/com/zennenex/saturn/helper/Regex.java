/*
 * Accepts a mobile number only when it is exactly ten digits that start with 6, 7, 8 or 9.
 */
package com.zennenex.saturn.helper;

public class Regex {

    public static boolean isMobileValid(String mobile) {
        return mobile.matches("^[6-9]{1,1}[0-9]{9,9}$");
    }
}
