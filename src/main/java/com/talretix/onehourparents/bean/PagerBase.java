/*
 * Base class for pages built from a Context and an id. The constructor stores both values and then
 * builds rootView through the subclass's getView. Helper methods show and hide a single progress
 * dialog held in pd.
 */
package com.talretix.onehourparents.bean;

import android.content.Context;
import android.view.View;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CustomProgressDialog;

public abstract class PagerBase {
	
	public Context mContext;
	public View rootView;
	public String laoshiID;
	/** 载入框 */
	public CustomProgressDialog pd = null;
	/** 全局变量 */
	public DemoApplication application = DemoApplication.getInstance();


	public PagerBase(Context context,String laoshiID){
		this.mContext = context;
		this.laoshiID = laoshiID;
		// getView runs inside this superclass constructor, before the subclass's own field
		// initializers and constructor body have run. It can rely on mContext, laoshiID and
		// application, but subclass fields are still at their default values.
		rootView = getView();
	}
	/** 初始化布局view */
	public abstract View getView();

	public View getRootView(){
		return rootView;
	}

	/** 初始化子页面要展示的数据内容(子页面需要绑定数据时重写 不需要时不要去重写也可以)*/
	public void  initData(){
	}

	/** 打开载入框 */
	public void showProgressDialog() {
		// The dialog is created once and then reused; dismissProgressDialog sets pd to null, so
		// the next call builds a new dialog.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(mContext);
			pd.setMessage(mContext.getResources().getString(R.string.loading));
		}
		pd.setCanceledOnTouchOutside(true);
		pd.show();
	}

	/** 隐藏载入框 */
	public void dismissProgressDialog() {
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}
}
