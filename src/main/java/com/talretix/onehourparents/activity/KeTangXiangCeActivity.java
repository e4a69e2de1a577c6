/*
 * Shows three photo pages for one classroom in a ViewPager, with three tab labels kept in step
 * both ways: tapping a tab moves the pager, and a page change recolors the tabs. The pages read
 * keTangId from this activity.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.fragment.JiaoShiFengCaiXiangCeFragment;
import com.talretix.onehourparents.fragment.KeTangHuanJingXiangCeFragment;
import com.talretix.onehourparents.fragment.QiTaXiangCeFragment;

/**
 * 课堂相册（extra keTangId）：课堂环境、教师风采、其他三页照片。
 */
public class KeTangXiangCeActivity extends BaseActivity {
	/** Read by BaseKeTangXiangCeFragment. */
	public String keTangId;

	private ViewPager vp_xiangce;
	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ketang_xiangce_tabs);
		showView("课堂相册", View.VISIBLE, View.GONE, View.GONE);
		keTangId = getIntent().getStringExtra("keTangId");

		vp_xiangce = (ViewPager) findViewById(R.id.vp_ketang_xiangce);
		tabs = new TextView[]{(TextView) findViewById(R.id.tv_xiangce_huanjing),
				(TextView) findViewById(R.id.tv_xiangce_fengcai), (TextView) findViewById(R.id.tv_xiangce_qita)};
		final Fragment[] fragments = {new KeTangHuanJingXiangCeFragment(), new JiaoShiFengCaiXiangCeFragment(), new QiTaXiangCeFragment()};
		// A limit of 2 keeps both neighbours alive, so all three pages stay loaded and none
		// reloads when swiped back to.
		vp_xiangce.setOffscreenPageLimit(2);
		// FragmentPagerAdapter calls getItem only for positions it has no fragment for yet, so
		// after recreation the restored fragments are used and the new array entries stay unused.
		vp_xiangce.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		vp_xiangce.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so that each listener keeps its own position.
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vp_xiangce.setCurrentItem(index);
				}
			});
		}
		// onPageSelected does not fire for the initial page, so the first tab is colored here.
		selectTab(0);
	}

	private void selectTab(int position) {
		// Positions line up with the order of both arrays; the selected label turns green and the
		// rest turn gray.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == position ? R.color.main_green : R.color.low_gray));
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
