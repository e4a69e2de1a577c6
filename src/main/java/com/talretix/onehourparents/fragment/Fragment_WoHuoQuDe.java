/*
 * Hosts a child list fragment under a tag and filter bar and passes commands between the list, a
 * TagPopup and the host activity. A bar click opens the popup in mode 1 or 2; its results come
 * back through selecTags and compeleteMultFilter and are turned into filter calls on the list. The
 * list reports scroll direction and to-top visibility back through up, down, showToTopButton and
 * hindToTopButton. EventBus events reach onEvent from onCreate until onDestroy and are passed on
 * to the host when it implements ForbitViewpagerListener. The child only exists after
 * onActivityCreated, so the host-facing methods before that point do nothing.
 */
package com.talretix.onehourparents.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyResourceEvent;
import com.talretix.onehourparents.bean.MyTagsInfo;
import com.talretix.onehourparents.interfaces.ForbitViewpagerListener;
import com.talretix.onehourparents.interfaces.ListViewWhichPageListener;
import com.talretix.onehourparents.interfaces.MyResourceTagCallBackListener;
import com.talretix.onehourparents.interfaces.UpOrDownListener;
import com.talretix.onehourparents.popup.TagPopup;
import com.talretix.onehourparents.utils.Dictionary;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的资源圈"我获取的"：上方标签、筛选两个入口（TagPopup），下方是资源列表 FragmentBaseResourceType。
 * 列表长按进入多选（标签、发送、删除），由宿主 Activity_MyResource 的全选、取消来控制。
 */
public class Fragment_WoHuoQuDe extends BaseFragment implements View.OnClickListener, MyResourceTagCallBackListener,
		UpOrDownListener, ListViewWhichPageListener {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * 标签、筛选栏是否已因列表上滑而收起（由列表页切换）
	 */
	public boolean mIsTitleHide = false;
	/**
	 * 标签列表和更多筛选的弹窗
	 */
	public TagPopup tagPopup;

	private FragmentBaseResourceType resourceFragment;
	private LinearLayout ll_shaixuan_bar;
	private TextView tv_biaoqian, tv_shaixuan_more;
	private ImageView iv_to_top;

	public Fragment_WoHuoQuDe() {
		// Required empty public constructor
	}

	public static Fragment_WoHuoQuDe newInstance(String param1, String param2) {
		Fragment_WoHuoQuDe fragment = new Fragment_WoHuoQuDe();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subscription lasts for the whole fragment lifetime, not just the view's, and is
		// matched by the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wohuoqude, container, false);
		ll_shaixuan_bar = (LinearLayout) view.findViewById(R.id.ll_shaixuan_bar);
		tv_biaoqian = (TextView) view.findViewById(R.id.tv_biaoqian);
		tv_shaixuan_more = (TextView) view.findViewById(R.id.tv_shaixuan_more);
		iv_to_top = (ImageView) view.findViewById(R.id.iv_to_top);
		tv_biaoqian.setOnClickListener(this);
		tv_shaixuan_more.setOnClickListener(this);
		iv_to_top.setOnClickListener(this);
		// The popup is created once per fragment instance and kept across view rebuilds, so it
		// keeps the activity and listener it was first given.
		if (tagPopup == null) {
			tagPopup = new TagPopup(getActivity(), this);
		}
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looking the child up first reuses a list that the child FragmentManager restored,
		// instead of adding a second one into fl_resource_list.
		resourceFragment = (FragmentBaseResourceType) getChildFragmentManager().findFragmentById(R.id.fl_resource_list);
		if (resourceFragment == null) {
			resourceFragment = new FragmentBaseResourceType();
			Bundle args = new Bundle();
			// 本列表在第0页
			args.putString(FragmentBaseResourceType.ARG_PARAM2, "0");
			resourceFragment.setArguments(args);
			getChildFragmentManager().beginTransaction().add(R.id.fl_resource_list, resourceFragment).commit();
		}
		// Both listeners are set on the new and the reused child, so either one reports scrolling
		// to this fragment.
		resourceFragment.setUpOrDownListener(this);
		resourceFragment.registerListOnScrollListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The popup is dismissed here along with the unregister, since it outlives any single
		// view.
		EventBus.getDefault().unregister(this);
		if (tagPopup != null) {
			tagPopup.disPop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_biaoqian:
				// whichTypeShow picks the popup's content (1 from the tag entry, 2 from the
				// more-filters entry); both are anchored under ll_shaixuan_bar.
				tagPopup.whichTypeShow = 1;
				tagPopup.showPop(ll_shaixuan_bar);
				break;
			case R.id.tv_shaixuan_more:
				tagPopup.whichTypeShow = 2;
				tagPopup.showPop(ll_shaixuan_bar);
				break;
			case R.id.iv_to_top:
				// A click that comes before onActivityCreated has attached the child is ignored.
				if (resourceFragment != null) {
					resourceFragment.returnToToP(0);
				}
				break;
		}
	}

	/**
	 * 按标题搜索
	 */
	public void searchAllRes(String souSuo) {
		if (resourceFragment != null) {
			resourceFragment.setSouSuo(souSuo);
		}
	}

	/**
	 * 退出多选：收起底部的标签、发送、删除栏并隐藏勾选框
	 */
	public void exitTagDelSend() {
		if (resourceFragment != null) {
			// Order: the bottom action bar is put away first, then every row's checkbox is hidden.
			resourceFragment.floatOut();
			resourceFragment.notifyShowCkBox(false);
		}
	}

	public void allSelect(boolean isAllSelect) {
		if (resourceFragment != null) {
			resourceFragment.allSeletdorUnSelect(isAllSelect);
		}
	}

	/**
	 * 列表长按进入多选时通知宿主换标题栏，标签、删除完成后通知宿主退出多选
	 */
	public void onEvent(MyResourceEvent event) {
		// Only one callback runs per event: when both flags are set, the forbid flag wins over
		// operation success.
		if (!(getActivity() instanceof ForbitViewpagerListener)) {
			return;
		}
		ForbitViewpagerListener listener = (ForbitViewpagerListener) getActivity();
		if (event.isForbitViewPager()) {
			listener.forbitViewpager(event.getZiYuanLeiXing());
		} else if (event.isOperaSuccess()) {
			listener.operationSuccess(event.getZiYuanLeiXing());
		}
	}

	/**
	 * 选了标签：选"全部标签"或没选时不按标签过滤，否则按所选标签ID（逗号分隔）过滤
	 */
	@Override
	public void selecTags(List<MyTagsInfo> myTagsInfo) {
		StringBuilder biaoQianIds = new StringBuilder();
		String biaoQianMing = "标签";
		// Only the first item is checked for the all-tags marker. For example, tags with ids 5 and
		// 9 give "5,9" and the label 标签(2), while a single tag shows its own name. A null list, an
		// empty list or a leading "allbiaoqianid" leaves the ids empty and the label reset.
		if (myTagsInfo != null && !myTagsInfo.isEmpty() && !"allbiaoqianid".equals(myTagsInfo.get(0).getBiaoQianId())) {
			for (MyTagsInfo info : myTagsInfo) {
				if (biaoQianIds.length() > 0) {
					biaoQianIds.append(",");
				}
				biaoQianIds.append(info.getBiaoQianId());
			}
			biaoQianMing = myTagsInfo.size() == 1 ? myTagsInfo.get(0).getBiaoQianMing() : "标签(" + myTagsInfo.size() + ")";
		}
		// The label is updated even when the child is missing; only the filter call is skipped.
		tv_biaoqian.setText(biaoQianMing);
		if (resourceFragment != null) {
			resourceFragment.fileterByTag(biaoQianIds.toString());
		}
	}

	/**
	 * 更多筛选确定：按学段、年级、学科、来源重新加载
	 */
	@Override
	public void compeleteMultFilter() {
		if (resourceFragment != null) {
			// The four values come from the static TagPopup.ShaiXuanResult fields, which the popup
			// fills, and each is mapped through Dictionary before the list reloads.
			resourceFragment.shaixuan(Dictionary.getXueDuanValue(TagPopup.ShaiXuanResult.xueduan),
					Dictionary.getNianJiValue(TagPopup.ShaiXuanResult.nianji),
					Dictionary.getXueKeValue(TagPopup.ShaiXuanResult.xueke),
					Dictionary.getZiyuanLaiyuanValue(TagPopup.ShaiXuanResult.ziyuanlaiyuan));
		}
	}

	/**
	 * 列表上滑：收起标签、筛选栏
	 */
	@Override
	public void up() {
		// up and down touch the bar view directly, so they assume the view exists when the list
		// calls them.
		ll_shaixuan_bar.setVisibility(View.GONE);
	}

	/**
	 * 列表下滑：放出标签、筛选栏
	 */
	@Override
	public void down() {
		ll_shaixuan_bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void showToTopButton() {
		iv_to_top.setVisibility(View.VISIBLE);
	}

	@Override
	public void hindToTopButton() {
		iv_to_top.setVisibility(View.GONE);
	}
}
