/*
 * A ScrollView that tells an optional listener about scroll changes only when the new vertical
 * offset is 0, which is the top.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SupportScrollView extends ScrollView{
	private static final String TAG = "SupportScrollView";
	onScrollListener mListener;
	public SupportScrollView(Context context) {
		this(context,null);
	}
	public SupportScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setOnScrollListener(onScrollListener l){
		mListener = l;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// For example, scrolling from y=40 up to 0 calls scorllState with t=0 and oldt=40. Moves
		// that end anywhere else are ignored.
		if(t == 0 && mListener != null)
			mListener.scorllState(l, t,oldl, oldt);
	}
	public interface onScrollListener{
		void scorllState(int l, int t, int oldl, int oldt);
	}
}
