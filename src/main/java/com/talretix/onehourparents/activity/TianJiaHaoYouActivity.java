/*
 * Add-friend screen with its own title bar, entry rows for phone-contact and search-based friend
 * adding, and invite sharing to WeChat and QQ. onCreate hides the WeChat and QQ rows and their
 * divider lines, then posts the user id to fetch invite text into neiRong. onClick starts the
 * search or contacts activity, or shares neiRong through SharedUtils when it is non-empty.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;
import cn.sharesdk.onekeyshare.SharedUtils;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TianJiaHaoYouActivity extends BaseActivity implements View.OnClickListener {
	private View title_bar;
	private TextView tv_back_title, tv_title;
	private String neiRong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);

        // The base title line is hidden because this layout has its own title_bar, and
        // setStatusBar applies the system-window fit to that bar instead.
        line_title.setVisibility(View.GONE);
		title_bar = findViewById(R.id.title_bar);
		title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
		tv_back_title = (TextView) title_bar
				.findViewById(R.id.tv_back_title);
		tv_back_title.setText("新的朋友");
		tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
		tv_title.setText("添加好友");
		
		findViewById(R.id.ll_phone_friend).setOnClickListener(this);
		View weixin = findViewById(R.id.ll_weixin_friend);
		View qq = findViewById(R.id.ll_qq_friend);
		View line_qq = findViewById(R.id.line_qq);
		View line_wein = findViewById(R.id.line_wexin);
		
		findViewById(R.id.rl_search).setOnClickListener(this);
		
		// The WeChat and QQ invite rows and their divider lines are hidden, and no click listener
		// is set on those rows here.
		weixin.setVisibility(View.GONE);
		qq.setVisibility(View.GONE);
		line_qq.setVisibility(View.GONE);
		line_wein.setVisibility(View.GONE);
		getDataForNet();
	}
	@Override
	protected void setStatusBar() {
		findViewById(R.id.title_bar).setFitsSystemWindows(true);
	}
	/**
	 * Loads the invite text while a progress dialog shows. Code "1" stores neiRong, and anything
	 * else shows the server message.
	 */
	private void getDataForNet(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.yongHuId);
		showProgressDialog();
		LogUtil.i("URL_TIANJIAHAOYOUHUOQUFASONGNEIRONG>>>>>    "+CommLinUtils.URL_TIANJIAHAOYOUHUOQUFASONGNEIRONG+"?yongHuId="+application.landUser.yongHuId);
		application.doPost(CommLinUtils.URL_TIANJIAHAOYOUHUOQUFASONGNEIRONG, params, new DemoApplication.httpCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					if(object.optString("code").equals("1")){
						neiRong = object.optString("neiRong");
					}else{
						showToast(object.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed after the catch so the progress dialog also closes when the response is
				// not valid JSON.
				dismissProgressDialog();
			}
			@Override
			public void onFailure(HttpException exception, String errorMsg) {
				// On failure neiRong stays null, so the share cases in onClick do nothing.
				dismissProgressDialog();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_search:
			startActivity(SearchPhoneActivity.class);
			break;
		case R.id.ll_phone_friend:
			startActivity(PhoneCantactsActivity.class);
			break;
		case R.id.ll_weixin_friend:
			// Sharing is skipped until the invite text has loaded, since neiRong is the share
			// body.
			if(!TextUtils.isEmpty(neiRong))
			SharedUtils.showShare_2(mContext, Wechat.NAME, "邀请好友!", neiRong,false);
			break;
		case R.id.ll_qq_friend:
			if(!TextUtils.isEmpty(neiRong))
			SharedUtils.showShare_2(mContext, QQ.NAME, "邀请好友!", neiRong,false);
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}
