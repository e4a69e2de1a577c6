/*
 * Two-outcome listener for a file extraction, with neither outcome carrying any detail.
 */
package com.talretix.onehourparents.interfaces;

public interface ExtractFileListener {
    public void onExtraFileSucceed();
    public void onExtraFileFailed();
}
