/*
 * Shows one teacher's profile built only from intent extras. onCreate inflates the layout, binds
 * the annotated fields with Butter Knife, and then initView fills them in. The photo loads
 * asynchronously through Picasso and shows the same default icon while loading and when loading
 * fails.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class YingkeLaoshiDetailActivity extends BaseActivity {

    private static final String TAG = YingkeLaoshiDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_ls)
    CircleImageView mIvLs;
    @BindView(R.id.tv_ls_name)
    TextView mTvLsName;
    @BindView(R.id.tv_ls_year)
    TextView mTvLsYear;
    @BindView(R.id.tv_ls_detail)
    TextView mTvLsDetail;

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yk_laoshi_detail);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // initView needs the fields to be non-null.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        text_title.setText("老师介绍");

        // The teacherImage extra is a relative path appended to a fixed base address before
        // loading.
        Picasso.with(this).load("http://cdn.example/" + getIntent().getStringExtra("teacherImage"))
                .placeholder(R.drawable.icon_user)
                .error(R.drawable.icon_user)
                .into(mIvLs);

        mTvLsName.setText(getIntent().getStringExtra("teacherName"));
        // The teaching-years extra is shown as text with a suffix added after it, so no number
        // parsing happens here.
        mTvLsYear.setText(getIntent().getStringExtra("teachingYear") + "年教龄");
        mTvLsDetail.setText(getIntent().getStringExtra("teacherIntroduction"));
    }
}
