/*
 * Opens a resource file for the user, downloading it first when it is missing. broswer resolves
 * the local path and either opens an existing file or H5 folder, or shows progress through the
 * static Handler and calls download. download runs a DownloadTask on a new thread, and the task's
 * callbacks send progress and dismissal to the Handler, then open or unzip the result. Tasks,
 * dialog and Handler are static and shared, and clearTask cancels every tracked task at once.
 */
package com.talretix.onehourparents.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.talretix.onehourparents.download.DownLoadListener;
import com.talretix.onehourparents.download.DownloadTask;
import com.talretix.weishiparent.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZiYuanUtils {
	static DialogHelper downloadProgress;
	private static List<DownloadTask> mDownloadTask = Collections.synchronizedList(new ArrayList<DownloadTask>());
	/**
	 * Built without a Looper argument, so it binds to the thread that initialises this class.
	 * Message 0 shows the dialog, 1 sets its progress from arg1, and 2 dismisses the dialog in obj
	 * and resets it to 0.
	 */
	private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:{
                    downloadProgress.showProgress();
                    break;
                }
                case 1:{
                    downloadProgress.setProgress(msg.arg1);
                    break;
                }
                case 2:{
                    // The dialog travels in the message because clearTask sets downloadProgress to
                    // null before this message is handled.
                    DialogHelper dialog = (DialogHelper) msg.obj;
                    dialog.dismiss();
                    dialog.setProgress(0);
                    break;
                }

                default:
                    break;
            }
        }
    };
    private static ArrayList filelist = new ArrayList();

	public static void download(final String url, final String fileName,
								final Activity context, final boolean isH5ZipH5BiaoZhi, final String biaoti) {
		final String filename = Constant.filePath + "/" + fileName;
		LogUtils.d("DownloadTask file位置"+" : " + filename);
		DownloadTask task = new DownloadTask(new DownLoadListener() {

			@Override
			public void onPercentUpdate(int percent) {
				if (mHandler != null) {
                    // Progress is routed through the Handler so the dialog is updated on the
                    // Handler's thread rather than the download thread.
                    mHandler.sendMessage(mHandler.obtainMessage(1,percent,0));
                }
			}

			@Override
			public void onDone(boolean canceled, int error) {
				if (mHandler != null) {
                    final DialogHelper dialog = downloadProgress;
					// Codes 2, 3 and 4 show a toast, and only 3 deletes the partial file. Any
					// other code counts as success and either unpacks into a folder named biaoti
					// or opens the file.
					if (error == 3) {
						ToastUtil.showShortToast("下载失败");
						FileUtils.deleteFile(filename);
					}else if(error== 2){
						ToastUtil.showShortToast("下载链接错误");
					}else if(error == 4){
						ToastUtil.showShortToast("存储空间不足");
                    } else if (isH5ZipH5BiaoZhi) {

						try {
							ExtractFile ef = new ExtractFile(context, filename,
									Constant.filePath + "/" + biaoti);
							ef.exec();
						} catch (IOException e) {
							e.printStackTrace();
							ToastUtil.showShortToast("解压失败");
						}
                    } else {
                        IntentHelper.openFile(context, new File(filename));
                    }
                    // Cancels every tracked task and clears pending messages before the dismiss
                    // message is queued, so that message is not removed.
                    clearTask();
                    mHandler.sendMessage(mHandler.obtainMessage(2, dialog));
                }
			}

			@Override
			public void onCancel() {
				FileUtils.deleteFile(filename);
				clearTask();
			}
		}, url, filename);
		mDownloadTask.add(task);
        new Thread(task).start();

    }
	public static void broswer(final Activity context, String url,
			String filename,String touZhanMing,final String biaoti,final boolean isH5ZipH5BiaoZhi) {
		// A name ending in the text null gets the extension MimeTypeMap reads from the URL;
		// replace swaps every occurrence of null in the name.
		if (filename.endsWith("null")) {
			String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
			filename = filename.replace("null", fileExtenstion);
		}
		// When no app can handle the VIEW action for touZhanMing, nothing is opened or downloaded
		// and a confirm dialog is shown instead.
		if (IntentHelper.isIntentAvailable(context, "android.intent.action.VIEW", touZhanMing)) {
			final String mFilepath = Constant.filePath + "/" + filename;
			File f = new File(mFilepath);
			if(f.exists()){
				if (isH5ZipH5BiaoZhi) {
					refreshFileList(context,Constant.filePath + "/" + biaoti);
				} else {
					IntentHelper.openFile(context, new File(mFilepath));
				}
			}else{
				mHandler.sendEmptyMessage(0);
				download(url,filename,context,isH5ZipH5BiaoZhi,biaoti);
			}
		} else {
			String msg = "没有可以打开该类型资源的应用！";
			DialogHelper.showComfirm(context, "", msg, "取消", "确定", null);
		}
	}

	public static void refreshFileList(Activity context, String strPath) {
		boolean b=false;

		File dir = new File(strPath);
		File[] files = dir.listFiles();

		// listFiles returns null for a path that is not a readable directory, and that path is
		// then passed straight to openFile.
		if (files == null){
			 b = IntentHelper.openFile(context,dir);
			if (!b){
				ToastUtil.showShortToast("打开失败");
			}
			return;
		}
		// Subdirectories are searched depth-first before later entries; a return inside a nested
		// call ends only that call.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				refreshFileList(context, files[i].getAbsolutePath());
			} else {

				File f = files[i];

				filelist.add(files[i].getAbsolutePath());
				String filename = f.getName();
				if (filename.equals("index.html")) {
					IntentHelper.openFile(context, new File(files[i].getAbsolutePath()));
					return;
				}
                else{
					b = true;
				}
				// Every plain file in each directory is checked. index.html opens; if the
				// directory has plain files but no index.html, 打开失败 is shown.
			}

		}
		if (b) {
			ToastUtil.showShortToast("打开失败");
		}

	}


    private static void clearTask() {
        // Iterating a synchronizedList requires holding its lock, which also blocks adds from
        // download during the loop.
        synchronized (mDownloadTask) {
            for(DownloadTask task: mDownloadTask) {
                task.cancel();
            }
            mDownloadTask.clear();
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        downloadProgress = null;
    }
	
}
