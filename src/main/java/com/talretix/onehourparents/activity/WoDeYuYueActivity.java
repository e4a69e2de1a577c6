/*
 * Switches between two panes of one screen and fills the first from the network. xuanZe toggles
 * the selected state of the two tabs and the visibility of the pre-registration block and the
 * fragment container. It adds YueKeXuQiuFragment the first time the second pane is shown.
 * getYuBaoMing runs once from onCreate and flattens the rows into one adapter list, with a date
 * title row before each new day.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.YueKeXuQiuFragment;
import com.talretix.weidianstudent.adapter.MyPredictionAdapter;
import com.talretix.weidianstudent.bean.MyPredictionBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约：两页，"预报名"（课程、托管的预报名，按报名日期分组）和"约课需求"（YueKeXuQiuFragment）。
 * 预报名成功后从报名页打开，所以先显示"预报名"。
 */
public class WoDeYuYueActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_tab_yubaoming, tv_tab_yueke, tv_wu_yubaoming;
	private ListView lv_yubaoming;
	private View fl_yueke_xuqiu;
	private MyPredictionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_yuyue);
		showView("我的预约", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		tv_tab_yubaoming = (TextView) findViewById(R.id.tv_tab_yubaoming);
		tv_tab_yueke = (TextView) findViewById(R.id.tv_tab_yueke);
		tv_wu_yubaoming = (TextView) findViewById(R.id.tv_wu_yubaoming);
		lv_yubaoming = (ListView) findViewById(R.id.lv_yubaoming);
		fl_yueke_xuqiu = findViewById(R.id.fl_yueke_xuqiu);
		tv_tab_yubaoming.setOnClickListener(this);
		tv_tab_yueke.setOnClickListener(this);

		adapter = new MyPredictionAdapter(this);
		lv_yubaoming.setAdapter(adapter);
		// The pre-registration tab is shown first, and its list is requested right after.
		xuanZe(true);
		getYuBaoMing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_yubaoming:
			xuanZe(true);
			break;
		case R.id.tv_tab_yueke:
			xuanZe(false);
			break;
		default:
			break;
		}
	}

	private void xuanZe(boolean yuBaoMing) {
		tv_tab_yubaoming.setSelected(yuBaoMing);
		tv_tab_yueke.setSelected(!yuBaoMing);
		findViewById(R.id.rl_yubaoming).setVisibility(yuBaoMing ? View.VISIBLE : View.GONE);
		fl_yueke_xuqiu.setVisibility(yuBaoMing ? View.GONE : View.VISIBLE);
		// The fragment is created only when its tab is first picked; the findFragmentById check
		// keeps later taps, or a restored fragment, from adding another.
		if (!yuBaoMing && getSupportFragmentManager().findFragmentById(R.id.fl_yueke_xuqiu) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_yueke_xuqiu, new YueKeXuQiuFragment()).commit();
		}
	}

	/** 我的预报名，最新的在前；每个报名日期前插一行日期标题（type 1）。 */
	private void getYuBaoMing() {
		RequestParams params = new RequestParams();
		// Without parent info the server gets an empty user name.
		params.put("ruankuUserName", application.parentInfo == null ? "" : application.parentInfo.ruankoUserName);
		params.put("role", 1);
		showProgressDialog();
		HttpUtil.startHttpList(this, CommLinUtils.PARENTREGISTRATIONV2, params, new HttpUtil.HttpListCallBack() {
			@Override
			public void onOk(JSONArray data) {
				dismissProgressDialog();
				List<MyPredictionBean.ymdEntity> rows = new ArrayList<MyPredictionBean.ymdEntity>();
				// Day of the last title row; it starts as null so the first item always gets a
				// title.
				String riQi = null;
				Gson gson = new Gson();
				for (int i = 0; data != null && i < data.length(); i++) {
					MyPredictionBean.ymdEntity entity = gson.fromJson(data.opt(i).toString(), MyPredictionBean.ymdEntity.class);
					String day = entity.getCreateTime() == null ? "" : entity.getCreateTime();
					// Keeps the first ten characters, which is the day part when the time is
					// written as yyyy-MM-dd HH:mm:ss. Shorter values are used whole, and a null
					// time groups under an empty day.
					if (day.length() > 10) {
						day = day.substring(0, 10);
					}
					// Titles group only consecutive items, so rows must arrive ordered by time.
					// For example, days A, A, B give title A, item, item, title B, item.
					if (!TextUtils.equals(day, riQi)) {
						riQi = day;
						MyPredictionBean.ymdEntity title = new MyPredictionBean.ymdEntity();
						title.setType(1);
						title.setCreateTime(day);
						rows.add(title);
					}
					rows.add(entity);
				}
				adapter.setList(rows);
				// A response with no items shows the empty label; any rows hide it.
				tv_wu_yubaoming.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFail() {
				dismissProgressDialog();
				// On failure the existing rows stay, and the empty label appears only if there are
				// none.
				tv_wu_yubaoming.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
