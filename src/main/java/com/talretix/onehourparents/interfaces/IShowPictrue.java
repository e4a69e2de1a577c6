/*
 * Single callback receiving a url string.
 */
package com.talretix.onehourparents.interfaces;

public interface IShowPictrue {
    void ShowPictrue(String url);
}
