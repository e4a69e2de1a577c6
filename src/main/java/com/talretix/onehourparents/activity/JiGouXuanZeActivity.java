/*
 * Shows a grid of agencies for the parent to choose from and reports the choice to other screens
 * over EventBus, then closes. onCreate reads the previously chosen agency id and name from
 * SharedPreferences before requesting the list, because parseData and each grid cell compare
 * against them to highlight the current choice. The server response goes through parseData, which
 * prefers the list cached on MainUI when that exists. A separate market button sends a bean with
 * empty ids and a fixed name in place of a real agency.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.MainUI;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.JiGouLieBiaoBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.List;

public class JiGouXuanZeActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Shared by every grid cell: taken from the first bound cell's TextView, given the one-third
     * width, then reused for all later cells.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private TextView tv_title;
    /**
     * Stored agency id; an empty value means no cell is highlighted.
     */
    String jiGouId;
    /**
     * Compared with the fixed market name to decide whether the market button starts highlighted.
     */
    String jiGouMingCheng;
    private TextView tv_back_title;
    private LinearLayout ll_market;
    private TextView tv_pingke_market;
    private GridView gv_agency;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_agency);
        // The base title line is hidden because this layout has its own title bar with the back
        // button and title text.
        line_title.setVisibility(View.GONE);

        gv_agency = (GridView) findViewById(R.id.gv_agency);
        ll_market = (LinearLayout) findViewById(R.id.ll_market);
        tv_pingke_market = (TextView) findViewById(R.id.tv_pingke_market);
        tv_pingke_market.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_pingke_market.getLayoutParams();
        // Three equal columns: DemoApplication.width minus 50dp, split into thirds. If width is
        // 1080 and dip2px returns 150 for 50dp, each cell is (1080 - 150) / 3 = 310 px wide.
        layoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 50)) / 3;
        tv_pingke_market.setLayoutParams(layoutParams);
        View titile_bar = findViewById(R.id.titile_bar);
        titile_bar.findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back_title = (TextView) findViewById(R.id.tv_back_title);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_back_title.setText("返回");
        tv_title.setText("机构选择");

        // Both values are read before the request starts, since parseData and convert read them.
        jiGouId = SharedPreferencesUtils.getString(mContext, "jiGouId", "");
        jiGouMingCheng = SharedPreferencesUtils.getString(mContext, "jiGouMingCheng", "");

        getAgencyForNet();
    }

    @Override
    protected void setStatusBar()
    {
        // Uses this layout's own bar because the base line_title is hidden.
        View titile_bar = findViewById(R.id.titile_bar);
        titile_bar.setFitsSystemWindows(true);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.tv_pingke_market:
                //选择平可市场
                EventBus.getDefault().post(new JiGouLieBiaoBean.JiGouBean("", "", "", "", "壹家教推荐老师"));
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }

    }

    // 访问服务器，获取机构列表数据
    private void getAgencyForNet()
    {
        RequestParams requestParams = new RequestParams();
        // The request only carries the logged-in user's id, so application.landUser must already
        // be set.
        requestParams.put("yongHuId", application.landUser.yongHuId);
        LogUtils.i("家长选择机构列表>>>  " + CommLinUtils.URL_JIAZHANGXUANZEJIGOULIEBIAO + "?" + requestParams.toString());

        // The dialog is closed in both onOk and onFail, so it does not stay up after either
        // outcome.
        showProgressDialog();

        NetUtils.doPost(mContext, CommLinUtils.URL_JIAZHANGXUANZEJIGOULIEBIAO, requestParams, new HttpCallBack()
        {
            @Override
            public void onOk(String json)
            {
                JiGouLieBiaoBean mJiGouLieBiaoBean = GsonUtils.json2Bean(json, JiGouLieBiaoBean.class);
                // Code "1" means success; any other code shows the server message and leaves the
                // grid without an adapter.
                if ("1".equals(mJiGouLieBiaoBean.code))
                {
                    parseData(mJiGouLieBiaoBean.list);
                } else
                {
                    showToast(mJiGouLieBiaoBean.message);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String json, Throwable ex)
            {
                dismissProgressDialog();

            }

            @Override
            public void onProgress(int curCount, int totalCount)
            {
            }
        });

    }

    /**
     * Binds agencies to the grid and sets the market button's state. When MainUI holds a cached
     * list, that list replaces the argument, so the network result is then ignored.
     */
    public void parseData(List<JiGouLieBiaoBean.JiGouBean> mJiGouLieBiaoBeans)
    {
        if (MainUI.mJiGouLieBiaoBean != null)
        {
            mJiGouLieBiaoBeans = MainUI.mJiGouLieBiaoBean.list;
        }

        if (mJiGouLieBiaoBeans != null && mJiGouLieBiaoBeans.size() > 0)
        {
            // A "0" flag on the cached bean hides the whole market row; otherwise the button is
            // highlighted only when the stored name is the market name.
            if (MainUI.mJiGouLieBiaoBean != null
                    && "0".equals(MainUI.mJiGouLieBiaoBean.shiFouZhanShiPingKeShiChangAnNiu))
            {
                //不展示平可市场按钮
                ll_market.setVisibility(View.GONE);
            } else if ("壹家教推荐老师".equals(jiGouMingCheng))
            {
                //选择了平可市场
                tv_pingke_market.setBackgroundResource(R.drawable.cornor_orange_stroke);
                tv_pingke_market.setTextColor(getResources().getColor(R.color.wirte));

            }

            CommonLvAdapter<JiGouLieBiaoBean.JiGouBean> commonLvAdapter = new CommonLvAdapter<JiGouLieBiaoBean.JiGouBean>(mContext, mJiGouLieBiaoBeans,
                    R.layout.item_agency_layout)
            {
                @Override
                public void convert(CommonLvViewHolder holder, final JiGouLieBiaoBean.JiGouBean bean, int position)
                {
                    final TextView tv_agency = (TextView) holder.getView(R.id.tv_agency);
                    // Every bind first resets the gray style, because reused cell views would
                    // otherwise keep the orange highlight of an earlier item.
                    tv_agency.setBackgroundResource(R.drawable.cornor_gray_stroke);
                    tv_agency.setTextColor(getResources().getColor(R.color.center_gray));
                    if (!TextUtils.isEmpty(jiGouId))
                    {
                        if (bean.jiGouId.equals(jiGouId))
                        {
                            tv_agency.setBackgroundResource(R.drawable.cornor_orange_stroke);
                            tv_agency.setTextColor(getResources().getColor(R.color.wirte));

                        }
                    }

                    // Computed only once, so later cells skip the width arithmetic.
                    if (itemLayoutParams == null)
                    {
                        itemLayoutParams = (LinearLayout.LayoutParams) tv_agency.getLayoutParams();
                        itemLayoutParams.width = (DemoApplication.width - ToolLinlUtils.dip2px(mContext, 50)) / 3;
                    }

                    tv_agency.setLayoutParams(itemLayoutParams);

                    tv_agency.setText(bean.mingCheng);

                    holder.setOnClickListener(R.id.tv_agency, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            //通知所选的机构
                            EventBus.getDefault().post(bean);
                            finish();
                        }
                    });

                }
            };
            gv_agency.setAdapter(commonLvAdapter);

        } else
        {
            //不展示平可市场按钮
            ll_market.setVisibility(View.GONE);
        }

    }

}
