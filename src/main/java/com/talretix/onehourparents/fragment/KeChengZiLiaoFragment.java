/*
 * Loads one teacher's course data for the host activity's laoShiId and shows it in three places.
 * The expandable list gets up to five groups, a grid shows the feature words, and a Baidu map
 * shows a marker on the teaching address. onCreateView reads the isShiChang and zhibo flags from
 * the arguments, binds the views and sets up the map. It then posts the request. The success
 * callback builds the paired group and child lists, fills the grid and sets the address and
 * marker. Both callbacks close the progress dialog, and the map view is destroyed together with
 * the fragment.
 */
package com.talretix.onehourparents.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.TeacherZiLiaoActivity;
import com.talretix.onehourparents.adapter.ExpandableListAdapter;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.KeChengBean;
import com.talretix.onehourparents.utils.BitmapLinUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.view.ExpandableListViewLin;
import com.talretix.onehourparents.view.GridViewLin;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class KeChengZiLiaoFragment extends BaseFragment {
	private ExpandableListViewLin expandableListView;
	private LinearLayout ll_jiaoxue_tedian;
	private GridViewLin gvl_teDian;
	private TeDianAdapter teDianAdapter;
	/**
	 * Created empty in onCreateView and only ever appended to; it holds the pieces of shouKeTeDian
	 * split on commas and is handed to teDianAdapter.
	 */
	private List<String> TeDianList;
	// 百度地图
	public TextureMapView mTextureMapView;
	public BaiduMap mBaiduMap;
	private View view;

	private TeacherZiLiaoActivity activity;
	private TextView tv_address;
	/** 一级列表数据 **/
	private ArrayList<String> listGroup;
	/** 二级列表数据 **/
	private ArrayList<List> listChildren;
	/**
	 * The first element of the response's list; every view update on success reads from it.
	 */
	private KeChengBean.KeChengZ keChengZ;
	/**
	 * Read back from the arguments in onCreateView; isShiChang must equal 1 for the
	 * xieShangDiZhiList group to appear, and zhibo must equal 1 for the shiPinList group.
	 */
	int isShiChang;
	Integer zhibo;

	/** For the system, which restores the fragment with its arguments. */
	public KeChengZiLiaoFragment() {
	}

	/**
	 * Both flags are kept in the arguments, so they come back when the fragment is restored.
	 */
	public KeChengZiLiaoFragment(int isShiChang, Integer zhibo) {
		Bundle args = new Bundle();
		args.putInt("isShiChang", isShiChang);
		args.putSerializable("zhibo", zhibo);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Taken from the arguments rather than set by the constructor, so a restored instance gets
		// the same values.
		isShiChang = getArguments().getInt("isShiChang");
		zhibo = (Integer) getArguments().getSerializable("zhibo");
		view = View.inflate(mContext, R.layout.teacher_kecheng, null);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		ll_jiaoxue_tedian = (LinearLayout) view.findViewById(R.id.ll_jiaoxue_tedian);

		expandableListView = (ExpandableListViewLin) view.findViewById(R.id.expandableListView);
		expandableListView.setFocusable(false);
		gvl_teDian = (GridViewLin) view.findViewById(R.id.gvl_teDian);
		gvl_teDian.setFocusable(false);
		teDianAdapter = new TeDianAdapter(mContext);
		gvl_teDian.setAdapter(teDianAdapter);
		TeDianList = new ArrayList<>();

		listGroup = new ArrayList<String>();
		listChildren = new ArrayList<List>();

		// initLocation runs first because the success callback calls MapAddOverlay, which needs
		// mBaiduMap to be set.
		initLocation();
		initData();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void initLocation() {
		mTextureMapView = (TextureMapView) view.findViewById(R.id.mp_view);
		mTextureMapView.setFocusable(false);
		// 隐藏缩放控件
		mTextureMapView.showZoomControls(false);
		// The map controller that MapAddOverlay and mapCenterPoint draw on.
		mBaiduMap = mTextureMapView.getMap();

	}

	public void initData() {
		// The host must be a TeacherZiLiaoActivity, because the request reads laoShiId from it.
		activity = (TeacherZiLiaoActivity) getActivity();
		getDataFotNet();
	}

	private void getDataFotNet() {
		// dismissProgressDialog sits after the try block in onSuccess and is also called in
		// onFailure, so the dialog closes even when parsing throws.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("laoShiId", activity.laoShiId);

		LogUtil.i("huoQuLaoShiZhuYeKeChengXingXi>>>" + CommLinUtils.URL_HUOQULAOSHIZHUYEKECHENGXINGXII + "?laoShiId=" + activity.laoShiId);
		application.doPost(CommLinUtils.URL_HUOQULAOSHIZHUYEKECHENGXINGXII, params, new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				try {
					KeChengBean keChengBean = GsonUtils.json2Bean(response.result, KeChengBean.class);
					// Only the first entry is used; an empty or missing list throws here, and the
					// catch then skips every view update.
					keChengZ = keChengBean.list.get(0);

					// Labels and lists are appended in pairs, so listGroup index i names
					// listChildren index i; a group appears only if its list is non-empty, e.g.
					// only xueShengShangMenList filled gives the student group followed by the
					// teaching-area group.
					if (keChengZ.laoShiShangMenList != null && keChengZ.laoShiShangMenList.size() > 0) {
						listGroup.add("老师上门 ");
						listChildren.add(keChengZ.laoShiShangMenList);
					}
					if (keChengZ.xueShengShangMenList != null && keChengZ.xueShengShangMenList.size() > 0) {
						listGroup.add("学生上门 ");
						listChildren.add(keChengZ.xueShengShangMenList);
					}
					if (keChengZ.xieShangDiZhiList != null && keChengZ.xieShangDiZhiList.size() > 0
							&& isShiChang == 1) {
						listGroup.add("认证课堂 ");
						listChildren.add(keChengZ.xieShangDiZhiList);
					}
					if (keChengZ.shiPinList != null && keChengZ.shiPinList.size() > 0
							&& zhibo == 1) {
						listGroup.add("视频辅导 ");
						listChildren.add(keChengZ.shiPinList);
					}

					// Added every time, even when shouKeQuYuList is null or empty, so this group
					// is always last.
					listGroup.add("授课区域 ");
					listChildren.add(keChengZ.shouKeQuYuList);

					ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(listGroup, listChildren,
							mContext);
					expandableListView.setAdapter(expandableListAdapter);

					if (!(TextUtils.isEmpty(keChengZ.shouKeTeDian))) {
						ll_jiaoxue_tedian.setVisibility(View.VISIBLE);

						// Split on commas, so "a,b,c" gives three grid cells; the section is
						// hidden when the string is null or empty.
						String[] StrTedian = keChengZ.shouKeTeDian.split(",");
						for (String tedian : StrTedian) {
							TeDianList.add(tedian);
						}
						teDianAdapter.setList(TeDianList);
					} else {
						ll_jiaoxue_tedian.setVisibility(View.GONE);
					}

					if (TextUtils.isEmpty(keChengZ.shouKeDiZhi)) {
						tv_address.setText("老师暂未设置常用授课地址");
					} else {
						tv_address.setText(keChengZ.shouKeDiZhi);
						// Latitude comes first and longitude second; if a string does not parse, a
						// NumberFormatException is caught below after the address text is already
						// shown.
						MapAddOverlay(Float.parseFloat(keChengZ.shouKeDiZhiWeiDu),
								Float.parseFloat(keChengZ.shouKeDiZhiJingDu), R.drawable.icon_location4);
					}
				} catch (Exception e) {

				}
				dismissProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String message) {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Draws the marker icon from the inflated item_dingwei layout via BitmapLinUtils, adds it as
	 * an overlay at (la, lo), then centres the map on that same point.
	 */
	private void MapAddOverlay(float la, float lo, int resId) {

		LatLng point = new LatLng(la, lo);
		View view = View.inflate(mContext, R.layout.item_dingwei, null);
		Bitmap center_map = BitmapLinUtils.convertViewToBitmap(view);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromBitmap(center_map);
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);

		mBaiduMap.addOverlay(option);

		mapCenterPoint(la, lo);
	}

	private void mapCenterPoint(float la, float lo) {

		LatLng latlng = new LatLng(la, lo);
		// Moves the camera to the point at zoom level 18 in one status update.
		MapStatus mapStatus = new MapStatus.Builder().target(latlng).zoom(18).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before its view was created.
		if (mTextureMapView != null) {
			mTextureMapView.onDestroy();
		}
	}

	/**
	 * Shows one feature string per grid cell; on first inflate the TextView is stored as the
	 * view's tag, so recycled views skip findViewById.
	 */
	class TeDianAdapter extends ListViewAdapter<String> {

		public TeDianAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			TextView tv = null;
			if (v == null) {
				v = View.inflate(context, R.layout.view_tedian_item, null);
				tv = (TextView) v.findViewById(R.id.textView1);
				v.setTag(tv);
			} else {
				tv = (TextView) v.getTag();
			}
			tv.setText(myList.get(position));
			return v;
		}

	}

}
