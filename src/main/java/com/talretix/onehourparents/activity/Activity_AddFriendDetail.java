/*
 * Shows another user's profile, either a parent or a teacher, and offers chat, add-friend,
 * resource and delete actions depending on how the viewer relates to that user. initParams must
 * run first because initView reads haoyouId from it; initView then shows a progress dialog and
 * posts a detail request through getData. UserInfoJsonHttpResponseHandler receives the reply,
 * fills the views and stores userInfo, toChatYongHuMing, niCheng and remark_. The click handlers
 * and back() later read those fields. Until the reply arrives userInfo is null, so the chat and
 * resource clicks do nothing.
 */
package com.talretix.onehourparents.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.HuoQuYongHuXiangQingResult;
import com.talretix.onehourparents.bean.UserInfo;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.ref.SoftReference;

public class Activity_AddFriendDetail extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_back_add, rl_sendmessage, rl_send_resource, rl_delefriend, rl_address;
	private ImageView im_dhead;
	private TextView tv_dusername, tv_remark, tv_drtn, tv_suoxuezhuanye, tv_huoquziyuanshu, tv_nianlin, tv_sex, tv_dschool, tv_jiaolin,
			tv_xueke, tv_xueduan, tv_zuigaoxueli, tv_biye_yuanxiao, tv_zhong_biao_lv, tv_sendflag, tv_role, tv_role_jiaoshi;
	private String haoyouId, userid;
	private Button btn_right;
	/**
	 * Position passed in under DELPOSTION; it is -1 when the caller gives none.
	 */
	private int delpositon;
	public static String DELPOSTION = "delPostion";
	private String niCheng;
	private String beiZhuMing;
	private String toChatUsername, toChatYongHuMing;
	public static final int RESULT_CODE_DELETE_FRIEND_SECCEED = 100;
	private UserInfo userInfo;
	/**
	 * Request code 0x100 (256); onActivityResult reads a new remark only for this code.
	 */
	private int UPDATEREMARK = 0x00000100;
	private int sex;
	private LinearLayout ll_1;
	UserInfoJsonHttpResponseHandler resourceHandler;
	/**
	 * Set by getData and cleared in onOk and onFail, so a second getData call while a request is
	 * in flight sends nothing.
	 */
	boolean isloading = false;
	DialogHelper dialogHelper;
	private LinearLayout ll_bottom_parents;
	public static final int RESULT_CODE_UPDATE_FREIND_REMARE = 101;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriendsdetail_new);
		// line_title belongs to BaseActivity and is hidden because this layout draws its own
		// header.
		line_title.setVisibility(View.GONE);

		// Control must follow initView because it registers listeners on the views that initView
		// looks up.
		initView();
		Control();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_add:
			back();
			break;
		case R.id.btn_right:
			if (DemoApplication.getInstance().isLan) {
				// onOk sets the text to "备注" for friends (flag "0"), so for a friend this button
				// does nothing; for others it opens the add-friend flow, and only when isLan is
				// true.
				if (!btn_right.getText().equals("备注")) {
					addContact(toChatYongHuMing);
				}
			}
			break;
		case R.id.rl_send_resource:
			if (userInfo != null) {
				startActivity(new Intent(this, Activity_PersonalAffairs.class).putExtra("userid", userInfo.getYongHuId())
						.putExtra("NiCheng", userInfo.getNiCheng()).putExtra("avatar", userInfo.getTouXiang()).putExtra("signature", ""));
			}
			break;
		case R.id.rl_sendmessage:
			if (userInfo != null) {
				// Flag "0" opens a chat with toChatYongHuMing, flag "1" starts adding the user,
				// and flag "2" does nothing.
				if (userInfo.getPengYouBiaoZhi().equals("0")) {
					startActivity(new Intent(this, ChatActivity.class).putExtra("userId", toChatYongHuMing));
				} else if (userInfo.getPengYouBiaoZhi().equals("1")) {
					addContact(toChatYongHuMing);
				} else if (userInfo.getPengYouBiaoZhi().equals("2")) {
				}
			}
			break;
		case R.id.rl_delefriend:
			DialogHelper.showComfirm(this, "", "删除好友？", "取消", "确认", new DialogHelper.OnClickListener() {
				@Override
				public void onClick(View view) {
					// btn_1 is the first dialog button ("取消") and does nothing; any other button
					// runs deleteContace.
					if (view.getId() == R.id.btn_1) {
					} else {
						deleteContace();
					}
				}
			});
			break;
		default:
			break;
		}
	}

	private void back() {
		// remark_ stays null unless the loaded profile had a remark or a remark came back in
		// onActivityResult, so the caller can receive a null "remark".
		setResult(RESULT_CODE_UPDATE_FREIND_REMARE, new Intent().putExtra("remark", remark_));
		finish();
	}

	@Override
	public void onBackPressed() {
		back();
		super.onBackPressed();
	}

	@Override
	protected void setStatusBar() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the handler reference; the handler itself checks its soft reference before
		// touching the activity.
		resourceHandler = null;
	}

	public void initView() {
		// Runs before the view lookups because haoyouId is used below, both for the own-profile
		// check and in the request.
		initParams();
		rl_back_add = (RelativeLayout) findViewById(R.id.rl_back_add);
		rl_sendmessage = (RelativeLayout) findViewById(R.id.rl_sendmessage);
		rl_send_resource = (RelativeLayout) findViewById(R.id.rl_send_resource);
		rl_delefriend = (RelativeLayout) findViewById(R.id.rl_delefriend);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		tv_drtn = (TextView) findViewById(R.id.tv_drtn);
		tv_huoquziyuanshu = (TextView) findViewById(R.id.tv_huoquziyuanshu);
		tv_nianlin = (TextView) findViewById(R.id.tv_nianlin);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_dschool = (TextView) findViewById(R.id.tv_dschool);
		tv_sendflag = (TextView) findViewById(R.id.tv_sendflag);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_dusername = (TextView) findViewById(R.id.tv_dusername);
		im_dhead = (ImageView) findViewById(R.id.im_dhead);
		ll_bottom_parents = (LinearLayout) findViewById(R.id.ll_bottom_parents);
		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		tv_role = (TextView) findViewById(R.id.tv_role);
		tv_role_jiaoshi = (TextView) findViewById(R.id.tv_role_jiaoshi);
		tv_jiaolin = (TextView) findViewById(R.id.tv_jiaolin);
		tv_xueke = (TextView) findViewById(R.id.tv_xueke);
		tv_xueduan = (TextView) findViewById(R.id.tv_xueduan);
		tv_zuigaoxueli = (TextView) findViewById(R.id.tv_zuigaoxueli);
		tv_biye_yuanxiao = (TextView) findViewById(R.id.tv_biye_yuanxiao);
		tv_zhong_biao_lv = (TextView) findViewById(R.id.tv_zhong_biao_lv);
		tv_suoxuezhuanye = (TextView) findViewById(R.id.tv_suoxuezhuanye);
		btn_right = (Button) findViewById(R.id.btn_right);

		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		// The dialog stays up until onOk or onFail dismisses it.
		dialogHelper.showProgress();

		// 查看自己的资料时隐藏发消息和删除好友
		if (DemoApplication.getInstance().getUser_2() != null) {
			if (haoyouId.equals(DemoApplication.getInstance().getUser_2().getYongHuId())) {
				rl_sendmessage.setVisibility(View.GONE);
				rl_delefriend.setVisibility(View.GONE);
			}
		} else {
			// With no logged-in user the whole bottom action bar is hidden, not just the chat and
			// delete rows.
			ll_bottom_parents.setVisibility(View.GONE);
		}

		resourceHandler = new UserInfoJsonHttpResponseHandler(this);
		getData();
	}

	private void getData() {
		if (!isloading) {
			isloading = true;
			RequestParams params = new RequestParams();
			if (DemoApplication.getInstance().getUser_2() != null) {
				// The viewer's id is sent only when someone is logged in; the viewed user's id
				// (beiYongHuId) is always sent.
				params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());// 用户ID
			}
			params.put("beiYongHuId", haoyouId);// 被用户ID
			NetUtils.doPost(CommLinUtils.huoQuJiaZhangAndJiaoShiXiangQing, params, resourceHandler);
		}
	}

	private void initParams() {
		// toChatUsername and haoyouId are both read from the same "haoyouId" extra.
		toChatUsername = getIntent().getStringExtra("haoyouId");
		toChatYongHuMing = getIntent().getStringExtra("yongHuMing");
		haoyouId = getIntent().getStringExtra("haoyouId");
		delpositon = getIntent().getIntExtra(DELPOSTION, -1);
		// Falls back to an empty string when no "userId" was saved.
		userid = getSharedPreferences("loginstate", Context.MODE_PRIVATE).getString("userId", "");
	}

	public void Control() {
		rl_back_add.setOnClickListener(this);
		rl_sendmessage.setOnClickListener(this);
		rl_send_resource.setOnClickListener(this);
		rl_delefriend.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}

	/**
	 * 添加好友
	 * 
	 * @param aname
	 */
	public void addContact(String aname) {
		// addContact needs a logged-in user and returns without action when there is none. Empty
		// names, your own id and existing contacts stop before the verify screen opens.
		if (TextUtils.isEmpty(aname) || DemoApplication.getInstance().getUser_2() == null) {
			return;
		} else {
			if (DemoApplication.getInstance().getUser_2().getYongHuId().equals(aname)) {
				showToast("不能添加自己");
				return;
			}
			// The contact map is keyed by the same name string that is passed to the verify
			// screen.
			if (DemoApplication.getInstance().getContactList().containsKey(aname)) {
				// 提示已在好友列表中(在之前的好友列表，即在服务器的好友列表中)，不可重复添加
				showToast("此用户已是你的好友");
				return;
			}

			startActivity(new Intent(this, Activity_FriendVerify.class).putExtra("haoYouId", aname));
		}
	}

	/**
	 * 删除联系人
	 * 
	 */
	private void deleteContace() {
		// 提示内容
		String st1 = getResources().getString(R.string.deleting);
		String st2 = getResources().getString(R.string.Delete_failed);
		// Shows a "deleting" progress dialog that a touch outside it cannot close.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
	}

	/**
	 * 删除会话
	 * 
	 * @param username
	 * @param isDeleteMessage
	 *            是否删除聊天消息
	 */
	private void deleteMessage(String username, boolean isDeleteMessage) {
		// Removes the conversation for username; isDeleteMessage is passed as the third argument
		// and decides whether stored messages go too.
		EMChatManager.getInstance().deleteConversation(username, false, isDeleteMessage);
	}

	private String remark_;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only UPDATEREMARK replies that carry a "remark" extra count; an empty remark shows
		// niCheng again and clears beiZhuMing. For example, a reply of "" shows the nickname from
		// the last load.
		if (data != null) {
			if (requestCode == UPDATEREMARK) {
				if (data.getStringExtra("remark") != null) {
					remark_ = data.getStringExtra("remark");
					if (!TextUtils.isEmpty(remark_)) {
						tv_dusername.setText(data.getStringExtra("remark"));
						beiZhuMing = data.getStringExtra("remark");
					} else {
						tv_dusername.setText(niCheng);
						beiZhuMing = "";
					}
				}
			}
		}
	}

	/**
	 * Holds the activity through a SoftReference so that a pending request does not keep it alive;
	 * each callback checks get() before touching any view.
	 */
	private class UserInfoJsonHttpResponseHandler implements HttpCallBack {

		SoftReference<Activity_AddFriendDetail> main;

		public UserInfoJsonHttpResponseHandler(Activity_AddFriendDetail main) {
			super();
			this.main = new SoftReference<Activity_AddFriendDetail>(main);

		}

		@Override
		public void onOk(String json) {
			if (main.get() != null) {
				main.get().isloading = false;
				// 关闭dialog
				main.get().dialogHelper.dismissProgressDialog();

				HuoQuYongHuXiangQingResult result = JSON.parseObject(json, HuoQuYongHuXiangQingResult.class);
				// Code "1" means success, and only the first element of the returned list is used.
				if (result.getCode().equals("1")) {

					UserInfo user = (UserInfo) result.getList().get(0);
					main.get().beiZhuMing = user.getBeiZhuMing();
					// 用来在编辑时填默认的昵称
					main.get().niCheng = user.getNiCheng();
					// Type 1 (parent) shows the address row and hides the resource row, ll_1 and
					// the teacher role label; type 2 shows the teacher label instead of tv_role.
					if (user.getLeiXing() != null && user.getLeiXing() == 1) {
						// 是家长
						main.get().rl_address.setVisibility(View.VISIBLE);
						main.get().rl_send_resource.setVisibility(View.GONE);
						main.get().ll_1.setVisibility(View.GONE);
						main.get().tv_role_jiaoshi.setVisibility(View.GONE);
					} else if (user.getLeiXing() != null && user.getLeiXing() == 2) {
						main.get().tv_role_jiaoshi.setVisibility(View.VISIBLE);
						main.get().tv_role.setVisibility(View.GONE);
					}

					main.get().userInfo = user;
					// No caller passes the "yongHuMing" extra: add and chat use the loaded user's.
					if (TextUtils.isEmpty(main.get().toChatYongHuMing)) {
						main.get().toChatYongHuMing = user.getYongHuMing();
					}
					main.get().tv_drtn.setText(user.getFaBuZiYuanShu() + "");
					main.get().tv_huoquziyuanshu.setText(user.getHuoQuZiYuanShu() + "");
					main.get().tv_dschool.setText(user.getXiaoQu());
					if (!TextUtils.isEmpty(Dictionary.getXueDuanName(user.getXueDuan()))) {

					}
					main.get().tv_xueke.setText((Dictionary.XueKe("" + user.getXueKe())));
					main.get().tv_nianlin.setText((user.getNianLing() == null ? "" : user.getNianLing()) + "");
					if (user.getXingBie() != null) {
						main.get().sex = user.getXingBie();
						Drawable sexdrable;
						// Only 0 displays "女"; any other value, such as 1 or 2, displays "男".
						if (main.get().sex == 0) {
							main.get().tv_sex.setText("女");
							sexdrable = main.get().getResources().getDrawable(R.drawable.icon_girl_);
						} else {
							main.get().tv_sex.setText("男");
							sexdrable = main.get().getResources().getDrawable(R.drawable.icon_man_);
						}
						// setCompoundDrawables uses the drawable's current bounds, so the bounds
						// are set to its minimum size first or the icon would not be drawn.
						sexdrable.setBounds(0, 0, sexdrable.getMinimumWidth(), sexdrable.getMinimumHeight());
						main.get().tv_sex.setCompoundDrawables(sexdrable, null, null, null);
						main.get().tv_sex.setCompoundDrawablePadding(5);
					}

					// 0：好友，1：非好友，2：自己
					if (user.getPengYouBiaoZhi().equals("0")) {
						main.get().rl_sendmessage.setVisibility(View.VISIBLE);
						main.get().rl_delefriend.setVisibility(View.VISIBLE);
						main.get().btn_right.setVisibility(View.VISIBLE);
						// The "备注" label is what turns the btn_right click into a no-op in
						// onClick.
						main.get().btn_right.setText("备注");
						main.get().tv_sendflag.setText("发送消息");
					} else if (user.getPengYouBiaoZhi().equals("1")) {
						main.get().rl_sendmessage.setVisibility(View.GONE);
						main.get().rl_delefriend.setVisibility(View.GONE);
						main.get().btn_right.setVisibility(View.VISIBLE);
						main.get().tv_sendflag.setText("添加好友");
					} else if (user.getPengYouBiaoZhi().equals("2")) {
						main.get().btn_right.setVisibility(View.GONE);
						main.get().rl_sendmessage.setVisibility(View.GONE);
						main.get().rl_delefriend.setVisibility(View.GONE);
					}

					main.get().tv_remark.setText(user.getXianShiMing());
					main.get().tv_nianlin.setText((user.getNianLing() == null ? "" : user.getNianLing()) + "");
					// The displayed name prefers the remark, then the nickname, then the user
					// name; remark_ is filled only from the remark.
					if (!TextUtils.isEmpty(user.getBeiZhuMing())) {
						main.get().tv_dusername.setText(user.getBeiZhuMing());
						main.get().remark_ = user.getBeiZhuMing();
					} else {
						if (!TextUtils.isEmpty(user.getNiCheng())) {
							main.get().tv_dusername.setText(user.getNiCheng());
						} else if (!TextUtils.isEmpty(user.getYongHuMing())) {
							main.get().tv_dusername.setText(user.getYongHuMing());
						}
					}

					// Shown while Picasso loads the avatar from the encoded URL.
					Drawable avatarPlaceHolder = getResources().getDrawable(R.drawable.icon_people);

					// 这边完善的话，应该加一个加载失败的默认头像
					Picasso.with(main.get().getApplicationContext()).load(URLHelper.encodedURL(user.getTouXiang()))
							.placeholder(avatarPlaceHolder).into(main.get().im_dhead);

					if (user.getJiaoLing() != null) {
						// Teaching years get a "年" suffix; 5 shows as "5年".
						main.get().tv_jiaolin.setText(user.getJiaoLing() + "年");
					} else {
						main.get().tv_jiaolin.setText("");
					}
					// Replaces the earlier subject text and clears it when the subject is null.
					if (user.getXueKe() != null) {
						main.get().tv_xueke.setText(Dictionary.XueKe(user.getXueKe() + ""));
					} else {
						main.get().tv_xueke.setText("");
					}

					if (user.getXueDuan() != null) {
						main.get().tv_xueduan.setText(Dictionary.getXueDuanName(user.getXueDuan()) + "");
					} else {
						main.get().tv_xueduan.setText("");
					}
					if (user.getZuiGaoXueLi() != null) {
						main.get().tv_zuigaoxueli.setText(Dictionary.getDateXueWei(user.getZuiGaoXueLi()));
					} else {
						main.get().tv_zuigaoxueli.setText("");
					}
					main.get().tv_biye_yuanxiao.setText(user.getBiYeYuanXiao());

					// Only a positive rate is shown; 35 becomes "中标率35%", while 0 or null hides
					// the view.
					if (user.getZhongBiaoLv() != null && user.getZhongBiaoLv() > 0) {
						main.get().tv_zhong_biao_lv.setText("中标率" + user.getZhongBiaoLv() + "%");
					} else {
						main.get().tv_zhong_biao_lv.setVisibility(View.GONE);
					}
					if (user.getSuoXueZhuanYe() != null) {
						main.get().tv_suoxuezhuanye.setText(user.getSuoXueZhuanYe());
					}
				} else {
					// On any code other than "1", the server message is shown and the screen
					// closes.
					Toast.makeText(main.get(), result.getMessage(), Toast.LENGTH_LONG).show();
					main.get().finish();
				}
			}
		}

		@Override
		public void onFail(String json, Throwable error) {
			if (main.get() != null) {
				// On failure the flag is reset and the dialog is closed, but no message is shown
				// and the views stay empty.
				main.get().isloading = false;
				// 关闭dialog
				main.get().dialogHelper.dismissProgressDialog();
			}
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}
	}
}
