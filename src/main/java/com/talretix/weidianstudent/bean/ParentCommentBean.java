/*
 * Pairs a list of MyCommentBean with a list of Word. Both lists are stored and returned by
 * reference and are null until set.
 */
package com.talretix.weidianstudent.bean;

import java.util.List;

public class ParentCommentBean {
    private List<MyCommentBean> commentList;
    private List<Word> wordList;

    public List<MyCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<MyCommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<Word> getWordList() {
        return wordList;
    }

    public void setWordList(List<Word> wordList) {
        this.wordList = wordList;
    }
}
