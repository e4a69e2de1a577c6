/*
 * Result callbacks for saving answers. The paper error has forms with and without a message, while
 * the single-item error has only a message form.
 */
package com.talretix.onehourparents.interfaces;

public interface IShijuanBaseView {
    //************************保存试题的作答
    void baoCunShiTiZuoDaResult(String response);

    void baoCunShiTiZuoDaError(String e);

    //*********************************************保存试卷的作答结果
    void baoCunShiJuanZuoDaResult(String response);

    void baoCunShiJuanTiZuoDaError();

    void baoCunShiJuanTiZuoDaError(String message);
}
