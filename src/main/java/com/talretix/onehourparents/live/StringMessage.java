package com.talretix.onehourparents.live;

/**
 * A chat-room text message of the live class, parsed from its JSON (fields as AgoraMessage writes
 * them: msgid, ruakoId, state, ans; media messages also location, seek, extension, title).
 */
public class StringMessage {

	public int msgid;
	public String ruakoId;
	public int state;
	public int ans;
	public String location;
	public int seek;
	public String extension;
	public String title;

	public int getMsgid() {
		return msgid;
	}

	public String getRuakoId() {
		return ruakoId;
	}

	public int getState() {
		return state;
	}

	public int getAns() {
		return ans;
	}

	public String getLocation() {
		return location;
	}

	/** Seconds from the start of the media. */
	public int getSeek() {
		return seek;
	}

	public String getExtension() {
		return extension;
	}

	public String getTitle() {
		return title;
	}
}
