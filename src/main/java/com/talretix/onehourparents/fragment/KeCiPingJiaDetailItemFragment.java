/*
 * Shows the detail of one review, either of a teacher or of a classroom, as chosen by the subclass
 * through getPingJiaLeiXing. onCreate records that type and starts a POST built from ids held by
 * the hosting KeCiPingJiaDetailActivity, while onCreateView inflates and binds the layout and
 * sizes the thumbnails. When the response reports success, onOk fills the header, ratings, review
 * text, picture strip and follow-up list, using addImageViewFromNet, addJiaZhangZhuiPing and
 * addLaoShiHuiFu to build the child rows. The shared itemLayoutParams carries the current
 * thumbnail size between these helpers, so each caller sets it before adding images.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.KeCiPingJiaDetailActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.bean.keCiPingJiaDetailBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class KeCiPingJiaDetailItemFragment extends BaseFragment {

	/**
	 * These fields are filled by ButterKnife.bind in onCreateView and are null before that. onOk
	 * writes into them without checking.
	 */
	@BindView(R.id.iv_touxiang)
	CircleImageView ivTouxiang;
	@BindView(R.id.tv_mingzi)
	TextView tvMingzi;
	@BindView(R.id.tv_name_addr)
	TextView tvNameAddr;
	@BindView(R.id.tv_feiyong)
	TextView tvFeiyong;
	@BindView(R.id.iv_point)
	ImageView ivPoint;
	@BindView(R.id.rl_arrow_more)
	RelativeLayout rlArrowMore;
	@BindView(R.id.tv_pingfen)
	TextView tvPingfen;
	@BindView(R.id.rating_miaoshu)
	RatingBar ratingMiaoshu;
	@BindView(R.id.rating_taidu)
	RatingBar ratingTaidu;
	@BindView(R.id.rating_sudu)
	RatingBar ratingSudu;
	@BindView(R.id.ll_pingfen)
	LinearLayout llPingfen;
	@BindView(R.id.iv_jiazhang_touxiang)
	CircleImageView ivJiazhangTouxiang;
	@BindView(R.id.tv_jiazhang_mingzi)
	TextView tvJiazhangMingzi;
	@BindView(R.id.tv_nian_yue_ri)
	TextView tvNianYueRi;
	@BindView(R.id.tv_pingjia_neirong)
	TextView tvPingjiaNeirong;
	@BindView(R.id.ll_last_ivList)
	LinearLayout llLastIvList;
	@BindView(R.id.ll_huifu)
	LinearLayout llHuifu;
	@BindView(R.id.ll_last_pingjia)
	LinearLayout llLastPingjia;
	@BindView(R.id.tv_xueduan_nianji_kemu_item)
	TextView tv_xueduan_nianji_kemu_item;
	@BindView(R.id.tv_shouke_fangshi)
	TextView tv_shouke_fangshi;
	@BindView(R.id.tv_shijian)
	TextView tv_shijian;

	/**
	 * Holds the shared thumbnail size. The width is recomputed before each picture strip and the
	 * height is copied from it, so thumbnails are square. addImageViewFromNet reads whatever
	 * values it holds at the time of the call.
	 */
	LinearLayout.LayoutParams itemLayoutParams;
	Intent mIntent;
	keCiPingJiaDetailBean mKeCiPingJiaDetailBean;
	/**
	 * Review type from getPingJiaLeiXing: 0 renders the teacher review and 1 the classroom review.
	 * It stays 0 until onCreate sets it.
	 */
	int type=0;
	/**
	 * Both entities are replaced on every successful response. The classroom one may be null,
	 * which the type 1 branch checks for.
	 */
	keCiPingJiaDetailBean.LaoShiPingJiaEntity mLaoShiPingJiaEntity=null;
	keCiPingJiaDetailBean.KeTangPingJiaEntity mKeTangPingJiaEntity=null;
	/**
	 * Any value other than 0 or 1 leaves the page unfilled after a load, apart from the two
	 * emptied containers.
	 */
	public abstract int getPingJiaLeiXing();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(mContext, R.layout.fragment_keci_pingjia, null);
		ButterKnife.bind(this, view);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Fits four thumbnails per row: the screen width, minus dip2px(80) and 30 px, is divided
		// by four. For example, with a width of 1080 and dip2px returning 240, (1080 - 240 - 30) /
		// 4 = 202, so each thumbnail is 202 by 202.
		itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(this.mContext, 80) - 30) / 4;
		itemLayoutParams.height = itemLayoutParams.width;
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// type is read before getDataForNet so the response handler sees the subclass's value. The
		// request therefore starts before onCreateView binds the views, and onOk fills them in
		// when the reply arrives.
		type=getPingJiaLeiXing();
		getDataForNet();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	private void getDataForNet() {
		RequestParams params = new RequestParams();
		// The cast requires the host activity to be KeCiPingJiaDetailActivity. The teacher review
		// id is always sent, but the classroom id is added only when it is non-empty.
		params.put("laoShiPingJiaId",((KeCiPingJiaDetailActivity)getActivity()).pingJiaLaoShiId);
		if(!TextUtils.isEmpty(((KeCiPingJiaDetailActivity)getActivity()).pingJiaKeTangId)){
			params.put("keTangPingJiaId",((KeCiPingJiaDetailActivity)getActivity()).pingJiaKeTangId);
		}
		
		LogUtils.i("URL_laoShiChaKanPingJiaXiangQing>>> " + CommLinUtils.URL_laoShiChaKanPingJiaXiangQing + "?" + params.toString());

		// onProgress and onFail are empty, so a failed request leaves the views as inflated and
		// shows no message.
		NetUtils.doPost(mContext, CommLinUtils.URL_laoShiChaKanPingJiaXiangQing, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				mKeCiPingJiaDetailBean = GsonUtils.json2Bean(json, keCiPingJiaDetailBean.class);
				// Only code "1" counts as success. Any other code shows the server message as a
				// toast and leaves the views unchanged.
				if ("1".equals(mKeCiPingJiaDetailBean.getCode())){
					mLaoShiPingJiaEntity = mKeCiPingJiaDetailBean.getLaoShiPingJia();
					mKeTangPingJiaEntity = mKeCiPingJiaDetailBean.getKeTangPingJia();
					// Both child containers are emptied first so that a repeated response does not
					// append thumbnails and follow-ups twice.
					llHuifu.removeAllViews();
					llLastIvList.removeAllViews();
					if (type==0){
						
						tvMingzi.setText(mLaoShiPingJiaEntity.getLaoShiXianShiMing());
						// A fractional fee shows two decimals and a whole one shows none: 120.5
						// becomes ￥120.50, while 120.0 becomes ￥120.
						if(mLaoShiPingJiaEntity.getDanCiZongFeiYong() % 1 != 0){
							tvFeiyong.setText("￥"+String.format("%.2f", mLaoShiPingJiaEntity.getDanCiZongFeiYong()));//保留2位小数点
						}else{
							tvFeiyong.setText("￥"+String.format("%.0f", mLaoShiPingJiaEntity.getDanCiZongFeiYong()));//无小数点
						}
						ImageLoader.getInstance().displayImage(mLaoShiPingJiaEntity.getLaoShiTouXiangUrl(), ivTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
						tvNameAddr.setText("" + NianJiXueKeUtil.xueDuan(mLaoShiPingJiaEntity.getXueDuan() + "") + NianJiXueKeUtil.nianJi(mLaoShiPingJiaEntity.getNianJi() + "") + NianJiXueKeUtil.xueKe(mLaoShiPingJiaEntity.getXueKe() + "") + "");
						// Ratings arrive as strings and are parsed with Float.parseFloat, which
						// throws on null or non-numeric text. The average keeps one decimal, so
						// "4.67" displays as 4.7.
						tvPingfen.setText(String.format("%.1f", Float.parseFloat(mLaoShiPingJiaEntity.getPingJunPingJia())));
						ratingMiaoshu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getMiaoShuXiangFuPingJia()));
						ratingTaidu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getJiaoXueTaiDuPingJia()));
						ratingSudu.setRating(Float.parseFloat(mLaoShiPingJiaEntity.getXiangYingSuDuPingJia()));
						ImageLoader.getInstance().displayImage(mLaoShiPingJiaEntity.getPingJiaRenTouXiangUrl(), ivJiazhangTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
						tvJiazhangMingzi.setText(mLaoShiPingJiaEntity.getPingJiaRenXingMing());
						String nianYueRiTemp = mLaoShiPingJiaEntity.getChuangJianShiJian();
						// The creation time is expected as a date, a space, then a time. The date
						// is split on '-' into year, month and day and rejoined with year, month
						// and day characters. A date with fewer than three parts throws
						// ArrayIndexOutOfBoundsException.
						String nianYueRiStr[] = (nianYueRiTemp.split(" ")[0]).split("-");
						tvNianYueRi.setText(nianYueRiStr[0] + "年" + nianYueRiStr[1] + "月" + nianYueRiStr[2] + "日");
						tvPingjiaNeirong.setText(mLaoShiPingJiaEntity.getNeiRong());
						if (mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList() != null && mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().size() > 0) {
							llLastIvList.setVisibility(View.VISIBLE);
							// The width is recomputed with the 80 dp margin because
							// addJiaZhangZhuiPing may have narrowed it with a 100 dp margin during
							// an earlier response.
							itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
							itemLayoutParams.height = itemLayoutParams.width;
							for (int pos = 0; pos < mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().size(); pos++) {
								llLastIvList.addView(addImageViewFromNet(mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().get(pos), pos, mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList()));
								LogUtils.i("老师图片>> " + mLaoShiPingJiaEntity.getLaoShiPingJiaTuPianList().get(pos));
							}
						} else {
							llLastIvList.setVisibility(View.GONE);
						}
						tv_xueduan_nianji_kemu_item.setText(NianJiXueKeUtil.xueDuan(mLaoShiPingJiaEntity.getXueDuan() + "") + NianJiXueKeUtil.nianJi(mLaoShiPingJiaEntity.getNianJi() + "") + NianJiXueKeUtil.xueKe(mLaoShiPingJiaEntity.getXueKe() + "") + "");
						// Teaching mode codes 0 to 3 map to fixed labels. Any other code leaves
						// the previous text in place.
						if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 0) {
							tv_shouke_fangshi.setText("老师上门");
						} else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 1) {
							tv_shouke_fangshi.setText("学生上门");

						} else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 2) {
							tv_shouke_fangshi.setText("认证课堂");
						} else if (mLaoShiPingJiaEntity.getShouKeLeiXing() == 3) {
							tv_shouke_fangshi.setText("视频辅导");
						}
						tv_shijian.setText(mLaoShiPingJiaEntity.getShiJianChangDu() + "课时");
						if (mLaoShiPingJiaEntity.getZhuiPingList() != null && mLaoShiPingJiaEntity.getZhuiPingList().size() > 0) {
							llHuifu.setVisibility(View.VISIBLE);
							for (int pos = 0; pos < mLaoShiPingJiaEntity.getZhuiPingList().size(); pos++) {
								keCiPingJiaDetailBean.LaoShiPingJiaEntity.ZhuiPingListEntity zhuiPingListEntity = mLaoShiPingJiaEntity.getZhuiPingList().get(pos);
								// Follow-ups are added in list order. Kind 0 is the parent's later
								// comment, dated against the original review's creation time, and
								// kind 1 is the teacher's reply. Other kinds are skipped.
								if (zhuiPingListEntity.getLeiXing() == 0) {
									llHuifu.addView(addJiaZhangZhuiPing(zhuiPingListEntity.getChuangJianShiJian(), zhuiPingListEntity.getNeiRong(), zhuiPingListEntity.getLaoShiPingJiaHuiFuTuPianList(), mLaoShiPingJiaEntity.getChuangJianShiJian()));
								} else if (zhuiPingListEntity.getLeiXing() == 1) {
									llHuifu.addView(addLaoShiHuiFu(TextUtils.isEmpty(zhuiPingListEntity.getNeiRong()) ? "" : zhuiPingListEntity.getNeiRong()));
								}
							}
						} else {
							llHuifu.setVisibility(View.GONE);
						}
					}else if (type==1&&mKeTangPingJiaEntity!=null){
						tvMingzi.setText(mKeTangPingJiaEntity.getChangDiMing());
						if(mKeTangPingJiaEntity.getDanCiChangDiFeiYong() % 1 != 0){
							tvFeiyong.setText("￥"+String.format("%.2f", mKeTangPingJiaEntity.getDanCiChangDiFeiYong()));//保留2位小数点
						}else{
							tvFeiyong.setText("￥"+String.format("%.0f", mKeTangPingJiaEntity.getDanCiChangDiFeiYong()));//无小数点
						}

						ImageLoader.getInstance().displayImage(mKeTangPingJiaEntity.getKeTangTouXiangUrl(), ivTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
						tvNameAddr.setText(mKeTangPingJiaEntity.getKeTangDiZhi());
						tvPingfen.setText(String.format("%.1f", Float.parseFloat(mKeTangPingJiaEntity.getPingJunPingJia())));
						ratingMiaoshu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getMiaoShuXiangFuPingJia()));
						ratingTaidu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getFuWuTaiDu()));
						ratingSudu.setRating(Float.parseFloat(mKeTangPingJiaEntity.getXiangYingSuDuPingJia()));
						ImageLoader.getInstance().displayImage(mKeTangPingJiaEntity.getPingJiaRenTouXiangUrl(), ivJiazhangTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
						tvJiazhangMingzi.setText(mKeTangPingJiaEntity.getPingJiaRenXingMing());
						String keTangNianYueRiTemp = mKeTangPingJiaEntity.getChuangJianShiJian();
						String keTangnianYueRiStr[] = (keTangNianYueRiTemp.split(" ")[0]).split("-");
						tvNianYueRi.setText(keTangnianYueRiStr[0] + "年" + keTangnianYueRiStr[1] + "月" + keTangnianYueRiStr[2] + "日");
						tvPingjiaNeirong.setText(mKeTangPingJiaEntity.getNeiRong());
						if (mKeTangPingJiaEntity.getKeTangPingJiaTuPianList() != null && mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().size() > 0) {
							llLastIvList.setVisibility(View.VISIBLE);
							itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
							itemLayoutParams.height = itemLayoutParams.width;
							for (int pos = 0; pos < mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().size(); pos++) {
								llLastIvList.addView(addImageViewFromNet(mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().get(pos), pos, mKeTangPingJiaEntity.getKeTangPingJiaTuPianList()));
								LogUtils.i("课堂图片>> " + mKeTangPingJiaEntity.getKeTangPingJiaTuPianList().get(pos));
							}
						} else {
							llLastIvList.setVisibility(View.GONE);
						}
						tv_xueduan_nianji_kemu_item.setText(NianJiXueKeUtil.xueDuan(mKeTangPingJiaEntity.getXueDuan() + "") + NianJiXueKeUtil.nianJi(mKeTangPingJiaEntity.getNianJi() + "") + NianJiXueKeUtil.xueKe(mKeTangPingJiaEntity.getXueKe() + "" + "") + "");
						if (mKeTangPingJiaEntity.getShouKeLeiXing() == 0) {
							tv_shouke_fangshi.setText("老师上门");
						} else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 1) {
							tv_shouke_fangshi.setText("学生上门");

						} else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 2) {
							tv_shouke_fangshi.setText("认证课堂");
						} else if (mKeTangPingJiaEntity.getShouKeLeiXing() == 3) {
							tv_shouke_fangshi.setText("视频辅导");
						}
						tv_shijian.setText(mKeTangPingJiaEntity.getShiJianChangDu() + "" + "课时");
						if (mKeTangPingJiaEntity.getZhuiPingList() != null && mKeTangPingJiaEntity.getZhuiPingList().size() > 0) {
							llHuifu.setVisibility(View.VISIBLE);
							for (int pos = 0; pos < mKeTangPingJiaEntity.getZhuiPingList().size(); pos++) {
								keCiPingJiaDetailBean.KeTangPingJiaEntity.ZhuiPingListEntity zhuiPingListEntity = mKeTangPingJiaEntity.getZhuiPingList().get(pos);
								if (zhuiPingListEntity.getLeiXing() == 0) {
									llHuifu.addView(addJiaZhangZhuiPing(zhuiPingListEntity.getChuangJianShiJian(), zhuiPingListEntity.getNeiRong(), zhuiPingListEntity.getKeTangPingLunHuiFuTuPianList(), mKeTangPingJiaEntity.getChuangJianShiJian()));
								} else if (zhuiPingListEntity.getLeiXing() == 1) {
									llHuifu.addView(addLaoShiHuiFu(TextUtils.isEmpty(zhuiPingListEntity.getNeiRong()) ? "" : zhuiPingListEntity.getNeiRong()));
								}
							}
						} else {
							llHuifu.setVisibility(View.GONE);
						}
					}


				}else{
					showToast(mKeCiPingJiaDetailBean.getMessage());
				}
			}
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onFail(String json, Throwable error) {
			}
		});

	}

	/**
	 * 加老师回复
	 */
	private View addLaoShiHuiFu(String neiRong) {
		// Each call inflates a new row. The label is coloured through Html.fromHtml, and an empty
		// reply shows only the label.
		View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);//回复内容
		tv_content.setText(Html.fromHtml("<font color=#0c678c>【老师回复】 : </font>" + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
		return view;
	}

	/**
	 * 加家长追评
	 */
	private View addJiaZhangZhuiPing(String shijian, String pinglunNeirong, List<String> imagePathList, String shouPingShiJian) {
		View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);

		TextView tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);
		LinearLayout ll_imageview_list = (LinearLayout) view.findViewById(R.id.ll_imageview_list);

		// DateUtils.getDayTimeGap returns, as text, the gap from the original review time to this
		// follow-up. Parsing throws if that text is not a whole number. A gap of 0 shows the
		// within-one-day label; otherwise the count is shown, so 3 reads as a follow-up 3 days
		// later.
		long dayNum = Long.parseLong(DateUtils.getDayTimeGap(shouPingShiJian, shijian));
		if (dayNum<1){
			tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>用户1天内追评:  </font>" + (TextUtils.isEmpty(pinglunNeirong) ? "" : pinglunNeirong)));
		}else {
			tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>" + "用户" + (int) dayNum + "天后追评:  </font>" + (TextUtils.isEmpty(pinglunNeirong) ? "" : pinglunNeirong)));
		}

		if (imagePathList != null && imagePathList.size() > 0) {
			ll_imageview_list.setVisibility(View.VISIBLE);
			// Follow-up thumbnails use a 100 dp margin, so they are narrower: with a width of 1080
			// and dip2px returning 300, (1080 - 300 - 30) / 4 = 187. This overwrites the shared
			// itemLayoutParams, which is why the main picture strip recomputes its width.
			itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 100) - 30) / 4;
			itemLayoutParams.height = itemLayoutParams.width;
			for (int pos = 0; pos < imagePathList.size(); pos++) {
				ll_imageview_list.addView(addImageViewFromNet(imagePathList.get(pos), pos, imagePathList));
			}
		} else {
			ll_imageview_list.setVisibility(View.GONE);
		}

		return view;
	}

	private View addImageViewFromNet(String imgPath, final int pos, final List<String> list) {
		View view = View.inflate(mContext, R.layout.view_imageview, null);
		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		// The size is copied from itemLayoutParams at call time, so callers must set it first. The
		// casts below rely on the image's layout parameters being LinearLayout ones.
		iv_img.getLayoutParams().height = itemLayoutParams.height;
		iv_img.getLayoutParams().width = itemLayoutParams.width;

		// Each thumbnail after the first gets a 10 px left gap. Three gaps of 10 match the 30 px
		// reserved in the width formula, so four images fill the row.
		if (pos > 0) {
			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 10;
		} else {
			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
		}
		ImageLoader.getInstance().displayImage(imgPath, iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		// Tapping opens XiangCeActivity with the whole list and this image's index, so the viewer
		// starts at the tapped picture. The cast requires the list to be an ArrayList at runtime.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mIntent = new Intent(mContext, XiangCeActivity.class);
				mIntent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
				mIntent.putExtra("XiangCeList_position", pos);
				startActivity(mIntent);
			}
		});
		return view;
	}
	/**
	 * Invoked through the ViewBinder's debounced listener on rl_arrow_more.
	 */
	@OnClick(R.id.rl_arrow_more)
	public void onClick() {
	}
}
