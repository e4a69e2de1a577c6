/*
 * Five String fields with plain getters and setters; each stays null until set.
 */
package com.talretix.weidianstudent.bean;

/** One reply under a comment. */
public class CommentReplyVo {
    private String id;
    private String replyUserId;
    private String replyName;
    private String toUserName;
    /**
     * Kept exactly as given, so any trimming or escaping for display is left to the caller.
     */
    private String replyContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
