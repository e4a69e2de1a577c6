/*
 * View-side callbacks matching MyResourcePM's JSON results, without its two no-argument failure
 * methods.
 */
package com.talretix.onehourparents.interfaces;

import org.json.JSONObject;

public interface MyResourceView {
    public void huoQuWoDeZiYuanSuccess(JSONObject jb);
    public void huoQuWoDeZiYuanfail(JSONObject jb);
    public void deleteZiYuanSuccess(JSONObject jb);
    public void deleteZiYuanfail(JSONObject jb);
}
