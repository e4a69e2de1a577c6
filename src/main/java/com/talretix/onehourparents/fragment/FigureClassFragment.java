/*
 * Shows one balance entry passed in through getInstance. Two amounts are displayed as "￥" strings
 * whose last two characters are drawn smaller, above a list of per-class entries. onAttach reads
 * the Serializable argument, and onCreateView binds the views with ButterKnife. initViews then
 * sets the adapter, and initEvents fills the text and the list. That order matters, because
 * initEvents needs data, the bound views and the adapter.
 */
package com.talretix.onehourparents.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ClassFigureDetailsAdapter;
import com.talretix.onehourparents.bean.FigureDetailsEntity;
import com.talretix.onehourparents.utils.Dip2PxUtil;
import com.talretix.onehourparents.utils.StringFormatUtil;
import com.talretix.onehourparents.view.ListViewLin;

import java.math.BigDecimal;

public class FigureClassFragment extends BaseFragment {

    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.tv_figure)
    TextView mTv_figure;
    @BindView(R.id.elv_class_figure)
    ListViewLin mLv_figure;
    @BindView(R.id.ll_class)
    LinearLayout mLl_class;//根据是否有数据，展示详细班级数据


    /**
     * Stays null when no arguments were set; initEvents then leaves every view as the layout
     * defines it.
     */
    private FigureDetailsEntity.DataBean.BalanceListBean data;
    private ClassFigureDetailsAdapter adapter;


    public static FigureClassFragment getInstance(FigureDetailsEntity.DataBean.BalanceListBean data){
        FigureClassFragment sf = new FigureClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        sf.setArguments(bundle);
        return sf;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if(bundle != null){
            data = (FigureDetailsEntity.DataBean.BalanceListBean)bundle.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_figure_class, null);
        // Binding must come before initViews, which uses mLv_figure.
        ButterKnife.bind(this, mView);
        initViews(mView);
        initEvents();
        return mView;
    }


    private void initViews(View mView) {
        mLv_figure.setDivider(null);
        // Created without items; initEvents supplies them through setDatas.
        adapter = new ClassFigureDetailsAdapter(mContext,R.layout.item_class_figure);
        mLv_figure.setAdapter(adapter);
    }

    private void initEvents() {
        if(data != null){
            // Both amounts are turned into strings, passed to remainPoint with 2, and printed from
            // the returned BigDecimal.
            BigDecimal bd_money = StringFormatUtil.remainPoint(data.orgBalance+"",2);
            BigDecimal bd_figure = StringFormatUtil.remainPoint(data.orgVouchers+"",2);
            String str_money = "￥"+bd_money.toString();
            String str_figure = "￥"+bd_figure.toString();

            Spannable sp_money = new SpannableString(str_money);
            Spannable sp_figure = new SpannableString(str_figure);
            // The span covers the last two characters: in "￥12.50" the "50" gets an absolute size
            // of 15dp, converted to pixels.
            sp_money.setSpan(new AbsoluteSizeSpan(Dip2PxUtil.dip2px(getActivity(), 15)), str_money.length()-2, str_money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp_figure.setSpan(new AbsoluteSizeSpan(Dip2PxUtil.dip2px(getActivity(), 15)), sp_figure.length()-2, sp_figure.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTv_money.setText(sp_money);
            mTv_figure.setText(sp_figure);

            // A null list leaves mLl_class at its layout visibility; an empty list hides it; one
            // or more entries show it and fill the adapter.
            if(data.classBalanceList != null){
                if(data.classBalanceList.size() > 0){
                    mLl_class.setVisibility(View.VISIBLE);
                    adapter.setDatas(data.classBalanceList);
                }else {
                    mLl_class.setVisibility(View.GONE);
                }
            }
        }

    }

}
