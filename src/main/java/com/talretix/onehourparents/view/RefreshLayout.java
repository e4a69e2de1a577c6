package com.talretix.onehourparents.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * SwipeRefreshLayout that also loads more: pulling down refreshes (OnRefreshListener), and when
 * the list given to setChildView is scrolled to its last row, or pushed up there,
 * OnLoadListener.onLoad is called once until setLoading(false). The list's footer is the owner's.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onLoad();
	}

	private final int touchSlop;
	private ListView listView;
	private OnLoadListener onLoadListener;
	private boolean isLoading;
	private float yDown;
	private float lastY;
	private int scrollState = SCROLL_STATE_IDLE;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The list watched for reaching its end; its scroll listener is set to this layout. */
	public void setChildView(ListView listView) {
		this.listView = listView;
		listView.setOnScrollListener(this);
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** true while a load runs (no second load starts); false when it has finished. */
	public void setLoading(boolean loading) {
		isLoading = loading;
		if (!loading) {
			yDown = 0;
			lastY = 0;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			lastY = yDown;
			break;
		case MotionEvent.ACTION_MOVE:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (canLoad() && yDown - lastY >= touchSlop) {// pushed up at the last row
				loadData();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		if (state == SCROLL_STATE_IDLE && canLoad() && listView.getFirstVisiblePosition() > 0) {
			loadData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE && canLoad() && firstVisibleItem > 0) {
			loadData();
		}
	}

	/** At the last row, with nothing running. */
	private boolean canLoad() {
		if (listView == null || onLoadListener == null || isLoading || isRefreshing() || listView.getAdapter() == null) {
			return false;
		}
		int count = listView.getAdapter().getCount();
		return count > 0 && listView.getLastVisiblePosition() == count - 1;
	}

	private void loadData() {
		setLoading(true);
		onLoadListener.onLoad();
	}
}
