/*
 * Lists the teachers of one session from a serialized list passed in. Each row has a call button
 * when a phone number exists and a chat button when a chat account exists. An empty-state text
 * shows when the adapter holds no items after the list is set. The list comes only from the
 * intent; nothing is loaded here.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.KeCiDetailBean;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 课次的老师信息（extra "laoShiListEntityList"）：头像、姓名、班主任标记，可打电话或发消息。
 */
public class LaoShiXinXiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laoshi_xinxi);
		showView("老师信息", View.VISIBLE, View.GONE, View.GONE);
		ListView lv_laoshi = (ListView) findViewById(R.id.lv_laoshi_xinxi);
		TextView tv_empty = (TextView) findViewById(R.id.tv_laoshi_xinxi_empty);

		LaoShiAdapter adapter = new LaoShiAdapter();
		lv_laoshi.setAdapter(adapter);
		@SuppressWarnings("unchecked")
		List<KeCiDetailBean.LaoShiListEntity> list = (List<KeCiDetailBean.LaoShiListEntity>) getIntent()
				.getSerializableExtra("laoShiListEntityList");
		adapter.setList(list);
		// Checked after setList, so the empty text reflects the list that was passed.
		tv_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	/**
	 * An inner class, so its listeners can start activities and reach this screen's application
	 * and mContext.
	 */
	class LaoShiAdapter extends ListViewAdapter<KeCiDetailBean.LaoShiListEntity> {

		LaoShiAdapter() {
			super(LaoShiXinXiActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, and a reused view keeps its old visibility and listeners, so
			// every bind below sets both again.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_laoshi_xinxi, parent, false);
			}
			// Final so that the click listeners read this row's teacher, not whichever teacher the
			// recycled view showed before.
			final KeCiDetailBean.LaoShiListEntity bean = getItem(position);
			ImageLoader.getInstance().displayImage(bean.getTouXiangUrl(), (ImageView) convertView.findViewById(R.id.iv_laoshi_touxiang),
					ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			((TextView) convertView.findViewById(R.id.tv_laoshi_xingming)).setText(TextUtils.isEmpty(bean.getZhenShiXingMing()) ? "" : bean.getZhenShiXingMing());
			((TextView) convertView.findViewById(R.id.tv_laoshi_juese)).setText(bean.getBanZhuRenBiaoZhi() == 1 ? "班主任" : "老师");
			TextView tv_dianhua = (TextView) convertView.findViewById(R.id.tv_laoshi_dianhua);
			tv_dianhua.setVisibility(TextUtils.isEmpty(bean.getDianHua()) ? View.GONE : View.VISIBLE);
			tv_dianhua.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL only opens the dialer with the number filled in; it places no
					// call and needs no call permission.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getDianHua())));
				}
			});
			TextView tv_xiaoxi = (TextView) convertView.findViewById(R.id.tv_laoshi_xiaoxi);
			tv_xiaoxi.setVisibility(TextUtils.isEmpty(bean.getHuanXinZhangHao()) ? View.GONE : View.VISIBLE);
			tv_xiaoxi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Chat needs a logged-in user; otherwise a login prompt is shown and no chat
					// opens.
					if (!application.isLan) {
						DialogUtil.showLoginDialog(LaoShiXinXiActivity.this);
						return;
					}
					Intent intent = new Intent(mContext, ChatActivity.class);
					// The chat account is passed as userId, with the teacher's name and avatar URL
					// alongside.
					intent.putExtra("chatType", 1);
					intent.putExtra("userId", bean.getHuanXinZhangHao());
					intent.putExtra("TeacherName", bean.getZhenShiXingMing());
					intent.putExtra("duifangtouxiang", bean.getTouXiangUrl());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
