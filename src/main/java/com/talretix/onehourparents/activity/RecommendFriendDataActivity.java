/*
 * Shows another user's profile loaded from the server, then offers the one action that fits how
 * the screen was opened: chat, invite, accept or ignore a request, or answer a recommendation.
 * onCreate reads the intent extras and starts one of three loads: a direct detail fetch, a fetch
 * by tuiJianId, or an isFriend check that sets haoYouBiaoZhi and then calls getDataForNet.
 * getDataForNet fills the views and picks the buttons from haoYouBiaoZhi, tuiJianLeiXing and type,
 * and onClick's accept branch tests the same conditions in the same order, so the label matches
 * the action. haoYouXiangQingBean stays null until a detail response parses, and the click
 * handlers read it. Accepting or ignoring a request posts to the server and, on code "1", returns
 * RESULT_OK with the request id to the caller.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.HaoYouXiangQingBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFriendDataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for DataSettingActivity; a RESULT_OK reply closes this screen too.
	 */
	private static final int BACK_FINISH=1;
	/**
	 * Request code for YaoQingYanZhengActivity; a RESULT_OK reply hides the accept and ignore
	 * buttons.
	 */
	private static final int BACK_GONE_ACCEPT=2;
	private Intent intent;
	/**
	 * "1" selects the chat action and "2" hides every action; the value can come from the intent,
	 * from isFriend, or from the detail response in the name-card flow.
	 */
	private String haoYouBiaoZhi;
	private String qiTaYongHuMing;
	/**
	 * Null until getDataForNet gets a response, and click handlers dereference it.
	 */
	private HaoYouXiangQingBean haoYouXiangQingBean;
	private TextView tv_action;
	private TextView tv_phone;
	private TextView tv_title;
	private RelativeLayout rl_teacher_homepage;
	private CircleImageView cir_touXiang;
	private TextView tv_name;
	private TextView tv_address;
	private RelativeLayout rl_more_setting;
	private Button btn_accept;
	private Button btn_ignore;
	private View title_bar;
	private LinearLayout ll_all;
	private String url;
	private String tuiJianId;
	private String tuiJianLeiXing;
	/**
	 * Set only when the screen opens by tuiJianId; it picks the detail endpoint and the ignore
	 * call.
	 */
	private boolean isFromNameCard=false;
	/**
	 * When true, getDataForNet hides every action button.
	 */
	private boolean isMe=false;
	private String liaoTianHaoYouShenQingId;
	private String yongHuId;
	/**
	 * From the "type" extra, default 0; 1 forces the invite action whatever tuiJianLeiXing says.
	 */
	private int type;
	private RelativeLayout rl_classroom_homepage;
	private RelativeLayout rl_address;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_friend_data);
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		// The whole content stays hidden until a detail response with code "1" arrives.
		ll_all.setVisibility(View.GONE);
		// line_title is inherited from BaseActivity.
		line_title.setVisibility(View.GONE);
		title_bar = findViewById(R.id.title_bar);
		title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
		tv_action = (TextView) title_bar.findViewById(R.id.tv_action);
		tv_action.setVisibility(View.GONE);
		rl_more_setting = (RelativeLayout) title_bar.findViewById(R.id.rl_more_setting);
		// Shown by default; getDataForNet hides it again unless the user is already a friend.
		rl_more_setting.setVisibility(View.VISIBLE);
		rl_more_setting.setOnClickListener(this);
		tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
		rl_teacher_homepage = (RelativeLayout) findViewById(R.id.rl_teacher_homepage);
		rl_classroom_homepage = (RelativeLayout) findViewById(R.id.rl_classroom_homepage);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		btn_accept = (Button) findViewById(R.id.btn_accept);
		btn_ignore = (Button) findViewById(R.id.btn_ignore);
		cir_touXiang = (CircleImageView) findViewById(R.id.cir_touXiang);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		
		findViewById(R.id.rl_teacher_homepage).setOnClickListener(this);
		findViewById(R.id.rl_classroom_homepage).setOnClickListener(this);
		findViewById(R.id.btn_accept).setOnClickListener(this);
		findViewById(R.id.btn_ignore).setOnClickListener(this);
		findViewById(R.id.tv_phone).setOnClickListener(this);
		
		liaoTianHaoYouShenQingId = getIntent().getStringExtra("liaoTianHaoYouShenQingId");
		haoYouBiaoZhi = getIntent().getStringExtra("haoYouBiaoZhi");
		yongHuId = getIntent().getStringExtra("yongHuId");
		qiTaYongHuMing = getIntent().getStringExtra("qiTaYongHuMing");
		tuiJianId=getIntent().getStringExtra("tuiJianId");
		tuiJianLeiXing=getIntent().getStringExtra("tuiJianLeiXing");
		type = getIntent().getIntExtra("type", 0);
		isMe=getIntent().getBooleanExtra("isME", false);

		// Name plus flag wins over tuiJianId. For example, qiTaYongHuMing="a", haoYouBiaoZhi="1"
		// and tuiJianId="9" takes this branch, not the name-card one.
		if(!TextUtils.isEmpty(qiTaYongHuMing) && !TextUtils.isEmpty(haoYouBiaoZhi)){
			getDataForNet();
		}else if(!TextUtils.isEmpty(tuiJianId)){
			isFromNameCard=true;
			getDataForNet();
		}else{
			// If no branch matches, nothing is requested and the content stays hidden.
			if(!TextUtils.isEmpty(qiTaYongHuMing)&& type == 1){
				isFriend();
			}
		}
	}
	
	@Override
    protected void setStatusBar() {
        // Lets the title bar take the status bar inset as padding.
        findViewById(R.id.title_bar).setFitsSystemWindows(true);
    }
	
	private void getDataForNet() {
		RequestParams params = new RequestParams();
		
		// Two endpoints return the same bean shape: recommendation details need the logged-in user
		// and tuiJianId, friend details need only the other user's name.
		if(isFromNameCard){
			params.addBodyParameter("yongHuId",application.landUser.yongHuId);
			params.addBodyParameter("tuiJianId",tuiJianId);
			url = CommLinUtils.URL_TUIJIANXIAOXIYONGHUXIANGQING;
			LogUtil.i("推荐消息用户详情>>      "+CommLinUtils.URL_TUIJIANXIAOXIYONGHUXIANGQING+"?yongHuId="+application.landUser.yongHuId+"&tuiJianId="+tuiJianId);
		}else{
			params.addBodyParameter("haoYouYongHuMing",qiTaYongHuMing);
			url = CommLinUtils.URL_HAOYOUXIANGQING;
			LogUtil.i("好友详情>> "+CommLinUtils.URL_HAOYOUXIANGQING+"?haoYouYongHuMing="+qiTaYongHuMing);
		}
		// Both callbacks dismiss this dialog; the success path does so after the views are
		// updated.
		showProgressDialog();
		application.doPost(url, params,new DemoApplication.httpCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("好友详情>>  "+responseInfo.result);
				// Made visible before the code is checked, so a failed response leaves it visible
				// under the hidden content.
				btn_accept.setVisibility(View.VISIBLE);
				haoYouXiangQingBean = GsonUtils.json2Bean(responseInfo.result, HaoYouXiangQingBean.class);
				// "1" fills the screen, "-3" shows the message and closes, and any other code only
				// shows the message.
				if(haoYouXiangQingBean.code.equals("1")){
					// The same drawable serves as placeholder, error and empty image.
					ImageLoader.getInstance().displayImage(haoYouXiangQingBean.touXiangUrl, cir_touXiang, ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
					tv_name.setText(haoYouXiangQingBean.xianShiMing);
					tv_phone.setText("电话:" + haoYouXiangQingBean.dianHua);
					
					// The address row is shown only when an address is present, so no bare label
					// appears.
					if(!TextUtils.isEmpty(haoYouXiangQingBean.changYongDiZhi)){
						tv_address.setText("地址:" + haoYouXiangQingBean.changYongDiZhi);
						rl_address.setVisibility(View.VISIBLE);
					}else{
						rl_address.setVisibility(View.GONE);
					}
					tv_title.setText(haoYouXiangQingBean.xianShiMing);
					
					
					
					// This code only ever makes the teacher row visible and never hides it.
					if(!TextUtils.isEmpty(haoYouXiangQingBean.laoShiZhuYeFangWenBiaoZhi) && haoYouXiangQingBean.laoShiZhuYeFangWenBiaoZhi.equals("1")){
						rl_teacher_homepage.setVisibility(View.VISIBLE);
					}
					if(!TextUtils.isEmpty(haoYouXiangQingBean.keTangZhuYeFangWenBiaoZhi) && haoYouXiangQingBean.keTangZhuYeFangWenBiaoZhi.equals("1")){
						rl_classroom_homepage.setVisibility(View.VISIBLE);
					}
					// In the name-card flow the intent has no friend flag, so the server's value
					// is used, and onClick reads it later.
					if(isFromNameCard){
						haoYouBiaoZhi=haoYouXiangQingBean.haoYouBiaoZhi;
					}
					// The first match wins. Because && binds tighter than ||, type==1 alone picks
					// the invite branch. For example, haoYouBiaoZhi="0", tuiJianLeiXing="1",
					// type=0 falls to the accept-and-ignore pair.
					if(!TextUtils.isEmpty(haoYouBiaoZhi) && haoYouBiaoZhi.equals("1")){
						btn_accept.setVisibility(View.VISIBLE);
						btn_accept.setText("发送消息");
						rl_more_setting.setVisibility(View.VISIBLE);
					}else if(!TextUtils.isEmpty(tuiJianLeiXing) && tuiJianLeiXing.equals("0") || type == 1){
						btn_accept.setVisibility(View.VISIBLE);
						btn_accept.setText("添加到通讯录");
						rl_more_setting.setVisibility(View.GONE);
					}else{
						btn_accept.setVisibility(View.VISIBLE);
						btn_accept.setText("接受");
						btn_ignore.setVisibility(View.VISIBLE);
						btn_ignore.setText("忽略");
						rl_more_setting.setVisibility(View.GONE);
					}
					
					// Applied after the button choice, so an expired recommendation hides whatever
					// was picked.
					if(!TextUtils.isEmpty(haoYouXiangQingBean.guoQiZhuangTai) && haoYouXiangQingBean.guoQiZhuangTai.equals("1")){
						showToast("推荐已过期");
						btn_accept.setVisibility(View.GONE);
						btn_ignore.setVisibility(View.GONE);
						rl_more_setting.setVisibility(View.GONE);
					}
					// Checked last, so viewing oneself or a flag of "2" overrides every earlier
					// choice.
					if(isMe||"2".equals(haoYouBiaoZhi)){
						btn_accept.setVisibility(View.GONE);
						btn_ignore.setVisibility(View.GONE);
						rl_more_setting.setVisibility(View.GONE);
					}
					
					// Only a response with code "1" reveals the content.
					ll_all.setVisibility(View.VISIBLE);
				}else if (haoYouXiangQingBean.code.equals("-3")) {
					RecommendFriendDataActivity.this.showToast(haoYouXiangQingBean.message);
					finish();
				}else{
					RecommendFriendDataActivity.this.showToast(haoYouXiangQingBean.message);
				}
				dismissProgressDialog();
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets DataSettingActivity close this screen as well.
		if(requestCode==BACK_FINISH&&resultCode==RESULT_OK){
			finish();	
		}
		// After YaoQingYanZhengActivity reports success, the invite can't be sent again from here.
		if(requestCode==BACK_GONE_ACCEPT&&resultCode==RESULT_OK){
			btn_accept.setVisibility(View.GONE);
			btn_ignore.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone:// 给他打电话
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + haoYouXiangQingBean.dianHua));
			startActivity(intent);
			break;
		case R.id.rl_teacher_homepage://老师的资料
			intent = new Intent(mContext, TeacherZiLiaoActivity.class);
			intent.putExtra("laoShiId", haoYouXiangQingBean.yongHuId);
			startActivity(intent);
			break;
		case R.id.rl_classroom_homepage://课堂主页界面
			// Without a keTangId the tap does nothing.
			if(!TextUtils.isEmpty(haoYouXiangQingBean.keTangId)){
				intent = new Intent(mContext, KeTangZhuYeActivity.class);
	            intent.putExtra("keTangId", haoYouXiangQingBean.keTangId);
	            intent.putExtra("touXiangUrl", haoYouXiangQingBean.touXiangUrl);
	            intent.putExtra("type", 1);
	            startActivity(intent);
			}
			break;
		case R.id.btn_accept://接受
			//accept this friend 
			if(!TextUtils.isEmpty(haoYouBiaoZhi) && haoYouBiaoZhi.equals("1")){//发送消息
				intent=new Intent(mContext,ChatActivity.class);
				intent.putExtra("userId", haoYouXiangQingBean.huanXinZhangHao);				
				intent.putExtra("duifangtouxiang", haoYouXiangQingBean.touXiangUrl);
				intent.putExtra("TeacherName", haoYouXiangQingBean.xianShiMing);
				startActivity(intent);
			}else if(!TextUtils.isEmpty(tuiJianLeiXing) && tuiJianLeiXing.equals("0") || type == 1){//邀请
				intent=new Intent(mContext,YaoQingYanZhengActivity.class);
				// With type 1 the target id comes from the intent, because that flow started from
				// isFriend with the "yongHuId" extra.
				if(type==1){
					intent.putExtra("beiShenQingRenYongHuId", yongHuId);
				}else{
					intent.putExtra("beiShenQingRenYongHuId", haoYouXiangQingBean.yongHuId);
				}
				// Started for a result so BACK_GONE_ACCEPT can hide the buttons afterwards.
				startActivityForResult(intent, BACK_GONE_ACCEPT);
			}else if(!TextUtils.isEmpty(tuiJianLeiXing) && tuiJianLeiXing.equals("1")){
				muBiaoRenJieShouTuiJian();
			}else{
				acceptFriend(liaoTianHaoYouShenQingId);
			}
			break;
		case R.id.btn_ignore://忽略
			// Name-card screens ignore the recommendation; other screens drop the request by its
			// id.
			if(isFromNameCard){
				muBiaoRenHuLueTuiJian();
			}else{
				igNoreThisFriend(liaoTianHaoYouShenQingId);
			}
			break;
		case R.id.ll_back://标题栏后退按钮
			finish();
			break;
		case R.id.rl_more_setting://资料设置
			// The detail response may not have arrived yet, so the tap is ignored.
			if(haoYouXiangQingBean==null){
				break;
			}
			intent=new Intent(mContext,DataSettingActivity.class);
			intent.putExtra("yongHuId", haoYouXiangQingBean.yongHuId);
			intent.putExtra("qiTaYongHuMing", haoYouXiangQingBean.qiTaYongHuMing);
			intent.putExtra("huanXinZhangHao", haoYouXiangQingBean.huanXinZhangHao);
			intent.putExtra("type", 2);
			// BACK_FINISH lets the settings screen close this one too.
			startActivityForResult(intent,BACK_FINISH);
			break;
		default:
			break;
		}
	}
	/**
	 * Posts the request id with the logged-in user's id. On success it returns the id and the
	 * shanChuHaoYouShenQing flag to the caller and closes.
	 */
	private void igNoreThisFriend(final String liaoTianHaoYouShenQingId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId); 
		params.addBodyParameter("yongHuId", application.landUser.yongHuId); 
		showProgressDialog();
		LogUtil.i("URL_SHANCHUHAOYOUSHENQING>>>   "+CommLinUtils.URL_SHANCHUHAOYOUSHENQING+"?liaoTianHaoYouShenQingId=&yongHuId="+application.landUser.yongHuId+liaoTianHaoYouShenQingId);
		application.doPost(CommLinUtils.URL_SHANCHUHAOYOUSHENQING, params, new DemoApplication.httpCallBack() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					// The result carries the id so the caller can tell which request was removed;
					// the toast shows on success and failure alike.
					if(json.optString("code").equals("1")){
						Intent intent = new Intent();
						intent.putExtra("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId);
						intent.putExtra("shanChuHaoYouShenQing", true);
						setResult(RESULT_OK,intent);
						finish();
					}
					showToast(json.optString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// JSONException is caught above, so the dialog is still dismissed when parsing
				// fails.
				dismissProgressDialog();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
			}
		});
	}
	/**
	 * Posts only the request id. On code "1" it returns the id with the jieShouChengWeiHaoYou flag
	 * and closes.
	 */
	private void acceptFriend(final String liaoTianHaoYouShenQingId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId); 
		showProgressDialog();
		LogUtil.i("URL_SHANCHUHAOYOUSHENQING>>>   "+CommLinUtils.URL_JIESHOUCHENGWEIHAOYOU+"?liaoTianHaoYouShenQingId="+liaoTianHaoYouShenQingId);
		application.doPost(CommLinUtils.URL_JIESHOUCHENGWEIHAOYOU, params, new DemoApplication.httpCallBack() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Dismissed before parsing, so even an unparsable body clears the dialog.
				dismissProgressDialog();
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					if(json.optString("code").equals("1")){
						Intent intent = new Intent();
						intent.putExtra("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId);
						intent.putExtra("jieShouChengWeiHaoYou", true);
						setResult(RESULT_OK,intent);
						finish();
					}
					showToast(json.optString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
			}
		});
	}
	
	/**
	 * 目标人接受推荐
	 */
	private void muBiaoRenJieShouTuiJian() {
		// Shows no progress dialog, unlike the request calls.
		RequestParams params=new RequestParams();
		params.addBodyParameter("tuiJianId", tuiJianId);
		LogUtils.i("URL_MUBIAORENJIESHOUTUIJIAN>>> "+CommLinUtils.URL_MUBIAORENJIESHOUTUIJIAN+"?tuiJianId="+tuiJianId);
		application.doPost(CommLinUtils.URL_MUBIAORENJIESHOUTUIJIAN, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String code=json.optString("code");
					String message=json.optString("message");
					// On success the screen switches to the friend state in place, and
					// haoYouBiaoZhi="1" makes a later accept tap open chat instead of resending.
					if("1".equals(code)){
						showToast(message);
						btn_accept.setVisibility(View.VISIBLE);
						btn_accept.setText("发送消息");
						btn_ignore.setVisibility(View.GONE);
						
						haoYouBiaoZhi="1";
						rl_more_setting.setVisibility(View.VISIBLE);
						
						intent=new Intent(mContext,ChatActivity.class);
						if(isFromNameCard){
							intent.putExtra("userId", haoYouXiangQingBean.huanXinZhangHao);	
						}else{						
							intent.putExtra("userId", haoYouXiangQingBean.huanXinZhangHao);		
						}										
						// Uses zhenShiXingMing as the chat title and niCheng when it is null.
						intent.putExtra("TeacherName", haoYouXiangQingBean.zhenShiXingMing!=null?haoYouXiangQingBean.zhenShiXingMing:haoYouXiangQingBean.niCheng);
						intent.putExtra("duifangtouxiang", haoYouXiangQingBean.touXiangUrl);
						startActivity(intent);						
					}else{
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	
	/**
	 * 目标人忽略推荐
	 */
	private void muBiaoRenHuLueTuiJian() {
		// Shows no progress dialog either.
		RequestParams params=new RequestParams();
		params.addBodyParameter("tuiJianId", tuiJianId);
		LogUtils.i("URL_MUBIAORENJIESHOUTUIJIAN>>> "+CommLinUtils.URL_MUBIAORENHULUETUIJIAN+"?tuiJianId="+tuiJianId);
		application.doPost(CommLinUtils.URL_MUBIAORENHULUETUIJIAN, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String code=json.optString("code");
					String message=json.optString("message");
					// Closes without setResult, so the caller gets no result data for an ignored
					// recommendation.
					if("1".equals(code)){
						showToast(message);
						finish();
					}else{
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	
	/**
	 * 判断是不是好友
	 */
	private void isFriend() {
		// Needs the other user's name, since it is sent alongside the logged-in user's id.
		if(!TextUtils.isEmpty(qiTaYongHuMing)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("yongHuId", application.landUser.yongHuId); 
			params.addBodyParameter("qiTaYongHuMing", qiTaYongHuMing); 
			LogUtil.i(">>>URL_PANDUANSHIFOUWEIHAOYOU   "+CommLinUtils.URL_PANDUANSHIFOUWEIHAOYOU+"?yongHuId="+application.landUser.yongHuId+"&qiTaYongHuMing="+qiTaYongHuMing);
			application.doPost(CommLinUtils.URL_PANDUANSHIFOUWEIHAOYOU, params, new DemoApplication.httpCallBack() {
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject json = new JSONObject(responseInfo.result);
						String code=json.optString("code");
						String message=json.optString("message");
						// On code "1" the server's flag is stored and the detail fetch follows.
						// isFromNameCard is false here, so getDataForNet uses the friend-detail
						// endpoint and keeps this flag.
						if("1".equals(code)){
							haoYouBiaoZhi=json.optString("haoYouBiaoZhi");
							// Values other than "0", "1" and "2" are kept as returned and fall to
							// the later branches in getDataForNet.
							if("0".equals(haoYouBiaoZhi)){
								haoYouBiaoZhi="0";
							}else if("1".equals(haoYouBiaoZhi)){
								haoYouBiaoZhi="1";
							}else if("2".equals(haoYouBiaoZhi)){
								haoYouBiaoZhi="2";
							}
							getDataForNet();
						}else{
							showToast(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					// On network failure no details load, and both action buttons are hidden.
					btn_accept.setVisibility(View.GONE);
					btn_ignore.setVisibility(View.GONE);
				}
			});
		}
	}
}
