/*
 * A mutable holder for a name, two ints and a checked flag, exposed both as public fields and
 * through accessors.
 */
package com.talretix.onehourparents.bean;

public class PopJxPopQuYuchildBean {
    public String name;
    public int juLi;
    public int areaId;
    public boolean isChecked = false;

    /**
     * This constructor leaves areaId at 0, and its isChecked argument replaces the field's false
     * initializer.
     */
    public PopJxPopQuYuchildBean(String name, int juLi, boolean isChecked) {
        this.name = name;
        this.juLi = juLi;
        this.isChecked = isChecked;
    }

    /**
     * This constructor leaves juLi at 0. For example, ("x", true, 5) gives areaId 5, juLi 0 and
     * isChecked true.
     */
    public PopJxPopQuYuchildBean(String name, boolean isChecked,int areaId) {
        this.name = name;
        this.isChecked = isChecked;
        this.areaId=areaId;
    }


    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJuLi() {
        return juLi;
    }

    public void setJuLi(int juLi) {
        this.juLi = juLi;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
