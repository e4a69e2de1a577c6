/*
 * Paper controls: clear by an int, toggle mode by a boolean, and hide answers.
 */
package com.talretix.onehourparents.interfaces;

public interface SwitchModeForPaper {

    void clearPaper(int widget);

    public void switcherMode(boolean mode);

    void hindAnswer();
}
