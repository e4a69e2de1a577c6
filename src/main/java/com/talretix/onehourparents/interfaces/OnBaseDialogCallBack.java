/*
 * Dialog result callback, where the boolean carries whether OK was chosen.
 */
package com.talretix.onehourparents.interfaces;

public interface OnBaseDialogCallBack {
    void onOk(boolean isOk);
}
