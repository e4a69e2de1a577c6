/*
 * Holds a result wrapping a data object whose mList entries carry studentName, studentWdId and an
 * isSelect flag that starts false.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 发布需求时选择的学生
 */
public class SelectKidEntity {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<MListBean> mList;

        public static class MListBean {
            public String studentName;
            public String studentWdId;
            public boolean isSelect;
        }
    }
}
