// Stand-in for bigkoo convenientbanner ConvenientBanner: pages made by Holders in a ViewPager, indicator dots, and timed turning.
package com.bigkoo.convenientbanner;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

public class ConvenientBanner<T> extends FrameLayout {

	private final ViewPager viewPager;
	private final LinearLayout pointView;
	private final List<ImageView> points = new ArrayList<ImageView>();
	private List<T> datas = new ArrayList<T>();
	private CBViewHolderCreator<?> holderCreator;
	private int[] indicatorIds;
	private long turningTime;
	private boolean turning;

	/**
	 * The library's banner pauses turning while a finger is down and loops its pages, so a manual
	 * swipe past the last page reaches the first; here turning goes on during touches, the
	 * ViewPager stops at both ends, and only timed turning wraps back to the first page.
	 */
	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			int count = datas.size();
			if (turning && count > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
				postDelayed(this, turningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pointView = new LinearLayout(context);
		pointView.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = dp(8);
		addView(pointView, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePoints();
			}
		});
	}

	/** Shows one page per item, each made by a Holder from the creator. */
	public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas == null ? new ArrayList<T>() : datas;
		viewPager.setAdapter(new BannerAdapter());
		buildPoints();
		return this;
	}

	/** The dot drawables: [0] for other pages, [1] for the current one. */
	public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
		indicatorIds = pageIndicatorId;
		buildPoints();
		return this;
	}

	public void setPointViewVisible(boolean visible) {
		pointView.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Turns to the next page every turningTime ms, wrapping to the first. */
	public void startTurning(long turningTime) {
		stopTurning();
		this.turningTime = turningTime;
		turning = true;
		postDelayed(turnTask, turningTime);
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turnTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turnTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (turning) {
			removeCallbacks(turnTask);
			postDelayed(turnTask, turningTime);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a set height the banner takes half its width.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int h = MeasureSpec.getSize(widthMeasureSpec) / 2;
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void buildPoints() {
		pointView.removeAllViews();
		points.clear();
		if (indicatorIds == null || indicatorIds.length < 2) {
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = lp.rightMargin = dp(4);
			pointView.addView(point, lp);
			points.add(point);
		}
		updatePoints();
	}

	private void updatePoints() {
		int current = viewPager.getCurrentItem();
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
		}
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object instantiateItem(ViewGroup container, int position) {
			Holder<T> holder = (Holder<T>) holderCreator.createHolder();
			View view = holder.createView(getContext());
			holder.UpdateUI(getContext(), position, datas.get(position));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
