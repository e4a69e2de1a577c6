/*
 * The publish result carries JSON plus an order id. Payment then reports success, failure or
 * cancellation.
 */
package com.talretix.onehourparents.interfaces;

import org.json.JSONObject;

public interface ShiJuanFaBuXuanShangView {
    public void  successResult(JSONObject jb,String dingDanId);
    public void  failResult();
    void  paySuccess();
    void  payfail();
    void cancelPay();
}
