/*
 * Pairs an id with a textValue String; both stay null until set and nothing validates them.
 */
package com.talretix.weidianstudent.bean;

public class SearchSubjectBean {
    private String id;
    private String textValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
