/*
 * Searches by keyword for JiHuoBanJiListBean.ListEntity entries and their classes, then submits
 * one chosen class in the daiJinQuanJiHuoDaoBanJi request. Pressing Enter in the search field
 * posts the keyword along with location and the erpJiaoXueDianId extra. The response fills a
 * recycler adapter whose rows show each entry with up to two classes inline and a button opening
 * BanJiListActivity. A class's button either opens the confirmation dialog directly or first
 * fetches an amount from the server, depending on the entry's organisation id and the class's
 * voucher flag. Intent extras read in onCreate are carried into these requests and screens.
 */
package com.talretix.onehourparents.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.JiHuoBanJiListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.xrecyclerview.XRecyclerView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SouSuoVipKeTangActivity extends BaseActivity {

    @BindView(R.id.rl_back_vip)
    RelativeLayout rlBackVip;
    @BindView(R.id.et_sousuo)
    EditText etSousuo;
    @BindView(R.id.rl_ss_title_bar)
    RelativeLayout rlSsTitleBar;
    @BindView(R.id.tv_search_ketang_name)
    TextView tvSearchKetangName;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    private String mErpJiaoXueDianId;

    String erpJiGouId;
    /**
     * Defaults to 0 when the extra is absent. It is shown in the dialog and forwarded to
     * BanJiListActivity.
     */
    double mianZhi;
    CommonRyAdapter<JiHuoBanJiListBean.ListEntity> commonRyAdapter;
    String yongHuDaiJinQuanId;
    /**
     * Created lazily on the first dialog request and then reused for every later class.
     */
    Dialog actionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo_vip_ketang);
        ButterKnife.bind(this);
        // The base title line is hidden because this layout has its own search bar.
        line_title.setVisibility(View.GONE);
        yongHuDaiJinQuanId = getIntent().getStringExtra("yongHuDaiJinQuanId");
        erpJiGouId = getIntent().getStringExtra("erpJiGouId");
        mErpJiaoXueDianId = getIntent().getStringExtra("erpJiaoXueDianId");
        mianZhi = getIntent().getDoubleExtra("mianZhi", 0);
        // The empty-state view stays hidden until a search result decides between it and the list.
        rlNoContent.setVisibility(View.GONE);
        etSousuo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 隐藏软键盘
                    hideSoftInput(v);
                    // Handling only ACTION_DOWN means one Enter press triggers one search, not one
                    // per down and up event. Returning true consumes the key.
                    String inputContent = etSousuo.getText().toString().trim();
                    if (TextUtils.isEmpty(inputContent)) {
                        showToast("请输入搜索课堂");
                    } else {
                        getDataForNet(inputContent);
                    }
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        xRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        // Both pull-to-refresh and load-more are off, so the list changes only through a new Enter
        // search.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        // The adapter starts with an empty list, and getDataForNet replaces its contents through
        // setDatas.
        commonRyAdapter = new CommonRyAdapter<JiHuoBanJiListBean.ListEntity>(mContext, new ArrayList<JiHuoBanJiListBean.ListEntity>(), R.layout.adapter_vip_huiyuan) {
            @Override
            public void convert(CommonRyViewHolder holder, JiHuoBanJiListBean.ListEntity bean, int position) {
                setBanJiDetailItemView(holder, bean);
            }
        };
        xRecyclerView.setAdapter(commonRyAdapter);


    }



    /**
     * Fills one entry row. Its class container is rebuilt on every bind, so a reused holder never
     * keeps class views from another entry.
     */
    private void setBanJiDetailItemView(CommonRyViewHolder holder, final JiHuoBanJiListBean.ListEntity bean) {
        holder.setText(R.id.tv_ketang_mingcheng, bean.getName());
        holder.setText(R.id.tv_dizhi_juli, bean.getDistrictStr() + " " + bean.getJuLi() + "km");


        LinearLayout ll_banji = (LinearLayout) holder.getView(R.id.ll_banji);
        // Without this, class views from earlier binds of the same holder would pile up.
        ll_banji.removeAllViews();
        int i = 0;

        List<JiHuoBanJiListBean.ListEntity.CenterClassEntity> centerClassList = bean.getCenterClass();
        for (final JiHuoBanJiListBean.ListEntity.CenterClassEntity centerClassEntity : centerClassList) {
            // i is incremented before the test, so classes 1 and 2 are added and the loop stops at
            // the third. For example, with 5 classes 2 are shown, and the button below reports 5.
            if (++i > 2) {
                break;
            }
            ll_banji.addView(createClass(bean, centerClassEntity));
        }

        //全部班级的按钮
        holder.setViewVisibility(R.id.ll_quanbu_banji, View.GONE);
        // The button is hidden first and then shown only for more than two classes, which resets
        // state on a reused holder.
        if (centerClassList.size() > 2) {
            holder.setViewVisibility(R.id.ll_quanbu_banji, View.VISIBLE);
            holder.setText(R.id.tv_banji_shuliang, "全部" + bean.getCenterClass().size() + "个班级");
        }

        holder.setOnClickListener(R.id.ll_quanbu_banji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The whole entry is passed as an extra. putExtra only accepts it because
                // ListEntity is Serializable or Parcelable.
                Intent intent = new Intent(  mContext, BanJiListActivity.class);
                intent.putExtra("yongHuDaiJinQuanId", yongHuDaiJinQuanId)
                        .putExtra("mianZhi", mianZhi)
                        .putExtra("erpJiGouId",    erpJiGouId)
                        .putExtra("banJiListBean", bean);

                startActivity(intent);
            }
        });
    }


    /**
     * Builds the view for one class of an entry, including its price line, an optional limit line
     * and the button handler.
     */
    private View createClass(final JiHuoBanJiListBean.ListEntity listBean, final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean) {
        View view = View.inflate(mContext, R.layout.item_vip_banji, null);
        ((TextView) view.findViewById(R.id.tv_banji_mingcheng)).setText(bean.getClassName());
        ((TextView) view.findViewById(R.id.tv_banji_nianji)).setText(bean.getNianJi());
        ((TextView) view.findViewById(R.id.tv_banji_jiage)).setText("￥" + bean.getPrice() + "元/课次");

        view.findViewById(R.id.tv_diyong_jine).setVisibility(View.GONE);
        // The limit line shows only when the voucher flag is 1 and the entry's getCompanyIdErp is
        // empty or differs from erpJiGouId. This is the same case in which the click below fetches
        // the amount first.
        if (bean.getVoucherConditionFlag() == 1&&(TextUtils.isEmpty(listBean.getCompanyIdErp())||!listBean.getCompanyIdErp().equals(erpJiGouId))) {
            view.findViewById(R.id.tv_diyong_jine).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_diyong_jine)).setText("最高抵用￥" + bean.getVoucherLimit());
        }
        view.findViewById(R.id.btn_jihuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the entry's organisation matches erpJiGouId, the dialog opens as type 0
                // with amount "0", whatever the flag is.
                if (!TextUtils.isEmpty(listBean.getCompanyIdErp()) && listBean.getCompanyIdErp().equals(erpJiGouId)) {
                    initActionDialog(listBean, bean, "0", 0);
                } else {
                    if (bean.getVoucherConditionFlag() == 1) {
                        huoQuBanJiYiJiHuoJinE(listBean, bean);
                    } else {
                        initActionDialog(listBean, bean, "0", 0);
                    }
                }
            }
        });

        return view;
    }


    /**
     * Posts the user id and the class's ERP id. When code is "1", the returned yiJiHuoJinE string
     * goes to the dialog as type 1; any other code toasts the server message.
     */
    private void huoQuBanJiYiJiHuoJinE(final JiHuoBanJiListBean.ListEntity listBean, final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        params.put("erpBanJiId", bean.getClassIdErp());
        LogUtils.i("URL_HUOQUBANJIYIJIHUOJINE>>  " + CommLinUtils.URL_HUOQUBANJIYIJIHUOJINE +     "?" + params.toString());
        NetUtils.doPost( mContext, CommLinUtils.URL_HUOQUBANJIYIJIHUOJINE, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {

                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    if ("1".equals(code)) {
                        String yiJiHuoJinE = object.optString("yiJiHuoJinE");


                        initActionDialog(listBean, bean, yiJiHuoJinE, 1);

                    } else {
                        showToast( message);
                    }


                } catch (JSONException e) {
                    // A response that cannot be parsed opens no dialog and only logs the
                    // exception.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String json, Throwable e) {

            }

            @Override
            public void onProgress(int written, int totalSize) {
            }

        });
    }


    /**
     * These view references are filled once when actionDialog is first created and reused on every
     * later call.
     */
    TextView tv_banji_mingcheng, tv_daijinjuan_jine, tv_banji_jihuo_jine;
    LinearLayout ll_kejihuo_jine;
    Button btn_ok;

    /**
     * Type 1 shows the remaining amount, computed as getVoucherLimit minus yiJiHuoJinE and shown
     * as 0 if it is negative. For example, a limit of 200 and 150 used shows "50.0", and 250 used
     * shows "0.0". Type 0 hides that row.
     */
    private void initActionDialog(final JiHuoBanJiListBean.ListEntity listBean, final JiHuoBanJiListBean.ListEntity.CenterClassEntity bean, final String yiJiHuoJinE, final int type) {
        if (actionDialog == null) {
            actionDialog = DialogUtil.createNewDialogForContentView(  mContext, R.layout.dialog_daijinquan_jihuo);

            tv_banji_mingcheng = (TextView) actionDialog.findViewById(R.id.tv_banji_mingcheng);
            tv_daijinjuan_jine = (TextView) actionDialog.findViewById(R.id.tv_daijinjuan_jine);
            tv_banji_jihuo_jine = (TextView) actionDialog.findViewById(R.id.tv_banji_jihuo_jine);
            ll_kejihuo_jine = (LinearLayout) actionDialog.findViewById(R.id.ll_kejihuo_jine);
            btn_ok = (Button) actionDialog.findViewById(R.id.btn_ok);
            actionDialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionDialog.dismiss();
                }
            });

        }


        // Because the dialog is reused, every text is set again on each call so nothing from the
        // previous class remains.
        tv_banji_mingcheng.setText(bean.getClassName());
        tv_daijinjuan_jine.setText(mianZhi + "元");
        if (type == 1) {
            ll_kejihuo_jine.setVisibility(View.VISIBLE);
            double keJiHuoJinE = bean.getVoucherLimit() - Double.parseDouble(yiJiHuoJinE);
            tv_banji_jihuo_jine.setText((keJiHuoJinE < 0 ? 0 : keJiHuoJinE) + "元");
        } else {
            ll_kejihuo_jine.setVisibility(View.GONE);
            tv_banji_jihuo_jine.setText("没有限制");
        }

        // The listener is replaced on each call so that the confirm button acts on the class
        // passed this time, not the first one.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionDialog.dismiss();
                // The remaining amount is computed again here. Type 1 with nothing left (limit
                // 100, used 100) shows a toast and sends no request; the dialog is dismissed in
                // either case.
                if (type == 1 && bean.getVoucherLimit() - Double.parseDouble(yiJiHuoJinE) <= 0) {
                    showToast("班级可激活的金额为0");
                } else {
                    daiJinQuanJiHuoDaoBanJi(listBean, bean);
                }
            }
        });

        actionDialog.show();

    }


    private void daiJinQuanJiHuoDaoBanJi(JiHuoBanJiListBean.ListEntity listBean, JiHuoBanJiListBean.ListEntity.CenterClassEntity bean) {
        // The request is sent only when VipHuiYuanListActivity's static studentId and studentName
        // are both non-empty. Otherwise it shows a toast.
        if (!TextUtils.isEmpty(VipHuiYuanListActivity.studentId) && !TextUtils.isEmpty(VipHuiYuanListActivity.studentName))   {

            RequestParams params = new RequestParams();
            params.put("xueShengIdErp", VipHuiYuanListActivity.studentIdErp);//学生id
            params.put("yongHuId", application.landUser.yongHuId);//用户id
            params.put("yongHuDaiJinQuanId", yongHuDaiJinQuanId);
            params.put("erpBanJiId", bean.getClassIdErp());
            params.put("erpBanJiMingCheng", bean.getClassName());
            params.put("xueShengId", VipHuiYuanListActivity.studentId);
            params.put("xueShengXingMing", VipHuiYuanListActivity.studentName);
            // Price and limit are sent as their string form, so a double price of 30 goes out as
            // "30.0".
            params.put("keShiDanJia", bean.getPrice() + "");//课时单价
            params.put("zuiGaoShiYongEDu", bean.getVoucherLimit() + "");
            params.put("jiGouUuid", listBean.getCompanyIdErp());//机构id(erp)

            params.put("erpJiaoXueDianId", listBean.getSchoolIdErp() );

            LogUtils.i("URL_DAIJINQUANJIHUODAOBANJI>>  " + CommLinUtils.URL_DAIJINQUANJIHUODAOBANJI + "?" + params.toString());

            NetUtils.doPost( mContext, CommLinUtils.URL_DAIJINQUANJIHUODAOBANJI, params, new HttpCallBack() {
                @Override
                public void onOk(String json) {

                    CodeAndMsgBean codeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);

                    // Code "1" opens the success screen and leaves this activity open. Any other
                    // code toasts the server message.
                    if ("1".equals(codeAndMsgBean.getCode())) {

                        startActivity( JiHuoSuccessfulActivity.class  );
                    } else {
                        showToast(codeAndMsgBean.getMessage());
                    }

                }

                @Override
                public void onFail(String json, Throwable e) {

                }

                @Override
                public void onProgress(int written, int totalSize) {
                }
            });

        } else {
            showToast("没有报班的孩子");
        }

    }


    /**
     * 根据关键字搜索用户的课堂
     *
     * @param keyword 搜索关键字
     */
    private void getDataForNet(final String keyword) {
        // Sends the user id, keyword, the application's stored coordinates and mErpJiaoXueDianId.
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        params.put("keyword", keyword);
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("erpJiaoXueDianId", mErpJiaoXueDianId);
        LogUtils.i("URL_SOUSUOKEJIHUOBANJILIEBIAO>>  " + CommLinUtils.URL_SOUSUOKEJIHUOBANJILIEBIAO + "?" + params.toString());

        NetUtils.doPost( mContext, CommLinUtils.URL_SOUSUOKEJIHUOBANJILIEBIAO, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {

                JiHuoBanJiListBean mBean = GsonUtils.json2Bean(json, JiHuoBanJiListBean.class);
                if ("1".equals(mBean.getCode())) {
                    // An empty or missing list clears the adapter's current data.
                    if (mBean.getList() != null && mBean.getList().size() > 0) {
                        commonRyAdapter.setDatas(mBean.getList());
                    } else {
                        commonRyAdapter.setDatas(new ArrayList<JiHuoBanJiListBean.ListEntity>());
                    }

                } else {
                    // On a non-"1" code the adapter keeps its previous results, so the visibility
                    // check below still reflects them.
                    showToast(mBean.getMessage());
                }


                // Visibility follows the adapter's contents after the update. A code "1" reply
                // with an empty list shows the empty state with the keyword quoted in its text.
                if (commonRyAdapter.getDatas().size() > 0) {//正常
                    xRecyclerView.setVisibility(View.VISIBLE);
                    rlNoContent.setVisibility(View.GONE);
                } else {//缺省
                    xRecyclerView.setVisibility(View.GONE);
                    rlNoContent.setVisibility(View.VISIBLE);
                    tvSearchKetangName.setText("暂无 “" + keyword + "” 相关内容");
                }

            }

            @Override
            public void onFail(String json, Throwable e) {

            }

            @Override
            public void onProgress(int written, int totalSize) {
            }
        });

    }


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_green));
    }




    /**
     * Bound to the back container through the view binder, which applies the debounce before this
     * runs.
     */
    @OnClick(R.id.rl_back_vip)
    public void onClick() {
        finish();
    }
}
