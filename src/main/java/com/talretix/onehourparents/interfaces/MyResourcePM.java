/*
 * Model-to-presenter callbacks for fetching and deleting. Each operation has a JSON success, a
 * JSON failure and a no-argument failure.
 */
package com.talretix.onehourparents.interfaces;

import org.json.JSONObject;

public interface MyResourcePM {
    public void huoQuWoDeZiYuanSuccess(JSONObject jb);
    public void huoQuWoDeZiYuanfail(JSONObject jb);
    public void huoQuFail();
    public void deleteZiYuanSuccess(JSONObject jb);
    public void deleteZiYuanfail(JSONObject jb);
    public void deleteFail();
}
