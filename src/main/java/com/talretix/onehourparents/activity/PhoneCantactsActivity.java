/*
 * Shows the device's phone contacts with each contact's friend status from the server, and lets
 * the user send a friend request to any contact who has not been added yet. A background thread
 * reads the contacts into sourceList and signals a main-thread Handler. The Handler posts all the
 * numbers to the server, and the reply's status, avatar, id and name are merged into the same list
 * by index. The list is then sorted by sortLetters and handed to MyAdapter. The invite screen and
 * the search screen are both started with request code 85, and the numbers they return are
 * collected in daiYanZheng_string so that their rows show 待验证.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.PhoneContactBean;
import com.talretix.onehourparents.bean.ShouJiLianXiRenLieBiao;
import com.talretix.onehourparents.utils.CharacterParser;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ContactUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneCantactsActivity extends BaseActivity implements
		View.OnClickListener {
	private View title_bar;
	private TextView tv_back_title;
	private TextView tv_title;
	private CharacterParser characterParser;
	private ListView listView;
	private MyAdapter adapter;
	private ContactUtil contactUtil;// 电话联系人获取工具类
	private List<PhoneContactBean> sourceList;
	private Handler mHandler;
	/**
	 * Numbers returned with request code 85, each followed by a comma, e.g. "13800000000,". Any
	 * row whose phone is one of these numbers shows 待验证.
	 */
	private String daiYanZheng_string = "";
	/**
	 * Set in onDestroy and checked before the network request, so a contact read that finishes
	 * after the screen has closed does not start one.
	 */
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_contacts);
		line_title.setVisibility(View.GONE);
		initView();
	}

	private void initView() {
		title_bar = findViewById(R.id.title_bar);
		title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
		tv_back_title = (TextView) title_bar.findViewById(R.id.tv_back_title);
		tv_back_title.setText("新的朋友");
		tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
		tv_title.setText("通讯录");
		findViewById(R.id.rl_search).setOnClickListener(this);
		characterParser = CharacterParser.getInstance();
		listView = (ListView) findViewById(R.id.listView);
		adapter = new MyAdapter(mContext);
		listView.setAdapter(adapter);
		sourceList = new ArrayList<PhoneContactBean>();
		// Created on the main thread, so its messages run there: what 1 reports a
		// SecurityException from the contact read, and what 2 means at least one contact was
		// loaded. It must exist before getPhoneContacts starts the thread that sends to it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					showToast("读取联系人权限被拒绝");
					break;
				case 2:
					if (!destroyed) {
						getDataForNet();
					}
					break;
				default:
					break;
				}
			}
		};
		getPhoneContacts();
	}

	@Override
	protected void setStatusBar() {
		// 设置根布局的参数
		findViewById(R.id.title_bar).setFitsSystemWindows(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the search screen and the invite screen return here with code 85. The returned
		// number is appended with a trailing comma, and the refresh makes any visible row with
		// that number switch to 待验证.
		if (requestCode == 85 && resultCode == RESULT_OK) {
			String shouJiHaoMa = data.getStringExtra("shouJiHaoMa");
			if (!TextUtils.isEmpty(shouJiHaoMa)) {
				daiYanZheng_string += shouJiHaoMa + ",";
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Drops any pending message 1 or 2, so neither the toast nor the request runs after the
		// screen is gone.
		if (mHandler != null)
			mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 获取手机联系人
	 */
	private void getPhoneContacts() {
		contactUtil = new ContactUtil(mContext);
		// Reads the contacts off the main thread. An empty result sends no message, so the list
		// stays empty and no request is made.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					sourceList.addAll(contactUtil.getContacts());
					if (sourceList != null && sourceList.size() > 0) {
						mHandler.sendEmptyMessage(2);
					}
				} catch (SecurityException e) {
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * 网络获取数据
	 */
	private void getDataForNet() {
		RequestParams params = new RequestParams();
		// 封装电话集合
		String shouJiHaoMas = "";
		// Joins the numbers with commas and no trailing comma; for example, three contacts A, B
		// and C give "A,B,C".
		for (int i = 0; i < sourceList.size(); i++) {
			if (i == sourceList.size() - 1) {// 最后一个
				shouJiHaoMas += sourceList.get(i).Phone;
			} else {
				shouJiHaoMas += sourceList.get(i).Phone + ",";
			}
		}
		params.addBodyParameter("yongHuId", application.landUser.yongHuId);
		params.addBodyParameter("shouJiHaoMas", shouJiHaoMas);
		showProgressDialog();
		LogUtil.i("shouJiLianXiRenLieBiao>>>>>>          "
				+ CommLinUtils.URL_SHOUJILIANXIRENLIEBIAO + "?yongHuId="
				+ application.landUser.yongHuId + "&shouJiHaoMas="
				+ shouJiHaoMas);
		application.doPost(CommLinUtils.URL_SHOUJILIANXIRENLIEBIAO, params,
				new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						LogUtil.i("手机联系人列表>>>>   " + arg0.result);
						ShouJiLianXiRenLieBiao shouJiLianXiRenLieBiao = GsonUtils
								.json2Bean(arg0.result,
										ShouJiLianXiRenLieBiao.class);
						if (shouJiLianXiRenLieBiao.code.equals("1")) {
							List<PhoneContactBean> cache_list = shouJiLianXiRenLieBiao.list;
							if (cache_list != null && cache_list.size() > 0) {
								int size = cache_list.size();
								// Copies fields by position, so the i-th entry of the reply is
								// applied to the i-th contact in sourceList. Status and avatar
								// always overwrite the local values, while id and name replace
								// them only when the reply has a non-empty value.
								for (int i = 0; i < size; i++) {
									sourceList.get(i).biaoZhi = cache_list
											.get(i).biaoZhi;
									sourceList.get(i).touXiangUrl = cache_list
											.get(i).touXiangUrl;
									if (!TextUtils.isEmpty(cache_list.get(i).yongHuId)) {
										sourceList.get(i).yongHuId = cache_list
												.get(i).yongHuId;
									}
									if (!TextUtils.isEmpty(cache_list.get(i).yongHuMing)) {
										sourceList.get(i).yongHuMing = cache_list
												.get(i).yongHuMing;
									}
								}
								// Sorting by sortLetters puts contacts with the same initial next
								// to each other, which the letter headers in getView rely on.
								Collections.sort(sourceList,
										new Comparator<PhoneContactBean>() {
											@Override
											public int compare(
													PhoneContactBean con1,
													PhoneContactBean con2) {
												return con1.sortLetters
														.compareTo(con2.sortLetters);
											}
										});
								adapter.setList(sourceList);
							}
						} else {
							showToast(shouJiLianXiRenLieBiao.message);
						}
						// Reached after both the success code and the error toast, so the dialog
						// closes either way.
						dismissProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dismissProgressDialog();
					}
				});

	}

	/**
	 * Renders each contact row and works out letter headers from the first character of
	 * sortLetters. The section numbers are those character codes, not indices into a section
	 * array.
	 */
	class MyAdapter extends ListViewAdapter<PhoneContactBean> implements
			SectionIndexer {

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext,
						R.layout.adapter_new_friend_item, null);
				holder.cir_touxiang = (CircleImageView) convertView
						.findViewById(R.id.cir_touxiang);
				holder.tv_xianshiming = (TextView) convertView
						.findViewById(R.id.tv_xianshiming);
				holder.tv_neiRong = (TextView) convertView
						.findViewById(R.id.tv_neiRong);
				holder.tv_yitianjia = (TextView) convertView
						.findViewById(R.id.tv_yitianjia);
				holder.btn_jieshou = (Button) convertView
						.findViewById(R.id.btn_jieshou);
				holder.img_choice = (ImageView) convertView
						.findViewById(R.id.img_choice);
				holder.tv_lettter = (TextView) convertView
						.findViewById(R.id.tv_lettter);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PhoneContactBean bean = myList.get(position);
			// A recycled row keeps the previous contact's visibility settings, so every optional
			// view is hidden first and then shown as this contact needs.
			holder.img_choice.setVisibility(View.GONE);
			holder.btn_jieshou.setVisibility(View.GONE);
			holder.tv_yitianjia.setVisibility(View.GONE);
			holder.tv_lettter.setVisibility(View.GONE);
			// 获取字母开始的地方
			int section = getSectionForPosition(position);
			// A header letter appears only on the first row with this initial. For example, with
			// sorted letters A, A, B, row 1 has section 'A', whose first position is 0, so its
			// header stays hidden.
			if (position == getPositionForSection(section)) {
				holder.tv_lettter.setVisibility(View.VISIBLE);
				holder.tv_lettter.setText(bean.getSortLetters());
			} else {
				holder.tv_lettter.setVisibility(View.GONE);
			}
			// biaoZhi "2" marks a friend who has already been added. Any other value shows 添加,
			// which opens the invite screen with this number and a message built from the user's
			// real name, or from the nickname when the real name is empty.
			if (bean.biaoZhi.equals("2")) {// 已添加
				holder.tv_yitianjia.setVisibility(View.VISIBLE);
				holder.tv_yitianjia.setText("已添加");
			} else {
				holder.btn_jieshou.setVisibility(View.VISIBLE);
				holder.btn_jieshou.setText("添加");
				holder.btn_jieshou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								YaoQingYanZhengActivity.class);
						intent.putExtra("shouJiHaoMa", bean.Phone);
						intent.putExtra("neiRong",
								"我是"
										+ (TextUtils.isEmpty(application
												.landUser.zhenShiXingMin) ? application
												.landUser.niCheng
												: application.landUser.zhenShiXingMin));
						startActivityForResult(intent, 85);
					}
				});
			}
			// 待验证
			if (!TextUtils.isEmpty(daiYanZheng_string)
					&& ("," + daiYanZheng_string).contains("," + bean.Phone + ",")) {
				// This check comes after the status branch, so a pending invite overrides both
				// labels. Because the list is wrapped in commas, ",138,139," is searched for
				// ",13,", which matches whole numbers only and never a prefix.
				holder.tv_yitianjia.setVisibility(View.VISIBLE);
				holder.tv_yitianjia.setText("待验证");
				holder.btn_jieshou.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(
					bean.touXiangUrl,
					holder.cir_touxiang,
					ImageTools.getFadeOptions(R.drawable.icon_user,
							R.drawable.icon_user, R.drawable.icon_user));
			holder.tv_xianshiming.setText(bean.DisPlayName);
			holder.tv_neiRong.setText(bean.Phone);
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// Linear scan that returns the first row whose uppercased initial equals the given
			// character code, or -1 when no row matches.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = myList.get(i).getSortLetters();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == sectionIndex) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			LogUtil.i("getSectionForPosition>>>>  "
					+ myList.get(position).getSortLetters());
			// The section number is the raw first character of sortLetters; for example, 'A' gives
			// 65.
			return myList.get(position).getSortLetters().charAt(0);
		}

		class ViewHolder {
			CircleImageView cir_touxiang;
			TextView tv_xianshiming;
			TextView tv_neiRong;
			TextView tv_yitianjia;
			Button btn_jieshou;
			ImageView img_choice;
			TextView tv_lettter;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_search:
			// Also uses request code 85, so a number invited from the search screen marks its row
			// 待验证 here as well.
			startActivityForResult(new Intent(mContext,
					SearchPhoneActivity.class), 85);
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

}
