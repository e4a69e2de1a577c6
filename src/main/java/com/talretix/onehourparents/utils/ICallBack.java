package com.talretix.onehourparents.utils;

/**
 * The two buttons of BaseActivity.creatDialog.
 */
public interface ICallBack {
	void confirm();

	void cancel();
}
