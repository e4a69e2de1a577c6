/*
 * Builds a row of TextView tabs inside a horizontal scroll view from a ViewPager adapter's titles
 * and keeps the two in step. While the user swipes, the page listener stores currentTab and
 * currentOffset, which both scroll the strip to centre that tab and place the underline drawn in
 * onDraw; onPageSelected recolours the tabs. Tab clicks go the other way, setting the pager's page
 * and telling the optional OnTabSelectListener. setViewPager has to be called before any tab is
 * shown or tapped, since the tabs and their click handlers come from it.
 */
package com.talretix.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.tablayout.listener.OnTabSelectListener;

/**
 * Scrolling tab strip for a ViewPager: one tab per page titled by the adapter's page titles.
 * Tapping a tab switches the pager, swiping the pager moves the underline to its tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Selected tab text and the underline share this green; every other tab is drawn in gray.
	 */
	private static final int COLOR_SELECTED = Color.rgb(8, 206, 91);
	private static final int COLOR_UNSELECTED = Color.rgb(0x66, 0x66, 0x66);

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private ViewPager viewPager;
	/**
	 * Index of the page at the left of the current swipe, as reported by onPageScrolled, or the
	 * selected page when idle.
	 */
	private int currentTab;
	/**
	 * Fraction from 0 toward 1 of the way to the next page; onDraw and scrollToCurrentTab use it
	 * to slide between two tabs.
	 */
	private float currentOffset;
	private OnTabSelectListener listener;

	/**
	 * Held as a single instance so setViewPager can detach it from a previous pager.
	 */
	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentTab = position;
			currentOffset = positionOffset;
			scrollToCurrentTab();
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			updateTabSelection(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the full width when the tabs together are narrower than this
		// view.
		setFillViewport(true);
		// A HorizontalScrollView skips onDraw by default; without this the underline would never
		// be painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(COLOR_SELECTED);
		indicatorHeight = dp(2);
		tabPadding = dp(15);
	}

	/** Rebuilds the tabs from the pager's adapter and follows its pages from now on. */
	public void setViewPager(ViewPager vp) {
		// Detaching from the old pager stops it from moving this strip after a new pager is set.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		viewPager = vp;
		viewPager.addOnPageChangeListener(pageListener);
		tabsContainer.removeAllViews();
		PagerAdapter adapter = vp.getAdapter();
		// With no adapter no tabs are added, and onDraw and scrollToCurrentTab then return early.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title.toString());
		}
		// The highlight starts on whichever page the pager already shows, with no partial offset.
		currentTab = vp.getCurrentItem();
		currentOffset = 0;
		updateTabSelection(currentTab);
	}

	/** Clears the selection: back to the first tab with no offset. */
	public void reSetCurrent() {
		currentTab = 0;
		currentOffset = 0;
		updateTabSelection(0);
		// Only the strip is reset and scrolled to its start; the pager's own current page is left
		// unchanged.
		scrollTo(0, 0);
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine(true);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the tab of the page already shown only reports a reselect; otherwise
				// setCurrentItem makes the pager fire its scroll callbacks, which move the
				// underline.
				if (viewPager.getCurrentItem() != position) {
					viewPager.setCurrentItem(position);
					if (listener != null) {
						listener.onTabSelect(position);
					}
				} else if (listener != null) {
					listener.onTabReselect(position);
				}
			}
		});
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void updateTabSelection(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
		}
		invalidate();
	}

	private void scrollToCurrentTab() {
		// Guards against a page index with no matching tab, such as before setViewPager has added
		// any.
		if (currentTab >= tabsContainer.getChildCount()) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentTab);
		int offset = (int) (currentOffset * tab.getWidth());
		// Centres the tab under the view: for a tab at left 300, width 100, offset 0.5 and view
		// width 360, the target is 300 + 50 + 50 − 180 = 220; smoothScrollTo keeps it inside the
		// scroll range.
		smoothScrollTo(tab.getLeft() + offset + tab.getWidth() / 2 - getWidth() / 2, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentTab >= tabsContainer.getChildCount()) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentTab);
		float left = tab.getLeft();
		float right = tab.getRight();
		// Interpolates the edges toward the next tab: tab at 0..100, next at 100..180, offset 0.25
		// gives left 25 and right 120.
		if (currentOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentTab + 1);
			left += currentOffset * (next.getLeft() - left);
			right += currentOffset * (next.getRight() - right);
		}
		// The underline is indicatorHeight pixels tall, flush with the bottom edge.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

	private int dp(float dp) {
		// Converts dp to pixels and truncates; dp(2) on a density of 3 gives 6 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
