/*
 * Builds form parameters for bounty requests, posts them asynchronously through NetUtils.doPost
 * and forwards each outcome to the BidingDetailCallBack given at construction. Each public method
 * sends one request. On success the raw response string goes to the matching Success method. On
 * failure the matching Fail method is called with no arguments, and the message and Throwable are
 * dropped. Progress updates are ignored. A type value of 8 selects the yueJuan URL constants and
 * any other value the ziYuan ones.
 */
package com.talretix.onehourparents.model.asymodel;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.interfaces.BidingDetailPresenter;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

public class BidingDetailInteractor {

	/**
	 * Receives every result of this interactor; it is set only once, by the constructor, and is
	 * shared by all requests.
	 */
	BidingDetailPresenter.BidingDetailCallBack bidingDetailCallBack;

	public BidingDetailInteractor(BidingDetailPresenter.BidingDetailCallBack bidingDetailCallBack) {
		this.bidingDetailCallBack = bidingDetailCallBack;
	}
	
	//获取悬赏详细信息
	public void huoQuXuanShangXiangQing(final String xuanShangId, int dangQianYeMa, int meiYeShuLiang, int leiXing){
		RequestParams params = new RequestParams();
		params.put("xuanShangId", xuanShangId);
		// The user id is only added when a current user exists, so the detail request can also be
		// sent without one.
		if (DemoApplication.getInstance().getUser_2() != null) {
			params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		}
		// Paging values are sent exactly as given, with no range check.
		params.put("dangQianYeMa", dangQianYeMa);
		params.put("meiYeShuLiang", meiYeShuLiang);
		
		String url = "";
		// For example, leiXing 8 posts to huoQuYueJuanXuanShangXiangQing, while 0 or any other
		// value posts to huoQuZiYuanXuanShangXiangQing.
		if(leiXing == 8){
			url = CommLinUtils.huoQuYueJuanXuanShangXiangQing;
		}else{
			url = CommLinUtils.huoQuZiYuanXuanShangXiangQing;
		}
		
		NetUtils.doPost(url, params, new HttpCallBack() {
			
			@Override
			public void onOk(String result) {
				bidingDetailCallBack.huoQuXuanShangXiangQingSuccess(result);
			}
			
			@Override
			public void onProgress(int progress, int strProgress) {
				
			}
			
			@Override
			public void onFail(String msg, Throwable error) {
				bidingDetailCallBack.huoQuXuanShangXiangQingFail();
			}
		});
	}
	
	//悬赏撤标
	public void xuanShangCheBiao(final String bountyId, int xushangLeiXing){
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		params.put("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
		String url = "";
		// Same choice as in the detail request: 8 selects yueJuanXuanShangCheBiao, every other
		// value ziYuanXuanShangCheBiao.
		if(xushangLeiXing == 8){
			url = CommLinUtils.yueJuanXuanShangCheBiao;
		}else{
			url = CommLinUtils.ziYuanXuanShangCheBiao;
		}
		NetUtils.doPost(url, params, new HttpCallBack() {
			
			@Override
			public void onOk(String result) {
				bidingDetailCallBack.xuanShangCheBiaoSuccess(result);
			}
			
			@Override
			public void onProgress(int progress, int strProgress) {
				
			}
			
			@Override
			public void onFail(String msg, Throwable error) {
				bidingDetailCallBack.xuanShangCheBiaoFail();
			}
		});
	}
	
	//取消悬赏
	public void quXiaoXuanShangNew(final String bountyId){
		// Only the bounty id is sent; no user id or type is included here.
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		NetUtils.doPost(CommLinUtils.quXiaoXuanShangNew, params, new HttpCallBack() {
			
			@Override
			public void onOk(String result) {
				bidingDetailCallBack.quXiaoXuanShangNewSuccess(result);
			}
			
			@Override
			public void onProgress(int progress, int strProgress) {
				
			}
			
			@Override
			public void onFail(String msg, Throwable error) {
				bidingDetailCallBack.quXiaoXuanShangNewFail();
			}
		});
	}
	
	//判断阅卷悬赏是否过期
	public void yueJuanXuanShangShiFouGuoQi(String xuanShangId, Integer shiFouFuZhi){
		RequestParams params = new RequestParams();
		params.put("xuanShangId", xuanShangId);
		// The Integer flag is put into the parameters as passed.
		params.put("shiFouFuZhi", shiFouFuZhi);
		NetUtils.doPost(CommLinUtils.yueJuanXuanShangShiFouGuoQi, params, new HttpCallBack() {
			
			@Override
			public void onOk(String result) {
				bidingDetailCallBack.yueJuanXuanShangShiFouGuoQiSuccess(result);
			}
			
			@Override
			public void onProgress(int progress, int strProgress) {
				
			}
			
			@Override
			public void onFail(String strResponse, Throwable error) {
				bidingDetailCallBack.yueJuanXuanShangShiFouGuoQiFail();
			}
		});
	}
}
