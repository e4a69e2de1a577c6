/*
 * Turns raw finger movement into two sizes: the header row's layout height and the footer
 * content's bottom margin. Each grows by the finger delta divided by 1.8. On release, those sizes
 * are checked against thresholds, which may set pullRefreshing or pullLoading and call the
 * listener. One shared Scroller then eases the size back, and computeScroll applies it to
 * whichever target scrollBack names. While pullLoading or pullRefreshing is set, no new load-more
 * starts, and a set pullRefreshing also blocks a new refresh.
 */
package com.talretix.onehourparents.xlistviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.talretix.onehourparents.R;

/**
 * ListView with pull-to-refresh and load-more. Its refresh header is always row 0. Pulling the
 * top down past the header and letting go calls onRefresh; pulling the bottom up, tapping the
 * footer or scrolling to the last row calls onLoadMore. stopRefresh / stopLoadMore end them.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Called on the UI thread from touch, click and scroll handling. With no listener set, the
	 * flags still change but nothing is called, so stopRefresh or stopLoadMore must still be
	 * called to unblock later pulls.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Both values go into scrollBack. There is only one Scroller, so one animation at a time
	 * decides what computeScroll resizes.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	/**
	 * Finger-to-pull ratio. A 90 px drag grows the header or footer by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private final Scroller scroller;
	/**
	 * The list listens to its own scroll events, so the app's listener is kept here and forwarded
	 * to by hand.
	 */
	private OnScrollListener userScrollListener;
	private IXListViewListener listener;

	private final Header header;
	private final Footer footer;
	/**
	 * Pull-up threshold, compared with the footer's bottom margin on release.
	 */
	private final int pullLoadDelta;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded;
	private int scrollBack;
	/**
	 * -1 means no gesture is being tracked, so the next event only seeds the position.
	 */
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		// The call goes to super because this class's override only stores the listener.
		super.setOnScrollListener(this);
		header = new Header(context);
		// The header is added before any adapter, so it is row 0, and it is not selectable.
		addHeaderView(header, null, false);
		footer = new Footer(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		pullLoadDelta = dp(context, 50);
		// The footer starts collapsed even though it is only added to the list in setAdapter.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, as the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE keeps the content's measured height, and that height serves as the refresh
		// threshold.
		header.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			footer.hide();
		} else {
			// Enabling forgets any load in progress, so a fresh pull can start one.
			pullLoading = false;
			footer.show();
			footer.setState(Footer.STATE_NORMAL);
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			// The flag is cleared first, so resetHeaderHeight animates the header to 0 instead of
			// keeping it open.
			resetHeaderHeight();
		}
		header.setState(Header.STATE_NORMAL);
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(Footer.STATE_NORMAL);
		}
	}

	/** Shown under the header hint, e.g. "刚刚". */
	public void setRefreshTime(String time) {
		header.time.setText("最近更新：" + time);
		header.time.setVisibility(View.VISIBLE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// The delta is added to the current height; setVisibleHeight clamps the result at 0, so a
		// push upward cannot go negative.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// With content 60 dp high (180 px at density 3), a visible height of 190 reads READY
			// and 170 reads NORMAL.
			header.setState(header.getVisibleHeight() > header.content.getHeight() ? Header.STATE_READY : Header.STATE_NORMAL);
		}
		// Keeps the list pinned to its top while the header grows or shrinks.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		// Nothing is shown, or a refreshing header is already at or below its full height, so it
		// stays where it is.
		if (height == 0 || (pullRefreshing && height <= header.content.getHeight())) {
			return;
		}
		// While refreshing, the header settles at exactly its content height and stays open;
		// otherwise it closes.
		int finalHeight = pullRefreshing ? header.content.getHeight() : 0;
		scrollBack = SCROLL_BACK_HEADER;
		// Starts at the current height, moves by finalHeight minus height over 400 ms, and
		// computeScroll applies each step.
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// A positive delta means the finger went up, because the caller negates deltaY.
		int height = footer.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			footer.setState(height > pullLoadDelta ? Footer.STATE_READY : Footer.STATE_NORMAL);
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	private void startLoadMore() {
		// A load-more never overlaps a refresh or another load-more, and stays off while pull-load
		// is disabled.
		if (!enablePullLoad || pullLoading || pullRefreshing) {
			return;
		}
		pullLoading = true;
		footer.setState(Footer.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no ACTION_DOWN was recorded, the first event seeds lastY, so its delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header follows the finger only when row 0 is on screen and the header is already
			// open or the finger moves down. A push up shrinks an open header before the list
			// scrolls.
			if (enablePullRefresh && getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (enablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// Negated so that upward movement grows the margin: a deltaY of -36 adds 20.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Releasing beyond the full content height starts a refresh; releasing below it
				// just closes.
				if (enablePullRefresh && !pullRefreshing && header.getVisibleHeight() > header.content.getHeight()) {
					pullRefreshing = true;
					header.setState(Header.STATE_REFRESHING);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				// Runs after pullRefreshing is set, so the header settles at content height rather
				// than 0.
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				if (footer.getBottomMargin() > pullLoadDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling and flinging go on.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Returns true until the 400 ms animation ends. postInvalidate brings the next
		// computeScroll, and that chain continues frame by frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reaching the last row loads the next page by itself.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1
				&& getFirstVisiblePosition() > 0) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private static int dp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/** Refresh header: arrow, spinner, hint and last-update time; its visible height grows with the pull. */
	private static class Header extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_REFRESHING = 2;

		final LinearLayout content;
		final ImageView arrow;
		final ProgressBar progress;
		final TextView hint;
		final TextView time;
		private int state = STATE_NORMAL;

		Header(Context context) {
			super(context);
			// Bottom gravity keeps the fixed-height content against the bottom edge, so pulling
			// reveals it from the bottom up.
			setGravity(Gravity.BOTTOM);
			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			int height = dp(context, 60);
			arrow = new ImageView(context);
			arrow.setImageResource(R.drawable.xlistview_arrow);
			content.addView(arrow, new LayoutParams(dp(context, 20), dp(context, 30)));
			progress = new ProgressBar(context);
			progress.setVisibility(GONE);
			content.addView(progress, new LayoutParams(dp(context, 30), dp(context, 30)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER);
			hint = new TextView(context);
			hint.setText("下拉刷新");
			hint.setTextColor(Color.GRAY);
			texts.addView(hint);
			time = new TextView(context);
			time.setTextColor(Color.GRAY);
			time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			time.setVisibility(GONE);
			texts.addView(time);
			LayoutParams textsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textsLp.leftMargin = dp(context, 10);
			content.addView(texts, textsLp);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
			// Height 0 hides the header; setVisibleHeight and getVisibleHeight work on this layout
			// height.
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		}

		void setState(int newState) {
			// Skipping a repeated state keeps the arrow from restarting its animation on every
			// move event.
			if (newState == state) {
				return;
			}
			if (newState == STATE_REFRESHING) {
				arrow.clearAnimation();
				arrow.setVisibility(INVISIBLE);
				progress.setVisibility(VISIBLE);
				hint.setText("正在加载...");
			} else {
				arrow.setVisibility(VISIBLE);
				progress.setVisibility(GONE);
				if (newState == STATE_READY) {
					arrow.startAnimation(rotate(0, 180));
					hint.setText("松开刷新数据");
				} else {
					// Dropping back below the threshold turns the arrow back. Coming from
					// REFRESHING, it resets without animating.
					if (state == STATE_READY) {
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
			// Keeps the arrow at its end angle after the 180 ms turn.
			animation.setFillAfter(true);
			return animation;
		}

		void setVisibleHeight(int height) {
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams) getLayoutParams();
			lp.height = Math.max(0, height);
			setLayoutParams(lp);
		}

		int getVisibleHeight() {
			// Reads the layout value, not the measured height, so a value set a moment ago is seen
			// before layout runs.
			return getLayoutParams().height;
		}
	}

	/** Load-more footer: hint and spinner; pulling up raises its bottom margin. */
	private static class Footer extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_LOADING = 2;

		private final LinearLayout content;
		private final ProgressBar progress;
		private final TextView hint;

		Footer(Context context) {
			super(context);
			setOrientation(VERTICAL);
			content = new LinearLayout(context);
			content.setGravity(Gravity.CENTER);
			int pad = dp(context, 10);
			content.setPadding(pad, pad, pad, pad);
			progress = new ProgressBar(context);
			progress.setVisibility(GONE);
			content.addView(progress, new LayoutParams(dp(context, 24), dp(context, 24)));
			hint = new TextView(context);
			hint.setText("查看更多");
			hint.setTextColor(Color.GRAY);
			LayoutParams hintLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hintLp.leftMargin = pad;
			content.addView(hint, hintLp);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		void setState(int state) {
			progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
			// Each of the three states picks its own hint, and the spinner shows only while
			// loading.
			hint.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_READY ? "松开载入更多" : "查看更多");
		}

		void setBottomMargin(int height) {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			// The margin is the pull-up distance, clamped at 0.
			lp.bottomMargin = Math.max(0, height);
			content.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LayoutParams) content.getLayoutParams()).bottomMargin;
		}

		void hide() {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			// The footer row stays in the list, so getCount still counts it; only its content
			// collapses and taps are ignored.
			lp.height = 0;
			content.setLayoutParams(lp);
			setClickable(false);
		}

		void show() {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = LayoutParams.WRAP_CONTENT;
			content.setLayoutParams(lp);
			setClickable(true);
		}
	}
}
