/*
 * Fragment that shows a teacher's profile page using the profile bean held by the hosting
 * TeacherZiLiaoActivity. onCreateView only inflates and binds views, and onActivityCreated fills
 * them, so the two must run in that order. onActivityCreated sets the text fields, a horizontal
 * photo strip through GalleryAdapter, the first entry of pingLunList with its photos and replies,
 * and five status badges. Thumbnails come from addImageView, which sizes each image from the
 * shared itemLayoutParams that the caller sets before each batch. Tapping any image opens
 * XiangCeActivity with the URL list and the tapped index, and tapping the review header opens
 * SuoYouPingJiaActivity.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.SuoYouPingJiaActivity;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.TeacherZhuyeBean2;
import com.talretix.onehourparents.bean.TeacherZhuyeBean2.ListBean.LaoShiXiangCeListBean;
import com.talretix.onehourparents.bean.TeacherZhuyeBean2.ListBean.PingLunListBean.LaoShiPingJiaHuiFuListBean.laoShiPingJiaHuiFuTuPian;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.MyHorizontalScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherZiLiaoFragment extends BaseFragment implements OnClickListener {

	private TextView text_xueli,text_age, text_name, text_xuexiao, text_zhuanye, text_zongpingjiashu, text_pingjunfen, text_miaoshufen,
			text_taidufen, text_sudufen;
	/**
	 * Read from the host activity in onActivityCreated; when it is null, every view keeps its
	 * layout default.
	 */
	private TeacherZhuyeBean2.ListBean teacherZhuYe;
	private LinearLayout ll_xiangce;
	private MyHorizontalScrollView id_horizontalScrollView;
	private ImageView img_yixiaoshi, img_xueli, img_jiaoshi, img_zhuanye, img_shenfen;

	/**
	 * Filled in the same order as laoShiXiangCeList, so a GalleryAdapter position is also a valid
	 * index into this list when it is sent to XiangCeActivity.
	 */
	private ArrayList<String> XiangCeList = new ArrayList<String>();
	/**
	 * Shared by every click handler and overwritten on each tap before being started.
	 */
	Intent intent;
	private TeacherZiLiaoActivity activity;
	private TextView tv_jiazhang_mingzi, tv_nian_yue_ri;
	private CircleImageView iv_jiazhang_touxiang;
	private TextView tv_pingjia_neirong, tv_xueduan_nianji_kemu, tv_shijian;
	private TextView tv_shouke_fangshi;

	private LinearLayout ll_huifu;

	private LinearLayout ll_last_pingjia;
	private LinearLayout ll_last_ivList;

	/**
	 * Shared size holder for thumbnails: callers set width and height before a batch, and
	 * addImageView copies the two ints onto each new image, so later changes do not resize images
	 * already built.
	 */
	LinearLayout.LayoutParams itemLayoutParams;
	private LinearLayout ll_renzheng_yi_jia_jiao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = View.inflate(mContext, R.layout.teacher_ziliao, null);

		view.findViewById(R.id.rela_pingjia).setOnClickListener(this);
		text_name = (TextView) view.findViewById(R.id.text_name);

		ll_xiangce = (LinearLayout) view.findViewById(R.id.ll_xiangce);
		text_age = (TextView) view.findViewById(R.id.text_age);
		text_xueli = (TextView) view.findViewById(R.id.text_xueli);
		text_xuexiao = (TextView) view.findViewById(R.id.text_xuexiao);
		text_zhuanye = (TextView) view.findViewById(R.id.text_zhuanye);
		text_zongpingjiashu = (TextView) view.findViewById(R.id.text_zongpingjiashu);
		text_pingjunfen = (TextView) view.findViewById(R.id.text_pingjunfen);

		text_miaoshufen = (TextView) view.findViewById(R.id.text_miaoshufen);
		text_taidufen = (TextView) view.findViewById(R.id.text_taidufen);

		text_sudufen = (TextView) view.findViewById(R.id.text_sudufen);

		img_yixiaoshi = (ImageView) view.findViewById(R.id.img_yixiaoshi);
		img_xueli = (ImageView) view.findViewById(R.id.img_xueli);
		img_jiaoshi = (ImageView) view.findViewById(R.id.img_jiaoshi);
		img_zhuanye = (ImageView) view.findViewById(R.id.img_zhuanye);
		img_shenfen = (ImageView) view.findViewById(R.id.img_shenfen);

		id_horizontalScrollView = (MyHorizontalScrollView) view.findViewById(R.id.id_horizontalScrollView);

		iv_jiazhang_touxiang = (CircleImageView) view.findViewById(R.id.iv_jiazhang_touxiang);
		tv_jiazhang_mingzi = (TextView) view.findViewById(R.id.tv_jiazhang_mingzi);
		tv_nian_yue_ri = (TextView) view.findViewById(R.id.tv_nian_yue_ri);
		tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);

		tv_shouke_fangshi = (TextView) view.findViewById(R.id.tv_shouke_fangshi);
		tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);

		tv_xueduan_nianji_kemu = (TextView) view.findViewById(R.id.tv_xueduan_nianji_kemu);
		ll_huifu = (LinearLayout) view.findViewById(R.id.ll_huifu);

		ll_last_pingjia = (LinearLayout) view.findViewById(R.id.ll_last_pingjia);
		ll_last_ivList = (LinearLayout) view.findViewById(R.id.ll_last_ivList);

		ll_renzheng_yi_jia_jiao = (LinearLayout) view.findViewById(R.id.ll_renzheng_yi_jia_jiao);
		// Hidden at creation; nothing in this class makes it visible again.
		ll_renzheng_yi_jia_jiao.setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires the host to be TeacherZiLiaoActivity, otherwise it throws
		// ClassCastException.
		activity = (TeacherZiLiaoActivity) getActivity();
		teacherZhuYe = activity.teacherZhuYe;
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Returns before filling anything, so a null profile leaves the page with layout defaults
		// and no click targets beyond the review header.
		if (teacherZhuYe == null) {
			return;
		}
		text_name.setText(teacherZhuYe.xingMing);
		// Appending "" yields a String, so setText shows the value as text whatever the field's
		// type.
		text_age.setText(teacherZhuYe.nianLing + "");
		text_xueli.setText(teacherZhuYe.xueLi);
		text_xuexiao.setText(teacherZhuYe.yuanXiao);
		text_zhuanye.setText(teacherZhuYe.zhuanYe);
		text_zongpingjiashu.setText("(" + teacherZhuYe.zongPingJiaShu + "条评价)");

		text_miaoshufen.setText(teacherZhuYe.miaoShuXiangFuPingJia + "");
		text_taidufen.setText(teacherZhuYe.jiaoXueTaiDuPingJia + "");
		text_sudufen.setText(teacherZhuYe.xiangYingSuDuPingJia + "");

		// The album strip is shown only for a non-null, non-empty list, and is hidden otherwise.
		if (teacherZhuYe.laoShiXiangCeList != null && teacherZhuYe.laoShiXiangCeList.size() != 0) {
			// 把服务器端的图片集合数据放到新集合中
			for (int i = 0; i < teacherZhuYe.laoShiXiangCeList.size(); i++) {
				XiangCeList.add(teacherZhuYe.laoShiXiangCeList.get(i).tuPianUrl);
			}
			ll_xiangce.setVisibility(View.VISIBLE);
			// The adapter gets the bean list while XiangCeList holds the matching URLs that are
			// used on click.
			GalleryAdapter picAdapter = new GalleryAdapter(mContext);
			// 为adapter装载数据源
			picAdapter.setList(teacherZhuYe.laoShiXiangCeList);
			id_horizontalScrollView.setAdapter(picAdapter);

		} else {
			ll_xiangce.setVisibility(View.GONE);

		}

		text_pingjunfen.setText(teacherZhuYe.pingJiaFenShu + "分");

		if (teacherZhuYe.pingLunList != null && teacherZhuYe.pingLunList.size() > 0) {
			ll_last_pingjia.setVisibility(View.VISIBLE);

			// Only the first review in the list is displayed here; the rest are reached through
			// the review header.
			TeacherZhuyeBean2.ListBean.PingLunListBean bean = teacherZhuYe.pingLunList.get(0);
			ImageLoader.getInstance().displayImage(bean.pingJiaRenTouXiangUrl, iv_jiazhang_touxiang,
					ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
			tv_jiazhang_mingzi.setText(bean.pingJiaRenXingMing);
			// Expects the date part before the first space to be three hyphen-separated fields.
			// Fewer fields throw ArrayIndexOutOfBoundsException, and a null value throws
			// NullPointerException.
			String strData = bean.chuangJianShiJian.split(" ")[0];
			String[] split = strData.split("-");
			tv_nian_yue_ri.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
			tv_pingjia_neirong.setText(bean.neiRong);

			tv_xueduan_nianji_kemu.setText(NianJiXueKeUtil.xueDuan(bean.xueDuan) + NianJiXueKeUtil.nianJi(bean.nianJi)
					+ NianJiXueKeUtil.xueKe(bean.xueKe));
			// Only values 0 to 3 set a label; any other value leaves the view's existing text.
			if (bean.shouKeLeiXing == 0) {
				tv_shouke_fangshi.setText("老师上门");
			} else if (bean.shouKeLeiXing == 1) {
				tv_shouke_fangshi.setText("学生上门");
			} else if (bean.shouKeLeiXing == 2) {
				tv_shouke_fangshi.setText("认证课堂");
			} else if (bean.shouKeLeiXing == 3) {
				tv_shouke_fangshi.setText("视频辅导");
			}
			tv_shijian.setText(bean.shiJianChangDu + "课时");

			if (bean.laoShiPingJiaTuPianList != null && bean.laoShiPingJiaTuPianList.size() > 0) {
				// Four square thumbnails per row: addImageView gives three of them a 10 px left
				// margin, hence the 30. With width 1080 and dip2px returning 240, (1080 - 240 -
				// 30) / 4 = 202 px per side.
				itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
				itemLayoutParams.height = itemLayoutParams.width;
				ll_last_ivList.setVisibility(View.VISIBLE);

				for (int i = 0; i < bean.laoShiPingJiaTuPianList.size(); i++) {
					// Each thumbnail gets its index and the whole list, so tapping it opens the
					// gallery at that image.
					ll_last_ivList.addView(addImageView(bean.laoShiPingJiaTuPianList.get(i), i,
							bean.laoShiPingJiaTuPianList));
				}
			} else {
				ll_last_ivList.setVisibility(View.GONE);
			}

			// Entries with type "追评" go through addJiaZhangZhuiPing and "回复" through
			// addLaoShiHuiFu; other types are skipped, and a null type throws
			// NullPointerException.
			if (bean.laoShiPingJiaHuiFuList != null && bean.laoShiPingJiaHuiFuList.size() > 0) {
				ll_huifu.setVisibility(View.VISIBLE);
				for (int i = 0; i < bean.laoShiPingJiaHuiFuList.size(); i++) {
					if (bean.laoShiPingJiaHuiFuList.get(i).huiFuLeiXing.equals("追评")) {
						// The review's own creation time is passed as the first timestamp, so the
						// day gap is measured from the original review. addJiaZhangZhuiPing also
						// narrows itemLayoutParams, which is safe only because the review photos
						// above were already built.
						ll_huifu.addView(addJiaZhangZhuiPing(bean.laoShiPingJiaHuiFuList.get(i).chuangJianShiJian,
								bean.laoShiPingJiaHuiFuList.get(i).neiRong,
								bean.laoShiPingJiaHuiFuList.get(i).laoShiPingJiaHuiFuTuPianList, bean.chuangJianShiJian));
					} else if (bean.laoShiPingJiaHuiFuList.get(i).huiFuLeiXing.equals("回复")) {
						ll_huifu.addView(addLaoShiHuiFu(bean.laoShiPingJiaHuiFuList.get(i).neiRong));
					}
				}
			} else {
				ll_huifu.setVisibility(View.GONE);
			}

		} else {
			ll_last_pingjia.setVisibility(View.GONE);
		}

		// The same mapping is used for all five badges: 2 shows yiyanzheng_img, 1 shows
		// shanchu_img, 3 shows renzhengshibai_img, and 0 or any other value shows weirenzheng_img.
		if (teacherZhuYe.yiJiaJiaoRenZhengZhuangTai == 0) {
			img_yixiaoshi.setImageResource(R.drawable.weirenzheng_img);
		} else if (teacherZhuYe.yiJiaJiaoRenZhengZhuangTai == 2) {
			img_yixiaoshi.setImageResource(R.drawable.yiyanzheng_img);
		} else if (teacherZhuYe.yiJiaJiaoRenZhengZhuangTai == 1) {
			img_yixiaoshi.setImageResource(R.drawable.shanchu_img);
		} else if (teacherZhuYe.yiJiaJiaoRenZhengZhuangTai == 3) {
			img_yixiaoshi.setImageResource(R.drawable.renzhengshibai_img);
		} else {
			img_yixiaoshi.setImageResource(R.drawable.weirenzheng_img);

		}

		if (teacherZhuYe.xueLiZhengRenZhengZhuangTai == 0) {
			img_xueli.setImageResource(R.drawable.weirenzheng_img);
		} else if (teacherZhuYe.xueLiZhengRenZhengZhuangTai == 2) {
			img_xueli.setImageResource(R.drawable.yiyanzheng_img);
		} else if (teacherZhuYe.xueLiZhengRenZhengZhuangTai == 1) {
			img_xueli.setImageResource(R.drawable.shanchu_img);
		} else if (teacherZhuYe.xueLiZhengRenZhengZhuangTai == 3) {
			img_xueli.setImageResource(R.drawable.renzhengshibai_img);
		} else {
			img_xueli.setImageResource(R.drawable.weirenzheng_img);

		}

		if (teacherZhuYe.jiaoShiZhengRenZhengZhuangTai == 0) {
			img_jiaoshi.setImageResource(R.drawable.weirenzheng_img);
		} else if (teacherZhuYe.jiaoShiZhengRenZhengZhuangTai == 2) {
			img_jiaoshi.setImageResource(R.drawable.yiyanzheng_img);
		} else if (teacherZhuYe.jiaoShiZhengRenZhengZhuangTai == 1) {
			img_jiaoshi.setImageResource(R.drawable.shanchu_img);
		} else if (teacherZhuYe.jiaoShiZhengRenZhengZhuangTai == 3) {
			img_jiaoshi.setImageResource(R.drawable.renzhengshibai_img);
		} else {
			img_jiaoshi.setImageResource(R.drawable.weirenzheng_img);
		}

		if (teacherZhuYe.zhuanYeZiZhiRenZhengZhuangTai == 0) {
			img_zhuanye.setImageResource(R.drawable.weirenzheng_img);
		} else if (teacherZhuYe.zhuanYeZiZhiRenZhengZhuangTai == 2) {
			img_zhuanye.setImageResource(R.drawable.yiyanzheng_img);
		} else if (teacherZhuYe.zhuanYeZiZhiRenZhengZhuangTai == 1) {
			img_zhuanye.setImageResource(R.drawable.shanchu_img);
		} else if (teacherZhuYe.zhuanYeZiZhiRenZhengZhuangTai == 3) {
			img_zhuanye.setImageResource(R.drawable.renzhengshibai_img);
		} else {
			img_zhuanye.setImageResource(R.drawable.weirenzheng_img);

		}

		if (teacherZhuYe.shenFenZhengRenZhengZhuangTai == 0) {
			img_shenfen.setImageResource(R.drawable.weirenzheng_img);
		} else if (teacherZhuYe.shenFenZhengRenZhengZhuangTai == 2) {
			img_shenfen.setImageResource(R.drawable.yiyanzheng_img);
		} else if (teacherZhuYe.shenFenZhengRenZhengZhuangTai == 1) {
			img_shenfen.setImageResource(R.drawable.shanchu_img);
		} else if (teacherZhuYe.shenFenZhengRenZhengZhuangTai == 3) {
			img_shenfen.setImageResource(R.drawable.renzhengshibai_img);
		} else {
			img_shenfen.setImageResource(R.drawable.weirenzheng_img);

		}
	}

	/**
	 * Builds one reply row whose prefix is coloured through Html.fromHtml. Null or empty content
	 * renders the prefix alone instead of the text "null".
	 */
	private View addLaoShiHuiFu(String neiRong) {
		View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(Html.fromHtml("<font color=#0c678c>" + "【老师回复】 : " + "</font>"
				+ (TextUtils.isEmpty(neiRong) ? "" : neiRong)));

		return view;

	}

	/**
	 * Builds one follow-up row whose label gives the day gap between the original review and this
	 * follow-up, followed by any attached images.
	 */
	private View addJiaZhangZhuiPing(String chuanJianShiJian, String neiRong,
			List<laoShiPingJiaHuiFuTuPian> imagePathList, String shouPingShiJian) {
		View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
		TextView tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);

		LinearLayout ll_imageview_list = (LinearLayout) view.findViewById(R.id.ll_imageview_list);
		// The gap comes back as a String and is parsed here; a non-numeric result throws
		// NumberFormatException.
		long timeGapDay = Long.parseLong(DateUtils.getDayTimeGap(shouPingShiJian, chuanJianShiJian));
		// A gap below one day, including 0 or a negative gap, uses the fixed within-one-day label;
		// otherwise a gap of "3" gives "用户3天后追评".
		if (timeGapDay < 1) {
			tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>" + "用户1天内追评:  " + "</font>"
					+ (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
		} else {
			tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>" + "用户" + (int) timeGapDay + "天后追评:  "
					+ "</font>" + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
		}

		if (imagePathList != null && imagePathList.size() > 0) {
			ll_imageview_list.setVisibility(View.VISIBLE);
			// Same formula as for the review photos but with 100 dp instead of 80, so these
			// thumbnails are narrower. This overwrites the shared params for every later
			// addImageView call.
			itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 100) - 30) / 4;
			itemLayoutParams.height = itemLayoutParams.width;
			// The full URL list is built before any view, so each thumbnail's click handler
			// receives the whole set.
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < imagePathList.size(); i++) {
				list.add(imagePathList.get(i).tuPianUrl);
			}
			for (int i = 0; i < imagePathList.size(); i++) {
				String imagePath = imagePathList.get(i).tuPianUrl;
				ll_imageview_list.addView(addImageView(imagePath, i, list));
			}
		} else {
			ll_imageview_list.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Only the first image in a row gets a zero left margin and every later one gets 10 px. The
	 * click opens XiangCeActivity positioned at pos within list.
	 */
	private View addImageView(String imgPath, final int pos, final List<String> list) {
		View view = View.inflate(mContext, R.layout.view_imageview, null);
		ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
		iv_img.getLayoutParams().height = itemLayoutParams.height;
		iv_img.getLayoutParams().width = itemLayoutParams.width;
		if (pos > 0) {
			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 10;
		} else {
			((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
		}

		ImageLoader.getInstance().displayImage(imgPath, iv_img,
				ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				intent = new Intent(mContext, XiangCeActivity.class);
				// The cast needs an ArrayList at runtime; the list built in addJiaZhangZhuiPing is
				// one.
				intent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
				intent.putExtra("XiangCeList_position", pos);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {

		// Only rela_pingjia registers this fragment as its listener.
		switch (v.getId()) {
		case R.id.rela_pingjia:
			intent = new Intent(mContext, SuoYouPingJiaActivity.class);
			// The teacher id comes from the host activity, which was cached in onActivityCreated.
			intent.putExtra("laoShiId", activity.laoShiId);
			mContext.startActivity(intent);
			break;

		}
	}

	/**
	 * Adapter for the horizontal album strip. It keeps the ImageView in the row's tag so a
	 * recycled row skips findViewById.
	 */
	class GalleryAdapter extends ListViewAdapter<LaoShiXiangCeListBean> {

		public GalleryAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position,  View v, ViewGroup parent) {
			ImageView iv = null;
			// A null v means a fresh row, which is inflated and tagged; otherwise the tagged
			// ImageView is reused.
			if (v == null) {
				v = View.inflate(context, R.layout.view_imageview_item, null);
				iv = (ImageView) v.findViewById(R.id.imageView1);
				v.setTag(iv);
			} else {
				iv = (ImageView) v.getTag();
			}
			ImageLoader.getInstance().displayImage(
					myList.get(position).tuPianUrl,
					iv,
					ImageTools.getFadeOptions(R.drawable.icon_empty,
							R.drawable.icon_empty, R.drawable.icon_empty));
			// A new listener is set on every bind, so a recycled view captures the current
			// position rather than that of the item it showed before. It sends the fragment's
			// XiangCeList, whose order matches this adapter's list.
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, XiangCeActivity.class);
					intent.putStringArrayListExtra("XiangCeList", XiangCeList);
					intent.putExtra("XiangCeList_position", position);
					startActivity(intent);

				}
			});
			return v;
		}
	}
}
