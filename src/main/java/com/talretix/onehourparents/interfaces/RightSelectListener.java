/*
 * Reports a selection by mode, two positions and the chosen View.
 */
package com.talretix.onehourparents.interfaces;

import android.view.View;

public interface RightSelectListener {

    public void selectRightResult(int mode, int myPosition, int childPosition, View view);
}
