/*
 * Shows a paged list of nearby coupons with two dropdown filters, area or distance on the left and
 * sort order on the right, plus pull-to-refresh and load-more. loadData runs the setup only once,
 * when the view is prepared and visible: the list and adapter, the pull handler, the sort popup,
 * and a request for area statistics that builds the left popup when it returns; then an
 * auto-refresh triggers the first fetch. Every fetch goes through getDataForNet, which reads the
 * shared fields pageNum, isLoadMore, areaId, juLi and paiXuType, so each trigger (filter pick,
 * pull, load-more, EventBus event) sets them first. Claiming a coupon and returning from the
 * detail screen both update rows in place.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.CouponUse_NorActivity;
import com.talretix.onehourparents.activity.JingXuanDaiJinQuanActivity;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.adapter.JingXuanPopLeiXingAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuLeftAdapter;
import com.talretix.onehourparents.adapter.JingXuanQuYuRightAdapter;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.JingXuanPaiXuBean;
import com.talretix.onehourparents.bean.KeTangDiQuTongJiBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuBean;
import com.talretix.onehourparents.bean.PopJxPopQuYuchildBean;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.bean.YouHuiDaiJinQuanBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.event.JingXuanEvent;
import com.talretix.onehourparents.event.LingQuEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.PopupWindowUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.view.PtrHeaderView;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠代金劵
 */
public class YouHuiFragment extends BaseLazyFragment {

	/**
	 * One-based page number sent as dangQianYeMa. Every full reload resets it to 1, load-more
	 * increments it before fetching, and a failed load-more decrements it again.
	 */
	int pageNum = 1;
	/**
	 * Decides whether a response is appended or replaces the list, and whether load-more or the
	 * pull header is told it has finished.
	 */
	boolean isLoadMore = false;
	CommonRyAdapter<YouHuiDaiJinQuanBean.ListEntity> commonRyAdapter;
	/**
	 * The row most recently clicked for claiming. The claim success callback updates this object,
	 * so if a second claim click happens before the first reply arrives, the reply updates the
	 * later row.
	 */
	YouHuiDaiJinQuanBean.ListEntity copyYouHuiDaiJinQuanBean;

	@BindView(R.id.xRecyclerView)
	XRecyclerView xRecyclerView;

	@BindView(R.id.jx_mid_left_text)
	TextView jxMidLeftText;
	@BindView(R.id.jx_mid_left_arrow)
	ImageView jxMidLeftArrow;
	@BindView(R.id.jx_mid_left_bottom_img)
	ImageView jxMidLeftBottomImg;
	/**
	 * Opens the matching popup under the tab bar and highlights that tab. leftPop exists only
	 * after the area request has succeeded, so until then a tap on the left tab does nothing.
	 */
	@OnClick({R.id.jx_mid_left_layout, R.id.jx_mid_right_layout})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.jx_mid_left_layout:
				if (leftPop != null){
					leftPop.showAsDropDown(jxMidLayout);
					changeLayoutColor(true,false);
				}
				break;
			case R.id.jx_mid_right_layout:
				if (rightPop != null){
					rightPop.showAsDropDown(jxMidLayout);
					changeLayoutColor(false,true);
				}
				break;
		}
	}

	@BindView(R.id.jx_mid_left_layout)
	LinearLayout jxMidLeftLayout;

	@BindView(R.id.jx_mid_right_text)
	TextView jxMidRightText;
	@BindView(R.id.jx_mid_right_arrow)
	ImageView jxMidRightArrow;
	@BindView(R.id.jx_mid_right_bottom_img)
	ImageView jxMidRightBottomImg;
	@BindView(R.id.jx_mid_right_layout)
	LinearLayout jxMidRightLayout;
	@BindView(R.id.jx_mid_layout)
	LinearLayout jxMidLayout;

	@BindView(R.id.discip_linear_fail)
	LinearLayout discip_linear_fail;

	@BindView(R.id.ptr_youhui)
	PtrFrameLayout ptr_youhui;

	private LinearLayoutManager mLayoutManager;
	/**
	 * Updated from the scroll listener in initPtr and read by checkCanDoRefresh to decide whether
	 * a pull may start a refresh.
	 */
	private boolean mIsTop;
	private List<JingXuanPaiXuBean> leiXingList;
	/**
	 * Built once in initPaiXu. leftPop, by contrast, is rebuilt by initShiQuPop on every
	 * successful area response.
	 */
	private PopupWindow rightPop;
	PopupWindow leftPop;

	KeTangDiQuTongJiBean mKeTangDiQuTongJiBean;

	JingXuanQuYuLeftAdapter leftAdapter;
	JingXuanQuYuRightAdapter rightAdapter;

	List<PopJxPopQuYuBean> quYuList;

	List<PopJxPopQuYuchildBean> mQuYuChildList;

	/**
	 * Distance limit in meters, taken from the "nearby" group of the left popup. 0 means no limit
	 * and is sent as an empty string.
	 */
	int juLi = 0;

	/**
	 * Area filter taken from the "area" group of the left popup. 0 means all areas and is sent as
	 * an empty string.
	 */
	int areaId = 0;

	/**
	 * Sort type from the right popup, 0 to 2, set by initPaiXu and by its item clicks.
	 */
	int paiXuType = 0;

	/**
	 * These indices are kept when the popup closes and when it is rebuilt while the chosen group
	 * still exists, so the right list opens on the last chosen group.
	 */
	int selectedLeft = 0;//记录选中的左边下标
	int selectedRight = 0;//记录选中的右边下标

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_youhui, container, false);
		ButterKnife.bind(this, view);
		// Subscribes the three onEvent handlers. Unregistration happens in onDestroyView, so
		// events can arrive at any time while the view exists.
		EventBus.getDefault().register(this);
		// The flag must be set before loadData, which returns early unless the view is prepared;
		// it also returns until isVisible is set, so the first fetch may wait for a later loadData
		// call.
		isPrepared = true;
		loadData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one the row click uses to open the detail screen. The result
		// carries the row position (default -1 skips), and the row is marked claimed with its
		// count raised by one, without a refetch.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			int position = data.getIntExtra("position", -1);
			if (position >= 0) {
				int lingQuRenShu = commonRyAdapter.getDatas().get(position).getLingQuRenShu();
				commonRyAdapter.getDatas().get(position).setLingQuBiaoZhi(1);
				commonRyAdapter.getDatas().get(position).setLingQuRenShu(lingQuRenShu + 1);
				commonRyAdapter.notifyDataSetChanged();
			}
		}
	}

	public void onEvent(EventBusBean busBean) {
		// Events received before the first load are ignored, because the adapter, the pull view
		// and the popups do not exist until loadData has run init.
		if (!isFirstData)
			return;
		// Only an event with code 7 causes a reload; the list restarts from page 1 with the
		// current filters.
		if (busBean.getCode() == 7) {
			isLoadMore = false;
			pageNum = 1;
			getDataForNet();
		}
	}

	/**
	 * On a city change, the distance and area filters are cleared, the area popup is rebuilt for
	 * the new city, and the list reloads from page 1. The sort choice is kept.
	 */
	public void onEvent(SelectCityBean.ListBean mListBean) {
		if (!isFirstData)
			return;
		isLoadMore = false;
		pageNum = 1;
		juLi = 0;
		areaId = 0;
		getKeTangDiQu();
		getDataForNet();
	}

	private void init() {
		mLayoutManager = new LinearLayoutManager(mContext);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mLayoutManager.setSmoothScrollbarEnabled(true);
		xRecyclerView.setLayoutManager(mLayoutManager);
		xRecyclerView.setHasFixedSize(true);
		xRecyclerView.setRefreshProgressStyle(22);
		xRecyclerView.setLoadingMoreProgressStyle(7);
		xRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
		initListener();

		// Pulling is handled by ptr_youhui, so the recycler's own pull refresh stays off and its
		// onRefresh callback in initListener is left empty.
		xRecyclerView.setPullRefreshEnabled(false);//下拉刷新默认关闭
		xRecyclerView.setLoadingMoreEnabled(true);

		// The adapter starts with an empty list; rows appear only when getDataForNet calls
		// setDatas or addList.
		commonRyAdapter = new CommonRyAdapter<YouHuiDaiJinQuanBean.ListEntity>(mContext, new ArrayList<YouHuiDaiJinQuanBean.ListEntity>(), R.layout.adapter_youhui) {
			@Override
			public void convert(CommonRyViewHolder holder, YouHuiDaiJinQuanBean.ListEntity bean, int position) {

				setDaiJinQuanDetail(holder, bean, position);

			}
		};
		xRecyclerView.setAdapter(commonRyAdapter);

		// With no city id the area popup is never requested, so leftPop stays null and the left
		// tab cannot open.
		if (!TextUtils.isEmpty(DemoApplication.getInstance().lastCityId)) {
			getKeTangDiQu();//获取
		}


	}

	/***************** 封装代金券数据 ******************/
	private void setDaiJinQuanDetail(CommonRyViewHolder holder,
									 final YouHuiDaiJinQuanBean.ListEntity bean, final int position) {
		// Binds one coupon row. leiXing 0 shows a generic-coupon label on a purple card; any other
		// value shows the minimum spend on a blue card.
		holder.setText(R.id.tv_mianzhi, "￥" + StringFormatUtil.moneyToStr(bean.getMianZhi()));

		if (bean.getLeiXing() == 0) {
			holder.setText(R.id.tv_quan_leixing, "通用劵");
			holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.vouchers_bg_purple);
		} else {
			holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.vouchers_bg_blue);
			holder.setText(R.id.tv_quan_leixing, "满" + StringFormatUtil.moneyToStr(bean.getMianTiaoJian()) + "可用");
		}
		holder.setText(R.id.tv_jigou_mingcheng, bean.getChangDiMing());
		holder.setText(R.id.tv_dizhi_juli, bean.getArea() + "  " + bean.getJuLi() + "km");
		holder.setText(R.id.tv_lingqu_renshu, bean.getLingQuRenShu() + "人领取");

		Button btn_quan = (Button) holder.getView(R.id.btn_quan);
		// Re-enabled on each bind because holders are recycled, and an earlier row may have
		// disabled this button in the unusable branch below.
		btn_quan.setEnabled(true);
		// lingQuBiaoZhi 1 means already claimed, so the button reads "use"; otherwise it reads
		// "claim" and triggers lingQuQuan.
		if (bean.getLingQuBiaoZhi() == 1) {
			btn_quan.setText("使用");
			btn_quan.setTextColor(getResources().getColor(R.color.yellow_FFaf30));
			btn_quan.setBackgroundResource(R.drawable.shape_coupon_use_btn);
			if (bean.getShiYongZhuangTai() == 0) {//可使用状态
				btn_quan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A claimed coupon that has not yet taken effect (shengXiaoBiaoZhi 0)
						// shows its start time; otherwise the use screen opens with the coupon's
						// ids, type, threshold and face value.
						if (bean.getShengXiaoBiaoZhi() == 0) {
							showToast("该代金劵尚未生效,请在" + bean.getQiShiShiJian() + "开始使用");
						} else {
							Intent intent = new Intent(getActivity(), CouponUse_NorActivity.class);
							intent.putExtra("keTangId", bean.getKeTangId());
							intent.putExtra("keTangDaiJinQuanId", bean.getKeTangDaiJinQuanId());
							intent.putExtra("leiXing", bean.getLeiXing());
							intent.putExtra("mianTiaoJian", bean.getMianTiaoJian());
							intent.putExtra("mianZhi", bean.getMianZhi());
							startActivity(intent);
						}
					}
				});
			} else {//不能使用状态
				// A claimed coupon that cannot be used gets a grey button and a grey card, and the
				// button is disabled, so no listener is needed here.
				btn_quan.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_use_btn_grey));
				btn_quan.setEnabled(false);
				holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.vouchers_bg_gary);
			}
		} else {
			btn_quan.setText("领取");
			btn_quan.setTextColor(getResources().getColor(R.color.white));
			btn_quan.setBackgroundResource(R.drawable.shape_coupon_use_btn_get);
			btn_quan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Not logged in shows the login dialog. Otherwise the row is recorded for the
					// success callback before the stock check, and a shuLiangBiaoZhi of 0 stops
					// the claim with a sold-out toast.
					if (!application.isLan) {
						DialogUtil.showLoginDialog(mContext);
					} else {
						copyYouHuiDaiJinQuanBean = bean;
						if (bean.getShuLiangBiaoZhi() == 0) {
							showToast("已领完，请下次早点来");
							return;
						}
						lingQuQuan(bean);
					}
				}
			});
		}
		// The whole row opens the detail screen with request code 1 and this row's position, which
		// onActivityResult uses to update the same row.
		holder.setOnClickListener(R.id.rl_click, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到优惠代金券详情
				startActivityForResult(new Intent(mContext, JingXuanDaiJinQuanActivity.class)
						.putExtra("daiJinQuanId", bean.getKeTangDaiJinQuanId())
						.putExtra("position",position)
						.putExtra("isFormYH",true)
						.putExtra("type",2),1);

			}
		});
	}

	/**
	 * 初始化ptr相关设置
	 */
	private void initPtr() {
		xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The pull gesture is only allowed when this is true, meaning the item at adapter
				// position 1 is the first one fully visible.
				mIsTop = mLayoutManager.findFirstCompletelyVisibleItemPosition() == 1;
			}
		});


		PtrHeaderView ptrHeaderView = new PtrHeaderView(mContext);

		ptr_youhui.setHeaderView(ptrHeaderView);
		ptr_youhui.addPtrUIHandler(ptrHeaderView);
		ptr_youhui.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull can refresh only when the list is at the top, or when the failure view is
				// shown and the list is hidden, and the content itself can still be pulled down.
				return (mIsTop|| discip_linear_fail.getVisibility() == View.VISIBLE) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull always reloads from the first page, replacing the current rows.
				pageNum = 1;
				isLoadMore = false;
				getDataForNet();

			}
		});
	}


	/**********************************领取代金券*********************************/
	private void lingQuQuan(final YouHuiDaiJinQuanBean.ListEntity bean) {
		// Claims one coupon for the logged-in user; this path is reached only when
		// application.isLan is true, so landUser is expected to be set.
		RequestParams params = new RequestParams();
		params.put("keTangId", bean.getKeTangId());
		params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
		params.put("daiJinQuanId", bean.getKeTangDaiJinQuanId());
		params.put("lingQuFangShi", 2);

		LogUtils.i("URL_JIAZHANGLINGQUKETANGDAIJINQUAN>>   " + CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN + "?" + params.toString());
		showProgressDialog();
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGLINGQUKETANGDAIJINQUAN, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
				// On code "1" the clicked row is updated locally. Posting LingQuEvent also reaches
				// this fragment's own handler, which then reloads the list from page 1.
				if ("1".equals(mCodeAndMsgBean.getCode())) {
					//刷新精选界面数据
					EventBus.getDefault().post(new JingXuanEvent());
					copyYouHuiDaiJinQuanBean.setLingQuBiaoZhi(1);
					copyYouHuiDaiJinQuanBean.setLingQuRenShu(copyYouHuiDaiJinQuanBean.getLingQuRenShu() + 1);
					commonRyAdapter.notifyDataSetChanged();
					//刷新我的界面
					EventBus.getDefault().post(new LingQuEvent());
				} else {
					// Any other code shows the server's message; in both cases the progress dialog
					// closes afterwards.
					showToast(mCodeAndMsgBean.getMessage());
				}
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();

			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}
		});
	}


	/**
	 * 刷新，网络获取数据监听
	 */
	private void initListener() {
		xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; onFail rolls it back, so a retry
                // asks for the same page again.
                pageNum++;
                isLoadMore = true;
                getDataForNet();
            }
        });
	}


	/**********************************附近机构代金券列表数据*********************************/
	private void getDataForNet() {
		RequestParams params = new RequestParams();
		// The user id is sent only when logged in, so guests still get a list.
		if (application.isLan){
			params.put("yongHuId", DemoApplication.getInstance().landUser.yongHuId);
		}
        params.put("jingDu", DemoApplication.getInstance().jingDuY);
        params.put("weiDu", DemoApplication.getInstance().weiDuX);
		params.put("dangQianYeMa", pageNum);
		// Page size 10; the size check in onOk uses the same number to decide whether more pages
		// may exist.
		params.put("meiYeShuLiang", 10);

		params.put("cityId", DemoApplication.getInstance().lastCityId);
		// A filter value of 0 is sent as an empty string, meaning no filter.
		params.put("areaId", areaId == 0 ? "" : areaId);
		params.put("paiXu", paiXuType);
		params.put("juLi", juLi==0 ? "" : juLi);

		LogUtils.i("URL_FUJINJIGOUDAIJINQUANLIEBIAO  >> " + CommLinUtils.URL_FUJINJIGOUDAIJINQUANLIEBIAO + "?" + params.toString());
		showProgressDialog();

		NetUtils.doPost(mContext, CommLinUtils.URL_FUJINJIGOUDAIJINQUANLIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				YouHuiDaiJinQuanBean youHuiDaiJinQuanBean = GsonUtils.json2Bean(json, YouHuiDaiJinQuanBean.class);
				if ("1".equals(youHuiDaiJinQuanBean.getCode())) {
                    // A non-empty page is appended on load-more or replaces the rows otherwise.
                    // Load-more stays on only for a full page: 10 results keep it on, and 7 turn
                    // it off.
                    if (youHuiDaiJinQuanBean.getList() != null && youHuiDaiJinQuanBean.getList().size() > 0) {
                        if (isLoadMore) {
							commonRyAdapter.addList(youHuiDaiJinQuanBean.getList());
							xRecyclerView.loadMoreComplete();
                        } else {
                        	commonRyAdapter.setDatas(youHuiDaiJinQuanBean.getList());
							ptr_youhui.refreshComplete();
                        }
                        discip_linear_fail.setVisibility(View.GONE);
						xRecyclerView.setVisibility(View.VISIBLE);
                        xRecyclerView.setLoadingMoreEnabled(youHuiDaiJinQuanBean.getList().size() >= 10);
                    } else {//没有数据了
						// An empty result on a fresh load hides the list and shows the failure
						// view. On load-more the list stays visible and only the loading footer is
						// stopped.
						if (!isLoadMore){
							ptr_youhui.refreshComplete();
							discip_linear_fail.setVisibility(View.VISIBLE);
							xRecyclerView.setVisibility(View.GONE);
						}else {
							xRecyclerView.loadMoreComplete();
							discip_linear_fail.setVisibility(View.GONE);
							xRecyclerView.setVisibility(View.VISIBLE);
						}
					}
                } else {
					// A non-"1" code is handled exactly like an empty result.
					if (!isLoadMore){
						ptr_youhui.refreshComplete();
						discip_linear_fail.setVisibility(View.VISIBLE);
						xRecyclerView.setVisibility(View.GONE);
					}else {
						xRecyclerView.loadMoreComplete();
						discip_linear_fail.setVisibility(View.GONE);
						xRecyclerView.setVisibility(View.VISIBLE);
					}
                }
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				if (!isLoadMore) {
					ptr_youhui.refreshComplete();
					discip_linear_fail.setVisibility(View.VISIBLE);
					xRecyclerView.setVisibility(View.GONE);
				}else {
					// Restores the page that onLoadMore advanced: a failed request for page 3 sets
					// pageNum back to 2, so the next load-more asks for page 3 again.
					pageNum--;
					xRecyclerView.loadMoreComplete();
					discip_linear_fail.setVisibility(View.GONE);
					xRecyclerView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}
		});

	}

	private void initPaiXu() {
		// Builds the right popup once, with three sort options; option 0 starts checked and sets
		// both paiXuType and the tab label before the first fetch.
		rightPop = PopupWindowUtils.setTopPopStyle(getActivity(), R.layout.jingxuan_pop_right, R.id.jx_pop_leixing_listview);
		ListView jx_pop_leixing_listview = (ListView) rightPop.getContentView().findViewById(R.id.jx_pop_leixing_listview);
		JingXuanPopLeiXingAdapter adapter = new JingXuanPopLeiXingAdapter(mContext);
		jx_pop_leixing_listview.setAdapter(adapter);
		leiXingList = new ArrayList<>();
		leiXingList.add(new JingXuanPaiXuBean("智能排序", 0, true));
		leiXingList.add(new JingXuanPaiXuBean("距离最近", 1, false));
		leiXingList.add(new JingXuanPaiXuBean("优惠最大", 2, false));
		paiXuType = leiXingList.get(0).getType();
		jxMidRightText.setText(leiXingList.get(0).getName());
		adapter.setList(leiXingList);
		jx_pop_leixing_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keeps exactly one option checked, then updates the label and sort type, reloads
				// from page 1 and closes the popup.
				for (int i = 0; i < leiXingList.size(); i++) {
					leiXingList.get(i).isChecked = false;
				}
				leiXingList.get(position).isChecked = true;
				((JingXuanPopLeiXingAdapter) parent.getAdapter()).notifyDataSetChanged();
				jxMidRightText.setText(leiXingList.get(position).getName());
				paiXuType = leiXingList.get(position).getType();
				isLoadMore = false;
				pageNum = 1;
				getDataForNet();
				rightPop.dismiss();

			}
		});
	}

	/// 课堂地区商圈统计列表数据
	private void getKeTangDiQu() {
		// Asks for the area statistics of the current city. The reply rebuilds the left popup's
		// two groups, "nearby" and "area", and a failed request leaves the existing popup, or
		// none, unchanged.
		RequestParams params = new RequestParams();
		params.put("cityId", DemoApplication.getInstance().lastCityId);
		params.put("jingDu", application.jingDuY);
		params.put("weiDu", application.weiDuX);
		// Unlike getDataForNet, this request sends a nonzero distance as a string.
		params.put("juLi", juLi == 0 ? "" : juLi + "");
		// jiGouId is sent only when a non-empty value is stored in preferences.
		if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "jiGouId", "")))
			params.put("jiGouId", SharedPreferencesUtils.getString(mContext, "jiGouId", ""));
		LogUtils.i("课堂地区统计列表  >> " + CommLinUtils.URL_KETANGDIQUTONGJILIEBIAO + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_KETANGDIQUTONGJILIEBIAO, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				mKeTangDiQuTongJiBean = GsonUtils.json2Bean(json, KeTangDiQuTongJiBean.class);

                quYuList = new ArrayList<>();

                //附近
                List<PopJxPopQuYuchildBean> mChildList = new ArrayList<>();
                // Fixed distance choices in meters: 3000, 5000 and 10000, followed by "all" with
                // 0, which starts checked.
                mChildList.add(new PopJxPopQuYuchildBean("3km", 3 * 1000, false));
                mChildList.add(new PopJxPopQuYuchildBean("5km", 5 * 1000, false));
                mChildList.add(new PopJxPopQuYuchildBean("10km", 10 * 1000, false));
                mChildList.add(new PopJxPopQuYuchildBean("全部", 0, true));
                quYuList.add(new PopJxPopQuYuBean("附近", true, mChildList));

				// The rebuilt popup starts with "all" checked, so the distance filter is cleared
				// to match it.
				juLi = 0;//记录选取的附近距离,默认全部

                //地区
				mQuYuChildList = new ArrayList<>();
                // The area group is added only on code "1", so after a failed reply the popup has
                // just the "nearby" group, and initShiQuPop clamps selectedLeft to 0.
                if (mKeTangDiQuTongJiBean.getCode().equals("1")) {
					int totalCount = 0;
					for (int mI = 0; mI < mKeTangDiQuTongJiBean.getList().size(); mI++) {
						totalCount += mKeTangDiQuTongJiBean.getList().get(mI).getJiaoXueDianShu();
                        // Each server area becomes one unchecked child carrying its areaId; the
                        // trailing "all" child uses areaId 0, which getDataForNet sends as no area
                        // filter.
                        mQuYuChildList.add(new PopJxPopQuYuchildBean(mKeTangDiQuTongJiBean.getList().get(mI).getAreaName(),  false, mKeTangDiQuTongJiBean.getList().get(mI).getAreaId()));
					}
                    mQuYuChildList.add(new PopJxPopQuYuchildBean("全部", false, 0));
                    quYuList.add(new PopJxPopQuYuBean("地区", false, mQuYuChildList));
                }

				initShiQuPop();


			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}
		});
	}

	private void initShiQuPop() {
		// Creates a new popup and adapters on every call, replacing the previous leftPop, and
		// resets the tab label to "all".
		leftPop = PopupWindowUtils.setTopPopStyle(mContext, R.layout.jingxuan_pop_left, R.id.jx_pop_quyu_left_layout);
		ListView jx_pop_quyu_left_listview = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_left_listview);
		ListView jx_pop_quyu_right_listview = (ListView) leftPop.getContentView().findViewById(R.id.jx_pop_quyu_right_listview);

		leftAdapter = new JingXuanQuYuLeftAdapter(mContext);
		jx_pop_quyu_left_listview.setAdapter(leftAdapter);

		rightAdapter = new JingXuanQuYuRightAdapter(mContext);
		jx_pop_quyu_right_listview.setAdapter(rightAdapter);

		jxMidLeftText.setText("全部");

		leftAdapter.setList(quYuList);
		if (selectedLeft >= quYuList.size()) {
			selectedLeft = 0;
		}
		rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());

		//退出时不选择也不会归零，下次进来保持之前的选择
		jx_pop_quyu_left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A group click only switches which child list is shown on the right; it does not
				// fetch anything.
				for (int i = 0; i < quYuList.size(); i++) {
					quYuList.get(i).isChecked = false;
				}
				quYuList.get(position).isChecked = true;
				selectedLeft = position;
				((JingXuanQuYuLeftAdapter) parent.getAdapter()).notifyDataSetChanged();
				rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());

			}
		});
		jx_pop_quyu_right_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears the checks in both groups so that only one child across the whole popup
				// stays checked.
				for (int i = 0; i < quYuList.size(); i++) {

					for (int j = 0; j <  quYuList.get(i).getPopJxPopQuYuchildBeanList().size(); j++) {
						quYuList.get(i).getPopJxPopQuYuchildBeanList().get(j).isChecked = false;
					}

				}
				quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).isChecked = true;
				selectedRight = position;
				rightAdapter.setList(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList());
				jxMidLeftText.setText(quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getName());

				// In group 0 (nearby), the last child ("all") gives juLi 0 and the others give
				// their distance, with areaId cleared. Picking "5km" sends juLi 5000 and an empty
				// areaId. In group 1 (area), juLi is cleared and areaId comes from the child.
				if (selectedLeft == 0) {
					areaId = 0;
					if (position == quYuList.get(0).getPopJxPopQuYuchildBeanList().size()-1){
                        juLi = 0;
                    }else {
                        juLi = quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getJuLi();
                    }
				} else if (selectedLeft == 1) {
					juLi = 0;
					areaId = quYuList.get(selectedLeft).getPopJxPopQuYuchildBeanList().get(position).getAreaId();
				}

				// Any filter pick reloads from page 1 and closes the popup.
				isLoadMore = false;
				pageNum = 1;
				getDataForNet();
				leftPop.dismiss();
			}
		});
	}

	/**
	 * 改变布局颜色
	 * selectLeft true为选中颜色
	 * selectRight true为选中颜色
	 */
	void changeLayoutColor(boolean selectLeft,boolean selectRight){
		// The selected state drives the tab's text and arrow appearance. INVISIBLE rather than
		// GONE keeps the underline's space, so the tab bar does not shift when the highlight
		// moves.
		jxMidLeftText.setSelected(selectLeft);
		jxMidLeftArrow.setSelected(selectLeft);
		jxMidLeftBottomImg.setVisibility(selectLeft ? View.VISIBLE : View.INVISIBLE);
		jxMidRightText.setSelected(selectRight);
		jxMidRightArrow.setSelected(selectRight);
		jxMidRightBottomImg.setVisibility(selectRight ? View.VISIBLE : View.INVISIBLE);
	}
	@Override
	public void loadData() {
		// Runs the setup only once, and only after onCreateView has set isPrepared and the
		// fragment is visible. isFirstData is set afterwards so the event handlers start acting
		// only once setup is complete.
		if (!isPrepared || !isVisible || isFirstData) {
			return;
		}
		init();
		initPtr();
		initPaiXu();
		isFirstData = true;

		// Starts the pull header's refresh, whose onRefreshBegin performs the first page-1 fetch.
		ptr_youhui.autoRefresh(true);

	}

	/**
	 * Posted by this fragment's own successful claims, among others. Each one reloads the list
	 * from page 1 once setup has run.
	 */
	public void onEvent(LingQuEvent event) {
		if (!isFirstData)
			return;
		isLoadMore = false;
		pageNum = 1;
		getDataForNet();
	}
}
