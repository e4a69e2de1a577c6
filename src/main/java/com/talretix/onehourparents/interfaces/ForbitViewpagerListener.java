/*
 * Listener receiving a height value, plus an int type code when an operation succeeds.
 */
package com.talretix.onehourparents.interfaces;

public interface ForbitViewpagerListener {
    public void forbitViewpager(int height);
    public void operationSuccess(int type);
}
