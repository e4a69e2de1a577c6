/*
 * Settings screen for one contact. The IDs, share content and type are read from the launching
 * intent, and the screen offers three actions: recommend, share and delete. Recommending opens
 * XuanZeContactsActivity with yongHuId. Sharing picks its content by type and then disables the
 * share row for one second through mHandler. Deleting asks for confirmation, posts to the server
 * and, on code "1", sets RESULT_OK, removes the local conversation and stored invite messages for
 * huanXinZhangHao, and finishes.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DataSettingActivity extends BaseActivity implements View.OnClickListener {

	private String yongHuId;
	private String qiTaYongHuMing;
	String huanXinZhangHao;
	private View title_bar;
	private TextView tv_title;
	private String biaoti;
	private String neirong;
	private String tupianUrl;
	private String friend_tag;
	private int type;
	private LinearLayout ll_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_setting);
		line_title.setVisibility(View.GONE);
		title_bar = findViewById(R.id.title_bar);
		title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
		tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
		tv_title.setText("资料设置");

		yongHuId = getIntent().getStringExtra("yongHuId");// 用户ID
		qiTaYongHuMing = getIntent().getStringExtra("qiTaYongHuMing");// 好友名
		huanXinZhangHao = getIntent().getStringExtra("huanXinZhangHao");

		biaoti = getIntent().getStringExtra("biaoti");
		neirong = getIntent().getStringExtra("neirong");
		tupianUrl = getIntent().getStringExtra("tupianUrl");
		friend_tag = getIntent().getStringExtra("friend_tag");
		type = getIntent().getIntExtra("type", 0);

		findViewById(R.id.ll_recommend).setOnClickListener(this);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		ll_share.setOnClickListener(this);
		findViewById(R.id.ll_delete_friend).setOnClickListener(this);

		ll_share.setVisibility(View.GONE);
		// The delete row is hidden only for a non-empty friend_tag other than "1", e.g. "2" hides
		// it, while null, "" or "1" keep it.
		if (!"1".equals(friend_tag) && !TextUtils.isEmpty(friend_tag)) {
			findViewById(R.id.ll_delete_friend).setVisibility(View.GONE);
		}
	}

	@Override
	protected void setStatusBar() {
		findViewById(R.id.title_bar).setFitsSystemWindows(true);
	}

	/**
	 * Message 1, sent by the share branch one second after a tap, re-enables the share row.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ll_share.setEnabled(true);
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending messages keeps the delayed re-enable from running after the activity is
		// gone.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	/**
	 * Kept so the positive button can dismiss the dialog that builder.show() returned.
	 */
	private AlertDialog mAlertDialog;

	private void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("是否删除好友?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				delete_friend();
				mAlertDialog.dismiss();
			}
		});
		builder.setNegativeButton("否", null);
		mAlertDialog = builder.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			this.finish();
			break;
		// 删除好友
		case R.id.ll_delete_friend:
			showAlertDialog();
			break;
		case R.id.ll_recommend:
			Intent intent = new Intent(mContext, XuanZeContactsActivity.class);
			intent.putExtra("yongHuId", yongHuId);
			startActivity(intent);
			break;
		case R.id.ll_share:

			// Type 1 shares a teacher link built from yongHuId as laoShiId plus
			// application.jingDuY and weiDuX. Type 2 shares fixed text with no image or link, and
			// any other type shares nothing.
			if (type == 1) {
				new ShareSomething(mContext)
						.forShare(
								biaoti,
								neirong,
								biaoti + "\n" + neirong,
								tupianUrl,
								CommLinUtils.URL_SHARETEACHER + "?laoShiId="
										+ yongHuId+"&jingDu="
										+application.jingDuY+"&weiDu="
										+application.weiDuX, true);
			}

			if (type == 2) {
				new ShareSomething(mContext)
						.forShare(
								"壹家教---一款O2O找好老师的学习服务平台!(壹家教。壹心壹意做家教\n来自壹家教)",
								"壹家教---一款O2O找好老师的学习服务平台!(壹家教。壹心壹意做家教\n来自壹家教)",
								"壹家教---一款O2O找好老师的学习服务平台!(壹家教。壹心壹意做家教\n来自壹家教)", "", "",
								false);
			}

			// The row is disabled for every type to block repeated taps until message 1 arrives.
			ll_share.setEnabled(false);
			mHandler.sendEmptyMessageDelayed(1, 1000);
			break;
		}
	}

	private void delete_friend() {
		// Nothing is sent when qiTaYongHuMing is empty, so the dialog simply closes.
		if ((!TextUtils.isEmpty(qiTaYongHuMing))) {
			RequestParams params = new RequestParams();
			params.put("yongHuId", application.landUser.getYongHuId());
			params.put("haoYouYongHuMing", qiTaYongHuMing);
			LogUtils.i("URL_SHANCHUHAOYOU>>>   "
					+ CommLinUtils.URL_SHANCHUHAOYOU + "?" + params.toString());
			NetUtils.doPost(mContext, CommLinUtils.URL_SHANCHUHAOYOU, params,
					new HttpCallBack() {
						@Override
						public void onProgress(int rate, int count) {
						}

						@Override
						public void onOk(String json) {
							try {
								JSONObject object = new JSONObject(json);
								String code = object.optString("code");
								String message = object.optString("message");
								if ("1".equals(code)) {
									// The result is set before finish so the caller receives
									// RESULT_OK.
									setResult(RESULT_OK);
									// Local chat cleanup runs only when a huanXinZhangHao extra
									// was passed.
									if (!TextUtils.isEmpty(huanXinZhangHao)) {
										EMChatManager.getInstance()
												.deleteConversation(
														huanXinZhangHao, false,
														true);
										InviteMessgeDao dao = new InviteMessgeDao(
												mContext);
										dao.deleteMessage(huanXinZhangHao);
									}
									finish();
								} else {
									showToast(message);

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFail(String json, Throwable t) {

						}
					});
		}

	}
}
