/*
 * Data holder with three string fields, id, pariseUserName and pariseUpdateTime, each reachable
 * only through its own getter and setter, with no checking or conversion.
 */
package com.talretix.weidianstudent.bean;

public class CommentPraiseVo {

   private String id;
   private String pariseUserName;
   /**
    * Kept as a raw string; nothing here parses or formats it.
    */
   private String pariseUpdateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPariseUserName() {
        return pariseUserName;
    }

    public void setPariseUserName(String pariseUserName) {
        this.pariseUserName = pariseUserName;
    }

    public String getPariseUpdateTime() {
        return pariseUpdateTime;
    }

    public void setPariseUpdateTime(String pariseUpdateTime) {
        this.pariseUpdateTime = pariseUpdateTime;
    }
}
