/*
 * Supplies the home-screen tab pages and their titles from a fragment list and a title array, both
 * passed in and kept by reference.
 */
package com.talretix.onehourparents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页页签（推荐/学习资源/直播课/面授课/教学点/在线课程）的适配器。首页按登录状态重建页签时会新建本适配器和新的页面，
 * 所以用 FragmentStatePagerAdapter：换适配器时旧页面被移除，新页面不会被旧页面顶替。
 */
public class ShouYePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
	private List<T> fragmentList;
	private String[] titles;

	public ShouYePagerAdapter(FragmentManager fm, List<T> fragmentList, String[] titles) {
		super(fm);
		this.fragmentList = fragmentList;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager never calls getItem on it.
		return fragmentList == null ? 0 : fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns null when the title array is missing or shorter than the page list.
		if (titles != null && position < titles.length) {
			return titles[position];
		}
		return null;
	}
}
