/*
 * Holds a sign-in response in public fields with no accessors: message and code strings plus a
 * list of ListBean records whose point values are doubles.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SignInBean {
    public String message;
    public String code;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * msgSignInTime : 2016-08-18
         * signInTime : 1
         * integral : 0
         * msgIntegral : 0
         * parentIntegral : 0
         */

        public String msgSignInTime;
        public int signInTime;
        public double integral;
        public double msgIntegral;
        public double parentIntegral;


    }
}
