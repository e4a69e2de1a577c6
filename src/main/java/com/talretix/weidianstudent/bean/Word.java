package com.talretix.weidianstudent.bean;

/** A comment keyword and how many comments carry it. */
public class Word {
    private String word;
    private int num;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
