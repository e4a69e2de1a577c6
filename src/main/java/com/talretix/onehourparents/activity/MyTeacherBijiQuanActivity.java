/*
 * Shows a paged list of note items fetched from the server for the logged-in user, under a header
 * holding the user's avatar and nickname. onCreate wires up the list, the header, swipe-to-refresh
 * and a voice callback, then loads page 1. A swipe refresh resets to page 1 and the list's
 * load-more moves to the next page, and both go through getDataForNet. That method shares pageNum,
 * isLoadMore and isRefresh with the listeners: a full page of 10 turns further loading on, and a
 * failed load-more rolls pageNum back. Voice clips from list rows play through one reused
 * MediaPlayer, which onDestroy releases.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ClassNoteQuanAdapter;
import com.talretix.onehourparents.bean.ClassNoteQuanBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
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

public class MyTeacherBijiQuanActivity extends BaseActivity implements
View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
	private  XListView xListView;
	private TextView textViewName;
	private MediaPlayer mediaPlayer;
	private ClassNoteQuanAdapter adapter;
	/**
	 * Replaced by a fresh list on each successful response, so it holds only the last page
	 * fetched, not every row shown.
	 */
	List<ClassNoteQuanBean> mList = new ArrayList<ClassNoteQuanBean>();
	OnClassNoteVoice onClassNoteVoice ;
	private CircleImageView myCircleImageView;
	private LinearLayout ll_classnotequan_top;
	private TextView  classnotequan_title;
	/**
	 * 1-based page number sent as dangQianYeMa; onLoadMore raises it before the request and the
	 * handlers lower it again if that request fails.
	 */
	int pageNum = 1;
	/**
	 * Picks append or replace in the response handler, and which spinner stopListRefresh stops.
	 */
	private boolean isLoadMore = false;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Blocks a second swipe refresh while one is running; stopListRefresh clears it on the refresh
	 * path.
	 */
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classnotequan);
		line_title.setVisibility(View.GONE);
		findViewById(R.id.rl_classnotequan_back).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.classnotequan_xlistview);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		ll_classnotequan_top = (LinearLayout) findViewById(R.id.ll_classnotequan_top);
		classnotequan_title = (TextView) findViewById(R.id.classnotequan_title);
		classnotequan_title.setText(getResources().getString(R.string.my_ketang_biji));
		// Both XListView pull modes start off: refresh comes from the SwipeRefreshLayout, and
		// load-more is turned on only after a full page arrives.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(mIXListViewListener);
		View headerView = LayoutInflater.from(mContext).inflate(R.layout.headerview_classnotequan, null);
		myCircleImageView = (CircleImageView) headerView.findViewById(R.id.classnotequan_myicon);
		myCircleImageView.setOnClickListener(this);
		textViewName = (TextView) headerView.findViewById(R.id.classnotequan_myname);
		// The header takes list position 0, so scroll and click positions count it before the data
		// rows.
		xListView.addHeaderView(headerView);
		
		//设置adapter
		onClassNoteVoice = new OnClassNoteVoice() {
			@Override
			public void playVoice(String voiceString) {
				try {
					InitYinPin(voiceString);
				} catch (IOException e) {
					e.printStackTrace();
				}
					
			}
		};
		adapter = new ClassNoteQuanAdapter(mContext,onClassNoteVoice,xListView);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(onItemClickListener);
		xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

				// At 1 the bar turns transparent, and at 2 or more it turns green; at 0 (header at
				// the top) the background is left as it was.
				if(firstVisibleItem==1){
					ll_classnotequan_top.setBackground(getResources().getDrawable(R.color.transparent));
				}else if(firstVisibleItem>=2){
					ll_classnotequan_top.setBackground(getResources().getDrawable(R.color.main_green));
				}
			}
		});
		swipeLayout.setColorSchemeResources(R.color.google_blue,  
	               R.color.google_green,  
	               R.color.google_red,  
	               R.color.google_yellow);
		swipeLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新  
		swipeLayout.setOnRefreshListener(this);
		// landUser must already be set before this screen opens, since its fields are read
		// directly.
		String touXiangUrl = application.landUser.touXiangUrl;
		if (!TextUtils.isEmpty(touXiangUrl)) {
			LogUtils.i(touXiangUrl);
			ImageTools.getImageLoader().displayImage(touXiangUrl, myCircleImageView, ImageTools.getFadeOptions(
					R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
		}
		textViewName.setText(application.landUser.niCheng);
		getDataForNet();
	}
	
	@Override
	protected void setStatusBar() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_classnotequan_back:
			finish();
			break;
		case R.id.classnotequan_myicon:
			startActivity(MeAndChildrenActivity.class);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Ignored while a refresh is running; otherwise it goes back to page 1 and turns load-more
		// off so paging can't fire while the first page reloads.
		if(!isRefresh){
			isRefresh = true;
			isLoadMore = false;
			pageNum=1;
			xListView.setPullLoadEnable(false);
			getDataForNet();
		}
	}

	/**
	 * Only onLoadMore does anything, because the XListView's own pull-to-refresh is turned off in
	 * onCreate.
	 */
	private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
		
		@Override
		public void onRefresh() {}
		
		@Override
		public void onLoadMore() {
			isLoadMore = true;
			pageNum++;
			getDataForNet();
			
		}
	};
	
	private void getDataForNet() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.yongHuId);
		params.addBodyParameter("dangQianYeMa", pageNum + "");
		// The page size of 10 must match the full-page test in the response handler.
		params.addBodyParameter("meiYeShuLiang", 10 + "");
		LogUtil.i("获取辅导过我的老师课堂笔记列表>>>  " + CommLinUtils.URL_HUOQUFUDAOGUOWODELAOSHIKETANGBIJILIEBIAO+"?yongHuId="+application.landUser.yongHuId+"&dangQianYeMa="+pageNum+"&meiYeShuLiang="+10);
		application.doPost(CommLinUtils.URL_HUOQUFUDAOGUOWODELAOSHIKETANGBIJILIEBIAO, params,new DemoApplication.httpCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				try {
					JSONObject object = new JSONObject(responseInfo.result);
					String code = object.optString("code");
					String message = object.optString("message");
					if ("1".equals(code)) {
						// A refresh clears the old rows before adding the new page; a load-more
						// appends to them.
						if(!isLoadMore){
							adapter.clearAll();
						}
						JSONArray arr = new JSONArray(object.optString("list"));
						// Fewer than 10 items is taken as the last page. For example, 7 items
						// hides load-more, while exactly 10 turns it on even if the next page
						// comes back empty.
						if (arr.length() < 10) {
							xListView.setPullLoadEnable(false);
						} else {
							xListView.setPullLoadEnable(true);
						}
						mList = new ArrayList<ClassNoteQuanBean>();
						for (int i = 0; i < arr.length(); i++) {
							ClassNoteQuanBean classNoteQuanBean = GsonUtils.json2Bean(arr.optJSONObject(i).toString(), ClassNoteQuanBean.class);
							mList.add(classNoteQuanBean);
						}
						
						adapter.addList(mList);
						stopListRefresh();
					} else {
						showToast(message);
						if (isLoadMore) {
							// Undoes the increment from onLoadMore so the same page is asked for
							// again next time.
							pageNum--;
						}
						stopListRefresh();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A response that can't be parsed is treated like a server error: the page is
					// rolled back and the spinner stopped.
					if (isLoadMore) {
						pageNum--;
					}
					stopListRefresh();
				}

			}

			@Override
			public void onFailure(HttpException exception, String errorMessage) {
				if (isLoadMore) {
					pageNum--;
				}
				stopListRefresh();
			}
			
			// Ends whichever indicator this request started; only the refresh path clears
			// isRefresh, since load-more never sets it.
			void stopListRefresh(){
				if (isLoadMore) {
					xListView.stopLoadMore();
				} else {
					swipeLayout.setRefreshing(false);
					isRefresh = false;
				}
			}
		});
		
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions 0 and 1 are ignored; the item is read through the parent's adapter, which
			// counts the header row at position 0.
			if(position>1){
				ClassNoteQuanBean item = (ClassNoteQuanBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(mContext, ClassNoteDetailsActivity.class);
				intent.putExtra("titleName", item.getZhenShiXingMing());
				intent.putExtra("keTangBiJiId",item.getKeTangBiJiId() );
				startActivity(intent);
			}
		}
	};
	
	/**
	 * 播放录音
	 * 
	 * @throws IOException
	 */
	public void InitYinPin(String voiceFilePath) throws IOException {
		// One player is reused; any clip still playing is stopped so a new tap replaces it.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		} else {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}

		// reset puts the player back in the idle state, which setDataSource needs on a player that
		// has been used before.
		mediaPlayer.reset();

		try {
			mediaPlayer.setDataSource(voiceFilePath);
			// The prepare call is asynchronous; playback starts once the source is ready.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// Returning true marks the error as handled, so MediaPlayer does not go on to call the
			// completion listener.
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					showToast("网络音频错误");
					return true;
				}
			});
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});

		} catch (IllegalArgumentException e) {
			// Each setup exception only shows a toast, so a bad path or state leaves the player
			// idle until the next tap.
			showToast("音频状态错误.");

		} catch (SecurityException e) {
			showToast("音频状态错误..");

		} catch (IllegalStateException e) {
			showToast("音频状态错误...");
		} catch (IOException e) {
			showToast("网络音频错误");
		}

	}

	@Override
	protected void onDestroy() {
		// Frees the native player; it is nulled so InitYinPin would build a new one if called
		// again.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
