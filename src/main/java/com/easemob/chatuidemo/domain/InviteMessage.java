/*
 * Holds one friend notice as plain fields. InviteMessgeDao saves each field to its own column and
 * rebuilds the object the same way.
 */
package com.easemob.chatuidemo.domain;

/**
 * 好友申请/同意的通知，存在本地库里（InviteMessgeDao）。
 */
public class InviteMessage {

	/**
	 * The constant names are saved as text in the database, so renaming one breaks reading rows
	 * already stored.
	 */
	public enum InviteMesageStatus {
		/** 对方申请加我为好友 */
		BEINVITEED,
		/** 对方同意了我的好友申请 */
		BEAGREED
	}

	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;
	/** 群申请时的群id，个人申请为 null */
	private String groupId;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
