/*
 * Base page for one classroom's reviews inside JingXuanKeTangPingJiaActivity; a subclass chooses
 * only the review kind. The view builds an XListView whose load-more pulls the next page, and it
 * loads page 1 for the classroom id from the host intent if none was set. getDataForNet is the
 * single loader: it records the classroom and filter, posts the request, and its callback fills
 * rows, updates the host's counts on page 1 and enables load-more only after a full page. Rows
 * show the reviewer, text, date, class details, thumbnails and follow-ups, and tapping a thumbnail
 * opens the gallery.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.JingXuanKeTangPingJiaActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.KeTangJingXuanPingJiaListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选课堂的评价列表（JingXuanKeTangPingJiaActivity 的一页）。子类用 xianShiLeiXing 选择
 * 显示哪种评价：1 课堂评价，2 老师评价。筛选 leiXing：0 全部，1 好评，2 中评，3 差评。
 */
public abstract class BaseJXKeTangPingJiaFragment extends BaseFragment {
	/**
	 * Null before onCreateView and after onDestroyView; loads are skipped and replies dropped
	 * while it is null.
	 */
	private XListView listView;
	private TextView tv_empty;
	private CommonLvAdapter<KeTangJingXuanPingJiaListBean.PingLunListEntity> mAdapter;
	private LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * Set by getDataForNet, or read from the intent extra "keTangId" when the view is built.
	 */
	private String keTangId;
	/**
	 * The current filter; each reply is checked against it.
	 */
	private int leiXing = 0;
	/**
	 * Last page shown; load-more asks for pageNum + 1.
	 */
	private int pageNum = 1;

	/** 1 课堂评价，2 老师评价 */
	public abstract int xianShiLeiXing();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_jx_ketang_pingjia, container, false);
		listView = (XListView) view.findViewById(R.id.jx_pingjia_list);
		tv_empty = (TextView) view.findViewById(R.id.jx_pingjia_empty);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pull-to-refresh stays off; load-more stays off until a full page arrives.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getDataForNet(keTangId, leiXing, pageNum + 1);
			}
		});
		// mContext is already set here because onAttach runs before onCreateView.
		mAdapter = new CommonLvAdapter<KeTangJingXuanPingJiaListBean.PingLunListEntity>(mContext,
				new ArrayList<KeTangJingXuanPingJiaListBean.PingLunListEntity>(), R.layout.adapter_pingjia_item) {
			@Override
			public void convert(CommonLvViewHolder holder, KeTangJingXuanPingJiaListBean.PingLunListEntity bean, int position) {
				fillRow(holder, bean);
			}
		};
		listView.setAdapter(mAdapter);
		// The intent is used only when no caller has supplied a classroom through getDataForNet.
		if (keTangId == null && getActivity() != null) {
			keTangId = getActivity().getIntent().getStringExtra("keTangId");
		}
		// Uses any filter stored by an earlier getDataForNet call.
		if (!TextUtils.isEmpty(keTangId)) {
			getDataForNet(keTangId, leiXing, 1);
		}
		return view;
	}

	/**
	 * Loads one page (10 reviews) of this kind for the classroom with the given filter; page 1
	 * replaces the list and refreshes the host's summary. Before the view exists the classroom and
	 * filter are only kept, and the view loads their first page when it is built.
	 */
	public void getDataForNet(String keTangId, final int leiXing, final int page) {
		// Stored before the view check so that onCreateView can load them later.
		this.keTangId = keTangId;
		this.leiXing = leiXing;
		if (listView == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("keTangId", keTangId);
		params.put("xianShiLeiXing", String.valueOf(xianShiLeiXing()));
		// 0 is never sent: no pingJiaLeiXing stands for every kind.
		if (leiXing != 0) {
			params.put("pingJiaLeiXing", String.valueOf(leiXing));
		}
		params.put("dangQianYeMa", String.valueOf(page));
		// Matches the size check below that decides whether another page exists.
		params.put("meiYeShuLiang", "10");
		LogUtils.i("URL_KETANGJINGXUANZHUYEPINGJIALIEBIAO>> " + CommLinUtils.URL_KETANGJINGXUANZHUYEPINGJIALIEBIAO + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_KETANGJINGXUANZHUYEPINGJIALIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				if (listView == null) {
					return;
				}
				// Stops the load-more footer on every reply that reaches the view, whatever its
				// content.
				listView.stopLoadMore();
				KeTangJingXuanPingJiaListBean bean = GsonUtils.json2Bean(json, KeTangJingXuanPingJiaListBean.class);
				if (bean == null) {
					return;
				}
				if (!"1".equals(bean.getCode())) {
					showToast(bean.getMessage());
					return;
				}
				// A reply to an older filter or page must not mix into the current list.
				if (leiXing != BaseJXKeTangPingJiaFragment.this.leiXing) {
					return;
				}
				// pageNum moves only on an accepted reply, so a failed load-more retries the same
				// page.
				pageNum = page;
				List<KeTangJingXuanPingJiaListBean.PingLunListEntity> list = bean.getPingLunList();
				// Page 1 replaces the rows and passes the whole reply to the host for its counts.
				if (page == 1) {
					mAdapter.clearAll();
					if (getActivity() instanceof JingXuanKeTangPingJiaActivity) {
						((JingXuanKeTangPingJiaActivity) getActivity()).setTextViewPingJiaNum(bean);
					}
				}
				if (list != null) {
					mAdapter.addList(list);
				}
				// 10 rows enable load-more; 7 rows or a missing list disable it.
				listView.setPullLoadEnable(list != null && list.size() == 10);
				// The empty text depends on all rows held after this reply, not just this page.
				tv_empty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFail(String json, Throwable error) {
				if (listView != null) {
					listView.stopLoadMore();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	private void fillRow(CommonLvViewHolder holder, final KeTangJingXuanPingJiaListBean.PingLunListEntity bean) {
		// The real name is preferred, then the nickname, then empty text.
		holder.setText(R.id.tv_jiazhang_mingzi, TextUtils.isEmpty(bean.getPingJiaRenXingMing())
				? (bean.getPingJiaRenNiCheng() == null ? "" : bean.getPingJiaRenNiCheng()) : bean.getPingJiaRenXingMing());
		holder.setText(R.id.tv_pingjia_neirong, bean.getNeiRong() == null ? "" : bean.getNeiRong());
		holder.setText(R.id.tv_nian_yue_ri, riQi(bean.getChuangJianShiJian()));
		ImageLoader.getInstance().displayImage(bean.getPingJiaRenTouXiangUrl(), (ImageView) holder.getView(R.id.iv_jiazhang_touxiang),
				ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		// Each code is passed as text to NianJiXueKeUtil, and the three results are joined with no
		// separator.
		holder.setText(R.id.tv_xueduan_nianji_kemu, NianJiXueKeUtil.xueDuan("" + bean.getXueDuan())
				+ NianJiXueKeUtil.nianJi("" + bean.getNianJi()) + NianJiXueKeUtil.xueKe("" + bean.getXueKe()));
		holder.setText(R.id.tv_shouke_fangshi, shouKeFangShi(bean.getShouKeLeiXing()));
		holder.setText(R.id.tv_shijian, bean.getShiJianChangDu() + "课时");

		LinearLayout ll_last_ivList = holder.getView(R.id.ll_last_ivList);
		// Rows are recycled, so thumbnails left from the previous row must be removed before
		// adding new ones.
		ll_last_ivList.removeAllViews();
		List<String> tuPian = bean.getPingJiaTuPianList();
		if (tuPian != null && tuPian.size() > 0) {
			ll_last_ivList.setVisibility(View.VISIBLE);
			for (int pos = 0; pos < tuPian.size(); pos++) {
				// Review thumbnails use an 80 dp margin; follow-up thumbnails use 100 dp.
				ll_last_ivList.addView(addImageView(tuPian, pos, 80));
			}
		} else {
			ll_last_ivList.setVisibility(View.GONE);
		}

		LinearLayout ll_huifu = holder.getView(R.id.ll_huifu);
		// Cleared for the same reason as the thumbnails, since follow-up views are added afresh on
		// each bind.
		ll_huifu.removeAllViews();
		List<KeTangJingXuanPingJiaListBean.PingLunListEntity.ZhuiPingListEntity> zhuiPing = bean.getZhuiPingList();
		if (zhuiPing != null && zhuiPing.size() > 0) {
			ll_huifu.setVisibility(View.VISIBLE);
			for (KeTangJingXuanPingJiaListBean.PingLunListEntity.ZhuiPingListEntity entity : zhuiPing) {
				// Any other type is skipped, as is a teacher reply with empty text.
				if (entity.getLeiXing() == 0) {//家长追评
					ll_huifu.addView(addJiaZhangZhuiPing(entity, bean.getChuangJianShiJian()));
				} else if (entity.getLeiXing() == 1 && !TextUtils.isEmpty(entity.getNeiRong())) {//老师回复
					View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
					((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml("<font color=#0c678c>[回复] : </font>" + entity.getNeiRong()));
					ll_huifu.addView(view);
				}
			}
		} else {
			ll_huifu.setVisibility(View.GONE);
		}
	}

	/**
	 * Codes 0 to 3 map to a teaching mode; any other value shows nothing.
	 */
	private static String shouKeFangShi(int shouKeLeiXing) {
		switch (shouKeLeiXing) {
			case 0:
				return "老师上门";
			case 1:
				return "学生上门";
			case 2:
				return "认证课堂";
			case 3:
				return "视频辅导";
			default:
				return "";
		}
	}

	/** "yyyy-MM-dd HH:mm:ss" as "yyyy年MM月dd日"; anything else is shown as it is. */
	private static String riQi(String shiJian) {
		if (shiJian == null) {
			return "";
		}
		// Takes the part before the first space and splits it on '-': three or more parts use the
		// first three, fewer return the input unchanged.
		String[] nianYueRi = shiJian.split(" ")[0].split("-");
		return nianYueRi.length < 3 ? shiJian : nianYueRi[0] + "年" + nianYueRi[1] + "月" + nianYueRi[2] + "日";
	}

	private View addJiaZhangZhuiPing(KeTangJingXuanPingJiaListBean.PingLunListEntity.ZhuiPingListEntity entity, String shouPingShiJian) {
		View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
		TextView tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);
		LinearLayout ll_imageview_list = (LinearLayout) view.findViewById(R.id.ll_imageview_list);
		// The gap between the first review and this follow-up comes back as text and is parsed to
		// whole days.
		long day = Long.parseLong(DateUtils.getDayTimeGap(shouPingShiJian, entity.getChuangJianShiJian()));
		String neiRong = entity.getNeiRong() == null ? "" : entity.getNeiRong();
		// A gap of 0 reads "用户1天内追评", and 3 reads "用户3天后追评"; the coloured prefix is followed by
		// the plain content.
		tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>" + (day < 1 ? "用户1天内追评:  " : "用户" + day + "天后追评:  ") + "</font>" + neiRong));
		List<String> tuPian = entity.getPingLunHuiFuTuPianList();
		if (tuPian != null && tuPian.size() > 0) {
			ll_imageview_list.setVisibility(View.VISIBLE);
			for (int pos = 0; pos < tuPian.size(); pos++) {
				ll_imageview_list.addView(addImageView(tuPian, pos, 100));
			}
		} else {
			ll_imageview_list.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * One square thumbnail, four to a row within the screen width less marginDp; a tap opens
	 * every picture of the row in XiangCeActivity.
	 */
	private View addImageView(final List<String> list, final int pos, int marginDp) {
		View view = View.inflate(mContext, R.layout.view_imageview, null);
		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		// 30 px covers the three 10 px gaps between four thumbnails; e.g. a width of 1080 with 240
		// px of margin gives (1080 - 240 - 30) / 4 = 202 px.
		int side = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, marginDp) - 30) / 4;
		iv_img.getLayoutParams().width = side;
		iv_img.getLayoutParams().height = side;
		((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = pos > 0 ? 10 : 0;
		ImageLoader.getInstance().displayImage(list.get(pos), iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, XiangCeActivity.class);
				// The gallery receives the whole row as a new ArrayList, plus the index of the
				// tapped picture.
				intent.putStringArrayListExtra("XiangCeList", new ArrayList<String>(list));
				intent.putExtra("XiangCeList_position", pos);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Marks the view as gone so replies still in flight stop touching it.
		listView = null;
	}
}
