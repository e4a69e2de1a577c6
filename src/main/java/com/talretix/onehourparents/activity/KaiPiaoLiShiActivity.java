/*
 * Shows the logged-in user's records of one of three kinds, selected by the type value "0", "1" or
 * "2". Each of the three radio buttons highlights its own indicator view, sets leixing and fetches
 * again. getDataForNet posts the user id and type and hands the returned list to MyAdapter.
 * MyAdapter renders each record's title, time and amount.
 */
package com.talretix.onehourparents.activity;

import java.util.ArrayList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.KaiPiaoLiShi;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 开票历史
 */
public class KaiPiaoLiShiActivity extends BaseActivity {
	private ListView listView;
	private View view1;
	private View view2;
	private View view3;
	/**
	 * Both colors are read once in onCreate: juse marks the indicator under the selected tab and
	 * dandanhui marks the other two.
	 */
	private int juse;
	private int dandanhui;
	private MyAdapter adapter;
	/**
	 * Sent as leiXing. It starts at "0" to match the initially checked rad_daikaipiao and is
	 * changed only by the radio listener.
	 */
	String leixing="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaipiaolishi);
		showView("开票记录",View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new MyAdapter(mContext);
		listView.setAdapter(adapter);

		view1 = (View) findViewById(R.id.view1);
		view2 = (View) findViewById(R.id.view2);
		view3 = (View) findViewById(R.id.view3);
		juse = getResources().getColor(R.color.juse);
		dandanhui = getResources().getColor(R.color.dandanhui);
		RadioGroup rad_group = (RadioGroup) findViewById(R.id.rad_group);
		// Checked before the listener is attached, so this does not trigger a fetch; the first
		// load comes from the explicit call at the end of onCreate.
		rad_group.check(R.id.rad_daikaipiao);
		rad_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case sets leixing before calling getDataForNet, which reads it when
				// building the request.
				switch (checkedId) {
				case R.id.rad_daikaipiao:
					view1.setBackgroundColor(juse);
					view2.setBackgroundColor(dandanhui);
					view3.setBackgroundColor(dandanhui);
					leixing="0";
					getDataForNet();
					break;
				case R.id.rad_daiyouji:
					view1.setBackgroundColor(dandanhui);
					view2.setBackgroundColor(juse);
					view3.setBackgroundColor(dandanhui);
					leixing="1";
					getDataForNet();
					break;
				case R.id.rad_yijingchu:
					view1.setBackgroundColor(dandanhui);
					view2.setBackgroundColor(dandanhui);
					view3.setBackgroundColor(juse);
					leixing="2";
					getDataForNet();
					break;
				default:
					break;
				}
			}
		});
		
		getDataForNet();
		
	}
	
	
	
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}



	//开票历史列表
	private void getDataForNet() {
		// The dialog is dismissed in both the success and the failure callback.
		showProgressDialog();	
		RequestParams params = new RequestParams();
		// Reads application.landUser directly, so a logged-in user must be present when this runs.
		params.addBodyParameter("yongHuId",application.landUser.getYongHuId());
		params.addBodyParameter("leiXing",leixing);
		application.doPost(CommLinUtils.URL_FAPIAOKAIJULISHI,params,  new DemoApplication.httpCallBack() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissProgressDialog();	
				LogUtils.i("返回开票历史:"+responseInfo.result);
				KaiPiaoLiShi  kaiPiaoLiShi = GsonUtils.json2Bean(responseInfo.result, KaiPiaoLiShi.class);
				// Only code "1" with a non-null list fills the rows. Otherwise the rows are
				// cleared.
				if(kaiPiaoLiShi.code.equals("1") && kaiPiaoLiShi.list!=null){
					adapter.setList(kaiPiaoLiShi.list);
				}else{
					adapter.setList(new ArrayList<KaiPiaoLiShi.LiShiZ>());
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {	
				LogUtils.i(msg);
				dismissProgressDialog();	

			}
		});
		
	}

	


	


	/**
	 * Rows are read from myList, which the parent ListViewAdapter holds and setList replaces.
	 */
	class MyAdapter extends ListViewAdapter<KaiPiaoLiShi.LiShiZ> {

		public MyAdapter(Context mContext) {
			super(mContext);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call rather than reusing convertView.
			convertView = View.inflate(KaiPiaoLiShiActivity.this.mContext, R.layout.item_list_kaipiaolishi,
					null);
	
			TextView text_taitou = (TextView) convertView
					.findViewById(R.id.text_taitou);
			TextView text_time = (TextView) convertView
					.findViewById(R.id.text_time);
			TextView text_money = (TextView) convertView
					.findViewById(R.id.text_money);

			KaiPiaoLiShi.LiShiZ liShiZ =myList.get(position);
			text_taitou.setText(liShiZ.faPiaoTaiTou);
			text_time.setText(liShiZ.shiJian);
			// Prefixes the amount with a yuan sign, so a jingE of "12.5" is shown as "¥12.5".
			text_money.setText("¥"+liShiZ.jingE);
			
			return convertView;
		}

	}

}
