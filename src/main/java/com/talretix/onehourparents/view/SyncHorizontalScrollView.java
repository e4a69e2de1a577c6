package com.talretix.onehourparents.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Scrolling tab strip kept in step with a ViewPager: tapping a tab shows its page, swiping the
 * pager checks its tab and scrolls it into the middle, and a line marks the checked tab.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private static final String TITLE_ZHIBO = "直播课";
	private static final String TITLE_XUEXI = "学习资源";
	private static final int COLOR_CHECKED = Color.rgb(8, 206, 91);

	/** Index of the last tab shown, kept across rebuilds of the tabs. */
	public int lastIndex;

	private RadioGroup rg_nav_content;
	private ViewPager viewPager;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private int zhiBoVisibility = VISIBLE;
	private int xueXiVisibility = VISIBLE;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			checkTab(position);
		}
	};

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		indicatorPaint.setColor(COLOR_CHECKED);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
	}

	/**
	 * Builds one tab per title, each 1/count of the screen wide, and binds them to the pager. The
	 * arrows (may be null) show while more tabs lie to that side.
	 */
	public void setSomeParam(ViewPager viewPager, ImageView leftArrow, ImageView rightArrow, String[] titles, int count, Context context) {
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(pageListener);
		}
		this.viewPager = viewPager;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		removeAllViews();
		rg_nav_content = new RadioGroup(context);
		rg_nav_content.setOrientation(RadioGroup.HORIZONTAL);
		addView(rg_nav_content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		int tabWidth = getResources().getDisplayMetrics().widthPixels / Math.max(1, count);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		ColorStateList textColors = new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_checked }, new int[0] },
				new int[] { COLOR_CHECKED, Color.rgb(0x33, 0x33, 0x33) });
		for (int i = 0; i < titles.length; i++) {
			RadioButton tab = new RadioButton(context);
			tab.setId(View.generateViewId());
			tab.setButtonDrawable(null);
			tab.setBackgroundColor(Color.TRANSPARENT);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			tab.setText(titles[i]);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(textColors);
			if (TITLE_ZHIBO.equals(titles[i])) {
				tab.setVisibility(zhiBoVisibility);
			} else if (TITLE_XUEXI.equals(titles[i])) {
				tab.setVisibility(xueXiVisibility);
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SyncHorizontalScrollView.this.viewPager != null) {
						SyncHorizontalScrollView.this.viewPager.setCurrentItem(position, false);
					}
					checkTab(position);
				}
			});
			rg_nav_content.addView(tab, new RadioGroup.LayoutParams(tabWidth, RadioGroup.LayoutParams.MATCH_PARENT));
		}
		viewPager.addOnPageChangeListener(pageListener);
		checkTab(viewPager.getCurrentItem());
	}

	public RadioGroup getRg_nav_content() {
		return rg_nav_content;
	}

	/** Shows (0) or hides (8) the 直播课 tab. */
	public void hideOrShowZhiBo(int visibility) {
		zhiBoVisibility = visibility;
		setTabVisibility(TITLE_ZHIBO, visibility);
	}

	/** Shows (0) or hides (8) the 学习资源 tab. */
	public void hideOrShowXueXi(int visibility) {
		xueXiVisibility = visibility;
		setTabVisibility(TITLE_XUEXI, visibility);
	}

	private void setTabVisibility(String title, int visibility) {
		if (rg_nav_content == null) {
			return;
		}
		for (int i = 0; i < rg_nav_content.getChildCount(); i++) {
			RadioButton tab = (RadioButton) rg_nav_content.getChildAt(i);
			if (title.contentEquals(tab.getText())) {
				tab.setVisibility(visibility);
			}
		}
	}

	private void checkTab(int position) {
		if (rg_nav_content == null || position < 0 || position >= rg_nav_content.getChildCount()) {
			return;
		}
		lastIndex = position;
		View tab = rg_nav_content.getChildAt(position);
		rg_nav_content.check(tab.getId());
		smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
		invalidate();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateArrows();
	}

	private void updateArrows() {
		if (leftArrow != null) {
			leftArrow.setVisibility(canScrollHorizontally(-1) ? VISIBLE : GONE);
		}
		if (rightArrow != null) {
			rightArrow.setVisibility(canScrollHorizontally(1) ? VISIBLE : GONE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (rg_nav_content == null || lastIndex >= rg_nav_content.getChildCount()) {
			return;
		}
		View tab = rg_nav_content.getChildAt(lastIndex);
		canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
	}
}
