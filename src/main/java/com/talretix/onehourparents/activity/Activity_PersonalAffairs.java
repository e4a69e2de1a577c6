/*
 * Shows one user's published market resources as a paged, pull-to-refresh list under a header
 * built from the caller's extras. onCreate sets up the header, adapter and listeners, then loads
 * page 1. Refresh reloads page 1, and load-more asks getDongTai for yeMa + 1. getDongTai posts the
 * viewer and viewed user ids with paging, parses the reply with fastjson, and replaces or appends
 * rows. Tapping a row opens Activity_ResourceDetail_New with its id, type and download count.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.PersonalArrairInfo;
import com.talretix.onehourparents.bean.PersonalArrairResultInfo;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态：某个用户发布到市场的资源，按年分组，分页加载；点一条打开资源详情。
 * Extras: userid（被查看的用户）、NiCheng、avatar、signature。
 */
public class Activity_PersonalAffairs extends BaseActivity {

	/**
	 * Page size, also the threshold for offering another page.
	 */
	private static final int PAGE_SIZE = 10;

	private String userid;
	/**
	 * Last page loaded successfully; failures leave it unchanged.
	 */
	private int yeMa = 1;
	private XListView xlv_dongtai;
	private TextView tv_wu_dongtai;
	private CommonLvAdapter<PersonalArrairInfo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_affairs);
		Intent intent = getIntent();
		userid = intent.getStringExtra("userid");
		String niCheng = intent.getStringExtra("NiCheng");
		// Falls back to a fixed title when no NiCheng extra is given.
		showView(TextUtils.isEmpty(niCheng) ? "个人动态" : niCheng, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		View header = View.inflate(mContext, R.layout.header_personal_affairs, null);
		((TextView) header.findViewById(R.id.tv_dongtai_nicheng)).setText(niCheng);
		((TextView) header.findViewById(R.id.tv_dongtai_qianming)).setText(intent.getStringExtra("signature"));
		ImageTools.getImageLoader().displayImage(intent.getStringExtra("avatar"), (ImageView) header.findViewById(R.id.iv_dongtai_touxiang),
				ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));

		tv_wu_dongtai = (TextView) findViewById(R.id.tv_wu_dongtai);
		xlv_dongtai = (XListView) findViewById(R.id.xlv_dongtai);
		// Added as a non-selectable header with null data, so ListView positions run one ahead of
		// adapter positions. The click handler asks the parent for the item, which accounts for
		// that offset.
		xlv_dongtai.addHeaderView(header, null, false);
		adapter = new CommonLvAdapter<PersonalArrairInfo>(mContext, new ArrayList<PersonalArrairInfo>(), R.layout.item_personal_affairs) {
			@Override
			public void convert(CommonLvViewHolder holder, PersonalArrairInfo bean, int position) {
				// 每年的第一条上显示年份
				boolean xinNian = position == 0 || !TextUtils.equals(bean.getYear(), getItem(position - 1).getYear());
				// With years A, A, B, the heading shows on rows 0 and 2. A year that appears again
				// later in the list gets a second heading, and an empty year shows none.
				holder.setViewVisibility(R.id.tv_dongtai_nian, xinNian && !TextUtils.isEmpty(bean.getYear()) ? View.VISIBLE : View.GONE);
				holder.setText(R.id.tv_dongtai_nian, bean.getYear());
				holder.setText(R.id.tv_dongtai_shijian, bean.getChuangJianShiJian());
				holder.setText(R.id.tv_dongtai_biaoti, bean.getZiYuanBiaoTi());
				// The numeric type is turned into display text by Dictionary.
				holder.setText(R.id.tv_dongtai_leixing, Dictionary.ZiyuanLeixing(bean.getZiYuanLeiXing()));
				holder.setText(R.id.tv_dongtai_miaoshu, bean.getZiYuanMiaoShu());
				// Null counts show as 0 through shu; for example, the line reads 赞 0 when zanShu
				// is missing.
				holder.setText(R.id.tv_dongtai_shuliang, "赞 " + shu(bean.getZanShu()) + "   评论 " + shu(bean.getPingLunShu())
						+ "   下载 " + shu(bean.getXiaZaiShu()));
			}
		};
		xlv_dongtai.setAdapter(adapter);
		xlv_dongtai.setPullRefreshEnable(true);
		xlv_dongtai.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getDongTai(1);
			}

			@Override
			public void onLoadMore() {
				getDongTai(yeMa + 1);
			}
		});
		xlv_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// At the header position this returns the header's null data, which fails the
				// instanceof check, so header taps do nothing.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof PersonalArrairInfo) {
					PersonalArrairInfo info = (PersonalArrairInfo) item;
					startActivity(new Intent(mContext, Activity_ResourceDetail_New.class)
							.putExtra("rid", info.getShiChangZiYuanId())
							.putExtra("ziYuanLeiXing", shu(info.getZiYuanLeiXing()))
							.putExtra("xiaZaiShu", shu(info.getXiaZaiShu())));
				}
			}
		});
		showProgressDialog();
		getDongTai(1);
	}

	/**
	 * Unboxing a null Integer would throw, so missing counts become 0.
	 */
	private static int shu(Integer value) {
		return value == null ? 0 : value;
	}

	private void getDongTai(final int page) {
		RequestParams params = new RequestParams();
		// The viewer id is sent only when a user is logged in; beiYongHuId is the viewed user in
		// every request.
		if (application.getUser_2() != null) {
			params.put("yongHuId", application.getUser_2().getYongHuId());
		}
		params.put("beiYongHuId", userid);
		params.put("dangQianYeMa", page);
		params.put("meiYeShuLiang", PAGE_SIZE);
		LogUtils.i("个人动态>>> " + CommLinUtils.huoQuGeRenDongTai + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.huoQuGeRenDongTai, params, new HttpCallBack() {
			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				xlv_dongtai.stopRefresh();
				xlv_dongtai.stopLoadMore();
				PersonalArrairResultInfo result;
				try {
					// PersonalArrairInfo 重新声明了父类的字段，Gson 不能解析，fastjson 按 setter 解析
					result = JSON.parseObject(json, PersonalArrairResultInfo.class);
				} catch (Exception e) {
					// Any parse failure is treated like a null reply and shows the generic network
					// error.
					result = null;
				}
				if (result == null || !"1".equals(result.getCode())) {
					showToast(result == null ? "网络出错了,稍后再试" : result.getMessage());
					return;
				}
				List<PersonalArrairInfo> list = result.getList() == null ? new ArrayList<PersonalArrairInfo>() : result.getList();
				// yeMa moves only on success, so a failed load-more retries the same page next
				// time.
				yeMa = page;
				if (page == 1) {
					adapter.setDatas(list);
				} else {
					adapter.addList(list);
				}
				// A full page of 10 keeps load-more on; fewer rows turn it off.
				xlv_dongtai.setPullLoadEnable(list.size() >= PAGE_SIZE);
				// The whole adapter is checked, so an empty later page keeps the existing rows and
				// hides the empty text.
				tv_wu_dongtai.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
				xlv_dongtai.stopRefresh();
				xlv_dongtai.stopLoadMore();
				showToast("网络出错了,稍后再试");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
}
