/*
 * Builds the answer pager one page per question, keeping three parallel lists (fragment, page
 * title, score) that share the same index. addFragment appends to all three at once, so position n
 * in each list belongs to the same question. clear empties them and, together with
 * getItemPosition, makes the ViewPager drop every page it already shows.
 */
package com.talretix.onehourparents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题页：每道题一页，并记下每页的题型名称（页标题）和分值
 */
public class ShijuanDatiAdapter extends FragmentStatePagerAdapter {
	/**
	 * Each list is indexed by page position; only addFragment and clear change them, so the three
	 * lists always have the same length.
	 */
	private final List<Fragment> mFragments = new ArrayList<Fragment>();
	private final List<String> mTitles = new ArrayList<String>();
	private final List<Double> mScores = new ArrayList<Double>();

	public ShijuanDatiAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment, String title, double score) {
		mFragments.add(fragment);
		mTitles.add(title);
		mScores.add(score);
	}

	/**
	 * 退出答题时清空所有页面
	 */
	public void clear() {
		mFragments.clear();
		mTitles.clear();
		mScores.clear();
		// Without this call the ViewPager keeps its old count and pages after the lists are
		// emptied.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	/**
	 * 清空后让 ViewPager 移除已有页面
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = mTitles.get(position);
		// A null title is shown as an empty string rather than passed on to a tab strip.
		return title == null ? "" : title;
	}

	public double getPageScore(int position) {
		// Never unboxes a null, because addFragment stores scores from a primitive double.
		return mScores.get(position);
	}
}
