/*
 * Publishes a reward for a resource and then settles the price either from the user's balance or
 * through a payment page. The constructor starts an asynchronous balance request whose reply fills
 * yuE. faBuYueJuanXuanShang compares the price with that balance, may ask for confirmation, and
 * posts the publish request. The shared response handler reads the stored yuEEnouch and needPay
 * values to choose between starting Activity_Pay for the shortfall and calling
 * faBuXuanShangYuEZhiFu. That method posts the balance payment, broadcasts a PrepatationEvent and
 * reports to the view.
 */
package com.talretix.onehourparents.interfaceimpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_Pay;
import com.talretix.onehourparents.bean.BaseEntity;
import com.talretix.onehourparents.event.PrepatationEvent;
import com.talretix.onehourparents.interfaces.IShiJuanHuoShiTiSendReward;
import com.talretix.onehourparents.interfaces.ShiJuanFaBuXuanShangView;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class IShiJuanHuoShiTiSendRewardImpl implements
        IShiJuanHuoShiTiSendReward {
    /**
     * Receives every outcome: successResult, failResult and cancelPay.
     */
    public ShiJuanFaBuXuanShangView shiJuanFaBuXuanShangView;
    /**
     * One handler instance serves every publish post, and it reads the outer yuEEnouch and needPay
     * fields at reply time.
     */
    private IShiJuanHuoShiTiSendRewardJsonHttpResponseHandler
            iShiJuanHuoShiTiSendRewardJsonHttpResponseHandler;
    /**
     * Needed as an Activity rather than a plain Context, so the pay page is started for a result
     * that returns to this Activity's onActivityResult with REQUEST_PAY.
     */
    private Activity context;
    /**
     * Stays null until a balance reply carries code "1", and is kept as the server's string so
     * that BigDecimal can parse it exactly.
     */
    String yuE = null;

    /**
     * Written by isEnouchMoney when publishing starts and read later by the publish handler to
     * pick between the pay page and balance payment.
     */
    boolean yuEEnouch;// true 余额够用

    /**
     * Price minus balance, recomputed only when the balance is known, so with an unknown balance
     * it keeps its previous value, initially 0.
     */
    float needPay = 0;

    private static final int REQUEST_PAY = 401;

    public IShiJuanHuoShiTiSendRewardImpl(
            ShiJuanFaBuXuanShangView shiJuanFaBuXuanShangView, Activity context) {
        super();
        this.shiJuanFaBuXuanShangView = shiJuanFaBuXuanShangView;
        this.context = context;
        // The balance request is asynchronous, so a publish made before its reply arrives sees yuE
        // as null and treats the reward as affordable.
        iShiJuanHuoShiTiSendRewardJsonHttpResponseHandler =
                new IShiJuanHuoShiTiSendRewardJsonHttpResponseHandler();
        // 获取余额
        huoQuWoDeYuE();

    }

    private String body;
    boolean isEnouchMoney = false;
    /**
     * Holds the id returned by the latest successful publish reply.
     */
    private  String xuanShangId;

    /**
     * The affordability check must run before the post, because the response handler relies on the
     * yuEEnouch value it sets.
     */
    @Override
    public void faBuYueJuanXuanShang(final String zyId, String biaoTi, String miaoShu,
                                     double jinqian,
                                     int tianShu, Integer xueDuan, Integer xueKe,
                                     Integer nianJi) {
        // 判断是否够钱
        isEnouchMoney = isEnouchMoney(jinqian);
        // Final because the dialog listener captures it and posts these same parameters after
        // confirmation.
        final RequestParams params = new RequestParams();
        params.put("yongHuId", DemoApplication.getInstance().getUser_2()
                .getYongHuId());// 用户id
        params.put("biaoTi", biaoTi);// 标题
        params.put("woDeZiYuanId", zyId);// 试卷id
        params.put("miaoShu", miaoShu);// 描述
        params.put("jiaGe", jinqian);// 悬赏金额
        params.put("yueJuanTianShu", tianShu);// 约卷天数

        // The three optional fields are omitted from the request entirely when null instead of
        // being sent empty.
        if (xueDuan != null) {
            params.put("xueDuan", xueDuan);// 学段
        }
        if (xueKe != null) {
            params.put("xueKe", xueKe);// 学科
        }
        if (nianJi != null) {
            params.put("nianJi", nianJi);// 年级
        }
        //判断余额是否足够，不足时确认后继续发布
        if (!isEnouchMoney) {
            // 设置支付信息

            body = "发布需要扣费（" + jinqian + "）," + "余额不足(" + yuE + ")，充值" + needPay
                    + "到账户" + DemoApplication.getInstance().getUser_2().getYongHuId();

            // A click on btn_1 ends the flow through cancelPay. Any other click posts the request,
            // and because yuEEnouch is false the reply then opens the pay page.
            DialogHelper.showComfirm(context, "", "您的余额不足,确认继续吗？", "取消", "确认",
                    new DialogHelper.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.btn_1) {
                                shiJuanFaBuXuanShangView.cancelPay();
                            } else {
                                faBuYueJuanXuanShang(params);
                            }
                        }
                    });

        } else {

            faBuYueJuanXuanShang(params);

        }

    }

    /**
     * 发布约卷悬赏
     */
    public void faBuYueJuanXuanShang(RequestParams params) {
        LogUtil.d("发布悬赏：  " + CommLinUtils.faBuYueJuanXuanShang + "?" + params);
        // The reply goes to the shared handler, which continues with payment.
        NetUtils.doPost(CommLinUtils.faBuYueJuanXuanShang, params,
                iShiJuanHuoShiTiSendRewardJsonHttpResponseHandler);
    }

    /**
     * 获取个人余额
     */

    @Override
    public void huoQuWoDeYuE() {
        // This takes the user id from landUser, while the publish and payment requests use
        // getUser_2.
        final RequestParams params = new RequestParams();
        params.put("yongHuId",
                DemoApplication.getInstance().landUser.yongHuId);
        LogUtil.d("余额：  " + CommLinUtils.URL_WODEYUE + "?" + params);
        NetUtils.doPost(CommLinUtils.URL_WODEYUE, params, new HttpCallBack() {

            @Override
            public void onOk(String result) {

                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.optString("code");
                    json.optString("message");
                    // Only code "1" updates yuE. Any other code leaves the earlier value, possibly
                    // null, in place.
                    if (code.equalsIgnoreCase("1")) {
                        yuE = json.optString("keYongJinE");

                    }
                } catch (JSONException e) {

                    // A malformed reply only prints the stack trace, and yuE stays unchanged.
                    e.printStackTrace();

                }

            }

            // A failed request leaves yuE null, so later publishes count as affordable and are
            // paid from the balance.
            @Override
            public void onFail(String result, Throwable t) {
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

        });

    }

    /**
     * 判断余额是否够支付悬赏金额，余额未知时视为够用
     *
     * @param price 悬赏金额
     * @return true 表示余额够用，false 表示不足
     */
    public boolean isEnouchMoney(double price) {
        // Converting through the double's string keeps its short decimal form, so 0.1 becomes
        // "0.1" and not the binary expansion new BigDecimal(double) would give.
        String priceD = price + "";
        // A null or empty balance returns true without touching needPay. A non-numeric balance
        // string makes new BigDecimal throw NumberFormatException.
        if (yuE != null && !TextUtils.isEmpty(yuE)) {
            BigDecimal b1 = new BigDecimal(priceD);
            BigDecimal b2 = new BigDecimal(yuE);
            // For example, price 50.0 and balance "30.5" give needPay 19.5, which is greater than
            // 0, so the result is false. Price 20.0 gives -10.5, so the result is true.
            needPay = b1.subtract(b2).floatValue();
            if (needPay > 0) {

                yuEEnouch = false;
            } else {
                yuEEnouch = true;
            }
        } else {

            yuEEnouch = true;
        }

        return yuEEnouch;
    }

    /**
     * 直接用余额支付开约
     */

    private void faBuXuanShangYuEZhiFu(final String xuanShangId) {
        // Reached only when the balance was judged sufficient, and it settles the reward created
        // under xuanShangId.
        RequestParams param = new RequestParams();
        param.put("yongHuId", DemoApplication.getInstance().getUser_2()
                .getYongHuId());
        param.put("xuanShangId", xuanShangId);

        NetUtils.doPost(CommLinUtils.faBuXuanShangYuEZhiFuNew, param, new HttpCallBack() {

            @Override
            public void onOk(String t) {
                BaseEntity baseEntity = GsonUtils.json2Bean(t, BaseEntity.class);

                // On success the event is posted and the toast shown before the view is told, and
                // a reply that fails to parse as JSON still ends in failResult.
                if (baseEntity.getCode().equals("1")) {
                    PrepatationEvent prepatationEvent = new PrepatationEvent();
                    prepatationEvent.sendRewardSucceed = true;
                    EventBus.getDefault().post(prepatationEvent);
                    Toast.makeText(context, baseEntity.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(t);
                        shiJuanFaBuXuanShangView.successResult(jsonObject,xuanShangId);
                    } catch (JSONException mE) {
                        mE.printStackTrace();
                        shiJuanFaBuXuanShangView.failResult();
                    }

                } else {
                    shiJuanFaBuXuanShangView.failResult();
                    Toast.makeText(context, baseEntity.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String strMsg, Throwable t) {

                // A network failure reports failResult without a toast.
                shiJuanFaBuXuanShangView.failResult();
            }
        });

    }

    /**
     * Continues after a publish reply: a reply with code "1" leads on to payment, and any other
     * code is reported as failure.
     */
    public class IShiJuanHuoShiTiSendRewardJsonHttpResponseHandler implements
            HttpCallBack {


        @Override
        public void onFail(String strMsg, Throwable t) {
            shiJuanFaBuXuanShangView.failResult();
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }

        @Override
        public void onOk(String t) {
            try {
                JSONObject response = new JSONObject(t);
                // A reply without "code" is ignored, so the view gets no callback.
                if (response.has("code")) {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        // A missing xuanShangId throws JSONException, which is only printed, so
                        // the view again gets no callback.
                        xuanShangId = response.getString("xuanShangId");
                        // Uses the yuEEnouch value set when this publish started, not a fresh
                        // balance check.
                        if (!yuEEnouch) {// 余额不足，跳转购买支付页面
                            Intent intent = new Intent(context,
                                    Activity_Pay.class);
                            intent.putExtra("yongHuId", DemoApplication
                                    .getInstance().getUser_2().getYongHuId());
                            intent.putExtra("caoZuoLeiXing", 3);
                            intent.putExtra("caoZuoId",
                                    xuanShangId);
                            // The shortfall is sent as both amounts, for example 19.5 when the
                            // price is 50.0 and the balance is 30.5.
                            intent.putExtra("jinQian", needPay);
                            intent.putExtra("total_fee", needPay);

                            intent.putExtra("miaoShu", "发布考拉资源");
                            intent.putExtra("subject", "发布考拉资源");
                            intent.putExtra("body", "发布考拉资源");
                            // 标记是约卷悬赏
                            intent.putExtra("isYueJuanXuanShang", true);
                            // The result comes back to the context Activity with request code
                            // REQUEST_PAY (401).
                            context.startActivityForResult(intent, REQUEST_PAY);

                        } else {

                            // A sufficient or unknown balance skips the pay page and pays directly
                            // from the balance.
                            faBuXuanShangYuEZhiFu(xuanShangId);

                        }
                    } else {
                        // The server's message is shown as a toast after failResult.
                        shiJuanFaBuXuanShangView.failResult();
                        Toast.makeText(context,
                                response.getString("message"),
                                Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (JSONException e) {

                // Parse errors are only printed, and the view is not notified.
                e.printStackTrace();
            }
        }


    }
}
