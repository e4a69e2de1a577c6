// Stand-in for flyco tablayout CommonTabLayout: a row of equal-width tabs (icon and title) with an underline under the selected one.
package com.flyco.tablayout;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Builds one equal-width TextView per tab entry, recolors the titles and swaps the top icons
 * whenever the selection changes, and draws a 2dp bar under the selected tab in onDraw. A tap on
 * another tab goes through setCurrentTab before the listener hears of it.
 */
public class CommonTabLayout extends LinearLayout {

	private static final int SELECTED_COLOR = Color.parseColor("#FF1CB0FF");
	private static final int NORMAL_COLOR = Color.parseColor("#FF666666");

	private final ArrayList<CustomTabEntity> tabs = new ArrayList<CustomTabEntity>();
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTabSelectListener listener;
	private int currentTab;

	public CommonTabLayout(Context context) {
		this(context, null);
	}

	public CommonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	/** Replaces the tabs with one per entry; the first is selected. */
	public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
		tabs.clear();
		// A null list simply gives no tabs here, whereas the library throws for a null or empty
		// list.
		if (tabEntities != null) {
			tabs.addAll(tabEntities);
		}
		removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(tabs.get(i).getTabTitle());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			int pad = dp(10);
			tv.setPadding(0, pad, 0, pad);
			final int position = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == currentTab) {
						if (listener != null) {
							listener.onTabReselect(position);
						}
					} else {
						setCurrentTab(position);
						if (listener != null) {
							listener.onTabSelect(position);
						}
					}
				}
			});
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentTab = 0;
		updateTabs();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	/** Selects the tab without telling the listener. */
	public void setCurrentTab(int currentTab) {
		if (currentTab < 0 || currentTab >= tabs.size()) {
			return;
		}
		this.currentTab = currentTab;
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tv = (TextView) getChildAt(i);
			boolean selected = i == currentTab;
			tv.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
			int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
			tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentTab < getChildCount()) {
			View tab = getChildAt(currentTab);
			canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
		}
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}
