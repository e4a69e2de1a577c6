/*
 * Runs the screen for publishing a paid bounty: the user fills in title, description, price,
 * resource type, subject, stage and grade, mostly through child screens started for a result. On
 * start it registers with EventBus, reads the user id from preferences and asks the server for the
 * user's available balance. On confirm, senReward validates every field, maps the chosen labels to
 * codes through Dictionary and compares the price with that balance. faBuXuanShang then publishes
 * the bounty; with the returned id it either pays from the balance (faBuXuanShangYuEZhiFu) or
 * opens the payment screen for the shortfall, whose outcome comes back as a WXPayEvent. Either
 * success path posts a PrepatationEvent, opens the bounty detail and closes this screen.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.BaseEntity;
import com.talretix.onehourparents.event.PrepatationEvent;
import com.talretix.onehourparents.event.WXPayEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布悬赏
 */
public class Activity_SendReward extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the payment screen; onActivityResult has no branch for it, so the outcome
     * this screen acts on arrives through onEvent(WXPayEvent).
     */
    private static final int REQUEST_PAY = 401;//支付请求码
    String body;
    private RelativeLayout rl_back_sendreward;//返回
    private RelativeLayout rl_sendtitle, rl_senddesrip, rl_sendprice, rl_sendsubject, rl_sendsemster, rl_send_grade, rl_sendtype;
    private TextView tv_stitle;
    private TextView tv_scontent;
    private TextView tv_sp, tv_sb, tv_semester, tv_sgrade, tv_stype;
    /**
     * Read from the "loginstate" preferences in islogin, empty if never stored; sent as yongHuId
     * when publishing and when paying from the balance, while the balance query and the payment
     * screen use the application's logged-in user id.
     */
    private String userId;
    private String jg;
    private RelativeLayout rl_comsendre;//确认悬赏
    private String xd, xk, nj;
    /**
     * Passed to the price picker and read back from its result, so the picker reopens in the state
     * it was left in.
     */
    private boolean is_select_price;
    DialogHelper progress;

    /**
     * Chinese labels returned by the pickers; an empty value means "not chosen yet" and blocks
     * publishing in senReward.
     */
    private String price = "", subject = "", semester = "", grade = "", type = "";
    private String title = "", content = "";
    private String p = "";

    private String priceQi = "", priceZhi = "";
    private Double jiaGeQi = null, jiaGeZhi = null;
    /**
     * Integer codes filled from the labels through Dictionary just before each publish attempt.
     */
    private Integer xueKe = null, xueDuan = null, nianJi = null, ziYuanLeiXing = null, mianFeiBiaoZhi = null;

    /**
     * Set from the publish response and used as caoZuoId for payment, either by balance or through
     * the payment screen.
     */
    String xuanShangId;//接口返回的悬赏id
    /**
     * Price minus balance in yuan, e.g. price 20.00 and balance 12.50 give 7.5, which is passed to
     * the payment screen; zero or negative means the balance covers it.
     */
    float needPay;//余额不足时需要支付的金额
    /**
     * Decides, after publishing succeeds, whether to pay from the balance or open the payment
     * screen.
     */
    boolean yuEEnouch;//余额是否足够

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendreward);
        // Control attaches listeners to the views that initView looks up, so the two calls must
        // stay in this order.
        initView();
        Control();
    }

    @Override
    public void onClick(View v) {
        // Default intent for the tag picker, shared by the type, subject, stage and grade cases;
        // the price case replaces it.
        Intent intent = new Intent(this, Activity_ChooseTag.class);
        switch (v.getId()) {
            case R.id.rl_back_sendreward:
                finish();
                break;
            case R.id.rl_comsendre:
                // Blocks repeated taps on confirm for 3 seconds so one tap cannot start two
                // publish requests; the posted runnable re-enables the view whatever the request
                // outcome.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 3000);
                senReward();
                break;
            case R.id.rl_sendtitle:
                Intent intent_addtitle = new Intent(this, Activity_AddTitle.class);
                intent_addtitle.putExtra("title", title);
                // Request codes 6 and 7 are matched in onActivityResult to store the edited title
                // and description.
                startActivityForResult(intent_addtitle, 6);
                break;
            case R.id.rl_senddesrip:
                Intent intent_adddes = new Intent(this, Activity_Des.class);
                intent_adddes.putExtra("content", content);
                startActivityForResult(intent_adddes, 7);
                break;
            case R.id.rl_sendtype://资源类型
                // The same number is both the request code and the CHOOSE_TYPE extra, so the
                // picker and onActivityResult agree on which list (101 subject, 102 stage, 103
                // grade, 104 type) is being chosen.
                requestCode = 104;
                intent.putExtra("CHOOSE_TYPE", requestCode);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("SHOW_XUE_XI_DAN", true);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_stype.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_sendprice:
                intent = new Intent(this, Activity_ChoosePriceTag_New.class).putExtra("MONEY_RESULT", selectMoneyd)
                        .putExtra("IS_SELECT_PRICE", is_select_price);
                startActivityForResult(intent, PRICE_SELECT);

                break;
            case R.id.rl_sendsubject:
                requestCode = 101;
                intent.putExtra("CHOOSE_TYPE", requestCode);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sb.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_sendsemster:
                requestCode = 102;
                intent.putExtra("CHOOSE_TYPE", requestCode);
                intent.putExtra("SHOW_ALL", false);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_semester.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_send_grade:
                requestCode = 103;
                intent.putExtra("CHOOSE_TYPE", requestCode);
                // SHOW_ALL is set only while no stage is chosen; the current stage, possibly
                // empty, is always sent as CHOOSE_TYPE_XUEDUAN.
                if (TextUtils.isEmpty(semester)) {
                    intent.putExtra("SHOW_ALL", false);
                }
                intent.putExtra("CHOOSE_TYPE_XUEDUAN", semester);
                intent.putExtra("CHOOSE_ORIGIN_VALUE", tv_sgrade.getText().toString());
                startActivityForResult(intent, requestCode);
                break;

            default:
                break;
        }
    }

    /**
     * Available balance as text; stays null until the balance request answers with code "1", and
     * senReward treats null as "balance is enough".
     */
    String yuE = null;

    /**
     * Posts the user id to the balance endpoint; on code "1" stores keYongJinE in yuE, otherwise
     * shows the server message. The progress dialog is closed after the try block, so it also
     * closes when the JSON fails to parse, and on network failure.
     */
    private void woDeYuE() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        showProgressDialog();
        LogUtils.i("我的余额>>>  " + CommLinUtils.URL_WODEYUE + "?yongHuId=" + application.landUser.yongHuId);
        NetUtils.doPost(mContext, CommLinUtils.URL_WODEYUE, params, new HttpCallBack() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                try {
                    JSONObject obj = new JSONObject(json);

                    String code = obj.optString("code");
                    String message = obj.optString("message");
                    if (code.equalsIgnoreCase("1")) {
                        yuE = obj.optString("keYongJinE");
                        String shouCiSheZhiZhiFuMiMaBiaoZhi = obj.optString("shouCiSheZhiZhiFuMiMaBiaoZhi");
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 发布悬赏
     */
    private void senReward() {

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
        } else if (title.trim().length() < 5) {
            Toast.makeText(this, getResources().getString(R.string.pleace_no_less_five), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写描述信息", Toast.LENGTH_SHORT).show();
        } else if (content.trim().length() < 10) {
            Toast.makeText(this, getResources().getString(R.string.pleace_no_less_ten), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(selectMoneyd)) {
            Toast.makeText(this, "请选择价格", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(selectMoneyd) <= 0) {
            Toast.makeText(this, getResources().getString(R.string.price_morethan_zero), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(subject)) {
            Toast.makeText(this, "请选择学科", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(semester)) {
            Toast.makeText(this, "请选择学段", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(grade)) {
            Toast.makeText(this, "请选择年级", Toast.LENGTH_SHORT).show();
        } else {
            // The price range fields are cleared; the request sends only the single price in
            // selectMoneyd.
            jiaGeQi = null;
            jiaGeZhi = null;
            xueKe = Dictionary.getXueKeValue(subject);
            xueDuan = Dictionary.getXueDuanValue(semester);
            nianJi = Dictionary.getNianJiValue(grade);
            ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(type);
            // BigDecimal on both strings keeps the subtraction exact before the float conversion,
            // e.g. "20.00" minus "12.50" is 7.5 and marks the balance as short; with balance
            // "30.00" the result is -10 and the balance counts as enough.
            if (yuE != null) {
                BigDecimal b1 = new BigDecimal(selectMoneyd);
                BigDecimal b2 = new BigDecimal(yuE);
                needPay = b1.subtract(b2).floatValue();
                if (needPay > 0) {
                    yuEEnouch = false;
                } else {
                    yuEEnouch = true;
                }
            } else {
                yuEEnouch = true;
            }

            // Final because the confirmation dialog's listener uses it later.
            final RequestParams params = new RequestParams();
            params.put("yongHuId", userId);
            params.put("biaoTi", title);
            params.put("miaoShu", content);
            params.put("jiaGe", selectMoneyd);
            params.put("xueKe", xueKe);
            params.put("xueDuan", xueDuan);
            params.put("nianJi", nianJi);
            params.put("leiXing", ziYuanLeiXing);

            //  余额
            if (!yuEEnouch) {
                body = "发布需要扣费（" + jiaGeZhi + "）,余额不足(" + yuE + ")，充值" + needPay + "到账户" + DemoApplication.getInstance().getUser_2().getYongHuId();
                // The bounty is still published first when the balance is short; the dialog only
                // asks for consent, btn_1 closes it without action and the other button goes on to
                // publish.
                DialogHelper.showComfirm(this, "", "您的余额不足,确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.btn_1) {

                        } else {
                            // The shared progress dialog is prepared again before each publish
                            // request; the response handlers close it.
                            progress.initProgressDialog("", false);
                            progress.showProgress();
                            faBuXuanShang(params);
                        }
                    }
                });

            } else {
                progress.initProgressDialog("", false);
                progress.showProgress();
                faBuXuanShang(params);
            }


        }

    }

    /**
     * EventBus delivers payment results here; only events marked fabu and not isYueJuanXuanShang
     * belong to this screen. Result 1 runs the same success steps as a balance payment, using the
     * event's caoZuoId as the bounty id; -1, -2 and -3 show a toast, and 0 or any other value is
     * ignored.
     */
    public void onEvent(WXPayEvent event) {
        if (event.fabu && !event.isYueJuanXuanShang) {
            switch (event.resultCode) {
                case 0:
                    break;
                case -1:
                    Toast.makeText(this, "系统错误", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(this, "悬赏失败", Toast.LENGTH_SHORT).show();
                    break;
                case -3:
                    Toast.makeText(this, "商务订单不存在", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    yuEEnouch = true;
                    PrepatationEvent event2 = new PrepatationEvent();
                    event2.sendRewardSucceed = true;
                    EventBus.getDefault().post(event2);
                    Intent intent = new Intent(this, Activity_BidingDetail.class);
                    intent.putExtra("xid", event.caoZuoId);
                    intent.putExtra("isxushang", true);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;

            }

        }


    }

    /**
     * 提交悬赏，余额不足时跳转支付页面
     */
    private void faBuXuanShang(RequestParams params) {
        NetUtils.doPost(CommLinUtils.faBuZiYuanXuanShang, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                progress.dismissProgressDialog();

                try {
                    JSONObject response = new JSONObject(json);

                    if (response.has("code")) {
                        String code = response.getString("code");
                        if (code.equals("1")) {
                            xuanShangId = response.getString("xuanShangId");
                            if (!yuEEnouch) {
                                // Operation type 3 with the new bounty id; the shortfall needPay
                                // (e.g. 7.5) is sent as both jinQian and total_fee, and the result
                                // comes back through onEvent.
                                Intent intent = new Intent(Activity_SendReward.this, Activity_Pay.class);
                                intent.putExtra("yongHuId", DemoApplication.getInstance().getUser_2().getYongHuId());
                                intent.putExtra("caoZuoLeiXing", 3);
                                intent.putExtra("caoZuoId", xuanShangId);
                                intent.putExtra("jinQian", needPay);
                                intent.putExtra("total_fee", needPay);
                                intent.putExtra("miaoShu", "发布考拉资源");
                                intent.putExtra("subject", "发布考拉资源");
                                intent.putExtra("body", "发布考拉资源");
                                startActivityForResult(intent, REQUEST_PAY);
                            } else {
                                faBuXuanShangYuEZhiFu(xuanShangId);//余额支付
                            }

                        } else if (code.equals("-2")) {
                            Toast.makeText(Activity_SendReward.this, "发布失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Activity_SendReward.this,
                                    response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String json, Throwable error) {
                progress.dismissProgressDialog();
            }
        });
    }

    /**
     * 悬赏余额支付，仅仅金额够用。
     */
    private void faBuXuanShangYuEZhiFu(final String xuanShangId) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        params.put("xuanShangId", xuanShangId);

        NetUtils.doPost(CommLinUtils.faBuXuanShangYuEZhiFuNew, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                progress.dismissProgressDialog();

                // Parsed with fastjson into BaseEntity; getCode is compared as a string.
                BaseEntity result = JSON.parseObject(json, BaseEntity.class);
                if (result.getCode().equals("1")) {
                    PrepatationEvent event = new PrepatationEvent();
                    event.sendRewardSucceed = true;
                    EventBus.getDefault().post(event);
                    Toast.makeText(Activity_SendReward.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Activity_SendReward.this, Activity_BidingDetail.class);
                    intent.putExtra("xid", xuanShangId);
                    intent.putExtra("isxushang", true);
                    startActivity(intent);
                    finish();
                } else {
                    if (result.getCode().equals("-100")) {

                    } else {
                        Toast.makeText(Activity_SendReward.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFail(String json, Throwable error) {
                progress.dismissProgressDialog();
            }
        });
    }

    /**
     * Last request code sent to the tag picker; onActivityResult uses its own parameter, not this
     * field.
     */
    private int requestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning early on a null Intent keeps all earlier choices when a child screen closes
        // without a result.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 6:
                // An empty title clears the label; the stored value keeps surrounding spaces and
                // senReward trims it before checking its length.
                title = data.getStringExtra("title");
                if (!TextUtils.isEmpty(title)) {
                    tv_stitle.setText(title.trim());
                } else {
                    tv_stitle.setText("");
                }
                break;
            case 7:
                // The label is updated only for a non-empty result, while content always takes the
                // returned value.
                content = data.getStringExtra("content");
                if (!TextUtils.isEmpty(content)) {
                    tv_scontent.setText(content.trim());
                }
                break;
            case PRICE_SELECT:
                String selectmoney = data.getStringExtra("MONEY_RESULT");
                is_select_price = data.getBooleanExtra("IS_SELECT_PRICE", false);
                if (!TextUtils.isEmpty(selectmoney)) {
                    // A lone "." is rejected with a toast and return, so the previous price and
                    // label remain.
                    if (selectmoney.equals(".")) {
                        Toast.makeText(this, getResources().getString(R.string.error_money), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The returned text goes through StringUtils.fileChinase and moneyFormat, and
                    // that formatted string becomes selectMoneyd, the value sent as jiaGe and
                    // compared with the balance.
                    selectmoney = StringUtils
                            .moneyFormat(Double.parseDouble(StringUtils.fileChinase(selectmoney)));
                    selectMoneyd = selectmoney;
                    tv_sp.setText(selectMoneyd + "元");
                }
                break;
            case 101:
                subject = data.getStringExtra("CHOOSE_TYPE_RESULT");
                tv_sb.setText(subject);
                break;
            case 102:
                semester = data.getStringExtra("CHOOSE_TYPE_RESULT");
                tv_semester.setText(semester);
                // When the stage changes, the grade is cleared unless Dictionary reports it as
                // belonging to the new stage; a null answer is treated as "does not belong".
                if (Dictionary.isNianjiInXuDuan(grade, semester) == null ||
                        !Dictionary.isNianjiInXuDuan(grade, semester)) {
                    grade = null;
                    tv_sgrade.setText("");
                }
                break;
            case 103:
                grade = data.getStringExtra("CHOOSE_TYPE_RESULT");
                tv_sgrade.setText(grade);
                // Choosing a grade sets the stage from it, so the two selections always agree.
                semester = Dictionary.getXuduanByNianji(grade);
                tv_semester.setText(semester);
                break;
            case 104:
                type = data.getStringExtra("CHOOSE_TYPE_RESULT");
                tv_stype.setText(type);
                break;

        }

    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the event bus stops delivering payment
        // events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        // Runs first so userId is loaded before any request is built.
        initParams();
        rl_back_sendreward = (RelativeLayout) findViewById(R.id.rl_back_sendreward);
        rl_sendtitle = (RelativeLayout) findViewById(R.id.rl_sendtitle);
        rl_senddesrip = (RelativeLayout) findViewById(R.id.rl_senddesrip);
        rl_sendprice = (RelativeLayout) findViewById(R.id.rl_sendprice);
        rl_sendsubject = (RelativeLayout) findViewById(R.id.rl_sendsubject);
        rl_sendsemster = (RelativeLayout) findViewById(R.id.rl_sendsemster);
        rl_send_grade = (RelativeLayout) findViewById(R.id.rl_send_grade);
        rl_sendtype = (RelativeLayout) findViewById(R.id.rl_sendtype);
        rl_comsendre = (RelativeLayout) findViewById(R.id.rl_comsendre);

        tv_sp = (TextView) findViewById(R.id.tv_sp);
        tv_sb = (TextView) findViewById(R.id.tv_sb);
        tv_semester = (TextView) findViewById(R.id.tv_semester);
        tv_sgrade = (TextView) findViewById(R.id.tv_sgrade);
        tv_stype = (TextView) findViewById(R.id.tv_stype);
        tv_stitle = (TextView) findViewById(R.id.tv_stitle);
        tv_scontent = (TextView) findViewById(R.id.tv_scontent);
        // senReward and the network callbacks use this helper, so it must exist before the confirm
        // button can be tapped.
        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);
        // Registered before the balance request, so payment events can reach onEvent for as long
        // as the screen lives.
        EventBus.getDefault().register(this);
        woDeYuE();
    }

    /**
     * Besides returning the login flag, stores userId as a side effect; initParams relies only on
     * that side effect and ignores the returned flag.
     */
    private boolean islogin() {
        SharedPreferences share = getSharedPreferences("loginstate", MODE_PRIVATE);
        boolean islogin = share.getBoolean("islogin", false);
        userId = share.getString("userId", "");
        return islogin;
    }

    private void initParams() {
        islogin();
    }

    public void Control() {
        rl_back_sendreward.setOnClickListener(this);
        rl_sendtitle.setOnClickListener(this);
        rl_senddesrip.setOnClickListener(this);
        rl_sendprice.setOnClickListener(this);
        rl_sendsubject.setOnClickListener(this);
        rl_sendsemster.setOnClickListener(this);
        rl_send_grade.setOnClickListener(this);
        rl_sendtype.setOnClickListener(this);
        rl_comsendre.setOnClickListener(this);
    }
    /**
     * Request code for the price picker, matched in onActivityResult.
     */
    private final int PRICE_SELECT = 125;
    private String moneySelectd = "";
    /**
     * Formatted price string, empty until a price is chosen; it is checked, sent and compared with
     * the balance in senReward.
     */
    String selectMoneyd = "";
}
