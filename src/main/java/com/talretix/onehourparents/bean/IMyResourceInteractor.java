/*
 * Sends two POST requests, one for a resource list and one for deleting resources. Each builds
 * RequestParams from a user ID plus arguments, then passes the reply, parsed as a JSONObject, to
 * the MyResourcePM given to the constructor. Each call returns at once, and the result arrives
 * later through the presenter's success or fail method. The onFail callbacks call the presenter
 * without a null check, so it must be non-null when they run.
 */
package com.talretix.onehourparents.bean;

import android.text.TextUtils;
import android.view.View;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.interfaces.MyResourcePM;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IMyResourceInteractor {
	MyResourcePM myResourcePm;

	public IMyResourceInteractor(MyResourcePM myResourcePm) {
		super();
		this.myResourcePm = myResourcePm;
	}

	/**
	 * Paging goes out as dangQianYeMa = pageNum and meiYeShuLiang = numPerPage. A null filter is
	 * left out, and xueKe, xueDuan and nianJi are also left out when 0, while ziYuanLaiYuan and
	 * ziYuanLeiXing are sent even when 0. For example, xueKe = 0 with ziYuanLeiXing = 0 adds
	 * leiXing=0 but no xueKe.
	 */
	public void huoQuWoDeZiYuan(int numPerPage, int pageNum, Integer ziYuanLaiYuan, String souSuo, Integer xueKe,
			Integer xueDuan, Integer nianJi, Integer ziYuanLeiXing, String biaoQianId) {

		RequestParams params = new RequestParams();
		// The stored bk_yongHuId wins. Its empty default makes the empty check below fall back to
		// the current user's ID.
		String bk_yongHuId = SharedPreferencesUtils.getString(
				DemoApplication.applicationContext, "bk_yongHuId", "");
		if (TextUtils.isEmpty(bk_yongHuId)) {
			bk_yongHuId = DemoApplication.getInstance().getUser_2().getYongHuId();
		}
		params.put("yongHuId", bk_yongHuId);
		params.put("dangQianYeMa", pageNum);
		params.put("meiYeShuLiang", numPerPage);

		if (ziYuanLaiYuan != null) {
			params.put("ziYuanLaiYuan", ziYuanLaiYuan);
		}
		if (!TextUtils.isEmpty(souSuo)) {
			params.put("guanJianZi", souSuo);
		}
		if (xueKe != null && xueKe != 0) {
			params.put("xueKe", xueKe);
		}
		if (xueDuan != null && xueDuan != 0) {
			params.put("xueDuan", xueDuan);
		}
		// always overrides the stage passed in
		params.put("xueDuan", 6);
		if (nianJi != null && nianJi != 0) {
			params.put("nianJi", nianJi);
		}
		if (ziYuanLeiXing != null) {
			params.put("leiXing", ziYuanLeiXing);
		}
		if (!TextUtils.isEmpty(biaoQianId)) {
			params.put("biaoQianIds", biaoQianId);
		}

		// Logs the endpoint and all parameters as a query-style string before sending.
		LogUtil.d(CommLinUtils.appHuoQuWoDeZiYuanLieBiao + "?" + params);
		NetUtils.doPost(CommLinUtils.appHuoQuWoDeZiYuanLieBiao, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				// A reply that is not valid JSON is reported through huoQuFail, the same as a
				// network failure.
				if (myResourcePm != null) {
					try {
						myResourcePm.huoQuWoDeZiYuanSuccess(new JSONObject(json));
					} catch (JSONException e) {
						e.printStackTrace();
						myResourcePm.huoQuFail();
					}
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}

			@Override
			public void onFail(String json, Throwable error) {
				myResourcePm.huoQuFail();

			}

		});

	}

	public void onTag(View v, int position) {

	}

	public void onSend(View v, int position) {

	}

	/**
	 * The argument is sent as one string without parsing. The user ID here always comes from
	 * getUser_2, unlike the list request, which prefers the stored ID.
	 */
	public void deletRes(String woDeZiYuanIdHeLeiXings) {
		RequestParams params=new RequestParams();
		params.put("woDeZiYuanIdHeLeiXings", woDeZiYuanIdHeLeiXings);
		params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		NetUtils.doPost(CommLinUtils.deleteMyResc, params, new HttpCallBack() {
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				
			}
			
			@Override
			public void onOk(String json) {
				// With no braces, this check guards only the try block that follows.
				if(myResourcePm!=null)
					try {
						myResourcePm.deleteZiYuanSuccess(new JSONObject(json));
					} catch (JSONException e) {
						e.printStackTrace();
						myResourcePm.deleteFail();
					}
			}
			
			@Override
			public void onFail(String json, Throwable error) {
				myResourcePm.deleteFail();
			}
		});
	}

}
