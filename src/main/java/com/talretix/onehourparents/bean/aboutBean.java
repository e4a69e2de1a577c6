/*
 * Holds a String code and message plus a list of inner GuanYu entries, each with two String
 * fields.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class aboutBean {

    public String code;
    public String message;

    public List<GuanYu> list;

    public class GuanYu {
        public String neiRong;
        public String biaoTi;
    }


}
