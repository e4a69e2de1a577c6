/*
 * Receives the JSON response of an update request, split into success and failure.
 */
package com.talretix.onehourparents.model.asyinterface;

import org.json.JSONObject;

/**
 * 版本更新
 *
 */
public interface UpdateResListener {
    public void updateSuccess(JSONObject response);
    public void updateFail(JSONObject response);
}
