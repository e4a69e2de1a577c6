/*
 * A bottom pop-up that shows a list of strings in a grid and reports which one the user taps. The
 * constructor inflates the layout, sets the title and its size, picks a column count from the list
 * size and binds the list through PopupAdapter. A tap on an item passes its position to
 * OnSelectItem and closes the window. The cancel button, or a touch released above the content
 * panel, also closes it.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;

import java.util.List;

/**
 * 底部popupWindow 展示类型选择
 *
 */
public class PopupWindowLin extends PopupWindow {
	/**
	 * Fills each grid cell with one string from the list given to setList, using the inherited
	 * context and list fields.
	 */
	class PopupAdapter extends ListViewAdapter<String>
	{
		public PopupAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv ;
			// A new cell stores its TextView as the view's tag, so a recycled cell can read the
			// tag back without a second findViewById.
			if (convertView == null)
			{
				convertView=View.inflate(context, R.layout.view_textview_item, null);
				tv =(TextView) convertView.findViewById(R.id.tv_msg);
				
				convertView.setTag(tv);
			}
			else
			{
				tv =(TextView) convertView.getTag();
			}
			tv.setText(myList.get(position));
			return convertView;
		}
	}

	private GridViewLin mGridViewLin=null;
	private PopupAdapter mPopupAdapter=null;
	public  PopupWindowLin(Context context,List<String> list,final OnSelectItem onSelectItem)
	{
		// Uses a default title and a text size of 20.
		Popup(context, list, onSelectItem, "请选择",20);
	}
	public  PopupWindowLin(Context context,List<String> list,final OnSelectItem onSelectItem,String strTitle,float fontSize)
	{
		Popup(context, list, onSelectItem, strTitle, fontSize);
	}
	private void Popup(Context context,List<String> list,final OnSelectItem onSelectItem,String strTitle,float fontSize)
	{
		final View mView = View.inflate(context, R.layout.popupwindow_publish_select, null);
		
		mView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tv_popupTitle = ((TextView)mView.findViewById(R.id.tv_popupTitle));
		tv_popupTitle.setText(strTitle);
		tv_popupTitle.setTextSize(fontSize);
		//选框少于6个的时候设置列数为1列，否则设置为2列
		mGridViewLin=(GridViewLin) mView.findViewById(R.id.gridView1);
		int listSize = list.size();
		// For example, a list of 5 gives a single column, and a list of 6 or 20 goes to the final
		// branch and gets 2.
		if(listSize < 6)
		{
			mGridViewLin.setNumColumns(1);
		}
		else if(listSize <6 && listSize >= 13)//该条件永远不成立，3列的情况不会出现
		{
			if(listSize >= 13)
				mGridViewLin.setNumColumns(3);
		}
		else 
		{
			mGridViewLin.setNumColumns(2);
		}
		mPopupAdapter=new PopupAdapter(context);
		mPopupAdapter.setList(list);
		mGridViewLin.setAdapter(mPopupAdapter);
		mGridViewLin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback is optional, but the window closes after any item tap.
				if(onSelectItem!=null)
				onSelectItem.onIndex(position);
				dismiss();
			}
		});
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottomPopup);
		// Translucent black fill drawn behind the inflated content.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);

		mView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				// Compares the touch's y inside the root view with the top of pop_layout, so only
				// a release in the dimmed area above the panel closes the window.
				int height = mView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				// Returns true for every event, so the root view consumes all touches while the
				// window is showing.
				return true;
			}
		});
	}
	public interface OnSelectItem
	{
		void onIndex(int index);
	}
}
