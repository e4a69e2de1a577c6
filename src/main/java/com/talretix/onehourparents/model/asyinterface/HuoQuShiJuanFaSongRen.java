/*
 * Callback pair that receives a JSON result on success or on failure.
 */
package com.talretix.onehourparents.model.asyinterface;

import org.json.JSONObject;

public interface HuoQuShiJuanFaSongRen {
	public void huoQuShiJuanFaSongRenSuccess(JSONObject result);
	public void huoQuShiJuanFaSongRenFail(JSONObject result);
}
