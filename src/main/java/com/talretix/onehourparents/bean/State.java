/*
 * Holds a single mutable checked flag, which is false unless set to true.
 */
package com.talretix.onehourparents.bean;

/**
 * 状态类
 */
public class State {

    public boolean isChecked;

    public State() {

    }

    public State(boolean isChecked) {
        this.isChecked = isChecked;
    }


}
