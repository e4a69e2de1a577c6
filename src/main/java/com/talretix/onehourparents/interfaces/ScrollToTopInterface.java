/*
 * Single callback whose boolean says whether to go back to the top.
 */
package com.talretix.onehourparents.interfaces;

public interface ScrollToTopInterface {

    public void backToTop(boolean isBack);

}
