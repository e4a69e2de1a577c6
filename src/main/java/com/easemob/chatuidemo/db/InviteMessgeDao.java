/*
 * Reads and writes friend-notice rows in the invite table. saveMessage appends one row per call,
 * getMessagesList rebuilds InviteMessage objects newest first, and deleteMessage removes every row
 * of one sender.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地好友通知表（好友申请、对方同意）。
 */
public class InviteMessgeDao {

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put(DbOpenHelper.INVITE_FROM, message.getFrom());
		values.put(DbOpenHelper.INVITE_GROUP_ID, message.getGroupId());
		values.put(DbOpenHelper.INVITE_TIME, message.getTime());
		values.put(DbOpenHelper.INVITE_REASON, message.getReason());
		// The status is stored as the name of the enum constant, for example BEINVITEED. A null
		// status stays null.
		values.put(DbOpenHelper.INVITE_STATUS, message.getStatus() == null ? null : message.getStatus().name());
		dbHelper.getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values);
	}

	/** 所有通知，新的在前 */
	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		// Ordered by the time column, descending. Rows with equal time come back in no defined
		// order.
		Cursor cursor = dbHelper.getReadableDatabase().query(DbOpenHelper.INVITE_TABLE, null, null, null,
				null, null, DbOpenHelper.INVITE_TIME + " DESC");
		try {
			while (cursor.moveToNext()) {
				InviteMessage message = new InviteMessage();
				message.setFrom(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_FROM)));
				message.setGroupId(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_GROUP_ID)));
				message.setTime(cursor.getLong(cursor.getColumnIndex(DbOpenHelper.INVITE_TIME)));
				message.setReason(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_REASON)));
				String status = cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_STATUS));
				if (status != null) {
					// valueOf throws IllegalArgumentException for a name that is not in the enum.
					// Renaming a constant therefore makes rows saved under the old name
					// unreadable.
					message.setStatus(InviteMessage.InviteMesageStatus.valueOf(status));
				}
				messages.add(message);
			}
		} finally {
			// Closed in finally, so a failure while reading still releases the cursor.
			cursor.close();
		}
		return messages;
	}

	/** 删除某人的所有通知 */
	public void deleteMessage(String from) {
		// Matches on the sender column only, so notices of every status and group from that user
		// are removed.
		dbHelper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE,
				DbOpenHelper.INVITE_FROM + " = ?", new String[] { from });
	}
}
