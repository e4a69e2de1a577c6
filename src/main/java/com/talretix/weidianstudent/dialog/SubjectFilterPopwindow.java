/*
 * Full-screen drop-down list of subject names with the current subject highlighted.
 * showPopupWindow loads the list and the highlighted index, or closes the window if it is already
 * showing. Tapping a row reports its position through SearchFilterInterface.getCourseBySubjectType
 * and closes the window. Tapping the base layout closes it without reporting.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.ListItemAdapter;
import com.talretix.weidianstudent.utils.SearchFilterInterface;
import com.talretix.weidianstudent.utils.StringUtils;

import java.util.ArrayList;

public class SubjectFilterPopwindow extends PopupWindow {

	private View conentView;
	private ArrayList<String> subjectNames = new ArrayList<String>();
	private SearchFilterInterface anInterface;

	private Activity activity;

	private ListView mListView;
	private MyAdapter mAdapter;
	private TextView empty_view;
	private View old_parent;

	public SubjectFilterPopwindow(Activity context, SearchFilterInterface interf, ArrayList<String> obj) {
		this.conentView = ((LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.subjectg_filterpopwindow_layout, null);
		this.activity = context;
		// The names are used only to seed the adapter; each showing replaces the adapter's list
		// with the obj passed to showPopupWindow.
		this.subjectNames = obj;
		this.anInterface = interf;

		// 设置PopupWindow的View
		this.setContentView(conentView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置窗口可以获得焦点
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// 刷新状态
		this.update();

		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.AnimationPreview);

		conentView.findViewById(R.id.base_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 列表
		empty_view = (TextView) conentView.findViewById(R.id.empty_view);
		mListView = (ListView) conentView.findViewById(R.id.listView);
		// While the adapter has no rows, the list shows empty_view instead.
		mListView.setEmptyView(empty_view);
		mAdapter = new MyAdapter(activity);
		mAdapter.setList(subjectNames);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports the row position, not the name. The highlight is not moved here, so the
				// caller must pass the new index as selectedSubject on the next showing for the
				// highlight to follow.
				anInterface.getCourseBySubjectType(position);
				dismiss();
			}
		});

	}

	// 显示浮动窗口，已显示时关闭
	public void showPopupWindow(View parent, ArrayList<String> obj, int selectedSubject) {
		if (!this.isShowing()) {

			mAdapter.setList(obj);
			mAdapter.setSelectedPosition(selectedSubject);
			this.showAsDropDown(parent, 0, 0);

		} else {
			this.dismiss();
		}
	}

	class MyAdapter extends ListItemAdapter<String> {
		/**
		 * Index of the highlighted row, starting at 0. It is only compared for equality, so an
		 * index outside the list highlights nothing.
		 */
		private int selectedPosition = 0;

		public MyAdapter(Context context) {
			super(context);
		}

		public void setSelectedPosition(int pos) {
			selectedPosition = pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.adapter_subjectname_popwindowlayout_item, null);

				holder.subjectname = (TextView) convertView.findViewById(R.id.subjectname);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			String bean = myList.get(position);

			// When StringUtils.isEmpty reports the name empty, the text is set to "" so a recycled
			// cell drops its old name.
			if (!StringUtils.isEmpty(bean)) {
				holder.subjectname.setText(bean);
			} else {
				holder.subjectname.setText("");
			}

			// Deselected first because a recycled row may still be highlighted from an earlier
			// position.
			holder.subjectname.setSelected(false);
			if (selectedPosition == position) {
				holder.subjectname.setSelected(true);

			}

			return convertView;
		}

		class Holder {
			TextView subjectname;
		}
	}
}
