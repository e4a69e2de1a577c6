/*
 * Shows a paged list of class notes posted by others, fetched from the server ten at a time, in an
 * XListView with pull-to-refresh and pull-to-load-more, under a header with the signed-in user's
 * avatar and name. The fields pageNum, isLoadMore and isRefresh are shared by the list listener,
 * onResume and the request callback: they pick which page to ask for and whether the reply
 * replaces or extends the adapter's rows. onCreate and onResume both request page 1, so a fresh
 * launch sends two requests. The adapter plays voice notes through onClassNoteVoice, which reaches
 * InitYinPin and its single reused MediaPlayer.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ClassNoteQuanAdapter;
import com.talretix.onehourparents.bean.ClassNoteQuanBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.OnClassNoteVoice;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassNoteQuanActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds only the beans parsed from the latest reply; the adapter keeps the rows actually
	 * shown.
	 */
	List<ClassNoteQuanBean> mList = new ArrayList<ClassNoteQuanBean>();
	private XListView xListView;
	private ClassNoteQuanAdapter adapter;
	private MediaPlayer mediaPlayer;
	int pageNum = 1;
	private CircleImageView myCircleImageView;
	private TextView textViewName;
	private LinearLayout ll_classnotequan_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classnotequan_n);
		line_title.setVisibility(View.GONE);
		findViewById(R.id.rl_classnotequan_back).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.classnotequan_xlistview);
		ll_classnotequan_top = (LinearLayout) findViewById(R.id.ll_classnotequan_top);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(mIXListViewListener);

		View headerView = LayoutInflater.from(mContext).inflate(R.layout.headerview_classnotequan, null);
		myCircleImageView = (CircleImageView) headerView.findViewById(R.id.classnotequan_myicon);
		myCircleImageView.setOnClickListener(this);
		textViewName = (TextView) headerView.findViewById(R.id.classnotequan_myname);
		xListView.addHeaderView(headerView);

		// The adapter gets this callback and calls playVoice with a path; the IOException from
		// InitYinPin is only printed here.
		onClassNoteVoice = new OnClassNoteVoice() {
			public void playVoice(String path) {
				try {
					InitYinPin(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		};
		adapter = new ClassNoteQuanAdapter(mContext, onClassNoteVoice,xListView);
		xListView.setAdapter(adapter);

		xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The top bar stays transparent while position 0 or 1 is the first visible row and
				// turns green once the list is scrolled further, e.g. firstVisibleItem 1 gives
				// transparent and 2 gives green.
				if (firstVisibleItem < 2) {
					ll_classnotequan_top.setBackground(getResources().getDrawable(R.color.transparent));
				} else {
					ll_classnotequan_top.setBackground(getResources().getDrawable(R.color.main_green));
				}

			}
		});

		String touXiangUrl = application.landUser.touXiangUrl;
		// The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
		if (!TextUtils.isEmpty(touXiangUrl)) {
			ImageTools.getImageLoader().displayImage(touXiangUrl, myCircleImageView,
					ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		}
		// zhenShiXingMin is shown when non-empty; otherwise niCheng is used.
		String s = (TextUtils.isEmpty(application.landUser.zhenShiXingMin)) ? application.landUser.niCheng
				: application.landUser.zhenShiXingMin;

		Spannable span = SmileUtils.getSmiledText(mContext, s);

		// 设置内容
		textViewName.setText(span, TextView.BufferType.SPANNABLE);

		getDataForNet();
	}

	OnClassNoteVoice onClassNoteVoice;

	@Override
	protected void setStatusBar() {
	}

	@Override
	protected void onDestroy() {
		// Releasing frees the player's resources, and nulling it makes a later InitYinPin build a
		// new one.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen resets to refresh mode on page 1, so the list is cleared and
		// rebuilt.
		isLoadMore = false;
		isRefresh = true;
		pageNum = 1;
		getDataForNet();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_classnotequan_back:
			this.finish();
			break;

		case R.id.classnotequan_myicon:
			startActivity(MyTeacherBijiQuanActivity.class);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	private boolean isLoadMore = false;
	private boolean isRefresh = false;

	private void getDataForNet() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId",
				application.landUser.yongHuId);
		// Page size is fixed at 10 and must match the comparison in onSuccess.
		params.addBodyParameter("dangQianYeMa", pageNum + "");
		params.addBodyParameter("meiYeShuLiang", 10 + "");
		showProgressDialog();
		LogUtil.i("家长获取圈内好友课堂笔记接口>>>  "
				+ CommLinUtils.URL_JIAZHAGNHUOQUQUANNEIKETANGBIJILIEBIAO + "?yongHuId="
				+ application.landUser.yongHuId + "&dangQianYeMa=" + pageNum
				+ "&meiYeShuLiang=" + 10 + "");

		application.doPost(CommLinUtils.URL_JIAZHAGNHUOQUQUANNEIKETANGBIJILIEBIAO,
				params, new DemoApplication.httpCallBack() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							String code = object.optString("code");
							String message = object.optString("message");
							if ("1".equals(code)) {
								// A refresh clears the adapter before adding, so rows are
								// replaced; a load-more keeps them, so rows are appended.
								if (!isLoadMore) {
									adapter.clearAll();
								}
								JSONArray array = new JSONArray(
										object.optString("list"));
								// A page shorter than 10 ends paging, e.g. 7 items disables
								// load-more. A page of exactly 10 keeps it on, and the next page
								// then returns 0 and disables it.
								if (array.length() < 10) {
									xListView.setPullLoadEnable(false);
								} else {
									xListView.setPullLoadEnable(true);
								}
								mList = new ArrayList<ClassNoteQuanBean>();
								for (int i = 0; i < array.length(); i++) {
									ClassNoteQuanBean classNoteQuanBean = GsonUtils
											.json2Bean(
													array.optJSONObject(i).toString(),
													ClassNoteQuanBean.class);
									mList.add(classNoteQuanBean);

								}
								adapter.addList(mList);
								stopListRefresh();
								// This toast also appears when a load-more returns an empty page.
								if (mList.size() == 0) {
									showToast("暂时没有人发布"
											+ getResources().getString(R.string.ketang_biji)
											+ "哦!");
								}
							} else {
								showToast(message);
								stopListRefresh();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							stopListRefresh();
						}
						dismissProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (isLoadMore) {
							// A failed load-more gives back its page number, e.g. a failed request
							// for page 3 resets pageNum to 2, so the next pull asks for page 3
							// again.
							pageNum = pageNum - 1;
						}
						stopListRefresh();
						dismissProgressDialog();
					}

					// Stops whichever indicator matches the current mode. Clearing isRefresh here
					// lets onRefresh accept the next pull.
					void stopListRefresh() {
						if (isLoadMore) {
							xListView.stopLoadMore();
						} else {
							isRefresh = false;
							xListView.stopRefresh();
						}
					}
				});

	}

	private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Pulls are ignored while a refresh is still in flight; onLoadMore has no such guard.
			if (!isRefresh) {
				isLoadMore = false;
				isRefresh = true;
				pageNum = 1;
				getDataForNet();
			}

		}

		@Override
		public void onLoadMore() {
			isLoadMore = true;
			isRefresh = false;
			pageNum = pageNum + 1;
			getDataForNet();
		}
	};

	/**
	 * The player and audio routing are set up once: normal mode, speakerphone on, ring stream.
	 * Later calls stop any sound that is playing.
	 */
	public void InitYinPin(String voiceFilePath) throws IOException {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			AudioManager audioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// reset returns the player to its idle state, which setDataSource needs whether the player
		// is new or was used before.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(voiceFilePath);
			// prepareAsync() prepares in the background and playback starts once it is ready.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			// 监听播放是否完成
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {

						}
					});
		} catch (IllegalArgumentException e) {
			// Each failure of setup or preparation becomes a toast instead of an exception to the
			// caller.
			showToast("音频状态错误.");
		} catch (SecurityException e) {
			showToast("音频状态错误..");
		} catch (IllegalStateException e) {
			showToast("音频状态错误...");
		} catch (IOException e) {
			showToast("网络音频错误");
		}
	}

}
