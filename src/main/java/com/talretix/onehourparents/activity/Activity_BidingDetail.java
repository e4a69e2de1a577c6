/*
 * Shows one bounty's detail header above a paged list of its bids, and lets the viewer cancel the
 * bounty, withdraw a bid, pick a winning bid or open a paper to mark. Server calls go through
 * BidingDetailPresenterIml, which answers through the BidingDetailView callbacks in this class.
 * The detail callback fills the header, merges each page of bids into competitiveList and writes
 * an action label into tv_detailsflag, and onClick later matches that label by its text. For type
 * 8 bounties an expiry check gates both the detail load and the read-paper button, and a Timer
 * sends the marking countdown to the main thread through handler. onCreate must find every view
 * before initParams touches them.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.BountyDetail;
import com.talretix.onehourparents.bean.BountyDetailList;
import com.talretix.onehourparents.bean.CompetitiveList;
import com.talretix.onehourparents.bean.MyResc;
import com.talretix.onehourparents.bean.YueJuanGuoQiEntity;
import com.talretix.onehourparents.event.PrepatationEvent;
import com.talretix.onehourparents.interfaceimpl.BidingDetailPresenterIml;
import com.talretix.onehourparents.interfaces.BidingDetailView;
import com.talretix.onehourparents.pulltorefresh.PullToRefreshBase;
import com.talretix.onehourparents.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.onehourparents.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.onehourparents.pulltorefresh.PullToRefreshListView;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DateTimeFormatUtil;
import com.talretix.onehourparents.utils.DecimalFormatUtil;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.InputMethodManagerLeak;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.URLHelper;
import com.talretix.onehourparents.utils.ViewFreezUtil;
import com.talretix.onehourparents.view.BkRoundImageView;
import com.talretix.onehourparents.view.RoundedImageView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.wujingchao.android.view.SimpleTagImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BidingDetail  extends BaseActivity implements OnClickListener,OnRefreshListener2,BidingDetailView{
	/**
	 * Views from the activity layout and from the inflated list header. tv_detailsflag and
	 * tv_begin_readpaper come from the activity layout; the others come from mHeader.
	 */
	private RelativeLayout rl_back_bidingdetail;
	private PullToRefreshListView lv_bid;
	private View mHeader;
	private TextView tv_xtitle;
	private TextView tv_xname;
	private TextView tv_xtime;
	private TextView tv_xdes;
	private TextView tv_xgaozhong;
	private TextView tv_xnianji;
	private TextView tv_xxueke;
	private MyAdapter adapter;
	private RelativeLayout rl_bid;
	private RoundedImageView   im_xdhead_laoshi;
	SimpleTagImageView img_resphoto1;
	/**
	 * Bids shown by MyAdapter. It is cleared when page 1 arrives, and each later page is appended
	 * through TempCompetitiveList.
	 */
	private List<CompetitiveList> competitiveList;
	private List<CompetitiveList> TempCompetitiveList;
	TextView tv_detailsflag;
	/**
	 * Last parsed detail response. MyAdapter and onClick read getList().get(0) from it, so they
	 * assume the list holds at least one entry.
	 */
	BountyDetail bountyDetail;
	private BidingDetailPresenterIml  bidingDetailPresenterIml;
	private String bountyId;
	/**
	 * Intent flags for the viewer's role. isbid is checked before isxs, and isxs before isxushang,
	 * when the bottom button is tapped.
	 */
	private boolean isbid;
	private boolean isxs;
	private String id="";
	private int pageNum=1;
	/**
	 * Page size sent with every detail request. currentPage is the page number, and it restarts at
	 * 1 on pull-down, on resume and after a successful action.
	 */
	private int MAXCOUNT=10;
	private TextView tv_bounty_price;
	private TextView tv_all_Detail;
	private String userid;
	/**
	 * Counts detail responses whose bid list came back empty. onPullUpToRefresh uses it to pick a
	 * toast, and onPullDownToRefresh resets it.
	 */
	int kidding=0;
	private boolean isxushang;
	/**
	 * Bid chosen in the list before the confirm dialog opens. onClickListener reads it when the
	 * dialog's btn_2 is pressed.
	 */
	private String jingBiaoId =null;
	int currentPage=1;
	/**
	 * Bounty type taken from the intent extra "leiXing", with 0 when it is absent. Type 8 switches
	 * on the marking views, the countdown and the expiry check.
	 */
	private int leiXing=0;
	/**
	 * Same object as bountyDetail.getList().get(0). It stays null until the first successful
	 * detail load, and rl_leixing_yuejuan clicks are ignored until then.
	 */
	BountyDetailList bountyDetailList ;
	View divider;
	TextView tv_bounty_yuejuan_shijian;
	TextView tv_res_title;
	RelativeLayout rl_leixing_yuejuan;
	TextView tv_begin_readpaper ;
	/**
	 * Set only by a tap on tv_begin_readpaper. It tells yueJuanXuanShangShiFouGuoQiSuccess to open
	 * the paper instead of just reloading the detail.
	 */
	boolean isToReadPaperState=false ;
	public static final int REFRESH_COMPTITIVE_lIST=100;
	/**
	 * Request code for the paper screens. onActivityResult ignores it, and the onResume that
	 * follows the return reloads the detail instead.
	 */
	public  int ISPIGAI_COMPELETE = 123 ;

	/**
	 * Puts the bid count and the average bid price into the result before the normal back
	 * handling. This happens only when getBidRenshuAndPingjunjiage has data; otherwise no result
	 * is set here.
	 */
	@Override
	public void onBackPressed() {
		float[] bidRenshuAndPingjunjiage = getBidRenshuAndPingjunjiage();
		if(bidRenshuAndPingjunjiage!=null){
			Intent intent = new Intent()
					.putExtra("pingjunjiage",bidRenshuAndPingjunjiage[1])
					.putExtra("bidCount",bidRenshuAndPingjunjiage[0]);
			setResult(RESULT_OK,intent);
		}
		super.onBackPressed();
	}

	/**
	 * Returns {bid count, average price}, or null when no detail has loaded or no bids are in the
	 * list. The average is rounded to two decimals with HALF_UP. For example, prices 1, 1 and 2
	 * sum to 4, and 4 / 3 gives 1.33. Both values are floats, so callers put float extras.
	 */
	private float[] getBidRenshuAndPingjunjiage() {
		if(bountyDetail==null){
			return  null;
		}else if(ListUtils.isEmpty(competitiveList)){
			return null ;
		}else {
			float[] ret = new float[2];
			ret[0] = competitiveList.size();
			float sum=0;
			for(CompetitiveList item : competitiveList){
				sum+=item.getJiaGe();
			}
			ret[1] = new BigDecimal(sum).divide(new BigDecimal(competitiveList.size()),2,BigDecimal.ROUND_HALF_UP).floatValue();
			return  ret ;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow sets the same result as onBackPressed, then calls finish directly.
		case R.id.rl_back_bidingdetail: {
			float[] bidRenshuAndPingjunjiage = getBidRenshuAndPingjunjiage();
			if(bidRenshuAndPingjunjiage!=null){
				Intent intent = new Intent()
						.putExtra("pingjunjiage",bidRenshuAndPingjunjiage[1])
						.putExtra("bidCount",bidRenshuAndPingjunjiage[0]);
				setResult(RESULT_OK,intent);
			}
			finish();
			break;
		}
		// Only when DemoApplication reports isLan. The view is frozen with ViewFreezUtil for 5000,
		// then the action is picked from the role flags plus the label text that
		// huoQuXuanShangXiangQingSuccess set. If isbid is true but the label reads 取消悬赏, nothing
		// happens, because the isbid branch is taken and has no fallback.
		case R.id.rl_bid:
			if(DemoApplication.getInstance().isLan){
				ViewFreezUtil.freez(v,5000);
				if(isbid){
					if(tv_detailsflag.getText().toString().equals("取消竞标")){
						//取消招标
						cancelbid();
					}
				}else if(isxs){
					if(tv_detailsflag.getText().toString().equals("取消悬赏")){
						//取消悬赏
						cancelBounty();
					}
				}else if(isxushang && tv_detailsflag.getText().toString().equals("取消悬赏")){
					cancelBounty();
				}else if (isxushang && tv_detailsflag.getText().toString().equals("取消竞标")){
					cancelbid();
				}else {
					if(tv_detailsflag.getText().equals("竞标")){
						showToast("竞标");
					}
				}
			}
			break;
			// For marking, the expiry check runs first with 0. Its callback opens the paper only
			// if the bounty has not expired.
			case R.id.tv_begin_readpaper:
					isToReadPaperState=true;
					bidingDetailPresenterIml.yueJuanXuanShangShiFouGuoQi(bountyId, 0);
				break;
		// Opens the winning resource for viewing. isChangeMode is true when the bounty status is 2
		// or 3, the two states labelled 正常中标 and 强制中标 in the detail callback.
		case R.id.rl_leixing_yuejuan:
			if(bountyDetailList==null){
				break;
			}
			Intent intent = new Intent(this, MyResourceDetails_New.class);
			MyResc myResc = new MyResc();
			myResc.setZiYuanLeiXing(bountyDetailList.getZiYuanLeiXing());
			myResc.setZiYuanBiaoTi(bountyDetailList.getZiYuanBiaoTi());
			myResc.setShiJuanDaTiZhuangTai(1);
			myResc.setWoDeZiYuanId(bountyDetailList.getWoDeZiYuanId());
			intent.putExtra("title",
					""+bountyDetailList.getZiYuanBiaoTi());
			intent.putExtra("type",
					""+bountyDetailList.getZiYuanLeiXing());
			intent.putExtra("resourceId",
					""+bountyDetailList.getZhongBiaoWoDeZiYuanId());
			intent.putExtra("myResces", myResc);
			intent.putExtra("isScanYuejuan", true);
			boolean ischanMode = false ;
			if(bountyDetail.getList().get(0).getZhuangTai() !=null){
				switch (bountyDetail.getList().get(0).getZhuangTai()) {
				case 2:
				case 3:
					ischanMode = true ;
					break;
				default:
					break;
				}
			}
			intent.putExtra("isChangeMode", ischanMode);
			startActivityForResult(intent, ISPIGAI_COMPELETE);
			break;
		// Tapping the publisher's nickname opens that user's profile, using the first detail
		// entry's YongHuId.
		case R.id.tv_xname:
			if(bountyDetail!=null){
				if(ListUtils.isEmpty(bountyDetail.getList())){
					break;
				}
				Intent intent2 = new Intent(Activity_BidingDetail.this,Activity_AddFriendDetail.class);
				intent2.putExtra("haoyouId",bountyDetail.getList().get(0).getYongHuId());
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the paper to mark. It uses the resource id from the expiry response, not the one in
	 * the detail, and passes the bounty id as xuanShangId. It relies on bountyDetailList already
	 * being set for the title and type.
	 */
	private void toReadPaper(String woDeZiYuanId) {
		Intent intent = new Intent(this, MyResourceDetails_New.class);
		MyResc myResc = new MyResc();
		myResc.setZiYuanLeiXing(bountyDetailList.getZiYuanLeiXing());
		myResc.setZiYuanBiaoTi(bountyDetailList.getZiYuanBiaoTi());
		myResc.setShiJuanDaTiZhuangTai(1);
		myResc.setWoDeZiYuanId(woDeZiYuanId);
		intent.putExtra("title",
				""+bountyDetailList.getZiYuanBiaoTi());
		intent.putExtra("type",
				""+bountyDetailList.getZiYuanLeiXing());
		intent.putExtra("resourceId",
				""+woDeZiYuanId);
		intent.putExtra("myResces", myResc);
		intent.putExtra("bidforyuejuan",true);
		intent.putExtra("xuanShangId",bountyId);
		startActivityForResult(intent, ISPIGAI_COMPELETE);
	}

	private void cancelBounty() {
		bidingDetailPresenterIml.quXiaoXuanShangNew(bountyId);
	}

	//竞标悬赏
	public void competitiveForReward(String jingBiaoId){
		RequestParams params = new RequestParams();
		params.put("xuanShangId", bountyId);
		params.put("jingBiaoId",jingBiaoId);
		showProgressDialog("竞标中...");
		NetUtils.doPost(CommLinUtils.zhongBiaoNew, params, new HttpCallBack() {
			@Override
			public void onProgress(int count, int progress) {

			}

			@Override
			public void onOk(String t) {
				try{
					dismissProgressDialog();
					JSONObject response = new JSONObject(t);
					Log.i("test","kankan = "+response.toString());
					if(response.getString("code").equals("1")){
						Toast.makeText(Activity_BidingDetail.this,"竞标成功",Toast.LENGTH_SHORT).show();
						currentPage=1;
						bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage,MAXCOUNT, leiXing);
					}else{
						Toast.makeText(Activity_BidingDetail.this,response.getString("message"),Toast.LENGTH_SHORT).show();
					}
				}catch (JSONException e){
					e.printStackTrace();
					dismissProgressDialog();
				}
			}

			@Override
			public void onFail(String error, Throwable e) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	protected void setStatusBar() {
	}

	/**
	 * Confirm-dialog handler used by showPhotoDialog. Only btn_2 acts, and only when a bid id was
	 * stored by a list tap.
	 */
	DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(view.getId() == R.id.btn_2){
				Log.i("test","jingbiaoid = "+jingBiaoId);
				if(jingBiaoId!=null&&!jingBiaoId.isEmpty()) {
					competitiveForReward(jingBiaoId);
				}
			}
		}
	};

	/**
	 * Withdraws a bid. xushangLeiXing starts as the intent's leiXing, and for type 8 it is
	 * replaced by the server's XuanShangLeiXing after each load.
	 */
	private void cancelbid() {
		//取消招标
		bidingDetailPresenterIml.xuanShangCheBiao(bountyId, xushangLeiXing);
	}

	/**
	 * initParams runs first, so the header views it changes for type 8 must already be found by
	 * setContentView. Only pull-from-start is enabled. competitiveList is created after the
	 * adapter, which is why getCount checks for null.
	 */
	public void initView(){
		initParams();
		rl_back_bidingdetail=(RelativeLayout) findViewById(R.id.rl_back_bidingdetail);
		lv_bid=(PullToRefreshListView) findViewById(R.id.lv_bid);
		lv_bid.setMode(Mode.PULL_FROM_START);
		lv_bid.setOnRefreshListener(this);
		adapter=new MyAdapter();
		lv_bid.setAdapter(adapter);
		lv_bid.getRefreshableView().addHeaderView(mHeader);
		rl_bid = (RelativeLayout) findViewById(R.id.rl_bid);
		competitiveList = new ArrayList<CompetitiveList>();
		TempCompetitiveList = new ArrayList<CompetitiveList>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// For type 8 the expiry check runs first. Its success callback loads the detail when no
		// read-paper tap is pending. Every resume reloads from page 1.
		currentPage=1;
		if(leiXing==8)
		bidingDetailPresenterIml.yueJuanXuanShangShiFouGuoQi(bountyId, 1);
		else
		bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId,currentPage,MAXCOUNT, leiXing);
	}

	/**
	 * The user id is read from the "loginstate" preferences, with "" when it is missing. Type 8
	 * hides the grade label and shows the marking-time and resource views.
	 */
	private void initParams() {
		bidingDetailPresenterIml = new BidingDetailPresenterIml(this);
		bountyId = getIntent().getStringExtra("xid");
		isbid = getIntent().getBooleanExtra("isbid", false);
		isxs = getIntent().getBooleanExtra("isxs", false);
		id = getIntent().getStringExtra("id");
		isxushang = getIntent().getBooleanExtra("isxushang",false);
		leiXing=getIntent().getIntExtra("leiXing", 0);
		xushangLeiXing =leiXing;
		SharedPreferences sp3 = getSharedPreferences("loginstate",MODE_PRIVATE);
		userid=sp3.getString("userId", "");
		// 类型8为阅卷悬赏
		if(leiXing == 8){
			tv_xgaozhong.setVisibility(View.GONE);
			tv_bounty_yuejuan_shijian.setVisibility(View.VISIBLE);
			rl_leixing_yuejuan.setVisibility(View.VISIBLE);
			tv_res_title.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
		}
	}

	/**
	 * Cancels any running countdown before starting a new one, so repeated detail loads never run
	 * two timers at once. A cancelled Timer cannot take new tasks, so a new Timer is made each
	 * time. The first tick runs at once, then one runs every 1000 ms.
	 */
	private void beginCountDown(long yueJuanMiaoShu) {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			myTask = new MyTask();
			myTask.yueJuanMiaoShu = yueJuanMiaoShu;
			timer.schedule(myTask, 0, 1000);
	}

	private MyTask myTask ;
	private Timer timer  ;
	@Override
	public void huoQuXuanShangXiangQingSuccess(String json) {
		lv_bid.onRefreshComplete();
		try {
			JSONObject response = new JSONObject(json);
			if (response.getString("code").equals("1")) {
				bountyDetail= JSON.parseObject(response.toString(), BountyDetail.class);
				if(currentPage==1){
					competitiveList.clear();
				}
				// An empty page still counts as a response, and kidding grows so later pull-ups
				// can show the "no more" toasts.
				if(bountyDetail.getList().get(0).getJingBiaoList().isEmpty()){
					kidding++;
				}
				TempCompetitiveList.addAll(bountyDetail.getList().get(0).getJingBiaoList());
				if(TempCompetitiveList.size()!=0){
					competitiveList.addAll(TempCompetitiveList);
					TempCompetitiveList.clear();
				}
				tv_xtitle.setText(bountyDetail.getList().get(0).getBiaoTi());
				tv_xname.setText(bountyDetail.getList().get(0).getNiCheng());
				// Drops the first two and the last three characters of the creation time. A
				// 19-character value keeps indices 2 to 15, which is 14 characters.
				tv_xtime.setText(bountyDetail.getList().get(0).getChangJianShiJian().substring(2,bountyDetail.getList().get(0).getChangJianShiJian().length()-3));
				tv_xdes.setText(bountyDetail.getList().get(0).getMiaoShu());
				Picasso.with(this)
						.load(bountyDetail.getList().get(0).getTouXiangUrl()==null?"http://abc":bountyDetail.getList().get(0).getTouXiangUrl())
						.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(im_xdhead_laoshi);
				String biaoqian = Dictionary.XueDuan(bountyDetail.getList().get(0).getXueDuan()) + " "
						+ Dictionary.NianJi(bountyDetail.getList().get(0).getNianJi()) + " "
						+ Dictionary.getXueKeName(Integer.parseInt((bountyDetail.getList().get(0).getXueKe())));
				tv_xgaozhong.setText(biaoqian);
				if (TextUtils.isEmpty(biaoqian)) {
					tv_xgaozhong.setVisibility(View.GONE);
				}
				tv_all_Detail.setText(biaoqian);
				tv_xnianji.setText(Dictionary.NianJi(bountyDetail.getList().get(0).getNianJi()));
				tv_xxueke.setText(Dictionary.XueKe(bountyDetail.getList().get(0).getXueKe()));
				// The formatted bounty price is kept in xuanShangJiaGe and shown after the
				// currency sign.
				xuanShangJiaGe=DecimalFormatUtil.format(bountyDetail.getList().get(0).getJiaGe()+"");
				tv_bounty_price.setText("赏金：￥ " + xuanShangJiaGe);
				// With CaoZuoBiaoZhi 0 the label shows the status from ZhuangTai 0 to 6. Values 1,
				// 2 and 3 instead show the action labels 取消悬赏, 取消竞标 and 竞标, which onClick compares
				// by their exact text. When CaoZuoBiaoZhi is null the label keeps its previous
				// text.
				if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi()!=null) {
					if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 0) {
						if (bountyDetail.getList().get(0).getZhuangTai() == 0) {
							tv_detailsflag.setText("悬赏中");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 1) {
							tv_detailsflag.setText("申请取消");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 2) {
							tv_detailsflag.setText("正常中标");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 3) {
							tv_detailsflag.setText("强制中标");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 4) {
							tv_detailsflag.setText("已过期");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 5) {
							tv_detailsflag.setText("已取消");
						} else if (bountyDetail.getList().get(0).getZhuangTai() == 6) {
							tv_detailsflag.setText("已结束");
							// Status 6 means the bounty is over. Any countdown is stopped and the
							// marking days are shown in its place.
							if (timer != null)
								timer.cancel();
							tv_bounty_yuejuan_shijian.setText(bountyDetail.getList().get(0).getYueJuanTianShu()+"天");
						}
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 1) {
						tv_detailsflag.setText("取消悬赏");
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 2) {
						tv_detailsflag.setText("取消竞标");
					} else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 3) {
						tv_detailsflag.setText("竞标");
					}
				}
				// For marking bounties with status 2 and seconds left, the countdown starts. Zero
				// seconds or less shows 过期. Any other status shows the remaining days if they are
				// above 0, and otherwise also 过期.
				if(leiXing==8){
					if(bountyDetail.getList().get(0).getZhuangTai()!=null&&bountyDetail.getList().get(0).getZhuangTai()==2){
						if(bountyDetail.getList().get(0).getYueJuanMiaoShu()>0){
							beginCountDown( bountyDetail.getList().get(0).getYueJuanMiaoShu());
						}else{
							tv_bounty_yuejuan_shijian.setText("过期");
						}
					}else if(bountyDetail.getList().get(0).getYueJuanTianShu()!=null&&bountyDetail.getList().get(0).getYueJuanTianShu()>0){
						tv_bounty_yuejuan_shijian.setText(bountyDetail.getList().get(0).getYueJuanTianShu()+"天");
					}else{
						tv_bounty_yuejuan_shijian.setText("过期");
					}
					tv_res_title.setText(bountyDetail.getList().get(0).getZiYuanBiaoTi());
					// This overrides the intent type. MyAdapter and cancelbid read it afterwards.
					xushangLeiXing = bountyDetail.getList().get(0).getXuanShangLeiXing();
					Drawable placeholder = null;
					if(bountyDetail.getList().get(0).getXuanShangLeiXing()==8){
						placeholder = getResources().getDrawable(R.drawable.icon_shiti);
						img_resphoto1.setTagText("阅卷");
					}else{
						placeholder = getResources().getDrawable(R.drawable.icon_talretix_logo);
					}
					Picasso.with(this).load(bountyDetail.getList().get(0).getZiYuanTuPian()).placeholder(placeholder).error(placeholder).into(img_resphoto1);
				}
				// Must be set before beGinReadPaper, which reads it.
				bountyDetailList = bountyDetail.getList().get(0);
				beGinReadPaper();
			} else {
				Toast.makeText(this, response.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		// Stores the row count after the adapter refresh.
		bidCount = adapter.getCount();
	}
	private int bidCount ;
	@Override
	public void huoQuXuanShangXiangQingFail() {
		lv_bid.onRefreshComplete();
	}

	int xushangLeiXing;

	/**
	 * Each tick subtracts one second, then posts the new value to handler. Starting from 3 the
	 * posts are 2, 1, 0 and -1, and the timer is cancelled during the -1 run. The long is boxed
	 * into msg.obj and unboxed again in handleMessage.
	 */
	public class MyTask extends TimerTask {
			long yueJuanMiaoShu ;
			@Override
			public void run() {
				yueJuanMiaoShu--;
				if(yueJuanMiaoShu<0){
					if(timer!=null)
					timer.cancel();
				}
				handler.obtainMessage(msg1, yueJuanMiaoShu).sendToTarget();
			}
		}
		@Override
		public void xuanShangCheBiaoSuccess(String json) {
			try {
				JSONObject response = new JSONObject(json);
				if (response.getString("code").equals("1")) {
					tv_detailsflag.setText("已取消");
					currentPage = 1;
					bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage, MAXCOUNT, leiXing);
					Toast.makeText(Activity_BidingDetail.this, "取消成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Activity_BidingDetail.this, response.getString("message"), Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		@Override
		public void xuanShangCheBiaoFail() {

		}

		@Override
		public void quXiaoXuanShangNewSuccess(String json){
			try {
				JSONObject response = new JSONObject(json);
				if (response.getString("code").equals("1")) {
					tv_detailsflag.setText("已取消");
					Toast.makeText(Activity_BidingDetail.this, "取消成功", Toast.LENGTH_SHORT).show();
					PrepatationEvent prepatationEvent = new PrepatationEvent();
					prepatationEvent.isCancle=true;
					EventBus.getDefault().post(prepatationEvent);
					finish();
				} else {
					Toast.makeText(Activity_BidingDetail.this, response.getString("message"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		@Override
		public void quXiaoXuanShangNewFail(){


		}

		@Override
		public void yueJuanXuanShangShiFouGuoQiSuccess(String response) {
			YueJuanGuoQiEntity yueJuanGuoQiEntity = JSON.parseObject(response.toString(), YueJuanGuoQiEntity.class);
			if (yueJuanGuoQiEntity.getCode().equals("1")) {
				if (yueJuanGuoQiEntity.getXuanShangGuoQiBiaoZhi() != null) {
					if(!isToReadPaperState){
						isToReadPaperState=false;
						bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage, MAXCOUNT, leiXing);
					}else{
						if (yueJuanGuoQiEntity.getXuanShangGuoQiBiaoZhi() ==0) {
							isToReadPaperState=false;
							toReadPaper(yueJuanGuoQiEntity.getWoDeZiYuanId());
					}else{
						Toast.makeText(Activity_BidingDetail.this,yueJuanGuoQiEntity.getMessage(),Toast.LENGTH_SHORT).show();
						isToReadPaperState=false;
							bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage, MAXCOUNT, leiXing);
						}
					}
				if (yueJuanGuoQiEntity.getXuanShangGuoQiBiaoZhi() == 0) {
					isGuoqi=false;
				}else{
					isGuoqi=true;
					Toast.makeText(Activity_BidingDetail.this,yueJuanGuoQiEntity.getMessage(),Toast.LENGTH_SHORT).show();
					tv_begin_readpaper.setVisibility(View.GONE);
				}
				}
				isToReadPaperState=false;
			}
		}
		/**
		 * Once set to true, beGinReadPaper no longer changes the read-paper button's visibility.
		 */
		boolean isGuoqi =  false ;
		@Override
		public void yueJuanXuanShangShiFouGuoQiFail() {
			isToReadPaperState=false;
		}

	/**
	 * Shows the read-paper button only when the paper's PiYueZhuangTai is 0 and the winning bidder
	 * is the logged-in user. In every other case the button is hidden.
	 */
	private void beGinReadPaper() {
		if(!isGuoqi){
			if(bountyDetailList.getPiYueZhuangTai()!=null&&bountyDetailList.getPiYueZhuangTai()==0&&
					bountyDetailList.getZhongBiaoRenId().equals(DemoApplication.getInstance().getUser_2().getYongHuId())){
				tv_begin_readpaper.setVisibility(View.VISIBLE);
			}else{
				tv_begin_readpaper.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Must run after setContentView has found these views, or setOnClickListener would hit null.
	 */
	public void Control(){
		rl_back_bidingdetail.setOnClickListener(this);
		rl_bid.setOnClickListener(this);
		tv_xname.setOnClickListener(this);
		tv_begin_readpaper.setOnClickListener(this);
		rl_leixing_yuejuan.setOnClickListener(this);
	}


	/**
	 * Order matters: views first, then parameters and the list, then listeners. The first data
	 * load waits for onResume.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
		Control();
	}

	/**
	 * The header is inflated without a parent and added to the list in initView. Registering with
	 * EventBus here is paired with unregister in onDestroy.
	 */
	public void setContentView(){
		setContentView(R.layout.activity_bidingdetail);
		line_title.setVisibility(View.GONE);
		mHeader = getLayoutInflater().inflate(R.layout.header_biding_detail, null);
		tv_xtitle = (TextView) mHeader.findViewById(R.id.tv_xtitle);
		tv_xname = (TextView) mHeader.findViewById(R.id.tv_xname);
		tv_xtime = (TextView) mHeader.findViewById(R.id.tv_xtime);
		tv_xdes = (TextView) mHeader.findViewById(R.id.tv_xdes);
		tv_xgaozhong = (TextView) mHeader.findViewById(R.id.tv_xgaozhong);
		tv_xnianji = (TextView) mHeader.findViewById(R.id.tv_xnianji);
		tv_xxueke = (TextView) mHeader.findViewById(R.id.tv_xxueke);
		tv_detailsflag = (TextView) findViewById(R.id.tv_detailsflag);
		tv_bounty_price = (TextView) mHeader.findViewById(R.id.tv_bounty_price);
		tv_all_Detail = (TextView) mHeader.findViewById(R.id.tv_all_Detail);
		im_xdhead_laoshi=(RoundedImageView) mHeader.findViewById(R.id.im_xdhead_laoshi);
		divider  = (View) mHeader.findViewById(R.id.divider);
		tv_bounty_yuejuan_shijian = (TextView) mHeader.findViewById(R.id.tv_bounty_yuejuan_shijian);
		tv_res_title = (TextView) mHeader.findViewById(R.id.tv_res_title);
		rl_leixing_yuejuan = (RelativeLayout) mHeader.findViewById(R.id.rl_leixing_yuejuan);
		img_resphoto1 = (SimpleTagImageView) mHeader.findViewById(R.id.img_resphoto1);
		tv_begin_readpaper = (TextView) findViewById(R.id.tv_begin_readpaper);
		EventBus.getDefault().register(this);
	}



	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		kidding=0;
		currentPage = 1;
		bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId,currentPage,MAXCOUNT, leiXing);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(kidding>=3){
			if(kidding%3==0){
				Toast.makeText(Activity_BidingDetail.this, "没有了,不要再拉了", Toast.LENGTH_LONG).show();
			}else if(kidding%3==1){
				Toast.makeText(Activity_BidingDetail.this, "真的没有了,不要再拉了", Toast.LENGTH_LONG).show();
			}else if(kidding%3==2){
				kidding = 0;
				Toast.makeText(Activity_BidingDetail.this, "都说没有了,再拉也出不来...", Toast.LENGTH_LONG).show();
			}
		}
		currentPage++;
		bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage,MAXCOUNT, leiXing);
	}


	/**
	 * Binds competitiveList rows. Rows exist only after a successful detail load, which is also
	 * when bountyDetail is set, and getView reads it.
	 */
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return competitiveList==null?0:competitiveList.size();
		}

		@Override
		public Object getItem(int position) {
			return competitiveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyHolder holder =null;
			if(convertView==null){
				holder = new MyHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.item_bidlv, null);
				holder.tv_xdcomment=(TextView) convertView.findViewById(R.id.tv_xdcomment);
				holder.tv_xdprice=(TextView) convertView.findViewById(R.id.tv_xdprice);
				holder.tv_xdgaozhong=(TextView) convertView.findViewById(R.id.tv_xdgaozhong);
				holder.tv_xdname=(TextView) convertView.findViewById(R.id.tv_xdname);
				holder.tv_xdnianji=(TextView) convertView.findViewById(R.id.tv_xdnianji);
				holder.tv_xdtime=(TextView) convertView.findViewById(R.id.tv_xdtime);
				holder.tv_xdtitle=(TextView) convertView.findViewById(R.id.tv_xdtitle);
				holder.tv_xdxueke=(TextView) convertView.findViewById(R.id.tv_xdxueke);
				holder.im_xdhead=(ImageView) convertView.findViewById(R.id.im_xdhead);
				holder.iv_resource_title_pic = (BkRoundImageView) convertView.findViewById(R.id.iv_resource_title_pic);
				holder.tv_comp_state = (TextView) convertView.findViewById(R.id.tv_comp_state);
				holder.rl_resource_detial = (RelativeLayout) convertView.findViewById(R.id.ll_resource_detial);
				holder.ll_resource_miaosu = (RelativeLayout) convertView.findViewById(R.id.ll_resource_miaosu);
				holder.tv_comp_miaosu=(TextView) convertView.findViewById(R.id.tv_comp_miaosu);
				holder.tv_comp_state_=(TextView) convertView.findViewById(R.id.tv_comp_state_);
				convertView.setTag(holder);
			}else {
				holder = (MyHolder) convertView.getTag();
			}
			final MyHolder holder1 = holder;
			holder.im_xdhead.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Activity_BidingDetail.this,Activity_AddFriendDetail.class);
					intent.putExtra("haoyouId",competitiveList.get(position).getJingBiaoRenId());
					startActivity(intent);
				}
			});
			if(!TextUtils.isEmpty(competitiveList.get(position).getJingBiaoMiaoShu())){
				holder.tv_xdcomment.setText(Html.fromHtml(competitiveList.get(position).getJingBiaoMiaoShu()));
			}else{
				holder.tv_xdcomment.setText("");
			}
			holder.tv_xdgaozhong.setText(Dictionary.XueDuan(competitiveList.get(position).getXueDuan()));
			holder.tv_xdname.setText(competitiveList.get(position).getNiCheng());
			holder.tv_xdnianji.setText(Dictionary.NianJi(competitiveList.get(position).getNianJi()));
			holder.tv_xdtime.setText(competitiveList.get(position).getChangJianShiJian().substring(2, competitiveList.get(position).getChangJianShiJian().length()-3));
			holder.tv_xdtitle.setText(competitiveList.get(position).getBiaoTi());
			holder.tv_xdxueke.setText(Dictionary.XueKe(competitiveList.get(position).getXueKe()));
			holder.tv_xdprice.setText("¥"+DecimalFormatUtil.format(competitiveList.get(position).getJiaGe().floatValue()));
			// For marking bounties the bid text goes into the description block and the resource
			// block is hidden.
			if(xushangLeiXing ==8){
				holder.tv_comp_miaosu.setText(competitiveList.get(position).getJingBiaoMiaoShu());
				holder.rl_resource_detial.setVisibility(View.GONE);
				holder.ll_resource_miaosu.setVisibility(View.VISIBLE);
				holder.tv_xdcomment.setVisibility(View.GONE);
			}
			// Only the bounty owner's view lets a row open that bid's resource. The type falls
			// back to XuanShangLeiXing when ZiYuanLeiXing is null.
			if(isxs){
				holder.rl_resource_detial.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Activity_BidingDetail.this,
								MyResourceDetails_New.class);
						intent.putExtra("title",
								""+competitiveList.get(position).getBiaoTi());
						intent.putExtra("type",
								competitiveList.get(position).getZiYuanLeiXing()==null? ""+competitiveList.get(position).getXuanShangLeiXing() : "" +competitiveList.get(position).getZiYuanLeiXing());
						intent.putExtra("resourceId",
								""+competitiveList.get(position).getWoDeZiYuanId());
						intent.putExtra("myResces", (Serializable) competitiveList.get(position));
						startActivity(intent);
					}
				});
			}
			if (null!=bountyDetail.getList().get(0).getCaoZuoBiaoZhi()) {
				// Owner path: any bid already marked 1 blocks the tap, so a bounty keeps a single
				// winner. Otherwise a row labelled 竞标中 stores its bid id and opens the confirm
				// dialog.
				if(isxs || bountyDetail.getList().get(0).getCaoZuoBiaoZhi()==1){ //是自己悬赏界面进来的才能悬赏逻辑
					holder.tv_comp_state.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (DemoApplication.getInstance().isLan) {
								for(CompetitiveList comforZhongBiaoZhuangTai : competitiveList){
									if(comforZhongBiaoZhuangTai.getZhongBiaoBiaoZhi()==1)
									return;
								}
								if (holder1.tv_comp_state.getText().toString().equals("竞标中")) {
									jingBiaoId = competitiveList.get(position).getJingBiaoId();
									showPhotoDialog();
								}
							}
						}
					});
					holder.tv_comp_state_.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (DemoApplication.getInstance().isLan) {
								for(CompetitiveList comforZhongBiaoZhuangTai : competitiveList){
									if(comforZhongBiaoZhuangTai.getZhongBiaoBiaoZhi()==1)
										return;
								}
								if (holder1.tv_comp_state_.getText().toString().equals("竞标中")) {
									jingBiaoId = competitiveList.get(position).getJingBiaoId();
									showPhotoDialog();
								}
							}
						}
					});
				}
				// Bidder path: only a toast is shown. When both this and the owner condition hold,
				// these listeners replace the owner's, because they are set later.
				if(isbid || bountyDetail.getList().get(0).getCaoZuoBiaoZhi() ==2 ){
					holder.tv_comp_state.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(holder1.tv_comp_state.getText().toString().equals("竞标中")){
								jingBiaoId = competitiveList.get(position).getJingBiaoId();
								Toast.makeText(Activity_BidingDetail.this, "只有悬赏者才能操作哦", Toast.LENGTH_LONG).show();
							}
						}
					});
					holder.tv_comp_state_.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(holder1.tv_comp_state_.getText().toString().equals("竞标中")){
								jingBiaoId = competitiveList.get(position).getJingBiaoId();
								Toast.makeText(Activity_BidingDetail.this, "只有悬赏者才能操作哦", Toast.LENGTH_LONG).show();
							}
						}});
				}
			}
			// Win state 0, 1 and 2 maps to bidding, won and lost, on both the label and the image
			// tag. Any other value leaves the recycled row's text unchanged.
			Integer zhongbiaoState = competitiveList.get(position).getZhongBiaoBiaoZhi();
			holder.iv_resource_title_pic.setTagBgColor(getResources().getColor(R.color.red_fd5251));
			if (zhongbiaoState == 0) {
				holder.tv_comp_state_.setText("竞标中");
				holder.iv_resource_title_pic.setTagText("竞标中");
			} else if (zhongbiaoState == 1) {
				holder.tv_comp_state_.setText("已中标");
				holder.iv_resource_title_pic.setTagText("已中标");
			} else if (zhongbiaoState == 2) {
				holder.tv_comp_state_.setText("未中标");
				holder.iv_resource_title_pic.setTagText("未中标");
			}
			Picasso.with(Activity_BidingDetail.this)
					.load(URLHelper.encodedURL(competitiveList.get(position).getJingBiaoRenTouXiang()))
					.placeholder(R.drawable.ic_launcher).into(holder.im_xdhead);
			Picasso.with(Activity_BidingDetail.this).load(URLHelper.encodedURL(competitiveList.get(position).getZiYuanTuPian())==null?"http://":URLHelper.encodedURL(competitiveList.get(position).getZiYuanTuPian()))
					.placeholder(R.drawable.default_image).into(holder.iv_resource_title_pic);
			return convertView;
		}
	}

	String xuanShangJiaGe;
	/**
	 * Message code shared by MyTask and handler for countdown ticks.
	 */
	int msg1 = 111 ;
	/**
	 * Created as a field on the main thread, so handleMessage updates the countdown text on the UI
	 * thread, even though MyTask runs on the Timer thread.
	 */
	Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==msg1){
					tv_bounty_yuejuan_shijian.setText("阅卷时间剩余"+ DateTimeFormatUtil.shengYuShiJian((long) msg.obj));
				}
			}
		};
		/**
		 * Cached child views of one bid row, stored as the row's tag.
		 */
		class MyHolder{
			TextView tv_xdcomment;
			TextView tv_comp_state;
			TextView tv_comp_state_;
			BkRoundImageView iv_resource_title_pic;
			RelativeLayout ll_resource_miaosu;
			TextView tv_comp_miaosu;
			RelativeLayout rl_resource_detial;
			TextView tv_xdprice;
			TextView tv_xdgaozhong;
			TextView tv_xdname;
			TextView tv_xdnianji;
			TextView tv_xdtime;
			TextView tv_xdtitle;
			TextView tv_xdxueke;
			ImageView im_xdhead;
		}

	/**
	 * Asks whether to make the chosen bid the winner. The second button leads to
	 * competitiveForReward.
	 */
	private void showPhotoDialog() {
		DialogHelper.showComfirm(Activity_BidingDetail.this, "", "是否要中标该资源？", "取消","确定",onClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data!=null&&requestCode != ISPIGAI_COMPELETE){
			switch (requestCode) {
				case REFRESH_COMPTITIVE_lIST:
					if(competitiveList!=null){
						competitiveList.clear();
					}
					bidingDetailPresenterIml.huoQuXuanShangXiangQing(bountyId, currentPage,MAXCOUNT, leiXing);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * EventBus delivers string events to this method. A finished marking hides the read-paper
	 * button.
	 */
	public void onEvent(String event){
		if(event.equals("piyuechenggong")){
			 tv_begin_readpaper.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
		EventBus.getDefault().unregister(this);
		InputMethodManagerLeak.fixInputMethodManagerLeak(this);
	}
}
