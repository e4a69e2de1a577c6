/* Stand-in for InputConfig of NetEase's demo app: which input-panel parts are shown. */
package com.netease.im.session.input;

public class InputConfig {
	private final boolean isTextAudioSwitchShow;
	private final boolean isMoreFunctionShow;
	private final boolean isEmojiButtonShow;

	public InputConfig(boolean isTextAudioSwitchShow, boolean isMoreFunctionShow, boolean isEmojiButtonShow) {
		this.isTextAudioSwitchShow = isTextAudioSwitchShow;
		this.isMoreFunctionShow = isMoreFunctionShow;
		this.isEmojiButtonShow = isEmojiButtonShow;
	}
}
