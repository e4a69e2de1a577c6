/*
 * Shows one exam question whose stem is HTML and whose sub-questions are answered through a choice
 * widget, and reports the learner's picks to the hosting activity. The host passes in the
 * question, its index, the paper state and the display flags; onCreate reads them, onCreateView
 * finds the views, and onActivityCreated runs init. init has the presenter prepare and fill the
 * web view, builds one answer record per sub-question and hands each sub-question to the
 * SingleOrMultChoice widget. Each selection comes back through whiecSelect, which updates the
 * shared getMultList and passes the whole list to the listener.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RecordIsCheck;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;
import com.talretix.onehourparents.bean.SubTopicListEntity;
import com.talretix.onehourparents.combination_weiget.SingleOrMultChoice;
import com.talretix.onehourparents.interfaceimpl.IXuanZeTiPresenterImpl;
import com.talretix.onehourparents.interfaces.IXuanZeTiView;
import com.talretix.onehourparents.interfaces.OnShijuanDatiFragmentInteractionListener;
import com.talretix.onehourparents.utils.FileUtil;
import com.talretix.onehourparents.view.ScrollWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the choice-question presenter and as the listener for selection changes
 * made in the choice widget.
 */
public class ShijuanXuanzetiSingleFragment extends BaseFragment implements IXuanZeTiView,SingleOrMultChoice.SingleOrMulTopicListener {
    private static final String ARG_PARAM1 = "ShiJuanTiMuInfo";   //普通题目的信息
    private static final String ARG_PARAM2 = "TimuPosition";      //普通题目的下标
    private static final String ARG_PARAM3 = "zhiyuanleixign";    //是否从PC端过来的
    private static final String ARG_PARAM4 = "isChangeMode";      //是否是订正
    private static final String ARG_PARAM5 = "shiJuanDaTiZhuangTai";  //试卷的状态
    private static final String ARG_PARAM6 = "hidList";            //清除list表


    int mTimuPosition;//普通题目的下标
    ShiJuanTiMuInfo mShiJuanTiMuInfo;//普通题目的信息


    boolean isChangeMode;//是否是订正
    int zhiYuanLeiXing;//是否从PC端过来的

    StringBuilder header;//响应式正文


    String css = "\t<style type=\"text/css\"> \tbody{  background:#E5E5E5;  width: 100%; margin:0px; padding:0px; } \t\timg{          max-width: 100%;; margin:0px; padding:0px; } </style>";



    /**
     * Set in onAttach and cleared in onDetach, so whiecSelect can only report while the fragment
     * is attached.
     */
    private OnShijuanDatiFragmentInteractionListener mListener;
    private View mView;
    private ScrollWebView mWebView;//题干
    IXuanZeTiPresenterImpl mIXuanZeTiPresenter;


    /**
     * One entry per sub-question, in the same order as getCompoundProblemAnswerVoList(), holding
     * the checked options and the answer string built from them.
     */
    private List<RemMultTopicEntity> getMultList;//复合多选题或单选题
    private SingleOrMultChoice singleOrMultChoice;

    /**
     * In init, 1 or 2 shows the answer information, and 0 uses the correction-mode display.
     */
    private int shiJuanDaTiZhuangTai = 0;
    /**
     * Becomes true only when the question already carries a saved sub-answer list, which then
     * replaces building a fresh one.
     */
    private boolean isOlreadDate;//用来判断有无已经写过的答案

    /**
     * When present, it needs at least two entries: index 0 drives hiding of the correct answer and
     * index 1 hiding of the learner's answer, where "0" means show.
     */
    private ArrayList<String> qingChuList;


    public ShijuanXuanzetiSingleFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement the listener; any other host fails here instead of
        // later in whiecSelect.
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
        // Without arguments the question stays null and init cannot run, so instances should come
        // from newInstance.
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
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_shijuan_xuanzeti_single, container, false);
        findViews();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stores every value in the arguments Bundle so it is available again when the fragment is
     * recreated.
     */
    public static ShijuanXuanzetiSingleFragment newInstance(ShiJuanTiMuInfo mShiJuanTiMuInfo, int mTimuPosition, int zhiyuanleixign, boolean isChangeMode, int shiJuanDaTiZhuangTai, ArrayList<String> hidList) {
        ShijuanXuanzetiSingleFragment fragment = new ShijuanXuanzetiSingleFragment();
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


    private void findViews() {
        mWebView = (ScrollWebView) mView.findViewById(R.id.webView);
        singleOrMultChoice = (SingleOrMultChoice) mView.findViewById(R.id.singleOrMultChoice);
    }

    private void init() {
        //进行布局绑定
        mIXuanZeTiPresenter = new IXuanZeTiPresenterImpl(this);
        mIXuanZeTiPresenter.webViewSettring();
        mIXuanZeTiPresenter.loadData();


        // Reuses the saved answers when the question has them, so earlier selections show again.
        if(mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList()!=null ) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
            isOlreadDate = true;
        }else{
            getMultList = new ArrayList<>();
        }
        // Set from the number of sub-questions, whether or not saved answers exist.
        boolean isSingleSubTopic = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList().size() == 1;
        // With no saved answers, a blank record is built for each sub-question from its type,
        // display order, score and reference answer.
        if (!isOlreadDate){
            List<SubTopicListEntity> subList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            for (int i = 0;i<subList.size();i++){
                RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
                remMultTopicEntity.setSubType(subList.get(i).getSubType());
                remMultTopicEntity.setSubPosition(subList.get(i).getDisplayOrder());
                remMultTopicEntity.setScroe(subList.get(i).getSubScore());
                remMultTopicEntity.setZiTiDaAnNeiRong(subList.get(i).getAnswer());
                getMultList.add(remMultTopicEntity);
            }
        }

        // subPosition links each sub-question to the entry at the same index in getMultList and is
        // also the position the widget reports back.
        int subPosition = 0;
        for (SubTopicListEntity subTopicListEntity:mShiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {

            // Restores the saved option checks when the matching entry has any; otherwise one
            // unchecked RecordIsCheck is made per option, so a sub-question with getTotalnum() of
            // 4 gets 4 entries.
            if(getMultList != null && getMultList.size()>0 &&getMultList.get(subPosition)!= null && getMultList.get(subPosition).getRecordIsChecks()!=null && getMultList.get(subPosition).getRecordIsChecks().size()>0 ){
                subTopicListEntity.setCheckList(getMultList.get(subPosition).getRecordIsChecks());
            }else{
                List<RecordIsCheck> list = new ArrayList<>();
                for (int i =0;i<subTopicListEntity.getTotalnum();i++){
                    RecordIsCheck recordIsCheck = new RecordIsCheck();
                    list.add(recordIsCheck);
                }
                subTopicListEntity.setCheckList(list);
            }
            singleOrMultChoice.setChoiceTopic(subTopicListEntity,false);
            singleOrMultChoice.setPosition(subPosition);
            singleOrMultChoice.setShiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
            singleOrMultChoice.setInterface(this);
            singleOrMultChoice.setTopicTitle(null,subTopicListEntity.getSubScore(),true,isSingleSubTopic);
            singleOrMultChoice.setZhuangtai();
            // States 1 and 2 show the answer information; state 0 applies correction mode with the
            // sub-question's reference answer.
            if(shiJuanDaTiZhuangTai== 1 || shiJuanDaTiZhuangTai== 2){
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(subTopicListEntity.getAnswer());
            }else   if(shiJuanDaTiZhuangTai==0){
                singleOrMultChoice.setChangeMode(isChangeMode,subTopicListEntity.getAnswer());
            }

            //是否显示正确答案和你的答案
            if (qingChuList != null){
                // A value of "0" passes false (show); any other value passes true (hide).
                if(qingChuList.get(0).equals("0")){
                    singleOrMultChoice.isHindRightAnswer(false);
                }else{
                    singleOrMultChoice.isHindRightAnswer(true);
                }
                if(qingChuList.get(1).equals("0")){
                    singleOrMultChoice.isHindDoAnswer(false);
                }else{
                    singleOrMultChoice.isHindDoAnswer(true);
                }
            }
            subPosition++;

        }
    }

    @Override
    public void initWebViewSetting() {
        // A text zoom of 100 keeps the system font-size setting from rescaling the question.
        WebSettings seting= mWebView.getSettings();
        seting.setTextZoom(100);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            seting.setPluginState(WebSettings.PluginState.ON);
        }
        // Zoom is turned off and the built-in controls hidden so the question stays at the width
        // set by the page's viewport.
        seting.setSupportZoom(false);//是否可以缩放
        seting.setBuiltInZoomControls(false);
        mWebView.hideZoomController();
        seting.setUseWideViewPort(false);
        // SINGLE_COLUMN with overview mode fits the content to the screen width.
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        seting.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollbarOverlay(false);

        /** 隐藏纵向与横向的滚动条 **/
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        seting.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, link loads stay inside this WebView and do not open an
        // external browser.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.requestFocus(View.FOCUS_DOWN| View.FOCUS_UP);
        seting.setLightTouchEnabled(true);

    }

    @Override
    public void whiecSelect(int position, List<RecordIsCheck> recordIsChecks, boolean isMultChoice) {
        // Stores the widget's new check list on the entry for the sub-question at this position.
        getMultList.get(position).setRecordIsChecks(recordIsChecks);
        getMultList.get(position).setSubPosition(position);

        int i = 0;

        StringBuffer stringBuffer = new StringBuffer();
        // Maps option index to a letter from 65 ('A'), separated by semicolons; checks at indexes
        // 0 and 2 give "A;C;".
        for(RecordIsCheck recordIsCheck : getMultList.get(position).getRecordIsChecks()){
            if(recordIsCheck.isCheck()){
                stringBuffer.append(""+(char)(i+ 65)).append(";");
            }
            i++;
        }
        // Trims the trailing semicolon, so "A;C;" becomes "A;C"; with nothing checked the answer
        // is set to null.
        if (stringBuffer.length()>0){
            String str = stringBuffer.substring(0, stringBuffer.length() - 1);
            getMultList.get(position).setZiTiZuoDaNeiRong(str);
        }else{
            getMultList.get(position).setZiTiZuoDaNeiRong(null);
        }

        // Reports the full list every time, not only the changed entry, together with the
        // question's index in the paper.
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList,mTimuPosition);
    }

    @Override
    public void loadData() {
        header = new StringBuilder();
        StringBuilder html = new StringBuilder();
        // The optional head template from assets goes first and is skipped when the file cannot be
        // read.
        if(FileUtil.getFromAssets(getActivity(),"loadhead.html")!=null){
            html.append(FileUtil.getFromAssets(getActivity(),"loadhead.html"));
        }

        // The viewport meta and img rule fit images to the screen width and stop user scaling, and
        // the question's HTML content is wrapped after them.
        String headerString = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n" +
                "<style>\n" +
                " img{\n" +
                " max-width:100%;\n" +
                " height:auto\n" +
                " }\n" +
                "</style>"
                    + mShiJuanTiMuInfo.getContent()+ "</html>";
        html.append(header).append(headerString);
        // The page is loaded with an explicit UTF-8 encoding and no base URL.
        mWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }
    /**
     * Both overrides only call the superclass, so page loading behaves like a plain WebViewClient.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
}

}
