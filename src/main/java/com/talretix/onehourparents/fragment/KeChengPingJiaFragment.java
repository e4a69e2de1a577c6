/*
 * Shows a teacher's course reviews. A header holds the name, avatar, specialties, overall score,
 * three rating bars and per-category counts, and below it a paged list of reviews can be filtered
 * as all, good, neutral or bad. onCreate starts the first request, while onCreateView binds the
 * views and builds the list adapter, whose convert fills each row with thumbnails, teacher replies
 * and parent follow-ups from the add helpers. getDataForNet posts the teacher id with pageNum and
 * the filter, fills the header from the first successful response and appends rows. pageNum,
 * pingJiaLeiXing and itemLayoutParams are shared by the click handler, the list callbacks and the
 * row builders.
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
import com.talretix.onehourparents.bean.KeChengAllPingJiaBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xlistviews.XListView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   :课程评价
 */
public class KeChengPingJiaFragment extends BaseFragment {

    @BindView(R.id.tv_mingzi)
    TextView tvMingzi;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.tv_xueke_addr)
    TextView tvXuekeAddr;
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
    @BindView(R.id.rl_arrow_more)
    RelativeLayout rlArrowMore;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    /**
     * Reused by every thumbnail click to open the gallery.
     */
    Intent intent;
    /**
     * 1-based page sent as dangQianYeMa. A load-more raises it before the request, and a failed or
     * non-"1" response lowers it again, never below 1.
     */
    int pageNum = 1;
    CommonLvAdapter mCommonLvAdapter;     //评课列表的适配器
    int selectTextColor, unSelectTextColor;  // 选中与未选中的文字颜色
    /**
     * Filter sent as pingJiaLeiXing: "0" means all and is left out of the request, while "1", "2"
     * and "3" are good, neutral and bad. The same string is parsed as the index for
     * setTextViewState.
     */
    String pingJiaLeiXing = "0";
    KeChengAllPingJiaBean mKeChengAllPingJiaBean;
    KeChengAllPingJiaBean.ListEntity mListEntity;
    /**
     * Stays true until a response with a non-empty list fills the header. Later responses,
     * including those after a filter switch, leave the header as it is.
     */
    boolean isDataFirst = true;
    /**
     * One size shared by every thumbnail. Width and height are rewritten before each group of
     * images (80dp margin for review images, 100dp for follow-up images), so the last group sized
     * decides what addImageView uses next.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    /**
     * These three stay empty unless the first filled response carries a non-empty value; they go
     * to NianJiXueKeUtil as strings.
     */
    private String shanChangXueDuan = "";  //擅长学段
    private String shanChangNianJi = "";  //擅长年级
    private String shanChangXueKe = "";  //擅长学科

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_suoyou_pingjia, null);
        ButterKnife.bind(this, view);
        // Used by setTextViewState: the active tab gets the first color, the other three the
        // second.
        selectTextColor = mContext.getResources().getColor(R.color.wirte);
        unSelectTextColor = mContext.getResources().getColor(R.color.low_gray);
        // The screen opens on the "all" tab, matching pingJiaLeiXing "0".
        setViewState(true, false, false, false);
        setTextViewState(0);
        // Only load-more paging is used. Pull-to-refresh is off and its callback is empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            // Load-more raises pageNum before the request. The failure paths in getDataForNet
            // lower it again, so a failed page can be retried.
            @Override
            public void onLoadMore() {
                //加载更多
                pageNum++;
                getDataForNet();
            }
        });

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Four thumbnails share the width left after an 80dp margin and 30px of gaps. For example,
        // a 1080px screen at density 3 gives (1080 - 240 - 30) / 4 = 202 with integer division,
        // and the height is set equal to make squares.
        itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
        itemLayoutParams.height = itemLayoutParams.width;
        // Rows are PingLunListEntity items. The list starts empty and is filled or cleared only by
        // getDataForNet.
        mCommonLvAdapter = new CommonLvAdapter<KeChengAllPingJiaBean.ListEntity.PingLunListEntity>(mContext, new ArrayList(), R.layout.adapter_pingjia_item) {
            @Override
            public void convert(CommonLvViewHolder holder, final KeChengAllPingJiaBean.ListEntity.PingLunListEntity bean, int position) {
                holder.setText(R.id.tv_jiazhang_mingzi, bean.getPingJiaRenXingMing());//家长名字  评课人姓名
                holder.setText(R.id.tv_pingjia_neirong, TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong());//评价内容
                // Takes the text before the first space of the creation time and splits it on "-"
                // into year, month and day parts. The time must therefore hold at least three
                // dash-separated parts before any space.
                String[] nianYueRiStr = bean.getChuangJianShiJian().split(" ")[0].split("-");
                holder.setText(R.id.tv_nian_yue_ri, nianYueRiStr[0] + "年" + nianYueRiStr[1] + "月" + nianYueRiStr[2] + "日");//年月日
                //评价人头像
                ImageLoader.getInstance().displayImage(bean.getPingJiaRenTouXiangUrl(), (ImageView) holder.getView(R.id.iv_jiazhang_touxiang), ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

                //显示已上传图片的父布局
                final LinearLayout ll_last_ivList = (LinearLayout) holder.getView(R.id.ll_last_ivList);
                // Emptying the strip first keeps thumbnails from an earlier bind of the same row
                // view from piling up.
                if (ll_last_ivList.getChildCount() > 0) {
                    ll_last_ivList.removeAllViews();
                }
                if (bean.getLaoShiPingJiaTuPianList() != null && bean.getLaoShiPingJiaTuPianList().size() > 0) {
                    // The size is recomputed here because addJiaZhangZhuiPing may have left the
                    // shared params at the smaller 100dp size.
                    itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 80) - 30) / 4;
                    itemLayoutParams.height = itemLayoutParams.width;
                    ll_last_ivList.setVisibility(View.VISIBLE);
                    for (int j = 0; j < bean.getLaoShiPingJiaTuPianList().size(); j++) {//老师评价图片列表
                        // Each thumbnail gets its index and the full URL list, so the gallery
                        // opens on the image that was tapped.
                        ll_last_ivList.addView(addImageView(bean.getLaoShiPingJiaTuPianList().get(j), j, bean.getLaoShiPingJiaTuPianList()));
                    }
                } else {
                    ll_last_ivList.setVisibility(View.GONE);
                }
                //底部 学段 年级 学科
                holder.setText(R.id.tv_xueduan_nianji_kemu, NianJiXueKeUtil.xueDuan(bean.getXueDuan() + "") + NianJiXueKeUtil.nianJi(bean.getNianJi() + "") + NianJiXueKeUtil.xueKe(bean.getXueKe() + ""));

                //授课方式   判断 授课方式(0(老师上门) 1(学生上门) 2,(认证课堂)3，视频辅导)
                if (bean.getShouKeLeiXing() == 0) {
                    // A type outside 0 to 3 sets no text, so the view keeps whatever it showed
                    // before.
                    holder.setText(R.id.tv_shouke_fangshi, "老师上门");
                } else if (bean.getShouKeLeiXing() == 1) {
                    holder.setText(R.id.tv_shouke_fangshi, "学生上门");
                } else if (bean.getShouKeLeiXing() == 2) {
                    holder.setText(R.id.tv_shouke_fangshi, "认证课堂");
                } else if (bean.getShouKeLeiXing() == 3) {
                    holder.setText(R.id.tv_shouke_fangshi, "视频辅导");
                }
                // Lesson length is shown as a number followed by the lesson unit.
                holder.setText(R.id.tv_shijian, String.valueOf(bean.getShiJianChangDu()) + "课时");//上课时间
                //老师的回复   评论追评列表
                final LinearLayout ll_huifu = (LinearLayout) holder.getView(R.id.ll_huifu);
                // Always emptied, even when this review has no replies, so earlier entries never
                // stay.
                ll_huifu.removeAllViews();
                if (bean.getLaoShiPingJiaHuiFuList() != null && bean.getLaoShiPingJiaHuiFuList().size() > 0) {
                    ll_huifu.setVisibility(View.VISIBLE);
                    for (int j = 0; j < bean.getLaoShiPingJiaHuiFuList().size(); j++) {//评论回复列表
                        // 回复类型:(0：家长追评, 1:老师回复 )
                        if (bean.getLaoShiPingJiaHuiFuList().get(j).getLeiXing() == 1) {//老师回复
                            // Entries of type 1 render as teacher replies and type 0 as parent
                            // follow-ups; any other type adds nothing.
                            ll_huifu.addView(addLaoShiHuiFu(bean.getLaoShiPingJiaHuiFuList().get(j).getNeiRong()));
                        } else if (bean.getLaoShiPingJiaHuiFuList().get(j).getLeiXing() == 0) {//家长追评
                            ll_huifu.addView(addJiaZhangZhuiPing(bean.getLaoShiPingJiaHuiFuList().get(j), bean.getChuangJianShiJian()));
                        }
                    }
                } else {
                    ll_huifu.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(mCommonLvAdapter);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNum = 1;
        getDataForNet();
    }

    //图片view, 点击打开相册查看
    private View addImageView(String imgPath, final int pos, final List<String> list) {
        View view = View.inflate(mContext, R.layout.view_imageview, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.getLayoutParams().height = itemLayoutParams.height;
        iv_img.getLayoutParams().width = itemLayoutParams.width;
        // The first thumbnail has no left margin and each later one gets 10px, so space appears
        // only between images.
        if (pos > 0) {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 10;
        } else {
            ((LinearLayout.LayoutParams) iv_img.getLayoutParams()).leftMargin = 0;
        }
        ImageLoader.getInstance().displayImage(imgPath, iv_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, XiangCeActivity.class);
                // The cast only succeeds when the list is an ArrayList. The follow-up path builds
                // one, while the review path passes the bean's list as it is.
                intent.putStringArrayListExtra("XiangCeList", (ArrayList<String>) list);
                intent.putExtra("XiangCeList_position", pos);//定位显示哪一张图片
                startActivity(intent);
            }
        });
        return view;
    }


    //老师回复view
    private View addLaoShiHuiFu(String neiRong) {
        View view = View.inflate(mContext, R.layout.view_laoshi_huifu, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // The colored prefix labels the text as a teacher reply; null or empty content leaves only
        // the prefix.
        tv_content.setText(Html.fromHtml("<font color=#0c678c>【老师回复】 : </font>" + (TextUtils.isEmpty(neiRong) ? "" : neiRong)));
        return view;
    }

    //家长追评   评论隔日回复
    private View addJiaZhangZhuiPing(KeChengAllPingJiaBean.ListEntity.PingLunListEntity.LaoShiPingJiaHuiFuListEntity bean, String shouPingShiJian) {
        View view = View.inflate(mContext, R.layout.view_jiazhang_zhuiping, null);
        TextView tv_pingjia_neirong = (TextView) view.findViewById(R.id.tv_pingjia_neirong);//追评内容
        LinearLayout ll_imageview_list = (LinearLayout) view.findViewById(R.id.ll_imageview_list);//追评图片列表
        // The gap in days between the first review and this follow-up comes back as a string and
        // must parse as a long. A gap of 0 shows the "within 1 day" label, while a gap of 3 shows
        // "用户3天后追评".
        String timeGapDay = DateUtils.getDayTimeGap(shouPingShiJian, bean.getChuangJianShiJian());
        if (Long.parseLong(timeGapDay) < 1) {
            // <1天追评
            tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>用户1天内追评:  </font>" + (TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong())));
        } else {
            // >=1天追评
            tv_pingjia_neirong.setText(Html.fromHtml("<font color=#0c678c>" + "用户" + (int) Long.parseLong(timeGapDay) + "天后追评:  " + "</font>" + (TextUtils.isEmpty(bean.getNeiRong()) ? "" : bean.getNeiRong())));

        }

        if (bean.getLaoShiPingJiaHuiFuTuPianList() != null && bean.getLaoShiPingJiaHuiFuTuPianList().size() > 0) {
            // Follow-up images use a 100dp margin. On the same 1080px, density-3 screen this gives
            // (1080 - 300 - 30) / 4 = 187.
            itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 100) - 30) / 4;
            itemLayoutParams.height = itemLayoutParams.width;
            ll_imageview_list.setVisibility(View.VISIBLE);
            // All URLs are gathered first, so every thumbnail opens the gallery with the whole
            // set.
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < bean.getLaoShiPingJiaHuiFuTuPianList().size(); i++) {
                list.add(bean.getLaoShiPingJiaHuiFuTuPianList().get(i).getTuPianUrl());
            }
            for (int i = 0; i < bean.getLaoShiPingJiaHuiFuTuPianList().size(); i++) {
                String imagePath = bean.getLaoShiPingJiaHuiFuTuPianList().get(i).getTuPianUrl();
                ll_imageview_list.addView(addImageView(imagePath, i, list));
            }
        } else {
            ll_imageview_list.setVisibility(View.GONE);
        }
        return view;
    }

    //评课列表数据
    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // The host activity must be SuoYouPingJiaActivity, since the teacher id is read from it by
        // cast.
        params.put("laoShiId", ((SuoYouPingJiaActivity) getActivity()).laoShiId);
        params.put("dangQianYeMa", String.valueOf(pageNum));
        // Page size 10, which the full-page check after the response relies on.
        params.put("meiYeShuLiang", "10");
        if (!pingJiaLeiXing.equals("0")) {
            params.put("pingJiaLeiXing", pingJiaLeiXing);
        }

        LogUtils.i("URL_HUOQULAOSHIZHUYEGENGDUOPINGJIA>>  " + CommLinUtils.URL_HUOQULAOSHIZHUYEGENGDUOPINGJIA + "?" + params.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQULAOSHIZHUYEGENGDUOPINGJIA, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                // The whole response is kept in a field, and only its first list entry is used
                // below.
                mKeChengAllPingJiaBean = GsonUtils.json2Bean(json, KeChengAllPingJiaBean.class);
                // Code "1" means success; any other code shows the server message and rolls the
                // page back.
                if ("1".equals(mKeChengAllPingJiaBean.getCode())) {
                    if (mKeChengAllPingJiaBean.getList() != null && mKeChengAllPingJiaBean.getList().size() > 0) {
                        // The first entity carries both the header fields and this page's reviews.
                        mListEntity = mKeChengAllPingJiaBean.getList().get(0);
                        if (isDataFirst) {
                            isDataFirst = false;
                            //老师姓名
                            tvMingzi.setText(mListEntity.getXianShiMing());
                            //老师头像
                            ImageLoader.getInstance().displayImage(mListEntity.getLaoShiTouXiangUrl(), ivTouxiang, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                            //擅长学段
                            if (!TextUtils.isEmpty(mListEntity.getShanChangXueDuan())) {
                                shanChangXueDuan = mListEntity.getShanChangXueDuan();
                            }
                            //擅长年级
                            if (!TextUtils.isEmpty(mListEntity.getShanChangNianJi())) {
                                shanChangNianJi = mListEntity.getShanChangNianJi();
                            }
                            //擅长学科
                            if (!TextUtils.isEmpty(mListEntity.getShanChangXueKe())) {
                                shanChangXueKe = mListEntity.getShanChangXueKe();
                            }
                            //学段 + 年级 + 学科
                            tvXuekeAddr.setText(NianJiXueKeUtil.xueDuan(shanChangXueDuan) + NianJiXueKeUtil.nianJi(shanChangNianJi) + NianJiXueKeUtil.xueKe(shanChangXueKe));
                            //评分
                            tvPingfen.setText(String.format("%.1f", mListEntity.getPingJiaFenShu()));
                            //描述相符评价
                            ratingMiaoshu.setRating(mListEntity.getMiaoShuXiangFuPingJia());
                            //教学态度评价
                            ratingTaidu.setRating(mListEntity.getJiaoXueTaiDuPingJia());
                            //响应速度评价
                            ratingSudu.setRating(mListEntity.getXiangYingSuDuPingJia());
                            //全部  好评  中评  差评
                            tvQuanbu.setText("全部(" + mListEntity.getZongPingJiaShu() + ")");
                            // The counts come from the response that first filled the header and
                            // are not updated when the filter changes.
                            tvHaoping.setText("好评(" + mListEntity.getHaoPingShu() + ")");
                            tvZhongping.setText("中评(" + mListEntity.getZhongPingShu() + ")");
                            tvChaping.setText("差评(" + mListEntity.getChaPingShu() + ")");
                        }

                        // Page 1, whether from first load or a tab switch, replaces the rows;
                        // later pages append.
                        if (pageNum == 1) {
                            mCommonLvAdapter.clearAll();
                        }
                        if (mListEntity.getPingLunList() != null && mListEntity.getPingLunList().size() > 0) {
                            mCommonLvAdapter.addList(mListEntity.getPingLunList());
                        }
                        // A full page of 10 may have more behind it, so load-more stays on; fewer
                        // or none turns it off. With 23 reviews the pages bring 10, 10 and 3, and
                        // load-more ends after the third.
                        if (mListEntity.getPingLunList() != null && mListEntity.getPingLunList().size() == 10) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }
                        // Ends the footer's loading state for this page.
                        listView.stopLoadMore();
                    }
                } else {
                    showToast(mKeChengAllPingJiaBean.getMessage());
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                // Failure keeps the rows already shown and only undoes the page increment, so the
                // next load-more asks for the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                listView.stopLoadMore();

            }
        });
    }

    /**
     * 设置当前TextView的背景
     */
    private void setViewState(boolean all, boolean good, boolean center, boolean fail) {
        // The selected state drives each tab's background; callers pass exactly one true.
        tvQuanbu.setSelected(all);
        tvHaoping.setSelected(good);
        tvZhongping.setSelected(center);
        tvChaping.setSelected(fail);
    }

    /**
     * 设置当前TextView的文字颜色
     */
    private void setTextViewState(int state) {
        // All four tabs are reset first, so only the tab matching state ends up highlighted; a
        // state outside 0 to 3 highlights none.
        tvQuanbu.setTextColor(unSelectTextColor);
        tvHaoping.setTextColor(unSelectTextColor);
        tvZhongping.setTextColor(unSelectTextColor);
        tvChaping.setTextColor(unSelectTextColor);
        if (state == 0) {
            tvQuanbu.setTextColor(selectTextColor);
        } else if (state == 1) {
            tvHaoping.setTextColor(selectTextColor);
        } else if (state == 2) {
            tvZhongping.setTextColor(selectTextColor);
        } else if (state == 3) {
            tvChaping.setTextColor(selectTextColor);
        }
    }

    /**
     * These ids match the five views whose clicks the binder routes here.
     */
    @OnClick({R.id.rl_arrow_more, R.id.tv_quanbu, R.id.tv_haoping, R.id.tv_zhongping, R.id.tv_chaping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quanbu://全部
                // Each tab sets its filter, turns load-more off until the response decides, and
                // reloads from page 1.
                pingJiaLeiXing = "0";
                setViewState(true, false, false, false);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_haoping://好评
                pingJiaLeiXing = "1";
                setViewState(false, true, false, false);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_zhongping://中评
                pingJiaLeiXing = "2";
                setViewState(false, false, true, false);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.tv_chaping://差评
                pingJiaLeiXing = "3";
                setViewState(false, false, false, true);
                setTextViewState(Integer.parseInt(pingJiaLeiXing));
                listView.setPullLoadEnable(false);
                pageNum = 1;
                getDataForNet();
                break;
            case R.id.rl_arrow_more://查看评分详情
                // Toggles the rating detail block and swaps the arrow icon to match its new
                // visibility.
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
