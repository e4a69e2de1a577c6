/*
 * Arranges the adapter's item views in a single horizontal row and scrolls them by drag or fling.
 * fillViews builds the children from the adapter. onMeasure and onLayout place them side by side
 * and compute maxScrollX, and the scroll positions set by gestures, flings and layout are clamped
 * to 0..maxScrollX. dispatchTouchEvent feeds each event to the GestureDetector before the children
 * see it, which is how taps on item views still become item clicks.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * AdapterView that lays the adapter's views out in one row and scrolls sideways (drag or fling).
 * A tap on an item is reported to the OnItemClickListener, even when the item view handles the
 * tap itself.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final int touchSlop;
	private float downX;
	/**
	 * Largest allowed scrollX, set in onLayout; until the first layout it is 0, so clamp keeps the
	 * scroll at 0.
	 */
	private int maxScrollX;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so that a new touch holds the row where it is.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so dragging the finger left
				// scrolls toward later items: scrollX 40 and a 15 px drag to the left give 55,
				// then clamped.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because the content moves against the finger; the
				// scroller keeps the fling inside 0..maxScrollX, and invalidating starts the
				// computeScroll frames.
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Converts the tap to content coordinates, which the child bounds use: with
				// scrollX 120, a tap at x 30 lands at 150 and hits the 100 px child spanning 100
				// to 200, index 1.
				float x = e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// The child index serves as the adapter position, which holds because
						// fillViews puts position i at child index i.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the previous adapter so its changes no longer rebuild this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		fillViews();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the item at position starts at the left edge. */
	@Override
	public void setSelection(int position) {
		// Only positions that already have a child view can be selected; any other position is
		// ignored.
		if (position >= 0 && position < getChildCount()) {
			scrollTo(clamp(getChildAt(position).getLeft()), 0);
		}
	}

	/** Rebuilds the row from the adapter, reusing the current item views. */
	private void fillViews() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The existing child at the same index is offered as convertView, so an adapter that
			// reuses it leaves the child in place and nothing is re-added.
			View old = i < getChildCount() ? getChildAt(i) : null;
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				// Passing true skips a layout request for each child; the single requestLayout
				// after the loop covers all changes.
				addViewInLayout(child, i, lp, true);
			}
		}
		// Drops the children left over when the adapter now has fewer items; with a null adapter
		// the count is 0 and the row empties.
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// A child with a fixed positive width gets exactly that width. MATCH_PARENT and
			// WRAP_CONTENT are negative and are measured unconstrained, so those items take their
			// natural width.
			int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The height is the tallest child plus the vertical padding, resolved against the spec;
		// the width follows the parent's spec, not the content.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Content width minus the view's own width: three 100 px children in a 250 px view with no
		// padding give x 300 and maxScrollX 50.
		maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
		// Re-clamps the current scroll in case the content has shrunk.
		scrollTo(clamp(getScrollX()), 0);
	}

	private int clamp(int scrollX) {
		return Math.max(0, Math.min(maxScrollX, scrollX));
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(clamp(scroller.getCurrX()), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		// Returning true keeps this view receiving the whole gesture even when no child consumes
		// the down event.
		return true;
	}

	/** Takes the gesture from the item views once the finger moves sideways. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			// Intercepting sends the children a cancel and routes later events here, while
			// dispatchTouchEvent keeps feeding the detector so the drag carries on.
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every event; the gesture handling is done by the detector in
		// dispatchTouchEvent.
		return true;
	}
}
