/*
 * Shows the detail tab of a market resource: description, upload time, download count and format.
 * The data comes only through refresh(MarketList) and is kept in mResourceInfo; it is bound to the
 * views whenever both the data and the inflated view exist. If no data has arrived by the time the
 * activity is created, the fragment asks an Activity_ResourceDetail_New host to reload so that
 * refresh is called again.
 */
package com.talretix.onehourparents.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_ResourceDetail_New;
import com.talretix.onehourparents.bean.MarketList;

/**
 * 市场资源详情第一页"详情"：资源简介、上传时间、下载次数和格式。数据由宿主页面 refresh 传入。
 */
public class ActivityResourceDetail_Fragment_1 extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Null until the host first calls refresh; bindData must not run before that.
	 */
	private MarketList mResourceInfo;
	private View mView;
	private TextView tv_ziyuan_miaoshu, tv_ziyuan_shijian, tv_ziyuan_xiazaishu, tv_ziyuan_geshi;

	public interface OnFragment1InteractionListener {
		void onFragment1Interaction(Uri uri);
	}

	public ActivityResourceDetail_Fragment_1() {
		// Required empty public constructor
	}

	public static ActivityResourceDetail_Fragment_1 newInstance(String param1, String param2) {
		ActivityResourceDetail_Fragment_1 fragment = new ActivityResourceDetail_Fragment_1();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_resourcedetail_xiangqing, container, false);
		tv_ziyuan_miaoshu = (TextView) mView.findViewById(R.id.tv_ziyuan_miaoshu);
		tv_ziyuan_shijian = (TextView) mView.findViewById(R.id.tv_ziyuan_shijian);
		tv_ziyuan_xiazaishu = (TextView) mView.findViewById(R.id.tv_ziyuan_xiazaishu);
		tv_ziyuan_geshi = (TextView) mView.findViewById(R.id.tv_ziyuan_geshi);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Data delivered before the view existed is bound here.
		if (mResourceInfo != null) {
			bindData();
		} else if (getActivity() instanceof Activity_ResourceDetail_New) {
			// 本页在详情首次加载之后才建立，让宿主重新加载一次，结果经 refresh 传回
			((Activity_ResourceDetail_New) getActivity()).refresh();
		}
	}

	/**
	 * 宿主每次拿到资源详情后调用
	 */
	public void refresh(MarketList resourceInfo) {
		mResourceInfo = resourceInfo;
		// Before onCreateView the data is only kept; onActivityCreated binds it later.
		if (mView != null) {
			bindData();
		}
	}

	private void bindData() {
		// Falls back from getZiYuanMiaoShu to getMiaoShu when the first is empty; when both are
		// empty the placeholder text is shown.
		String miaoShu = mResourceInfo.getZiYuanMiaoShu();
		if (TextUtils.isEmpty(miaoShu)) {
			miaoShu = mResourceInfo.getMiaoShu();
		}
		tv_ziyuan_miaoshu.setText(TextUtils.isEmpty(miaoShu) ? "暂无简介" : miaoShu);
		tv_ziyuan_shijian.setText("上传时间：" + (mResourceInfo.getChuangJianShiJian() == null ? "" : mResourceInfo.getChuangJianShiJian()));
		// A null count is shown as 0.
		tv_ziyuan_xiazaishu.setText("下载次数：" + (mResourceInfo.getXiaZaiShu() == null ? 0 : mResourceInfo.getXiaZaiShu()));
		// The format line is hidden entirely when the extension is empty, rather than showing an
		// empty label.
		if (!TextUtils.isEmpty(mResourceInfo.getTuoZhanMing())) {
			tv_ziyuan_geshi.setText("格式：" + mResourceInfo.getTuoZhanMing());
			tv_ziyuan_geshi.setVisibility(View.VISIBLE);
		} else {
			tv_ziyuan_geshi.setVisibility(View.GONE);
		}
	}
}
