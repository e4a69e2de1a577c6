/*
 * Wraps a code, a message, a totalCount string and a list of DiTuTeacherBean.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DiTuTeachersBean {

    public String code;
    public String totalCount;
    public String message;
    public List<DiTuTeacherBean> list;
}
