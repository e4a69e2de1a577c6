/*
 * Screen for adding a new child or editing an existing one: name, sex, school stage and grade,
 * school location and avatar are collected, then posted to the server. Edit mode is chosen when
 * the launching intent carries a child id; it picks the edit endpoint, while add mode picks the
 * add endpoint and shows the default-child checkbox. Stage and grade come from a bottom popup with
 * two linked pickers, built once in onCreate, whose selections write the request fields at once.
 * The name and school come back from other screens through onActivityResult. On a successful save
 * an AddChildEvent is posted on the EventBus and the screen closes.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.event.AddChildEvent;
import com.talretix.onehourparents.utils.BitmapLinUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.GetPictureFragment;
import com.talretix.onehourparents.view.PickerView;
import com.talretix.onehourparents.view.PopupWindowLin;
import com.talretix.onehourparents.view.SelectPicPopupWindow;
import com.talretix.weishiparent.activity.SaosaoActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddChildrenActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for the name-editing screen, matched in onActivityResult; the school map uses
	 * the literal code 99.
	 */
	private static final int CHILD_NAME = 1;

	private CircleImageView img_child_touxing;
	private TextView tv_child_name,tv_child_sex, tv_child_xueduan,tv_child_school;
	private ImageView iv_child_qrcode;
	private CheckBox cb_child_default;
	private LinearLayout ll_default_child,ll_child_qrcode;
	/**
	 * Built once by initPopWindow at the end of onCreate, so onClick and DismissOrFinsh can rely
	 * on it being non-null.
	 */
	private PopupWindow PwKeCheng;// 学段年级选择
	private List<String> listSex;
	/**
	 * Stage name last chosen in the stage picker, starting as the start-up stage; the grade
	 * picker's listener reads it to rebuild the label.
	 */
	private String ZXueduan;// 学段  
	/**
	 * Numeric codes sent as xueDuan and nianJi. tianJiaChildToNet rejects the request while either
	 * is empty.
	 */
	private String param_xueDuan_int,param_grade_int ;// 请求参数---学段  年级 
	private String child_xueduan,child_nianji ;// 孩子 学段  年级 
	/**
	 * Start-up values from the launching intent; school is also replaced by the map screen's
	 * address.
	 */
	private String school ,child_sex,child_id,child_name,touXiangUrl;
	private Intent intent;
	private String flag;
	private String param_sex;
	/**
	 * Endpoint that decides which submit path tv_shaixuan runs; xiuGaiChildToNet later switches it
	 * between its two edit endpoints, neither of which is the add endpoint.
	 */
	private String url_post;
	private double longitude;//经度
	private double latitude;//纬度
	/**
	 * Set once the avatar row is tapped; selects mode 22 instead of 2 when the picture fragment is
	 * created.
	 */
	private boolean upLoadTouXiang = false;//是否上传头像
	private GetPictureFragment getPicture;
	private SelectPicPopupWindow spw;
	/**
	 * Set only by the picture listener; a non-null value is what makes an avatar file part of a
	 * request.
	 */
	private Uri imageUri = null;//图像保存uri
	private List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> xueDuanNianJiListEntities;
	/**
	 * Receives the picked or captured image; both callbacks close the fragment and the choice
	 * popup, so the two are assumed to be showing.
	 */
	private GetPictureFragment.OnGetPictureListener mOnGetPictureListener = new GetPictureFragment.OnGetPictureListener() {

		@Override
		public void onComplete(Uri mImageUri) {

			getPicture.dismiss();
			spw.dismiss();
			// Stored before decoding so the file is still uploaded even if the preview bitmap
			// fails to load.
			imageUri = mImageUri;
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
				img_child_touxing.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onCancel() {

			getPicture.dismiss();
			spw.dismiss();

		}
	};	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_children);
		//初始化控件
		img_child_touxing = (CircleImageView) findViewById(R.id.img_child_touxing);
		tv_child_name = (TextView) findViewById(R.id.tv_child_name);
		
		tv_child_sex = (TextView) findViewById(R.id.tv_child_sex);
		tv_child_xueduan = (TextView) findViewById(R.id.tv_child_xueduan);
		cb_child_default = (CheckBox) findViewById(R.id.cb_child_default);
		
		ll_default_child = (LinearLayout) findViewById(R.id.ll_default_child);
		ll_default_child.setVisibility(View.GONE);
		findViewById(R.id.ll_child_touxiang).setOnClickListener(this);
		findViewById(R.id.ll_child_name).setOnClickListener(this);
		findViewById(R.id.ll_child_sex).setOnClickListener(this);
		findViewById(R.id.ll_child_xueduan).setOnClickListener(this);
		tv_child_school = (TextView) findViewById(R.id.tv_child_school);
		iv_child_qrcode = (ImageView) findViewById(R.id.iv_child_qrcode);
		findViewById(R.id.ll_child_school).setOnClickListener(this);
		ll_child_qrcode = (LinearLayout) findViewById(R.id.ll_child_qrcode);

		// Every loop over this list starts at index 1 and skips entry 0 of each grade list as
		// well; the defaults below use index 1 for the same reason.
		xueDuanNianJiListEntities = NianJiXueKeUtil.buXianXueDuanNianJiList();

		//初始化参数
		listSex = new ArrayList<String>();
		listSex.add("男");
		listSex.add("女");
		Intent intent = getIntent();
		child_name = intent.getStringExtra("xingming");
		// A missing stage or grade falls back to the first stage after entry 0 and its second
		// grade entry.
		child_xueduan = (TextUtils.isEmpty(intent.getStringExtra("xueduan"))) ? xueDuanNianJiListEntities.get(1).getName() : intent.getStringExtra("xueduan");
		child_nianji = (TextUtils.isEmpty(intent.getStringExtra("nianji"))) ? xueDuanNianJiListEntities.get(1).getNianJiList().get(1).getName() : intent.getStringExtra("nianji");
		school = intent.getStringExtra("school");
		longitude = intent.getDoubleExtra("longitude", 0);//经度
		latitude = intent.getDoubleExtra("latitude", 0);//纬度
		ZXueduan = child_xueduan;		

		child_sex = intent.getStringExtra("xingbie");
		child_id = intent.getStringExtra("haiziID");
		touXiangUrl = intent.getStringExtra("touXiangUrl");
		flag = intent.getStringExtra("flag");
		// A non-empty child id means edit mode: the edit URL is chosen and the stored avatar and
		// stage/grade label are shown.
		if (!TextUtils.isEmpty(child_id)) { 
			url_post = CommLinUtils.URL_XIUGAIHAIZI;
			showView("修改孩子信息", View.VISIBLE, View.GONE, View.GONE);
			ImageLoader.getInstance().displayImage(touXiangUrl, img_child_touxing,
			ImageTools.getFadeOptions(R.drawable.icon_empty,R.drawable.icon_empty,R.drawable.icon_empty));
			tv_child_xueduan.setText(child_xueduan   +" "+    child_nianji);
			ll_child_qrcode.setVisibility(View.GONE);
		}else {
			url_post = CommLinUtils.URL_TIANJIAHAIZI;
			showView("添加孩子", View.VISIBLE, View.GONE, View.GONE);
			ll_default_child.setVisibility(View.VISIBLE);
			// The blank label is what the stage row's click handler checks before filling in the
			// start-up stage and grade.
			tv_child_xueduan.setText("");
			ll_child_qrcode.setVisibility(View.GONE);
		}
		tv_shaixuan.setVisibility(View.VISIBLE);
		tv_shaixuan.setText("确定");
		tv_shaixuan.setOnClickListener(this);

		
		if (!TextUtils.isEmpty(child_name)) {
			tv_child_name.setText(child_name);
		}

		// These are filled from the start-up values only in edit mode, where the stage label shows
		// them. In add mode they stay empty until the stage picker is opened.
		if (!TextUtils.isEmpty(child_id)) {
			param_xueDuan_int = NianJiXueKeUtil.xueDuanToInt(child_xueduan);
			param_grade_int = NianJiXueKeUtil.nianJiToInt(child_nianji);
		}
		
		if (!TextUtils.isEmpty(child_sex)) {
			// Only the exact value 男 maps to "1"; any other non-empty value becomes "0" and is
			// shown as 女.
			if (child_sex.equals("男")) {
				param_sex = "1";
				tv_child_sex.setText("男");
			}else {
				param_sex = "0";
				tv_child_sex.setText("女");
			}
		}
		
		if (!TextUtils.isEmpty(school)) {	
			tv_child_school.setText(school);
		}
		// Needs child_xueduan and child_nianji, so it must run after they are read from the
		// intent.
		initPopWindow();
		}
		
		@Override
		protected void setStatusBar() {
			line_title.setFitsSystemWindows(true);
		}
	
		/**
		 * Resolves a content Uri to a local file through BitmapLinUtils so it can be attached to
		 * the multipart request.
		 */
		private File urlToFilePath(Uri url) {
			return new File(BitmapLinUtils.getPathUri(this,url));
		}
		
		/**
		 * Fills the stage picker with every stage after entry 0 and the grade picker with the
		 * grades of the current stage, then wires the two so a stage change rebuilds the grade
		 * list.
		 */
		private void initPopWindow(){
			PwKeCheng = new PopupWindow(mContext);
			LayoutInflater inflater = (LayoutInflater) mContext
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			final View mMenuView = inflater.inflate(
			R.layout.popupwindow_select_xueduan_nianji, null);
			mMenuView.findViewById(R.id.btn_quxiao).setOnClickListener(this);
			mMenuView.findViewById(R.id.btn_queding).setOnClickListener(this);

			PickerView pickview = (PickerView) mMenuView.findViewById(R.id.pickview);
			final PickerView pickview1 = (PickerView) mMenuView.findViewById(R.id.pickview2);
			List<String> xueDuanList = new ArrayList<String>();
			final List<String> nianJiList = new ArrayList<String>();
			for (int i = 1; i < xueDuanNianJiListEntities.size(); i++) {
				xueDuanList.add(xueDuanNianJiListEntities.get(i).getName());
			}
			for (int i = 1; i < xueDuanNianJiListEntities.size(); i++) {
				if (child_xueduan.equals(xueDuanNianJiListEntities.get(i).getName())) {
					for (int j = 1; j < xueDuanNianJiListEntities.get(i).getNianJiList().size(); j++) {
						nianJiList.add(xueDuanNianJiListEntities.get(i).getNianJiList().get(j).getName());
					}
				}
			}

			LogUtils.d("xueDuanList: " + xueDuanList.size());
			LogUtils.d("nianJiList: " + nianJiList.size());
			pickview.setData(xueDuanList);
			// A stage with no grades after entry 0 leaves the grade picker showing 全年级 instead of
			// being empty.
			if (nianJiList.size() == 0) {
				nianJiList.add("全年级");
			}
			pickview1.setData(nianJiList);
			
			String realXueduan;
			String realNianji;
			// The value 不限 is shown in the pickers as 全学段 or 全年级, so the selection matches an
			// entry of the displayed lists.
			if (child_xueduan.equals("不限")) {
				realXueduan = "全学段";
			}else {
				realXueduan = child_xueduan;
			}
			if (child_nianji.equals("不限")) {
				realNianji = "全年级";
			}else {
				realNianji = child_nianji;
			}
			pickview.setSelected(realXueduan);
			pickview1.setSelected(realNianji);

			pickview.setOnSelectListener(new PickerView.onSelectListener() {

				@Override
				public void onSelect(String text) {

					param_xueDuan_int = NianJiXueKeUtil.xueDuanToInt(text);
					ZXueduan = text;

					// Clears the shared list in place so the same list object is refilled with the
					// newly chosen stage's grades.
					nianJiList.removeAll(nianJiList);
					for (int i = 1; i < xueDuanNianJiListEntities.size(); i++) {
						if (text.equals(xueDuanNianJiListEntities.get(i).getName())) {
							for (int j = 1; j < xueDuanNianJiListEntities.get(i).getNianJiList().size(); j++) {
								nianJiList.add(xueDuanNianJiListEntities.get(i).getNianJiList().get(j).getName());
							}
						}
					}
					pickview1.setData(nianJiList);
					// After a stage change the first grade is preselected, shown in the label and
					// used as the grade code, so stage and grade stay consistent without touching
					// the grade picker.
					tv_child_xueduan.setText(text  + " "  + nianJiList.get(0));
					
					param_grade_int = NianJiXueKeUtil.nianJiToInt(nianJiList.get(0));
					pickview1.setSelected(nianJiList.get(0));
				}
			});

			pickview1.setOnSelectListener(new PickerView.onSelectListener() {

				@Override
				public void onSelect(String text) {
					
					param_grade_int = NianJiXueKeUtil.nianJiToInt(text);
					// Combines with ZXueduan rather than child_xueduan so the label reflects a
					// stage chosen earlier in the popup.
					tv_child_xueduan.setText(ZXueduan  + " "  + text);
				}
			});
			this.initPw(PwKeCheng,mMenuView);
		}

		/**
		 * Shared setup for the bottom popup: full width, no background, bottom animation, and
		 * dismissal by tapping above the panel.
		 */
		private void initPw(final PopupWindow popupWindow, final View mMenuView){
			popupWindow.setContentView(mMenuView);
			popupWindow.setWidth(LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// Not focusable, so the back key reaches the activity and DismissOrFinsh closes the
			// popup instead.
			popupWindow.setFocusable(false);
			popupWindow.setBackgroundDrawable(null);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			mMenuView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A release whose y lies above the top of rela_futi, for example 120 when the
					// panel starts at 300, counts as a tap outside the panel and closes the popup.
					int height = mMenuView.findViewById(R.id.rela_futi).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							popupWindow.dismiss();
						}
					}
					// Every touch is consumed, so touches on the popup never fall through to views
					// behind it.
					return true;
				}
			});
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_child_touxiang:
				upLoadTouXiang = true;
				spw = new SelectPicPopupWindow(AddChildrenActivity.this, this);
				// The popup is given this activity as its click listener, so its btn_pick_photo
				// and btn_take_photo buttons land in the cases further down.
				spw.showAtLocation(rl_fanhui_base, Gravity.BOTTOM, 0, 0); 
				//调用拍照  或者从相册获取
				break;
			case R.id.ll_child_name:
				intent = new Intent(mContext, ChangeChildNameActivity.class);
				intent.putExtra("name",tv_child_name.getText().toString().trim());
				startActivityForResult(intent, CHILD_NAME);
				break;
			case R.id.ll_child_sex:
				
				new PopupWindowLin(mContext, listSex, new PopupWindowLin.OnSelectItem() {
					
					@Override
					public void onIndex(int index) {
						tv_child_sex.setText(listSex.get(index));
						param_sex = StringLinUtils.XingBie_Int(listSex.get(index));
					}
				}).showAtLocation(rl_fanhui_base, Gravity.BOTTOM, 0, 0);;
				break;
			case R.id.ll_child_xueduan:
				// Shows the start-up stage and grade only while the label is still blank.
				if (TextUtils.isEmpty(tv_child_xueduan.getText())) {
					tv_child_xueduan.setText(child_xueduan   + " "  + child_nianji);
					param_xueDuan_int = NianJiXueKeUtil.xueDuanToInt(child_xueduan);
					param_grade_int = NianJiXueKeUtil.nianJiToInt(child_nianji);
				}
				PwKeCheng.showAsDropDown(rl_fanhui_base);
				break;
			case R.id.ll_child_school:
				Intent intent = new Intent(this, BaiduMapSelectActivity.class);
				// A previous location is passed only when a school is known, so the map can open
				// on it.
				if(!TextUtils.isEmpty(school)&&!"".equals(school)){
					LogUtils.d("传入地图的经纬度信息："+"longitude="+longitude+"---"+"latitude="+latitude+"---"+"address"+school);
					intent.putExtra("child_xuexiao", true);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("address", school);
				}
				startActivityForResult(intent, 99);
				break;
			case R.id.ll_child_qrcode:
				Intent intentChildQR = new Intent(this, SaosaoActivity.class);
				intentChildQR.putExtra("type",1);
				intentChildQR.putExtra("id",child_id);
				intentChildQR.putExtra("photo",touXiangUrl);
				intentChildQR.putExtra("name",child_name);
				intentChildQR.putExtra("sex",child_sex);
				intentChildQR.putExtra("xueduan",child_xueduan);
				intentChildQR.putExtra("nianji",child_nianji);
				intentChildQR.putExtra("type_name","完成考勤。");
				startActivity(intentChildQR);
				break;
			case R.id.tv_shaixuan:
				// The endpoint chosen in onCreate decides between adding and editing; edit
				// submissions change url_post only to other edit endpoints.
				if (url_post.equals(CommLinUtils.URL_TIANJIAHAIZI)) {
					tianJiaChildToNet();
				} else {
					xiuGaiChildToNet();
				}
				break;
			case R.id.btn_queding:
				// Confirm and cancel both just close the popup; selections were already applied by
				// the picker listeners, so cancel does not undo them.
				PwKeCheng.dismiss();
				break;
			case R.id.btn_quxiao:
				PwKeCheng.dismiss();
				break;
			case R.id.btn_pick_photo:
				// Both buttons open the same fragment, differing only in the boolean argument; the
				// mode is 22 after an avatar-row tap and 2 otherwise.
				getPicture = GetPictureFragment.newInstance((!upLoadTouXiang)?2:22,true,mOnGetPictureListener);
				getPicture.show(getSupportFragmentManager(),"tag");
				break;
			case R.id.btn_take_photo:
				getPicture = GetPictureFragment.newInstance((!upLoadTouXiang)?2:22,false,mOnGetPictureListener);
				getPicture.show(getSupportFragmentManager(),"tag");
				break;
			default:
				break;
			}

		}
		/**
		 * Sends the edited child without local validation; the avatar file is attached only if one
		 * was picked in this session.
		 */
		private void xiuGaiChildToNet() {
			showProgressDialog();
			RequestParams params = new RequestParams();
			params.put("haiZiId", child_id);
			params.put("xingMing", tv_child_name.getText().toString().trim());
			params.put("xueDuan", param_xueDuan_int);
			params.put("nianJi", param_grade_int);
			params.put("xingBie", param_sex);
			params.put("school", tv_child_school.getText().toString().trim());
			// The x field carries latitude and y carries longitude, wrapped in BigDecimal here,
			// while the add request passes the plain doubles.
			params.put("x", new BigDecimal(latitude));
			params.put("y", new BigDecimal(longitude));
			
			// The default flag is taken from the launching intent's flag extra rather than the
			// checkbox, which stays hidden in edit mode; anything but "1" sends a single space.
			if (!TextUtils.isEmpty(flag)&&flag.equals("1")) {
				params.put("shiFouMoRen", "1");
			}else {
				params.put("shiFouMoRen", " ");
			}
			if (imageUri != null) {
				try {
					params.put("touXiang", urlToFilePath(imageUri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// With a new image the attachment endpoint is used, otherwise the one without an
				// attachment; url_post keeps this value for later submissions.
				url_post = CommLinUtils.URL_XIUGAIHAIZI;
			}else{
				url_post = CommLinUtils.URL_XIUGAIHAIZIWITHOUTFUJIAN;
			}
			LogUtils.d("修改孩子》》》" + url_post + params.toString());
			
			NetUtils.doPost(mContext,url_post, params, new HttpCallBack() {
				@Override
				public void onFail(String result, Throwable t) {
					showToast("修改失败");
					dismissProgressDialog();
				}

				@Override
				public void onOk(String result) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String msg = jsonObject.optString("message");
						if (jsonObject.optString("code").equals("1")) {
							showToast("修改成功");
							EventBus.getDefault().post(new AddChildEvent());
							finish();
						}else {
							// Only the first matching field name is translated: a message naming
							// both xueDuan and nianJi gets only 学段 replaced.
							if (msg.contains("xueDuan")) {
								msg = msg.replace("xueDuan", "学段");
							}else if (msg.contains("nianJi")) {
								msg = msg.replace("nianJi", "年级");
							}
							showToast(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showToast("修改失败");
					}
					// Runs after both the success and error branches, so the dialog closes on any
					// parseable or unparseable reply.
					dismissProgressDialog();
				}

				@Override
				public void onProgress(int arg0, int arg1) {

				}
			});
		}
		
		/**
		 * Checks the fields in a fixed order and shows only the first missing one: name, stage,
		 * grade, sex, avatar, then school; the request is sent only when all pass.
		 */
		private void tianJiaChildToNet() {
			String haizi_name = tv_child_name.getText().toString().trim();
			String school = tv_child_school.getText().toString().trim();
			if (TextUtils.isEmpty(haizi_name)) {
				showToast("请输入孩子的名字");
			}else if (TextUtils.isEmpty(param_xueDuan_int)) {
				showToast("请选择学段");
			}else if (TextUtils.isEmpty(param_grade_int)) {
				showToast("请选择年级");
			}else if (TextUtils.isEmpty(param_sex)) {
				showToast("请选择孩子性别");
			}else if (imageUri == null) {
				showToast("请上传孩子头像");
			}else if (school.startsWith("请选择")) {
				showToast("请选择就读学校");
			}else {
				showProgressDialog();
				RequestParams params = new RequestParams();
				// The logged-in parent's id from the application object ties the new child to the
				// current user.
				params.put("jiaZhangId", application.landUser.getYongHuId());
				params.put("xingMing", haizi_name);
				params.put("xueDuan", param_xueDuan_int);
				params.put("nianJi", param_grade_int);
				params.put("xingBie", param_sex);
				params.put("school", school);
				params.put("x", latitude);
				params.put("y", longitude);
				try {
					params.put("touXiang", urlToFilePath(imageUri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// Unlike editing, the default flag comes from the checkbox, which is visible only
				// in add mode; unchecked sends a single space.
				if (cb_child_default.isChecked()) {
					params.put("shiFouMoRen", "1");
				}else {
					params.put("shiFouMoRen", " ");
				}
				LogUtils.i("添加孩子》》》  " + url_post + "?" + params.toString());
				NetUtils.doPost(mContext,url_post, params, new HttpCallBack() {
					@Override
					public void onFail(String result, Throwable t) {
						showToast("添加失败");
						dismissProgressDialog();
					}

					@Override
					public void onOk(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String msg = jsonObject.optString("message");
							String code = jsonObject.optString("code");
							if (code.equals("1")) {
								showToast("添加成功");
								EventBus.getDefault().post(new AddChildEvent());
								finish();
							} else if (code.equals("2")) {
								showToast("孩子已存在");
							} else {
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("添加失败");
						}
						dismissProgressDialog();
					}

					@Override
					public void onProgress(int arg0, int arg1) {

					}
				});
			}
		}

	@Override
	public void onBackPressed() {
		DismissOrFinsh();
	}
	/**
	 * The back key first closes an open stage popup; only a second press, with the popup closed,
	 * finishes the screen.
	 */
	private void DismissOrFinsh(){
		if(PwKeCheng != null && PwKeCheng.isShowing()){
			PwKeCheng.dismiss();
		}else{
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // The map result replaces both coordinates and the school text, which the next submit
        // sends as x, y and school.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            String currentLocationStr = data.getStringExtra("address");
            school = currentLocationStr;
            tv_child_school.setText(currentLocationStr);
            LogUtils.i("返回来的经纬度:" + longitude + ";;;" + latitude);
            LogUtils.i(currentLocationStr);
        }
		// Handled apart from the map result because the name screen uses its own request code; a
		// cancelled result leaves the name unchanged.
		if (resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case CHILD_NAME:
				child_name = data.getStringExtra("childName");
				tv_child_name.setText(child_name);
				break;
			default:
				break;
			}
		}
		
		
		
	}


}
