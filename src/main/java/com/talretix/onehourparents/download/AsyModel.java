/*
 * Wraps server calls about the user's resources. Each public method builds loopj RequestParams,
 * adds the current user id from DemoApplication where the call needs it, and posts to a
 * CommLinUtils URL through NetUtils.doPost. HttpCallBack adapters forward the raw JSON to the
 * caller's listener on success and report failure without details, except for updates, which pass
 * the failure body on. The two send methods share one lazily created handler, and the sender
 * lookup has another; once made, each keeps the first listener it was given.
 */
package com.talretix.onehourparents.download;

import android.text.TextUtils;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.interfaces.HuoQuShiJuanFaSongRen;
import com.talretix.onehourparents.interfaces.SendMessageResutl;
import com.talretix.onehourparents.interfaces.UpdateResListener;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

public class AsyModel {

	private FaSongWoDeZiYuanHandler faSongWoDeZiYuanHandler;
	private HuoQuShiJuanFaSongRenHandler huoQuShiJuanFaSongRenHandler;

	public void appFaSongWoDeZiYuan(String woDeZiYuanIds,// 我的资源Id
			String haoYouYongHuIds,// 好友用户名
			String qunIds,// 群id组
			int fuZhiQuanXianBiaoZhi,// 0复制、1不可复制
			int DaYinQuanXianBiaoZhi,// 0打印、1不可打印
			int xiaZaiQuanXianBiaoZhi,// 0下载、1不可下载
			SendMessageResutl sendMessageResutl) {// 回调接口
		RequestParams params = new RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2()
				.getYongHuId());
		params.put("woDeZiYuanIds", woDeZiYuanIds);
		// Friend and group lists are sent only when non-empty, so null or "" omits the key; here
		// friends go out by user name under haoYouYongHuMings.
		if (!TextUtils.isEmpty(haoYouYongHuIds)) {
			params.put("haoYouYongHuMings", haoYouYongHuIds);
		}
		if (!TextUtils.isEmpty(qunIds)) {
			params.put("qunIds", qunIds);
		}

		params.put("fuZhiQuanXianBiaoZhi", fuZhiQuanXianBiaoZhi);
		params.put("daYinQuanXianBiaoZhi", DaYinQuanXianBiaoZhi);
		params.put("xiaZaiQuanXianBiaoZhi", xiaZaiQuanXianBiaoZhi);

		// Made only on the first send from this AsyModel; later sends, from either send method,
		// reuse it and report to that first listener even if another one is passed.
		if (faSongWoDeZiYuanHandler == null) {
			faSongWoDeZiYuanHandler = new FaSongWoDeZiYuanHandler(
					sendMessageResutl);
		}
		LogUtil.d("appFaSongWoDeZiYuan   "
				+ CommLinUtils.appFaSongWoDeZiYuanByYongHuMings + "?" + params);
		NetUtils.doPost(CommLinUtils.appFaSongWoDeZiYuanByYongHuMings, params,
				faSongWoDeZiYuanHandler);
	}

	/**
	 * Same flow as appFaSongWoDeZiYuan, but friends are ids sent as haoYouYongHuIds to the plain
	 * endpoint, and the copy and print flags travel as strings.
	 */
	public void appFaSongWoDeZiYuanTwo(String woDeZiYuanIds,// 我的资源Id
			String haoYouYongHuIds,// 好友用户id
			String qunIds,// 群id组
			String fuZhiQuanXianBiaoZhi,// 复制权限
			String DaYinQuanXianBiaoZhi,// 打印权限
			int xiaZaiQuanXianBiaoZhi,
			SendMessageResutl sendMessageResutl) {// 回调接口
		RequestParams params = new RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2()
				.getYongHuId());
		params.put("woDeZiYuanIds", woDeZiYuanIds);
		if (!TextUtils.isEmpty(haoYouYongHuIds)) {
			params.put("haoYouYongHuIds", haoYouYongHuIds);
		}
		if (!TextUtils.isEmpty(qunIds)) {
			params.put("qunIds", qunIds);
		}

		params.put("fuZhiQuanXianBiaoZhi", fuZhiQuanXianBiaoZhi);
		params.put("daYinQuanXianBiaoZhi", DaYinQuanXianBiaoZhi);
		params.put("xiaZaiQuanXianBiaoZhi", xiaZaiQuanXianBiaoZhi);

		if (faSongWoDeZiYuanHandler == null) {
			faSongWoDeZiYuanHandler = new FaSongWoDeZiYuanHandler(
					sendMessageResutl);
		}
		LogUtil.d("appFaSongWoDeZiYuan   "
				+ CommLinUtils.appFaSongWoDeZiYuan + "?" + params);
		NetUtils.doPost(CommLinUtils.appFaSongWoDeZiYuan, params,
				faSongWoDeZiYuanHandler);
	}

	

	/**
	 * Asks who sent the given resource; unlike the other calls it sends no user id, only
	 * woDeZiYuanId.
	 */
	public void huoQuShiJuanFaSongRen(String woDeZiYuanId,
			HuoQuShiJuanFaSongRen huoQuShiJuanFaSongRen) {
		RequestParams params = new RequestParams();
		params.put("woDeZiYuanId", woDeZiYuanId);
		// Lazily created like the send handler, so the first HuoQuShiJuanFaSongRen passed stays
		// the one that gets results.
		if (huoQuShiJuanFaSongRenHandler == null) {
			huoQuShiJuanFaSongRenHandler = new HuoQuShiJuanFaSongRenHandler(
					huoQuShiJuanFaSongRen);
		}
		NetUtils.doPost(CommLinUtils.huoQuShiJuanFaSongRen, params,
				huoQuShiJuanFaSongRenHandler);
	}

	/**
	 * Adapts HttpCallBack to HuoQuShiJuanFaSongRen: success passes the JSON through, failure drops
	 * both body and error, and progress is ignored.
	 */
	class HuoQuShiJuanFaSongRenHandler implements HttpCallBack {
		HuoQuShiJuanFaSongRen huoQuShiJuanFaSongRen;

		public HuoQuShiJuanFaSongRenHandler(
				HuoQuShiJuanFaSongRen mHuoQuShiJuanFaSongRen) {
			huoQuShiJuanFaSongRen = mHuoQuShiJuanFaSongRen;

		}

		@Override
		public void onOk(String json) {
			huoQuShiJuanFaSongRen.huoQuShiJuanFaSongRenSuccess(json);
		}

		@Override
		public void onFail(String json, Throwable error) {
			huoQuShiJuanFaSongRen.huoQuShiJuanFaSongRenFail();

		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}

	}

	/**
	 * Adapts HttpCallBack to SendMessageResutl for both send methods; the failure body and error
	 * are not passed on.
	 */
	class FaSongWoDeZiYuanHandler implements HttpCallBack {
		SendMessageResutl sendMessageResutl;

		public FaSongWoDeZiYuanHandler(SendMessageResutl sendMessageResutl) {
			this.sendMessageResutl = sendMessageResutl;

		}

		@Override
		public void onOk(String json) {
			sendMessageResutl.sendMessageSuccess(json);
		}

		@Override
		public void onFail(String json, Throwable error) {
			sendMessageResutl.sendMessageSFail();
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}

	}

	/**
	 * 更新我的资源接口
	 */
	public void gengXinWoDeZiYuan(String woDeZiYuanId, String shiChangZiYuanId,
			final UpdateResListener updateResListener) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", DemoApplication.getInstance().getUser_2()
				.getYongHuId());
		params.put("woDeZiYuanId", woDeZiYuanId);
		params.put("shiChangZiYuanId", shiChangZiYuanId);
		// A fresh anonymous callback per call ties each update to its own listener, and on failure
		// the response body is forwarded.
		NetUtils.doPost(CommLinUtils.GENGXINWODEZIYUAN_URL, params,
				new HttpCallBack() {

					@Override
					public void onProgress(int bytesWritten, int totalSize) {

					}

					@Override
					public void onOk(String json) {
						updateResListener.updateSuccess(json);
					}

					@Override
					public void onFail(String json, Throwable error) {
						updateResListener.updateFail(json);
					}
				});
	}
}
