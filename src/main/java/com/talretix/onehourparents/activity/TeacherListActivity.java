/*
 * Shows a paged, filterable list of teachers, fetched by POST from one of two endpoints chosen by
 * the "TeacherListtype" extra. Three popups (course pickers, a filter panel and a sort list) and
 * several picker activities write their choices into string fields on this activity. getDataForNet
 * turns whichever fields are set into request parameters. Page 1 replaces the adapter contents,
 * while later pages from pull-up or the footer append to them. Choices made in the filter panel
 * take effect only when its confirm button runs a new first-page fetch, and the same holds for the
 * course popup.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.TeacherBean;
import com.talretix.onehourparents.bean.TeacherBean.teacherBean;
import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.NianJiXueKeUtil;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.view.RefreshLayout;
import com.talretix.onehourparents.view.RefreshLayout.OnLoadListener;
import com.talretix.onehourparents.view.SubjectPickerView;
import com.talretix.onehourparents.view.SubjectPickerView.onSelectListener;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherListActivity extends BaseActivity implements OnRefreshListener, OnLoadListener, OnClickListener {

    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult to tell which filter picker has answered.
     */
    private static final int GET_JIAOSHI_JIAOLING = 0;
    private static final int GET_JIAOSHI_XINGBIE = 1;
    private static final int GET_SHOUKE_FANGSHI = 2;
    private static final int GET_SHOUKE_QUYU = 3;
    private static final int GET_JIAGE_QUJIAN = 4;
    /**
     * Label that picker activities return for an open bound; onActivityResult shows it as-is but
     * stores an empty string, so getDataForNet leaves that parameter out.
     */
    private static final String BuXian = "不限";
    private RefreshLayout mRefreshLayout;
    private ListView listview;

    private CommonLvAdapter<teacherBean> mCommonLvAdapter;

    /**
     * isLoadMore picks which refresh indicator to stop after a response, and whether a failure
     * rolls pageNum back; pageNum is the 1-based page sent as dangQianYeMa.
     */
    private boolean isLoadMore = false;
    private int pageNum = 1;
    /**
     * Holds the most recent parsed response; onOk reads code, count and list from it.
     */
    TeacherBean mTeacherBean;

    private TextView tv_kecheng, tv_pop_shaixuan, tv_paixu;
    private ImageView iv_kecheng, iv_shaixuan, iv_paixu;
    private TextView textMore;
    private ProgressBar progressBar;
    private View footerLayout;
    private ListView list_paixu;
    private PopupWindow PwKeCheng, PwShaiXuan, PwPaiXu;
	private TextView tv_buxian;
	private TextView tv_jiaoling, tv_xingbie, tv_shouke_fangshi, tv_shouke_quyu, tv_jiage;
	
  String type;//0代表老师  1代表快招老师
  String ZHENSHI_URL;

  String selected_xueduan;
  String selected_nianji;
  String selected_kemu;
  String juLi;
  /**
   * Filter state read by getDataForNet, where "0" (for the code fields) or an empty string means
   * the parameter is not sent; the tv_buxian click restores exactly these defaults.
   */
  String jiaoShiLeiXing = "0";
  String xueDuan = "0";
  String nianJi = "0";
  String xueKe = "0";
  String paiXu = "0";
  String jiaoLingQiShi = "";
  String jiaoLingJieZhi = "";
  String jiaGeQiShi = "";
  String jiaGeJieZhi = "";
  String xingBie = "";
  /**
   * Holds a display label, not a code; getDataForNet maps it to a shouKeType value and sends
   * nothing while it is "不限".
   */
  String shouKeType = "不限";
  /**
   * Region codes, filled in onStart from SharedPreferences and cleared by the "buxian" reply or
   * the reset button.
   */
  String shouKeQuYuSheng;
  String shouKeQuYuShi;
  String shouKeQuYuXian;
	
	/**
	 * Gender label sent to the picker so it can preselect the current choice; onActivityResult
	 * turns the returned label back into xingBie.
	 */
	String xingBieStr="";

	private CheckBox check_yixiaoshi, check_putong;

	/**
	 * Stage list that feeds all three course pickers, loaded once from NianJiXueKeUtil in
	 * initKeCheng and reused by the stage listener.
	 */
	List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> bxXueDuanNianJiXueKeList;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        
        showView("老师列表", View.VISIBLE, View.GONE, View.GONE);
        // Read before initView because initKeCheng and initMyData depend on these values:
        // initKeCheng uses the selected names and jiaoShiLeiXing, and initMyData uses type.
        type = getIntent().getStringExtra("TeacherListtype");
        
        // Missing or empty names fall back to "不限", so the pickers keep their first entries when
        // nothing is passed.
        selected_xueduan=TextUtils.isEmpty(getIntent().getStringExtra("selected_xueduan"))?"不限":getIntent().getStringExtra("selected_xueduan");
        selected_nianji=TextUtils.isEmpty(getIntent().getStringExtra("selected_nianji"))?"不限":getIntent().getStringExtra("selected_nianji");
        selected_kemu=TextUtils.isEmpty(getIntent().getStringExtra("selected_kemu"))?"不限":getIntent().getStringExtra("selected_kemu");
        // Only a null extra gets the "5000" default; an empty string is passed through to the
        // request unchanged.
        juLi = getIntent().getStringExtra("juli") == null ? "5000" : getIntent().getStringExtra("juli");
        jiaoShiLeiXing = getIntent().getIntExtra("jiaoShiLeiXing", 0)+"";
     
        
        // Order matters: initView creates the views and popups, initCtrol attaches listeners to
        // the refresh layout and footer text, and initMyData sets the adapter and issues the first
        // fetch.
        initView();
        initCtrol();
        initMyData();
      
    }

	@Override
	protected void setStatusBar() {
		line_title.setFitsSystemWindows(true);
		
	}

	
	 @Override
	protected void onStart() {
		 super.onStart();

		 // The region picker reports its result through SharedPreferences rather than the result
		 // Intent. The codes are copied only when the flag is true and a province code exists.
		 // Then all six value keys are blanked so the same choice is not applied twice, but the
		 // flag key itself is not written here.
		 boolean select_pro_city_area = SharedPreferencesUtils.getBoolean(mContext, "shengshixianfanhui", false);
		 if (select_pro_city_area == true && !TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "shouKeQuYuSheng_int", ""))) {

			 String sheng = SharedPreferencesUtils.getString(mContext, "shouKeQuYuSheng", "");
			 String shi = SharedPreferencesUtils.getString(mContext, "shouKeQuYuShi", "");
			 String xian = SharedPreferencesUtils.getString(mContext, "shouKeQuYuXian", "");
			 
			 shouKeQuYuSheng = SharedPreferencesUtils.getString(mContext, "shouKeQuYuSheng_int", "");
			 shouKeQuYuShi = SharedPreferencesUtils.getString(mContext, "shouKeQuYuShi_int", "");
			 shouKeQuYuXian = SharedPreferencesUtils.getString(mContext, "shouKeQuYuXian_int", "");
			 
			 // The label changes only when all three names are present; the codes above are taken
			 // regardless.
			 if (!sheng.equals("") && !shi.equals("") && !xian.equals("")) {

			    tv_shouke_quyu.setText(sheng + " " + shi + " " + xian);

			 }

			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuSheng", "");
			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuShi", "");
			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuXian", "");
			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuSheng_int", "");
			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuShi_int", "");
			 SharedPreferencesUtils.putString(mContext, "shouKeQuYuXian_int", "");

		 }

	}
	
    
    @Override
    public void onBackPressed() {
        // Back first closes whichever popup is open, calling dismiss on all three, and only
        // finishes the activity when none is showing.
        if (PwPaiXu.isShowing() || PwShaiXuan.isShowing() || PwKeCheng.isShowing()) {
            PwPaiXu.dismiss();
            PwShaiXuan.dismiss();
            PwKeCheng.dismiss();
        } else {
            finish();
        }
    }

    private void initView() {
        findViewById(R.id.rl_kecheng).setOnClickListener(this);
        findViewById(R.id.rl_shuaixuan).setOnClickListener(this);
        findViewById(R.id.rl_paixu).setOnClickListener(this);

        tv_kecheng = (TextView) findViewById(R.id.tv_kecheng);
        tv_pop_shaixuan = (TextView) findViewById(R.id.tv_pop_shaixuan);
        tv_paixu = (TextView) findViewById(R.id.tv_paixu);

        iv_kecheng = (ImageView) findViewById(R.id.iv_kecheng);
        iv_shaixuan = (ImageView) findViewById(R.id.iv_shaixuan);
        iv_paixu = (ImageView) findViewById(R.id.iv_paixu);

        listview = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);

        footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
        textMore = (TextView) footerLayout.findViewById(R.id.text_more);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
        // The footer is added before initMyData sets the adapter; older ListView versions reject
        // addFooterView after setAdapter. It stays hidden until a response leaves at least one
        // row.
        listview.addFooterView(footerLayout);
        footerLayout.setVisibility(View.GONE);

        mRefreshLayout.setChildView(listview);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);

        initKeCheng();
        initShaiXuan();
        initPaiXu();

    }

    private void initKeCheng() {
        PwKeCheng = new PopupWindow(mContext);
        View mMenuView = View.inflate(mContext, R.layout.popupwindow_kecheng, null);
        mMenuView.findViewById(R.id.btn_xueduan_nianji_kemu).setOnClickListener(this);
        check_yixiaoshi = (CheckBox) mMenuView.findViewById(R.id.check_yixiaoshi);
        check_putong = (CheckBox) mMenuView.findViewById(R.id.check_putong);
        check_yixiaoshi.setOnClickListener(this);
        check_putong.setOnClickListener(this);
 		 
        PwKeCheng.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_kecheng.setTextColor(getResources().getColor(R.color.center_gray));
                iv_kecheng.setImageResource(R.drawable.go_dowm);
            }
        });
        
        // The two checkboxes act as a radio pair that mirrors jiaoShiLeiXing: "0" checks
        // check_putong, and any other value checks check_yixiaoshi.
        if("0".equals(jiaoShiLeiXing)){
        	check_putong.setChecked(true);
        }else{
        	check_yixiaoshi.setChecked(true);
        }
        
        final SubjectPickerView pickview = (SubjectPickerView) mMenuView.findViewById(R.id.pickview);
        final SubjectPickerView pickview2 = (SubjectPickerView) mMenuView.findViewById(R.id.pickview2);
        final SubjectPickerView pickview3 = (SubjectPickerView) mMenuView.findViewById(R.id.pickview3);
        if (bxXueDuanNianJiXueKeList == null) {
        	bxXueDuanNianJiXueKeList = NianJiXueKeUtil.bxXueDuanNianJiXueKeList();
        }
        // The pickers start on stage 0's grade and subject lists, so a stage name that matches
        // nothing below still leaves valid lists in place.
        pickview.setXueDuanData(bxXueDuanNianJiXueKeList);
        pickview2.setNianJiData(bxXueDuanNianJiXueKeList.get(0).getNianJiList());
        pickview3.setXueKeData(bxXueDuanNianJiXueKeList.get(0).getXueKeList());
        
        // Finds the intent's stage by name, then selects the matching grade and subject inside
        // that stage. Where no name matches, the picker keeps index 0.
        for (int i =0 ; i < bxXueDuanNianJiXueKeList.size() ; i++) {
        	if (bxXueDuanNianJiXueKeList.get(i).getName().equals(selected_xueduan)) {
				pickview.setSelected(i);
				pickview2.setNianJiData(bxXueDuanNianJiXueKeList.get(i).getNianJiList());
				pickview3.setXueKeData(bxXueDuanNianJiXueKeList.get(i).getXueKeList());
				for (int j = 0; j < bxXueDuanNianJiXueKeList.get(i).getNianJiList().size(); j++) {
					if (bxXueDuanNianJiXueKeList.get(i).getNianJiList().get(j).getName().equals(selected_nianji)) {
						pickview2.setSelected(j);
						break;
					}
				}
				for (int k = 0; k < bxXueDuanNianJiXueKeList.get(i).getXueKeList().size(); k++) {
					if (bxXueDuanNianJiXueKeList.get(i).getXueKeList().get(k).getName().equals(selected_kemu)) {
						pickview3.setSelected(k);
						break;
					}
				}
				
				break;
			}
		}
        
		// The codes come from the names rather than the picker positions; initMyData later
		// replaces any non-numeric result with "0".
		xueDuan = NianJiXueKeUtil.xueDuanToInt(selected_xueduan);
		nianJi = NianJiXueKeUtil.nianJiToInt(selected_nianji);
		xueKe = NianJiXueKeUtil.xueKeToInt(selected_kemu);
        
        
        pickview.setOnSelectListener(new onSelectListener() {

            @Override
            public void onSelect(String text) {
                xueDuan = NianJiXueKeUtil.xueDuanToInt(text);
                // Changing stage reloads both dependent pickers, resets them to index 0 and takes
                // the codes of those first entries. This keeps a grade or subject from the
                // previous stage out of the request. It needs each stage to have at least one
                // grade and one subject.
                for (int i = 0; i < bxXueDuanNianJiXueKeList.size(); i++) {
					if (bxXueDuanNianJiXueKeList.get(i).getName().equals(text)) {
						pickview2.setNianJiData(bxXueDuanNianJiXueKeList.get(i).getNianJiList());
                        pickview3.setXueKeData(bxXueDuanNianJiXueKeList.get(i).getXueKeList());
                        pickview2.setSelected(0);
                        pickview3.setSelected(0);
                        nianJi = bxXueDuanNianJiXueKeList.get(i).getNianJiList().get(0).getCode();
                        xueKe = bxXueDuanNianJiXueKeList.get(i).getXueKeList().get(0).getCode();
						break;
					}
				}
            }
        });

        // The picker listeners only update fields; the request waits for btn_xueduan_nianji_kemu.
        pickview2.setOnSelectListener(new onSelectListener() {

            @Override
            public void onSelect(String text) {
                nianJi = NianJiXueKeUtil.nianJiToInt(text);
            }
        });

        pickview3.setOnSelectListener(new onSelectListener() {

            @Override
            public void onSelect(String text) {
                xueKe = NianJiXueKeUtil.xueKeToInt(text);
            }
        });

        initPw(PwKeCheng, mMenuView);

    }

    private void initShaiXuan() {
        PwShaiXuan = new PopupWindow(mContext);
        View mMenuView = View.inflate(mContext, R.layout.pop_shaixuan, null);

        mMenuView.findViewById(R.id.btn_shaixuan).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_buxian).setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_jiaoling).setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_xingbie).setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_shouke_fangshi).setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_shouke_quyu).setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_jiage).setOnClickListener(this);
        
        tv_buxian = (TextView) mMenuView.findViewById(R.id.tv_buxian);
        tv_jiaoling = (TextView) mMenuView.findViewById(R.id.tv_jiaoling);
        tv_xingbie = (TextView) mMenuView.findViewById(R.id.tv_xingbie);
        tv_shouke_fangshi= (TextView)mMenuView.findViewById(R.id.tv_shouke_fangshi);
        tv_shouke_quyu = (TextView)mMenuView.findViewById(R.id.tv_shouke_quyu);
        tv_jiage = (TextView)mMenuView.findViewById(R.id.tv_jiage);
        
        tv_buxian.setTextColor(getResources().getColor(R.color.fense));
        PwShaiXuan.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_pop_shaixuan.setTextColor(getResources().getColor(R.color.center_gray));
                iv_shaixuan.setImageResource(R.drawable.go_dowm);
            }
        });

        initPw(PwShaiXuan, mMenuView);
    }

    private void initPaiXu() {
        PwPaiXu = new PopupWindow(mContext);
        View mMenuView = View.inflate(mContext, R.layout.popupwindow_paixu, null);
        list_paixu = (ListView) mMenuView.findViewById(R.id.list_paixu);
        // paiXuList is initialised at its declaration, so it exists before onCreate runs. Each
        // item's position becomes the paiXu code, so the order of these adds fixes the codes:
        // tapping the third entry sends paiXu "2".
        paiXuList.add("综合排序");
        paiXuList.add("离我最近");
        paiXuList.add("人气排序");
        paiXuList.add("成交排序");
        paiXuList.add("价格由低到高排序");
        paiXuList.add("价格由高到低排序");
        list_paixu.setAdapter(new CommonLvAdapter<String>(mContext, paiXuList, R.layout.adapter_item_check) {

            @Override
            public void convert(CommonLvViewHolder holder, String bean, final int position) {
                holder.setText(R.id.tv_content, bean);
                 // The check mark marks the row whose position equals the current paiXu, for
                 // example row 0 after a reset to "0".
                 if (position == Integer.parseInt(paiXu)) {
                    holder.setViewVisibility(R.id.iv_check_state, View.VISIBLE);
                    holder.setBackgroundResource(R.id.iv_check_state, R.drawable.icon_check_press);
                } else {
                    holder.setViewVisibility(R.id.iv_check_state, View.GONE);
                }

                holder.setOnClickListener(R.id.ll_item_click, new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A sort choice starts over at page 1 and fetches at once, unlike the
                        // filter pickers, which wait for a confirm button.
                        paiXu = String.valueOf(position);
                        PwPaiXu.dismiss();
                        pageNum = 1;
                        getDataForNet();
                    }
                });

            }
        });

        PwPaiXu.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_paixu.setTextColor(getResources().getColor(R.color.center_gray));
                iv_paixu.setImageResource(R.drawable.go_dowm);
            }
        });
        initPw(PwPaiXu, mMenuView);
    }

    private void initPw(final PopupWindow popupWindow, final View mMenuView) {

        popupWindow.setContentView(mMenuView);
        // Full-screen and focusable, so the popup receives touches and the back key. Giving it a
        // background drawable is what lets a PopupWindow close on an outside touch or back press
        // on older Android releases.
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // A touch released above the content panel closes the popup
        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // rela_futi's top edge is the boundary in content-view coordinates. If that panel
                // starts at 300 px, a release at y = 120 dismisses the popup and a release at y =
                // 450 does not. Returning true consumes every touch that reaches the root view.
                int height = mMenuView.findViewById(R.id.rela_futi).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initCtrol() {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);

        // Tapping the footer text does the same thing as a pull-up load in onLoad.
        textMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isLoadMore = true;
                pageNum++;
                getDataForNet();
            }
        });

    }

    private List<String> paiXuList = new ArrayList<String>();

    private void initMyData() {

        // A type of "0" uses the ordinary teacher list endpoint, and any other value uses the
        // second URL.
        if (type.equals("0")) {

            ZHENSHI_URL = CommLinUtils.URL_LAOSHILIEBIAO;
        } else {

            ZHENSHI_URL = CommLinUtils.URL_KUAIZHAOLAOSHILIEBIAO;

        }

        mCommonLvAdapter = new CommonLvAdapter<TeacherBean.teacherBean>(mContext, new ArrayList<teacherBean>(), R.layout.adapter_item_teacher) {

    
			@Override
            public void convert(CommonLvViewHolder holder, final teacherBean bean, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                RatingBar item_rating = (RatingBar) holder.getView(R.id.item_rating);
                TextView tv_jiaoling = (TextView) holder.getView(R.id.tv_jiaoling);
                TextView tv_money = (TextView) holder.getView(R.id.tv_money);
                ImageLoader.getInstance().displayImage(bean.touXiangUrl, (ImageView) holder.getView(R.id.iv_touxiang), ImageTools.getFadeOptions(R.drawable.icon_empty,
                        R.drawable.icon_empty, R.drawable.icon_empty));

                // An online state other than "0" appends a grey "[在线]" tag after the display name
                // through Html.fromHtml.
                if(bean.zaiXianZhuangTai.equals("0")){
                	tv_name.setText(TextUtils.isEmpty(bean.xianShiMing)?"":bean.xianShiMing);
                }else{
                	tv_name.setText(Html.fromHtml((TextUtils.isEmpty(bean.xianShiMing)?"":bean.xianShiMing)+"<font color=#666666>"+"[在线]"+"</font>"));
                	
                }
                item_rating.setRating(Float.parseFloat(bean.pingJiaFenShu));

                // Teaching years above 10 are capped at the "10年以上" text. Otherwise only the
                // integer part is shown, so "3.5" displays as 3 and "12" as 10年以上. An empty value
                // shows 0.
                if (!TextUtils.isEmpty(bean.jiaoLing)) {
					if (Double.parseDouble(bean.jiaoLing) > 10) {
						tv_jiaoling.setText(Html
								.fromHtml("<font color=#FE8277>10</font>年以上教龄"));
					} else {
						tv_jiaoling.setText(Html.fromHtml("<font color=#FE8277>"
								+ bean.jiaoLing.split("\\.")[0]
								+ "</font>年教龄"));
					}
                } else {
					tv_jiaoling.setText(Html
							.fromHtml("<font color=#FE8277>0</font>年教龄"));
                }

                // Grade and subject names are joined and every "不限" is removed. If the grade maps
                // to "不限" and the subject to "数学", only "数学" remains.
                String nianJiXueKe=NianJiXueKeUtil.nianJi(bean.shanChangNianji)
						+ NianJiXueKeUtil.xueKe(bean.shanChangXueKe);
                nianJiXueKe= nianJiXueKe.replace("不限", "");
				holder.setText(R.id.tv_nianji_xueke, nianJiXueKe);

				
                // An empty lowest price still renders, as "￥/课时" followed by the grey "起".
                tv_money.setText(Html.fromHtml("￥" + (TextUtils.isEmpty(bean.shouKeZuiDiJiaGe) ? "" : bean.shouKeZuiDiJiaGe) + "/课时" + "<font color=#666666>"
                        + "起" + "</font>"));
                
                holder.setText(R.id.tv_qianming, bean.geRenQianMing);

                
                // Certification states "0" and "1" share the bingo1 icon and "2" uses bingo2;
                // other values set no icon in this method.
                if(bean.yiJiaJiaoRenZhengZhuangTai.equals("0")){
                	
                	holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo1);
                	
                }else 	if(bean.yiJiaJiaoRenZhengZhuangTai.equals("1")){
                	
                	holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo1);
                	
                }else 	if(bean.yiJiaJiaoRenZhengZhuangTai.equals("2")){
                	
                	holder.setImageResoure(R.id.img_renzheng_state, R.drawable.bingo2);
                	
                }
                
                holder.setText(R.id.tv_chengjiao, "成交"+bean.newLeiJiShiChang+"课时");
				holder.setText(R.id.tv_juli, bean.juLi + "km");
				
                holder.setOnClickListener(R.id.ll_item_click, new OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Opens the teacher's detail screen with yongHuId passed under the
                        // "laoShiId" key.
                        startActivity(new Intent(mContext, TeacherZiLiaoActivity.class).putExtra("laoShiId", bean.yongHuId));
                    }
                });

            }
        };
        listview.setAdapter(mCommonLvAdapter);
        
        // Grade and subject codes follow the intent selection shown in the pickers, as set in
        // initKeCheng. A name with no code, such as "不限", filters nothing.
        nianJi = isNumeric(nianJi) ? nianJi : "0";
        xueKe = isNumeric(xueKe) ? xueKe : "0";
		paiXu = "0";

         
        
		getDataForNet();
    }

	/**
	 * Accepts only ASCII digits; because of the * quantifier an empty string also matches. For
	 * example "12" passes, and "不限" fails and becomes "0" above.
	 */
	public boolean isNumeric(String str) {
	  Pattern pattern = Pattern.compile("[0-9]*");
	  Matcher isNum = pattern.matcher(str);
	  return isNum.matches();
	}
    
    private void getDataForNet() {
        // Only a paged load swaps the footer text for the progress bar; a refresh relies on the
        // swipe indicator instead.
        if (isLoadMore) {
            textMore.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();

        // The user id is added only when application.isLan is true; the location, distance,
        // teacher type, sort, page and fixed value 10 for meiYeShuLiang are sent every time.
        if (application.isLan) {
            params.put("yongHuId", application.landUser.getYongHuId());// 用户的id
        }
        params.put("jingDu", application.jingDuY);
        params.put("weiDu", application.weiDuX);
        params.put("juLi", juLi);
        params.put("jiaoShiLeiXing", jiaoShiLeiXing);
        params.put("paiXu", paiXu);
        params.put("dangQianYeMa", String.valueOf(pageNum));
        params.put("meiYeShuLiang", "10");

        // Stage, grade and subject are sent as integers and only when set; "0" or empty means no
        // filter on that field.
        if (!TextUtils.isEmpty(xueDuan) && !xueDuan.equals("0")) {
            params.put("xueDuan", Integer.valueOf(xueDuan));
        }

        if (!TextUtils.isEmpty(nianJi) && !nianJi.equals("0")) {
            params.put("nianJi", Integer.valueOf(nianJi));
        }

        if (!TextUtils.isEmpty(xueKe) && !xueKe.equals("0")) {
            params.put("xueKe", Integer.valueOf(xueKe));
        }

        if (!TextUtils.isEmpty(jiaoLingQiShi)) {
            params.put("jiaoLingQiShi", jiaoLingQiShi);

        }

        if (!TextUtils.isEmpty(jiaoLingJieZhi)) {

            params.put("jiaoLingJieZhi", jiaoLingJieZhi);
        }

        if (!TextUtils.isEmpty(xingBie)) {

            params.put("xingBie", xingBie);
        }

        // The three region codes are sent together, gated on the province code alone.
        if (!TextUtils.isEmpty(shouKeQuYuSheng)) {

            params.put("shouKeQuYuSheng", shouKeQuYuSheng);
            params.put("shouKeQuYuShi", shouKeQuYuShi);
            params.put("shouKeQuYuXian", shouKeQuYuXian);
        }

        // Both price bounds are sent together, and only when jiaGeQiShi is non-empty.
        if (!TextUtils.isEmpty(jiaGeQiShi)) {

            params.put("jiaGeQiShi", jiaGeQiShi);
            params.put("jiaGeJieZhi", jiaGeJieZhi);

        }

        // The label is mapped to a code: "认证课堂" sends 2, "视频辅导" 3, "老师上门" 0 and "学生上门" 1. A label
        // outside these four sends no shouKeType.
        if (!shouKeType.equals("不限")) {

            if (shouKeType.equals("认证课堂")) {

                params.put("shouKeType", "2");

            } else if (shouKeType.equals("视频辅导")) {

                params.put("shouKeType", "3");

            } else if (shouKeType.equals("老师上门")) {

                params.put("shouKeType", "0");

            } else if (shouKeType.equals("学生上门")) {

                params.put("shouKeType", "1");

            }

        }
        showProgressDialog();

        LogUtils.i("老师列表>>>  " + ZHENSHI_URL +"?"+params.toString());

        NetUtils.doPost(mContext, ZHENSHI_URL, params, new HttpCallBack() {

            @Override
            public void onOk(String json) {

                mTeacherBean = GsonUtils.json2Bean(json, TeacherBean.class);
                // Code "1" is success. Any other code shows the server message and restores the
                // indicators and the page number.
                if (mTeacherBean.code.equals("1")) {
                    // The title shows the online count only when count has a non-null first entry
                    // with a value; otherwise the title stays as it was.
                    if (mTeacherBean.count != null && mTeacherBean.count.size() != 0 && mTeacherBean.count.get(0) != null && mTeacherBean.count.get(0).zaiXianJiaoShiZongShu != null) {
                        text_title.setText("老师列表(" + mTeacherBean.count.get(0).zaiXianJiaoShiZongShu + "位在线)");
                    }

                    // A page-1 response replaces the rows; this covers a refresh, a sort change
                    // and an applied filter. Later pages append.
                    if (pageNum == 1) {
                        if (mCommonLvAdapter.getDatas().size() > 0) {
                            mCommonLvAdapter.clearAll();
                        }
                    }

                    if (mTeacherBean.list != null && mTeacherBean.list.size() > 0) {
                        mCommonLvAdapter.addList(mTeacherBean.list);
                        textMore.setText("上拉加载更多");
                    } else {
                        // An empty later page sets the end-of-list text. An empty first page
                        // leaves the footer text alone, and the size check below hides the footer
                        // in that case.
                        if (pageNum > 1) {
                            textMore.setText("没有更多数据了");
                        }

                    }

                    if (mCommonLvAdapter.getDatas().size() == 0) {
						showToast("没有找到相应条件的老师");
                        footerLayout.setVisibility(View.GONE);
                    } else {
                        footerLayout.setVisibility(View.VISIBLE);
                    }

                    // Stops the indicator that started this request: the swipe spinner for a
                    // refresh, the load state for a pull-up.
                    if (!isLoadMore) {
                        mRefreshLayout.setRefreshing(false);
                    } else {
                        mRefreshLayout.setLoading(false);
                    }
                    textMore.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {

                    restoreAfterFailure();
                    showToast(mTeacherBean.message);

                }
                dismissProgressDialog();

            }

            @Override
            public void onProgress(int pro, int max) {

            }

            @Override
            public void onFail(String json, Throwable error) {

                restoreAfterFailure();

                dismissProgressDialog();
            }
        });

    }

    /**
     * On failure the current list is kept. Only the indicators, the footer text and the page
     * number are restored.
     */
    private void restoreAfterFailure() {
        // Rolling back pageNum makes the next pull-up ask for the same page again. At page 2 a
        // load requests 3; if it fails, pageNum returns to 2, and the next onLoad requests 3
        // again. A failed refresh leaves pageNum unchanged.
        if (!isLoadMore) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoading(false);
            if (pageNum > 1) {
                pageNum--;
            }
        }
        textMore.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoad() {
        // Advances the page before fetching, and onOk appends the result; restoreAfterFailure
        // undoes the increment if the request fails.
        isLoadMore = true;
        pageNum++;
        getDataForNet();
    }

    @Override
    public void onRefresh() {

        // A refresh always restarts at page 1, so onOk clears the old rows before adding the new
        // ones.
        isLoadMore = false;
        pageNum = 1;
        getDataForNet();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing. Each handled result greys tv_buxian to show that a
        // filter differs from the reset state, and none of them fetches; btn_shaixuan applies
        // them.
        if(resultCode == RESULT_OK){
        	
        	if(requestCode == GET_SHOUKE_FANGSHI){
        		
        		tv_buxian.setTextColor(getResources().getColor(R.color.center_gray));
        		
        		shouKeType = data.getStringExtra("shouKeType");
        		
        		tv_shouke_fangshi.setText(shouKeType);
        		
        	}else if(requestCode == GET_JIAOSHI_JIAOLING){
        		
        		tv_buxian.setTextColor(getResources().getColor(R.color.center_gray));
        		
        		jiaoLingQiShi = data.getStringExtra("jiaoLingQiShi");
        		jiaoLingJieZhi = data.getStringExtra("jiaoLingJieZhi");
        		
        		// Each bound gets a "年" suffix unless it is the BuXian label. A reply of "3" and
        		// "不限" shows "3年 ~ 不限" and stores jiaoLingQiShi "3" and jiaoLingJieZhi "".
        		tv_jiaoling.setText((BuXian.equals(jiaoLingQiShi)?"不限":jiaoLingQiShi+"年")+" ~ "+(BuXian.equals(jiaoLingJieZhi)?"不限":jiaoLingJieZhi+"年"));
        		
        		if(BuXian.equals(jiaoLingQiShi)){
        			
        			jiaoLingQiShi = "";
        		}
        		
        		if(BuXian.equals(jiaoLingJieZhi)){
        			
        			jiaoLingJieZhi = "";
        		}
        		
        		
        	}else if(requestCode == GET_JIAOSHI_XINGBIE){
        		
        		tv_buxian.setTextColor(getResources().getColor(R.color.center_gray));
        		xingBieStr = data.getStringExtra("xingBieStr");
        		
        		// The returned gender label is mapped back to a code: "女" gives "0", "男" gives
        		// "1", and "不限" gives "" (no filter). Any other label leaves xingBie as it was.
        		if(BuXian.equals(xingBieStr)){
        			
        			xingBie = "";
        		}else if("女".equals(xingBieStr)){
        			xingBie = "0";
        		}else if("男".equals(xingBieStr)){
        			xingBie = "1";
        		}
        		
        		tv_xingbie.setText(xingBieStr);
        	}else if(requestCode == GET_SHOUKE_QUYU){
        		
        		tv_buxian.setTextColor(getResources().getColor(R.color.center_gray));
        		
        		String buxian = data.getStringExtra("buxian");
        		// Only the "buxian" reply is handled here, and it clears the region codes. A
        		// concrete region arrives through SharedPreferences and is picked up in onStart.
        		if(!TextUtils.isEmpty(buxian) && buxian.equals("buxian")){
        			
        				tv_shouke_quyu.setText("不限");
        				
        				shouKeQuYuSheng = "";
        				shouKeQuYuShi = "";
        				shouKeQuYuXian = "";
        		}
        		
        	}else if(requestCode == GET_JIAGE_QUJIAN){
        		
        		tv_buxian.setTextColor(getResources().getColor(R.color.center_gray));
        		
        		jiaGeQiShi = data.getStringExtra("jiaGeQiShi");
        		jiaGeJieZhi = data.getStringExtra("jiaGeJieZhi");
        		
        		// Same scheme as the teaching-year range, with "元" as the unit; a BuXian bound is
        		// stored as "" after the label is built.
        		tv_jiage.setText((BuXian.equals(jiaGeQiShi)?"不限":jiaGeQiShi+"元")+" ~ "+(BuXian.equals(jiaGeJieZhi)?"不限":jiaGeJieZhi+"元"));
        		
        		if(BuXian.equals(jiaGeQiShi)){
        			
        			jiaGeQiShi = "";
        		}
        		
        		if(BuXian.equals(jiaGeJieZhi)){
        			
        			jiaGeJieZhi = "";
        		}
        		
        	}
        	
        }
    }
    
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.rl_kecheng:// 课程

			// Each tab header highlights itself, greys the other two and opens its popup. All
			// three popups are anchored below rl_kecheng, and each animates its rela_futi panel
			// in.
			tv_kecheng.setTextColor(getResources().getColor(R.color.bg_yellow));
			tv_pop_shaixuan.setTextColor(getResources().getColor(
					R.color.center_gray));
			tv_paixu.setTextColor(getResources().getColor(R.color.center_gray));

			iv_kecheng.setImageResource(R.drawable.go_up_yellow);
			iv_shaixuan.setImageResource(R.drawable.go_dowm);
			iv_paixu.setImageResource(R.drawable.go_dowm);

			PwKeCheng.showAsDropDown(findViewById(R.id.rl_kecheng));
			PwKeCheng
					.getContentView()
					.findViewById(R.id.rela_futi)
					.startAnimation(
							AnimationUtils.loadAnimation(mContext,
									R.anim.push_up_in));
			break;

		case R.id.rl_shuaixuan:// 筛选
			tv_pop_shaixuan
					.setTextColor(getResources().getColor(R.color.bg_yellow));
			tv_kecheng.setTextColor(getResources()
					.getColor(R.color.center_gray));
			tv_paixu.setTextColor(getResources().getColor(R.color.center_gray));

			iv_kecheng.setImageResource(R.drawable.go_dowm);
			iv_shaixuan.setImageResource(R.drawable.go_up_yellow);
			iv_paixu.setImageResource(R.drawable.go_dowm);

			PwShaiXuan.showAsDropDown(findViewById(R.id.rl_kecheng));
			PwShaiXuan
					.getContentView()
					.findViewById(R.id.rela_futi)
					.startAnimation(
							AnimationUtils.loadAnimation(mContext,
									R.anim.push_up_in));

			break;
		case R.id.rl_paixu:// 排序
			tv_pop_shaixuan.setTextColor(getResources().getColor(
					R.color.center_gray));
			tv_kecheng.setTextColor(getResources()
					.getColor(R.color.center_gray));
			tv_paixu.setTextColor(getResources().getColor(R.color.bg_yellow));

			iv_kecheng.setImageResource(R.drawable.go_dowm);
			iv_shaixuan.setImageResource(R.drawable.go_dowm);
			iv_paixu.setImageResource(R.drawable.go_up_yellow);

			PwPaiXu.showAsDropDown(findViewById(R.id.rl_kecheng));
			PwPaiXu.getContentView()
					.findViewById(R.id.rela_futi)
					.startAnimation(
							AnimationUtils.loadAnimation(mContext,
									R.anim.push_up_in));
			break;

		case R.id.check_yixiaoshi:
			
			// Checking either box also unchecks the other, keeping jiaoShiLeiXing at exactly one
			// of "1" or "0". The value is only sent when the course popup's button triggers a
			// fetch.
			check_yixiaoshi.setChecked(true);
			check_putong.setChecked(false);
			
			jiaoShiLeiXing = "1";
			break;
			
		case R.id.ll_jiage:
			
			startActivityForResult(new Intent(mContext,JiaGeActivity.class).putExtra("jiaGeQiShi", jiaGeQiShi).putExtra("jiaGeJieZhi", jiaGeJieZhi), GET_JIAGE_QUJIAN);
			
			break;
			
			
		case R.id.btn_shaixuan:
			// Applying the filter panel resets the sort to the first entry and reloads from page
			// 1.
			paiXu = "0";
			pageNum = 1;
			getDataForNet();
			PwShaiXuan.dismiss();
			break;
			
		case R.id.tv_buxian:
			
			// Resets every filter field to the defaults getDataForNet omits, and resets the panel
			// labels. It does not fetch; the reset applies on the next confirm.
			tv_buxian.setTextColor(getResources().getColor(R.color.fense));
			
			jiaoShiLeiXing = "0" ;
		    xueDuan = "0";
		    nianJi = "0";
		    xueKe = "0";
		    paiXu = "0";
		    jiaoLingQiShi = "";
		    jiaoLingJieZhi = "";
		    jiaGeQiShi = "";
		    jiaGeJieZhi = "";
		    xingBie = "";
		    shouKeQuYuSheng = "";
		    shouKeQuYuShi = "";
		    shouKeQuYuXian = "";
		    shouKeType = "不限";
		    
		    tv_jiaoling.setText("不限~"+"不限");
		    tv_xingbie.setText("不限");
		    tv_shouke_fangshi.setText("不限");
		    tv_shouke_quyu.setText("不限");
		    tv_jiage.setText("不限~"+"不限");
			
			break;
			
		case R.id.ll_jiaoling:// 教龄
			
			startActivityForResult(new Intent(mContext,JiaoAgeActivity.class).putExtra("jiaoLingQiShi", jiaoLingQiShi).putExtra("jiaoLingJieZhi", jiaoLingJieZhi), GET_JIAOSHI_JIAOLING);
			break;
			
		case R.id.ll_xingbie:
			// Turns the stored gender code back into a label so ShouKeFangShiActivity, opened with
			// type 0, can preselect it.
			if(TextUtils.isEmpty(xingBie)){
				
				xingBieStr = BuXian;
			}else if("0".equals(xingBie)){
				
				xingBieStr = "女";
			}else if("1".equals(xingBie)){
				
				xingBieStr = "男";
			}
			
			startActivityForResult(new Intent(mContext,ShouKeFangShiActivity.class).putExtra("xingBieStr", xingBieStr).putExtra("type",0), GET_JIAOSHI_XINGBIE);
			break;
			
		case R.id.ll_shouke_fangshi:// 授课方式
			
			// The same picker activity as for gender, opened with type 1 and the current label;
			// the reply comes back under GET_SHOUKE_FANGSHI.
			startActivityForResult(new Intent(mContext,ShouKeFangShiActivity.class).putExtra("shouKeType", shouKeType).putExtra("type",1), GET_SHOUKE_FANGSHI);
			break;
			
		case R.id.ll_shouke_quyu:
			
			startActivityForResult(new Intent(mContext,Select_ShengActivity.class).putExtra("TeacherList", "TeacherList"), GET_SHOUKE_QUYU);
			
			break;
		case R.id.check_putong:
			
			check_yixiaoshi.setChecked(false);
			check_putong.setChecked(true);
			
			jiaoShiLeiXing = "0";
			break;
		case R.id.btn_xueduan_nianji_kemu:

			// Confirming the course popup sends the codes chosen in the pickers and the checkbox
			// state as a new page-1 request with the sort reset to "0".
			paiXu = "0";
			pageNum = 1;
			getDataForNet();
			PwKeCheng.dismiss();
			break;
		}

	}

}
