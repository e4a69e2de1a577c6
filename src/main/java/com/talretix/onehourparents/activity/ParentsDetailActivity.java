/*
 * Shows a parent's profile (photo, name, phone, birth date, address) from the Intent extras it was
 * started with, and lets each item except the phone be edited. Name and birth date are typed into
 * a shared input dialog whose button posts the value to the server. The address comes back from a
 * picker started with request code 19 and is then posted. The photo goes from a popup to a
 * GetPictureFragment and then to a multipart upload. A successful reply updates the row on screen,
 * and for name and photo also the logged-in user held by the application. Leaving by back or by
 * the title button posts an AddChildEvent.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.bean.TouXiangBean;
import com.talretix.onehourparents.event.AddChildEvent;
import com.talretix.onehourparents.utils.BitmapLinUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.GetPictureFragment;
import com.talretix.onehourparents.view.SelectPicPopupWindow;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weishiparent.activity.SaosaoActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ParentsDetailActivity extends BaseActivity implements View.OnClickListener {
	private String parents_touXiangUrl;
	private String parents_phone;
	private String parents_name;
	private String parents_address;
	/**
	 * Prefills the birth-date dialog, and is replaced only after the server accepts a new date.
	 */
	private String chuShengRiQi;
	// 选择照片的弹出框
	private SelectPicPopupWindow spw;
	private CircleImageView img_parents_touxiang;
	private TextView tv_parents_name;
	private TextView tv_parents_phone;
	private TextView tv_chusheng_riqi;
	private TextView tv_parents_address;
	/**
	 * Longitude and latitude of the address; they are sent to the picker and replaced from its
	 * result.
	 */
	private String changYongDiZhiJingDu;
	private String changYongDiZhiWeiDu;
	private Intent intent;
	private ImageView iv_parents_qrcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parents_detail);
		img_parents_touxiang = (CircleImageView) findViewById(R.id.img_parents_touxiang);
		tv_parents_name = (TextView) findViewById(R.id.tv_parents_name);
		tv_parents_phone = (TextView) findViewById(R.id.tv_parents_phone);
		tv_chusheng_riqi = (TextView) findViewById(R.id.tv_chusheng_riqi);
		tv_parents_address = (TextView) findViewById(R.id.tv_parents_address);
		iv_parents_qrcode = (ImageView) findViewById(R.id.iv_parents_qrcode);

		findViewById(R.id.ll_parents_touxiang).setOnClickListener(this);
		findViewById(R.id.ll_parents_name).setOnClickListener(this);
		findViewById(R.id.ll_chusheng_riqi).setOnClickListener(this);
		findViewById(R.id.ll_parents_address).setOnClickListener(this);
		LinearLayout ll_parents_qrcode = (LinearLayout) findViewById(R.id.ll_parents_qrcode);
		// 隐藏二维码
		ll_parents_qrcode.setOnClickListener(this);
		// The row keeps its click listener but is hidden along with its divider, so the QR case in
		// onClick runs only if the row is made visible again.
		ll_parents_qrcode.setVisibility(View.GONE);
		findViewById(R.id.parent_qrcode_line).setVisibility(View.GONE);

		// A missing extra gives null here, and the isEmpty checks below then leave the layout's
		// own text in place.
		parents_touXiangUrl = getIntent().getStringExtra("parents_touXiangUrl");
		parents_name = getIntent().getStringExtra("parents_name");
		parents_phone = getIntent().getStringExtra("parents_phone");
		chuShengRiQi = getIntent().getStringExtra("chuShengRiQi");
		parents_address = getIntent().getStringExtra("parents_address");
		changYongDiZhiJingDu = getIntent().getStringExtra("changYongDiZhiJingDu");
		changYongDiZhiWeiDu = getIntent().getStringExtra("changYongDiZhiWeiDu");

		// tv_shaixuan is a title-bar view from BaseActivity, used here as the confirm button.
		super.showView("修改消息", View.VISIBLE, View.GONE, View.GONE);
		tv_shaixuan.setVisibility(View.VISIBLE);
		tv_shaixuan.setText("确定");
		tv_shaixuan.setOnClickListener(this);

		if (!TextUtils.isEmpty(parents_name)) {
			tv_parents_name.setText(parents_name);
		}
		if (!TextUtils.isEmpty(parents_phone)) {
			tv_parents_phone.setText(parents_phone);
		}
		if (!TextUtils.isEmpty(parents_address)) {
			tv_parents_address.setText(parents_address);
		}
		if (!TextUtils.isEmpty(chuShengRiQi)) {
			tv_chusheng_riqi.setText(chuShengRiQi);
		}

		if (!TextUtils.isEmpty(parents_touXiangUrl)) {
			// empty_photo is shown while loading, for an empty URI and on failure.
			ImageLoader.getInstance().displayImage(parents_touXiangUrl, img_parents_touxiang,
					ImageTools.getFadeOptions(R.drawable.empty_photo, R.drawable.empty_photo, R.drawable.empty_photo));
		}
	}

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns no OK result, so address state stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
	
			// 19 matches the request code used when the address picker is started in onClick.
			case 19:
				if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
					// The fields are overwritten before the server answers, while the TextView
					// changes only when the post succeeds.
					changYongDiZhiWeiDu = data.getStringExtra("latitude");
					changYongDiZhiJingDu = data.getStringExtra("longitude");
					parents_address = data.getStringExtra("address");
					if (!TextUtils.isEmpty(changYongDiZhiWeiDu) && !TextUtils.isEmpty(changYongDiZhiJingDu)
							&& !TextUtils.isEmpty(parents_address)) {
                       // 请求修改地址的网络
						DoPostChangeLocation(changYongDiZhiWeiDu, changYongDiZhiJingDu, parents_address);
	
					}
				}else{
					// An empty address clears the row and all three fields locally, with no
					// request to the server.
					tv_parents_address.setText("");
					changYongDiZhiWeiDu = "";
					changYongDiZhiJingDu ="";
					parents_address = "";
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Listeners get the event after the back handling; the title button posts the same event.
		EventBus.getDefault().post(new AddChildEvent());
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
		case R.id.ll_parents_qrcode:
			LogUtil.d("跳转家长二维码");
			mIntent = new Intent(this, SaosaoActivity.class);
			mIntent.putExtra("type", 0);
			mIntent.putExtra("photo", parents_touXiangUrl);
			mIntent.putExtra("name", parents_name);
			mIntent.putExtra("phone", parents_phone);
			startActivity(mIntent);
			break;
		case R.id.tv_shaixuan:
			// Nothing is saved here, because each edit has already been posted on its own.
			EventBus.getDefault().post(new AddChildEvent());
			finish();
			break;
		case R.id.ll_parents_touxiang:
			// 修改头像
			isUpdateIcon = true;
			spw = new SelectPicPopupWindow(this, this);
			spw.showAtLocation(line_title, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_parents_name:
			// 显示dialog
			Show_Dialog("请输入姓名", 0);
			break;
		case R.id.ll_chusheng_riqi:
			Show_Dialog("请输入出生日期", 1);
			break;
		case R.id.ll_parents_address:
			// 跳转修改家长地址
			intent = new Intent(mContext, Select_JiaZhangDiZhiActivity.class);
			intent.putExtra("parents_address", parents_address);
			intent.putExtra("changYongDiZhiJingDu", changYongDiZhiJingDu);
			intent.putExtra("changYongDiZhiWeiDu", changYongDiZhiWeiDu);
			startActivityForResult(intent, 19);
			break;
		// These ids are not wired in onCreate; they come from the popup built above, which was
		// given this activity. The second argument is true for picking and false for taking a
		// photo.
		case R.id.btn_pick_photo:
			getPicture = GetPictureFragment.newInstance(isUpdateIcon == false ? 2 : 22, true, mOnGetPictureListener);
			getPicture.show(getSupportFragmentManager(), "tag");
			break;
		case R.id.btn_take_photo:
			getPicture = GetPictureFragment.newInstance(isUpdateIcon == false ? 2 : 22, false, mOnGetPictureListener);
			getPicture.show(getSupportFragmentManager(), "tag");
			break;
		default:
			break;
		}
	}

	/**
	 * Both are replaced on every Show_Dialog call, so the network callbacks dismiss the dialog
	 * opened last.
	 */
	private AlertDialog dialog;
	EditText edittext;

	// 显示自定义的dialog 输入姓名或出生日期
	private void Show_Dialog(final String title, final int type) {
		// type 0 edits the name and type 1 edits the birth date. Only the birth date is prefilled,
		// or it gets a sample hint when empty.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View builderview = View.inflate(mContext, R.layout.alertdialog_setting, null);
		TextView text_title = (TextView) builderview.findViewById(R.id.text_title);
		edittext = (EditText) builderview.findViewById(R.id.edittext);
		text_title.setText(title);
		
		if(type == 1){
			if(!TextUtils.isEmpty(chuShengRiQi)){
				edittext.setText(chuShengRiQi);
				edittext.setSelection(chuShengRiQi.length());
			}else{
				edittext.setHint("示例:1990-01-01");
			}
			
		}
		
		edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For a name the text is run through FilterUtil. If that changes it, the text is
				// written back and the cursor is moved to the end, because setText resets the
				// cursor. Birth dates pass through unchanged.
				String editable = edittext.getText().toString();
				String str = "";
				if (type == 0) {
					str = FilterUtil.stringFilter(editable.toString());
				} else {
					str = editable.toString();
				}
				if (!editable.equals(str)) {
					edittext.setText(str);
					// 设置新的光标所在位置
					edittext.setSelection(str.length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		builderview.findViewById(R.id.btn_chakan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// An empty or blank entry shows the dialog's own title as a toast and leaves the
				// dialog open.
				String EditextMingZi = edittext.getText().toString().trim();
				if (TextUtils.isEmpty(EditextMingZi)) {
					showToast(title);
				} else {
					if (type == 0) {
						DoPostChangNameOrPhone(EditextMingZi);
					} else if (type == 1) {
						xiuGaiJiaZhangChuShengRiQi(EditextMingZi);
					}
				}
			}

		});

		builder.setView(builderview);
		dialog = builder.show();
	}

	/**
	 * The parameters come in latitude, longitude order, but the request sends longitude as jingDu
	 * and latitude as weiDu.
	 */
	private void DoPostChangeLocation(final String latitude, final String longitude, final String currentLocationStr) {
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("jiaZhangId", application.landUser.getYongHuId());
		params.put("jiaTingDiZhi", currentLocationStr);
		params.put("jingDu", longitude);
		params.put("weiDu", latitude);
		LogUtil.i("xiuGaiJiaZhangAddress>>  " + CommLinUtils.URL_XIUGAIJIAZHANGJIATINGDIZHI + "?" + params.toString());

		NetUtils.doPost(mContext, CommLinUtils.URL_XIUGAIJIAZHANGJIATINGDIZHI, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				dismissProgressDialog();
				LandBean json2Bean = GsonUtils.json2Bean(json, LandBean.class);
				// The server's message is shown whether or not the code is "1". A failed request
				// only hides the progress dialog.
				if (json2Bean.code.equals("1")) {
					tv_parents_address.setText(currentLocationStr);
				}
				showToast(json2Bean.message);
			}

			@Override
			public void onFail(String json, Throwable error) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	/**
	 * No progress dialog is shown. The input dialog closes only on success, so after an error code
	 * or a network failure it stays open for another try.
	 */
	private void xiuGaiJiaZhangChuShengRiQi(final String riQi) {
		RequestParams params = new RequestParams();
		params.put("yongHuId", application.landUser.getYongHuId());
		params.put("chuShengRiQi", riQi);
		LogUtil.i("URL_XIUGAIJIAZHANGCHUSHENGRIQI>>  " + CommLinUtils.URL_XIUGAIJIAZHANGCHUSHENGRIQI + "?" + params.toString());
		NetUtils.doPost(mContext, CommLinUtils.URL_XIUGAIJIAZHANGCHUSHENGRIQI, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				CodeAndMsgBean bean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
				if ("1".equals(bean.getCode())) {
					dialog.dismiss();
					tv_chusheng_riqi.setText(riQi);
					chuShengRiQi = riQi;
				} else {
					showToast(bean.getMessage());
				}
			}

			@Override
			public void onFail(String json, Throwable error) {
				showToast("修改失败，请检查网络");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	// 修改姓名
	private void DoPostChangNameOrPhone(final String neirong) {
		// Unlike the birth-date post, this one closes the input dialog on every reply and on
		// failure.
		showProgressDialog();
		RequestParams params = new RequestParams();
		params.put("jiaZhangId", application.landUser.getYongHuId());
		params.put("zhenShiXingMing", neirong);
		LogUtil.i("xiuGaiJiaZhangName>>  " + CommLinUtils.URL_XIUGAIJIAZHANGXINGMING + "?" + params.toString());

		NetUtils.doPost(mContext, CommLinUtils.URL_XIUGAIJIAZHANGXINGMING, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				LogUtils.i("返回修改家长姓名:" + json);
				LandBean landBean = GsonUtils.json2Bean(json, LandBean.class);
				if (landBean.code.equals("1")) {
					tv_parents_name.setText(neirong);
					// Updating the in-memory user lets other screens that read landUser see the
					// new name.
					application.landUser.zhenShiXingMin = neirong;
				}
				showToast(landBean.message);
				dialog.dismiss();
				dismissProgressDialog();
			}

			@Override
			public void onFail(String json, Throwable error) {
				dialog.dismiss();
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	// ------------------------------------------上传图片

	private boolean isUpdateIcon = false;
	private Uri imageUri = null;
	private GetPictureFragment getPicture;

	/**
	 * On both completion and cancel, the fragment and the popup are dismissed. A picked URI is
	 * kept in imageUri and uploaded only when isUpdateIcon is set.
	 */
	private GetPictureFragment.OnGetPictureListener mOnGetPictureListener = new GetPictureFragment.OnGetPictureListener() {

		@Override
		public void onComplete(Uri pictureUriStr) {
			getPicture.dismiss();
			spw.dismiss();
			imageUri = pictureUriStr;
			if (isUpdateIcon) {
				DoPostImageView();
			}
		}

		@Override
		public void onCancel() {
			getPicture.dismiss();
			spw.dismiss();
		}
	};

	private File urlToFilePath(Uri imageURL) {
		// Turns the content URI into a file-system path through BitmapLinUtils so that it can be
		// sent as a file.
		return new File(BitmapLinUtils.getPathUri(this, imageURL));
	}

	private void DoPostImageView() {
		File picFile = urlToFilePath(imageUri);
		showProgressDialog();

		RequestParams params = new RequestParams();
		params.put("jiaZhangId", application.landUser.getYongHuId());
		try {
			params.put("touXiang", picFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		NetUtils.doPost(mContext, CommLinUtils.URL_SHANGCHUANJIAZHANGTOUXIANG, params, new HttpCallBack() {

			@Override
			public void onOk(String json) {
				LogUtils.i("返回的类型的数据:" + json);
				TouXiangBean landBean = GsonUtils.json2Bean(json, TouXiangBean.class);
				if (landBean.code.equals("1")) {
					// The URL stored is the first list entry from the reply. The view shows the
					// local bitmap loaded from imageUri rather than downloading that URL.
					application.landUser.touXiangUrl = landBean.list.get(0).touXiang;
					showToast(landBean.message);
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
						img_parents_touxiang.setImageBitmap(bitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					showToast(landBean.message);
				}

				dismissProgressDialog();

			}

			@Override
			public void onFail(String json, Throwable error) {
				LogUtils.d("上传失败：" + json + "错误：" + error.toString());
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});

	}

}
