/*
 * Runs the withdrawal screen: it loads the user's saved card from the server, lets the user bind
 * or pick a card, checks the typed amount, asks for a six-digit payment password, verifies it, and
 * then posts the withdrawal. The card fields are shared state. getNetData, the result from the
 * card screens and tiXianToNet all read or write them. The order of calls matters: tiXian sets
 * jinQian before it opens the password dialog, and the password check and the error dialog's retry
 * read jinQian later. Two HTTP clients are used, the application's doPost for card and withdrawal
 * requests and NetUtils.doPost for the password check.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.TiXianChuXuKa;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.view.PasswordInputView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 提现
 */
public class MeTiXianActivity extends BaseActivity implements OnClickListener{
	/**
	 * Reused for every activity this screen starts, so it only ever holds the most recent launch.
	 */
	private Intent intent;
	private TextView tv_yinhang;
	private EditText et_tixianjine;
	private TiXianChuXuKa tiXianChuXuKa;
	/**
	 * The card fields start as "" rather than null, so the TextUtils.isEmpty checks in onClick and
	 * tiXian read "no card" until getNetData or a card-selection result fills them.
	 */
	private String yinHangKaMingCheng="";
	private String yinHangKaHuMing="";
	private String yinHangKaHao="";
	private String yongHuYinHangKaId="";
	private String zongJinE;
	private String keYongYuE;
	private String kaiHuZhiHangMingCheng="";
	private String shenFenZhengHaoMa="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_metixian);
		showView("提现", View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
		tv_yinhang=(TextView)findViewById(R.id.tv_yinhang);
		et_tixianjine=(EditText)findViewById(R.id.et_tixianjine);
		findViewById(R.id.ll_chuxuka).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		zongJinE=getIntent().getStringExtra("zongJinE");
		// Upper limit for the amount; when it is missing, the hint shows "0".
		keYongYuE=getIntent().getStringExtra("keYongYuE");
		et_tixianjine.setHint("当前金额"+(keYongYuE==null?"0":keYongYuE));
		// Rewrites the amount as it is typed, so ".5" becomes "0.5" and "12.345" becomes "12.34".
		// Each setText fires this watcher again, but the second pass finds nothing left to change,
		// so it stops; the cursor is then moved to the end.
		et_tixianjine.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().startsWith(".")){//第一个字符不能为.
					et_tixianjine.setText("0"+s);
					et_tixianjine.setSelection(et_tixianjine.getText().length());
				}else if(s.toString().contains(".")){//判断包不包含.
					String[] str = s.toString().split("\\.");
					// Needed because "12." splits into one element: split drops the trailing empty
					// string, so str[1] would not exist.
					if(str.length>1){
						if(str[1].length()>2){//小数点后最多保留两位
							et_tixianjine.setText(str[0]+"."+str[1].substring(0, 2));
							et_tixianjine.setSelection(et_tixianjine.getText().length());
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		getNetData();
	}
	
	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
	}
		
	
	
	private AlertDialog inputPsWAlertDialog;
	/**
	 * Builds the password dialog with three caller-supplied texts and keeps it in a field, so the
	 * close button and the six-digit watcher can dismiss it; each call replaces the previous
	 * reference.
	 */
	private void inputPswDialog(String first_title,String second_title,String change_text){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sim_zhifu, null); 
		TextView tv_first_title=(TextView)view.findViewById(R.id.tv_first_title);
		TextView tv_second_title=(TextView)view.findViewById(R.id.tv_second_title);
		TextView tv_change_text=(TextView)view.findViewById(R.id.tv_change_text);
		ImageView imgExit=(ImageView)view.findViewById(R.id.img_exit);
		PasswordInputView psw_input=(PasswordInputView)view.findViewById(R.id.psw_input);
		
		tv_first_title.setText(first_title);
		tv_second_title.setText(second_title);
		tv_change_text.setText(change_text);
		//退出
		imgExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputPsWAlertDialog.dismiss();
			}
		});
		
		psw_input.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Reaching exactly six characters closes the keyboard and the dialog, then sends
				// the password for checking; shorter input just waits.
				if(s.length()==6){
					//核对支付密码
					closeSoftKey();
					inputPsWAlertDialog.dismiss();
					heDuiPayPsw(s.toString());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		inputPsWAlertDialog=builder.show();
		Window window = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams params=window.getAttributes();
		// Keeps the soft keyboard shown when the dialog opens, so the password can be typed at
		// once.
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		window.setAttributes(params);
	
	}
	
	private ProgressDialog mProgressDialog;	
	
	/**
	 * Created lazily and not cancelable, so it stays up until the withdrawal response arrives;
	 * dismissDialog_tixian nulls it, so the next call builds a fresh one.
	 */
	private void showDialog_tixian(){
		if(mProgressDialog==null){
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("提交中...请稍后");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		mProgressDialog.show();
	}
	private void dismissDialog_tixian(){
		if(null!=mProgressDialog){
			mProgressDialog.dismiss();
			mProgressDialog=null;
		}
	}
	
	private AlertDialog pswErrorAlertDialog;
	/**
	 * With type 1 the dialog is the locked variant: icon and forgot-password link hidden, and its
	 * button only closes. With any other type the button reopens the password dialog showing jinE.
	 */
	private void pswErrorPswDialog(final int type,final String jinE){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zhifu_error, null); 
		ImageView img_icon_error=(ImageView)view.findViewById(R.id.img_icon_error);
		TextView tv_retry=(TextView)view.findViewById(R.id.tv_retry);
		TextView tv_forget_psw=(TextView)view.findViewById(R.id.tv_forget_psw);
		TextView tv_note=(TextView)view.findViewById(R.id.tv_note);
		if(type==1){
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");
			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系考拉客服"+getResources().getString(R.string.keFuHaoMa)+"。");
			
		}
		
		//重输
		tv_retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(type==1){
					pswErrorAlertDialog.dismiss();
				}else{
					inputPswDialog("请输入支付密码", "提现", "￥"+jinE);
					pswErrorAlertDialog.dismiss();
				}
			}
		});
		
		//忘记密码
		tv_forget_psw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();
			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog=builder.show();
		
	}
	
	/**
	 * Posts the user id and parses the reply into TiXianChuXuKa. On code "1", a null card id sets
	 * the label to ask for a card. A non-empty card number copies all card fields and shows the
	 * card type with the number's last four characters, e.g. a number ending "6789" gives
	 * "Type(6789)". Other replies leave the fields as they were; a failure only closes the
	 * progress dialog.
	 */
	private void getNetData(){
		showProgressDialog();
		RequestParams params=new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
		application.doPost(CommLinUtils.URL_huoQuTiXianChuXuKa, params, new DemoApplication.httpCallBack() {			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissProgressDialog();
				String result=responseInfo.result;
				if(result!=null&&!TextUtils.isEmpty(result)){
					tiXianChuXuKa=GsonUtils.json2Bean(result, TiXianChuXuKa.class);
					if(tiXianChuXuKa.code.equals("1")){
						if(tiXianChuXuKa.yongHuYinHangKaId==null){
							tv_yinhang.setText("添加储蓄卡");
						}else if(tiXianChuXuKa.yinHangKaHao!=null && !TextUtils.isEmpty(tiXianChuXuKa.yinHangKaHao)){
							yongHuYinHangKaId = tiXianChuXuKa.yongHuYinHangKaId;
							yinHangKaMingCheng=tiXianChuXuKa.yinHangKaLeiXing;
							yinHangKaHuMing=tiXianChuXuKa.yinHangKaHuMing;
							yinHangKaHao=tiXianChuXuKa.yinHangKaHao;
							kaiHuZhiHangMingCheng = tiXianChuXuKa.kaiHuZhiHangMingCheng;
							shenFenZhengHaoMa = tiXianChuXuKa.shenFenZhengHaoMa;
							
							int yinHangKaHaoNum =tiXianChuXuKa.yinHangKaHao.length();
							String yinHangKaHaoWeiShu = tiXianChuXuKa.yinHangKaHao.substring(yinHangKaHaoNum-4, yinHangKaHaoNum);
							tv_yinhang.setText(tiXianChuXuKa.yinHangKaLeiXing+"("+yinHangKaHaoWeiShu+")");
						}
					}
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissProgressDialog();
			}
		});
	}
	 @Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_next:
				tiXian();
				break;
			case R.id.ll_chuxuka:
				// An empty card id opens the binding screen with request 65; otherwise the
				// selection screen opens with request 64. Both receive the current id.
				if(TextUtils.isEmpty(yongHuYinHangKaId)){
					intent = new Intent(mContext, BangDingYinHangKaActivity.class);
					intent.putExtra("yongHuYinHangKaId", yongHuYinHangKaId);
					startActivityForResult(intent,65);
				}else{
					intent = new Intent(mContext, SelectChuXuKaActivity.class);
					intent.putExtra("yongHuYinHangKaId", yongHuYinHangKaId);
					startActivityForResult(intent,64);
				}
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. Request 65 reloads the card from the server. For request 64,
		// extra "type" 0 clears every card field so tiXian will ask for a card, 1 reloads from the
		// server, and 2 copies the chosen card straight from the result. Any other type is
		// ignored.
		if(resultCode==RESULT_OK&&requestCode==65){
			getNetData();
		}else if(resultCode==RESULT_OK&&requestCode==64){
			if(data.getIntExtra("type", 0)==0){
				tv_yinhang.setText("添加储蓄卡");
				yinHangKaHao="";
				yinHangKaHuMing = "";
				yinHangKaMingCheng = "";
				yongHuYinHangKaId = "";
				kaiHuZhiHangMingCheng = "";
				shenFenZhengHaoMa = "";
			}else if(data.getIntExtra("type", 0)==1){
				getNetData();
			}else if(data.getIntExtra("type", 0)==2){
				yinHangKaHao=data.getStringExtra("yinHangKaHao");
				yinHangKaMingCheng=data.getStringExtra("yinHangKaMingCheng");
				yinHangKaHuMing=data.getStringExtra("yinHangKaHuMing");
				yongHuYinHangKaId=data.getStringExtra("yongHuYinHangKaId");
				kaiHuZhiHangMingCheng=data.getStringExtra("kaiHuZhiHangMingCheng");
				shenFenZhengHaoMa=data.getStringExtra("shenFenZhengHaoMa");
				tv_yinhang.setText(data.getStringExtra("yinHangKaMingCheng")+"("+yinHangKaHao.substring(yinHangKaHao.length()-4, yinHangKaHao.length())+")");
			}
		}
	}
	private String jinQian;
	/**
	 * Checks run in order: empty input, zero, more than two decimals, missing card, then amount
	 * above keYongYuE. Each failure shows a toast and stops. Only when all pass is jinQian stored
	 * and the password dialog opened.
	 */
	private void tiXian(){
		String jinE=et_tixianjine.getText().toString();
		if(TextUtils.isEmpty(jinE)){
			showToast("请输入提现金额");
		}else{
			// Appending "0" turns "5." into "5.0", so the zero test below parses a complete
			// number.
			if(jinE.endsWith(".")){
				jinE=jinE+"0";
			}
			
			if((Double.parseDouble(jinE))==0){
				showToast("金额不能为0");
			}else{
				if(jinE.contains(".")){
					String[] str = jinE.split("\\.");
					// The text watcher normally trims extra decimals already; this check rejects
					// any that remain.
					if(str[1].length()>2){
						showToast("请输入正确的金额");
						return ;
					}
				}
				
				if(TextUtils.isEmpty(yinHangKaMingCheng) || TextUtils.isEmpty(yinHangKaHao) || TextUtils.isEmpty(yongHuYinHangKaId)){
					showToast("请选择储蓄卡");
				}else{
					Float ZjinE = Float.parseFloat(keYongYuE);
					Float TxJinE = Float.parseFloat(jinE);
					if(TxJinE>ZjinE){
						showToast("提现金额不能超过可提现金额");
						return ;
					}else{
						// Formats to two decimals with Locale.US so the separator is always a dot,
						// e.g. "5.0" becomes "5.00" and "12.3" becomes "12.30"; this string is
						// both sent and displayed.
						jinQian=String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(jinE)));
						inputPswDialog("请输入支付密码", "提现", "￥"+jinQian);
					}
				}
			}
		}
	}
	/*
	 * 核对支付密码
	 */
	private void heDuiPayPsw(final String zhiFuMiMa){
		
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("yongHuId", application.landUser.yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		LogUtils.i("核对支付密码>>>  "+CommLinUtils.URL_HEDUIZHIFUMIMA+"?yongHuId="+application.landUser.yongHuId);
		
		NetUtils.doPost(mContext, CommLinUtils.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				
			}
			
			@Override
			public void onOk(String json) {
				
				try {
					JSONObject object=new JSONObject(json);
					String code=object.optString("code");
					String message=object.optString("message");
					
					if("1".equals(code)){//密码正确
						tiXianToNet(jinQian);
					}else if("-60".equals(code)){//密码错误
						pswErrorPswDialog(0,jinQian);	
						
					}else if("-50".equals(code)){//锁定24小时
						pswErrorPswDialog(1,"");	
						
					}else{
						showToast(message);
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFail(String json, Throwable error) {
				
			}
		});
		
	}
	
	
	/*
	 * 提现
	 */
	private void tiXianToNet(String Jinqian){
		
		showDialog_tixian();
		RequestParams params=new RequestParams();
		params.addBodyParameter("yongHuId", application.landUser.yongHuId);
		params.addBodyParameter("yinHangMingCheng", yinHangKaMingCheng);
		params.addBodyParameter("yinHangHuMing", yinHangKaHuMing);
		params.addBodyParameter("yinHangKaHao", yinHangKaHao);
		params.addBodyParameter("jinQian", Jinqian);
		params.addBodyParameter("banBenHao", "1");
		params.addBodyParameter("kaiHuZhiHangMingCheng", kaiHuZhiHangMingCheng);
		params.addBodyParameter("shenFenZhengHaoMa", shenFenZhengHaoMa);
		params.addBodyParameter("duanLeiXing", "1");
		LogUtils.i("提现>>>   "+CommLinUtils.URL_TIXIAN+"?yongHuId="+application.landUser.yongHuId+
				"&yinHangMingCheng="+yinHangKaMingCheng+
				"&jinQian="+Jinqian+"&banBenHao=1&kaiHuZhiHangMingCheng="+kaiHuZhiHangMingCheng+
				"&duanLeiXing=1");
		
		// Captured for the callback, so the detail screen gets the amount that was actually sent.
		final String finalJinE=Jinqian;
		application.doPost(CommLinUtils.URL_TIXIAN, params, new DemoApplication.httpCallBack() {			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtils.i("提现返回:"+responseInfo.result);
				try {
					JSONObject object=new JSONObject(responseInfo.result);
					String message=object.optString("message");
					String code=object.optString("code");
					
					if("1".equals(code)){
						showToast(message);
						finish();
						intent=new Intent(mContext,TiXianDetailActivity.class);
						intent.putExtra("yinHangKaMingCheng", yinHangKaMingCheng);
						intent.putExtra("yinHangKaHao", yinHangKaHao);
						intent.putExtra("jinE", finalJinE);
						startActivity(intent);
						
					}else{
						showToast(message);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed after the try block so the progress dialog also closes when the reply is
				// not valid JSON.
				dismissDialog_tixian();
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				dismissDialog_tixian();
			}
		});
		
	}
	
}
