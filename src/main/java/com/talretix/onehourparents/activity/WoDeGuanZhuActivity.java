/*
 * Toggles an edit mode for a list of followed courses and drives the hosted fragment only through
 * EventBus events. The title-bar text button flips bianJi through setBianJi. That method updates
 * the button label and the bottom unfollow button, then posts the matching event. The unfollow
 * button posts its own event before leaving edit mode.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.fragment.GuanZhuMianShouKeFragment;

import de.greenrobot.event.EventBus;

/**
 * 我的关注：关注的面授课（GuanZhuMianShouKeFragment）。标题栏"编辑"进入编辑状态（事件 16），"完成"退出（17）；
 * 编辑时底部"取消关注"删除选中的课（18）。
 */
public class WoDeGuanZhuActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Edit-mode flag; it changes only through setBianJi, so the label, the bottom button and the
	 * posted event stay in step.
	 */
	private boolean bianJi;
	private TextView tv_quxiao_guanzhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_guanzhu);
		showView("我的关注", View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		btn_text.setText("编辑");
		btn_text.setOnClickListener(this);
		tv_quxiao_guanzhu = (TextView) findViewById(R.id.tv_quxiao_guanzhu);
		tv_quxiao_guanzhu.setOnClickListener(this);
		tv_quxiao_guanzhu.setVisibility(View.GONE);
		// After recreation the fragment manager restores the fragment itself, so adding one here
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_wode_guanzhu, new GuanZhuMianShouKeFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_text:
			setBianJi(!bianJi);
			break;
		case R.id.tv_quxiao_guanzhu:
			// 片段收到 18 时就取出选中的课发出删除，之后可以退出编辑
			EventBus.getDefault().post(new EventBusBean(18));
			setBianJi(false);
			break;
		default:
			break;
		}
	}

	private void setBianJi(boolean bianJi) {
		this.bianJi = bianJi;
		btn_text.setText(bianJi ? "完成" : "编辑");
		tv_quxiao_guanzhu.setVisibility(bianJi ? View.VISIBLE : View.GONE);
		EventBus.getDefault().post(new EventBusBean(bianJi ? 16 : 17));
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
