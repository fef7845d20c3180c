/*
 * Holds a remaining count and, for five certification kinds, an approval status and a hide
 * setting, following the nested JSON shape shown in the sample comment.
 */
package com.fennonia.commot.bean;

public class HideAndNumberBean {

    /**
     * remainingTimes : 1
     * authentication : {"isApprove":2,"hideType":0}
     * estate : {"isApprove":0,"hideType":1}
     * enterprise : {"isApprove":1,"hideType":1}
     * car : {"isApprove":4,"hideType":0}
     * education : {"isApprove":0,"hideType":1}
     */

    public int remainingTimes;
    /**
     * Each nested object stays null until assigned, so readers must check it before reading
     * isApprove or hideType.
     */
    public AuthenticationBean authentication;
    public EstateBean estate;
    public EnterpriseBean enterprise;
    public CarBean car;
    public EducationBean education;

    /**
     * The five nested classes have the same two int fields but are separate types, so one cannot
     * be passed where another is expected.
     */
    public static class AuthenticationBean {
        /**
         * isApprove : 2
         * hideType : 0
         */

        public int isApprove;
        public int hideType;
    }

    public static class EstateBean {
        /**
         * isApprove : 0
         * hideType : 1
         */

        public int isApprove;
        public int hideType;
    }

    public static class EnterpriseBean {
        /**
         * isApprove : 1
         * hideType : 1
         */

        public int isApprove;
        public int hideType;
    }

    public static class CarBean {
        /**
         * isApprove : 4
         * hideType : 0
         */

        public int isApprove;
        public int hideType;
    }

    public static class EducationBean {
        /**
         * isApprove : 0
         * hideType : 1
         */

        public int isApprove;
        public int hideType;
    }
}
