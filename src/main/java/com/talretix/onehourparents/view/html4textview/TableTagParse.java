/*
 * Implements both table callbacks with empty bodies, so calling them does nothing.
 */
package com.talretix.onehourparents.view.html4textview;

import android.graphics.Canvas;

public class TableTagParse implements ITableParse {

	@Override
	public void parseTabTag() {
	}

	@Override
	public void createBitmap(Canvas canvas) {
	}
}
