package com.talretix.onehourparents.download;

/**
 * 下载监听器
 *
 */
public interface DownLoadListener {
	
	/**
	 * 取消
	 */
	void onCancel();
	
	/**
	 * 当前百分比
	 * @param percent 更新为新的百分比
	 */
	void onPercentUpdate(int percent);
	
	/**
	 * 下载完成
	 * @param isCancel 是否被取消
	 * @param resultType 1 下载成功、2 下载链接错误、3 下载失败、4 存储空间不足
	 */
	void onDone(boolean isCancel, int resultType);
	

}
