/*
 * Callback interface that receives a session string, a Bitmap, a JSON string, or an IOException on
 * failure.
 */
package com.talretix.onehourparents.event;

import android.graphics.Bitmap;

import java.io.IOException;

public interface GetPicSessionCallBack {
	  void getYanZhengSession(String jsession);
	  void getBitMap(Bitmap bm);
	  void getJson(String json);
	  void onFail(IOException ie);
}
