/* Stand-in for ModuleProxy of NetEase's demo app: what a session's input panel asks of its host. */
package com.netease.im.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
	boolean sendMessage(IMMessage msg);

	boolean sendMessage(IMMessage msg, String messageId);

	void onInputPanelExpand();

	void shouldCollapseInputPanel();

	boolean isLongClickEnabled();
}
