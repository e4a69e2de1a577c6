/*
 * Creates a tag named by the user. The confirm area posts the entered name and the current user id
 * to the addTag endpoint, and CreateTagJsonHttpResponseHandler handles the reply. On success code
 * "1" the handler posts a TagEvent and the string "fresh_tag_list" on the default EventBus, then
 * closes the screen; any other code shows the server's message. The handler reaches the activity
 * only through a SoftReference, so a reply that arrives after that reference is cleared is
 * ignored.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.db.MyDataBaseHelp;
import com.talretix.onehourparents.event.TagEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

/**
 * 创建标签界面
 */
public class Activity_CreatTag extends BaseActivity implements View.OnClickListener {
	/**
	 * Created once, together with the activity, and reused for every save request the screen
	 * sends.
	 */
	CreateTagJsonHttpResponseHandler createTagJsonHttpResponseHandler = new CreateTagJsonHttpResponseHandler(
			this);

	private RelativeLayout rl_back_creat, rl_selcreat;
	private EditText ed_creattag;
	private MyDataBaseHelp database;
	private String userid;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creatag);
		line_title.setVisibility(View.GONE);
		initView();
		Control();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_creat:
			finish();
			break;
		case R.id.rl_selcreat:
			save(ed_creattag.getText().toString());
			break;

		}

	}

	@Override
	protected void setStatusBar() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the activity's own reference to the handler; the handler itself holds the activity
		// only softly.
		createTagJsonHttpResponseHandler = null;
		System.gc();
	}

	/**
	 * 添加标签网络请求
	 * 
	 * @param str
	 */
	private void save(String str) {
		// A null or empty name is rejected locally with a toast and no request is sent; a name
		// made only of spaces is not trimmed and is sent as it is.
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(Activity_CreatTag.this, "标签名不能为空", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.put("yongHuId", DemoApplication.getInstance().getUser_2()
					.getYongHuId());
			params.put("biaoQianMing", str);
			Log.i("test", "tag url = " + CommLinUtils.addTag + "?"
					+ params.toString());
			NetUtils.doPost(CommLinUtils.addTag, params,
					createTagJsonHttpResponseHandler);
		}
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		initParams();
		database = new MyDataBaseHelp(this);
		rl_back_creat = (RelativeLayout) findViewById(R.id.rl_back_creat);
		ed_creattag = (EditText) findViewById(R.id.ed_creattag);
		rl_selcreat = (RelativeLayout) findViewById(R.id.rl_selcreat);
	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		userid = DemoApplication.getInstance().getUser_2().getYongHuId();
	}

	/**
	 * 初始化事件监听
	 */
	public void Control() {
		rl_back_creat.setOnClickListener(this);
		rl_selcreat.setOnClickListener(this);

	}

	/**
	 * 
	 * 创建标签请求
	 * 
	 * 
	 */
	private class CreateTagJsonHttpResponseHandler implements HttpCallBack {
		/**
		 * Once nothing strongly holds the activity, the collector may clear this reference under
		 * memory pressure, so each callback checks get() before touching the screen.
		 */
		private SoftReference<Activity_CreatTag> main;

		public CreateTagJsonHttpResponseHandler(Activity_CreatTag main) {
			this.main = new SoftReference<Activity_CreatTag>(main);
		}

		@Override
		public void onOk(String s) {
			CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(s,
					CodeAndMsgBean.class);
			if(main.get() == null){
					return;
			}
			if (mCodeAndMsgBean.getCode().equals("1")) {
				Toast.makeText(main.get(), "添加成功", Toast.LENGTH_SHORT).show();
				TagEvent tagEvent = new TagEvent();

				EventBus.getDefault().post(tagEvent);
				// Two events are posted, a TagEvent object and a plain string, so subscribers
				// registered for either type hear about the new tag.
				EventBus.getDefault().post("fresh_tag_list");
				main.get().finish();
			} else {
				Toast.makeText(main.get(), mCodeAndMsgBean.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}

		}

		@Override
		public void onFail(String s, Throwable error) {
			// The failure toast appears only while the activity can still be reached.
			if(main.get() != null){
				Toast.makeText(main.get(), "添加失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}
	}
}
