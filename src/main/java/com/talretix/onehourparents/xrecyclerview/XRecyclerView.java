/*
 * Turns pull-down and scroll gestures into refresh and load-more callbacks on top of a normal
 * RecyclerView. Every change reported by the caller's adapter is forwarded through one observer,
 * which shifts positions by the number of rows above the data. Touch moves resize the refresh
 * header, and lifting the finger past the threshold calls onRefresh. When scrolling stops on the
 * footer row, onLoadMore is called. The flags isLoadingData and isNoMore and the header's state
 * decide whether another load may start, and only the complete and setNoMore methods clear them.
 */
package com.talretix.onehourparents.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.xrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.talretix.onehourparents.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The given adapter is wrapped: row 0 is the
 * refresh header, then the views from addHeaderView, the adapter's rows (or the empty view) and
 * the load-more footer. Pulling the top down and letting go calls onRefresh; scrolling to the
 * last row calls onLoadMore. refreshComplete / loadMoreComplete / setNoMore end them.
 */
public class XRecyclerView extends RecyclerView {

	/**
	 * Callbacks for the two requests. onRefresh comes from a release or from setRefreshing(true),
	 * and onLoadMore comes from onScrollStateChanged. Each must later be ended with
	 * refreshComplete, loadMoreComplete or setNoMore, because isLoadingData blocks any further
	 * load until then.
	 */
	public interface LoadingListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Progress style showing the platform spinner; any other value shows the spinning arc. */
	private static final int STYLE_SYS_PROGRESS = -1;
	/**
	 * Finger movement is divided by this value, so a 90px drag grows the header by 30px.
	 */
	private static final float DRAG_RATE = 3;
	/**
	 * The wrapper checks for these view types before it asks the caller's adapter, so the caller's
	 * own view types must not use 10000–10002 or 10100 and above.
	 */
	private static final int TYPE_REFRESH_HEADER = 10000;
	private static final int TYPE_FOOTER = 10001;
	private static final int TYPE_EMPTY = 10002;
	/**
	 * Added header i gets view type 10100+i, so the second added header, at position 2, has type
	 * 10101.
	 */
	private static final int TYPE_HEADER_BASE = 10100;

	private final ArrowRefreshHeader refreshHeader;
	private final LoadingMoreFooter footer;
	private final List<View> headerViews = new ArrayList<View>();
	private final WrapAdapter wrapAdapter = new WrapAdapter();
	/**
	 * The caller's adapter; the RecyclerView itself always holds wrapAdapter.
	 */
	private Adapter userAdapter;
	private View emptyView;
	private LoadingListener loadingListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadingMoreEnabled = true;
	/**
	 * Set when onLoadMore fires and cleared by loadMoreComplete or setNoMore, which keeps one
	 * scroll stop from starting a second load.
	 */
	private boolean isLoadingData;
	/**
	 * Cleared by refreshComplete and by a release that starts a refresh, so a fresh list can load
	 * more again.
	 */
	private boolean isNoMore;
	/**
	 * -1 means no gesture is being tracked; it is reset on UP and CANCEL.
	 */
	private float lastY = -1;

	/**
	 * Maps the caller's positions into wrapped ones by adding headerCount. With two added headers,
	 * a caller insert at 0 becomes wrapped position 3.
	 */
	private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			wrapAdapter.notifyDataSetChanged();
			updateEmptyView();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			// The first rows replace the empty row.
			if (emptyView != null && userAdapter.getItemCount() == itemCount) {
				// The wrapped count goes from headers+empty row+footer to headers+n+footer, which
				// a ranged insert of n rows can't express, so the whole list is rebound.
				onChanged();
				return;
			}
			wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
			updateEmptyView();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			// Removing the last row brings the empty row back in its place, so this is also a full
			// change rather than a ranged removal.
			if (emptyView != null && userAdapter.getItemCount() == 0) {
				onChanged();
				return;
			}
			wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			// A moved range of several rows has no single wrapped move notification, so the whole
			// list is rebound.
			wrapAdapter.notifyDataSetChanged();
		}
	};

	public XRecyclerView(Context context) {
		this(context, null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Header and footer are built once and reused as fixed rows; the footer stays hidden until
		// a load starts.
		refreshHeader = new ArrowRefreshHeader(context);
		footer = new LoadingMoreFooter(context);
		footer.setVisibility(GONE);
	}

	public void setLoadingListener(LoadingListener listener) {
		loadingListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadingMoreEnabled(boolean enabled) {
		loadingMoreEnabled = enabled;
		// onScrollStateChanged also checks the flag, so hiding the footer is enough to stop loads.
		if (!enabled) {
			footer.setVisibility(GONE);
		}
	}

	public void setRefreshProgressStyle(int style) {
		refreshHeader.setProgressStyle(style);
	}

	public void setLoadingMoreProgressStyle(int style) {
		footer.setProgressStyle(style);
	}

	public void setArrowImageView(int resId) {
		refreshHeader.arrow.setImageResource(resId);
	}

	/** Adds a fixed row under the refresh header, above the adapter's rows. */
	public void addHeaderView(View view) {
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		headerViews.add(view);
		// Every later row shifts by one, so the whole list is rebound.
		wrapAdapter.notifyDataSetChanged();
	}

	/**
	 * Shown while the adapter has no rows: a view already in a layout is switched visible (and
	 * this list hidden); a detached view is shown as the list's row.
	 */
	public void setEmptyView(View view) {
		emptyView = view;
		// Only a detached view gets list-row params; a view inside another layout keeps its own.
		if (view.getParent() == null && view.getLayoutParams() == null) {
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		wrapAdapter.notifyDataSetChanged();
		updateEmptyView();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter stops forwarding changes into the wrapper.
		if (userAdapter != null) {
			userAdapter.unregisterAdapterDataObserver(dataObserver);
		}
		userAdapter = adapter;
		if (adapter != null) {
			adapter.registerAdapterDataObserver(dataObserver);
		}
		// The wrapper is installed even for a null adapter, which then shows just the refresh
		// header, any added headers and the footer.
		super.setAdapter(wrapAdapter);
		wrapAdapter.notifyDataSetChanged();
		updateEmptyView();
	}

	/** Starts (true) a refresh as if pulled, calling onRefresh; false just ends one. */
	public void setRefreshing(boolean refreshing) {
		// With pull refresh disabled or no listener, true does nothing.
		if (refreshing && pullRefreshEnabled && loadingListener != null) {
			refreshHeader.setState(BaseRefreshHeader.STATE_REFRESHING);
			// Opens the header straight to its 60dp content height, without the animation a
			// release uses.
			refreshHeader.setVisibleHeight(refreshHeader.contentHeight());
			scrollToPosition(0);
			loadingListener.onRefresh();
		} else if (!refreshing) {
			refreshComplete();
		}
	}

	/** Ends a refresh: the header goes away and load-more is allowed again. */
	public void refreshComplete() {
		refreshHeader.refreshComplete();
		// This also clears isNoMore, so a caller that has reached the end on a refresh must call
		// setNoMore after this, as XRecyclerUtils does.
		setNoMore(false, false, null);
	}

	/** Ends a load-more: the footer goes away unless the end was reached. */
	public void loadMoreComplete() {
		isLoadingData = false;
		// At the end of the list the footer keeps showing the no-more text.
		if (!isNoMore) {
			footer.setState(LoadingMoreFooter.STATE_COMPLETE);
		}
	}

	/**
	 * Marks whether the last page was reached. While it is, no more loads start; with showFooter
	 * the footer shows text (e.g. "没有更多了").
	 */
	public void setNoMore(boolean noMore, boolean showFooter, String text) {
		isLoadingData = false;
		isNoMore = noMore;
		// setNoMore(true, false, ...) hides the footer while still blocking loads.
		if (noMore && showFooter) {
			footer.setNoMore(text);
		} else {
			footer.setState(LoadingMoreFooter.STATE_COMPLETE);
		}
	}

	/**
	 * For example, two added headers give 3, so the caller's row 0 is wrapped position 3.
	 */
	private int headerCount() {
		return 1 + headerViews.size();
	}

	/** The empty view is shown as the list's row (it is not part of another layout). */
	private boolean showsEmptyRow() {
		// A parent equal to this means the view is currently laid out as the list's row.
		return emptyView != null && (emptyView.getParent() == null || emptyView.getParent() == this)
				&& userAdapter != null && userAdapter.getItemCount() == 0;
	}

	private void updateEmptyView() {
		if (emptyView == null || userAdapter == null) {
			return;
		}
		ViewGroup parent = (ViewGroup) emptyView.getParent();
		// An empty view used as a row is handled by wrapAdapter's counts, so only one in another
		// layout is toggled here.
		if (parent != null && parent != this) {
			boolean empty = userAdapter.getItemCount() == 0;
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			// With the list hidden, no touches reach it, so pull refresh is unavailable while it
			// is empty in this mode.
			setVisibility(empty ? GONE : VISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If a move arrives without a recorded DOWN, its position becomes the start, so the first
		// delta is zero.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && isOnTop()) {
				refreshHeader.onMove(deltaY / DRAG_RATE);
				if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.state < BaseRefreshHeader.STATE_REFRESHING) {
					// While the header is open but not refreshing, the event is kept from the list
					// so it doesn't scroll while the header grows.
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// isOnTop is checked first, and releaseAction both animates the header and reports
			// whether a refresh started.
			if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
				isNoMore = false;
				loadingListener.onRefresh();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** The refresh header row is laid out, i.e. the list is at its top. */
	private boolean isOnTop() {
		// RecyclerView removes row 0 from its children once it scrolls out of layout, so a parent
		// exists only while the header row is attached.
		return refreshHeader.getParent() != null;
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		// No load starts while one is running, at the end of the list, during a refresh, or with
		// no rows.
		if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore
				|| refreshHeader.state >= BaseRefreshHeader.STATE_REFRESHING || userAdapter == null
				|| userAdapter.getItemCount() == 0) {
			return;
		}
		LayoutManager layoutManager = getLayoutManager();
		int lastVisible;
		if (layoutManager instanceof LinearLayoutManager) {
			lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			// In a staggered grid the largest last-visible position across all spans is used.
			int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
			lastVisible = 0;
			for (int position : last) {
				lastVisible = Math.max(lastVisible, position);
			}
		} else {
			// Other layout managers never trigger load-more.
			return;
		}
		// The footer must be visible and the list must hold more rows than are on screen. With 5
		// rows the wrapper has 7 items, so a screen showing all 7 never loads.
		if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 1
				&& wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
			isLoadingData = true;
			// The footer's spinner shows before the listener runs.
			footer.setState(LoadingMoreFooter.STATE_LOADING);
			loadingListener.onLoadMore();
		}
	}

	private static int dp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/** Spinner for the given style: the platform one, or the spinning arc. */
	private static View progressView(Context context, int style) {
		if (style == STYLE_SYS_PROGRESS) {
			return new ProgressBar(context);
		}
		return new IndicatorView(context, new SemiCircleSpinIndicator());
	}

	/** Wraps the user's adapter between the header rows and the footer. */
	private class WrapAdapter extends Adapter<ViewHolder> {

		private int userCount() {
			return userAdapter == null ? 0 : userAdapter.getItemCount();
		}

		@Override
		public int getItemCount() {
			// With no added headers, 3 rows give 1+3+1=5 items; an empty list with a row empty
			// view gives 1+1+1=3.
			return headerCount() + (showsEmptyRow() ? 1 : userCount()) + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_REFRESH_HEADER;
			}
			if (position < headerCount()) {
				// Position 1 maps to type 10100.
				return TYPE_HEADER_BASE + position - 1;
			}
			// The footer is checked before the empty case, so the empty row always sits at
			// position headerCount.
			if (position == getItemCount() - 1) {
				return TYPE_FOOTER;
			}
			if (showsEmptyRow()) {
				return TYPE_EMPTY;
			}
			return userAdapter.getItemViewType(position - headerCount());
		}

		@Override
		public long getItemId(int position) {
			// Header, empty and footer positions fall outside the caller's range and get NO_ID.
			int userPosition = position - headerCount();
			if (userPosition >= 0 && userPosition < userCount()) {
				return userAdapter.getItemId(userPosition);
			}
			return NO_ID;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_REFRESH_HEADER) {
				return new FixedHolder(refreshHeader);
			}
			if (viewType == TYPE_FOOTER) {
				return new FixedHolder(footer);
			}
			if (viewType == TYPE_EMPTY) {
				return new FixedHolder(emptyView);
			}
			int headerIndex = viewType - TYPE_HEADER_BASE;
			if (headerIndex >= 0 && headerIndex < headerViews.size()) {
				return new FixedHolder(headerViews.get(headerIndex));
			}
			// Any other type belongs to the caller's adapter.
			return userAdapter.onCreateViewHolder(parent, viewType);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			int userPosition = position - headerCount();
			// Fixed rows are never bound. The empty row is also skipped, because userCount is 0
			// while it shows.
			if (!(holder instanceof FixedHolder) && userPosition >= 0 && userPosition < userCount()) {
				userAdapter.onBindViewHolder(holder, userPosition);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
			int userPosition = position - headerCount();
			if (!(holder instanceof FixedHolder) && userPosition >= 0 && userPosition < userCount()) {
				userAdapter.onBindViewHolder(holder, userPosition, payloads);
			}
		}

		/** In a grid the header, footer and empty rows span the whole width. */
		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			// The layout manager is read when the adapter is attached, so a GridLayoutManager must
			// be set before setAdapter for fixed rows to span the full width.
			LayoutManager manager = recyclerView.getLayoutManager();
			if (manager instanceof GridLayoutManager) {
				final GridLayoutManager grid = (GridLayoutManager) manager;
				grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						int type = getItemViewType(position);
						// With spanCount 3, the header, footer and empty rows take 3 spans and the
						// caller's rows take 1.
						return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY
								|| (type >= TYPE_HEADER_BASE && type < TYPE_HEADER_BASE + headerViews.size()) ? grid.getSpanCount() : 1;
					}
				});
			}
		}

		@Override
		public void onViewAttachedToWindow(ViewHolder holder) {
			// In a staggered grid, the fixed rows are made full-span as they attach.
			if (holder instanceof FixedHolder) {
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
					((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
				}
			}
		}
	}

	/** Holder of the header, footer and empty rows; never handed to the user's adapter. */
	private static class FixedHolder extends ViewHolder {
		FixedHolder(View itemView) {
			super(itemView);
		}
	}

	/** Pull-down header: arrow, spinner and hint; its visible height follows the finger. */
	private static class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

		private final LinearLayout content;
		final ImageView arrow;
		private final LinearLayout progressBox;
		private final TextView hint;
		/**
		 * The current header state; it is read by XRecyclerView to gate touch and load-more.
		 */
		int state = STATE_NORMAL;

		ArrowRefreshHeader(Context context) {
			super(context);
			// The header grows from 0, and bottom gravity reveals the 60dp content from its bottom
			// edge first.
			setGravity(Gravity.BOTTOM);
			content = new LinearLayout(context);
			content.setGravity(Gravity.CENTER);
			arrow = new ImageView(context);
			arrow.setImageResource(R.drawable.xlistview_arrow);
			content.addView(arrow, new LayoutParams(dp(context, 20), dp(context, 30)));
			progressBox = new LinearLayout(context);
			progressBox.setVisibility(GONE);
			progressBox.addView(progressView(context, STYLE_SYS_PROGRESS), new LayoutParams(dp(context, 30), dp(context, 30)));
			content.addView(progressBox);
			hint = new TextView(context);
			hint.setText("下拉刷新");
			hint.setTextColor(Color.GRAY);
			LayoutParams hintLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hintLp.leftMargin = dp(context, 10);
			content.addView(hint, hintLp);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 60)));
			// Starts at height 0, so nothing shows until the user pulls.
			setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
		}

		void setProgressStyle(int style) {
			progressBox.removeAllViews();
			progressBox.addView(progressView(getContext(), style), new LayoutParams(dp(getContext(), 30), dp(getContext(), 30)));
		}

		int contentHeight() {
			return content.getLayoutParams().height;
		}

		void setState(int newState) {
			// Repeating the current state is ignored, so the arrow animation doesn't restart on
			// every move.
			if (newState == state) {
				return;
			}
			if (newState == STATE_REFRESHING) {
				arrow.clearAnimation();
				arrow.setVisibility(GONE);
				progressBox.setVisibility(VISIBLE);
				hint.setText("正在刷新...");
			} else if (newState == STATE_DONE) {
				arrow.setVisibility(GONE);
				progressBox.setVisibility(GONE);
				hint.setText("刷新完成");
			} else {
				arrow.setVisibility(VISIBLE);
				progressBox.setVisibility(GONE);
				if (newState == STATE_RELEASE_TO_REFRESH) {
					arrow.startAnimation(rotate(0, 180));
					hint.setText("释放立即刷新");
				} else {
					// The arrow turns back only when leaving the release state; otherwise it is
					// reset.
					if (state == STATE_RELEASE_TO_REFRESH) {
						arrow.startAnimation(rotate(180, 0));
					} else {
						arrow.clearAnimation();
					}
					hint.setText("下拉刷新");
				}
			}
			state = newState;
		}

		private static RotateAnimation rotate(float from, float to) {
			RotateAnimation animation = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(180);
			// Keeps the arrow at its end angle after the animation.
			animation.setFillAfter(true);
			return animation;
		}

		int getVisibleHeight() {
			return getLayoutParams().height;
		}

		void setVisibleHeight(int height) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			// The height never goes below 0.
			lp.height = Math.max(0, height);
			setLayoutParams(lp);
		}

		@Override
		public void onMove(float delta) {
			// A closed header opens only on a downward move. From 0, a delta of -5 is ignored,
			// while an open header shrinks with upward moves.
			if (getVisibleHeight() > 0 || delta > 0) {
				setVisibleHeight((int) delta + getVisibleHeight());
				if (state <= STATE_RELEASE_TO_REFRESH) {
					// Height above the content's 60dp means release-to-refresh; once refreshing,
					// moves no longer change the state.
					setState(getVisibleHeight() > contentHeight() ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
				}
			}
		}

		@Override
		public boolean releaseAction() {
			boolean refreshing = false;
			// A second release while already refreshing starts nothing but keeps the header at
			// full height.
			if (getVisibleHeight() > contentHeight() && state < STATE_REFRESHING) {
				setState(STATE_REFRESHING);
				refreshing = true;
			}
			// A refresh keeps the header open at full height; otherwise it closes.
			smoothTo(state == STATE_REFRESHING ? contentHeight() : 0);
			return refreshing;
		}

		@Override
		public void refreshComplete() {
			// Only a running refresh is ended, so calls without one do nothing.
			if (state != STATE_REFRESHING) {
				return;
			}
			setState(STATE_DONE);
			// Shows the done text for 200ms, then collapses over 300ms and goes back to normal.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					smoothTo(0);
					setState(STATE_NORMAL);
				}
			}, 200);
		}

		private void smoothTo(int height) {
			// Animates from the current height, so it works from any point of the drag.
			ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
			animator.setDuration(300);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setVisibleHeight((Integer) animation.getAnimatedValue());
				}
			});
			animator.start();
		}
	}

	/** Load-more footer: spinner with "正在加载..." while loading, or the no-more text. */
	private static class LoadingMoreFooter extends LinearLayout {
		static final int STATE_LOADING = 0;
		static final int STATE_COMPLETE = 1;

		private final LinearLayout progressBox;
		private final TextView text;

		LoadingMoreFooter(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			int pad = dp(context, 10);
			setPadding(pad, pad, pad, pad);
			progressBox = new LinearLayout(context);
			progressBox.addView(progressView(context, STYLE_SYS_PROGRESS), new LayoutParams(dp(context, 24), dp(context, 24)));
			addView(progressBox);
			text = new TextView(context);
			text.setText("正在加载...");
			text.setTextColor(Color.GRAY);
			LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textLp.leftMargin = pad;
			addView(text, textLp);
			setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		}

		void setProgressStyle(int style) {
			progressBox.removeAllViews();
			progressBox.addView(progressView(getContext(), style), new LayoutParams(dp(getContext(), 24), dp(getContext(), 24)));
		}

		void setState(int state) {
			if (state == STATE_LOADING) {
				progressBox.setVisibility(VISIBLE);
				text.setText("正在加载...");
				setVisibility(VISIBLE);
			} else {
				// Any state other than loading hides the whole footer.
				setVisibility(GONE);
			}
		}

		/**
		 * Hides the spinner and shows the given text in its place.
		 */
		void setNoMore(String noMoreText) {
			progressBox.setVisibility(GONE);
			text.setText(noMoreText);
			setVisibility(VISIBLE);
		}
	}

	/** Hosts a BaseIndicatorController: draws it and runs its animation while shown. */
	private static class IndicatorView extends View {
		private final BaseIndicatorController controller;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		IndicatorView(Context context, BaseIndicatorController controller) {
			super(context);
			this.controller = controller;
			controller.setTarget(this);
			paint.setColor(Color.GRAY);
			paint.setStyle(Paint.Style.STROKE);
			// The arc is drawn as a 3dp gray stroke.
			paint.setStrokeWidth(dp(context, 3));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			controller.draw(canvas, paint);
		}

		/** Spins only while shown (its box shows while refreshing or loading more). */
		@Override
		public void onVisibilityAggregated(boolean isVisible) {
			super.onVisibilityAggregated(isVisible);
			// Each time the view becomes shown, the animation is started again, and it is
			// cancelled whenever the view is hidden.
			if (isVisible) {
				controller.initAnimation();
			} else {
				controller.cancelAnimation();
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			// The animation is stopped when the view leaves the window.
			controller.cancelAnimation();
			super.onDetachedFromWindow();
		}
	}
}
