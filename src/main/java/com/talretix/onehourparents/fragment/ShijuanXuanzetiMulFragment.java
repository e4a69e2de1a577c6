/*
 * Shows one compound exam question: its stem in a WebView, then one SingleOrMultChoice row for
 * each sub-question, and reports every choice change to the hosting activity. newInstance stores
 * the question, its position, a type, a change-mode flag and an answer status as arguments, and
 * onCreate reads them back. onCreateView inflates the layout and finds the views;
 * onActivityCreated then runs initDate, which calls the presenter's webViewSettring and loadData
 * and builds the rows. getMultList holds one answer record per sub-question; initDate fills it and
 * whiecSelect updates it. The host must implement OnShijuanDatiFragmentInteractionListener, or
 * onAttach throws.
 */
package com.talretix.onehourparents.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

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
 * 复合题中的选择题子题
 * Activities that contain this fragment must implement the
 * {@link OnShijuanDatiFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ShijuanXuanzetiMulFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShijuanXuanzetiMulFragment extends BaseFragment implements IXuanZeTiView, SingleOrMultChoice.SingleOrMulTopicListener {
    /**
     * Argument keys; newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "ShiJuanTiMuInfo";
    private static final String ARG_PARAM2 = "TimuPosition";
    private static final String ARG_PARAM3 = "zhiyuanleixign";
    private static final String ARG_PARAM4 = "isChangeMode";
    private static final String ARG_PARAM5 = "shiJuanDaTiZhuangTai";

    ShiJuanTiMuInfo mShiJuanTiMuInfo;
    int mTimuPosition;//题目的位置
    int zhiYuanLeiXing;
    boolean isChangeMode;

    /**
     * Holds one RemMultTopicEntity per sub-question, indexed by row position. It is either the
     * saved list from the question's extra or built fresh in initDate. whiecSelect updates one
     * entry and sends the whole list to the listener.
     */
    private List<RemMultTopicEntity> getMultList;

    private OnShijuanDatiFragmentInteractionListener mListener;

    private ScrollWebView mWebView;

    String content = "<p>选出下面文学常识搭配正确的一项（&nbsp;&nbsp;&nbsp; ）</p>" +
            " <p>A．《最后一课》——德国——都德</p>" +
            " <p>B．《社戏》——鲁迅——闰土</p>" +
            " <p>C．《济南的冬天》——舒庆春——《骆驼祥子》</p>" +
            " <p>D．《春》——何其芳——《温州的踪迹》</p>" +
            " <p>&nbsp;</p>";

    /**
     * initDate shows correct answers for status 1 or 2 and sets change mode for status 0; for any
     * other value it does neither.
     */
    private int shiJuanDaTiZhuangTai = 0;//默认未做
    private View mView;


    StringBuilder header;
    /**
     * True when the question already carries a saved multList; in that case initDate reuses those
     * records instead of building new ones.
     */
    private boolean isOlreadDate;//是否已经做过

    String css = "\t<style type=\"text/css\"> \t" +
            "body{  background:#E5E5E5; width:100%; margin:0px; padding:0px; } " +
            "\t\timg{          width:100%; margin:0px; padding:0px; } " +
            "</style>";
    private LinearLayout rg_xuanzeti_daan;
    IXuanZeTiPresenterImpl mIXuanZeTiPresenter;

    public ShijuanXuanzetiMulFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only receiver of answer changes, so attaching to anything else
        // fails at once.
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
        if (getArguments() != null) {
            mShiJuanTiMuInfo = (ShiJuanTiMuInfo) getArguments().getSerializable(ARG_PARAM1);
            mTimuPosition = getArguments().getInt(ARG_PARAM2);
            zhiYuanLeiXing = getArguments().getInt(ARG_PARAM3);
            isChangeMode = getArguments().getBoolean(ARG_PARAM4);

            shiJuanDaTiZhuangTai = getArguments().getInt(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shijuan_xuanzeti_mul, container, false);
        findViews();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public static ShijuanXuanzetiMulFragment newInstance(ShiJuanTiMuInfo shiJuanTiMuInfo, int timuPosition, int zhiYuanLeiXing, boolean isChangeMode, int shiJuanDaTiZhuangTai) {
        ShijuanXuanzetiMulFragment fragment = new ShijuanXuanzetiMulFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, shiJuanTiMuInfo);
        args.putInt(ARG_PARAM2, timuPosition);
        args.putInt(ARG_PARAM3, zhiYuanLeiXing);
        args.putBoolean(ARG_PARAM4, isChangeMode);
        args.putInt(ARG_PARAM5, shiJuanDaTiZhuangTai);
        fragment.setArguments(args);
        return fragment;
    }


    private void findViews() {
        mWebView = (ScrollWebView) mView.findViewById(R.id.webView);
        rg_xuanzeti_daan = (LinearLayout) mView.findViewById(R.id.rg_xuanzeti_daan);
    }

    private void initDate() {
        mIXuanZeTiPresenter=new IXuanZeTiPresenterImpl(this);
        mIXuanZeTiPresenter.webViewSettring();
        mIXuanZeTiPresenter.loadData();
        // Saved records take priority; the question's sub-list is only copied into new records
        // when there are none.
        if (mShiJuanTiMuInfo != null && mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
            isOlreadDate = true;
        } else {
            getMultList = new ArrayList<>();
        }
        boolean isSigle = false;
        if (!isOlreadDate) {//如果是未作过的
            // Builds one record per sub-question, copying its type, display order, score and
            // correct answer, in sub-list order. isSigle marks a question with exactly one
            // sub-question.
            List<SubTopicListEntity> subList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            if (subList.size() == 1) {
                isSigle = true;
            }
            for (int i = 0; i < subList.size(); i++) {
                RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
                remMultTopicEntity.setSubType(subList.get(i).getSubType());
                remMultTopicEntity.setSubPosition(subList.get(i).getDisplayOrder());
                remMultTopicEntity.setScroe(subList.get(i).getSubScore());
                remMultTopicEntity.setZiTiDaAnNeiRong(subList.get(i).getAnswer());
                getMultList.add(remMultTopicEntity);
            }
        }

        //子类小题
        int subPosition = 0;
        // subPosition walks the sub-list in step with getMultList. A row reuses saved checks only
        // when the record at the same index has a non-empty check list. Otherwise it gets
        // getTotalnum fresh unchecked entries, e.g. four RecordIsCheck for a sub-question with
        // four options.
        for (SubTopicListEntity subTopicListEntity : mShiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {
            if (getMultList!=null&&getMultList.size() > 0 && getMultList.get(subPosition)!=null&& getMultList.get(subPosition).getRecordIsChecks() != null && getMultList.get(subPosition).getRecordIsChecks().size() > 0) {
                subTopicListEntity.setCheckList(getMultList.get(subPosition).getRecordIsChecks());
                // When the saved records are used, isSigle is only set if the list holds exactly
                // one record.
                if (getMultList.size() == 1) {
                    isSigle = true;
                }
            } else {
                List<RecordIsCheck> list = new ArrayList<>();
                for (int i = 0; i < subTopicListEntity.getTotalnum(); i++) {
                    RecordIsCheck recordIsCheck = new RecordIsCheck();
                    list.add(recordIsCheck);
                }
                subTopicListEntity.setCheckList(list);
            }
            SingleOrMultChoice singleOrMultChoice = new SingleOrMultChoice(getActivity());
            singleOrMultChoice.setChoiceTopic(subTopicListEntity,true);
            singleOrMultChoice.setPosition(subPosition);
            singleOrMultChoice.setInterface(this);
            singleOrMultChoice.setShiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
            singleOrMultChoice.setTopicTitle(null, subTopicListEntity.getSubScore(), true, isSigle);
            singleOrMultChoice.setZhuangtai();
            // Statuses 1 and 2 show the sub-question's correct answer. Status 0 passes
            // isChangeMode together with that answer.
            if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai( subTopicListEntity.getAnswer());//子题目的正确答案
            } else if (shiJuanDaTiZhuangTai == 0) {//设置修改题目
                singleOrMultChoice.setChangeMode(isChangeMode, subTopicListEntity.getAnswer());
            }
            // Rows are added in sub-list order, so each row's setPosition value matches its index
            // in getMultList.
            rg_xuanzeti_daan.addView(singleOrMultChoice);
            subPosition++;
        }
    }


    /**
     * Sets up the stem WebView: fixed 100% text zoom, no zoom of any kind, single-column layout,
     * scrollbars hidden, and JavaScript on with a default WebChromeClient.
     */
    @Override
    public void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        //设置字体缩放大小(改变网页字体大小,setTextSize  api14被弃用)
        int fontSize = 100;
        webSettings.setTextZoom(fontSize);
        // The plugin state is only set on API 8 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不支持手势缩放
        mWebView.hideZoomController();

        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        webSettings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollbarOverlay(false);//垂直滚动条不使用叠加样式
        mWebView.setHorizontalScrollbarOverlay(false);//水平滚动条不使用叠加样式
        mWebView.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        mWebView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示


        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
        webSettings.setLightTouchEnabled(true);
    }


    /**
     * Builds the page as the loadhead.html asset, if it can be read, followed by the question
     * content. The content is wrapped in html with a viewport fixed at scale 1 and CSS that keeps
     * images no wider than the screen.
     */
    @Override
    public void loadData() {
        StringBuilder stringBuilder = new StringBuilder();
        // getFromAssets is called twice: once to test for null and once to append the result.
        if (FileUtil.getFromAssets(getActivity(), "loadhead.html") != null) {
            stringBuilder.append(FileUtil.getFromAssets(getActivity(), "loadhead.html"));
        }
       String       smallTitle = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n" +
                "<style>\n" +
                " img{\n" +
                " max-width:100%;\n" +
                " height:auto\n" +
                " }\n" +
                "</style>"
                + mShiJuanTiMuInfo.getContent()+ "</html>";
        stringBuilder.append( smallTitle);
        // With a null base URL, relative links or image paths in the content have nothing to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Stores the new checks for the row at position and rebuilds that record's answer text as
     * option letters. For example, with options 0 and 2 checked, 65 + index gives 'A' and 'C',
     * joined as "A;C" after the trailing ';' is cut. With nothing checked, the text is null. The
     * whole list goes to the listener together with this question's position.
     */
    @Override
    public void whiecSelect(int position, List<RecordIsCheck> recordIsChecks, boolean isSingleCheck) {
        getMultList.get(position).setRecordIsChecks(recordIsChecks);
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (RecordIsCheck recordIsCheck : getMultList.get(position).getRecordIsChecks()) {
            if (recordIsCheck.isCheck()) {
                int a = 65;
                stringBuffer.append((char) (a + i) + "").append(";");
            }
            i++;
        }
        if (stringBuffer.length() >= 1) {
            getMultList.get(position).setZiTiZuoDaNeiRong(stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            getMultList.get(position).setZiTiZuoDaNeiRong(null);
        }
        // This replaces the display order copied in initDate with the row index.
        getMultList.get(position).setSubPosition(position);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}
