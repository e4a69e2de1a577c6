/*
 * Shows the province list for the invoice region picker. It reads the list from a preferences
 * cache when one is stored; otherwise it posts a request and caches a successful response. Tapping
 * a row stores the chosen province name and ID in shared preferences and clears the stored city
 * and district if the province changed. It then opens the city screen with the province ID and
 * finishes. When launched with the "TeacherList" extra, a button instead returns RESULT_OK with a
 * "buxian" flag and no province.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.ShengBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 发票-省
 */
public class Select_ShengActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Filled by getDataForNet from either the cache or the network response; rows are read back
	 * through myList.
	 */
	private Myadapter myadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sheng_shi_xian_list);
		showView("请选择省", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		Button btn_Login =(Button) findViewById(R.id.btn_Login);
		// The button is only made visible and given a listener when the extra equals "TeacherList"
		// exactly; otherwise it keeps the layout's own visibility and does nothing here.
		String TeacherList =getIntent().getStringExtra("TeacherList");
		if(TeacherList!=null&&TeacherList.equals("TeacherList")){
			btn_Login.setVisibility(View.VISIBLE);
			btn_Login.setOnClickListener(this);
		}

		ListView listview =(ListView) findViewById(R.id.listview);
		listview.setSelector(android.R.color.transparent); //去除点击之后留下的黑色背景
		myadapter = new Myadapter(mContext);
		listview.setAdapter(myadapter);
		// Runs after the adapter is attached, because both branches push the list straight into
		// myadapter.
		getDataForNet();
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}

	/**
	 * 网络请求省的列表
	 */
	private void getDataForNet() {
		// Holds the raw JSON of the last accepted response; a missing or empty value falls through
		// to the network branch, and nothing in this class clears it.
		String sheng = SharedPreferencesUtils.getString(mContext, "sheng_cache2", null);
		if(!TextUtils.isEmpty(sheng)){
			LogUtils.i("省的缓存");
			ShengBean bean_sheng = GsonUtils.json2Bean(sheng, ShengBean.class);
			myadapter.setList(bean_sheng.list);
		}else{
			showProgressDialog();
			RequestParams params = new RequestParams();
			application.doPost(CommLinUtils.URL_HUOQUSHENG, params,new DemoApplication.httpCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						LogUtils.i("返回省:"+responseInfo.result);
						ShengBean bean = GsonUtils.json2Bean(responseInfo.result, ShengBean.class);
						// Only code "1" is cached and shown; any other code leaves the list empty
						// with no message, while a parse failure or null code lands in the catch
						// and shows the toast.
						if(bean.code .equals( "1")){
							SharedPreferencesUtils.putString(mContext, "sheng_cache2", responseInfo.result);
							myadapter.setList(bean.list);
						}
					} catch (Exception e) {
						showToast("网络出错了,稍后再试");
					}
					// Placed after the try/catch so the dialog closes whether parsing succeeded or
					// threw.
					dismissProgressDialog();
				}
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					LogUtils.i(arg1);
					dismissProgressDialog();
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Login:/*不限*/
			Intent intent  = new Intent();
			intent.putExtra("buxian", "buxian");
			// An OK result carrying only the "buxian" extra means no province was chosen.
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	class Myadapter extends ListViewAdapter<ShengBean.ShengZ>{

		public Myadapter(Context ctx) {
			super(ctx);
		}
		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			Holder holder = null;
			if(view==null){
				view = View.inflate(mContext, R.layout.item_paixu_list, null);
				holder = new Holder();
				holder.text_pxixu =(TextView) view.findViewById(R.id.text_pxixu);
				holder.img_duihao =(ImageView) view.findViewById(R.id.img_duihao);
				holder.rl_line =(RelativeLayout) view.findViewById(R.id.rl_line);
				view.setTag(holder);
			}else{
				holder =(Holder) view.getTag();
			}

			final ShengBean.ShengZ shengZ = myList.get(position);
			holder.text_pxixu.setText(shengZ.province);

			final Holder holder2 = holder;
			// The listener is set again on every bind, so a recycled row opens the province it now
			// shows, not the one it was first built for.
			holder.rl_line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/** 如果 相同的 省 则不执行, 不同则 清空 市-县的缓存 */
					String sheng = SharedPreferencesUtils.getString(mContext, "fapiao_sheng", "");
					// Example: stored "A", tapping "B" resets city and district to ""; tapping "A"
					// again keeps them. With the default "", a first pick always clears them.
					if(!sheng.equals(shengZ.province)){
						SharedPreferencesUtils.putString(mContext, "fapiao_shi", "");
						SharedPreferencesUtils.putString(mContext, "fapiao_xian", "");
					}

					holder2.img_duihao.setVisibility(View.VISIBLE);
					Intent intent = new Intent(mContext, Select_ShiActivity.class);
					intent.putExtra("provinceID", shengZ.provinceID);
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuSheng", shengZ.province);
					SharedPreferencesUtils.putString(mContext, "shouKeQuYuSheng_int", shengZ.provinceID);

					SharedPreferencesUtils.putString(mContext, "fapiao_sheng", shengZ.province);
					startActivity(intent);
					// Finishing here keeps the province screen off the back stack once the city
					// screen is open.
					finish();
				}
			});
			return view;
		}
	}

	/**
	 * View holder cached in each row's tag, so recycled rows skip the findViewById lookups.
	 */
	class  Holder{
		TextView text_pxixu;
		ImageView img_duihao;
		RelativeLayout rl_line;
	}
}
