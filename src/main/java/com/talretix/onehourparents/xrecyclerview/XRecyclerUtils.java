package com.talretix.onehourparents.xrecyclerview;

import java.util.List;

/**
 * Ends a page request on an XRecyclerView the same way everywhere.
 */
public class XRecyclerUtils {

	/**
	 * After a page arrived: stops the refresh or load-more indicator, and shows the end of the
	 * list when the page held fewer than pageSize rows.
	 */
	public static void setRefreshAndLoad(boolean isLoadMore, List<?> page, int pageSize, XRecyclerView recyclerView) {
		if (isLoadMore) {
			recyclerView.loadMoreComplete();
		} else {
			recyclerView.refreshComplete();
		}
		if (page == null || page.size() < pageSize) {
			recyclerView.setNoMore(true, true, "没有更多了");
		}
	}

	/** After a failed request for page pageNum: stops whichever indicator it started. */
	public static void fallStopRefresh(boolean isLoadMore, XRecyclerView recyclerView, int pageNum) {
		if (isLoadMore) {
			recyclerView.loadMoreComplete();
		} else {
			recyclerView.refreshComplete();
		}
	}
}
