/*
 * Callback pair receiving a JSON result for success or failure.
 */
package com.talretix.onehourparents.model.asyinterface;

import org.json.JSONObject;

public interface SendMessageResutl {
	public void sendMessageSuccess(JSONObject result);
	public void sendMessageSFail(JSONObject result);
}
