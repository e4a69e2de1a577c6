/*
 * Shows a full-screen popup with four sort rows for a search. Tapping a row sends a sort code (-1,
 * 1, 2 or 3) to the SearchSortInterface and closes the popup. Tapping the transparent area around
 * the rows closes it without sending anything. showPopupWindow works as a toggle. It opens the
 * popup under an anchor and marks the row whose code matches the one passed in, or it closes the
 * popup if it is already showing. A caller can therefore pass back the last code it received.
 */
package com.talretix.weidianstudent.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.utils.SearchSortInterface;

@SuppressLint("InflateParams") 
public class SubjectSortPopwindow  extends PopupWindow{
	/**
	 * Inflated once in the constructor; every row, label and tick image is looked up through this
	 * view.
	 */
	private View conentView;
	/**
	 * One tick image per sort row; for a known code, showPopupWindow leaves one image VISIBLE and
	 * sets the other three to GONE.
	 */
	private ImageView neartofar_time_img,fartonear_time_img,income_badTobest_img,income_bestTobad_img;
	/**
	 * Row labels in the same order as the images; setSelected marks only the chosen one.
	 */
	private TextView tv1,tv2,tv3,tv4;

	/**
	 * 搜索的排序筛选
	 * 
	 */
	public SubjectSortPopwindow(final Activity context, final SearchSortInterface anInterface, boolean isCourseSearch) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null parent drops the root's layout params, so the window size comes only from the
		// MATCH_PARENT calls below.
		conentView = inflater.inflate(R.layout.search_sortpopwindow_layout, null);
		setContentView(conentView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// An alpha byte of zero makes this colour fully transparent. On older Android versions,
		// PopupWindow needs a background drawable to dismiss on outside touches and the back key.
		ColorDrawable dw = new ColorDrawable(0x000000 );
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.AnimationPreview);

		//透明区域的点击事件
		conentView.findViewById(R.id.base_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		tv1 = (TextView)conentView.findViewById(R.id.neartofar_time_sort);
		tv2 = (TextView)conentView.findViewById(R.id.fartonear_time_sort);
		tv3 = (TextView)conentView.findViewById(R.id.income_badTobest);
		tv4 = (TextView)conentView.findViewById(R.id.income_bestTobad);
		
		neartofar_time_img = (ImageView)conentView.findViewById(R.id.neartofar_time_img);
		fartonear_time_img = (ImageView)conentView.findViewById(R.id.fartonear_time_img);
		income_badTobest_img = (ImageView)conentView.findViewById(R.id.income_badTobest_img);
		income_bestTobad_img = (ImageView)conentView.findViewById(R.id.income_bestTobad_img);
		
		// Row codes are: relayout1 sends -1, relayout2 sends 1, relayout3 sends 2 and relayout4
		// sends 3. No row sends 0, and showPopupWindow reads these same codes back.
		conentView.findViewById(R.id.relayout1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				anInterface.Sort(-1);
				dismiss();

			}
		});	
		
		conentView.findViewById(R.id.relayout2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				anInterface.Sort(1);
				dismiss();

			}
		});	
		
		conentView.findViewById(R.id.relayout3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				anInterface.Sort(2);
				dismiss();

			}
		});	
		
		conentView.findViewById(R.id.relayout4).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				anInterface.Sort(3);
				dismiss();
			}
		});
		


	}

	/**
	 * A call while the popup is showing only dismisses it. For example, sortkind 2 selects tv3 and
	 * shows income_badTobest_img. An unmatched value such as 0 leaves the previous marks as they
	 * were.
	 */
	public void showPopupWindow(View parent,int sortkind) {
		if (!this.isShowing()) {
			showAsDropDown(parent, 0,0);
			
			switch (sortkind) {
			case -1:
				tv1.setSelected(true);
				tv2.setSelected(false);
				tv3.setSelected(false);
				tv4.setSelected(false);
				
				neartofar_time_img.setVisibility(View.VISIBLE);
				fartonear_time_img.setVisibility(View.GONE);
				income_badTobest_img.setVisibility(View.GONE);
				income_bestTobad_img.setVisibility(View.GONE);
				break;
			case 1:
				tv2.setSelected(true);
				tv1.setSelected(false);
				tv3.setSelected(false);
				tv4.setSelected(false);
				
				neartofar_time_img.setVisibility(View.GONE);
				fartonear_time_img.setVisibility(View.VISIBLE);
				income_badTobest_img.setVisibility(View.GONE);
				income_bestTobad_img.setVisibility(View.GONE);
				break;
			case 2:
				tv3.setSelected(true);
				tv2.setSelected(false);
				tv1.setSelected(false);
				tv4.setSelected(false);
				
				neartofar_time_img.setVisibility(View.GONE);
				fartonear_time_img.setVisibility(View.GONE);
				income_badTobest_img.setVisibility(View.VISIBLE);
				income_bestTobad_img.setVisibility(View.GONE);
				break;
			case 3:
				tv4.setSelected(true);
				tv2.setSelected(false);
				tv3.setSelected(false);
				tv1.setSelected(false);
				
				neartofar_time_img.setVisibility(View.GONE);
				fartonear_time_img.setVisibility(View.GONE);
				income_badTobest_img.setVisibility(View.GONE);
				income_bestTobad_img.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			
			
		} else {
			dismiss();
		}
	}



}
