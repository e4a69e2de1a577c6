/*
 * Holds a code, a message and a list of ListBean entries. Each entry gives a title, an extension,
 * a document id, a page count, and host and token strings.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Where a study-list attachment's converted document lies. */
public class XueXiDanBaiDuXiangQin {
	private String code;
	private String message;
	private List<ListBean> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {
		private String biaoTi;
		private String tuoZhanMing;
		private String baiDuYunDocId;
		/**
		 * An int that reads 0 when absent, so a zero here does not by itself prove an empty
		 * document.
		 */
		private int baiDuYunDocPageCount;
		/**
		 * host and token are kept as separate strings; nothing here joins them into an address or
		 * request.
		 */
		private String host;
		/**
		 * Held as plain text and returned unchanged by getToken; nothing here checks or expires
		 * it.
		 */
		private String token;

		public String getBiaoTi() {
			return biaoTi;
		}

		public void setBiaoTi(String biaoTi) {
			this.biaoTi = biaoTi;
		}

		public String getTuoZhanMing() {
			return tuoZhanMing;
		}

		public void setTuoZhanMing(String tuoZhanMing) {
			this.tuoZhanMing = tuoZhanMing;
		}

		public String getBaiDuYunDocId() {
			return baiDuYunDocId;
		}

		public void setBaiDuYunDocId(String baiDuYunDocId) {
			this.baiDuYunDocId = baiDuYunDocId;
		}

		public int getBaiDuYunDocPageCount() {
			return baiDuYunDocPageCount;
		}

		public void setBaiDuYunDocPageCount(int baiDuYunDocPageCount) {
			this.baiDuYunDocPageCount = baiDuYunDocPageCount;
		}

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}
}
