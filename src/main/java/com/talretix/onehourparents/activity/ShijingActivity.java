/*
 * Shows a live campus view for a class. A WebView on top loads URL_SHIJINGZHIBO for one camera
 * room, and FragmentSceneryShare sits below it. getRooms fetches the rooms with cameras for oId
 * into rooms, resets roomIndex to 0 and calls showRoom. The room row opens SelectRoomActivity, and
 * the index it returns also goes through showRoom. showRoom builds the page URL from oId, classId,
 * the room name and time, and hides the WebView when there are no rooms.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.XianChangBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weishiparent.fragment.FragmentSceneryShare;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园实景（托管课次）：上面是所选教室的实景直播页（URL_SHIJINGZHIBO），可切换有摄像头的教室
 * （SelectRoomActivity）；下面是班级的实景分享（FragmentSceneryShare）。extras classId、oId、
 * time（"日期_时段"）。
 */
public class ShijingActivity extends BaseActivity {
	/**
	 * Request code for SelectRoomActivity, checked in onActivityResult.
	 */
	private static final int SELECT_ROOM = 1;

	private String classId;
	private String oId;
	private String time;
	private TextView tv_shijing_room;
	private WebView wv_shijing;
	/**
	 * Filled in place by getRooms. roomIndex stays a valid index whenever this is non-empty,
	 * because it is reset to 0 after each load and changed only to positions checked against the
	 * size.
	 */
	private final List<XianChangBean.DataBean.CrListBean> rooms = new ArrayList<XianChangBean.DataBean.CrListBean>();
	private int roomIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shijing_xianchang);
		showView("校园实景", View.VISIBLE, View.GONE, View.GONE);
		classId = getIntent().getStringExtra("classId");
		oId = getIntent().getStringExtra("oId");
		time = getIntent().getStringExtra("time");

		tv_shijing_room = (TextView) findViewById(R.id.tv_shijing_room);
		wv_shijing = (WebView) findViewById(R.id.wv_shijing);
		wv_shijing.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links loading inside this WebView instead of
		// handing them to a browser.
		wv_shijing.setWebViewClient(new WebViewClient());
		findViewById(R.id.ll_shijing_room).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the room list loads, or when it is empty, a tap only shows a toast.
				if (rooms.isEmpty()) {
					showToast("暂无可查看的教室");
					return;
				}
				Intent intent = new Intent(mContext, SelectRoomActivity.class);
				intent.putExtra("oId", oId);
				intent.putExtra("curPosition", roomIndex);
				startActivityForResult(intent, SELECT_ROOM);
			}
		});

		// The fragment is added only on first creation. After recreation the FragmentManager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_shijing_share, FragmentSceneryShare.getInstance(oId, classId))
					.commit();
		}
		getRooms();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SelectRoomActivity answers with result code 1 and the picked position.
		if (requestCode == SELECT_ROOM && resultCode == 1 && data != null) {
			// A missing extra defaults to the current index. Out-of-range values are ignored: a
			// position of 3 with two rooms keeps the current room.
			int position = data.getIntExtra("selectPosition", roomIndex);
			if (position >= 0 && position < rooms.size()) {
				roomIndex = position;
				showRoom();
			}
		}
	}

	/** The rooms of the institution that have a camera; the first one is shown. */
	private void getRooms() {
		RequestParams params = new RequestParams();
		params.put("oid", oId);
		LogUtils.d("获取机构下有摄像头的教室列表》》》》" + CommLinUtils.XIANCHANG_URL + "?" + params.toString());
		NetUtils.doPost(this, CommLinUtils.XIANCHANG_URL, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				XianChangBean bean = GsonUtils.json2Bean(json, XianChangBean.class);
				// Success for this endpoint is code 0. On any other reply the previous rooms are
				// kept, but the index still goes back to 0.
				if (bean != null && bean.getCode() == 0 && bean.getData() != null && bean.getData().getCrList() != null) {
					rooms.clear();
					rooms.addAll(bean.getData().getCrList());
				} else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
					showToast(bean.getMsg());
				}
				roomIndex = 0;
				showRoom();
			}

			@Override
			public void onFail(String json, Throwable error) {
				// On failure the current state is redrawn, which shows the no-room text when
				// nothing has loaded yet.
				showRoom();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	private void showRoom() {
		if (rooms.isEmpty()) {
			tv_shijing_room.setText("暂无可查看的教室");
			wv_shijing.setVisibility(View.GONE);
			return;
		}
		String roomName = rooms.get(roomIndex).getRoomName();
		tv_shijing_room.setText("教室: " + (roomName == null ? "" : roomName));
		wv_shijing.setVisibility(View.VISIBLE);
		// The Uri builder encodes each value, so room names with spaces or Chinese characters
		// survive. Null extras are sent as empty strings.
		Uri uri = Uri.parse(CommLinUtils.URL_SHIJINGZHIBO).buildUpon()
				.appendQueryParameter("oid", oId == null ? "" : oId)
				.appendQueryParameter("classId", classId == null ? "" : classId)
				.appendQueryParameter("roomName", roomName == null ? "" : roomName)
				.appendQueryParameter("time", time == null ? "" : time)
				.build();
		wv_shijing.loadUrl(uri.toString());
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy so its page stops with the activity.
		wv_shijing.destroy();
		super.onDestroy();
	}
}
