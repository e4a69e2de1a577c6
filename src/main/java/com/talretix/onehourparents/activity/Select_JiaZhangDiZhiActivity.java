/*
 * Shows the parent's saved addresses in a swipeable list and returns the picked one to the calling
 * screen. On create it reads the current default address and its coordinates from the intent, then
 * posts a list request whose response rebuilds locationList and refreshes MyAdapter. Swiping a row
 * and confirming posts a delete. Adding opens a map picker with request code 18, posts its result
 * as a new address and fetches the list again. Tapping a row, or deleting the last row, sets an OK
 * result carrying address, latitude, longitude and diZhiId extras and finishes.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.JiaTingDiZhiBean;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.UIUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择常用地址
 * 
 */
public class Select_JiaZhangDiZhiActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Rows shown by the adapter, rebuilt from each list response and shrunk by deletes; positions
	 * from the list view index straight into it.
	 */
	private List<Item> locationList;
	private MyAdapter adapter;
	private JiaTingDiZhiBean jiaTingDiZhiBean;
	/**
	 * Shared by every path: the map launch, the row pick, the empty result and the back press each
	 * build a fresh intent here before using it.
	 */
	private	Intent intent;
	/**
	 * Default address handed in by the caller; it becomes empty when that address is deleted, and
	 * an empty value makes a back press report an empty address.
	 */
	private String parents_address;
	/**
	 * Longitude of the caller's default address as a string; MyAdapter shows a row as checked only
	 * when this and the latitude both equal the row's values.
	 */
	private String changYongDiZhiJingDu;

	private String changYongDiZhiWeiDu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_jiazhang_location);
		
		SwipeMenuListView listview = (SwipeMenuListView) findViewById(R.id.listview);
		findViewById(R.id.btn_add_addr).setOnClickListener(this);
		
		locationList=new ArrayList<Select_JiaZhangDiZhiActivity.Item>();
		// Created before the first fetch so the response callback always has an adapter to fill.
		adapter=new MyAdapter(mContext);
		listview.setAdapter(adapter);
		showView("常用地址", View.VISIBLE, View.GONE, View.GONE);
		parents_address = getIntent().getStringExtra("parents_address");
		changYongDiZhiJingDu = getIntent().getStringExtra("changYongDiZhiJingDu");
		changYongDiZhiWeiDu = getIntent().getStringExtra("changYongDiZhiWeiDu");
		
		// Called only after the three extras are read, because the adapter's check mark compares
		// rows against them.
		getDataForNet();
		
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// 48 dp converted to pixels keeps the delete button the same physical width on any
				// screen density.
				deleteItem.setWidth(UIUtils.dip2px(mContext, 48));
				deleteItem.setIcon(R.drawable.btn_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listview.setMenuCreator(creator);
		
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			// Kept so the positive-button handler can dismiss its own dialog; it is assigned by
			// builder.show() below.
			private AlertDialog alertDialog;

			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Index 0 is the only item the creator adds, the delete button.
				switch (index) {
				case 0:
					// 删除地址
					final Item item = locationList.get(position);
					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					builder.setMessage("是否要删除该地址?");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RequestParams params=new RequestParams();
							// item is the row taken at swipe time. The response callback uses
							// the same item, so later changes to the list do not matter.
							params.addBodyParameter("jiaZhangChangYongDiZhiId", item.diZhiId);
							LogUtil.i("删除家长常用地址>>>  "+CommLinUtils.URL_JIAZHANGSHANCHUCHANGYONGDIZHI+"?jiaZhangChangYongDiZhiId="+item.diZhiId);
							application.doPost(CommLinUtils.URL_JIAZHANGSHANCHUCHANGYONGDIZHI, params, new  DemoApplication.httpCallBack(){

								@Override
								public void onSuccess(ResponseInfo<String> arg0) {
									LogUtils.i("删除地址:"+arg0.result);
									LandBean landBean = GsonUtils.json2Bean(arg0.result, LandBean.class);
									// A code of "1" marks success for both calls on this screen
									// that change the address list.
									if(landBean.code.equals("1")){
										showToast("删除成功");
										//如果默认地址的地理位置与被删除的地址一致	
										//就把父类传过来的父母默认地址置为空
										if(!TextUtils.isEmpty(parents_address)
												&& parents_address.equals(item.address)
												&& !TextUtils.isEmpty(changYongDiZhiJingDu)
												&& changYongDiZhiJingDu.equals(item.longitude)
												&& !TextUtils.isEmpty(changYongDiZhiWeiDu)
												&& changYongDiZhiWeiDu.equals(item.latitude)){
											// Only the address is cleared; the stored coordinates
											// stay, so MyAdapter still compares rows against them.
											parents_address = "";
										}
										
										// This removal comes after the comparison above, which
										// reads the same item.
										locationList.remove(item);
										// Hands the shortened list to the adapter so the deleted
										// row disappears.
										adapter.setList(locationList);
										
										//如果地址变为0个,就返回"";
										if(locationList!=null && locationList.size()==0){
											// With no rows left the screen closes at once,
											// returning empty strings for all four extras as an OK
											// result.
											intent = new Intent();
											intent.putExtra("address", "");
											intent.putExtra("latitude", "");
											intent.putExtra("longitude", "");
											intent.putExtra("diZhiId", "");
											setResult(Activity.RESULT_OK, intent);
											finish();
										}
										
									}else{
										showToast(landBean.message);
									}
								}

								@Override
								public void onFailure(HttpException arg0,String arg1) {
									
								}
							});
							
							
							// The dialog closes right after the request is sent, before any
							// response arrives.
							alertDialog.dismiss();
						}
					});
					builder.setNegativeButton("取消", null);
					alertDialog=builder.show();
					
					break;
				default:
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
			
		});
		
		//item的单击时间
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position from the list view maps one to one onto locationList because the
				// adapter shows that list.
				Item item=locationList.get(position);
				//设置选中位置
				intent = new Intent();
				intent.putExtra("address", item.address);
				intent.putExtra("latitude", item.latitude);
				intent.putExtra("longitude", item.longitude);
				intent.putExtra("diZhiId", item.diZhiId);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}
	
	@Override
	protected void setStatusBar() {
		// Lets the title bar take the status bar's insets.
		line_title.setFitsSystemWindows(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_addr:	//添加地址
			intent = new Intent(mContext,BaiduMapSelectActivity.class);
			// Request code 18 is matched in onActivityResult to read the picked location.
			startActivityForResult(intent, 18);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		//一个地址都没有选中就传递空值
		if(TextUtils.isEmpty(parents_address)){
			// A back press sets a result only when there is no default address; otherwise it
			// finishes without setting one here.
			intent = new Intent();
			intent.putExtra("address", "");
			setResult(Activity.RESULT_OK, intent);
		}
		
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==18 && resultCode==Activity.RESULT_OK){
			// Missing coordinates fall back to 0, and the boxed values are never null, so the
			// check below can reject only a missing address string.
			Double latitude = data.getDoubleExtra("latitude", 0);
			Double longitude = data.getDoubleExtra("longitude", 0);
			String currentLocationStr = data.getStringExtra("address");
			LogUtils.i("返回来的经纬度:"+longitude+";;;"+latitude);
			LogUtils.i(currentLocationStr);
			if(latitude!=null && longitude!=null && currentLocationStr !=null){
				DoPostChangeLocation(latitude,longitude,currentLocationStr);
			}
		}
	}
	
	/**
	 * Posts the picked place as a new saved address for the logged-in parent; on code "1" the list
	 * is fetched again, and the server message is shown whatever the code.
	 */
	private void DoPostChangeLocation(Double latitude, Double longitude, String currentLocationStr) {
		showProgressDialog();
		RequestParams params=new RequestParams();
		params.addBodyParameter("jiaZhangId", application.landUser.getYongHuId());
		params.addBodyParameter("changYongDiZhi", currentLocationStr);
		// Coordinates go out as decimal strings through concatenation, e.g. 39.9 is sent as
		// "39.9".
		params.addBodyParameter("jingDu", longitude+"");
		params.addBodyParameter("weiDu", latitude+"");
		
		application.doPost(CommLinUtils.URL_JIAZHANGDUANTIANJIACHANGYONGDIZHI, params, new  DemoApplication.httpCallBack(){

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.i("返回更改地点信息:"+arg0.result);
				LandBean json2Bean = GsonUtils.json2Bean(arg0.result, LandBean.class);
				if(json2Bean.code.equals("1")){
					getDataForNet();	//再获取一次地址列表
				}
				showToast(json2Bean.message);
				
				dismissProgressDialog();
			}

			@Override
			public void onFailure(HttpException arg0,String arg1) {
				LogUtils.i(arg1);
				dismissProgressDialog();
			}
		});
	}
	
	/**
	 * 请求网络数据
	 */
	private void getDataForNet() {
		showProgressDialog();
		RequestParams params=new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
		// Page 1 with 50 per page, so at most 50 addresses are fetched.
		params.addBodyParameter("dangQianYeMa", "1");
		params.addBodyParameter("meiYeShuLiang", "50");
		LogUtil.i("jiazhangdizhiliebiao==?yongHuId="+application.landUser.getYongHuId()+"&dangQianYeMa=1&meiYeShuLiang=50");
		application.doPost(CommLinUtils.URL_JIATINGDIZHILIEBIAO, params, new  DemoApplication.httpCallBack(){

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtils.i("返回家庭地址列表的数据:"+arg0.result);
				jiaTingDiZhiBean = GsonUtils.json2Bean(arg0.result, JiaTingDiZhiBean.class);
				// Existing rows are cleared before refilling, so fetching again after adding an
				// address does not duplicate them.
				locationList.removeAll(locationList);
				for (int i = 0; i < jiaTingDiZhiBean.list.size(); i++) {
					JiaTingDiZhiBean.LocationBean locationBean = jiaTingDiZhiBean.list.get(i);
					// Constructor order is latitude before longitude, matching weiDu then jingDu
					// here.
					Item item=new Item(locationBean.diZhi, false, locationBean.weiDu, locationBean.jingDu, locationBean.diZhiId);
					locationList.add(item);
				}
				if(locationList!=null && locationList.size()!=0){
					
					adapter.setList(locationList);
						
				}
				
				dismissProgressDialog();
			}

			@Override
			public void onFailure(HttpException arg0,String arg1) {
				LogUtils.i(arg1);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * One saved address row; coordinates are kept as the strings the server sent, so they compare
	 * by equals with the caller's extras.
	 */
	class Item{
		String address;
		boolean isCheck;
		String diZhiId;
		String longitude;
		String latitude;
		
		public Item(String address, boolean isCheck, String latitude,
				String longitude,String diZhiId) {
			this.address = address;
			this.isCheck = isCheck;
			this.latitude = latitude;
			this.longitude = longitude;
			this.diZhiId = diZhiId;
		}
		
	}
	
	private class MyAdapter extends ListViewAdapter<Item>{

		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				// Inflated only when no view is recycled; the Holder tag spares later findViewById
				// calls.
				convertView=View.inflate(mContext, R.layout.adapter_item_check,null);
				holder=new Holder();
				holder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
				holder.iv_check_state = (ImageView)convertView.findViewById(R.id.iv_check_state);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			
			Item bean = myList.get(position);
			
			holder.tv_content.setText(bean.address);
				
			// The green icon appears only when both latitude and longitude are non-empty and equal
			// the caller's default; the address text is not compared.
			if(TextUtils.isEmpty(changYongDiZhiWeiDu) || !changYongDiZhiWeiDu.equals(bean.latitude) || 
					TextUtils.isEmpty(changYongDiZhiJingDu) || !changYongDiZhiJingDu.equals(bean.longitude)){
					holder.iv_check_state.setBackgroundResource(R.drawable.icon_unpress);
			}else{
				holder.iv_check_state.setBackgroundResource(R.drawable.icon_ok_green);
			}
			
			
			return convertView;
		}
		
	}
	/**
	 * Caches the check icon and text views of one row.
	 */
	class Holder
	{
		ImageView iv_check_state;
		TextView  tv_content;
	}
}
