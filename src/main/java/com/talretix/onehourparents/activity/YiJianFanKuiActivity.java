/*
 * Feedback screen where the user types text, may attach pictures from an album screen or the
 * camera, and submits the text with the user id through the application's doPost helper. Attached
 * pictures live in the static list Bimp.tempSelectBitmap. The grid adapter reads that list for
 * every cell, the click handlers edit it, and onActivityResult appends to it. The picture limit is
 * the static Constant.NUM: initView sets it to 4, and finish sets it back to 9 and empties the
 * shared list. A long press marks a picture for deletion and shows its delete badge.
 */
package com.talretix.onehourparents.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.Constant;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.LandBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.talretix.weidianstudent.activity.AlbumActivity;
import com.talretix.weidianstudent.activity.UIFragmentActivity;
import com.talretix.weidianstudent.bean.ImageItem;
import com.talretix.weidianstudent.bimp.Bimp;
import com.talretix.weidianstudent.bimp.FileUtils;
import com.talretix.weidianstudent.dialog.ChangeImageHeadDialog;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.squareup.picasso.Picasso;

public class YiJianFanKuiActivity extends UIFragmentActivity implements View.OnClickListener {
	private TextView tv_textLength;
	private EditText et_content;
	private GridViewForScrollView fankui_img_gv;
	private LinearLayout fankui_add_ly;
	private Button fankui_commit_btn;

	/**
	 * Set by the text watcher: false while the box is empty, true once it holds any character.
	 */
	private boolean canCommit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		tv_textLength = (TextView) findViewById(R.id.tv_textLength);
		et_content = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.fankui_add_img).setOnClickListener(this);
		findViewById(R.id.fankui_ll_phone).setOnClickListener(this);
		fankui_add_ly = (LinearLayout) findViewById(R.id.fankui_add_ly);
		fankui_img_gv = (GridViewForScrollView) findViewById(R.id.fankui_img_gv);
		fankui_commit_btn = (Button) findViewById(R.id.fankui_commit_btn);
		fankui_commit_btn.setOnClickListener(this);
		et_content.addTextChangedListener(watcher);
		et_content.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
		setTitle("意见反馈");
		initView();
	}

	/**
	 * Counts down from 300 on every edit. With 285 characters the label shows 15 and turns red,
	 * because 15 <= 20. With 0 characters cha is 300, so the submit button gets the inactive
	 * background.
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			int cha = 300 - s.length();
			tv_textLength.setText("还可输入" + (cha) + "个字符");
			if (cha <= 20) {
				tv_textLength.setTextColor(Color.RED);
			} else {
				tv_textLength.setTextColor(getResources().getColor(R.color.text_gray));
			}
			if (cha == 300) {
				canCommit = false;
				fankui_commit_btn.setBackgroundResource(R.drawable.fankui_uncommit_btn_shape);
			} else {
				canCommit = true;
				fankui_commit_btn.setBackgroundResource(R.drawable.fankui_commit_btn_selector);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private void initView() {
		// Caps the picture grid at four; getCount and the camera branch of onActivityResult both
		// compare against this value, and finish resets it.
		Constant.NUM = 4;
		adapter = new GridAdapter(this);
		fankui_img_gv.setAdapter(adapter);
		fankui_img_gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
				LogUtil.i("长按");
				// long press on an image marks it for deletion; the trailing add slot is ignored
				if (position != Bimp.tempSelectBitmap.size()) {
					changeState(position, true);
				}
				return true;
			}
		});
		fankui_img_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				// The cell at index size is the add slot, present only while fewer than
				// Constant.NUM pictures exist. Tapping it opens a bottom chooser: code 1 starts
				// the album screen, and any other code starts the camera.
				if (position == Bimp.tempSelectBitmap.size()) {
					ChangeImageHeadDialog.OnChangeImageHeadClickListener listener = new ChangeImageHeadDialog.OnChangeImageHeadClickListener() {
						@Override
						public void getText(int code, int jpgCode) {
							if (code == 1) {
								Intent intent = new Intent(YiJianFanKuiActivity.this, AlbumActivity.class);
								intent.putExtra("classname", "courseComment");
								intent.putExtra("position", "1");
								startActivityForResult(intent, TO_ALBUM_TWO);
							} else {
								photo();
							}
						}
					};
					ChangeImageHeadDialog changeHead = new ChangeImageHeadDialog(YiJianFanKuiActivity.this, listener, R.style.auth_dialog);
					// The dialog is shown before its width is set to the display width, so it
					// spans the screen along the bottom edge.
					changeHead.getWindow().setGravity(Gravity.BOTTOM);
					changeHead.show();
					WindowManager windowManager = getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					WindowManager.LayoutParams lp = changeHead.getWindow().getAttributes();
					lp.width = display.getWidth();
					changeHead.getWindow().setAttributes(lp);
				} else {
					final ImageItem imageItem = Bimp.tempSelectBitmap.get(position);
					// Tapping a picture already marked for deletion just unmarks it; otherwise it
					// opens a full-screen preview that closes when its root view is tapped.
					if (imageItem.isSelected()) {
						changeState(position, false);
					} else {
						final View view = LayoutInflater.from(YiJianFanKuiActivity.this).inflate(R.layout.dialog_touxiang, null);
						final Dialog dialog = new Dialog(YiJianFanKuiActivity.this, R.style.Dialog_Fullscreen);
						dialog.setContentView(view);
						ImageView img = (ImageView) view.findViewById(R.id.img_fangda);
						// remote images are loaded by URL, local ones from the bitmap
						if (imageItem.getImagePath().contains("http://images.example/")) {
							Picasso.with(YiJianFanKuiActivity.this).load(imageItem.getImagePath()).config(Bitmap.Config.ARGB_8888).placeholder(R.drawable.icon_empty).into(img);
						} else {
							img.setImageBitmap(imageItem.getBitmap());
						}
						view.findViewById(R.id.rela_quanbu).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}
		});

	}

	/**
	 * Posts the user id, the untrimmed text and a source value of 0. A reply whose code is 1
	 * toasts success and calls finish, which also clears the attached pictures; any other code
	 * shows the server's message.
	 */
	private void startPostFeedback() {
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("内容不能为空!");
		} else {
			showProgressDialog();
			RequestParams params = new RequestParams();
			params.addBodyParameter("yongHuId", DemoApplication.getInstance().landUser.getYongHuId());
			params.addBodyParameter("fanKuiNeiRong", et_content.getText().toString());
			params.addBodyParameter("fanKuiLaiYuan", "0");
			DemoApplication.getInstance().doPost(CommLinUtils.URL_YIJIANFANKUI, params, new DemoApplication.httpCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LandBean json2Bean = GsonUtils.json2Bean(responseInfo.result, LandBean.class);
					if (json2Bean.code.equals("1")) {
						showToast("意见反馈成功");
						finish();
					} else {
						showToast(json2Bean.message);
					}
					// Runs after both branches, so the progress dialog is dismissed even when
					// finish has already been called.
					dismissProgressDialog();
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					dismissProgressDialog();
					showToast("提交失败，请检查网络后重试");
				}
			});
		}
	}

	private GridAdapter adapter;

	/**
	 * Sets or clears the deletion mark on one picture and redraws the grid so its delete badge
	 * appears or hides.
	 */
	private void changeState(int position, boolean shape) {
		Bimp.tempSelectBitmap.get(position).setSelected(shape);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the grid from the shared list each time the screen comes back, for example
		// after the album screen has changed it.
		adapter.update();
	}

	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		/**
		 * With two pictures this yields 3 cells, the last being the add slot; with four it yields
		 * exactly 4 and no add slot.
		 */
		@Override
		public int getCount() {
			// one extra slot for the add button until the limit is reached
			return (Bimp.tempSelectBitmap.size() == Constant.NUM) ? Constant.NUM : (Bimp.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return Bimp.tempSelectBitmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.yijianfankui_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.fankui_item_img);
				holder.img_del = (ImageView) convertView.findViewById(R.id.fankui_item_del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add slot reuses the same cell layout with a fixed button image and no delete
			// badge.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_));
				holder.img_del.setVisibility(View.GONE);
				if (position == Constant.NUM) {
					convertView.setVisibility(View.GONE);
				}
			} else {
				if (Bimp.tempSelectBitmap.get(position).isSelected()) {
					holder.img_del.setVisibility(View.VISIBLE);
				} else {
					holder.img_del.setVisibility(View.GONE);
				}
				// Items whose path holds the fixed remote prefix are fetched by Picasso; camera
				// and album items show their in-memory bitmap.
				if (Bimp.tempSelectBitmap.get(position).getImagePath().contains("http://images.example/")) {
					Picasso.with(YiJianFanKuiActivity.this).load(Bimp.tempSelectBitmap.get(position).getImagePath()).into(holder.image);
				} else {
					holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
				}
			}
			// The listener is rebound on every getView call, so it removes the index this cell
			// shows now. Removing the last picture swaps back to the empty add layout instead of
			// redrawing the grid.
			holder.img_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					Bimp.tempSelectBitmap.remove(position);
					showToast("图片删除完成");
					if (Bimp.tempSelectBitmap.size() == 0) {
						fankui_add_ly.setVisibility(View.VISIBLE);
						fankui_img_gv.setVisibility(View.GONE);
					} else {
						notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView img_del;
		}

		/**
		 * Created inside the adapter, which the activity builds on the main thread, so messages
		 * posted from loading's worker thread are handled there and can touch the grid.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						adapter.notifyDataSetChanged();
						LogUtil.d("图片数量：" + Bimp.tempSelectBitmap.size());
						break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Runs on a fresh thread. When Bimp.max differs from the list size it adds one to
		 * Bimp.max. In both cases it posts message 1, so the grid redraws on the main thread.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					if (Bimp.max == Bimp.tempSelectBitmap.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					} else {
						Bimp.max += 1;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			}).start();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fankui_add_img:
				ChangeImageHeadDialog.OnChangeImageHeadClickListener listener = new ChangeImageHeadDialog.OnChangeImageHeadClickListener() {
					@Override
					public void getText(int code, int jpgCode) {
						if (code == 1) {
							Intent intent = new Intent(YiJianFanKuiActivity.this, AlbumActivity.class);
							intent.putExtra("classname", "courseComment");
							intent.putExtra("position", "2");
							// The top add area asks the album screen with TO_ALBUM_ONE and
							// position 2, while the grid's add slot uses TO_ALBUM_TWO and position
							// 1; onActivityResult treats both alike.
							startActivityForResult(intent, TO_ALBUM_ONE);
							overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
						} else {
							photo();
						}
					}
				};
				ChangeImageHeadDialog changeHead = new ChangeImageHeadDialog(YiJianFanKuiActivity.this, listener, R.style.auth_dialog);
				changeHead.getWindow().setGravity(Gravity.BOTTOM);
				changeHead.show();
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = changeHead.getWindow().getAttributes();
				lp.width = display.getWidth();
				changeHead.getWindow().setAttributes(lp);
				break;
			case R.id.fankui_ll_phone:
				tel();
				break;
			case R.id.fankui_commit_btn:
				String content = et_content.getText().toString().trim();
				// Checks the trimmed text so input made only of spaces is rejected with a prompt
				// before startPostFeedback runs its own trimmed check.
				if (TextUtils.isEmpty(content) || TextUtils.equals("", content)) {
					showToast("提交失败，请填写问题或建议...");
				}else{
					startPostFeedback();
				}
				break;
		}
	}

	/**
	 * Request codes for the album screen; both fall into the default branch of onActivityResult,
	 * which only redraws the grid.
	 */
	private static final int TO_ALBUM_ONE = 257;
	private static final int TO_ALBUM_TWO = 258;

	private static final int TO_GALLERY = 1;
	/**
	 * Request code for the camera capture intent started by photo.
	 */
	private static final int TAKE_PICTURE = 2;

	public void photo() {
		// No output URI is supplied, so the camera hands back only a small bitmap in the data
		// extra, which onActivityResult reads.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	public void tel() {
		// ACTION_DIAL opens the dialer prefilled with the support number from resources; the user
		// still has to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.keFuHaoMa)));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result switches from the empty add layout to the grid.
		if (resultCode == Activity.RESULT_OK) {
			fankui_add_ly.setVisibility(View.GONE);
			fankui_img_gv.setVisibility(View.VISIBLE);
			switch (requestCode) {
				case TAKE_PICTURE:
					// update redraws asynchronously, so the redraw it posts can land after the new
					// photo is added below.
					adapter.update();
					// The photo is kept only below the limit: with four pictures already attached
					// it is dropped. It is saved under the current time in milliseconds, and the
					// returned path becomes the item's image path.
					if (Bimp.tempSelectBitmap.size() < Constant.NUM) {
						String fileName = String.valueOf(System.currentTimeMillis());
						Bitmap bm = (Bitmap) data.getExtras().get("data");
						String urlpath = FileUtils.saveFile(YiJianFanKuiActivity.this, fileName, bm);
						ImageItem takePhoto = new ImageItem();
						takePhoto.setBitmap(bm);
						takePhoto.setImagePath(urlpath);
						Bimp.tempSelectBitmap.add(takePhoto);
					}
					break;
				default:
					adapter.notifyDataSetChanged();
					break;
			}
		}
		// Runs for every result, cancelled ones included, so no picture stays marked for deletion
		// after returning from another screen.
		resetSelect();
	}

	private void resetSelect() {
		for (ImageItem info : Bimp.tempSelectBitmap) {
			info.setSelected(false);
		}
	}

	@Override
	public void finish() {
		// Clears the shared picture list and sets the limit back to 9 before closing, so the next
		// screen that reads them starts from that state.
		Bimp.tempSelectBitmap.clear();
		Constant.NUM = 9;
		super.finish();
	}

}
