/*
 * Shows a full-screen popup holding a grid of numbered buttons, one for each question entry. The
 * constructor stores its inputs and takes the Activity as the tap listener if it implements
 * TiHaoOnclickListener. It then inflates the layout, attaches the inner adapter to the grid and
 * makes a tap on the backdrop dismiss the popup. The adapter reads either datiList or the single
 * extra of shiJuanTiMuInfo, depending on ziYuanLeiXing. showPopupWindow redraws the grid before
 * showing it below the anchor view. Tapping a number reports its zero-based position to the
 * listener and closes the popup.
 */
package com.talretix.onehourparents.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.view.ScrollViewWithGridView;

import java.util.List;

public class TiMuPopup {

	private PopupWindow popupWindow;
	private Activity context;
	private View contentView;
	private View view;
	LinearLayout ll_all_popview;
	ScrollViewWithGridView gridView;

	List<DatiXiangqingInfo> datiList;
	/**
	 * Value 4 makes the grid list datiList, value 3 shows a single cell backed by
	 * shiJuanTiMuInfo's extra, and any other value gives an empty grid.
	 */
	int ziYuanLeiXing = -1;  
	TiHaoOnclickListener tiHaoOnclickListener;
	public MyTiHaoAdapter myTiHaoAdapter;
	ShiJuanTiMuInfo shiJuanTiMuInfo;

	public TiMuPopup(Activity context, View view, List<DatiXiangqingInfo> datiList,ShiJuanTiMuInfo shiJuanTiMuInfo, int ziYuanLeiXing) {
		super();
		this.context = context;
		this.view = view;
		this.datiList = datiList;

		// The listener is set only when the Activity implements the interface; otherwise number
		// taps neither report nor dismiss.
		if (context instanceof TiHaoOnclickListener) {
			tiHaoOnclickListener = (TiHaoOnclickListener) context;
		}

		// The adapter must exist before initPopWind runs, because findViews attaches it to the
		// grid.
		myTiHaoAdapter = new MyTiHaoAdapter();
		
		this.shiJuanTiMuInfo = shiJuanTiMuInfo;

		this.ziYuanLeiXing = ziYuanLeiXing;
		initPopWind();

	}

	private void initPopWind() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_shiti_window, null);
		// 弹框铺满整个窗口
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);

		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

		// Style 0 turns off the show and hide animation.
		popupWindow.setAnimationStyle(0);

		findViews();
	}

	public void showPopupWindow() {

		// Redraws the grid so checked states changed since the last showing appear before the
		// popup is displayed.
		myTiHaoAdapter.notifyDataSetChanged();

		// The guard makes a repeat call while the popup is visible do nothing besides the redraw.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view);		
		}

	}

	private void findViews() {

		gridView = (ScrollViewWithGridView) contentView.findViewById(R.id.gv_tihao);
		
		ll_all_popview = (LinearLayout) contentView
				.findViewById(R.id.ll_all_popview);
		
		gridView.setAdapter(myTiHaoAdapter);

		initCtrol();

	}

	private void initCtrol() {

		// ll_all_popview is the inflated root, so a tap on the backdrop around the number buttons
		// closes the popup.
		ll_all_popview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
	}

	public interface TiHaoOnclickListener {
		/**
		 * position is the zero-based adapter index, while the button label shows position + 1.
		 */
		void onClickPosition(int position);
	}

	class MyTiHaoAdapter extends BaseAdapter {		
		@Override
		public int getCount() {
			int count = 0;
			
			// Example: type 4 with 12 entries gives 12 buttons, and a null list gives 0; type 3
			// gives 1 even when the extra is null.
			if (ziYuanLeiXing == 4) {
				if (datiList != null) {
					count = datiList.size();
				}
			}else if (ziYuanLeiXing == 3) {
				count = 1;
			}
			
			
			return count;
		}

		@Override
		public DatiXiangqingInfo getItem(int position) {
			DatiXiangqingInfo item = null;
			
			// Type 4 indexes datiList directly; type 3 ignores position and returns the extra, or
			// null when there is none.
			if (ziYuanLeiXing == 4) {
				item = datiList.get(position);
			}else if (ziYuanLeiXing == 3) {
				if (shiJuanTiMuInfo.getExtra() != null) {
					item = shiJuanTiMuInfo.getExtra();
				}
				
			}
			
		     
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			
			// A fresh row is inflated only when there is no recycled view; recycled rows reuse the
			// ViewHolder stored in their tag.
			if (convertView == null) {
				
				holder = new ViewHolder();
				
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_tihao, null);
				
		
				holder.btn_tihao = (Button) convertView.findViewById(R.id.btn_tihao);
			
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			

			// Checked entries get the orange circle and the others the plain circle; position 0 is
			// labelled "1".
			if (ziYuanLeiXing == 4) {
				if (getItem(position).isChecked()) {					
					holder.btn_tihao.setText((position + 1) + "");
					holder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_orange));
				}else {
					holder.btn_tihao.setText((position + 1) + "");
					holder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao));
				}
				
				holder.btn_tihao.setText((position + 1) + "");
			}else if (ziYuanLeiXing == 3) {

				// The null check is needed because getItem returns null in type 3 when
				// shiJuanTiMuInfo has no extra.
				if (getItem(position) != null && getItem(position).isChecked()) {					
					holder.btn_tihao.setText((position + 1) + "");
					holder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao_orange));
				}else {
					holder.btn_tihao.setText((position + 1) + "");
					holder.btn_tihao.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_tihao));
				}
				
			}
			
			// The listener is bound again on each call, so a recycled button reports its current
			// position and not an old one.
			holder.btn_tihao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (tiHaoOnclickListener != null) {
						tiHaoOnclickListener.onClickPosition(position);
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
						
					}
				}
			});
			
		

			return convertView;
		}
	}
	private static class ViewHolder {
		Button btn_tihao;	
	}
}
