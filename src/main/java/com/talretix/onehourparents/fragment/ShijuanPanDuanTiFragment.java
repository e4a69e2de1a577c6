/*
 * Shows one true-or-false question of a paper: the stem is rendered as HTML in a ScrollWebView,
 * and each sub-question gets a JudgeTopic row inside ll_panduanti_daan. newInstance packs the
 * question, its position, the paper state and the correction flag into the arguments, and onCreate
 * reads them back. onActivityCreated builds the rows, which needs the views that onCreateView
 * found. Answers live in getMultList, one entry per sub-question by index, and are seeded from
 * earlier answers when the question carries them. Every selection writes into that list and hands
 * the whole list, with the question's position, to the host activity.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.combination_weiget.JudgeTopic;
import com.talretix.onehourparents.interfaceimpl.IXuanZeTiPresenterImpl;
import com.talretix.onehourparents.interfaces.IXuanZeTiView;
import com.talretix.onehourparents.interfaces.OnShijuanDatiFragmentInteractionListener;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.view.ScrollWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题：题干用网页显示，每个子题一个 JudgeTopic（正确/错误）。作答记在 getMultList（子题作答内容"正确"或"错误"），
 * 每次选择都整份交给答题页。
 */
public class ShijuanPanDuanTiFragment extends BaseFragment implements IXuanZeTiView, JudgeTopic.JudgeSelect {
	/**
	 * Bundle keys shared by newInstance and onCreate; a value written under one key must be read
	 * back under the same key.
	 */
	private static final String ARG_PARAM1 = "ShiJuanTiMuInfo";
	private static final String ARG_PARAM2 = "TimuPosition";
	private static final String ARG_PARAM3 = "zhiyuanleixign";
	private static final String ARG_PARAM4 = "isChangeMode";
	private static final String ARG_PARAM5 = "shiJuanDaTiZhuangTai";

	ShiJuanTiMuInfo mShiJuanTiMuInfo;//题目的信息
	int mTimuPosition;//题目的下标
	int zhiYuanLeiXing;
	boolean isChangeMode;//是否是订正
	/**
	 * 0 lets the student answer, while 1 or 2 shows each sub-question's result read-only; any
	 * other value takes neither branch in initDate, so rows show no saved answer.
	 */
	private int shiJuanDaTiZhuangTai = 0;//试卷的状态

	/**
	 * Index i belongs to sub-question i; the same list object is sent to the listener after every
	 * change.
	 */
	private List<RemMultTopicEntity> getMultList;//子题的作答
	private OnShijuanDatiFragmentInteractionListener mListener;
	private View mView;
	private ScrollWebView mWebView;//题干
	private LinearLayout ll_panduanti_daan;
	IXuanZeTiPresenterImpl mIXuanZeTiPresenter;

	public ShijuanPanDuanTiFragment() {
		// Required empty public constructor
	}

	public static ShijuanPanDuanTiFragment newInstance(ShiJuanTiMuInfo shiJuanTiMuInfo, int timuPosition, int zhiYuanLeiXing, boolean isChangeMode, int shiJuanDaTiZhuangTai) {
		ShijuanPanDuanTiFragment fragment = new ShijuanPanDuanTiFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, shiJuanTiMuInfo);
		args.putInt(ARG_PARAM2, timuPosition);
		args.putInt(ARG_PARAM3, zhiYuanLeiXing);
		args.putBoolean(ARG_PARAM4, isChangeMode);
		args.putInt(ARG_PARAM5, shiJuanDaTiZhuangTai);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener, or attaching fails at once with a
		// RuntimeException.
		if (context instanceof OnShijuanDatiFragmentInteractionListener) {
			mListener = (OnShijuanDatiFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mShiJuanTiMuInfo = (ShiJuanTiMuInfo) getArguments().getSerializable(ARG_PARAM1);
			mTimuPosition = getArguments().getInt(ARG_PARAM2);
			zhiYuanLeiXing = getArguments().getInt(ARG_PARAM3);
			isChangeMode = getArguments().getBoolean(ARG_PARAM4);
			shiJuanDaTiZhuangTai = getArguments().getInt(ARG_PARAM5);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only finds the views here; the rows are built later in initDate, once the activity
		// exists for the JudgeTopic constructor.
		mView = inflater.inflate(R.layout.fragment_shijuan_panduanti, container, false);
		mWebView = (ScrollWebView) mView.findViewById(R.id.webView);
		ll_panduanti_daan = (LinearLayout) mView.findViewById(R.id.ll_panduanti_daan);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initDate();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; selectPostionAndResutl checks for null before reporting.
		mListener = null;
	}

	private void initDate() {
		mIXuanZeTiPresenter = new IXuanZeTiPresenterImpl(this);
		mIXuanZeTiPresenter.webViewSettring();
		mIXuanZeTiPresenter.loadData();

		// A missing list becomes empty, which yields no rows and, unless earlier answers exist, an
		// empty answer list.
		List<SubTopicListEntity> subList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
		if (subList == null) {
			subList = new ArrayList<SubTopicListEntity>();
		}
		// 以前作答过（答题页回传的作答）就接着用，否则每个子题新建一条
		if (mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
			// Earlier answers are reused as they are, so the answer shown in row i comes from
			// entry i of that list.
			getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
		} else {
			getMultList = new ArrayList<RemMultTopicEntity>();
			for (SubTopicListEntity sub : subList) {
				RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
				remMultTopicEntity.setSubType(sub.getSubType());
				remMultTopicEntity.setSubPosition(sub.getDisplayOrder());
				remMultTopicEntity.setScroe(sub.getSubScore());
				remMultTopicEntity.setZiTiDaAnNeiRong(sub.getAnswer());
				getMultList.add(remMultTopicEntity);
			}
		}
		// Passed to every row's title so a lone sub-question can be titled differently from one of
		// several.
		boolean isSingleSubTopic = subList.size() == 1;

		// Clears old rows so that building the rows again never duplicates them.
		ll_panduanti_daan.removeAllViews();
		for (int subPosition = 0; subPosition < subList.size(); subPosition++) {
			SubTopicListEntity sub = subList.get(subPosition);
			JudgeTopic judgeTopic = new JudgeTopic(getActivity());
			judgeTopic.setPosition(subPosition);
			judgeTopic.setShiJuanDatiZhuangtai(shiJuanDaTiZhuangTai);
			judgeTopic.setTopicTitle(null, sub.getSubScore(), true, isSingleSubTopic);
			if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
				// 已交卷：显示对错，不能再选
				judgeTopic.showRightOrError(sub);
			} else if (shiJuanDaTiZhuangTai == 0) {
				// A reused answer list may be shorter than the sub-question list; rows past its
				// end start with no answer shown.
				if (subPosition < getMultList.size()) {
					judgeTopic.setCheckTrueOrFalse(getMultList.get(subPosition).getZiTiZuoDaNeiRong());
				}
				judgeTopic.setIsChange(sub.getAnswer(), isChangeMode);
			}
			// 回显完再接监听，回显不算作答
			judgeTopic.setInterface(this);
			ll_panduanti_daan.addView(judgeTopic);
		}
	}

	/**
	 * whichSelect 0 为"正确"，1 为"错误"
	 */
	@Override
	public void selectPostionAndResutl(int position, int whichSelect) {
		// position is the row index set on the JudgeTopic, so an index outside the answer list is
		// ignored.
		if (position >= getMultList.size()) {
			return;
		}
		// For example, whichSelect 1 stores "错误"; any value other than 0 counts as "错误".
		getMultList.get(position).setZiTiZuoDaNeiRong(whichSelect == 0 ? "正确" : "错误");
		// Overwrites the display order stored at seeding with the row index.
		getMultList.get(position).setSubPosition(position);
		if (mListener != null) {
			mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);
		}
	}

	@Override
	public void initWebViewSetting() {
		// Text zoom 100 keeps the stem's text size fixed regardless of the system font scale;
		// zoom, wide viewport and scroll bars are turned off, and SINGLE_COLUMN fits the content
		// to the view's width.
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setTextZoom(100);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		mWebView.hideZoomController();
		webSettings.setUseWideViewPort(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
	}

	@Override
	public void loadData() {
		// Builds one page from the optional loadhead.html asset, a fixed viewport, an image rule
		// that shrinks pictures to the page width, and the question's HTML content.
		StringBuilder stringBuilder = new StringBuilder();
		if (FileUtil.getFromAssets(getActivity(), "loadhead.html") != null) {
			stringBuilder.append(FileUtil.getFromAssets(getActivity(), "loadhead.html"));
		}
		stringBuilder.append("<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n")
				.append("<style>\n img{\n max-width:100%;\n height:auto\n }\n</style>")
				.append(mShiJuanTiMuInfo.getContent()).append("</html>");
		// With a null base URL, relative links in the content have no base to resolve against.
		mWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check covers a view that was never created; destroying the web view here frees
		// it together with the fragment's views.
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
}
