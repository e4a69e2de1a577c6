/*
 * Holds one piece of share content (title, text, link, image URL or bytes, app name) set through
 * setShareContent, then sends it to Sina Weibo or a ShareSDK panel platform, to QQ or Qzone
 * through the Tencent SDK, or to WeChat through its own API. The Activity given to the constructor
 * serves every SDK call, toast, resource lookup and notification. Only showShare registers this
 * object as the ShareSDK callback; its onComplete, onError and onCancel post a
 * MSG_ACTION_CCALLBACK message through UIHandler, and handleMessage then shows a status-bar
 * notice, informs the optional OnShareResultListener and schedules the notice's removal. QQ and
 * Qzone results only show toasts, and wechatShare reports nothing back.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.talretix.onehourparents.R;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享工具类
 */
public class ShareSDKUtil implements PlatformActionListener, Handler.Callback {

	protected static final String TAG = "ShareUtil";
	// 未安装微信客户端时的失败码
	public final static int WECHAT_CLIENT_INAVAILABLE   = 1;
	// 未安装GooglePlus客户端时的失败码
	public final static int GOOGLE_PLUS_CLIENT_INAVAILABLE  = 2;
	// 未安装QQ客户端时的失败码
	public final static int QQ_CLIENT_INAVAILABLE  = 4;
	// 其他分享失败时的失败码
	public final static int OTHER_INAVAILABLE  = 8;
	// 显示toast
	private static final int MSG_TOAST = 1;
	// 分享结果回调
	private static final int MSG_ACTION_CCALLBACK = 2;
	// 取消状态栏提示
	private static final int MSG_CANCEL_NOTIFY = 3;
	// 分享内容标题
	String mTitle;
	// 分享内容
	String mContent;
	// 分享链接
	String mUrl;
	// 分享图片
	byte[] mImg;
	// 分享图片（网络地址）
	String mImgurl;
	// 分享的应用
	String mAppname = "备课神器";

	/**
	 * The Activity passed to the constructor, used as the context for every SDK call, toast,
	 * resource lookup and notification.
	 */
	private Activity content;
	// 用来对分享结果的回调
	public OnShareResultListener onShareResultListener;

	public OnShareResultListener getOnShareResultListener() {
		return onShareResultListener;
	}

	/**
	 * 设置对分享时回调的监听<br>
	 * @param onShareResultListener
	 */
	public void setOnShareResultListener(
			OnShareResultListener onShareResultListener) {
		// The listener may stay null, and each call to it in handleMessage checks for null first.
		this.onShareResultListener = onShareResultListener;
	}

	public ShareSDKUtil(Activity mContext) {
		// ShareSDK.initSDK runs here so the SDK is set up before any share method uses it.
		this.content = mContext;
		// 使用ShareSDK
		ShareSDK.initSDK(content);
	}

	/**
	 * 设置分享内容
	 * @param title 标题
	 * @param content 内容
	 * @param titlerUrl 链接地址
	 * @param imgUrl 图片网络地址
	 * @param appName APP名字;
	 */
	public void setShareContent(
			String  title,String content,String titlerUrl,String  imgUrl,String appName) {
		// Each argument replaces the stored value only when it is non-null, so a null keeps what
		// an earlier call set; unset fields stay null, except mAppname, which starts with a
		// default.
		if(title!=null){
			this.mTitle = title;
		}
		if(content!=null){
			this.mContent = content;
		}
		
		if(titlerUrl!=null){
			this.mUrl = titlerUrl;
		}
		if(imgUrl!=null){
			this.mImgurl = imgUrl;
		}
		if(appName!=null){
			this.mAppname = appName;
		}
		
	}
	/**
	 * 设置分享内容
	 * @param title 标题
	 * @param content 内容
	 * @param titlerUrl 链接地址
	 * @param imgUrl 图片的字节数组
	 * @param appName APP名字;
	 */
	public void setShareContent(
			String  title,String content,String titlerUrl,byte[]  imgUrl,String appName) {
		if(title!=null){
			this.mTitle = title;
		}
		if(content!=null){
			this.mContent = content;
		}
		
		if(titlerUrl!=null){
			this.mUrl = titlerUrl;
		}
		if(imgUrl!=null){
			// This overload stores the image as bytes in mImg, which only shareToQQ reads, and
			// only while mImgurl is still null.
			this.mImg = imgUrl;
		}
		if(appName!=null){
			this.mAppname = appName;
		}
		
	}
	

	// 微博Share
	public void shareWeiBo() {
		// No callback is set on this OnekeyShare, so the Weibo result never reaches onComplete,
		// onError or handleMessage.
		OnekeyShare oksOnekeyShare = new OnekeyShare();
		// String concatenation turns a null title or link into the text "null".
		String newTitle = mTitle + " " + mUrl;
		// 分享文本
		oksOnekeyShare.setText(newTitle);
		oksOnekeyShare.setPlatform(SinaWeibo.NAME);
		// 分享时直接分享 不跳转到分享Activity
		oksOnekeyShare.setSilent(true);
		// 启动分享
		oksOnekeyShare.show(content);
		oksOnekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform,
					Platform.ShareParams paramsToShare) {
			}
		});
		System.out.println("===================================");
			
	}

	// 空间share
	public void shareToQZone() {
		System.out.println("Hello World");
		Bundle paramszone = new Bundle();
		paramszone.putInt("req_type", 1); 
		paramszone.putString("title", mTitle);
		paramszone.putString("summary", mContent);
		paramszone.putString("targetUrl", mUrl);
		ArrayList<String> url = new ArrayList<String>();
		// The image URL goes to Qzone as a one-element list, and that element is null if no URL
		// was set.
		url.add(mImgurl);
		paramszone.putStringArrayList("imageUrl", url);
		paramszone.putString("appName", mAppname);
		// A new Tencent instance is made on each call, and the result only shows a toast from the
		// listener below.
		Tencent mTencent = Tencent.createInstance("YOUR_QZONE_APP_ID", content);
		mTencent.shareToQzone(content, paramszone, new IUiListener() {
			@Override
			public void onError(UiError arg0) {
				// 失败回调代码
				Toast.makeText(content, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object arg0) {
				// 分享成功回调代码
				Toast.makeText(content, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				// 取消分享的回调代码
				Toast.makeText(content, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * QQ分享
	 * 
	 */
	public void shareToQQ() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mTitle);
		params.putString("summary", mContent);
		params.putString("targetUrl", mUrl);
		params.putString("imageUrl", mImgurl);
		// The byte array goes under "imageLocalUrl" only when no image URL is stored.
		if (mImgurl != null) {
			params.putString("imageUrl", mImgurl);
		} else {
			params.putByteArray("imageLocalUrl", mImg);
		}
		params.putString("appName", mAppname);
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", content);
		mTencent.shareToQQ(content, params, new IUiListener() {
			@Override
			public void onError(UiError arg0) {
				// 失败回调代码
				Toast.makeText(content, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object arg0) {
				// 分享成功回调代码
				Toast.makeText(content, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				// 取消分享的回调代码
				Toast.makeText(content, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 微信分享
	public void wechatShare(int flag) {
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			
				// mUrl is the page WeChat opens, title and text come from mTitle and mContent, and
				// the thumbnail is always the app's drawable, never mImg or mImgurl.
				webpage.webpageUrl = mUrl;
		
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = mTitle;
			msg.description = mContent;
			Bitmap thumb = BitmapFactory.decodeResource(
					content.getResources(), R.drawable.ic_jiazhang);
			msg.setThumbImage(thumb);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// scene 发送到微信终端
			// 0 为好友会话 1为朋友圈 2为收藏
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
			
			IWXAPI mApi = WXAPIFactory.createWXAPI(content, "YOUR_WECHAT_APP_ID");
			mApi.sendReq(req);
		} catch (Exception e) {
			// Any exception while building or sending is printed and swallowed, so the caller gets
			// no sign of failure.
			e.printStackTrace();
		}
	}

	// Shate SDK 分享
	public void showShare(boolean silent,
			String platform,
			Map<String, String> shares) {
		  // The empty-string defaults stay only when the map is null; with a map, a missing key
		  // sets that field to null.
		  String url="", title="", text="", titleUrl="", imagePath="";
		// 获得参数
		if (shares != null) {
			url = shares.get("url");
			title = shares.get("title");
			text = shares.get("text");
			titleUrl = shares.get("titleUrl");
			imagePath = shares.get("imagePath");
		}

		OnekeyShare oks = new OnekeyShare();
		// url链接
		oks.setUrl(url);
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(title);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(text);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(titleUrl);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(imagePath);

		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platform != null) {
			// Without a platform the panel lets the user choose one.
			oks.setPlatform(platform);
		}

		// 为了方便回调，统一注册回调事件
		oks.setCallback(this);

		// 弹出的面板（共享平台选择）
		oks.setTheme(OnekeyShareTheme.CLASSIC);// 设置为经典风格
		// show comes last so that every setting above, including this object as the callback,
		// applies to this share.
		oks.show(content);
	}

	/**
	 * 显示或关闭Toast
	 * 
	 * @param show
	 */
	public void showTitle(boolean show) {
		this.showTitle = show;
	}

	boolean showTitle;

	/**
	 * 显示状态栏提示
	 * 
	 * @param cancelTime
	 * @param text
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(long cancelTime, String text) {
		try {

			Context app = content;
			int icon = R.drawable.ic_launcher;
			CharSequence title = "备课神器教师端";
			long when = System.currentTimeMillis();

			PendingIntent contentIntent = PendingIntent.getActivity(app, 0,
					new Intent(), 0);
			NotificationCompat.Builder b = new NotificationCompat.Builder(app);
			// The second setDefaults replaces DEFAULT_ALL, so only sound and lights apply.
			b.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
					.setWhen(when).setSmallIcon(icon).setTicker("Hearty365")
					.setContentTitle(title).setContentText(text)
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
					.setContentIntent(contentIntent);

			b.setContentInfo("Info");

			NotificationManager nm = (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Integer.MAX_VALUE / 13 + 1 is 165191050; reusing that one id and cancelling it first
			// means each new notice replaces the previous one.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);
			Notification notification = b.build();
			nm.notify(id, notification);

			// With cancelTime above zero, a MSG_CANCEL_NOTIFY carrying the manager and id is
			// delivered after that many milliseconds, and handleMessage then removes the notice;
			// all callers here pass 2000.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = MSG_CANCEL_NOTIFY;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}

		} catch (Exception e) {
			// Any failure while building or posting the notice is printed and swallowed.
			e.printStackTrace();
		}
	}

	// 分享失败回调
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		// 操作失败的处理代码
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// arg1 tells handleMessage the outcome (1 success, 2 failure, 3 cancel), and the Throwable
		// rides in obj so its class name can be checked there; posting through UIHandler with this
		// as callback moves the UI work into handleMessage.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST:// 显示toast
			// String.valueOf turns a null obj into the text "null" instead of throwing.
			String text = String.valueOf(msg.obj);
			Toast.makeText(content, text, Toast.LENGTH_SHORT).show();
			break;
		case MSG_ACTION_CCALLBACK:// 分享结果提示
			switch (msg.arg1) {
			case 1: {// 成功
				showNotification(2000, " 分享成功");
				if (onShareResultListener != null) {
					onShareResultListener.onSucceed();
				}
			}
				break;
			case 2: {// 失败
				// Failures are told apart by the exception's simple class name, so any other name,
				// a subclass's included, falls to the generic branch and reports
				// OTHER_INAVAILABLE.
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)) {
					showNotification(2000, content.getResources().getString(R.string.wechat_client_inavailable));
					// 表示没有安装微信客户端
					if (onShareResultListener != null) {
						onShareResultListener.onFailed(WECHAT_CLIENT_INAVAILABLE);
					}
				} else if ("GooglePlusClientNotExistException"
						.equals(expName)) {
					// 表示没有安装GooglePlus客户端
					showNotification(2000, content.getResources().getString(R.string.google_plus_client_inavailable));
					if (onShareResultListener != null) {
						onShareResultListener.onFailed(GOOGLE_PLUS_CLIENT_INAVAILABLE);
					}
				} else if ("QQClientNotExistException".equals(expName)) {
					// 表示没有安装QQ客户端
					showNotification(2000, content.getResources().getString(R.string.qq_client_inavailable));
					if (onShareResultListener != null) {
						onShareResultListener.onFailed(QQ_CLIENT_INAVAILABLE);
					}
				} else {
					showNotification(2000, "分享失败");
					if (onShareResultListener != null) {
						onShareResultListener.onFailed(OTHER_INAVAILABLE);
					}
				}
			}
				break;
			case 3: {// 取消
				// A cancel only shows a notice, and the listener's onCancle is not called here.
				showNotification(2000, "分享取消");
			}
				break;
			}
			break;
		case MSG_CANCEL_NOTIFY:// 取消状态栏提示
		{
			// obj holds the NotificationManager that showNotification put there, and arg1 holds
			// the notice id.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		// Returns false for every message.
		return false;
	}

	public void onCancel(Platform platform, int action) {
		// 操作取消的处理代码
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// Code 3 marks a cancel, and the platform goes in obj, which the cancel branch does not
		// read.
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@SuppressWarnings("deprecation")
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// 操作成功的处理代码
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// Code 1 marks success, which leads to the success notice and the listener's onSucceed.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	/**
	 * Only onSucceed and onFailed are called from this class, and onFailed receives one of the
	 * codes 1, 2, 4 or 8.
	 */
	public interface OnShareResultListener {

		/** 分享成功时调用 */
		void onSucceed();

		/** 分享失败时调用 */
		void onFailed(int errorcode);

		/** 取消时调用 */
		void onCancle();

		/** 分享进行中时调用 */
		void isShareing();

	}

}
