/*
 * Two no-argument direction callbacks, up and down.
 */
package com.talretix.onehourparents.interfaces;

public interface UpOrDownListener {

    public void up();
    public void down();
}
