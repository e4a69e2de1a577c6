/*
 * Maps a nested answer. An int code and a message sit over a DataBean, whose tsList holds entries
 * with a name, avatar, content, a long timestamp and an MBean; the MBean's tsp list in turn holds
 * TspBean photo URLs. Reaching a photo takes
 * getData().getTsList().get(i).getM().getTsp().get(j).getPhotoUrl(), and any level of that chain
 * can be null.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Pictures shared from a classroom. */
public class SceneryShareBean {
	/**
	 * This is an int, so when the answer omits it the field stays 0.
	 */
	private int code;
	private String msg;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<TsListBean> tsList;

		public List<TsListBean> getTsList() {
			return tsList;
		}

		public void setTsList(List<TsListBean> tsList) {
			this.tsList = tsList;
		}

		public static class TsListBean {
			private String name;
			private String avatar;
			private String content;
			/**
			 * This is a long rather than a String, so it stays 0 when absent; this class does not
			 * fix its unit.
			 */
			private long createTime2;
			private MBean m;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getAvatar() {
				return avatar;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public long getCreateTime2() {
				return createTime2;
			}

			public void setCreateTime2(long createTime2) {
				this.createTime2 = createTime2;
			}

			public MBean getM() {
				return m;
			}

			public void setM(MBean m) {
				this.m = m;
			}

			/**
			 * These are nested static classes, so each can be created without an enclosing
			 * instance.
			 */
			public static class MBean {
				private List<TspBean> tsp;

				public List<TspBean> getTsp() {
					return tsp;
				}

				public void setTsp(List<TspBean> tsp) {
					this.tsp = tsp;
				}

				public static class TspBean {
					private String photoUrl;

					public String getPhotoUrl() {
						return photoUrl;
					}

					public void setPhotoUrl(String photoUrl) {
						this.photoUrl = photoUrl;
					}
				}
			}
		}
	}
}
