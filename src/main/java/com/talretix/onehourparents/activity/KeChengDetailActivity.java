/*
 * Shows the details of one course named by the "id" extra. initView reads the id and two
 * description extras, hides the content block when id is missing, and otherwise fetches the course
 * with an OkHttp GET. A response holding data.course is stored in mData and passed to
 * initViewFromNet. initViewFromNet writes label-value rows through setTextKind and fills the
 * summary text. Any other response, or a failed request, leaves the views as laid out.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KeChengDetailBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class KeChengDetailActivity extends BaseActivity {

    private static final String TAG = "KeChengDetailActivity";

    @BindView(R.id.tv_kc_kind)
    TextView mTvKcKind;
    @BindView(R.id.tv_kc_subject)
    TextView mTvKcSubject;
    @BindView(R.id.tv_kc_grade)
    TextView mTvKcGrade;
    @BindView(R.id.tv_kc_time)
    TextView mTvKcTime;
    @BindView(R.id.tv_kc_jiesao)
    TextView mTvKcJiesao;
    @BindView(R.id.tv_kc_teshe)
    TextView mTvKcTeshe;
    @BindView(R.id.tv_kc_zaiyao)
    TextView mTvKcZaiyao;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;


    private String mDescription;
    private String mDescriptionCopy;
    private String mId;
    private KeChengDetailBean.DataBean.CourseBean mData;

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);   //让布局跃过状态栏
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_detail);
        // Binding must come after setContentView, and before initView, which uses mLlContent and
        // the row views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        text_title.setText("课程详情");

        mId = getIntent().getStringExtra("id");
        mDescription = getIntent().getStringExtra("description");
        mDescriptionCopy = getIntent().getStringExtra("descriptionCopy");

        // Without an id there is nothing to request, so the content block is hidden.
        if (mId != null) {
            mLlContent.setVisibility(View.VISIBLE);
            LogUtils.i("课程详情++++"+CommLinUtils.URL_TGKECHENGDETAIL+"?id="+mId);
            OkHttpUtils
                    .get()
                    .url(CommLinUtils.URL_TGKECHENGDETAIL)
                    .addParams("id", mId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            KeChengDetailBean bean = GsonUtils.json2Bean(response, KeChengDetailBean.class);
                            // Each level is checked for null, so a response missing data or course
                            // leaves the screen unchanged.
                            if (bean == null || bean.data == null || bean.data.course == null) {
                                return;
                            }
                            mData = bean.data.course;
                            initViewFromNet();
                        }
                    });

        } else {
            mLlContent.setVisibility(View.GONE);
        }
    }

    private void initViewFromNet() {
        String kind = null;
        // trusteeship 0, 1 and 2 map to 午托, 晚托 and 全日托. Any other value leaves kind null, and
        // string concatenation then writes the word null into the row.
        switch (mData.trusteeship) {
            case 0:
                kind = "午托";
                break;
            case 1:
                kind = "晚托";

                break;
            case 2:
                kind = "全日托";

                break;
        }
        setTextKind("课程类型", kind, mTvKcKind);

        setTextKind("辅导学科", mData.subText, mTvKcSubject);
        setTextKind("辅导学段", mData.gradeText, mTvKcGrade);
        // For example, a start of 16:00 and an end of 18:00 give 周一~周五 16:00~18:00.
        setTextKind("托管时间", "周一~周五 " + mData.trusteeshipStartTime + "~" + mData.trusteeshipEndTime, mTvKcTime);

        mTvKcZaiyao.setText(mDescription);
        mTvKcZaiyao.setText(mDescriptionCopy);
    }

    /**
     * Builds "label：value" as HTML, with the label in #333333 and the value in #666666, and sets
     * the parsed result. For example, ("辅导学科", "数学") shows 辅导学科： 数学. LinkMovementMethod makes any
     * links in that text respond to taps.
     */
    private void setTextKind(String kind, String s, TextView textView) {
        //样式
        String textColor = "<font color='#333333'>";

        String textColor2 = "<font color='#666666'>";
        String kindText = textColor + kind + "：" + "</font> ";
        String textTextViewContent = textColor2 + s + "<font>";
        CharSequence charSequence = Html.fromHtml(kindText + textTextViewContent);
        textView.setText(charSequence);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
