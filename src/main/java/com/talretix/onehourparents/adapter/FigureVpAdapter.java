/*
 * Serves one page per fragment in the given list. Each tab title is the name of the balance entry
 * at the same index; the two lists are kept as passed, and their lengths need not match.
 */
package com.talretix.onehourparents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talretix.onehourparents.bean.FigureDetailsEntity;

import java.util.List;

/**
 * 学费明细的分页：每个余额条目一页（FigureClassFragment），标签名为条目的 name。
 */
public class FigureVpAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> mFragments;
	private List<FigureDetailsEntity.DataBean.BalanceListBean> mDatas;

	public FigureVpAdapter(FragmentManager fm, List<Fragment> fragments, List<FigureDetailsEntity.DataBean.BalanceListBean> datas) {
		super(fm);
		mFragments = fragments;
		mDatas = datas;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count comes from the fragments only.
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Past the end of the entry list, or with no list at all, the title is empty rather than
		// an error.
		return mDatas == null || position >= mDatas.size() ? "" : mDatas.get(position).name;
	}
}
