/*
 * Callback pair that receives a JSON result on success or on failure.
 */
package com.talretix.onehourparents.model.asyinterface;

import org.json.JSONObject;

public interface HuoQuQiDongYeListener {
	public void huoQuQiDongYeSuccess(JSONObject result);
	public void huoQuQiDongYeFail(JSONObject result);
}
