/*
 * Carries one int position, set by the constructor but still publicly writable.
 */
package com.talretix.onehourparents.bean;

public class DelSuccessEvent {


    public int delPositiojn;

    public DelSuccessEvent(int delPositiojn) {
        this.delPositiojn = delPositiojn;
    }
}
