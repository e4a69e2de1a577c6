/*
 * Shows one compound question: the stem is HTML in a web view, with one ShortAnswerTopic row per
 * sub-question. The rows are backed by getMultList, which is taken from the question's extra when
 * present and otherwise built from the sub-question list. Each topic callback (text, score, photo,
 * gallery pick, hold-to-record, voice delete) writes into the RemMultTopicEntity at the same index
 * and then pushes the whole list to the host through notifyZuoDa. Whether an image or recording
 * lands in the answer fields or the correction fields depends on the topic's status, 0 or
 * otherwise. The arguments are read in onCreate, the views in onCreateView, and the recorder and
 * rows are built in onActivityCreated. The host must implement
 * OnShijuanDatiFragmentInteractionListener.
 */
package com.talretix.onehourparents.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.easemob.util.VoiceRecorder;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.combination_weiget.ShortAnswerTopic;
import com.talretix.onehourparents.interfaceimpl.IXuanZeTiPresenterImpl;
import com.talretix.onehourparents.interfaces.IXuanZeTiView;
import com.talretix.onehourparents.interfaces.OnShijuanDatiFragmentInteractionListener;
import com.talretix.onehourparents.interfaces.SubTopicIsPlayingListener;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.view.ScrollWebView;
import com.talretix.weidianstudent.bimp.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解答题：题干用网页显示，每个子题一个 ShortAnswerTopic。作答区写文字、拍照或选图（最多3张）、按住录音；
 * 批阅区（待批改时）写点评、打分、配图和录音。内容都记在 getMultList，每次改动整份交给答题页。
 */
public class ShijuanJiedatiFragment_new extends BaseFragment implements IXuanZeTiView, ShortAnswerTopic.ShortAnswerTopicListener {
	/**
	 * These keys are shared by newInstance and onCreate and must stay identical in both.
	 */
	private static final String ARG_PARAM1 = "ShiJuanTiMuInfo";   //题目的信息
	private static final String ARG_PARAM2 = "TimuPosition";      //题目的下标
	private static final String ARG_PARAM3 = "zhiyuanleixign";
	private static final String ARG_PARAM4 = "isChangeMode";      //是否是订正
	private static final String ARG_PARAM5 = "shiJuanDaTiZhuangTai";  //试卷的状态
	private static final String ARG_PARAM6 = "hidList";            //隐藏答案、作答的标志

	/**
	 * The three request codes are distinct, so onActivityResult can tell a camera result from a
	 * gallery pick.
	 */
	private static final int TAKE_PHOTO = 301;
	private static final int PICK_PHOTO = 302;
	private static final int REQUEST_PERMISSION = 303;
	/**
	 * 每个区最多的图片数
	 */
	private static final int MAX_PIC = 3;

	ShiJuanTiMuInfo mShiJuanTiMuInfo;
	int mTimuPosition;
	int zhiYuanLeiXing;
	boolean isChangeMode;
	private int shiJuanDaTiZhuangTai = 0;
	private ArrayList<String> qingChuList;

	private List<RemMultTopicEntity> getMultList;//子题的作答和批阅
	/**
	 * A row's index here equals its index in getMultList and the position passed back by its
	 * callbacks.
	 */
	private List<ShortAnswerTopic> topics = new ArrayList<ShortAnswerTopic>();
	private OnShijuanDatiFragmentInteractionListener mListener;
	private View mView;
	private ScrollWebView mWebView;//题干
	private LinearLayout ll_jiedati_daan;
	IXuanZeTiPresenterImpl mIXuanZeTiPresenter;

	/**
	 * 正在拍照、选图的子题
	 */
	private int currentSubPosition = -1;
	private VoiceRecorder voiceRecorder;
	/**
	 * True only between a successful startRecording and stopRecord or a discard; onTouch uses it
	 * to decide whether to consume moves.
	 */
	private boolean isRecording = false;
	/**
	 * Built lazily on the first recording and reused; onDestroyView drops it so a new view gets a
	 * new dialog.
	 */
	private AlertDialog luYinDialog;
	/**
	 * Non-null while a clip is loading or playing; toPlayVoice uses this to make a second tap stop
	 * playback.
	 */
	private MediaPlayer mediaPlayer;

	public ShijuanJiedatiFragment_new() {
		// Required empty public constructor
	}

	public static ShijuanJiedatiFragment_new newInstance(ShiJuanTiMuInfo mShiJuanTiMuInfo, int mTimuPosition, int zhiyuanleixign, boolean isChangeMode, int shiJuanDaTiZhuangTai, ArrayList<String> hidList) {
		ShijuanJiedatiFragment_new fragment = new ShijuanJiedatiFragment_new();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, mShiJuanTiMuInfo);
		args.putInt(ARG_PARAM2, mTimuPosition);
		args.putInt(ARG_PARAM3, zhiyuanleixign);
		args.putBoolean(ARG_PARAM4, isChangeMode);
		args.putInt(ARG_PARAM5, shiJuanDaTiZhuangTai);
		args.putStringArrayList(ARG_PARAM6, hidList);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host without the interface fails at attach time rather than later, when the first
		// change is pushed.
		if (context instanceof OnShijuanDatiFragmentInteractionListener) {
			mListener = (OnShijuanDatiFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing keys give 0, false or null, so a missing status falls into the status-0 branch
		// of init.
		if (getArguments() != null) {
			mShiJuanTiMuInfo = (ShiJuanTiMuInfo) getArguments().getSerializable(ARG_PARAM1);
			mTimuPosition = getArguments().getInt(ARG_PARAM2);
			zhiYuanLeiXing = getArguments().getInt(ARG_PARAM3);
			isChangeMode = getArguments().getBoolean(ARG_PARAM4);
			shiJuanDaTiZhuangTai = getArguments().getInt(ARG_PARAM5);
			qingChuList = getArguments().getStringArrayList(ARG_PARAM6);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_shijuan_jiedati, container, false);
		mWebView = (ScrollWebView) mView.findViewById(R.id.webView);
		ll_jiedati_daan = (LinearLayout) mView.findViewById(R.id.ll_jiedati_daan);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The recorder must exist before init builds rows that can start recording.
		voiceRecorder = new VoiceRecorder(new Handler());
		init();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	private void init() {
		mIXuanZeTiPresenter = new IXuanZeTiPresenterImpl(this);
		// The presenter is given this fragment as its view; initWebViewSetting and loadData below
		// are this fragment's side of that interface.
		mIXuanZeTiPresenter.webViewSettring();
		mIXuanZeTiPresenter.loadData();

		List<SubTopicListEntity> subList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
		if (subList == null) {
			subList = new ArrayList<SubTopicListEntity>();
		}
		// 以前作答过（答题页回传的作答）就接着用，否则每个子题新建一条
		if (mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
			getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
		} else {
			// Three sub-questions give three new entries, each copying the sub's type, display
			// order, score and answer.
			getMultList = new ArrayList<RemMultTopicEntity>();
			for (SubTopicListEntity sub : subList) {
				RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
				remMultTopicEntity.setSubType(sub.getSubType());
				remMultTopicEntity.setSubPosition(sub.getDisplayOrder());
				remMultTopicEntity.setScroe(sub.getSubScore());
				remMultTopicEntity.setZiTiDaAnNeiRong(sub.getAnswer());
				getMultList.add(remMultTopicEntity);
			}
		}
		boolean isSingleSubTopic = subList.size() == 1;

		// Both the rows and topics are cleared first, so running init again does not double the
		// rows and indices stay in step.
		ll_jiedati_daan.removeAllViews();
		topics.clear();
		// The loop stops at the shorter of the two lists, so a reused getMultList with fewer
		// entries than sub-questions leaves the extra ones without a row.
		for (int subPosition = 0; subPosition < subList.size() && subPosition < getMultList.size(); subPosition++) {
			SubTopicListEntity sub = subList.get(subPosition);
			RemMultTopicEntity entity = getMultList.get(subPosition);
			ShortAnswerTopic topic = new ShortAnswerTopic(getActivity());
			// 回显前接上监听：回显的文字经监听写回同一份作答
			topic.setInterface(this);
			topic.setPosition(subPosition);
			topic.setTopicTitle(null, sub.getSubScore(), true, isSingleSubTopic);
			topic.setDaTiZhuangTai(shiJuanDaTiZhuangTai);
			// Status 0 goes to setChangeMode and showZuoDa, status 1 adds showPiYue after the
			// read-only setup, and any other status gets the read-only setup only.
			if (shiJuanDaTiZhuangTai == 0) {
				topic.setChangeMode(isChangeMode, sub);
				showZuoDa(topic, entity);
			} else {
				// 待批改、已批改：显示学生作答（只读），已批改时还显示批阅结果
				topic.setShiJuanDaTiZhuangTai(sub, isChangeMode);
				if (shiJuanDaTiZhuangTai == 1) {
					showPiYue(topic, entity);
				}
			}
			// 隐藏正确答案、隐藏作答
			if (qingChuList != null && qingChuList.size() >= 2) {
				topic.isHindRightAnswer(!"0".equals(qingChuList.get(0)));
				topic.isHindDoAnswer(!"0".equals(qingChuList.get(1)));
			}
			topics.add(topic);
			ll_jiedati_daan.addView(topic);
		}
	}

	/**
	 * 回显自己已写的作答（文字、图片、录音）
	 */
	private void showZuoDa(ShortAnswerTopic topic, RemMultTopicEntity entity) {
		if (!TextUtils.isEmpty(entity.getZiTiZuoDaNeiRong())) {
			// Mode 0 writes into the answer area; showPiYue uses mode 1 for the correction area.
			topic.setZuodaText(entity.getZiTiZuoDaNeiRong(), 0);
		}
		if (entity.mImgs != null && entity.mImgs.size() > 0) {
			topic.setImages(entity.mImgs);
		}
		if (!TextUtils.isEmpty(entity.getVoicePath())) {
			topic.setVoicePath(entity.getVoicePath());
			topic.setRecordViewViesibile();
			topic.setRecordTime(entity.getRecord_sedond());
		}
	}

	/**
	 * 回显已写的批阅（点评、分数、图片、录音）
	 */
	private void showPiYue(ShortAnswerTopic topic, RemMultTopicEntity entity) {
		if (!TextUtils.isEmpty(entity.getZiTiPiYueNeiRong())) {
			topic.setZuodaText(entity.getZiTiPiYueNeiRong(), 1);
		}
		// A non-null score is shown even when it is 0.
		if (entity.getZiTiDeFen() != null) {
			topic.setCorrectionScroe(entity.getZiTiDeFen());
		}
		if (entity.mImgs_waite_correct != null && entity.mImgs_waite_correct.size() > 0) {
			topic.setImagesDaiPiGai(entity.mImgs_waite_correct);
		}
		if (!TextUtils.isEmpty(entity.getVoicePath_waite_correct())) {
			topic.setVoicePathDaiPiGai(entity.getVoicePath_waite_correct());
			topic.setRecordViewViesibileDaiPiGai();
			topic.setRecordTimeDaiPigai(entity.getRecord_sedond_waite_correct());
		}
	}

	private void notifyZuoDa() {
		if (mListener != null) {
			// The whole list goes out on every change, with the question index, not only the
			// changed entry.
			mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);
		}
	}

	private RemMultTopicEntity entityAt(int position) {
		// Returning null for a missing list or an out-of-range position turns callbacks with bad
		// positions into no-ops.
		if (getMultList == null || position < 0 || position >= getMultList.size()) {
			return null;
		}
		return getMultList.get(position);
	}

	/**
	 * 子题当前操作的是作答区（0）还是批阅区的图片列表
	 */
	private List<String> imagesOf(int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity == null) {
			return null;
		}
		// The lists are created on first use so callers can add to them; status 0 picks mImgs and
		// any other status picks mImgs_waite_correct.
		if (topics.get(position).getDaTiZhuangTai() == 0) {
			if (entity.mImgs == null) {
				entity.mImgs = new ArrayList<String>();
			}
			return entity.mImgs;
		}
		if (entity.mImgs_waite_correct == null) {
			entity.mImgs_waite_correct = new ArrayList<String>();
		}
		return entity.mImgs_waite_correct;
	}

	private boolean checkPermission(String permission, String tip) {
		// On a missing permission it requests it (API 23+), shows the tip and returns false, so
		// the action is not resumed and the user taps again after granting.
		if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= 23) {
			requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
		}
		showToast(tip);
		return false;
	}

	@Override
	public void takePhoto(int position) {
		List<String> imgs = imagesOf(position);
		if (imgs == null) {
			return;
		}
		// The limit is checked before the permission, so a full list never triggers a permission
		// prompt.
		if (imgs.size() >= MAX_PIC) {
			showToast("最多只能添加" + MAX_PIC + "张图片");
			return;
		}
		if (!checkPermission(Manifest.permission.CAMERA, "请打开相机权限")) {
			return;
		}
		// The result intent carries no position, so onActivityResult reads the sub-question from
		// this field.
		currentSubPosition = position;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no camera app to handle the intent, a toast is shown and nothing is launched.
		if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
			showToast("没有可用的相机");
			return;
		}
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	public void choicePicFromPhone(int position) {
		List<String> imgs = imagesOf(position);
		if (imgs == null) {
			return;
		}
		if (imgs.size() >= MAX_PIC) {
			showToast("最多只能添加" + MAX_PIC + "张图片");
			return;
		}
		currentSubPosition = position;
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, missing data or a position outside topics drops the result without a message.
		if (resultCode != Activity.RESULT_OK || data == null || currentSubPosition < 0
				|| currentSubPosition >= topics.size()) {
			return;
		}
		String path = null;
		if (requestCode == TAKE_PHOTO) {
			Bundle extras = data.getExtras();
			// A capture intent without an output location returns only a small bitmap under
			// "data", which is saved to a file here.
			Object bitmap = extras == null ? null : extras.get("data");
			if (bitmap instanceof Bitmap) {
				path = FileUtils.saveFile(getActivity(), "shijuan_" + System.currentTimeMillis(), (Bitmap) bitmap);
			}
		} else if (requestCode == PICK_PHOTO) {
			path = copyToLocal(data.getData());
		} else {
			return;
		}
		if (TextUtils.isEmpty(path)) {
			showToast("获取图片失败");
			return;
		}
		ShortAnswerTopic topic = topics.get(currentSubPosition);
		List<String> imgs = imagesOf(currentSubPosition);
		// The limit is checked again after the round trip; a result over the limit is dropped
		// silently.
		if (imgs.size() >= MAX_PIC) {
			return;
		}
		imgs.add(path);
		if (topic.getDaTiZhuangTai() == 0) {
			topic.setImages(imgs);
		} else {
			topic.setImagesDaiPiGai(imgs);
		}
		notifyZuoDa();
	}

	/**
	 * 选中的图片复制到应用目录，交卷时按文件上传
	 */
	private String copyToLocal(Uri uri) {
		if (uri == null) {
			return null;
		}
		// getExternalFilesDir returns null when shared storage is unavailable, so the copy falls
		// back to the app's internal files dir.
		File dir = getActivity().getExternalFilesDir("photo");
		if (dir == null) {
			dir = new File(getActivity().getFilesDir(), "photo");
		}
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		File file = new File(dir, "shijuan_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getActivity().getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			// The copy runs in 8 KB chunks, and the path is returned only after the whole stream
			// is written; any exception gives null, which the caller reports as a failed image.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Both streams are closed whether or not the copy succeeded; close errors are ignored.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/**
	 * 按住录音，松开结束；录在作答区还是批阅区由按下的按钮决定
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event, int position) {
		// Returning true on DOWN keeps the gesture coming to this listener. UP and CANCEL both end
		// a recording, and other actions are consumed only while recording.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!checkPermission(Manifest.permission.RECORD_AUDIO, "请打开录音权限")) {
					return false;
				}
				// Any playing clip is stopped before the recorder starts.
				stopPlayVoice();
				try {
					voiceRecorder.startRecording(null, "shijuanLuYin", getActivity().getApplicationContext());
					isRecording = true;
					showLuYinDialog();
				} catch (Exception e) {
					// If the start throws, the partial recording is discarded and the flag reset,
					// so UP will not try to stop it.
					voiceRecorder.discardRecording();
					isRecording = false;
					showToast(getResources().getString(R.string.recoding_fail));
					return false;
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isRecording) {
					stopRecord(position);
				}
				return true;
			default:
				return isRecording;
		}
	}

	private void showLuYinDialog() {
		// The first call creates, shows and then sets the content view; later calls only show the
		// same dialog again.
		if (luYinDialog == null) {
			luYinDialog = new AlertDialog.Builder(getActivity()).create();
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_luyin, null);
			luYinDialog.setCancelable(false);
			luYinDialog.show();
			luYinDialog.getWindow().setContentView(view);
		}
		luYinDialog.show();
	}

	private void stopRecord(int position) {
		isRecording = false;
		if (luYinDialog != null) {
			luYinDialog.dismiss();
		}
		// The returned length is stored both as the entity's record length and as the displayed
		// time.
		int length = voiceRecorder.stopRecoding();
		// The special value -1011 gets its own toast and is handled before the general too-short
		// check.
		if (length == -1011) {
			showToast("无录音权限");
			return;
		}
		// Zero or a negative length saves nothing to the entity.
		if (length <= 0) {
			showToast("录音时间太短");
			return;
		}
		// The position is checked only after the recorder has stopped, so the recorder stops even
		// when the position is bad.
		RemMultTopicEntity entity = entityAt(position);
		if (entity == null) {
			return;
		}
		String path = voiceRecorder.getVoiceFilePath();
		ShortAnswerTopic topic = topics.get(position);
		if (topic.getDaTiZhuangTai() == 0) {
			entity.setVoicePath(path);
			entity.setRecord_sedond(length);
			topic.setVoicePath(path);
			topic.setRecordViewViesibile();
			topic.setRecordTime(length);
		} else {
			entity.setVoicePath_waite_correct(path);
			entity.setRecord_sedond_waite_correct(length);
			topic.setVoicePathDaiPiGai(path);
			topic.setRecordViewViesibileDaiPiGai();
			topic.setRecordTimeDaiPigai(length);
		}
		notifyZuoDa();
	}

	/**
	 * 播放录音；播放时让答题页暂停试卷听力，播完再恢复
	 */
	@Override
	public void toPlayVoice(String localPath) {
		if (TextUtils.isEmpty(localPath)) {
			return;
		}
		// This works as a toggle: any existing player is stopped, and if one existed the call ends
		// there. So a tap while another clip plays stops it rather than starting the new one.
		boolean wasPlaying = mediaPlayer != null;
		stopPlayVoice();
		if (wasPlaying) {
			// 再点一次是停止
			return;
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(localPath);
			// Playback starts only once async preparation finishes; completion goes through
			// stopPlayVoice, which releases the player and tells the host.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayVoice();
				}
			});
			mediaPlayer.prepareAsync();
			// The host is told playback has begun right after prepareAsync, before preparation
			// completes.
			if (getActivity() instanceof SubTopicIsPlayingListener) {
				((SubTopicIsPlayingListener) getActivity()).subIsPlaying(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed setup releases the player and clears the field, so the next tap starts
			// fresh.
			mediaPlayer.release();
			mediaPlayer = null;
			showToast("播放失败");
		}
	}

	private void stopPlayVoice() {
		if (mediaPlayer != null) {
			try {
				// stop throws IllegalStateException before preparation finishes; release still
				// follows either way.
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// 还没准备好
			}
			mediaPlayer.release();
			mediaPlayer = null;
			// subIsPlayComplete fires on every release, including a toggle stop, a recording start
			// and onDestroyView.
			if (getActivity() instanceof SubTopicIsPlayingListener) {
				((SubTopicIsPlayingListener) getActivity()).subIsPlayComplete();
			}
		}
	}

	@Override
	public void delZuoDaYuYin(int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity != null) {
			stopPlayVoice();
			// Clearing the path and setting the length to 0 makes showZuoDa skip the voice on the
			// next build.
			entity.setVoicePath(null);
			entity.setRecord_sedond(0);
			notifyZuoDa();
		}
	}

	@Override
	public void delPiYueYuYin(int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity != null) {
			stopPlayVoice();
			entity.setVoicePath_waite_correct(null);
			entity.setRecord_sedond_waite_correct(0);
			notifyZuoDa();
		}
	}

	@Override
	public void answerText(String text, int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity != null) {
			entity.setZiTiZuoDaNeiRong(text);
			notifyZuoDa();
		}
	}

	@Override
	public void correctionText(String text, int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity != null) {
			entity.setZiTiPiYueNeiRong(text);
			notifyZuoDa();
		}
	}

	@Override
	public void correctionScrore(Float piGaiScore, int position) {
		RemMultTopicEntity entity = entityAt(position);
		if (entity != null) {
			// The score is stored as given, including null.
			entity.setZiTiDeFen(piGaiScore);
			notifyZuoDa();
		}
	}

	/**
	 * 删了一张图（列表已在控件里改好）
	 */
	@Override
	public void shenYuShangChuangTuPian(int size) {
		// Only a push is needed here, since the topic has already changed the list it was given.
		notifyZuoDa();
	}

	@Override
	public void initWebViewSetting() {
		// The settings turn off zoom and scrollbars, lay text out in a single column and enable
		// JavaScript.
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setTextZoom(100);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		mWebView.hideZoomController();
		webSettings.setUseWideViewPort(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
	}

	@Override
	public void loadData() {
		StringBuilder stringBuilder = new StringBuilder();
		// The optional asset head goes before a page that fits the viewport and caps images at the
		// screen width, followed by the question content.
		if (FileUtil.getFromAssets(getActivity(), "loadhead.html") != null) {
			stringBuilder.append(FileUtil.getFromAssets(getActivity(), "loadhead.html"));
		}
		stringBuilder.append("<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n")
				.append("<style>\n img{\n max-width:100%;\n height:auto\n }\n</style>")
				.append(mShiJuanTiMuInfo.getContent()).append("</html>");
		mWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Playback, any recording in progress and the dialog are cleaned up here, because a
		// rebuilt view runs init again with new rows.
		stopPlayVoice();
		if (isRecording) {
			voiceRecorder.discardRecording();
			isRecording = false;
		}
		if (luYinDialog != null) {
			luYinDialog.dismiss();
			luYinDialog = null;
		}
		if (mWebView != null) {
			// The web view is destroyed with the view; a new one is found in onCreateView.
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
}
