/*
 * Holds one comment record, with its text, times, score, images and target fields, two lists of
 * praise and reply entries, and a further group of fields from attentionNms through
 * registrationNms, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in step: they handle the same 21 scalar fields in the same
 * order, and CREATOR calls that constructor to rebuild an object. The two lists are not written,
 * so a copy rebuilt from a parcel has pariseUser and replyComemnt null.
 */
package com.talretix.weidianstudent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyCommentBean implements Parcelable {

    private String id;
    private String content;
    private String createTime;
    private String updateTime;
    /**
     * allscore is a double and travels through the parcel with writeDouble and readDouble, so its
     * fractional part survives the round trip.
     */
    private double allscore;
    private String objectName;
    /**
     * Not written to the parcel; after createFromParcel this list is null, and callers must check
     * before iterating.
     */
    private List<CommentPraiseVo> pariseUser;
    /**
     * Like pariseUser, left out of the parcel and so null on any object rebuilt by CREATOR.
     */
    private List<CommentReplyVo> replyComemnt;
    /**
     * deleteFlag and isMain are ints, not booleans, and are parcelled with writeInt and readInt as
     * raw values.
     */
    private int deleteFlag;
    private String image;
    private String commentObjName;
    private String commentObjImage;
    private String objectType;
    private int isMain;
    private String avatar;//用户头像

    private int attentionNms;
    private String juli;
    /**
     * latPointer and lngPointer are doubles written one after the other; swapping their order on
     * one side only would silently exchange the two values.
     */
    private double latPointer;
    private double lngPointer;
    private String orgId;
    private String parentAvatar;
    private String parentName;
    private int registrationNms;

    public int getAttentionNms() {
        return attentionNms;
    }

    public void setAttentionNms(int attentionNms) {
        this.attentionNms = attentionNms;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public double getLatPointer() {
        return latPointer;
    }

    public void setLatPointer(double latPointer) {
        this.latPointer = latPointer;
    }

    public double getLngPointer() {
        return lngPointer;
    }

    public void setLngPointer(double lngPointer) {
        this.lngPointer = lngPointer;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getParentAvatar() {
        return parentAvatar;
    }

    public void setParentAvatar(String parentAvatar) {
        this.parentAvatar = parentAvatar;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getRegistrationNms() {
        return registrationNms;
    }

    public void setRegistrationNms(int registrationNms) {
        this.registrationNms = registrationNms;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getAllscore() {
        return allscore;
    }

    public void setAllscore(double allscore) {
        this.allscore = allscore;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public List<CommentPraiseVo> getPariseUser() {
        return pariseUser;
    }

    public void setPariseUser(List<CommentPraiseVo> pariseUser) {
        this.pariseUser = pariseUser;
    }

    public List<CommentReplyVo> getReplyComemnt() {
        return replyComemnt;
    }

    public void setReplyComemnt(List<CommentReplyVo> replyComemnt) {
        this.replyComemnt = replyComemnt;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommentObjName() {
        return commentObjName;
    }

    public void setCommentObjName(String commentObjName) {
        this.commentObjName = commentObjName;
    }

    public String getCommentObjImage() {
        return commentObjImage;
    }

    public void setCommentObjImage(String commentObjImage) {
        this.commentObjImage = commentObjImage;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and doubles, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 fields in a fixed sequence, with strings, ints and doubles interleaved as listed.
     * A Parcel carries no field names, so any field added, removed or moved here must be changed
     * at the same position in the Parcel constructor, or every later read gets the wrong value or
     * type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeDouble(this.allscore);
        dest.writeString(this.objectName);
        dest.writeInt(this.deleteFlag);
        dest.writeString(this.image);
        dest.writeString(this.commentObjName);
        dest.writeString(this.commentObjImage);
        dest.writeString(this.objectType);
        dest.writeInt(this.isMain);
        dest.writeString(this.avatar);
        dest.writeInt(this.attentionNms);
        dest.writeString(this.juli);
        dest.writeDouble(this.latPointer);
        dest.writeDouble(this.lngPointer);
        dest.writeString(this.orgId);
        dest.writeString(this.parentAvatar);
        dest.writeString(this.parentName);
        dest.writeInt(this.registrationNms);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; for example, the
     * seventh value is the int deleteFlag, so reading it before objectName would misalign all
     * remaining fields. Fields not read here keep Java defaults, which leaves both lists null.
     */
    protected MyCommentBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.allscore = in.readDouble();
        this.objectName = in.readString();
        this.deleteFlag = in.readInt();
        this.image = in.readString();
        this.commentObjName = in.readString();
        this.commentObjImage = in.readString();
        this.objectType = in.readString();
        this.isMain = in.readInt();
        this.avatar = in.readString();
        this.attentionNms = in.readInt();
        this.juli = in.readString();
        this.latPointer = in.readDouble();
        this.lngPointer = in.readDouble();
        this.orgId = in.readString();
        this.parentAvatar = in.readString();
        this.parentName = in.readString();
        this.registrationNms = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<MyCommentBean> CREATOR = new Creator<MyCommentBean>() {
        @Override
        public MyCommentBean createFromParcel(Parcel source) {
            return new MyCommentBean(source);
        }

        @Override
        public MyCommentBean[] newArray(int size) {
            return new MyCommentBean[size];
        }
    };
}
