/*
 * Result callbacks: clearSuccess carries a message string, and clearFail carries nothing.
 */
package com.talretix.onehourparents.interfaces;

public interface IClearPaperView {
    void clearSuccess(String msg);
    void clearFail();
}
