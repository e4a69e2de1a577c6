/*
 * Shows the teachers grouped under one map marker as a scrollable list. onCreate reads a
 * serialized CenterMarker from the launching intent's "marker" extra, copies its teachers into
 * myList, counts those whose online status is not "0", and writes the total and online count into
 * the title. MyAdapter renders each entry of myList into a recycled row through a Holder. Tapping
 * a row opens TeacherZiLiaoActivity with that teacher's yongHuId, and the back button closes the
 * screen.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CenterMarker;
import com.talretix.onehourparents.bean.DiTuTeacherBean;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MarkerTeachersActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rl_back;
	private TextView tv_title;
	/** ListView 中显示的数据集合 **/
	private List<DiTuTeacherBean> myList;
	/** ListView 适配器 **/
	private MyAdapter myAdapter;
	private ListView listView;
	/** 在线老师人数 **/
	private int onLineCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_markerteachers);
		StatusBarUtils.setStatusBarTransparent(this);

		onLineCount = 0;

		listView = (ListView) findViewById(R.id.listview);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);

		rl_back.setOnClickListener(this);

		myList = new ArrayList<DiTuTeacherBean>();
		// When the extra is absent or carries no list, myList stays empty, the title keeps its
		// layout text and the list shows no rows.
		CenterMarker marker = (CenterMarker) getIntent().getSerializableExtra("marker");
		if (marker != null && marker.getList() != null) {
			for (DiTuTeacherBean bean : marker.getList()) {
				// Any status other than "0" counts as online, as in the rows.
				if (!bean.zaiXianZhuangTai.equals("0")) {
					++onLineCount;
				}
			}

			// myList holds the same bean objects as the marker's list, and the adapter reads only
			// from myList.
			myList.addAll(marker.getList());

			// Example: 5 teachers with 2 not at status "0" gives "5 位老师(2 位在线)".
			tv_title.setText(marker.getList().size() + " 位老师(" + onLineCount + " 位在线)");
		}

		myAdapter = new MyAdapter();
		listView.setAdapter(myAdapter);
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// With no recycled row, a row is inflated and its views are looked up once and stored
			// as a Holder tag. Recycled rows reuse that Holder, so each field below must be set
			// again for every position or the previous teacher's values show through.
			if (convertView == null) {
				convertView = View.inflate(MarkerTeachersActivity.this, R.layout.item_guanzhu_teacher, null);
				holder = new Holder();
				holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
				holder.text_nianji_kemu = (TextView) convertView.findViewById(R.id.text_nianji_kemu);
				holder.text_des = (TextView) convertView.findViewById(R.id.text_des);
				holder.text_teacher_age = (TextView) convertView.findViewById(R.id.text_teacher_age);
				holder.text_danjia = (TextView) convertView.findViewById(R.id.text_danjia);
				holder.text_juli = (TextView) convertView.findViewById(R.id.text_juli);
				holder.text_chengjiao = (TextView) convertView.findViewById(R.id.text_chengjiao);
				holder.text_zaixian_state = (TextView) convertView.findViewById(R.id.text_zaixian_state);
				holder.item_rating = (RatingBar) convertView.findViewById(R.id.item_rating);
				holder.img_touxiang = (ImageView) convertView.findViewById(R.id.img_touxiang);
				holder.img_renzheng_state = (ImageView) convertView.findViewById(R.id.img_renzheng_state);

				holder.rela_dianji = (LinearLayout) convertView.findViewById(R.id.rela_dianji);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}

			DiTuTeacherBean bean = getItem(position);
			// The avatar loads through the shared ImageLoader, with fade options built from the
			// given drawables.
			ImageLoader.getInstance().displayImage(bean.touXiangUrl, holder.img_touxiang,
					ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_demo3,
							R.drawable.icon_demo3));// 默认图片
			holder.text_name.setText(bean.xianShiMing);
			try {
				// "11.0" shows as over ten years. Other values keep only the text before the first
				// dot, so "3.0" shows "3". Empty or null shows "0". If an exception is caught
				// here, the recycled row keeps its old age text.
				if (!TextUtils.isEmpty(bean.jiaoLing)) {
					if (bean.jiaoLing.equals("11.0")) {
						holder.text_teacher_age.setText("10年以上");
					} else {
						holder.text_teacher_age.setText(bean.jiaoLing.split("\\.")[0]);//教龄
					}
				} else {
					holder.text_teacher_age.setText("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.text_des.setText(bean.geRenQianMing);

			// A null score skips setRating, so a recycled row keeps the earlier rating. A score
			// that is not a number makes parseFloat throw a NumberFormatException out of getView.
			if (bean.pingJiaFenShu != null) {
				holder.item_rating.setRating(Float.parseFloat(bean.pingJiaFenShu));
			}

			if (bean.pingJiaFenShu != null && bean.pingJiaFenShu.length() == 5) {
			}
			// Stage, grade and subject lookups are joined into one string, and the result then
			// goes through FilterUtil.FilterStr.
			holder.text_nianji_kemu.setText(FilterUtil.FilterStr(NianJiXueKeUtil.xueDuan(bean.shanChangXueDuan)
					+ NianJiXueKeUtil.nianJi(bean.shanChangNianji) + NianJiXueKeUtil.xueKe(bean.shanChangXueKe)));

			holder.text_chengjiao.setText("成交" + bean.newLeiJiShiChang + "课时");
			holder.text_juli.setText(bean.juLi + "km");
			// A missing price shows as "￥0.0/时".
			if (bean.shouKeZuiDiJiaGe != null) {
				holder.text_danjia.setText("￥" + bean.shouKeZuiDiJiaGe + "/时");
			} else {
				holder.text_danjia.setText("￥0.0/时");
			}

			if (bean.zaiXianZhuangTai.equals("0")) {// 不在线
				holder.text_zaixian_state.setText("不在线");
				// INVISIBLE hides the label but keeps its space in the row, so the layout does not
				// shift between online and offline rows.
				holder.text_zaixian_state.setVisibility(View.INVISIBLE);
			} else {// 在线
				holder.text_zaixian_state.setText("[在线]");
				holder.text_zaixian_state.setVisibility(View.VISIBLE);
			}
			// Status "0" and "1" both show bingo1 and "2" shows bingo2. Any other value leaves
			// whatever image the recycled row already had.
			if (bean.yiJiaJiaoRenZhengZhuangTai.equals("0")) {
				holder.img_renzheng_state.setImageResource(R.drawable.bingo1);
			} else if (bean.yiJiaJiaoRenZhengZhuangTai.equals("1")) {
				holder.img_renzheng_state.setImageResource(R.drawable.bingo1);
			} else if (bean.yiJiaJiaoRenZhengZhuangTai.equals("2")) {
				holder.img_renzheng_state.setImageResource(R.drawable.bingo2);
			}

			// A new listener is set on every bind, so a recycled row does not keep a click target
			// from its earlier position. It reads myList at click time using the position captured
			// here.
			holder.rela_dianji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MarkerTeachersActivity.this, TeacherZiLiaoActivity.class);
					intent.putExtra("laoShiId", myList.get(position).yongHuId);
					startActivity(intent);
				}
			});

			return convertView;
		}

		@Override
		public int getCount() {
			return myList.size();
		}

		@Override
		public DiTuTeacherBean getItem(int position) {
			return myList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just list positions, so they do not follow a teacher if myList changes
			// order.
			return position;
		}

	}

	class Holder {
		TextView text_name;
		TextView text_nianji_kemu;
		TextView text_des;
		TextView text_teacher_age;
		TextView text_danjia;
		TextView text_juli;
		TextView text_chengjiao;
		TextView text_zaixian_state;
		RatingBar item_rating;
		ImageView img_touxiang;
		ImageView img_renzheng_state;
		LinearLayout rela_dianji;
	}

	@Override
	public void onClick(View v) {
		// Only the back layout is registered with this listener, so rl_back is the only case
		// handled.
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
