// Stand-in for baoyz swipemenulistview SwipeMenuListView: a ListView whose rows reveal their menu buttons when swiped left (right closes); a tap on a button calls the listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/** Returning true keeps the menu open; false closes it. */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private MenuAdapter menuAdapter;
	/** Adapter position of the row whose menu shows, -1 for none. */
	private int openPosition = -1;

	private final int touchSlop;
	private float downX, downY;
	private int downPosition = -1;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		if (menuAdapter != null) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openPosition = -1;
		menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
		super.setAdapter(menuAdapter);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (trackSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = swiping;
		if (trackSwipe(ev)) {
			if (!wasSwiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				// The swipe starts here: the list drops its press and pending click.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Follows a horizontal swipe over a row; true while the event belongs to one. */
	private boolean trackSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!swiping) {
				downX = ev.getX();
				downY = ev.getY();
				int p = pointToPosition((int) downX, (int) downY);
				downPosition = p == INVALID_POSITION ? -1 : p - getHeaderViewsCount();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!swiping && menuCreator != null && menuAdapter != null && downPosition >= 0
					&& downPosition < menuAdapter.getCount()) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
					swiping = true;
				}
			}
			return swiping;
		// Unlike the library, which slides the row content sideways as the finger moves and
		// animates it open or shut, this stub moves nothing during the drag; on lift, a leftward
		// swipe opens the menu and a rightward one closes it, and the menu then simply appears
		// beside the row content, which narrows to make room.
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				if (ev.getX() < downX) {
					openPosition = downPosition;
				} else if (openPosition == downPosition) {
					openPosition = -1;
				}
				menuAdapter.notifyDataSetChanged();
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			boolean was = swiping;
			swiping = false;
			return was;
		default:
			return swiping;
		}
	}

	private void onMenuButton(int position, SwipeMenu menu, int index) {
		boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
		if (!keepOpen && openPosition == position) {
			openPosition = -1;
			menuAdapter.notifyDataSetChanged();
		}
	}

	/** A row: the app's row view, then its menu buttons (shown only for the open row). */
	private static class Row extends LinearLayout {
		View content;
		LinearLayout menuView;
		int position;

		Row(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
		}
	}

	/** Wraps the app's adapter, putting each row view in a Row. */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					openPosition = -1;
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					openPosition = -1;
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return inner.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return inner.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : null;
			View content = inner.getView(position, row == null ? null : row.content, parent);
			if (row == null) {
				row = new Row(getContext());
			}
			if (row.content != content) {
				if (row.content != null) {
					row.removeView(row.content);
				}
				ViewGroup.LayoutParams lp = content.getLayoutParams();
				int h = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
				if (content.getParent() instanceof ViewGroup) {
					((ViewGroup) content.getParent()).removeView(content);
				}
				row.addView(content, 0, new LinearLayout.LayoutParams(0, h, 1f));
				row.content = content;
			}
			// The library builds a SwipeMenu for each new row, sets the row's view type on it and
			// then calls the creator, so menus can differ by type; here SwipeMenu has no view
			// type, and the creator runs once per new Row, whose menu is reused for every position
			// that Row shows.
			if (row.menuView == null && menuCreator != null) {
				buildMenu(row);
			}
			row.position = position;
			if (row.menuView != null) {
				row.menuView.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
			}
			return row;
		}

		private void buildMenu(final Row row) {
			final SwipeMenu menu = new SwipeMenu();
			menuCreator.create(menu);
			LinearLayout menuView = new LinearLayout(getContext());
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(getContext());
				button.setGravity(Gravity.CENTER);
				if (item.title != null) {
					button.setText(item.title);
				}
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				button.setTextColor(item.titleColor);
				if (item.icon != 0) {
					button.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
				}
				if (item.background != null) {
					button.setBackgroundDrawable(item.background);
				}
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onMenuButton(row.position, menu, index);
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(
						item.width > 0 ? item.width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			}
			row.menuView = menuView;
			row.addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}
}
