/*
 * Shows the details of one session identified by the keCiId extra: status, teachers with avatars,
 * order number, child, class type, subject, time, address and attached study materials. A single
 * multi-purpose button offers the actions. onCreate binds the views, reads the intent extras,
 * wires the materials list and calls getDataForNet. Its success callback fills the shared fields
 * mKeCiDetailBean, bean and laoShiListEntityList, which onClick, getResDetail, queRenChuQing and
 * the live-view code later read. Actions either open other screens or post an attendance
 * confirmation and close the activity. Screens opened for a result trigger a reload, and a first
 * review also triggers a share-voucher dialog.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.KeCiZiYuanAdapter;
import com.talretix.onehourparents.bean.KeCiDetailBean;
import com.talretix.onehourparents.bean.MarketList;
import com.talretix.onehourparents.bean.MarketResDetailInfo;
import com.talretix.onehourparents.bean.ResDetailBean;
import com.talretix.onehourparents.bean.ShareVoucherBean;
import com.talretix.onehourparents.bean.ShiJingTiXingBean;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.utils.shareutil.ShareSomething;
import com.talretix.onehourparents.view.ListViewLin;
import com.talretix.onehourparents.view.MyAlertDialog;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, from which mContext, application, line_title, rl_shijing, img_shijing_tx,
 * showView, showToast and the progress-dialog helpers used here are inherited.
 */
public class KeCiDetailActivity extends BaseActivity{
	@BindView(R.id.btn_pingjia)
	Button btnPingjia;
	@BindView(R.id.kecheng_state)
	TextView kechengState;
	@BindView(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@BindView(R.id.tv_order_num)
	TextView tvOrderNum;
	@BindView(R.id.tv_subject)
	TextView tvSubject;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.img_loc)
	ImageView imgLoc;
	@BindView(R.id.ll_qingjia_liyou)
	LinearLayout ll_qingjia_liyou;
	@BindView(R.id.tv_qingjia_liyou)
	TextView tv_qingjia_liyou;
	@BindView(R.id.list_four_01)
	ImageView listFour01;
	@BindView(R.id.list_four_02)
	ImageView listFour02;
	@BindView(R.id.list_four_03)
	ImageView listFour03;
	@BindView(R.id.list_four_04)
	ImageView listFour04;
	@BindView(R.id.ll_iv_04)
	LinearLayout llIv04;
	@BindView(R.id.iv_three_01)
	ImageView ivThree01;
	@BindView(R.id.iv_three_02)
	ImageView ivThree02;
	@BindView(R.id.iv_three_03)
	ImageView ivThree03;
	@BindView(R.id.ll_iv_03)
	LinearLayout llIv03;
	@BindView(R.id.iv_two_01)
	ImageView ivTwo01;
	@BindView(R.id.iv_two_02)
	ImageView ivTwo02;
	@BindView(R.id.ll_iv_02)
	LinearLayout llIv02;
	@BindView(R.id.iv_one_01)
	ImageView ivOne01;
	@BindView(R.id.ll_iv_01)
	LinearLayout llIv01;
	@BindView(R.id.ll_laoshi_list)
	LinearLayout llLaoshiList;
	@BindView(R.id.ll_dizhi)
	RelativeLayout ll_dizhi;
	@BindView(R.id.tv_method_type)
	TextView mtv_method;
	@BindView(R.id.kcxy_ziyuan_list)
	ListViewLin mKcxyZiyuanList;
	@BindView(R.id.kcxq_ziyuan_layout)
	LinearLayout mKcxqZiyuanLayout;
	@BindView(R.id.tv_haizi)
	TextView tvHaizi;
	@BindView(R.id.tv_class_type)
	TextView tvClassType;
	@BindView(R.id.tv_teacher)
	TextView mTvTeacher;

	/**
	 * Request codes for startActivityForResult. onActivityResult reloads the details for both, and
	 * for VOUCHER_DATA it also fetches voucher data.
	 */
	private static int REFRESH_DATA = 1;
	private static int VOUCHER_DATA = 2;

	/**
	 * Set by getVoucherData just before showVoucherDialog reads it for the dialog text and the
	 * share payload.
	 */
	public ShareVoucherBean.VoucherBean voucherBean;
	private MyAlertDialog dialog;  //领券对话框

	/**
	 * Read from the intent in onCreate; it is the only parameter getDataForNet sends.
	 */
	String keCiId;
	String kuangKeYuanYin;
	String qingJiaShiYou;
	/**
	 * Joined with nianyueri to form the time extra for the live-view screen.
	 */
	private String hour;   //课次时间
	/**
	 * One Intent field reused by the onClick branches; each branch builds a fresh Intent before
	 * starting.
	 */
	Intent mIntent;
	/**
	 * Element 0 of mKeCiDetailBean.getList(), replaced on each successful load; most click
	 * handlers and the live-view listener read it directly.
	 */
	KeCiDetailBean.ListEntity bean;
	List<KeCiDetailBean.LaoShiListEntity> laoShiListEntityList;
	KeCiDetailBean mKeCiDetailBean;

	/**
	 * Both are set in the materials item click just before getResDetail, which sends them as query
	 * parameters.
	 */
	private String mWoDeZiYuanId;
	private String mYongHuId;
	/**
	 * Read when the live-view icon is clicked, not when its listener is created, so the value
	 * assigned later in the same load is the one used.
	 */
	private String nianyueri="";

	KeCiZiYuanAdapter mKeCiZiYuanAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kecidetail);
		// Must follow setContentView, because binding looks up views in the layout just inflated.
		ButterKnife.bind(this);

		showView("课次详情",View.VISIBLE, View.GONE, View.GONE);

		//课次id
		keCiId = getIntent().getStringExtra("keCiId");
		kuangKeYuanYin = getIntent().getStringExtra("kuangKeYuanYin");
		qingJiaShiYou = getIntent().getStringExtra("qingJiaShiYou");
		hour = getIntent().getStringExtra("hour");
		// The reason row is hidden only when both extras are empty. When both are present
		// kuangKeYuanYin wins; with kuangKeYuanYin "" and qingJiaShiYou "ill", the row shows
		// "ill".
		if (TextUtils.isEmpty(kuangKeYuanYin) && TextUtils.isEmpty(qingJiaShiYou)) {
			ll_qingjia_liyou.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(kuangKeYuanYin)) {
			tv_qingjia_liyou.setText(kuangKeYuanYin);
		} else {
			tv_qingjia_liyou.setText(qingJiaShiYou);
		}

		//资源item
		mKeCiZiYuanAdapter = new KeCiZiYuanAdapter(mContext);
		// The adapter starts empty and is filled by getDataForNet, and only for orders whose
		// dingDanLaiYuan is not 0.
		mKcxyZiyuanList.setAdapter(mKeCiZiYuanAdapter);
		mKcxyZiyuanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog opened here is closed only by getResDetail's callbacks.
				showProgressDialogNoCancel();
				// Items are XueXiZiLiaoListBean because the adapter receives
				// mKeCiDetailBean.getXueXiZiLiaoList().
				KeCiDetailBean.XueXiZiLiaoListBean mXueXiZiLiaoListBean = (KeCiDetailBean.XueXiZiLiaoListBean) parent.getAdapter().getItem(position);
				mWoDeZiYuanId = mXueXiZiLiaoListBean.getWoDeZiYuanId();
				mYongHuId = DemoApplication.getInstance().getUser_2().getYongHuId();
				//获取推送状态
				getResDetail();
			}
		});

		getDataForNet();
	}

	/**
	 * 获取资源详情
	 */
	private void getResDetail() {
		// The session and teacher ids come from element 0 of the loaded detail, so this relies on
		// a successful load. List items exist only after such a load.
		LogUtils.d("获取推送状态: "+CommLinUtils.URL_TUISONGDETAIL
				+"?woDeZiYuanId="+mWoDeZiYuanId
				+"&yongHuId="+DemoApplication.getInstance().getUser_2().getYongHuId()
				+"?erpDaKeBiaoKeCiUuid="+mKeCiDetailBean.getList().get(0).getKeCiId()
				+"?laoShiRuankoId="+mKeCiDetailBean.getList().get(0).getLaoShiId());
		OkHttpUtils.get()
				.url(CommLinUtils.URL_TUISONGDETAIL)
				.addParams("woDeZiYuanId", mWoDeZiYuanId)
				.addParams("yongHuId", mYongHuId)
				.addParams("erpDaKeBiaoKeCiUuid", mKeCiDetailBean.getList().get(0).getKeCiId())
				.addParams("laoShiRuankoId", mKeCiDetailBean.getList().get(0).getLaoShiId())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dismissProgressDialog();
						showToast("网络错误");
					}

					@Override
					public void onResponse(String response, int id) {
						dismissProgressDialog();
						// The same response is parsed twice: Gson for leiXing and biaoTi, fastjson
						// for the MarketList handed on. Both take element 0 of list, so the
						// response must carry at least one entry.
						ResDetailBean bean = GsonUtils.json2Bean(response, ResDetailBean.class);

						MarketResDetailInfo marketResDetailInfo = JSON.parseObject(response, MarketResDetailInfo.class);
						MarketList marketList = marketResDetailInfo.getList().get(0);

						Intent intent = new Intent(mContext, MyResourceDetails_New.class);
						intent.putExtra("yongHuId",mYongHuId);
						intent.putExtra("type",bean.list.get(0).leiXing+"");
						// The MarketList is patched with the chosen resource id and with the type
						// and title from the Gson parse before it goes into the intent.
						marketList.setWoDeZiYuanId(mWoDeZiYuanId);
						marketList.setZiYuanLeiXing(bean.list.get(0).leiXing);
						marketList.setZiYuanBiaoTi(bean.list.get(0).biaoTi);
						intent.putExtra("myResces", marketList);
						startActivity(intent);

					}
				});

	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	@OnClick({R.id.ll_dizhi, R.id.btn_pingjia, R.id.ll_laoshi_list,R.id.tv_order_num})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_laoshi_list:   //老师列表
				Intent intent=new Intent(mContext,LaoShiXinXiActivity.class);
				Bundle bundle=new Bundle();
				// The list is put into the Bundle as Serializable, as it was loaded; if the load
				// had no teachers it stays null.
				bundle.putSerializable("laoShiListEntityList", (Serializable) laoShiListEntityList);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.ll_dizhi:
				//有课堂时进入课堂主页
				if (!TextUtils.isEmpty(bean.getKeTangId())) {
					mIntent = new Intent(mContext, KeTangZhuYeActivity.class);
					mIntent.putExtra("keTangId", bean.getKeTangId());
					mIntent.putExtra("touXiangUrl", bean.getTouXiangUrl());
					mIntent.putExtra("type", 1);
					startActivity(mIntent);
				} else {
					//地址存在 进入地图界面
					if (bean.getJingDu() != -1 && bean.getWeiDu() != -1) {
						if(bean.getShouKeLeiXing()!=3) {
							mIntent = new Intent(mContext, BaiduMapActivity.class);
							mIntent.putExtra("latitude", bean.getWeiDu());
							mIntent.putExtra("longitude", bean.getJingDu());
							mIntent.putExtra("gone", "gone");
							startActivity(mIntent);
						}
					}
				}
				break;
			case R.id.btn_pingjia:
				// Mirrors the button label chosen in getDataForNet. For dingDanLaiYuan 0 the
				// action depends on shangKeBiaoZhi being "1" and on huiFuBiaoZhi; otherwise
				// keCiZhuangTai decides first.
				if (bean.getDingDanLaiYuan() == 0) {
					if ("1".equals(bean.getShangKeBiaoZhi())) {
						// huiFuBiaoZhi "0" opens the review screen, "1" the follow-up review and
						// "2" the review detail. Other values do nothing here; getDataForNet hides
						// the button for them.
						if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去评价
							mIntent = new Intent(mContext, KeChengPingJiaActivity.class);
							mIntent.putExtra("dingDanId", bean.getDingDanId());
							mIntent.putExtra("keCiId", bean.getKeCiId());
							mIntent.putExtra("keTangId",TextUtils.isEmpty(bean.getKeTangId())?"":bean.getKeTangId());
							// Uses VOUCHER_DATA, so a successful review reloads the details and
							// then checks for a share voucher.
							startActivityForResult(mIntent, VOUCHER_DATA);
						} else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去追评
							mIntent = new Intent(mContext, ZhuiPingKeCiActivity.class);
							mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
							mIntent.putExtra("laoShiId", bean.getLaoShiId());
							// Classroom review ids are sent only when the session belongs to a
							// classroom.
							if (!TextUtils.isEmpty(bean.getKeTangId())) {
								mIntent.putExtra("pingJiaKeTangId", mKeCiDetailBean.getPingJiaKeTangId());
								mIntent.putExtra("keTangId", bean.getKeTangId());
							}
							// Uses REFRESH_DATA, so a successful follow-up only reloads the
							// details.
							startActivityForResult(mIntent, REFRESH_DATA);
						} else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去查看详情
							mIntent = new Intent(mContext, KeCiPingJiaDetailActivity.class);
							mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
							mIntent.putExtra("pingJiaKeTangId",TextUtils.isEmpty(mKeCiDetailBean.getPingJiaKeTangId())?"":mKeCiDetailBean.getPingJiaKeTangId());
							mIntent.putExtra("laoShiId", bean.getLaoShiId());
							mIntent.putExtra("keTangId",TextUtils.isEmpty(bean.getKeTangId())?"":bean.getKeTangId());
							startActivity(mIntent);
						}
					}
				} else {
					// State 1 confirms attendance directly. States 4 and 7, both labelled
					// attended, reach the review branches, and any other state hides the button.
					if (bean.getKeCiZhuangTai() == 1) {
						queRenChuQing();
					} else if (bean.getKeCiZhuangTai() == 4 || bean.getKeCiZhuangTai() == 7) {
						if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去评价
							mIntent = new Intent(mContext, KeChengPingJiaActivity.class);
							mIntent.putExtra("dingDanId", bean.getDingDanId());
							mIntent.putExtra("keCiId", bean.getKeCiId());
							mIntent.putExtra("keTangId",TextUtils.isEmpty(bean.getKeTangId())?"":bean.getKeTangId());
							startActivityForResult(mIntent, VOUCHER_DATA);
						} else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去追评
							mIntent = new Intent(mContext, ZhuiPingKeCiActivity.class);
							mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
							mIntent.putExtra("laoShiId", bean.getLaoShiId());
							if (!TextUtils.isEmpty(bean.getKeTangId())){
								mIntent.putExtra("pingJiaKeTangId", mKeCiDetailBean.getPingJiaKeTangId());
								mIntent.putExtra("keTangId", bean.getKeTangId());
							}
							startActivityForResult(mIntent, REFRESH_DATA);
						} else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {//去查看详情
							mIntent = new Intent(mContext, KeCiPingJiaDetailActivity.class);
							mIntent.putExtra("pingJiaLaoShiId", mKeCiDetailBean.getPingJiaLaoShiId());
							mIntent.putExtra("pingJiaKeTangId",TextUtils.isEmpty(mKeCiDetailBean.getPingJiaKeTangId())?"":mKeCiDetailBean.getPingJiaKeTangId());
							mIntent.putExtra("laoShiId", bean.getLaoShiId());
							mIntent.putExtra("keTangId",TextUtils.isEmpty(bean.getKeTangId())?"":bean.getKeTangId());
							startActivity(mIntent);
						}
					} else {
						// Matches getDataForNet, which also hides the button in these states.
						btnPingjia.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.tv_order_num://订单详情
				mIntent = new Intent(mContext, DdXiangQingActivity.class);
				mIntent.putExtra("dingDanId", bean.getDingDanId());
				startActivity(mIntent);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act on the request codes; cancelled screens change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == REFRESH_DATA) {
				getDataForNet();
			} else if (requestCode == VOUCHER_DATA) {
				getDataForNet();
				getVoucherData();
			}
		}
	}

	/**
	 * Posts the attendance confirmation, sending keCiId as ids under the order's dingDanId. On
	 * code "1" it shows the server message, posts EventBusBean(5, "day_refresh") for other
	 * subscribers and finishes this screen. Otherwise it only shows the message.
	 */
	private void queRenChuQing() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("dingDanId", bean.getDingDanId());
		params.put("ids", bean.getKeCiId());
		LogUtils.i("家长确认出勤>>>  " + CommLinUtils.URL_JIAZHANGQUERENCHUQIN + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGQUERENCHUQIN, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			@Override
			public void onOk(String json) {
				try {
					JSONObject object = new JSONObject(json);
					String code = object.optString("code");
					String message = object.optString("message");
					if ("1".equals(code)) {
						showToast(message);
						EventBus.getDefault().post(new EventBusBean(5, "day_refresh"));
						finish();
					} else {
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached after both the success path and a JSON parse error.
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}
		});
	}


	/**
	 * 课程主页老师动态头像显示
	 *
	 * @param list
	 */
	private void setTouXiangList(List<KeCiDetailBean.LaoShiListEntity> list) {
		// Exactly one avatar row is shown, chosen by size: with 5 teachers the four-slot row shows
		// teachers 0 to 3 and the fifth is dropped. Three, two or one teachers use the matching
		// row. An empty list shows none, and rows are only ever made visible here.
		if (list.size() > 3) {
			llIv04.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getTouXiangUrl(), listFour01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(1).getTouXiangUrl(), listFour02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(2).getTouXiangUrl(), listFour03, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(3).getTouXiangUrl(), listFour04, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		} else if (list.size() == 3) {
			llIv03.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getTouXiangUrl(), ivThree01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(1).getTouXiangUrl(), ivThree02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(2).getTouXiangUrl(), ivThree03, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		} else if (list.size() == 2) {
			llIv02.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getTouXiangUrl(), ivTwo01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			ImageLoader.getInstance().displayImage(list.get(1).getTouXiangUrl(), ivTwo02, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		} else if (list.size() == 1) {
			llIv01.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(list.get(0).getTouXiangUrl(), ivOne01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		}
	}

	/**
	 * 影课老师头像显示，只显示助教
	 *
	 * @param list
	 * @return 助教名字
	 */
	private String setTouXiangList_Yk(List<KeCiDetailBean.LaoShiListEntity> list) {
		// Returns the name of the first entry whose banZhuRenBiaoZhi is 0 and loads its avatar
		// into listFour01. With no match it returns the fallback text and loads nothing. It never
		// changes row visibility, unlike setTouXiangList.
		for (KeCiDetailBean.LaoShiListEntity entity : list) {
			if (0 == entity.getBanZhuRenBiaoZhi()) {
				ImageLoader.getInstance().displayImage(entity.getTouXiangUrl(), listFour01, ImageTools.getFadeOptionsOfRound(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
				return entity.getZhenShiXingMing();
			}
		}
		return "没有助教信息";
	}

	private void getDataForNet() {
		// Posts keCiId. On code "1" it stores the result in mKeCiDetailBean, bean and
		// laoShiListEntityList and then refreshes each section. Other codes only toast the server
		// message and leave earlier data and views in place.
		RequestParams params = new RequestParams();
		params.put("keCiId", keCiId);
		// Closed after the success branch or in onFail.
		showProgressDialog();
		LogUtils.i("获取家长课次详情>>>  " + CommLinUtils.URL_HUOQUJIAZHANGKECIXIANGQING_V2 + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUJIAZHANGKECIXIANGQING_V2, params, new HttpCallBack() {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			@Override
			public void onOk(String json) {
				LogUtils.e("课次详情JSON--" + json);
				KeCiDetailBean detailBean = GsonUtils.json2Bean(json, KeCiDetailBean.class);
				if ("1".equals(detailBean.getCode())) {
					mKeCiDetailBean = detailBean;
					// Only element 0 of list is used, so a success response is expected to hold at
					// least one session.
					bean = mKeCiDetailBean.getList().get(0);
					laoShiListEntityList = mKeCiDetailBean.getLaoShiList();

					// The status label is hidden for dingDanLaiYuan 0 or pinKeLeiXing 4. When
					// shangKeBiaoZhi is "1", each keCiZhuangTai from 0 to 9 gets a label, and some
					// pairs share one (4 and 7 both read as attended). Otherwise only state 6 is
					// shown. A state outside 0 to 9 keeps the previous text.
					if (bean.getDingDanLaiYuan() == 0 || bean.getPinKeLeiXing() == 4) {
						kechengState.setVisibility(View.GONE);
					} else if ("1".equals(bean.getShangKeBiaoZhi())) {
						kechengState.setVisibility(View.VISIBLE);
						if (bean.getKeCiZhuangTai() == 0) {
							kechengState.setText("课次状态: 待老师确认");
						} else if (bean.getKeCiZhuangTai() == 1) {
							kechengState.setText("课次状态: 待确认");
						} else if (bean.getKeCiZhuangTai() == 2) {
							kechengState.setText("课次状态: 请假");
						} else if (bean.getKeCiZhuangTai() == 3) {
							kechengState.setText("课次状态: 旷课");
						} else if (bean.getKeCiZhuangTai() == 4) {
							kechengState.setText("课次状态: 已出勤");
						} else if (bean.getKeCiZhuangTai() == 5) {
							kechengState.setText("课次状态: 待调课");
						} else if (bean.getKeCiZhuangTai() == 6) {
							kechengState.setText("课次状态: 已调课");
						} else if (bean.getKeCiZhuangTai() == 7) {
							kechengState.setText("课次状态: 已出勤");
						} else if (bean.getKeCiZhuangTai() == 8) {
							kechengState.setText("课次状态: 旷课");
						} else if (bean.getKeCiZhuangTai() == 9) {
							kechengState.setText("课次状态: 请假");
						}
					} else {
						if (bean.getKeCiZhuangTai() == 6) {
							kechengState.setVisibility(View.VISIBLE);
							kechengState.setText("课次状态:已调课");
						} else {
							kechengState.setVisibility(View.GONE);
						}
					}

					String nameStr = "";
					// For pinKeLeiXing 3 only the assistant's name is shown. Otherwise every name
					// is joined with "、", so teachers A, B and C give "A、B、C".
					if (laoShiListEntityList != null && laoShiListEntityList.size() > 0) {
						if (3 == bean.getPinKeLeiXing()) {
							nameStr = setTouXiangList_Yk(laoShiListEntityList);
						} else {
							setTouXiangList(laoShiListEntityList);
							for (int i = 0; i < laoShiListEntityList.size(); i++) {
								if (i == 0) {
									nameStr = laoShiListEntityList.get(i).getZhenShiXingMing();
								} else {
									nameStr += "、" + laoShiListEntityList.get(i).getZhenShiXingMing();
								}
							}
						}
					}

					tvTeacherName.setText(nameStr);
					tvOrderNum.setText("订单编号:" + bean.getDingDanBianHao());
					tvHaizi.setText(bean.getHaiZiXingMing());
					// Unknown pinKeLeiXing values leave tvClassType unchanged. Type 3 also
					// relabels the teacher heading, and type 4 shows the live-view entry and
					// fetches its reminder state.
					switch (bean.getPinKeLeiXing()) {
						case 0:
							tvClassType.setText("一对一");
							break;
						case 1:
							tvClassType.setText(getResources().getString(R.string.course_type_xiaozu));
							break;
						case 2:
							tvClassType.setText("多科强化班");
							break;
						case 3:
							tvClassType.setText("影课");
							mTvTeacher.setText("助教信息");
							break;
						case 4:
							tvClassType.setText("托管");
							showShijing();
							break;
					}
					// yeWuLeiXing 2 gives a fixed all-subjects label, and 3 uses primecourseName
					// when it is non-null. Every other case concatenates NianJiXueKeUtil's texts
					// for xueDuan, nianJi and xueKe.
					if (bean.getYeWuLeiXing() == 2) {
						tvSubject.setText("全科");
					} else if (bean.getYeWuLeiXing() == 3 && bean.getPrimecourseName()!=null){
						tvSubject.setText(bean.getPrimecourseName()+"");
					}else {
						tvSubject.setText(NianJiXueKeUtil.xueDuan("" + bean.getXueDuan()) + NianJiXueKeUtil.nianJi("" + bean.getNianJi()) + NianJiXueKeUtil.xueKe("" + bean.getXueKe()));
					}
					nianyueri=bean.getNianYueRi();
					// Date, weekday derived from xingQiJi, start time, then shiJianChangDu
					// followed by the lesson-hour unit.
					tvTime.setText(bean.getNianYueRi() + " " + StringLinUtils.toWeek("" + bean.getXingQiJi()) + " " + bean.getShiJian() + " " + bean.getShiJianChangDu() + "课时");
					// The address is underlined only when shouKeLeiXing is not 3 and
					// dingDanLaiYuan is 0.
					if (!(bean.getShouKeLeiXing() == 3)) {
						if (bean.getDingDanLaiYuan() == 0) {
							tvAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
							tvAddress.getPaint().setAntiAlias(true);
						}
					}
					// An empty diDian hides both the pin icon and the address text.
					if (!TextUtils.isEmpty(bean.getDiDian())) {
						tvAddress.setText(bean.getDiDian());
					} else {
						imgLoc.setVisibility(View.GONE);
						tvAddress.setVisibility(View.GONE);
					}

					// Chooses the label that onClick's branches act on, so the two must be changed
					// together.
					if (bean.getDingDanLaiYuan() == 0) {
						if ("1".equals(bean.getShangKeBiaoZhi())) {
							btnPingjia.setVisibility(View.VISIBLE);
							if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("评价");
							} else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("追加评价");
							} else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("查看评价");
							} else {
								btnPingjia.setVisibility(View.GONE);
							}
						} else {
							btnPingjia.setVisibility(View.GONE);
						}
					} else {
						if (bean.getKeCiZhuangTai() == 1) {
							btnPingjia.setVisibility(View.VISIBLE);
							btnPingjia.setText("确认出勤");
						} else if (bean.getKeCiZhuangTai() == 4 || bean.getKeCiZhuangTai() == 7) {
							btnPingjia.setVisibility(View.VISIBLE);
							if ("0".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("评价");
							} else if ("1".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("追加评价");
							} else if ("2".equals(mKeCiDetailBean.getHuiFuBiaoZhi())) {
								btnPingjia.setText("查看评价");
							} else {
								btnPingjia.setVisibility(View.GONE);
							}
						} else {
							btnPingjia.setVisibility(View.GONE);
						}
						// The materials section is updated only for dingDanLaiYuan other than 0;
						// for 0 it keeps its layout default.
						if (mKeCiDetailBean.getXueXiZiLiaoList().size() == 0) {
							mKcxqZiyuanLayout.setVisibility(View.GONE);
						} else {
							mKcxqZiyuanLayout.setVisibility(View.VISIBLE);
							mKeCiZiYuanAdapter.setList(mKeCiDetailBean.getXueXiZiLiaoList());
						}
					}

					if (mKeCiDetailBean.getList() != null && mKeCiDetailBean.getList().size() > 0) {
						mtv_method.setText(mKeCiDetailBean.getList().get(0).getShouKeLeiXingStr());
					}
				} else {
					showToast(detailBean.getMessage());
				}
				// Runs for both the success code and the error-message branch.
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}
		});
	}


	/**
	 * 获取分享券数据
	 */
	private void getVoucherData() {
		// Fetches share-voucher info for the logged-in user. On code "1" with a non-empty list it
		// keeps the first voucher and opens the dialog. Failures and other codes are silent.
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		NetUtils.doPost(mContext, CommLinUtils.URL_huoQuFenXiangQuanHuoDongXinXi, params, new HttpCallBack() {
			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onOk(String json) {
				ShareVoucherBean shareVoucherBean = GsonUtils.json2Bean(json, ShareVoucherBean.class);
				if (shareVoucherBean.code.equals("1")) {  //网络请求成功
					if (shareVoucherBean.list != null && shareVoucherBean.list.size() != 0) {
						//创建对话框
						voucherBean = shareVoucherBean.list.get(0);
						showVoucherDialog();
					}
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

		});
	}

	/**
	 * 显示学习券分享弹窗
	 */
	private void showVoucherDialog() {
		//创建对话框
		dialog = new MyAlertDialog(mContext, new MyAlertDialog.ClickListener() {
			@Override
			public void confirm() {
				dialog.dismiss();
				ShareSomething shareSomething = new ShareSomething(mContext);
				shareSomething.forShare(voucherBean.biaoTi,
						voucherBean.zhaiYao,
						voucherBean.biaoTi + "\n" + voucherBean.zhaiYao,
						voucherBean.fenXiangTuBiaoUrl,
						voucherBean.lingQuanUrl, true);
			}

			@Override
			public void cancel() {
				dialog.dismiss();
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
		dialog.show();
		// Tapping outside does not dismiss the dialog; its content comes from voucherBean via
		// setMessage after it is shown.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(voucherBean.biaoTi, voucherBean.zhaiYao, voucherBean.fenXiangTuBiaoUrl);
	}


	/**
	 * 显示校园实景监控图标
	 */
	private void showShijing() {
		// Runs on every successful load of a pinKeLeiXing 4 session, so the listener is replaced
		// and the reminder state is fetched again each time.
		rl_shijing.setVisibility(View.VISIBLE);
		rl_shijing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到实景界面 参数： classId 班级ID
				Intent intent = new Intent(KeCiDetailActivity.this, ShijingActivity.class);
				intent.putExtra("classId", bean.getErpBanJiId());
				intent.putExtra("oId", bean.getoId());
				// hour comes from the launching intent and nianyueri from the latest load. If the
				// intent had no hour extra, the text ends in "_null".
				intent.putExtra("time", nianyueri + "_" + hour);
				startActivity(intent);
			}
		});
		//获取实景状态
		getShijingState();
	}

	/**
	 * Posts the class id. The reminder dot is shown only when code is the integer 0 and data.i is
	 * at least 1; otherwise it is hidden and msg is logged. This response signals success with 0,
	 * unlike the string "1" used by the other requests.
	 */
	private void getShijingState() {
		RequestParams params = new RequestParams();
		params.put("classId", bean.getErpBanJiId());

		LogUtils.d("获取实景消息提醒》》》》" + CommLinUtils.SHIJINGXIAOXI_URL + "?" + params.toString());
		NetUtils.doPost(this, CommLinUtils.SHIJINGXIAOXI_URL, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				// This local bean shadows the activity's bean field inside the callback.
				ShiJingTiXingBean bean = GsonUtils.json2Bean(json, ShiJingTiXingBean.class);
				if (bean.getCode() == 0 && bean.getData().getI() >= 1) {
					img_shijing_tx.setVisibility(View.VISIBLE);
				} else {
					LogUtils.d(bean.getMsg());
					img_shijing_tx.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

}
