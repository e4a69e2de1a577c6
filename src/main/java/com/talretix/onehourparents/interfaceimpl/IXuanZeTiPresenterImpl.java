/*
 * Presenter that passes webViewSettring and loadData straight to the view it was built with; the
 * constructor also creates a XuanZeTiModel through initUser.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.IXuanZeTiPresenter;
import com.talretix.onehourparents.interfaces.IXuanZeTiView;

public class IXuanZeTiPresenterImpl implements IXuanZeTiPresenter {
	IXuanZeTiView mIXuanZeTiView;
	XuanZeTiModel mXuanZeTiModel;
	
	public IXuanZeTiPresenterImpl(IXuanZeTiView iXuanZeTiView) {
		this.mIXuanZeTiView = iXuanZeTiView;
		initUser();
	}

	@Override
	public void webViewSettring() {
		mIXuanZeTiView.initWebViewSetting();
		
	}

	@Override
	public void loadData() {
		mIXuanZeTiView.loadData();
		
	}
	
	private void initUser() {
		mXuanZeTiModel = new XuanZeTiModel();
	
	}

}
