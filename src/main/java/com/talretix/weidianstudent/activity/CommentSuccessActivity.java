/*
 * Shows a comment-success screen, registers a WeChat API handle, and reads an optional object id
 * and name from the launch intent. The back button closes the screen and posts a refresh event.
 */
package com.talretix.weidianstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.FirstEvent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 评论成功页面
 */
public class CommentSuccessActivity extends UIFragmentActivity {

	private IWXAPI api;
	private String classId, name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_success);
		initView();
	}

	public void initView() {
		// 注册
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");

		Intent intent = getIntent();
		// Both extras are optional; when either is absent, classId or name stays null.
		if (intent.hasExtra("objectId")) {
			classId = intent.getStringExtra("objectId");
		}

		if (intent.hasExtra("name")) {
			name = intent.getStringExtra("name");
		}

		setTitle("评论成功");
		left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// finish() only schedules closing, so this event is still posted from the handler.
				EventBus.getDefault().post(new FirstEvent("flash"));

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Appends the current millisecond time to the type, or returns the time alone when type is
	 * null; for example, "text" at 123456 gives "text123456".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
