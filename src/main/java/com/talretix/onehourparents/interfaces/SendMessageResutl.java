/*
 * Send result: the response string on success, nothing on failure.
 */
package com.talretix.onehourparents.interfaces;

public interface SendMessageResutl  {

    public void sendMessageSuccess(String res);
    public void sendMessageSFail();
}
