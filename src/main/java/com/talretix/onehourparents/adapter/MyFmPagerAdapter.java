/*
 * Pages through a fixed list of fragments in list order, with optional titles matched by index.
 */
package com.talretix.onehourparents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页签的Fragment适配器：页面按列表顺序，标题可为空
 */
public class MyFmPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
	private List<T> fragmentList;
	private String[] titles;

	public MyFmPagerAdapter(FragmentManager fm, List<T> fragmentList) {
		// With no titles, every page title is null.
		this(fm, fragmentList, null);
	}

	public MyFmPagerAdapter(FragmentManager fm, List<T> fragmentList, String[] titles) {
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
		// A null list gives no pages.
		return fragmentList == null ? 0 : fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are matched by index: three fragments with two titles leave the third page's
		// title null.
		if (titles != null && position < titles.length) {
			return titles[position];
		}
		return null;
	}
}
