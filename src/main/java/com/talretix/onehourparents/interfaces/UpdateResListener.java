/*
 * Update result callbacks, where both outcomes carry a response string.
 */
package com.talretix.onehourparents.interfaces;

public interface UpdateResListener {

    public void updateSuccess(String res);

    public void updateFail(String res);
}
