// Stand-in for co.lujun androidtagview TagContainerLayout: shows one rounded tag per string, wrapping onto new lines.
package co.lujun.androidtagview;

import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagContainerLayout extends ViewGroup {

	private final int gap;

	public TagContainerLayout(Context context) {
		this(context, null);
	}

	/**
	 * The attributes reach only ViewGroup. The library reads tag colours, sizes and spacing from
	 * XML attributes, but this stub ignores them and always uses the fixed look set in setTags.
	 */
	public TagContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = dp(6);
	}

	/** Replaces the tags shown with one tag per string. */
	public void setTags(String... tags) {
		setTags(tags == null ? null : Arrays.asList(tags));
	}

	/** Replaces the tags shown with one tag per string. */
	public void setTags(List<String> tags) {
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (String tag : tags) {
			if (tag == null) {
				continue;
			}
			TextView tv = new TextView(getContext());
			tv.setText(tag);
			tv.setSingleLine(true);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tv.setTextColor(Color.parseColor("#FF666666"));
			tv.setPadding(dp(10), dp(4), dp(10), dp(4));
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(dp(12));
			bg.setColor(Color.parseColor("#FFF4F4F4"));
			bg.setStroke(dp(1), Color.parseColor("#FFDDDDDD"));
			tv.setBackgroundDrawable(bg);
			addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, lineHeight = 0, height = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
					? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			if (x > 0 && x + w > maxWidth) {
				height += lineHeight + gap;
				x = 0;
				lineHeight = 0;
			}
			x += w + gap;
			widest = Math.max(widest, x - gap);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight;
		setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxRight) {
				y += lineHeight + gap;
				x = getPaddingLeft();
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + gap;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}
}
