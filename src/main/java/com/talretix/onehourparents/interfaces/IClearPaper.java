/*
 * Single void request taking an id string and an int leiXing.
 */
package com.talretix.onehourparents.interfaces;

public interface IClearPaper {
    void qingKongZuoDaYuPiGai(String shiJuanginFenId, int leiXing);
}
