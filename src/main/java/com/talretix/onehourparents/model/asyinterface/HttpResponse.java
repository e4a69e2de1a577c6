/*
 * Callback contract for a request: fail receives an error JSON, success may throw JSONException.
 */
package com.talretix.onehourparents.model.asyinterface;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpResponse {
	
	/*
	 * 返回错误信息
	 */
    public void fail(JSONObject result);
	/*
	 * 返回成功的响应信息
	 */
	public void success(JSONObject result) throws JSONException;  
	
}
