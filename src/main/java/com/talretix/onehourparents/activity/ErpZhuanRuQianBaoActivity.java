/*
 * Lets the user move money from a student's ERP balance into the payment wallet. onCreate reads a
 * JSON student list from the "json" extra; getDataForNet parses it, preselects the first student
 * and loads the list into the popup adapter, so initPwJiGou has to run first. Picking a row in the
 * popup overwrites the same student fields. The confirm button runs sureMoneyInto, which checks
 * the amount against erpYuE and opens the password dialog. A six-character password triggers
 * erpToWallet, whose response code leads to the result screen, an error dialog or a toast.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.HuoQuErpXueShengXinXiLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.FilterUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * erp转入钱包
 */
public class ErpZhuanRuQianBaoActivity extends BaseActivity implements View.OnClickListener{


    private ImageView img_point;
    private TextView tv_student_accout;
    private TextView tv_erp_money;
    private EditText et_into_money;
    private EditText et_note;
    private AlertDialog chongZhiOk;
    private AlertDialog pswErrorAlertDialog;
    private AlertDialog inputPsWAlertDialog;
    /**
     * Holds the six characters typed in the password dialog; erpToWallet sends it as "zhiFuMiMa".
     */
    private String zhiFuMiMa;
    private PopupWindow popupWindow;
    private ListView popList;
    private SelectStudentAdapter mSelectStudentAdapter;
    /**
     * Set only by getDataForNet to the first student; the popup click handler uses a local
     * variable of the same name, so this field keeps the first entry.
     */
    private HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean;
    /**
     * studentId through corpPhoneNum are always filled together, by getDataForNet or by a popup
     * selection, and erpToWallet sends them as the request fields.
     */
    private String studentId;
    private String studentName;
    private String schoolName;
    /**
     * Balance string of the selected student. sureMoneyInto parses it as a double, and null or
     * empty is treated the same as an insufficient balance.
     */
    private String erpYuE;
    private String schoolId;
    /**
     * Amount typed by the user. sureMoneyInto normalizes it to two decimals, and it is reused as
     * the request "money" and by the retry dialog.
     */
    private String balance;
    private String corpCode;
    private String corpPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_into);
        showView("ERP账户转入",View.VISIBLE,View.GONE, View.GONE);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.rl_choice_account).setOnClickListener(this);
        img_point = (ImageView) findViewById(R.id.img_point);
        tv_student_accout = (TextView) findViewById(R.id.tv_student_accout);
        tv_erp_money = (TextView) findViewById(R.id.tv_erp_money);
        et_into_money = (EditText) findViewById(R.id.et_into_money);
        // Keeps the amount text a valid decimal while typing. ".5" becomes "0.5" and "12.345" is
        // cut to "12.34". Calling setText here fires the watcher again, but the second pass finds
        // nothing to change, so it does not loop.
        et_into_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_into_money.setText("0" + s);
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue.
                    et_into_money.setSelection(et_into_money.getText().length());
                } else if (s.toString().contains(".")) {
                    String[] str = s.toString().split("\\.");
                    // "12." splits to just ["12"], so the length check avoids indexing a missing
                    // fraction part.
                    if (str.length > 1) {
                        if (str[1].length() > 2) {
                            et_into_money.setText(str[0] + "." + str[1].substring(0, 2));
                            et_into_money.setSelection(et_into_money.getText().length());
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        et_note = (EditText) findViewById(R.id.et_note);
        // Blocks emoji and caps the note at 20 characters; the note is sent as "remark".
        et_note.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20)});
        String json = getIntent().getStringExtra("json");
        // Must come before getDataForNet, which calls setList on the adapter created here.
        initPwJiGou();
        getDataForNet(json);
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确认转入
            case R.id.btn_sure:
                sureMoneyInto();
                break;
            //选择学生账户
            case R.id.rl_choice_account:
                // The same row both opens and closes the list, and the arrow icon flips to match
                // the popup state.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    img_point.setBackgroundResource(R.drawable.go_xia);
                } else {
                    popupWindow.showAsDropDown(tv_student_accout);
                    img_point.setBackgroundResource(R.drawable.go_shang);
                }
                break;
        }
    }

    /**
     * 初始化选择学生账户的PopupWindow
     */
    private void initPwJiGou() {
        popupWindow = new PopupWindow(mContext);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.select_student, null);
        popList = (ListView) mMenuView.findViewById(R.id.select_student_listview);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies every field of the tapped student into the activity fields, so the next
                // transfer and the balance check use that student, then closes the popup.
                HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean = (HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean) parent.getAdapter().getItem(position);
                tv_student_accout.setText(xueShengXinXiBean.schoolName + "-"
                        + xueShengXinXiBean.studentName);
                studentId = xueShengXinXiBean.studentId;
                studentName = xueShengXinXiBean.studentName;
                schoolName = xueShengXinXiBean.schoolName;
                schoolId = xueShengXinXiBean.schoolId;
                corpCode = xueShengXinXiBean.corpCode;
                erpYuE = xueShengXinXiBean.balance;
                corpPhoneNum = xueShengXinXiBean.corpPhoneNum;
                tv_erp_money.setText("￥" + erpYuE);
                popupWindow.dismiss();
                img_point.setBackgroundResource(R.drawable.go_xia);
            }
        });
        mSelectStudentAdapter = new SelectStudentAdapter(mContext);
        popList.setAdapter(mSelectStudentAdapter);
        // Popup width is the stored screen width minus 97dp in pixels. At a density of 3 on a
        // 1080px screen that is 1080 - 291, about 789px.
        int poppuWidth = DemoApplication.width - ToolLinlUtils.dip2px(mContext, 97.0f);
        popupWindow = new PopupWindow(mMenuView, poppuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);//设置动画样式
        popupWindow.setFocusable(false);//不获取焦点
    }

    /**
     * 确认转账;
     */
    private void sureMoneyInto() {
        // Checks run in a fixed order: empty input, zero amount, more than two decimals, missing
        // or non-positive ERP balance, and an amount above the balance. Only when all pass does
        // the password dialog open.
        balance = et_into_money.getText().toString();
        if (TextUtils.isEmpty(balance)) {
            showToast("请输入转入金额");
        } else  {
            // A trailing dot gets a "0", so "12." becomes "12.0" before parsing and formatting.
            if (balance.endsWith(".")){
                balance = balance + "0";
            }
            // A lone "." typed in the field has already become "0." through the watcher, so on
            // confirm it turns into "0.0" and stops here.
            if (Double.parseDouble(balance) == 0) {
                showToast("金额不能为0");
            }else {
                if (balance.contains(".")) {
                    String[] str = balance.split("\\.");
                    if (str[1].length() > 2) {
                        showToast("请输入正确的金额");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(erpYuE)){
                    if (Double.parseDouble(erpYuE) <= 0) {
                        showToast("ERP余额不足");
                    } else {
                        // The comparison uses parsed doubles, so "50.5" against a balance of
                        // "50.50" passes as equal.
                        if (Double.parseDouble(balance) > Double.parseDouble(erpYuE)){
                            showToast("转入金额不能大于账户余额");
                        } else {
                            // 保留两位小数
                            balance = String.format(Locale.US, "%.2f",Double.parseDouble(balance));
                            inputPswDialog("请输入支付密码","ERP转入支付钱包", "￥"+balance);
                        }
                    }
                }else {
                    showToast("ERP余额不足");
                }
            }
        }
    }

    /**
     * 充值成功弹框;
     */
    private void showChongZhiOkDialog() {
        // The dialog is built once and reused. The custom view is set after show() because an
        // AlertDialog installs its window content when it is first shown.
        if (chongZhiOk == null) {
            chongZhiOk = new AlertDialog.Builder(mContext).create();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_yiyuding, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
            tv_content.setText("充值成功");
            img_icon.setBackgroundResource(R.drawable.icon_ok_green);
            chongZhiOk.setCancelable(false);
            chongZhiOk.show();
            chongZhiOk.getWindow().setContentView(view);
        }
        chongZhiOk.show();
    }

    /**
     * 输入支付密码对话框
     */
    private void inputPswDialog(String first_title, String second_title, String change_text) {
        // A new dialog is built on every call and stored in inputPsWAlertDialog, which both the
        // close icon and the text watcher dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sim_zhifu, null);
        TextView tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
        TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
        TextView tv_change_text = (TextView) view.findViewById(R.id.tv_change_text);
        ImageView imgExit = (ImageView) view.findViewById(R.id.img_exit);
        PasswordInputView psw_input = (PasswordInputView) view.findViewById(R.id.psw_input);
        tv_first_title.setText(first_title);
        tv_second_title.setText(second_title);
        tv_change_text.setText(change_text);
        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPsWAlertDialog.dismiss();
            }
        });
        psw_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Fires as soon as the sixth character is typed. It hides the keyboard, closes the
                // dialog, stores the password and sends the request at once, with no separate
                // confirm button.
                if (s.length() == 6) {
                    closeSoftKey();
                    //关闭对话框;
                    inputPsWAlertDialog.dismiss();
                    zhiFuMiMa = s.toString();
                    erpToWallet();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        inputPsWAlertDialog = builder.show();

        //始终显示软键盘;
        Window window = inputPsWAlertDialog.getWindow();
        // Asks for the soft keyboard to be shown as soon as the dialog window appears, so the
        // password can be typed right away.
        WindowManager.LayoutParams params = window.getAttributes();
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(params);
    }

    /**
     * 输入错误密码弹框
     */
    private void pswErrorPswDialog(int type){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhifu_error,null);
        ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
        TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
        TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
        if (type == 1) {
            img_icon_error.setVisibility(View.GONE);
            tv_forget_psw.setVisibility(View.GONE);
            tv_retry.setText("确定");
            tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请" +
                    "24小时后重试，或者联系考拉客服" +getResources().getString(R.string.keFuHaoMa) + "。");
        }
        // In the locked state the button only closes the dialog. Otherwise it reopens the password
        // dialog with the same formatted balance so the user can retry.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (type == 1) {
                    //关闭对话框;
                    pswErrorAlertDialog.dismiss();
                }else {
                    inputPswDialog("请输入支付密码","ERP转入支付钱包", "￥"+balance);
                    pswErrorAlertDialog.dismiss();
                }
            }
        });
        // Opens TestPhoneActivity and closes the error dialog; the link is hidden when type is 1.
        tv_forget_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                //跳转到忘记密码页面
                Intent intent = new Intent(mContext,TestPhoneActivity.class);
                startActivity(intent);
                pswErrorAlertDialog.dismiss();
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        pswErrorAlertDialog = builder.show();
    }

    /**
     * 给ERP账户提交审核;
     *
     */
    private void erpToWallet(){
        // Sends the stored password, the selected student fields, the formatted amount and the
        // note for the logged-in user. The progress dialog opened here is closed in both onOk and
        // onFail.
        RequestParams params = new RequestParams();
        params.put("yongHuId", application.landUser.yongHuId);
        params.put("zhiFuMiMa", zhiFuMiMa);
        params.put("studentId", studentId);
        params.put("studentName", studentName);
        params.put("schoolId",schoolId);
        params.put("schoolName", schoolName);
        params.put("money", balance);
        params.put("remark", et_note.getText().toString());
        params.put("corpCode", corpCode);
        params.put("corpPhoneNum", corpPhoneNum);
        showProgressDialog();
        LogUtil.i("申请erp转出   " + CommLinUtils.URL_SHENQINGERPZHUANCHU+"?yongHuId="+application.landUser.yongHuId+"&studentId="
                +studentId+"&studentName="+studentName+"&schoolName="+schoolName+"&money="+balance+"&schoolId="+schoolId+"&corpCode="+corpCode+"&corpPhoneNum="+corpPhoneNum+"&remark="+et_note.getText().toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_SHENQINGERPZHUANCHU, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optString returns an empty string for a missing key, so a response without
                    // "code" falls through to the final toast branch.
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // On success it opens the result screen with step 1 and the two time values
                    // from the response. It then calls finish so that Back does not return to this
                    // form.
                    if ("1".equals(code)) {
                        showToast(message);
                        String yuJiWanChengShiJian = object.optString("yuJiWanChengShiJian");
                        startActivity(new Intent(mContext,ZhuanRuJieGuoDetailsActivity.class)
                                .putExtra("step",1)
                                .putExtra("yuJiWanChengShiJian",yuJiWanChengShiJian)
                                .putExtra("shenQingShiJian",object.optString("shenQingShiJian")));
                        finish();
                    }//支付密码错误
                    else if ("-60".equals(code)){
                        // Type 0 gives the retry dialog with the forgot-password link.
                        pswErrorPswDialog(0);
                    }//连续三次错误
                    else if ("-50".equals(code)) {
                        // Type 1 gives the locked dialog, whose button only closes it.
                        pswErrorPswDialog(1);
                    }
                    else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Placed after the catch, so the progress dialog also closes when the response is
                // not valid JSON.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable error) {
                // On a network failure the progress dialog is hidden and no message is shown.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });

    }

    /**
     * 解析erp学生信息, 填充一些数据
     * @param json 学生信息列表的json
     */
    private void getDataForNet(String json) {
        // If the list is null or empty nothing is filled in, erpYuE stays null, and sureMoneyInto
        // will report an insufficient balance.
        HuoQuErpXueShengXinXiLieBiaoBean huoQuErpXueShengXinXiLieBiaoBean = GsonUtils.json2Bean(json, HuoQuErpXueShengXinXiLieBiaoBean.class);
        if (huoQuErpXueShengXinXiLieBiaoBean.list != null && huoQuErpXueShengXinXiLieBiaoBean.list.size() > 0) {
            xueShengXinXiBean = huoQuErpXueShengXinXiLieBiaoBean.list.get(0);
            tv_student_accout.setText(xueShengXinXiBean.schoolName + "-"
                    + xueShengXinXiBean.studentName);
            studentId = xueShengXinXiBean.studentId;
            studentName = xueShengXinXiBean.studentName;
            schoolName = xueShengXinXiBean.schoolName;
            schoolId = xueShengXinXiBean.schoolId;
            corpCode = xueShengXinXiBean.corpCode;
            corpPhoneNum = xueShengXinXiBean.corpPhoneNum;
            erpYuE = xueShengXinXiBean.balance;
            // The adapter receives the full list, including the first student that was just
            // preselected.
            mSelectStudentAdapter.setList(huoQuErpXueShengXinXiLieBiaoBean.list);
            // 设置erp账号余额
            if (xueShengXinXiBean.balance != null) {
                tv_erp_money.setText("￥" + erpYuE);
            }
        }
    }

    /*****************************************
     * ERP 转出的popList的adapter
     * *****************************************/

    class ViewHolder {
        TextView studentName;
        ImageView img_duihao;
    }

    class SelectStudentAdapter extends ListViewAdapter<HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean> {
        public SelectStudentAdapter(Context context) {
            super(context);
        }
        /**
         * Reuses convertView when the list passes one back. The check icon is always hidden, and
         * the label matches the header's "school-student" format. myList is filled through setList
         * in getDataForNet.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ErpZhuanRuQianBaoActivity.this.mContext,
                        R.layout.item_paixu_list, null);
                holder.studentName = (TextView) convertView.findViewById(R.id.text_pxixu);
                holder.img_duihao = (ImageView) convertView.findViewById(R.id.img_duihao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean = myList.get(position);
            holder.img_duihao.setVisibility(View.GONE);
            holder.studentName.setText(xueShengXinXiBean.schoolName + "-" + xueShengXinXiBean.studentName);
            return convertView;
        }
    }

}
