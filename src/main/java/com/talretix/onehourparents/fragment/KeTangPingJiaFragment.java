/*
 * Shows the rating summary and a paged list of reviews for one class, fetched from the server ten
 * at a time and filterable by review type. getDataForNet posts the current page number and filter,
 * and its callback fills the header once, then replaces the rows (page 1) or appends them, turning
 * load-more on only when a full page came back. The filter tabs in onClick reset pageNum to 1 and
 * refetch, load-more increments pageNum, and a failed page rolls that increment back. Row binding
 * in convert builds thumbnails, teacher replies and user follow-ups through helper methods that
 * share itemLayoutParams for thumbnail size.
 */
package com.talretix.onehourparents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.SuoYouPingJiaActivity;
import com.talretix.onehourparents.activity.XiangCeActivity;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.KeTangAllPingJiaBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KeTangPingJiaFragment extends BaseFragment {
    /**
     * First element of the latest successful response's list; it carries both the header fields
     * and the current page of reviews.
     */
    KeTangAllPingJiaBean.ListEntity mListEntity;
    int selectTextColor, unSelectTextColor;
    /**
     * Page number sent as dangQianYeMa, starting at 1; it is increased by load-more, reset to 1 by
     * a filter tab, and stepped back by one after a failed page above 1.
     */
    int pageNum = 1;
    String pingJiaLeiXing = "0";//0 所有评价（好评+中评+差评）   1 好评  2中评   3 差评
    /**
     * Cleared by the first non-empty response, so the header and the per-type counts are filled
     * only once and are not refreshed when the filter changes.
     */
    boolean isDataFirst = true;
    KeTangAllPingJiaBean mKeTangAllPingJiaBean;
    CommonLvAdapter mCommonLvAdapter;
    /**
     * Shared and mutated by convert and addJiaZhangZhuiPing; addImageView copies its current width
     * and height into each new thumbnail, so the value at the moment of the call is what counts.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Reused for every thumbnail tap; it is rebuilt on each click.
     */
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any of the bound fields below is touched.
        View view = View.inflate(mContext, R.layout.fragment_suoyou_pingjia, null);
        ButterKnife.bind(this, view);

        selectTextColor = mContext.getResources().getColor(R.color.wirte);
        unSelectTextColor = mContext.getResources().getColor(R.color.low_gray);
        // The initial tab state matches the default filter "0", so the all tab starts selected and
        // highlighted.
        setViewState(true, false, false, false);
        setTextViewState(0);
        // Pull-to-refresh stays off, which leaves onRefresh empty; load-more starts off and is
        // turned on by the response callback only after a full page of 10 rows.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The next page is requested by bumping pageNum before the call; if that call
                // fails, the callback decrements it so the same page is retried on the next
                // load-more.
                pageNum++;
                getDataForNet();
            }
        });

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Four square thumbnails per row: (screen width minus 80dp in pixels minus 30) divided by
        // 4. For example, with a width of 1080 and dip2px returning 240, (1080 - 240 - 30) / 4 =
        // 202 after integer division.
        itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
        itemLayoutParams.height = itemLayoutParams.width;
        // The adapter starts empty; rows arrive only through addList and clearAll in the network
        // callback.
        mCommonLvAdapter = new CommonLvAdapter<KeTangAllPingJiaBean.ListEntity.PingLunListEntity>(mContext, new ArrayList<KeTangAllPingJiaBean.ListEntity.PingLunListEntity>(), R.layout.adapter_pingjia_item) {
            @Override
            public void convert(CommonLvViewHolder holder, final KeTangAllPingJiaBean.ListEntity.PingLunListEntity bean, int position) {
                holder.setText(R.id.tv_jiazhang_mingzi, bean.getPingJiaRenXingMing());
                holder.setText(R.id.tv_pingjia_neirong, TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong());
                // The creation time is cut at the first space and then split on '-', so the date
                // part needs at least three dash-separated fields; fewer throws
                // ArrayIndexOutOfBoundsException when the pieces are joined.
                String[] nianYueRiStr = bean.getChuangJianShiJian().split(" ")[0].split("-");
                holder.setText(R.id.tv_nian_yue_ri, nianYueRiStr[0] + "年" + nianYueRiStr[1] + "月" + nianYueRiStr[2] + "日");
                ImageLoader.getInstance().displayImage(bean.getPingJiaRenTouXiangUrl(), (ImageView) holder.getView(R.id.iv_jiazhang_touxiang)
                        , ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

                LinearLayout ll_last_ivList = ((LinearLayout) holder.getView(R.id.ll_last_ivList));
                // The container is emptied first so that each bind starts from no thumbnails;
                // otherwise images from an earlier bind would pile up.
                if (ll_last_ivList.getChildCount() > 0) ll_last_ivList.removeAllViews();
                if (bean.getKeTangPingJiaTuPianList() != null && bean.getKeTangPingJiaTuPianList().size() > 0) {
                    // The size is reset to the 80dp value here because addJiaZhangZhuiPing sets
                    // the shared params to a smaller 100dp width when it builds follow-up images.
                    itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
                    itemLayoutParams.height = itemLayoutParams.width;
                    ll_last_ivList.setVisibility(View.VISIBLE);
                    for (int pos = 0; pos < bean.getKeTangPingJiaTuPianList().size(); pos++) {
                        // The full picture list goes along with each thumbnail so a tap can open
                        // the gallery at that picture's index.
                        ll_last_ivList.addView(addImageView(bean.getKeTangPingJiaTuPianList().get(pos), pos,bean.getKeTangPingJiaTuPianList()));
                    }
                } else
                    ll_last_ivList.setVisibility(View.GONE);
                // Stage, grade and subject codes are turned into strings with "" + and mapped
                // separately, and the three results are joined with no separator.
                holder.setText(R.id.tv_xueduan_nianji_kemu, NianJiXueKeUtil.xueDuan("" + bean.getXueDuan())
                        + NianJiXueKeUtil.nianJi("" + bean.getNianJi()) + NianJiXueKeUtil.xueKe("" + bean.getXueKe()));
                // Only codes 0 to 3 set this text; any other value leaves whatever text the view
                // already holds.
                if (bean.getShouKeLeiXing() == 0) holder.setText(R.id.tv_shouke_fangshi, "老师上门");
                else if (bean.getShouKeLeiXing() == 1) holder.setText(R.id.tv_shouke_fangshi, "学生上门");
                else if (bean.getShouKeLeiXing() == 2) holder.setText(R.id.tv_shouke_fangshi, "认证课堂");
                else if (bean.getShouKeLeiXing() == 3) holder.setText(R.id.tv_shouke_fangshi, "视频辅导");
                holder.setText(R.id.tv_shijian, bean.getShiJianChangDu() + "课时");
                LinearLayout ll_huifu = (LinearLayout) holder.getView(R.id.ll_huifu);
                // Cleared on every bind for the same reason as the thumbnail row, so replies from
                // an earlier bind do not stay.
                ll_huifu.removeAllViews();
                if (bean.getKeTangPingJiaHuiFuList() != null && bean.getKeTangPingJiaHuiFuList().size() > 0) {
                    ll_huifu.setVisibility(View.VISIBLE);
                    for (int pos = 0; pos < bean.getKeTangPingJiaHuiFuList().size(); pos++) {
                        // A teacher reply is shown only when its text is not empty, while a
                        // follow-up is always added; entries of any other type are skipped.
                        if ("回复".equals(bean.getKeTangPingJiaHuiFuList().get(pos).getLeiXing())) {
                            if (!TextUtils.isEmpty(bean.getKeTangPingJiaHuiFuList().get(pos).getNeiRong()))
                                ll_huifu.addView(addLaoShiHuiFu(bean.getKeTangPingJiaHuiFuList().get(pos).getNeiRong()));
                        } else if ("追评".equals(bean.getKeTangPingJiaHuiFuList().get(pos).getLeiXing())) {
                            // The original review's creation time is passed so the follow-up can
                            // show how many days later it was written.
                            ll_huifu.addView(addJiaZhangZhuiPing(bean.getKeTangPingJiaHuiFuList().get(pos),bean.getChuangJianShiJian()));
                        }
                    }
                } else ll_huifu.setVisibility(View.GONE);
            }
        };
        listView.setAdapter(mCommonLvAdapter);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page load as soon as the fragment is created; the rows and header are
        // filled later by the callback in getDataForNet.
        pageNum = 1;
        getDataForNet();
    }

    //老师回复
    private View addLaoShiHuiFu(String neiRong) {
        View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // The coloured prefix is HTML, so reply text holding HTML markup is interpreted by
        // Html.fromHtml as well.
        tv_content.setText(Html.fromHtml("<font color=#0c678c>[回复] : </font>" + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
        return view;
    }

    //用户追评
    private View addJiaZhangZhuiPing(KeTangAllPingJiaBean.ListEntity.PingLunListEntity.KeTangPingJiaHuiFuListEntity bean,String shouPingShiJian) {
        View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
        TextView tv_pingjia_neirong = ((TextView) view.findViewById(R.id.tv_pingjia_neirong));
        LinearLayout ll_imageview_list = ((LinearLayout) view.findViewById(R.id.ll_imageview_list));
        // The day gap comes back as a string and is parsed as a long; a non-numeric string throws
        // NumberFormatException.
        long timeGapDay = Long.parseLong(DateUtils.getDayTimeGap(shouPingShiJian, bean.getChuangJianShiJian()));
        // A gap below one day gets the fixed within-1-day label; otherwise the day count is shown,
        // so a gap of 3 reads as a follow-up written 3 days later.
        if(timeGapDay<1){
            tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>用户1天内追评:  </font>" + (TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong())));
        }else {
            tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>"+"用户"+(int) timeGapDay+"天后追评:  "+"</font>" + (TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong())));
        }
        if (bean.getKeTangPingJiaHuiFuTuPianList() != null && bean.getKeTangPingJiaHuiFuTuPianList().size() > 0) {
            // Follow-up thumbnails use a 100dp inset instead of 80dp, so they come out slightly
            // smaller than the review's own images.
            itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 100) - 30) / 4;
            itemLayoutParams.height = itemLayoutParams.width;
            ll_imageview_list.setVisibility(View.VISIBLE);
            // The URLs are gathered into an ArrayList first so each thumbnail can pass the whole
            // set to the gallery.
            List<String> list=new ArrayList<>();
            for(int pos=0;pos<bean.getKeTangPingJiaHuiFuTuPianList().size();pos++){
                list.add(bean.getKeTangPingJiaHuiFuTuPianList().get(pos).getTuPianUrl());
            }
            for (int pos = 0; pos < bean.getKeTangPingJiaHuiFuTuPianList().size(); pos++) {
                String imagePath = bean.getKeTangPingJiaHuiFuTuPianList().get(pos).getTuPianUrl();
                ll_imageview_list.addView(addImageView(imagePath, pos,list));
            }
        } else ll_imageview_list.setVisibility(View.GONE);
        return view;
    }


    private View addImageView(String imgPath, final int pos, final List<String> list) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        // The size is copied into the image's own layout params at creation, so later changes to
        // itemLayoutParams do not resize thumbnails already built.
        iv_img.getLayoutParams().height = itemLayoutParams.height;
        iv_img.getLayoutParams().width = itemLayoutParams.width;
        // Every thumbnail except the first gets a 10px left gap, which matches the 30 subtracted
        // in the width formula for four items per row.
        if (pos > 0) {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 10;
        } else {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
        }
        ImageLoader.getInstance().displayImage(imgPath, iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, XiangCeActivity.class);
                // The cast requires the list to be an ArrayList at runtime; any other List type
                // throws ClassCastException on tap.
                intent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
                intent.putExtra("XiangCeList_position", pos);

                startActivity(intent);

            }
        });
        return view;
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // The fragment must be hosted by SuoYouPingJiaActivity, otherwise this cast throws
        // ClassCastException.
        params.put("keTangId", ((SuoYouPingJiaActivity) getActivity()).keTangId);
        params.put("dangQianYeMa", String.valueOf(pageNum));
        // Fixed page size of 10; the callback compares the returned row count with this number to
        // decide whether more pages exist.
        params.put("meiYeShuLiang", "10");
        // Filter "0" sends no pingJiaLeiXing parameter at all, so the server applies no type
        // filter.
        if (!pingJiaLeiXing.equals("0"))
            params.put("pingJiaLeiXing", pingJiaLeiXing);
        LogUtils.i("URL_HUOQUKETANGGENGDUPINGJIA>>  " + CommLinUtils.URL_HUOQUKETANGGENGDUPINGJIA + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUKETANGGENGDUPINGJIA, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                mKeTangAllPingJiaBean = GsonUtils.json2Bean(json, KeTangAllPingJiaBean.class);
                // Only code "1" counts as success; any other code shows the server message and
                // undoes the page step.
                if ("1".equals(mKeTangAllPingJiaBean.getCode())) {
                    if (mKeTangAllPingJiaBean.getList() != null &&
                            mKeTangAllPingJiaBean.getList().size() > 0) {
                        mListEntity = mKeTangAllPingJiaBean.getList().get(0);
                        if (isDataFirst) {
                            isDataFirst = false;
                            /*概要信息*/
                            tvMingzi.setText(mListEntity.getChangDiMing());
                            ImageLoader.getInstance().displayImage(mListEntity.getKeTangTouXiangUrl(), ivTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                            tvXuekeAddr.setText(mListEntity.getKeTangDiZhi());
                            // The score string is parsed as a double and shown with one decimal,
                            // so "4.56" is displayed as "4.6"; a non-numeric string throws
                            // NumberFormatException.
                            tvPingfen.setText(String.format("%.1f", Double.valueOf(mListEntity.getPingJiaFenShu())));
                            ratingMiaoshu.setRating(Float.parseFloat(mListEntity.getMiaoShuXiangFuPingJia()));
                            ratingTaidu.setRating(Float.parseFloat(mListEntity.getFuWuTaiDuPingJia()));
                            ratingSudu.setRating(Float.parseFloat(mListEntity.getXiangYingSuDuPingJia()));

                            /*分类评价条数*/
                            tvQuanbu.setText("全部(" + mListEntity.getZongPingJiaShu() + ")");
                            tvHaoping.setText("好评(" + mListEntity.getHaoPingShu() + ")");
                            tvZhongping.setText("中评(" + mListEntity.getZhongPingShu() + ")");
                            tvChaping.setText("差评(" + mListEntity.getChaPingShu() + ")");
                        }
                        // Page 1 replaces the rows, which is how a filter switch swaps the list;
                        // later pages append.
                        if (pageNum == 1) mCommonLvAdapter.clearAll();
                        if (mListEntity.getPingLunList() != null && mListEntity.getPingLunList().size() > 0)
                            mCommonLvAdapter.addList(mListEntity.getPingLunList());
                        // A full page of 10 rows turns load-more on; fewer rows, or none, means no
                        // further page, so with 25 reviews pages 1 and 2 leave it on and page 3 (5
                        // rows) turns it off.
                        if (mListEntity.getPingLunList() != null && mListEntity.getPingLunList().size() == 10)
                            listView.setPullLoadEnable(true);
                        else
                            listView.setPullLoadEnable(false);
                        listView.stopLoadMore();
                    }
                } else {
                    showToast(mKeTangAllPingJiaBean.getMessage());
                    // Rolling back only above page 1 keeps pageNum from ever dropping below 1.
                    if (pageNum > 1) pageNum--;
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                // Network failure undoes the load-more increment the same way as a server error,
                // and stopLoadMore ends the list's loading state.
                if (pageNum > 1) pageNum--;
                listView.stopLoadMore();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }
        });
    }

    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_mingzi)
    TextView tvMingzi;
    @BindView(R.id.tv_xueke_addr)
    TextView tvXuekeAddr;
    @BindView(R.id.rl_arrow_more)
    RelativeLayout rlArrowMore;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.rating_miaoshu)
    RatingBar ratingMiaoshu;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.rating_sudu)
    RatingBar ratingSudu;
    @BindView(R.id.ll_pingfen)
    LinearLayout llPingfen;
    @BindView(R.id.tv_quanbu)
    TextView tvQuanbu;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.tv_zhongping)
    TextView tvZhongping;
    @BindView(R.id.tv_chaping)
    TextView tvChaping;
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.iv_point)
    ImageView iv_point;

    /**
     * Sets the selected state of the four filter tabs; it is always paired with setTextViewState,
     * which sets their text colours.
     */
    private void setViewState(boolean all, boolean good, boolean center, boolean fail) {
        tvQuanbu.setSelected(all);
        tvHaoping.setSelected(good);
        tvZhongping.setSelected(center);
        tvChaping.setSelected(fail);
    }

    /**
     * Resets all four tabs to the unselected colour and then highlights one; a pos outside 0 to 3
     * leaves every tab unhighlighted.
     */
    private void setTextViewState(int pos) {
        tvQuanbu.setTextColor(unSelectTextColor);
        tvHaoping.setTextColor(unSelectTextColor);
        tvZhongping.setTextColor(unSelectTextColor);
        tvChaping.setTextColor(unSelectTextColor);
        if (pos == 0)
            tvQuanbu.setTextColor(selectTextColor);
        else if (pos == 1)
            tvHaoping.setTextColor(selectTextColor);
        else if (pos == 2)
            tvZhongping.setTextColor(selectTextColor);
        else if (pos == 3)
            tvChaping.setTextColor(selectTextColor);
    }

    @OnClick({R.id.rl_arrow_more, R.id.tv_quanbu, R.id.tv_haoping, R.id.tv_zhongping, R.id.tv_chaping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quanbu:  //0 所有评价（好评+中评+差评）   1 好评  2中评   3 差评
                pingJiaLeiXing = "0";
                setViewState(true, false, false, false);
                // Parsing the filter code gives the tab index directly, so code "2" highlights the
                // third tab.
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                // Load-more is switched off before the reload and turned back on by the callback
                // only if the new first page is full.
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_haoping:  //0 所有评价（好评+中评+差评）   1 好评  2中评   3 差评
                pingJiaLeiXing = "1";
                setViewState(false, true, false, false);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_zhongping:  //0 所有评价（好评+中评+差评）   1 好评  2中评   3 差评
                pingJiaLeiXing = "2";
                setViewState(false, false, true, false);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_chaping:  //0 所有评价（好评+中评+差评）   1 好评  2中评   3 差评
                pingJiaLeiXing = "3";
                setViewState(false, false, false, true);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            // Toggles the score details panel and flips the arrow icon to match; no network
            // request is made.
            case R.id.rl_arrow_more:
                if (llPingfen.getVisibility() == View.GONE) {
                    llPingfen.setVisibility(View.VISIBLE);
                    iv_point.setImageResource(R.drawable.icon_point_up);
                } else {
                    llPingfen.setVisibility(View.GONE);
                    iv_point.setImageResource(R.drawable.icon_point_down);
                }
                break;
        }
    }

}
