/*
 * Hosts a single FamousTeachersFragment for the classroom id passed in, placed in the
 * fl_ketang_laoshi container.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.FamousTeachersFragment;

/**
 * 精选课堂的名师列表（extra keTangId），分页加载；点一位老师进入老师主页。
 */
public class JingXuanKeTangLaoShiLieBiaoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingxuan_ketang_laoshi_liebiao);
		showView("课堂名师", View.VISIBLE, View.GONE, View.GONE);
		// On recreation the fragment manager restores the fragment it already holds, so adding
		// another here would stack a second list on top.
		if (savedInstanceState == null) {
			// A missing extra gives null, which is handed to the fragment as it is.
			String keTangId = getIntent().getStringExtra("keTangId");
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_ketang_laoshi, FamousTeachersFragment.getInstance(keTangId, "", "", 0, 0, 0))
					.commit();
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
