// Stand-in for the camera QR scanner com.zxing.QrCodeActivity: answers the text in system property "qrcode.result" as the scan, else cancels.
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QrCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = System.getProperty("qrcode.result");
		if (text != null) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
