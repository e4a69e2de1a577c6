/*
 * Holds the user's own comment (its id, overall score, text and image) in a Serializable object,
 * so the edit screen can receive it as one Intent extra; each field stays null or 0 until its
 * setter runs.
 */
package com.talretix.weidianstudent.bean;

import java.io.Serializable;

/** The user's own comment, handed to the edit screen as an Intent extra. */
public class WriteCommentBean implements Serializable {
    private String id;
    private float scoreAll;
    private String content;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(float scoreAll) {
        this.scoreAll = scoreAll;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
