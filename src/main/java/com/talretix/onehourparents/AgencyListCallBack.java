/*
 * Turns the reply to MainUI.getAgencyForNet into a choice. The parsed bean goes into the static
 * MainUI.mJiGouLieBiaoBean, which choiceAgency reads later. It is then compared with the stored
 * jiGouId and jiGouMingCheng, and onOk calls either saveData or choiceAgency.
 */
package com.talretix.onehourparents;

import android.text.TextUtils;

import com.talretix.onehourparents.bean.JiGouLieBiaoBean;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.util.Iterator;

class AgencyListCallBack implements HttpCallBack{
	/**
	 * Activity whose context reads the preferences and whose saveData and choiceAgency receive
	 * each outcome of onOk.
	 */
	final MainUI mainUI;

	AgencyListCallBack(MainUI mainUI) {
		this.mainUI = mainUI;
	}

	@Override
	public void onOk(String json) {
		MainUI.mJiGouLieBiaoBean = GsonUtils.json2Bean(json, JiGouLieBiaoBean.class);
		if ("1".equals(MainUI.mJiGouLieBiaoBean.code)) {
			String jiGouId = SharedPreferencesUtils.getString(mainUI.mContext, "jiGouId", "");
			String jiGouMingCheng = SharedPreferencesUtils.getString(mainUI.mContext, "jiGouMingCheng", "");
			// Nothing is stored yet. A single entry with pinKeBiaoZhi "0" is taken without asking;
			// otherwise the chooser opens with no cancel area.
			if (TextUtils.isEmpty(jiGouId) && TextUtils.isEmpty(jiGouMingCheng)) {
				if (MainUI.mJiGouLieBiaoBean.list != null
						&& MainUI.mJiGouLieBiaoBean.list.size() == 1) {
					if (MainUI.mJiGouLieBiaoBean.list.get(0).pinKeBiaoZhi.equals("0")) {
						mainUI.saveData(false, MainUI.mJiGouLieBiaoBean.list.get(0));
					} else {
						mainUI.choiceAgency(false);
					}
				} else if (MainUI.mJiGouLieBiaoBean.list != null
						&& MainUI.mJiGouLieBiaoBean.list.size() > 1) {
					mainUI.choiceAgency(false);
				} else {
					mainUI.saveData(true, null);
				}
			} else {
				// saveData(true, null) stores this literal name, so later replies land in this
				// branch rather than the empty one above.
				if ("壹家教推荐老师".equals(jiGouMingCheng) && "1".equals(
						MainUI.mJiGouLieBiaoBean.shiFouZhanShiPingKeShiChangAnNiu)) {
					mainUI.saveData(true, null);
				} else {
					if (MainUI.mJiGouLieBiaoBean.list != null
							&& MainUI.mJiGouLieBiaoBean.list.size() > 0) {
						Iterator<JiGouLieBiaoBean.JiGouBean> iterator = MainUI.mJiGouLieBiaoBean.list.iterator();

						JiGouLieBiaoBean.JiGouBean mJiGouBean;
						// Advances until both id and name match, e.g. a stored 7/A skips entry 7/B
						// and stops at 7/A.
						do {
							if (!iterator.hasNext()) {
								if (MainUI.mJiGouLieBiaoBean.list.size() == 1 && "0"
										.equals(MainUI.mJiGouLieBiaoBean.shiFouZhanShiPingKeShiChangAnNiu)) {
									mainUI.saveData(false, MainUI.mJiGouLieBiaoBean.list.get(0));
								} else {
									mainUI.choiceAgency(false);
								}

								return;
							}

							mJiGouBean = iterator.next();
						} while (!jiGouId.equals(mJiGouBean.jiGouId) || !jiGouMingCheng
								.equals(mJiGouBean.mingCheng));

						if ("1".equals(mJiGouBean.pinKeBiaoZhi)) {
                           mainUI.saveData(false, mJiGouBean);
						} else {
							mainUI.saveData(false, mJiGouBean);
						}
					} else {
						mainUI.saveData(true, null);
					}
				}
			}
		} else {
			// Any code other than "1" falls back to the stored default.
			mainUI.saveData(true, null);
		}
	}

	/**
	 * A failure leaves the previous bean and stored choice as they were.
	 */
	@Override
	public void onFail(String json, Throwable error) {

	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {

	}
}
