/*
 * Same idea as SelectKidEntity but flatter: the list sits at top level and entries use studentId.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SelectKid_2Entity {

    public List<MListBean> list;

    public String code;
    public String message;

    public static class MListBean {

        public String studentName;
        public String studentId;
        public boolean isSelect;
    }
}
