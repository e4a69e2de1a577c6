/*
 * Shows a remote document in a BDocView, getting its parameters either from a serializable intent
 * extra or from a presenter that looks them up by attachment id. Both paths fill the same host,
 * docId, token, page count and type fields, set the title, then call toShowBaiDuDoc. That method
 * builds one JSON parameter object, downloads the document and loads it once the download
 * completes. The progress bar hides on completion or failure. Study time is timed from onResume to
 * onPause unless the FROM extra equals 5.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.baidu.bdocreader.BDocView;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnInfo;
import com.talretix.onehourparents.bean.XueXiDanBaiDuXiangQin;
import com.talretix.onehourparents.interfaceimpl.IXueXiDanMuLuFuJianXiangQingPresenterImpl;
import com.talretix.onehourparents.interfaces.IXueXiDanMuLuFuJianXiangQingView;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.StudyUtils;
import com.talretix.onehourparents.xutls.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BaiDuDocShowActivity extends BaseActivity implements IXueXiDanMuLuFuJianXiangQingView {
    public static String RESOURCEDETAILFOJIAOANINFO = "resourceDetailfoJiaoAnInfo";
    public static String HOST = "host";
    public static String DOCID = "docId";
    public static String TOKEN = "token";
    public static String TOTALPAGE = "totalPage";
    public static String TUOZHANMING = "tuoZhanMing";
    /**
     * Never changed, so every document opens at page 1.
     */
    private static int startPage = 1;

    public static String FUJIANID="fuJianId";
    public static String TITLE="title";
    public static String FROM="from";

    private Handler mHandler;
    private BDocView mDocView;
    private ProgressBar mProgress;
    /**
     * Both paths overwrite these four fields before toShowBaiDuDoc reads them.
     */
    String host = "BCEDOC";
    String docId = "doc-ghwqy8jayw4trpc";
    String docType = "pdf";
    String token = "TOKEN";
    String outputPath;
    String thisDocDir;
    int totalPage = 4;
    /**
     * Never assigned, so String.format writes the text null into docTitle.
     */
    String docTitle = null;

    private String getBiaoti;
    private String getFUJIANID;
    private IXueXiDanMuLuFuJianXiangQingPresenterImpl mIXueXiDanMuLuFuJianXiangQingPresenterImpl;
    /**
     * Set from the FROM extra, which defaults to -1 when absent; only the value 5 turns off study
     * timing.
     */
    private int from=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_baodudocshow);
        // Called first with an empty title; the later calls pass the document's own title.
        showView("", View.VISIBLE, View.GONE, View.GONE);
        mHandler = new Handler();
        mDocView = (BDocView) findViewById(R.id.dv_doc);
        mProgress = (ProgressBar) findViewById(R.id.progressBar);
        // Each document gets its own folder here: a docId of abc gives outputPath plus /abc as
        // thisDocDir.
        outputPath = getExternalFilesDir(null).getAbsolutePath();

        getFUJIANID = getIntent().getStringExtra(FUJIANID);
        getBiaoti = getIntent().getStringExtra(TITLE);
        from=getIntent().getIntExtra(FROM,-1);

        // An attachment id selects the presenter path; otherwise the parameters must come with the
        // intent.
        if (TextUtils.isEmpty(getFUJIANID)) {
            ResourceDetailfoJiaoAnInfo resourceDetailfoJiaoAnInfo = (ResourceDetailfoJiaoAnInfo) getIntent().getSerializableExtra(RESOURCEDETAILFOJIAOANINFO);
            // If the extra is missing, the first getter throws NullPointerException, which is
            // caught here so only the progress bar is hidden.
            try {
                host = resourceDetailfoJiaoAnInfo.getHost();
                docId = resourceDetailfoJiaoAnInfo.getBaiDuYunDocId();
                token = resourceDetailfoJiaoAnInfo.getToken();
                totalPage = resourceDetailfoJiaoAnInfo.getBaiDuYunDocPageCount();
                docType = resourceDetailfoJiaoAnInfo.getTuoZhanMing();
                thisDocDir = outputPath + "/" + docId;

                showView(resourceDetailfoJiaoAnInfo.getBiaoTi(),View.VISIBLE,View.GONE,View.GONE);

                toShowBaiDuDoc();
            } catch (Exception e) {
                e.printStackTrace();
                mProgress.setVisibility(View.GONE);
            }
        } else {
            // The presenter reports back through the Success and Fail callbacks below.
            mIXueXiDanMuLuFuJianXiangQingPresenterImpl = new IXueXiDanMuLuFuJianXiangQingPresenterImpl(this);
            if (!TextUtils.isEmpty(getFUJIANID)) {
                mIXueXiDanMuLuFuJianXiangQingPresenterImpl.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(getFUJIANID);
            }
        }



    }

    /**
     * Parses the reply with Gson, and only code "1" counts as success. Only the first list entry
     * is used. An empty list hides the progress bar and stops there, and any other code shows the
     * server message as a toast.
     */
    @Override
    public void IXueXiDanMuLuFuJianXiangQingSuccess(String data) {
        XueXiDanBaiDuXiangQin mXueXiDanBaiDuXiangQin = GsonUtils.json2Bean(data, XueXiDanBaiDuXiangQin.class);
        String code = mXueXiDanBaiDuXiangQin.getCode();
        if (code.equals("1")) {
            List<XueXiDanBaiDuXiangQin.ListBean> list = mXueXiDanBaiDuXiangQin.getList();
            if (list.isEmpty()) {
                mProgress.setVisibility(View.GONE);
                return;
            }
            XueXiDanBaiDuXiangQin.ListBean listBean = list.get(0);
            host = listBean.getHost();
            docId = listBean.getBaiDuYunDocId();
            token = listBean.getToken();
            totalPage = listBean.getBaiDuYunDocPageCount();
            docType = listBean.getTuoZhanMing();
            thisDocDir = outputPath + "/" + docId;
            showView(listBean.getBiaoTi(),View.VISIBLE,View.GONE,View.GONE);
            toShowBaiDuDoc();
        } else {
            String message = mXueXiDanBaiDuXiangQin.getMessage();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing, so the progress bar stays as it is.
     */
    @Override
    public void IXueXiDanMuLuFuJianXiangQingFail(String data) {

    }

    /**
     * org.json accepts the unquoted keys and single-quoted values built here. A value holding a
     * single quote makes the parse throw JSONException, which is printed, and no download starts.
     */
    private void toShowBaiDuDoc() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(String.format("{host:'%s', docId:'%s', docType:'%s', token:'%s', fileDir:'%s', totalPageNum:%d, docTitle:'%s', startPage:%d}",
                    host, docId, docType, token, thisDocDir, totalPage, docTitle, startPage));
            // A final copy so the anonymous listener can pass the same parameters to loadDoc.
            final JSONObject docParams = jsonObject;
            // the access token is masked in the log output
            LogUtil.d("什么鬼  " + String.format("{host:'%s', docId:'%s', docType:'%s', token:'%s', fileDir:'%s', totalPageNum:%d, docTitle:'%s', startPage:%d}",
                    host, docId, docType, "***", thisDocDir, totalPage, docTitle, startPage));
            // Registered before downloadDoc starts, so the download and load callbacks reach this
            // listener.
            mDocView.setOnDocLoadStateListener(new BDocView.OnDocLoadStateListener() {

                @Override
                public void onDocLoadFailed() {
                    Log.d("test", "onDocLoadFailed");
                    // The Handler was created in onCreate on the main thread, so posting keeps
                    // view changes on that thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onDocDownloadFailed() {
                    Log.d("test", "onDocDownloadFailed");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onDocLoadComplete() {
                    Log.d("test", "onDocLoadComplete");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setVisibility(View.GONE);
                            // The document view is revealed only after a successful load.
                            mDocView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onDocDownloadComplete() {
                    Log.d("test", "onDocDownloadComplete");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Loading waits for the download to finish. The order is downloadDoc,
                            // then onDocDownloadComplete, then loadDoc, then onDocLoadComplete.
                            mDocView.loadDoc(docParams);
                        }
                    });
                }

                @Override
                public void onCurrentPageChanged(int i) {
                    Log.i("test", "currentPage = " + i);
                }

            });
            // Starts the sequence that the listener above continues.
            mDocView.downloadDoc(docParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the study timer that onPause saves, with the same FROM check so the two stay
        // paired.
        if (from!=5){
            LogUtils.d("百度文档学习打开");
            StudyUtils.startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (from!=5){
            LogUtils.d("百度文档学习退出");
            // Stores the time gathered since the matching startTimer call in onResume.
            StudyUtils.saveStudyTime(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
