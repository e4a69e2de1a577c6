package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 家庭地址Bean
 */
public class JiaTingDiZhiBean {
	public String code; // 代码
	public String message; // 提示信息
	public List<LocationBean> list;

	// 定位信息
	public class LocationBean {
		public String diZhiId; // 地址Id
		public String jingDu; // 经度
		public String weiDu; // 纬度
		public String diZhi; // 地址
		/**
		 * Starts true, so an instance that nobody assigns counts as selected.
		 */
		public boolean isCheck = true; // 是否被选择
	}

}
