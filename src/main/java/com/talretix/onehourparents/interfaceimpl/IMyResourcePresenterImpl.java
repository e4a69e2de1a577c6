/*
 * Forwards resource list and delete requests from a MyResourceView to an IMyResourceInteractor and
 * relays the interactor's JSONObject replies back to the view. The constructor hands this
 * presenter to the interactor as its callback. Success and error responses reach the view
 * unchanged.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.bean.IMyResourceInteractor;
import com.talretix.onehourparents.interfaces.MyResourcePM;
import com.talretix.onehourparents.interfaces.MyResourceView;

import org.json.JSONObject;

public class IMyResourcePresenterImpl implements MyResourcePM {
	MyResourceView myResourceView;
	IMyResourceInteractor myResourceInteractor;

	public IMyResourcePresenterImpl(MyResourceView myResourceView) {
		this.myResourceView = myResourceView;
		this.myResourceInteractor = new IMyResourceInteractor(this);
	}

	public void huoquWoDeZiYuan(int numPerPage, int pageNum,
			Integer ziYuanLaiYuan, String souSuoNeiRong, Integer xueKeId,
			Integer xueDuanId, Integer nianJiId, Integer ziYuanLeiXing, String biaoQianId) {

		// Every filter argument is passed through as given, including null boxed values, so the
		// interactor decides how a missing filter is sent.
		myResourceInteractor.huoQuWoDeZiYuan(numPerPage, pageNum, ziYuanLaiYuan, souSuoNeiRong, xueKeId, xueDuanId, nianJiId, ziYuanLeiXing, biaoQianId);

	}

	public void deletRes(String string) {

		myResourceInteractor.deletRes(string);

	}

	@Override
	public void huoQuWoDeZiYuanSuccess(JSONObject response) {
		// The view is called with no null check, so it must be set before any reply arrives.
		myResourceView.huoQuWoDeZiYuanSuccess(response);
	}

	@Override
	public void huoQuWoDeZiYuanfail(JSONObject errorResponse) {
		myResourceView.huoQuWoDeZiYuanfail(errorResponse);
	}

	@Override
	public void huoQuFail() {

	}

	@Override
	public void deleteZiYuanSuccess(JSONObject response) {
		myResourceView.deleteZiYuanSuccess(response);
	}

	@Override
	public void deleteZiYuanfail(JSONObject errorResponse) {
		myResourceView.deleteZiYuanfail(errorResponse);
	}

	@Override
	public void deleteFail() {

	}

}
