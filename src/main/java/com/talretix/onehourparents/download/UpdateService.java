/*
 * Downloads an APK named by the start intent and shows its progress in an ongoing notification.
 * onStartCommand creates the target file through FileUtil; on success it builds the notification
 * and starts a DownloadTask on a new thread, otherwise it toasts and stops. Percent updates go to
 * the handler as what=1 messages that redraw the custom RemoteViews. When the task finishes,
 * pending progress is dropped, the progress notice is removed, and either an error toast or a
 * tap-to-install notice appears. Every notice uses the layout id as its notify id, so each
 * replaces the previous one.
 */
package com.talretix.onehourparents.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.utils.FileUtil;

/**
 * <b>功能描述：</b>下载新版本并对其监听器 <br>
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private String app_name;

	private String down_url;

	// 2.通过Builder来构造Notification对象
	private Notification.Builder mBuilder;
	// 1.通知管理
	private NotificationManager notificationManager;
	// 3.定义Builder的一些属性
	private Notification notification;
	private PendingIntent pendingIntent;

	// 自定义通知栏布局
	private RemoteViews contentView;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// what=1 carries the percent in arg1 and redraws the progress layout under the same
			// notify id; what=2 stops the service; 0 and any other value do nothing.
			if (msg.what != 0) {
				if (msg.what == 1) {
					contentView.setTextViewText(R.id.notificationPercent, msg.arg1 + "%");
					contentView.setProgressBar(R.id.notificationProgress, 100, msg.arg1, false);// 进度显示部分
					notification.contentView = contentView;
					notificationManager.notify(R.layout.notification_item,notification);
				} else if (msg.what == 2) {
					stopSelf();// 停止服务
				}
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_REDELIVER_INTENT, returned below, has the system resend this intent if the process
		// is killed, so both extras are available again on restart.
		app_name = intent.getStringExtra("Key_App_Name");
		down_url = intent.getStringExtra("Key_Down_Url");
		FileUtil.createFile(app_name);
		// createFile reports its result only through the static isCreateFileSucess flag, so the
		// flag must be read right after the call.
		if (FileUtil.isCreateFileSucess == true) {
			createNotification();
			createThread();
		} else {
			Toast.makeText(this, R.string.insert_card, Toast.LENGTH_SHORT)
					.show();
			stopSelf();
		}
		return START_REDELIVER_INTENT;
	}

	/**
	 * <b>结构描述：</b>创建新的线程去下载文件 <br>
	 * 发生场景：<br>
	 * 创建新的线程去下载文件 <br>
	 * 注 意：<br>
	 * 一定要运行在线程当中
	 */
	public void createThread() {
		/**
		 * 从服务器上下载最新版本并安装
		 */
		downLoadApk(down_url);
	}

	public void createNotification() {
		/**
		 * 创建自定义的Notification
		 */
		// 2.通过Builder来构造Notification对象
		mBuilder = new Notification.Builder(getApplicationContext());
		// 3.定义Builder的一些属性
		notification = mBuilder
				.setTicker(app_name + getString(R.string.is_downing))// 表示状态栏提示内容
				// 右侧的小图标
				.setSmallIcon(R.drawable.ic_jiazhang).build();
		
	    // Plain assignment replaces any flags the builder set, leaving only ongoing, which keeps
	    // the progress notice from being swiped away.
	    notification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
		
		// <!-- 自定义通知栏 -->
		contentView = new RemoteViews(getPackageName(),
				R.layout.notification_item);
		contentView.setTextViewText(R.id.notificationTitle, app_name
				+ getString(R.string.is_downing));
		contentView.setTextViewText(R.id.notificationPercent, "0%");
		// A max of 100 with 0 progress matches the percent values later fed in through
		// handleMessage.
		contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);// 进度显示部分
		notification.contentView = contentView;

		// 1.通知管理
		notificationManager = (NotificationManager) 
				getSystemService(Context.NOTIFICATION_SERVICE);
		// 表示这个notificationManager是以R.layout.notification_item作为标记的
		notificationManager.notify(R.layout.notification_item, notification);
	}

	/**
	 * 下载新版本客户端
	 * 
	 * @param url
	 *            新版本的url
	 */
	protected void downLoadApk(String url) {
		// Runs the download on a separate thread and sends progress through the handler instead of
		// touching the notification directly.
		new Thread(new DownloadTask(new DownLoadListener() {
			@Override
			public void onPercentUpdate(final int percent) {
				// obtainMessage(1, percent, 0) stores the percent in arg1; for example 42 shows
				// "42%" with the bar at 42 of 100.
				handler.sendMessage(handler.obtainMessage(1, percent, 0));
			}

			@Override
			public void onDone(boolean isCancel, int resultType) {
				 // The queued what=2 stop also ends the service for a resultType that none of the
				 // branches below matches.
				 handler.sendEmptyMessage(2);
				handler.removeMessages(1);// 丢掉还没处理的进度，不再改回下面的完成通知
				notificationManager.cancel(R.layout.notification_item);// 收起进度通知，成功时下面换成完成通知
				if(resultType==3){
					Toast.makeText(UpdateService.this, "下载失败",Toast.LENGTH_LONG).show();
					stopSelf();//停止服务
				}else if(resultType==2){
					Toast.makeText(UpdateService.this, "下载链接错误", Toast.LENGTH_LONG).show();
					stopSelf();//停止服务
				}else if(resultType==4){
					Toast.makeText(UpdateService.this, "存储空间不足", Toast.LENGTH_LONG).show();
					stopSelf();//停止服务
				}else if(resultType==1){
					// 点击通知后安装下载的文件
					Uri uri = Uri.fromFile(FileUtil.updateFile);
					// ACTION_VIEW with the package-archive MIME type opens the installer for the
					// downloaded file; NEW_TASK is required because this starts from a service,
					// not an activity.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri,
							"application/vnd.android.package-archive");
					//PendingIntent 可以看做是对Intent的一个封装，但它不是立刻执行，而是满足某些条件或触发某些事件后才执行
					pendingIntent = PendingIntent.getActivity(UpdateService.this,
							0, intent, 0);
					
					// 2.通过Builder来构造Notification对象
					notification = mBuilder
							.setSmallIcon(R.drawable.ic_jiazhang)
							.setContentText(getString(R.string.down_sucess))
							.setContentTitle(app_name)
							.setContent(null)// 完成通知不再用进度布局
							.setContentIntent(pendingIntent).build();
					// 点击后自动取消
				    notification.flags = Notification.FLAG_AUTO_CANCEL;
					// Posting under the same notify id puts the completion notice in the progress
					// notice's place; AUTO_CANCEL, set on its own, removes it once tapped.
					notificationManager.notify(R.layout.notification_item,
							notification);// 下载完成后提醒信息
					stopSelf();
				}
			}

			@Override
			public void onCancel() {
			}
		}, url, 
				FileUtil.updateFile.getAbsolutePath())).start();

	}

}
