package com.talretix.onehourparents.bean;

/** EventBus event: the paper lists must be reloaded. */
public class RefreshShijuan {
	private boolean refresh;

	public RefreshShijuan(boolean refresh) {
		this.refresh = refresh;
	}

	public boolean isRefresh() {
		return refresh;
	}
}
