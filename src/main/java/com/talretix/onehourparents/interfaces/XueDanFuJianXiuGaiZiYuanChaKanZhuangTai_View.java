/*
 * Callbacks for changing a resource's view status, where success and failure both carry a
 * JSONObject.
 */
package com.talretix.onehourparents.interfaces;

import org.json.JSONObject;

public interface XueDanFuJianXiuGaiZiYuanChaKanZhuangTai_View {
    public void xiuGaiZiYuanChaKanZhuangTaiSuccess(JSONObject jb);
    public void  xiuGaiZiYuanChaKanZhuangTaiFail(JSONObject jb);
}
