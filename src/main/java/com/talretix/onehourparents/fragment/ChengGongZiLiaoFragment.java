/*
 * Loads one teacher's profile details from the server and shows them in three sections of a single
 * screen. onCreateView inflates the layout and attaches a JingLiAdapter to the list; after that,
 * onActivityCreated reads laoShiId from the host TeacherZiLiaoActivity and posts it to the server.
 * The success callback parses the reply into ChengGongBean and reads only the first element of its
 * list. It fills the experience list through the adapter, appends one inflated row per
 * youXiuXueSheng, and sets the ziWoPingJia text. A progress dialog opens before the request and is
 * closed on success and on failure.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.ChengGongBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.ListViewLin;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class ChengGongZiLiaoFragment extends BaseFragment implements View.OnClickListener {
	private TeacherZiLiaoActivity activity;
	private TextView guowang;
	private ListViewLin lvl_jingLi;
	/**
	 * Created in onCreateView and filled later from the network callback, so onCreateView must run
	 * before initData.
	 */
	private JingLiAdapter adapter;
	private TextView text_ziwopingjia;
	private TextView text_title;
	private LinearLayout ll_good_students;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(mContext, R.layout.teacher_cganli, null);
		guowang = (TextView) view.findViewById(R.id.guowang);
		text_title=(TextView) view.findViewById(R.id.text_title);
		text_ziwopingjia = (TextView) view.findViewById(R.id.text_ziwopingjia);
		lvl_jingLi = (ListViewLin) view.findViewById(R.id.lvl_jingLi);
		lvl_jingLi.setFocusable(false);
		ll_good_students=(LinearLayout) view.findViewById(R.id.ll_good_students);
		adapter = new JingLiAdapter(mContext);
		lvl_jingLi.setAdapter(adapter);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	public void initData() {
		// The cast throws ClassCastException if this fragment is hosted by any other activity;
		// laoShiId is read from the host.
		activity=(TeacherZiLiaoActivity) getActivity();
		getDataFotNet();
	}

	private void getDataFotNet() {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("laoShiId", activity.laoShiId);
		LogUtil.i(">>> 老师的主页经历 接口  "+CommLinUtils.URL_HUOQULAOSHIZHUYEJINGLIXINGXI+"?laoShiId="+activity.laoShiId);
		application.doPost(CommLinUtils.URL_HUOQULAOSHIZHUYEJINGLIXINGXI,
				params, new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try{
							LogUtils.i("ChengGong_Ziliao返回老师成功经历数据:"+responseInfo.result);
							ChengGongBean bean = GsonUtils.json2Bean(responseInfo.result,ChengGongBean.class);
							// The check stops at the first missing level: a null or empty outer
							// list, or a null or empty guoWangJingLi list, shows guowang instead.
							// INVISIBLE still keeps guowang's space in the layout.
							if(bean.list!=null&&bean.list.size()>0&&bean.list.get(0).guoWangJingLiList!=null&&bean.list.get(0).guoWangJingLiList.size()!=0){
								adapter.setList(bean.list.get(0).guoWangJingLiList);
								guowang.setVisibility(View.INVISIBLE);
							}else {
								guowang.setVisibility(View.VISIBLE);
							}
							//添加优秀学生
							if(bean.list!=null&&bean.list.size()>0&&bean.list.get(0).youXiuXueShengList!=null&&bean.list.get(0).youXiuXueShengList.size()!=0){
								// Each student row is appended to whatever ll_good_students
								// already holds, and the title is hidden while rows are present.
								text_title.setVisibility(View.GONE);
								for(ChengGongBean.youXiuXueSheng s:bean.list.get(0).youXiuXueShengList){
									addGoodStudents(s);
								}
							}else{
								text_title.setText("暂未设置优秀学生");
								text_title.setGravity(Gravity.CENTER);
								text_title.setVisibility(View.VISIBLE);
							}
							// When ziWoPingJia is null, the text view keeps its layout text.
							if(bean.list!=null&&bean.list.size()>0&&bean.list.get(0).ziWoPingJia!=null){
								text_ziwopingjia.setText(bean.list.get(0).ziWoPingJia);
							}
						}catch (Exception e){
							// Any exception thrown while parsing or binding lands here. Views
							// updated before the throw keep their new state, and because the
							// dismiss call sits after the catch, the dialog still closes.
							Log.e("ChengGongZiLiaoFragment", "teacher profile response could not be shown", e);
						}
						dismissProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissProgressDialog();
					}
				});
	}
	//添加优秀学生
	private void addGoodStudents(ChengGongBean.youXiuXueSheng data){
		// Inflating with a null root ignores the item root's layout params, so addView gives it
		// default LinearLayout params.
		View v=View.inflate(mContext,R.layout.item_good_student_fragment,null);
		TextView item_anli_title=(TextView)v.findViewById(R.id.item_anli_title);
		TextView item_anli_score=(TextView)v.findViewById(R.id.item_anli_score);
		TextView item_anli_school=(TextView)v.findViewById(R.id.item_anli_school);
		TextView item_anli_tedian=(TextView)v.findViewById(R.id.item_anli_tedian);
		TextView item_anli_neirong=(TextView)v.findViewById(R.id.item_anli_neirong);
		item_anli_title.setText(data.anLiBiaoTi);
		// Fields are concatenated into labels, e.g. chengJiTiGao 20 produces the label followed by
		// "20" and the suffix; a null field prints as "null".
		item_anli_score.setText("成绩提高:"+data.chengJiTiGao+"分");
		item_anli_school.setText("在读学校:"+data.jiuDuXueXiao);
		item_anli_tedian.setText("学生特点:"+data.xueShengTeDian);
		item_anli_neirong.setText(data.anLiMiaoShu);
		ll_good_students.addView(v);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Row adapter for the experience list; myList and context come from ListViewAdapter, and
	 * setList supplies the data.
	 */
	private class JingLiAdapter extends ListViewAdapter<ChengGongBean.guoWangJingLi> {
		public JingLiAdapter(Context context) {
			super(context);
		}
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated and its holder built only when no recycled view is passed in;
			// recycled rows reuse the holder stored as their tag.
			if (v == null) {
				v = LinearLayout.inflate(context, R.layout.view_jingli_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
				viewHolder.tv_msg = (TextView) v.findViewById(R.id.tv_msg);
				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}
			viewHolder.setData(myList.get(position));
			return v;
		}
		class ViewHolder{
			TextView tv_time,tv_msg;
			public void setData(ChengGongBean.guoWangJingLi data) {
				// Start and end are joined by a tilde, e.g. "A" and "B" become "A~B".
				tv_time.setText(data.kaiShiShiJian+"~"+data.jieShuShiJian);
				tv_msg.setText(data.miaoShu);
			}
		}
	}
}
