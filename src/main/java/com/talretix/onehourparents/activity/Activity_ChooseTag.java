/*
 * Lists one set of tags chosen by the CHOOSE_TYPE extra and marks the current value. The list is
 * built once in onCreate, and tapping a row returns that tag and finishes.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从一组标签里选一个，选中的文字以 CHOOSE_TYPE_RESULT 带回（RESULT_OK）。
 * CHOOSE_TYPE：101 学科，102 学段，103 年级（CHOOSE_TYPE_XUEDUAN 给出学段时只列该学段的年级），
 * 104 资源类型（SHOW_XUE_XI_DAN 为 false 时不含"学习单"），106 阅卷天数。
 * SHOW_ALL 为 false 时不列"全部"；CHOOSE_ORIGIN_VALUE 为当前的选择。
 */
public class Activity_ChooseTag extends BaseActivity {

	/**
	 * Compared with each row's text to place the check mark; when null, no row is marked.
	 */
	private String yuanXuanZe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_tag);

		Intent intent = getIntent();
		// An unknown or missing type falls to the default branch and shows an empty list under a
		// generic title.
		int type = intent.getIntExtra("CHOOSE_TYPE", 0);
		boolean showAll = intent.getBooleanExtra("SHOW_ALL", true);
		yuanXuanZe = intent.getStringExtra("CHOOSE_ORIGIN_VALUE");

		List<String> tags;
		String title;
		switch (type) {
		case 101:
			title = "选择学科";
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
			// remove calls below would throw on it.
			tags = new ArrayList<String>(Arrays.asList(Dictionary.XUE_KE));
			break;
		case 102:
			title = "选择学段";
			tags = new ArrayList<String>(Arrays.asList(Dictionary.XUE_DUAN));
			break;
		case 103:
			title = "选择年级";
			String xueDuan = intent.getStringExtra("CHOOSE_TYPE_XUEDUAN");
			if (TextUtils.isEmpty(xueDuan)) {
				tags = new ArrayList<String>(Arrays.asList(Dictionary.NIAN_JI));
			} else {
				tags = Dictionary.getNianjiByXueDuan(xueDuan);
			}
			break;
		case 104:
			title = "资源类型";
			tags = new ArrayList<String>(Arrays.asList(Dictionary.ZIYUAN_LEIXING));
			if (!intent.getBooleanExtra("SHOW_XUE_XI_DAN", false)) {
				// List.remove(Object) drops the first equal entry and does nothing if none is
				// present.
				tags.remove("学习单");
			}
			break;
		case 106:
			title = "阅卷时间";
			tags = new ArrayList<String>(Arrays.asList(Dictionary.DATE));
			break;
		default:
			title = "选择";
			tags = new ArrayList<String>();
			break;
		}
		if (!showAll) {
			// Runs for every type after its list is built, including the grade list filtered by
			// 学段.
			tags.remove("全部");
		}
		showView(title, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		final CommonLvAdapter<String> adapter = new CommonLvAdapter<String>(mContext, tags, R.layout.item_choose_tag) {
			@Override
			public void convert(CommonLvViewHolder holder, String bean, int position) {
				holder.setText(R.id.tv_tag_name, bean);
				holder.setViewVisibility(R.id.iv_tag_xuanzhong, bean.equals(yuanXuanZe) ? View.VISIBLE : View.INVISIBLE);
			}
		};
		ListView lv_tag = (ListView) findViewById(R.id.lv_tag);
		lv_tag.setAdapter(adapter);
		lv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's own string is returned, so the caller receives exactly the Dictionary
				// text that was shown.
				setResult(RESULT_OK, new Intent().putExtra("CHOOSE_TYPE_RESULT", adapter.getItem(position)));
				finish();
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
