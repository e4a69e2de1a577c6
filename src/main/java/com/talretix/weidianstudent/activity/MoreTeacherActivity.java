/*
 * Lists the teachers of one course. A CommonAdapter binds each TcEntity to a row with avatar,
 * name, years of teaching, education and teaching style. getData posts extras "id" and "type" to
 * COURSETEACHERLIST through HttpUtil.startHttpList, parses the returned JSON array with Gson and
 * hands the list to the adapter. The empty view shows when the answer holds no teachers, or after
 * a failure while the adapter has nothing to show.
 */
package com.talretix.weidianstudent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.adapter.CommonAdapter;
import com.talretix.weidianstudent.adapter.CommonViewHolder;
import com.talretix.weidianstudent.bean.CourseHomeBean;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * 更多老师：课程（extra "id"，"type" 1 = 课程）的全部授课老师，来自 COURSETEACHERLIST。
 */
public class MoreTeacherActivity extends UIFragmentActivity {

	private ListView more_teacher_list;
	private TextView more_teacher_empty;
	private CommonAdapter<CourseHomeBean.TcEntity> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wd_more_teacher);
		setTitle("授课老师");
		more_teacher_list = (ListView) findViewById(R.id.more_teacher_list);
		more_teacher_empty = (TextView) findViewById(R.id.more_teacher_empty);
		adapter = new CommonAdapter<CourseHomeBean.TcEntity>(this, R.layout.item_wd_more_teacher) {
			@Override
			public void convert(CommonViewHolder helper, CourseHomeBean.TcEntity item) {
				ImageView head = helper.getView(R.id.more_teacher_img);
				// An empty avatar shows the default head; otherwise the image is fetched from the
				// image host with the same drawable as placeholder while it loads.
				if (StringUtils.isEmpty(item.getAvatar())) {
					head.setImageResource(R.drawable.img_head_medium);
				} else {
					Picasso.with(MoreTeacherActivity.this).load("http://img-cdn.example/" + item.getAvatar())
							.placeholder(R.drawable.img_head_medium).into(head);
				}
				helper.setText(R.id.more_teacher_name, StringUtils.isEmpty(item.getName()) ? "" : item.getName());
				// Empty fields stay blank instead of "null年教龄"; a teaching year of "5" reads 5年教龄.
				helper.setText(R.id.more_teacher_year, StringUtils.isEmpty(item.getTeachingYear()) ? "" : item.getTeachingYear() + "年教龄");
				helper.setText(R.id.more_teacher_education, StringUtils.isEmpty(item.getEducation()) ? "" : item.getEducation() + "学历");
				helper.setText(R.id.more_teacher_character, StringUtils.isEmpty(item.getTeachingCharacter()) ? "" : item.getTeachingCharacter());
			}
		};
		more_teacher_list.setAdapter(adapter);
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("id", getIntent().getStringExtra("id"));
		// Without a "type" extra 1 is sent, as text like the id.
		params.put("type", String.valueOf(getIntent().getIntExtra("type", 1)));
		showProgressDialog();
		HttpUtil.startHttpList(this, CommLinUtils.COURSETEACHERLIST, params, new HttpUtil.HttpListCallBack() {
			@Override
			public void onOk(JSONArray array) {
				// The progress dialog is closed in both callbacks, so it never stays up after the
				// request ends.
				dismissProgressDialog();
				// Gson maps each array element to a TcEntity by field name; an empty array yields
				// an empty list.
				List<CourseHomeBean.TcEntity> list = new Gson().fromJson(array.toString(),
						new TypeToken<List<CourseHomeBean.TcEntity>>() {
						}.getType());
				adapter.setList(list);
				more_teacher_empty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFail() {
				dismissProgressDialog();
				// A failed request keeps whatever rows are already shown; the empty view appears
				// only if the adapter holds nothing.
				more_teacher_empty.setVisibility(adapter.isNull() ? View.VISIBLE : View.GONE);
			}
		});
	}
}
