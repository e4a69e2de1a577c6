/*
 * A drop-down popup that shows one of two panels: a list of the user's tags loaded from the
 * server, where each entry carries a checked flag, or a grid-based filter panel for grade,
 * subject, price, stage and source. The constructor inflates the layout and wires each filter grid
 * so that a tap writes the chosen text into the static fields of ShaiXuanResult. It then posts a
 * request that fills the tag list, with a synthetic "all" entry at index 0. Callers set
 * whichTypeShow to 1 or 2 before showPop, which toggles the window and picks the visible panel.
 * The two confirm buttons report choices to the MyResourceTagCallBackListener.
 */
package com.talretix.onehourparents.popup;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.onehourparents.adapter.MyGridShaiXuanAdapterThree.SelectTextListener;
import com.talretix.onehourparents.adapter.TagAdapter;
import com.talretix.onehourparents.bean.MyTags;
import com.talretix.onehourparents.bean.MyTagsInfo;
import com.talretix.onehourparents.interfaces.MyResourceTagCallBackListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.ScrollViewWithGridView;
import com.talretix.onehourparents.view.ScrollViewWithListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagPopup implements OnClickListener {

	public PopupWindow popupWindow;
	private View view;
	private Animation myAnimation;
	private ListView listView;
	private List<MyTagsInfo> tags;
	public TagAdapter adapter;

	private Context context;

	/**
	 * Every field is static, so all TagPopup instances and every mResult reference share one set
	 * of filter values. Each starts as "全部" except paiXu, which starts null.
	 */
	public static final class ShaiXuanResult {
		public static String xueke = "全部";
		// 价格
		public static String jiage = "全部";
		// 类型
		public static String leixing = "全部";
		// 学段
		public static String xueduan = "全部";
		// 年级
		public static String nianji = "全部";

		public static String ziyuanlaiyuan = "全部";

		public static String paiXu;

	}

	private LinearLayout ll_shaixuan, ll_xueke, ll_nianji, ll_jiage, ll_xueudan, ll_laiyuan, ll_tag_list;

	private ScrollViewWithGridView gridview_laiyuan;

	private Button btn_sure, btn_sure_for_tag;
	private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji, myGridShaiXuanAdapter_xueke,
			myGridShaiXuanAdapter_jiage, myGridShaiXuanAdapter_xueduan, myGridShaiXuanAdapter_laiyuan;

	/**
	 * Holds an instance only for access; writes through it land in the shared static fields of
	 * ShaiXuanResult.
	 */
	public ShaiXuanResult mResult;

	/**
	 * With the default -1, showList leaves both panels' visibility unchanged.
	 */
	public int whichTypeShow = -1; // 1 标签列表 2 筛选条件

	private List<String> nianjiList = new ArrayList<>();
	private List<String> xuekeList = new ArrayList<>();
	MyResourceTagCallBackListener myResourceTagCallBackListener;

	/**
	 * The adapter wraps the same list object that getDataForNet later clears and refills in place,
	 * so the request can be issued last and still update the shown list through
	 * notifyDataSetChanged.
	 */
	public TagPopup(Context context, MyResourceTagCallBackListener myResourceTagCallBackListener) {
		this.context = context;
		tags = new ArrayList<MyTagsInfo>();
		adapter = new TagAdapter(tags, context);
		this.myResourceTagCallBackListener = myResourceTagCallBackListener;
		initPop();
		getDataForNet();
	}

	private void initPop() {
		view = View.inflate(context, R.layout.item_pop_tagres, null);
		myAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
		// 宽度为填充父窗体 高度为填充父窗体 去抢焦点
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// Overrides the focusable flag passed to the constructor just above, so the window ends up
		// not focusable.
		popupWindow.setFocusable(false);
		// 点击外部是否消失 false 不消失
		popupWindow.setOutsideTouchable(false);
		// 不使用动画
		popupWindow.setAnimationStyle(0);
		findViews();

	}

	private void findViews() {
		listView = (ScrollViewWithListView) view.findViewById(R.id.lv_tag);
		listView.setAdapter(adapter);

		ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
		ll_xueke = (LinearLayout) view.findViewById(R.id.ll_xueke);
		ll_nianji = (LinearLayout) view.findViewById(R.id.ll_nianji);
		ll_jiage = (LinearLayout) view.findViewById(R.id.ll_jiage);
		ll_xueudan = (LinearLayout) view.findViewById(R.id.ll_xueudan);
		ll_tag_list = (LinearLayout) view.findViewById(R.id.ll_tag_list);
		btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure_for_tag = (Button) view.findViewById(R.id.btn_sure_for_tag);
		ll_laiyuan = (LinearLayout) view.findViewById(R.id.ll_laiyuan);
		gridview_laiyuan = (ScrollViewWithGridView) view.findViewById(R.id.gridview_laiyuan);

		btn_sure.setOnClickListener(this);
		btn_sure_for_tag.setOnClickListener(this);
		// The price section is hidden and the source section shown, although the price adapter is
		// still built and refreshed.
		ll_jiage.setVisibility(View.GONE);
		ll_laiyuan.setVisibility(View.VISIBLE);
		initMultiTypeFilterData();

	}

	
	/**
	 * Builds one adapter per filter section. Each selection callback copies the tapped text into
	 * the matching ShaiXuanResult field; nothing is reported to the listener until btn_sure is
	 * pressed.
	 */
	private void initMultiTypeFilterData() {
		mResult = new ShaiXuanResult();

		// 价格
		ScrollViewWithGridView rg_jiage = (ScrollViewWithGridView) view.findViewById(R.id.gridview_jiage);
		myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(context);
		myGridShaiXuanAdapter_jiage.setSelectTextListener(new SelectTextListener() {

			@Override
			public void selectText(String text) {
				mResult.jiage = text;
			}
		});

		myGridShaiXuanAdapter_jiage.setRefresh(Arrays.asList(Dictionary.JIA_GE));
		rg_jiage.setAdapter(myGridShaiXuanAdapter_jiage);

		// 学科

		ScrollViewWithGridView gridview_xueke = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueke);
		myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(context);
		myGridShaiXuanAdapter_xueke.setSelectTextListener(new SelectTextListener() {
			@Override
			public void selectText(String text) {
				mResult.xueke = text;
			}
		});
		myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
		gridview_xueke.setAdapter(myGridShaiXuanAdapter_xueke);

		// 年级

		ScrollViewWithGridView gridview_nianji = (ScrollViewWithGridView) view.findViewById(R.id.gridview_nianji);
		myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(context);
		myGridShaiXuanAdapter_nianji.setSelectTextListener(new SelectTextListener() {

			@Override
			public void selectText(String text) {
				mResult.nianji = text;
			}
		});

		myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
		gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);

		// 学段

		final int[] lastClick = { -1 };
		final int[] currentClick = { -2 };
		ScrollViewWithGridView gridview_xueduan = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueduan);
		myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(context);
		myGridShaiXuanAdapter_xueduan.setSelectTextListener(new SelectTextListener() {

			@Override
			public void selectText(String text) {
				// Primary school swaps in its own subject list, so on a stage change the subject
				// selection is reset along with the grade.
				if (text.equals("小学")) {
					currentClick[0] = 0;
					if (currentClick[0] != lastClick[0]) {
						mResult.nianji = "全部";
						myGridShaiXuanAdapter_nianji.clickPosition = "全部";
						myGridShaiXuanAdapter_xueke.clickPosition = "全部";
						mResult.xueke = "全部";

					}
					// 年级对应学段内容改变
					myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
					myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
					lastClick[0] = 0;
				} else if (text.equals("初中")) {
					currentClick[0] = 1;
					if (currentClick[0] != lastClick[0]) {
						myGridShaiXuanAdapter_nianji.clickPosition = "全部";
						mResult.nianji = "全部";
					}
					myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
					myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
					lastClick[0] = 1;
				} else if (text.equals("高中")) {
					currentClick[0] = 2;
					if (currentClick[0] != lastClick[0]) {
						myGridShaiXuanAdapter_nianji.clickPosition = "全部";
						mResult.nianji = "全部";
					}
					myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));

					myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
					lastClick[0] = 2;
				} else {
					//全部
					myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
					myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
					lastClick[0] = 3;
				}

				// The stage itself is recorded only after the dependent lists have been swapped.
				mResult.xueduan = text;
			}
		});

		myGridShaiXuanAdapter_xueduan.setRefresh(Arrays.asList(Dictionary.XUE_DUAN));
		gridview_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);
		// 隐藏学段
		ll_xueudan.setVisibility(View.GONE);

		// 来源
		myGridShaiXuanAdapter_laiyuan = new MyGridShaiXuanAdapterThree(context);
		// Source starts highlighted on "全部", matching the default in ShaiXuanResult.
		myGridShaiXuanAdapter_laiyuan.clickPosition = "全部";
		myGridShaiXuanAdapter_laiyuan.setRefresh(Arrays.asList(Dictionary.ZIYUAN_LAIYUAN));
		myGridShaiXuanAdapter_laiyuan.setSelectTextListener(new SelectTextListener() {
			@Override
			public void selectText(String text) {
				mResult.ziyuanlaiyuan = text;
			}
		});
		gridview_laiyuan.setAdapter(myGridShaiXuanAdapter_laiyuan);
	}


	public void getDataForNet() {
		RequestParams params = new RequestParams();
		// Requests the current user's tags by user id.
		params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		NetUtils.doPost(CommLinUtils.getMyTag, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onOk(String result) {
				if (this == null) {
					return;
				}
				// A code of "1" means success. Any other code shows the server's message as a
				// toast and leaves the current list untouched.
				MyTags myTags = GsonUtils.json2Bean(result, MyTags.class);

				String code = myTags.getCode();

				if (code.equals("1")) {
					tags.clear();
					tags.addAll(myTags.getList());
					// The synthetic "all" entry always goes to index 0 after the server tags are
					// added. onClick relies on that position through tags.get(0) and on the id
					// string to detect it.
					MyTagsInfo myTagsInfo = new MyTagsInfo();
					myTagsInfo.setBiaoQianMing(context.getResources().getString(R.string.all_tag));
					myTagsInfo.setBiaoQianId("allbiaoqianid");
					tags.add(0, myTagsInfo);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, myTags.getMessage(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFail(String result, Throwable error) {

			}
		});

	}

	/**
	 * 根据全部刷新 筛选内容
	 */
	public void delRefreshAllFilter() {

		// Copies the stored filter values back into the highlighted item of each grid. It then
		// restores the full grade and subject lists whatever the stored stage is. The price grid
		// is redrawn, but its highlight is not reassigned.
		myGridShaiXuanAdapter_laiyuan.clickPosition = mResult.ziyuanlaiyuan;
		// 学段
		myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
		// 学科

		myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
		// 年级
		myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
		// 恢复年级与学科的全部选项
		myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
		myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));

		myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
		// 价格
		myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
		// 学科
		myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
		// 年级
		myGridShaiXuanAdapter_nianji.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		// 点击确定 将结果回调给主界面
		switch (v.getId()) {
		case R.id.btn_sure:
			// The callback passes no arguments, so the receiver must read the choices from the
			// static ShaiXuanResult fields.
			myResourceTagCallBackListener.compeleteMultFilter();

			disPop();
			break;
		case R.id.btn_sure_for_tag:
			List<MyTagsInfo> selectTags = new ArrayList<MyTagsInfo>();
			boolean isSelecAllTag = false;

			// Stops at the first checked "all" entry. Since that entry sits at index 0, a checked
			// "all" breaks out before any other tag is added. Examples: checked {all, A} gives
			// [all]; checked {A, B} gives [A, B]; nothing checked passes an empty list.
			for (MyTagsInfo myTagsInfo : tags) {
				if (myTagsInfo.isChekBoxIsCheck()) {
					if (myTagsInfo.getBiaoQianId().equals("allbiaoqianid")) {
						isSelecAllTag = true;
						break;
					}
					selectTags.add(myTagsInfo);
				}
			}

			if (isSelecAllTag) {
				selectTags.clear();
				selectTags.add(tags.get(0));
			}

			myResourceTagCallBackListener.selecTags(selectTags);
			disPop();
			break;

		default:
			break;
		}

	}

	/**
	 * 更多条件 主页面返回时 复原
	 */
	public void reSetDate(String xueke_str, String xueduan_str, String nianji_str, String laiyuan_str) {

		// Restores the filter state passed in by the host screen: the values go into
		// ShaiXuanResult, then into each grid's highlight. Price is left as it was.
		mResult.nianji = nianji_str;
		mResult.xueduan = xueduan_str;
		mResult.xueke = xueke_str;
		mResult.ziyuanlaiyuan = laiyuan_str;
		// 年级
		myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;

		// 学段
		myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;

		// 学科
		myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;

		myGridShaiXuanAdapter_laiyuan.clickPosition = mResult.ziyuanlaiyuan;

		// Uses the same stage-to-list mapping as the stage listener. An unrecognised stage string
		// leaves the grade and subject lists as they were.
		if (xueduan_str.equals("全部")) {
			myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
			myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
		} else if (xueduan_str.equals("小学")) {
			myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
			myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
		} else if (xueduan_str.equals("初中")) {
			myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
			myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
		} else if (xueduan_str.equals("高中")) {
			myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
			myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
		}
		myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
		// 价格
		myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
		// 学科
		myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
		// 年级
		myGridShaiXuanAdapter_nianji.notifyDataSetChanged();

	}

	/**
	 * 将全部标签选中状态改为false
	 */
	public void setTagAllnoSelect() {
		// Clears every checked flag, including the synthetic "all" entry, then redraws the list.
		for (MyTagsInfo info : tags) {
			info.setChekBoxIsCheck(false);
		}
		adapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * Acts as a toggle. If the window is showing it is dismissed; otherwise it opens anchored
	 * below v and switches to the panel chosen by whichTypeShow.
	 */
	public void showPop(View v) {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				disPop();
			} else {
				popupWindow.showAsDropDown(v);
				showList();
			}
		}
	}

	/**
	 * 显示 列表 要做的操作
	 */
	public void showList() {
		// INVISIBLE rather than GONE keeps the hidden panel's layout space.
		if (whichTypeShow == 1) {
			ll_shaixuan.setVisibility(View.INVISIBLE);
			ll_tag_list.setVisibility(View.VISIBLE);
		} else if (whichTypeShow == 2) {
			ll_tag_list.setVisibility(View.INVISIBLE);
			ll_shaixuan.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关闭弹窗
	 */
	public void disPop() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

	}

}
