/*
 * Full-screen drop-down filter panel where the user picks a district and a distance from grids,
 * plus one extra condition chosen by kind: a price range (0), an EduTime grid (1) or a
 * TeachingYears grid (2). The constructor builds the grids once. showPopupWindow loads the
 * caller's current OtherSearchFilterConditionBean into mBean, the highlights and the price fields,
 * and each grid click or price edit then writes its index or flag into mBean. Submit validates the
 * price range for kind 0, passes a clone of mBean to OtherSearchFilterInterface.OtherFilte and
 * closes the panel. Calling showPopupWindow while the panel is showing closes it instead.
 */
package com.talretix.weidianstudent.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.OtherSearchFilterConditionBean;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.talretix.weidianstudent.utils.OtherSearchFilterInterface;
import com.talretix.weidianstudent.utils.StringUtils;

import java.util.ArrayList;

public class OtherFilterPopwindow extends PopupWindow implements View.OnClickListener {

	private View conentView;
	private ArrayList<String> districtNames = new ArrayList<String>();
	private ArrayList<String> DistanceList = new ArrayList<String>();
	private ArrayList<String> EduTimeList = new ArrayList<String>();
	private ArrayList<String> TeachingYearsList = new ArrayList<String>();
	/**
	 * Indexes copied from beanBefore in showPopupWindow; 0 is each grid's first entry.
	 */
	int selectedDistrict = 0;
	int selectedDistance = 0;
	int selectedEduTime = 0;
	int selectedTeachingYear = 0;

	private OtherSearchFilterConditionBean usedToBeSend;
	private Activity activity;
	private int kind;

	private GridViewForScrollView mDistrictGridView;
	private MyGridViewAdapter mDistrictGridViewAdapter;
	private GridViewForScrollView mDistanceGridView;
	private MyGridViewAdapter mDistanceGridViewAdapter;
	// 价格
	private LinearLayout mSubjectPriceLinearlayout;
	private TextView mPriceNolimit;
	private EditText mPriceStart;
	private EditText mPriceEnd;
	// 时长
	private LinearLayout mOrgEduTimeLinearlayout;
	private GridViewForScrollView mEduTimeGridView;
	private MyGridViewAdapter mEduTimeGridViewAdapter;
	// 教育年限
	private LinearLayout mTeacherTeachTimeLinearlayout;
	private GridViewForScrollView mTeachingYearsGridView;
	private MyGridViewAdapter mTeachingYearsGridViewAdapter;
	// 提交按钮
	private TextView submit;
	
	private OtherSearchFilterInterface anInterface;

	// kind 0-价格 1-时长 2-教龄
	public OtherFilterPopwindow(Activity context, ArrayList<String> obj, int kind, OtherSearchFilterInterface aninter) {
		// obj, the district names, is shared with the district adapter by reference, and kind
		// decides which extra section is looked up and shown.
		this.conentView = ((LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.other_searchfilterpopwindow_layout, null);
		this.activity = context;
		this.districtNames = obj;
		this.anInterface=aninter;
		this.kind=kind;

		// Created here and replaced by a copy of beanBefore on each showing. Grid clicks and price
		// edits write into it directly.
		mBean=new OtherSearchFilterConditionBean();
		
		
		// Distance choices. The bean stores the tapped index into this list, not the text, so the
		// order here defines what each stored number means.
		DistanceList.add("不限");
		DistanceList.add("0.5KM");
		DistanceList.add("1KM");
		DistanceList.add("2KM");
		DistanceList.add("5KM");
		DistanceList.add("10KM");
		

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

		// A fully transparent background, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.AnimationPreview);

		// A tap that reaches the base layout closes the panel without submitting anything; mBean
		// keeps any edits until the next showing replaces it.
		conentView.findViewById(R.id.base_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 地区
		mDistrictGridView = (GridViewForScrollView) conentView.findViewById(R.id.hot_cities);
		mDistrictGridViewAdapter = new MyGridViewAdapter(activity, obj);
		mDistrictGridView.setAdapter(mDistrictGridViewAdapter);
		mDistrictGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int poition, long id) {

				// Stores the position, not the name; redrawing the grid moves the highlight to the
				// tapped cell.
				mBean.setDistrict(poition);

				mDistrictGridViewAdapter.setSelectedPosition(poition);
				mDistrictGridViewAdapter.notifyDataSetChanged();

			}

			

		});
		// The highlight starts on the first cell until showPopupWindow applies the bean's values.
		mDistrictGridViewAdapter.setSelectedPosition(0);
		// 距离
		mDistanceGridView = (GridViewForScrollView) conentView.findViewById(R.id.distance);
		mDistanceGridViewAdapter = new MyGridViewAdapter(activity, DistanceList);
		mDistanceGridView.setAdapter(mDistanceGridViewAdapter);
		mDistanceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int poition, long id) {

				mBean.setDistance(poition);

				mDistanceGridViewAdapter.setSelectedPosition(poition);
				mDistanceGridViewAdapter.notifyDataSetChanged();

			}

		});

		mDistanceGridViewAdapter.setSelectedPosition(0);

		// 价格+时长+教龄

		mSubjectPriceLinearlayout = (LinearLayout) conentView.findViewById(R.id.subject_price_linearlayout);
		mOrgEduTimeLinearlayout = (LinearLayout) conentView.findViewById(R.id.org_edu_time_linearlayout);
		mTeacherTeachTimeLinearlayout = (LinearLayout) conentView.findViewById(R.id.teacher_teach_time_linearlayout);

		submit = (TextView) conentView.findViewById(R.id.submit);
		submit.setOnClickListener(this);

		// kind 0-价格 1-时长 2-教龄
		switch (kind) {
		case 0:
			mSubjectPriceLinearlayout.setVisibility(View.VISIBLE);

			mPriceNolimit = (TextView) conentView.findViewById(R.id.price_nolimit);

			mPriceStart = (EditText) conentView.findViewById(R.id.price_start);
			mPriceEnd = (EditText) conentView.findViewById(R.id.price_end);

		

			mPriceNolimit.setOnClickListener(this);

			mPriceStart.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any edit of either price field deselects the no-limit button, including the
					// setText calls made by showPopupWindow and by the no-limit click.
					mPriceNolimit.setSelected(false);
				}

				@Override
				public void afterTextChanged(Editable s) {
					// A non-empty field turns the price filter on. Emptying a field does not turn
					// it off; that is left to the no-limit click, or to submit when both fields
					// are empty.
					if (s.length() > 0)
						mBean.setPrice_flag(true);
				}
			});

			mPriceEnd.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					mPriceNolimit.setSelected(false);
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() > 0)
						mBean.setPrice_flag(true);
				}
			});
			break;
		case 1:

			// As with distance, the stored EduTime value is the index into this list.
			EduTimeList.add("不限");
			EduTimeList.add("1-3年");
			EduTimeList.add("3-5年");
			EduTimeList.add("5年以上");

			mEduTimeGridView = (GridViewForScrollView) conentView.findViewById(R.id.edu_time);
			mEduTimeGridViewAdapter = new MyGridViewAdapter(activity, EduTimeList);
			mEduTimeGridView.setAdapter(mEduTimeGridViewAdapter);
			mEduTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int poition, long id) {

					mBean.setEduTime(poition);

					mEduTimeGridViewAdapter.setSelectedPosition(poition);
					mEduTimeGridViewAdapter.notifyDataSetChanged();

				}

			});
			mOrgEduTimeLinearlayout.setVisibility(View.VISIBLE);

			mEduTimeGridViewAdapter.setSelectedPosition(0);
			break;
		case 2:

			TeachingYearsList.add("不限");
			TeachingYearsList.add("1-3年");
			TeachingYearsList.add("3-5年");
			TeachingYearsList.add("5年以上");

			mTeachingYearsGridView = (GridViewForScrollView) conentView.findViewById(R.id.teach_years);
			mTeachingYearsGridViewAdapter = new MyGridViewAdapter(activity, TeachingYearsList);
			mTeachingYearsGridView.setAdapter(mTeachingYearsGridViewAdapter);
			mTeachingYearsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int poition, long id) {

					mBean.setTeachingYears(poition);

					mTeachingYearsGridViewAdapter.setSelectedPosition(poition);
					mTeachingYearsGridViewAdapter.notifyDataSetChanged();

				}

			});
			mTeacherTeachTimeLinearlayout.setVisibility(View.VISIBLE);
			mTeachingYearsGridViewAdapter.setSelectedPosition(0);
			break;

		default:
			break;
		}

	}

	// 显示浮动窗口，已显示时关闭
	public void showPopupWindow(View parent, ArrayList<String> obj, OtherSearchFilterConditionBean beanBefore) {
		// beanBefore must be non-null. mBean, the highlighted cells and the price fields all
		// follow it.
		if (!this.isShowing()) {

			Log.d("OtherFilter", "-------------------beanBefore = --------------------" + beanBefore);
			// Grid clicks and price edits during this showing write into the object returned by
			// beanBefore.clone(); the caller sees them only when submit passes on a clone.
			mBean = beanBefore.clone();

			selectedDistrict = beanBefore.getDistrict();
			selectedDistance = beanBefore.getDistance();
			mDistrictGridViewAdapter.setSelectedPosition(selectedDistrict);
			mDistanceGridViewAdapter.setSelectedPosition(selectedDistance);

			switch (kind) {
			case 0:
				// With the price filter off, both fields are cleared. Otherwise the stored start
				// and end numbers are written back as text by string concatenation. These setText
				// calls fire the watchers set up in the constructor.
				if(!beanBefore.isPrice_flag()){
					//价格--不限
					
					mPriceStart.setText("");
					mPriceEnd.setText("");

				}else{
					mPriceStart.setText(beanBefore.getPrice_start() + "");
					mPriceEnd.setText(beanBefore.getPrice_end() + "");

				}
				break;
			case 1:
				selectedEduTime = beanBefore.getEduTime();
				mEduTimeGridViewAdapter.setSelectedPosition(selectedEduTime);

				break;
			case 2:
				selectedTeachingYear = beanBefore.getTeachingYears();
				mTeachingYearsGridViewAdapter.setSelectedPosition(selectedTeachingYear);
				break;

			default:
				break;
			}
			
			// The district list is replaced last, and the notifyDataSetChanged inside setList
			// redraws the district grid with the selection set above.
			mDistrictGridViewAdapter.setList(obj);
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

	private OtherSearchFilterConditionBean mBean;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The fields are cleared before setSelected(true) because each setText fires
		// beforeTextChanged, which deselects this button; in the other order it would end up
		// deselected.
		case R.id.price_nolimit:
			mBean.setPrice_flag(false);
			mPriceStart.setText("");
			mPriceEnd.setText("");
			mPriceNolimit.setSelected(true);
			break;
		case R.id.submit:
			// Price checks run only for kind 0 with the flag on. Both fields empty turns the flag
			// off; both fields filled must parse and satisfy start < end; only one filled shows an
			// incomplete-price toast. Each failure returns early, leaving the panel open and
			// nothing sent.
			if (kind == 0 && mBean.isPrice_flag()) {
				if (StringUtils.isEmpty(mPriceStart.getText().toString()) && StringUtils.isEmpty(mPriceEnd.getText().toString())) {

					mBean.setPrice_flag(false);

				} else if (!StringUtils.isEmpty(mPriceStart.getText().toString()) && !StringUtils.isEmpty(mPriceEnd.getText().toString())) {

					try {
					// The comparison is strict: start 50 with end 20 fails, and so does 50 with
					// 50; start 20 with end 50 stores 20.0 and 50.0.
					if (Double.valueOf(mPriceStart.getText().toString()) < Double.valueOf(mPriceEnd.getText().toString())) {
						mBean.setPrice_start(Double.valueOf(mPriceStart.getText().toString()));
						mBean.setPrice_end(Double.valueOf(mPriceEnd.getText().toString()));

					} else {
						Toast.makeText(activity, "价格设置有误", Toast.LENGTH_SHORT).show();
						return;
					}
					} catch (NumberFormatException e) {
						Toast.makeText(activity, "价格设置有误", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					Toast.makeText(activity, "价格设置不完整", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			Log.d("OtherFilter", "-------------------mBean = --------------------" + mBean);
			
			
			// The listener receives the result of clone(), not mBean itself, and the panel closes
			// only after a submit that passes validation.
			usedToBeSend=mBean.clone();
			
			
			Log.d("OtherFilter", "-------------------usedToBeSend = --------------------" + usedToBeSend);

			anInterface.OtherFilte(usedToBeSend);
			dismiss();
			break;
		default:
			break;
		}
	}

	class MyGridViewAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<String> mList;
		private int selectedPosition = 0;

		MyGridViewAdapter(Context context, ArrayList<String> list) {

			this.mContext = context;
			this.mList = list;

		}

		/**
		 * Only records the index; callers call notifyDataSetChanged or setList to redraw.
		 */
		public void setSelectedPosition(int pos) {
			selectedPosition = pos;
		}

		public void setList(ArrayList<String> list) {
			mList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int index) {
			return mList.get(index);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.adapter_hotcity_gridview, null);

				holder.cityname = (TextView) convertView.findViewById(R.id.city_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.cityname.setText(mList.get(position));

			// Recycled cells may still carry a highlight from an earlier position, so each cell is
			// deselected first. For example, a view last used for position 2 and reused for
			// position 5, with selectedPosition 2, ends up unselected.
			holder.cityname.setSelected(false);
			if (position == selectedPosition) {
				holder.cityname.setSelected(true);

			}

			return convertView;
		}

		class Holder {
			TextView cityname;
		}
	}

}
