/*
 * Plays the logged-in parent's pickup code as high-frequency tones so a nearby attendance machine
 * can record the pickup. onCreate builds the code, or disables the button when no one is logged
 * in. A tap calls boFang, which encodes the code's UTF-8 bytes with bianMa and tone into one
 * static AudioTrack. tingZhi releases that single shared track on a new tap, on event code 20, and
 * on destroy.
 */
package com.talretix.weishiparent.activity;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.ParentInfo;
import com.talretix.onehourparents.event.EventBusBean;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.ruanko.R;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 碰一碰考勤：手机用声音播出家长的接送码（与接送二维码同一内容），考勤机听到后记下接送；
 * 服务器推来接送通知时（事件 20）显示考勤成功。声音：17 kHz 引导音，之后每个字节 8 位（高位在前），
 * 位 1 为 19 kHz、位 0 为 18 kHz，每位 20 ms，最后再一段引导音。
 */
public class Pengpeng_2Activity extends UIFragmentActivity implements View.OnClickListener {

	/**
	 * 44100 / 50 = 882 samples per bit, which is 20 ms; 44100 / 4 = 11025 samples per lead tone,
	 * which is 250 ms.
	 */
	private static final int SAMPLE_RATE = 44100;
	private static final int BIT_SAMPLES = SAMPLE_RATE / 50;
	private static final int MARK_SAMPLES = SAMPLE_RATE / 4;

	private TextView tv_pengpeng_tishi, tv_pengpeng;
	private String jieSongMa;
	private AudioTrack audioTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_pengpeng_2);
		EventBus.getDefault().register(this);

		findViewById(R.id.ll_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("碰一碰考勤");
		tv_pengpeng_tishi = (TextView) findViewById(R.id.tv_pengpeng_tishi);
		tv_pengpeng = (TextView) findViewById(R.id.tv_pengpeng);
		tv_pengpeng.setOnClickListener(this);

		ParentInfo parentInfo = DemoApplication.getInstance().parentInfo;
		if (parentInfo == null || parentInfo.pId == null) {
			tv_pengpeng_tishi.setText("请先登录");
			tv_pengpeng.setEnabled(false);
		} else {
			// The code ends with the parent id and today's date, so it changes from day to day; it
			// is built once, when the screen opens.
			jieSongMa = "talretix & 3 & huoQuParent & " + parentInfo.pId + " & "
					+ new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			tv_pengpeng_tishi.setText("请把手机靠近考勤机，点击“碰一碰”");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pengpeng:
			boFang();
			break;
		default:
			finish();
			break;
		}
	}

	/** 播出接送码；正在播时重新开始。 */
	private void boFang() {
		short[] samples;
		try {
			// jieSongMa is set only after a successful login, and otherwise the button is
			// disabled, so it is not null here.
			samples = bianMa(jieSongMa.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return;
		}
		// Any earlier track is released before a new one is built, so a second tap restarts the
		// sound instead of overlapping it.
		tingZhi();
		LogUtils.d("碰一碰播放：" + jieSongMa);
		// MODE_STATIC takes a buffer size in bytes, two per 16-bit sample, and needs the whole
		// clip written before play.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, samples.length * 2, AudioTrack.MODE_STATIC);
		audioTrack.write(samples, 0, samples.length);
		audioTrack.play();
		tv_pengpeng_tishi.setText("正在考勤，请保持手机靠近考勤机");
	}

	private static short[] bianMa(byte[] data) {
		// Length is two lead tones plus 8 × 882 samples per byte; a 40-byte code gives 22050 +
		// 282240 = 304290 samples, about 6.9 s.
		short[] samples = new short[MARK_SAMPLES * 2 + data.length * 8 * BIT_SAMPLES];
		int offset = tone(samples, 0, MARK_SAMPLES, 17000);
		for (byte b : data) {
			for (int bit = 7; bit >= 0; bit--) {
				// The bits go from most to least significant; byte 0x41 gives 0,1,0,0,0,0,0,1, so
				// 19 kHz sounds in the second and last slots and 18 kHz in the rest.
				offset = tone(samples, offset, BIT_SAMPLES, ((b >> bit) & 1) == 1 ? 19000 : 18000);
			}
		}
		tone(samples, offset, MARK_SAMPLES, 17000);
		return samples;
	}

	private static int tone(short[] samples, int offset, int count, int frequency) {
		for (int i = 0; i < count; i++) {
			// Phase restarts at 0 for each tone; the amplitude is 60% of full scale, about 19660.
			samples[offset + i] = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * Short.MAX_VALUE * 0.6);
		}
		return offset + count;
	}

	/**
	 * Stops the track only while it plays, then always releases it and clears the field, so a
	 * later call does nothing.
	 */
	private void tingZhi() {
		if (audioTrack != null) {
			if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				audioTrack.stop();
			}
			audioTrack.release();
			audioTrack = null;
		}
	}

	/** 接送通知到达：考勤成功。 */
	public void onEventMainThread(EventBusBean busBean) {
		// Other event codes are ignored; code 20 ends playback and shows success.
		if (busBean.getCode() == 20) {
			tingZhi();
			tv_pengpeng_tishi.setText("考勤成功");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Unregisters from EventBus and releases the track, so nothing keeps playing after the
		// screen closes.
		tingZhi();
	}
}
