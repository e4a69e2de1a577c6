/*
 * Collects a title, a description, a price and a day count for a reward on the resource passed in
 * as the MyResc extra "ziYuanObject", then submits it through IShiJuanHuoShiTiSendRewardImpl. Each
 * field is edited on a separate picker screen started for a result. onActivityResult writes the
 * answers into the TextViews, and those views are what submission and the saved-state path both
 * read. Earlier entries arrive as the RemXuanShangInfo extra "selectinfo" and are sent back the
 * same way with result code 125. The activity is registered with EventBus from onCreate until
 * onDestroy, so pay events can finish it, as can successResult.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.RemXuanShangInfo;
import com.talretix.onehourparents.event.PrepatationEvent;
import com.talretix.onehourparents.event.WXPayEvent;
import com.talretix.onehourparents.interfaceimpl.IShiJuanHuoShiTiSendRewardImpl;
import com.talretix.onehourparents.interfaces.ShiJuanFaBuXuanShangView;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.weidianstudent.utils.StringUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class Activity_ZuoDa_Reward extends BaseActivity implements View.OnClickListener, ShiJuanFaBuXuanShangView{
	private RelativeLayout rl_select_time; // 选择时间
	private RelativeLayout rl_selectprice; // 选择价格
	private RelativeLayout rl_miaoshu; // 描述
	private RelativeLayout rl_biaodi;// 标题

	private TextView btn_center; // 请老师阅读试卷
	private Button btn_right; // 确认按钮

	// 所要发布资源的试卷或试题以及查看
	private RelativeLayout rl_click_back;
	private ImageView img_resphoto1; // 资源图片
	private TextView tv_title1; // 资源标题
	private TextView tv_xuekexueduan; // 学校学段
	private TextView tv_xueke1; // 学科

	// 所要发布资源的试卷或试题以及查看
	private RelativeLayout rl_top_title;
	private ImageView img_resphoto; // 资源图片
	private TextView tv_title2; // 资源标题
	private TextView tv_xuekexueduan1; // 学校学段
	private TextView tv_xueke2; // 学科

	private RelativeLayout rl_back;
	private TextView tv_time; // 时间
	private TextView tv_selectprice; // 价格
	private TextView tv_tianxiebaioti; // 悬赏标题
	private TextView tv_xushang_neirong; // 悬赏标题内容
	private IShiJuanHuoShiTiSendRewardImpl iShiJuanHuoShiTiSendRewardImpl;
	private DialogHelper dialogHelper;
	private MyResc myResc;
	/**
	 * The request codes are 123 and 125 in decimal. The title and description editors use 6 and 7,
	 * so all four codes handled in onActivityResult are distinct.
	 */
	private int DATE_SELECT = 0X07b;
	private int PRICE_SELECT = 0X07d;
	private String title;
	private String content;
	RemXuanShangInfo remXuanShangInfo;
	/**
	 * Passed to the price picker, read back from its result, and kept in RemXuanShangInfo through
	 * isRember and setIsRember.
	 */
	private boolean is_select_price;
	/**
	 * These are compared with the "whichXuanShang" extra in successResult to choose which result
	 * to return.
	 */
	public static final int ziYuanShichangXuanShang = 0X01;
	public static final int daiPiGaiXuanShang = 0X02;
	/**
	 * Defaults to 0 when the extra is absent. That matches neither constant, so successResult sets
	 * no result and only finishes.
	 */
	int wicheXushangshang = 0;
	/**
	 * Holds the last formatted price without the 元 suffix that tv_selectprice shows. It is passed
	 * back to the price picker as its starting value.
	 */
	String selectMoneyd = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuoda_reward);
		line_title.setVisibility(View.GONE);
		// Registering here pairs with the unregister in onDestroy, so onEvent can be called for as
		// long as the activity exists.
		EventBus.getDefault().register(this);
		initView();
		// Control must follow initView, because it attaches listeners to the views that initView
		// looks up. initView also calls initData.
		Control();
	}
	public void initView(){
		rl_select_time = (RelativeLayout) this.findViewById(R.id.rl_select_time);
		rl_selectprice=(RelativeLayout) this.findViewById(R.id.rl_selectprice);
		rl_miaoshu=(RelativeLayout) this.findViewById(R.id.rl_miaoshu);
		rl_biaodi=(RelativeLayout) this.findViewById(R.id.rl_biaodi);
		rl_click_back = (RelativeLayout) this.findViewById(R.id.rl_click_back);
		
		rl_top_title = (RelativeLayout) this.findViewById(R.id.rl_top_title);
		rl_back = (RelativeLayout) this.findViewById(R.id.rl_back);
		tv_time = (TextView) this.findViewById(R.id.tv_time);
		tv_selectprice=(TextView) this.findViewById(R.id.tv_selectprice);
		
		tv_tianxiebaioti=(TextView) this.findViewById(R.id.tv_tianxiebaioti);
		tv_xushang_neirong=(TextView) this.findViewById(R.id.tv_xushang_neirong);
		tv_title1 = (TextView) this.findViewById(R.id.tv_title1);
		tv_xueke1 = (TextView) this.findViewById(R.id.tv_xueke1);
		btn_center = (TextView) this.findViewById(R.id.btn_center);
		tv_xuekexueduan = (TextView) this.findViewById(R.id.tv_xuekexueduan);
		tv_xuekexueduan = (TextView) this.findViewById(R.id.tv_xuekexueduan);
		img_resphoto1 = (ImageView) this.findViewById(R.id.img_resphoto1);
		btn_right = (Button) this.findViewById(R.id.btn_right);
		
		tv_title2 = (TextView) this.findViewById(R.id.tv_title2);
		tv_xuekexueduan1 = (TextView) this.findViewById(R.id.tv_xuekexueduan1);
		tv_xueke2 = (TextView) this.findViewById(R.id.tv_xueke2);
		img_resphoto = (ImageView) this.findViewById(R.id.img_resphoto);
		
		
		
		initData();

	}
	private void initData() {
		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		iShiJuanHuoShiTiSendRewardImpl = new IShiJuanHuoShiTiSendRewardImpl(this, this);
		btn_center.setText(getResources().getString(R.string.let_teacher_read_paper));
		btn_right.setText(getResources().getString(R.string.sure));
		// myResc is dereferenced in both wherefrome branches and in sendPaperOrQuestion, so
		// callers are expected to supply "ziYuanObject".
		myResc = (MyResc) getIntent().getSerializableExtra("ziYuanObject");
		wicheXushangshang = getIntent().getIntExtra("whichXuanShang", 0);
		remXuanShangInfo = (RemXuanShangInfo) getIntent().getSerializableExtra("selectinfo");
		// Restores earlier input. Title and content are also copied into the fields that are
		// handed to the editors, so those editors open pre-filled. The time goes only into its
		// view.
		if(remXuanShangInfo!=null)
		{
			if(!TextUtils.isEmpty(remXuanShangInfo.getYueJuanTitle()))
			{
				tv_tianxiebaioti.setText(remXuanShangInfo.getYueJuanTitle());
				title=remXuanShangInfo.getYueJuanTitle();
			}
			if(!TextUtils.isEmpty(remXuanShangInfo.getYueJuanNeiRong()))
			{
				tv_xushang_neirong.setText(remXuanShangInfo.getYueJuanNeiRong());
				content = remXuanShangInfo.getYueJuanNeiRong();;
			}
			if(!TextUtils.isEmpty(remXuanShangInfo.getYueJuanJiage()))
			{
				tv_selectprice.setText(remXuanShangInfo.getYueJuanJiage());
				selectMoneyd = remXuanShangInfo.getYueJuanJiage();
			}
			if(!TextUtils.isEmpty(remXuanShangInfo.getYueJuanShiJian()))
			{
				tv_time.setText(remXuanShangInfo.getYueJuanShiJian());
			}
			// Stays false unless saved info was supplied.
			is_select_price = remXuanShangInfo.isRember();
			
		}
		// A value of 1 fills the rl_click_back header and a value of 2 fills the rl_top_title
		// header. Any other value, including the default -1, fills neither and leaves their
		// visibility as the layout sets it.
		int wherefrome = getIntent().getIntExtra("wherefrome", -1);
		if (wherefrome == 0x01) {
			rl_click_back.setVisibility(View.VISIBLE);
			rl_top_title.setVisibility(View.GONE);
			tv_title1.setText(myResc.getZiYuanBiaoTi());
			// Joins the XueDuan and NianJi labels after removing every 全部 from the grade part. If
			// the result is empty, the view is hidden instead of showing a blank row.
			String biaoqian = Dictionary.XueDuan(myResc.getXueDuan())+(Dictionary.NianJi(myResc.getNianJi()).replaceAll("全部", ""));
			tv_xuekexueduan.setText(biaoqian);
			if(TextUtils.isEmpty(biaoqian))
			{
				tv_xuekexueduan.setVisibility(View.GONE);
			}
			else
			{
				tv_xuekexueduan.setVisibility(View.VISIBLE);
			}
			// Prefixing "" turns getXueKe() into a String for subjectFormat. An empty formatted
			// subject hides its view.
			String xueke  = Dictionary.subjectFormat("" + myResc.getXueKe());
			tv_xueke1.setText( xueke);
			if(TextUtils.isEmpty(xueke))
			{
				tv_xueke1.setVisibility(View.GONE);
			}
			else
			{
				tv_xueke1.setVisibility(View.VISIBLE);
			}
			Drawable defaultPhoto = getResources().getDrawable(R.drawable.icon_talretix_logo);			
			// The URL is passed through URLHelper.encodedURL before Picasso loads it, and the logo
			// is shown while loading and on error.
			Picasso.with(this).load(URLHelper.encodedURL(myResc.getZiYuanTuPianUrl())).error(defaultPhoto).placeholder(defaultPhoto).into(img_resphoto1);
		}
		else if (wherefrome == 0x02) {
			rl_click_back.setVisibility(View.GONE);
			rl_top_title.setVisibility(View.VISIBLE);
			tv_title2.setText(myResc.getZiYuanBiaoTi());
			String biaoqian = Dictionary.XueDuan(myResc.getXueDuan())+(Dictionary.NianJi(myResc.getNianJi()).replaceAll("全部", ""));
			tv_xuekexueduan1.setText(biaoqian);
			if(TextUtils.isEmpty(biaoqian))
			{
				tv_xuekexueduan1.setVisibility(View.GONE);
			}
			else
			{
				tv_xuekexueduan1.setVisibility(View.VISIBLE);
			}	
			 String xueke  = Dictionary.subjectFormat("" + myResc.getXueKe());
			tv_xueke2.setText( xueke);
			if(TextUtils.isEmpty(xueke))
			{
				tv_xueke2.setVisibility(View.GONE);
			}
			else
			{
				tv_xueke2.setVisibility(View.VISIBLE);
			}
			Drawable defaultPhoto = getResources().getDrawable(R.drawable.icon_talretix_logo);			
			Picasso.with(this).load(URLHelper.encodedURL(myResc.getZiYuanTuPianUrl())).error(defaultPhoto).placeholder(defaultPhoto).into(img_resphoto);
		}

	}
	public void Control(){
		
		rl_select_time.setOnClickListener(this);
		rl_selectprice.setOnClickListener(this);
		rl_miaoshu.setOnClickListener(this);
		rl_biaodi.setOnClickListener(this);
		rl_click_back.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		rl_back.setOnClickListener(this);
	
	}
	@Override
	public void onClick(View v) {
		// Every picker gets the current value, so it can open on what is already entered.
		if (v.getId() == R.id.rl_select_time) {
			Intent intent = new Intent(this, Activity_ChooseTag.class).putExtra("CHOOSE_TYPE", 106)
					.putExtra("ISCHOOSE_DATAT_", true).putExtra("CHOOSE_ORIGIN_VALUE", tv_time.getText().toString());
			startActivityForResult(intent, DATE_SELECT);

		}
		else if (v.getId() == R.id.rl_selectprice) {
			Intent intent = new Intent(this, Activity_ChoosePriceTag_New.class).putExtra("MONEY_RESULT",selectMoneyd).putExtra("IS_SELECT_PRICE", is_select_price);
			startActivityForResult(intent, PRICE_SELECT);
		} 
		else if (v.getId() == R.id.rl_biaodi) {
			Intent intent_addtitle=new Intent(this,Activity_AddTitle.class);
			intent_addtitle.putExtra("title", title);
			startActivityForResult(intent_addtitle, 6);
		} 
		else if (v.getId() == R.id.rl_miaoshu) {
			Intent intent_adddes=new Intent(this,Activity_Des.class);
			intent_adddes.putExtra("content", content);
			startActivityForResult(intent_adddes, 7);
		} 
		else if (v.getId() == R.id.rl_click_back) {
			// Creates the saved state if none came in, then copies each field from its view. Empty
			// views leave any earlier value in place. The caller receives result 125 with
			// "selectinfo" and can pass it back later to restore this screen.
			if(remXuanShangInfo==null){remXuanShangInfo=new RemXuanShangInfo();}
			if(!TextUtils.isEmpty(tv_tianxiebaioti.getText().toString()))
				{
					remXuanShangInfo.setYueJuanTitle(tv_tianxiebaioti.getText().toString());
				}
				if(!TextUtils.isEmpty(tv_xushang_neirong.getText().toString()))
				{
					remXuanShangInfo.setYueJuanNeiRong(tv_xushang_neirong.getText().toString());
				}
			
				if(!TextUtils.isEmpty(tv_selectprice.getText().toString()))
				{
					// The view text looks like "12.00元". It is trimmed and run through
					// StringUtils.fileChinase, the same conversion sendPaperOrQuestion applies
					// before it parses the price.
					remXuanShangInfo.setYueJuanJiage(StringUtils.fileChinase(tv_selectprice.getText().toString().trim()));
				}
				if(!TextUtils.isEmpty(tv_time.getText().toString()))
				{
					remXuanShangInfo.setYueJuanShiJian(tv_time.getText().toString());
				}
				remXuanShangInfo.setIsRember(is_select_price);
				Intent intent=new Intent();
				intent.putExtra("selectinfo",remXuanShangInfo);
				setResult(125,intent);
				finish();
		}
		else if (v.getId() == R.id.btn_right) {
			// The button stays disabled for 3000 ms so that repeated taps cannot start several
			// submissions. The Handler is created on the main thread, so it re-enables the button
			// there.
			v.setClickable(false);	
			new Handler().postDelayed(new Runnable() {
				public void run() {
					v.setClickable(true);
				}
			}, 3000);
			sendPaperOrQuestion();
		}
		else if (v.getId() == R.id.rl_back) {
			finish();
		}

	}
	/**
	 * The checks run in order, and the first one that fails shows a toast and stops the
	 * submission. Title and content lengths are measured after trim, so "abcd " counts as 4
	 * characters and fails the 5-character minimum.
	 */
	private void sendPaperOrQuestion() {
		if (TextUtils.isEmpty(tv_tianxiebaioti.getText().toString().trim())) {
			Toast.makeText(this, getResources().getString(R.string.pleace_inpute_title), Toast.LENGTH_SHORT).show();
			return;
		}
		if (tv_tianxiebaioti.getText().toString().trim().length() < 5) {
			Toast.makeText(this, getResources().getString(R.string.pleace_no_less_five), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(tv_xushang_neirong.getText().toString().trim())) {
			Toast.makeText(this, getResources().getString(R.string.pleace_inpute_content), Toast.LENGTH_SHORT).show();
			return;
		}
		if (tv_xushang_neirong.getText().toString().trim().length() < 10) {
			Toast.makeText(this, getResources().getString(R.string.pleace_no_less_ten), Toast.LENGTH_SHORT).show();
			return;
		}
		// Price and time are only checked for emptiness, and their text is not trimmed here.
		if (TextUtils.isEmpty(tv_selectprice.getText().toString())) {
			Toast.makeText(this, "请"+getResources().getString(R.string.select_price), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(tv_time.getText().toString())) {
			Toast.makeText(this, "请"+getResources().getString(R.string.select_time), Toast.LENGTH_SHORT).show();
			return;
		}
		// Both values are converted with StringUtils.fileChinase before parsing. A price such as
		// "0.00元" parses to 0.0 and is rejected by the check below.
		int tianshu = Integer.parseInt(StringUtils.fileChinase(tv_time.getText().toString()));
		double jinqian = Double.parseDouble(StringUtils.fileChinase(tv_selectprice.getText().toString()));
		if (jinqian <= 0) {
			Toast.makeText(this, getResources().getString(R.string.price_morethan_zero), Toast.LENGTH_SHORT).show();
			return;

		}

		// The progress dialog is dismissed by successResult, failResult or cancelPay, and also by
		// onActivityResult.
		dialogHelper.showProgress();
		// Title and content are sent as the untrimmed view text, even though validation measured
		// the trimmed length.
		iShiJuanHuoShiTiSendRewardImpl.faBuYueJuanXuanShang(myResc.getWoDeZiYuanId(), tv_tianxiebaioti.getText().toString(),
				tv_xushang_neirong.getText().toString(), jinqian, tianshu, myResc.getXueDuan(),
				myResc.getXueKe(), myResc.getNianJi());

	}
	
	


	/**
	 * 处理时间、价格、标题和描述选择页返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// resultCode is never checked. Any return that carries a data Intent is applied, and a
		// return with null data changes nothing except the dialog dismiss at the end.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			if (requestCode == DATE_SELECT)
			{
				String selectTime = data.getStringExtra("CHOOSE_TYPE_RESULT");
				if (!TextUtils.isEmpty(selectTime))
				{
					tv_time.setText(selectTime);
				}
			}		
			else if (requestCode == PRICE_SELECT)
			{
				String selectmoney = data.getStringExtra("MONEY_RESULT");
				// Overwritten on every price result that carries data, defaulting to false, even
				// when no amount comes back.
				is_select_price=data.getBooleanExtra("IS_SELECT_PRICE", false);
				if (!TextUtils.isEmpty(selectmoney)) {
					
					// A lone "." cannot be parsed as a number, so it is rejected before
					// parseDouble runs, and the method returns without reaching the dismiss below.
					if (selectmoney.equals(".")) {
						Toast.makeText(this, getResources().getString(R.string.error_money), Toast.LENGTH_SHORT).show();
						return;
					}
					// The amount is normalized through fileChinase, parseDouble and moneyFormat.
					// It is stored without a unit and displayed with 元 appended.
					selectmoney = StringUtils.moneyFormat(Double.parseDouble(StringUtils.fileChinase(selectmoney)));

					selectMoneyd = selectmoney;
					tv_selectprice.setText(selectMoneyd + "元");
				}
			}
			else if (requestCode==6) {
				// The title field is replaced even when the result is empty. The view is then
				// cleared and shows its hint, so a later submit fails the title check.
				title=data.getStringExtra("title");
				if (TextUtils.isEmpty(title)) {
					tv_tianxiebaioti.setText("");
			
					tv_tianxiebaioti.setHint(getResources().getString(R.string.pleace_inpute_title));
				} else {
					tv_tianxiebaioti.setText(title.trim());
				}
			}
			else if (requestCode==7) {
				content=data.getStringExtra("content");
				if (TextUtils.isEmpty(content)) {
					tv_xushang_neirong.setText("");
		
					tv_xushang_neirong.setHint(getResources().getString(R.string.pleace_inpute_content));
				} else {
					tv_xushang_neirong.setText(content.trim());
				}
			}
		}

		// Runs for every returned result, including those with null data.
		if (dialogHelper != null)
		{
			dialogHelper.dismissProgressDialog();
		}

	}



	@Override
	protected void setStatusBar() {

	}
	/**
	 * Called once the reward has been published. xuanShangId becomes the detail screen's "xid".
	 * Type 1 returns result 126 and type 2 returns RESULT_OK, and either is delivered to the
	 * caller when finish() runs, whatever the order relative to startActivity.
	 */
	@Override
	public void successResult(JSONObject response, String xuanShangId) {
		dialogHelper.dismissProgressDialog();
		if(wicheXushangshang==ziYuanShichangXuanShang)
		{
			Intent intent = new Intent(this, Activity_BidingDetail.class);
			intent.putExtra("xid", xuanShangId);
			intent.putExtra("leiXing", YUJUANXUSHANG);
			intent.putExtra("isxushang", true);
			setResult(126);
			startActivity(intent);
		}
		else if (wicheXushangshang==daiPiGaiXuanShang)
		{
			Intent intent = new Intent(this, Activity_BidingDetail.class);
			intent.putExtra("xid", xuanShangId);
			intent.putExtra("leiXing", YUJUANXUSHANG);
			intent.putExtra("isxushang", true);
			startActivity(intent);
			setResult(RESULT_OK);
		}
		finish();

	}

	@Override
	public void failResult() {
		dialogHelper.dismissProgressDialog();
	}
	@Override
	public void cancelPay() {
		dialogHelper.dismissProgressDialog();
		
	}
	@Override
	public void paySuccess() {

	}

	@Override
	public void payfail() {
		
	}


	/**
	 * Detail type passed as leiXing for these rewards, here and in successResult.
	 */
	public final int YUJUANXUSHANG = 8;

	/**
	 * greenrobot EventBus 2 delivers posted WXPayEvent objects to this onEvent method. Only events
	 * with both fabu and isYueJuanXuanShang set are handled. Codes -1, -2 and -3 show a toast, 1
	 * opens the detail screen with event.caoZuoId and closes this one, and any other code is
	 * ignored.
	 */
	public void onEvent(WXPayEvent event) {
		if (event.fabu) {
			if (event.isYueJuanXuanShang) {
				switch (event.resultCode) {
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
					// Tells other EventBus subscribers that a reward was sent, before this screen
					// opens the detail view and finishes.
					PrepatationEvent event2 = new PrepatationEvent();
					event2.sendRewardSucceed = true;
					EventBus.getDefault().post(event2);
					Intent intent = new Intent(this, Activity_BidingDetail.class);
					intent.putExtra("xid", event.caoZuoId);
					intent.putExtra("leiXing", YUJUANXUSHANG);
					intent.putExtra("isxushang", true);
					startActivity(intent);
					finish();
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event delivery to this finished activity and releases the bus's
		// reference to it.
		EventBus.getDefault().unregister(this);
	}
	

}
