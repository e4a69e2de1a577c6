/*
 * Lets a parent choose which child and which teaching site the schedule shows, then returns those
 * choices to the caller. On start it reads studentId and organizationId from the launching intent.
 * It then posts two requests: one lists the parent's children, filtered by organizationId when
 * set, and one lists teaching sites, filtered by studentId when set. Each response fills its row:
 * a single entry becomes the selection and locks the row, while several keep the row clickable and
 * show the matching entry or 全部. Picking a child clears the site and reloads sites; picking a site
 * reloads children.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.SelectKid_2Entity;
import com.talretix.onehourparents.bean.SelectOrganizationEntity;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 切换课表信息：选择孩子，选择教学点
 */
public class KeBiao_ScreenActivity extends BaseActivity {

    /**
     * Request codes for the two pickers; onActivityResult tells their results apart by these
     * values.
     */
    private static final int SELECT_KID = 17;
    private static final int SELECT_SCHOOL = 18;
    @BindView(R.id.ll_select_kid) LinearLayout mLl_kid;
    @BindView(R.id.tv_kid) TextView mTv_kid;
    @BindView(R.id.ll_select_institution) LinearLayout mLl_institution;
    @BindView(R.id.tv_institution) TextView mTv_institution;
    @BindView(R.id.tv_title) TextView mTv_title;
    /**
     * Selection state shared by both loaders, the picker launches and the returned result.
     * getStringExtra can replace these strings with null, and every check uses TextUtils.isEmpty,
     * which treats null like empty; empty means no filter.
     */
    private String studentName = "";
    private String studentId = "";
    /**
     * List index each picker returns under the extra "indext", 0 when the extra is absent.
     */
    private int indext_stu=0;
    private int indext_org =0;
    private String organizationName="";
    private String organizationId = "";
    private String companyName = "";
    private String companyId = "";
    @BindView(R.id.iv_kid) ImageView mIv_kid;
    @BindView(R.id.iv_org) ImageView mIv_org;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip both the flag and
        // the setStatusBar call.
        if (Build.VERSION.SDK_INT >= 19) {

            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setStatusBar();
        }
        setContentView(R.layout.activity_kebiao_screen);
        // Binding has to follow setContentView so the ids resolve in the inflated layout, and
        // precede initEvents, which writes to mTv_title.
        ButterKnife.bind(this);
        line_title.setVisibility(View.GONE);
        // initEvents runs first so the ids from the intent are in place as filters for the initial
        // requests.
        initEvents();
        loadDatas();
    }

    private void initEvents() {
        mTv_title.setText("切换课表信息");
        Intent intent = getIntent();
        if (intent!=null){
            studentId = intent.getStringExtra("studentId");
            organizationId = intent.getStringExtra("organizationId");
        }

    }

    private void loadDatas() {
        // The two requests go out back to back. Each callback updates only its own row, but when
        // its list has one entry it also replaces studentId or organizationId.
        loadKid();
        loadOrg();
    }

    /**
     * Overrides the base hook with nothing; onCreate still calls it after adding the translucent
     * flag.
     */
    @Override
    protected void setStatusBar() {
    }

    @OnClick({R.id.ll_select_kid,R.id.ll_select_institution,R.id.ll_back})
    public void onClick(View view) {
        // Both pickers receive the two current ids plus show_all=true, and their choices come back
        // through onActivityResult under SELECT_KID or SELECT_SCHOOL.
        switch (view.getId()) {
            case R.id.ll_select_kid:
                Intent intent = new Intent(this, SelectKid_2Activity.class);
                intent.putExtra("studentId",studentId);
                intent.putExtra("organizationId",organizationId);
                intent.putExtra("show_all",true);
                startActivityForResult(intent,SELECT_KID);
                break;
            case R.id.ll_select_institution:
                Intent intent_school = new Intent(this, SelectSchoolActivity.class);
                intent_school.putExtra("organizationId",organizationId);
                intent_school.putExtra("studentId",studentId);
                intent_school.putExtra("show_all",true);
                startActivityForResult(intent_school,SELECT_SCHOOL);
                break;
            case R.id.ll_back:
                // The back button returns only the two ids, while onBackPressed also returns
                // companyName and companyId.
                Intent intent_result = new Intent();
                // Empty or null ids are left out, so the caller finds no extra rather than an
                // empty string.
                if (!TextUtils.isEmpty(studentId)){
                    intent_result.putExtra("studentId",studentId);
                }
                if (!TextUtils.isEmpty(organizationId)){
                    intent_result.putExtra("organizationId",organizationId);
                }
                setResult(RESULT_OK,intent_result);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another code, or with null data, changes nothing.
        if (requestCode == SELECT_KID && resultCode == RESULT_OK) {
            if (data != null) {
                studentName = data.getStringExtra("studentName");
                studentId = data.getStringExtra("studentId");
                indext_stu = data.getIntExtra("indext",0);
                mTv_kid.setText(studentName);
                // Clearing the site fields before loadOrg makes the site query filter by the new
                // studentId alone, so a multi-site response shows 全部 instead of a site chosen for
                // the previous child.
                organizationName="";
                organizationId = "";
                companyName = "";
                companyId = "";
                loadOrg();
            }
        }

        if (requestCode == SELECT_SCHOOL && resultCode == RESULT_OK) {
            if (data != null) {
                organizationName = data.getStringExtra("organizationName");
                organizationId = data.getStringExtra("organizationId");
                companyName = data.getStringExtra("companyName");
                companyId = data.getStringExtra("companyId");
                indext_org = data.getIntExtra("indext",0);

                // With organizationName "A" and companyName "B" the label reads "A(B)"; with an
                // empty company it reads just "A".
                if (TextUtils.isEmpty(companyName)){
                    mTv_institution.setText(organizationName);
                }else {
                    mTv_institution.setText(organizationName+"("+companyName+")");
                }
                // Reloading children with the new organizationId as filter narrows the list;
                // studentId is kept, so that child is shown again if it is still listed.
                loadKid();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Hardware back returns the two ids plus company name and id, each only when non-empty,
        // always with RESULT_OK.
        Intent intent_result = new Intent();
        if (!TextUtils.isEmpty(studentId)){
            intent_result.putExtra("studentId",studentId);
        }
        if (!TextUtils.isEmpty(organizationId)){
            intent_result.putExtra("organizationId",organizationId);
        }
        if (!TextUtils.isEmpty(companyName)){
            intent_result.putExtra("companyName",companyName);
        }
        if (!TextUtils.isEmpty(companyId)){
            intent_result.putExtra("companyId",companyId);
        }
        setResult(RESULT_OK,intent_result);
        finish();
    }


    private void loadKid() {
        //查询家长和学生关系信息
        RequestParams params = new RequestParams();
        // ruankoId is sent on every request, read from the parent info held by the application.
        params.put("ruankoId",application.parentInfo.ruankoUserId);
        if (!TextUtils.isEmpty(organizationId)){
            params.put("organizationId",organizationId);
        }

        LogUtils.i("选择孩子列表>>"+ CommLinUtils.URL_XUANZEXUESHENG + "?" + params.toString());

        // The dialog is closed at the end of onOk and in onFail.
        showProgressDialog();

        NetUtils.doPost(this, CommLinUtils.URL_XUANZEXUESHENG, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                SelectKid_2Entity mDatas_kid = GsonUtils.json2Bean(json, SelectKid_2Entity.class);

                // Only code "1" changes the row; any other code leaves the earlier text and just
                // closes the dialog.
                if ("1".equals(mDatas_kid.code)) {
                    List<SelectKid_2Entity.MListBean> data = mDatas_kid.list;
                    if (data!=null) {
                        if (data.size() > 0) {
                            // With exactly one child, that child becomes the selection, and the
                            // row is made unclickable with its indicator image hidden, since there
                            // is nothing to choose.
                            if (data.size() == 1) {
                                studentId = data.get(0).studentId;
                                studentName = data.get(0).studentName;
                                mTv_kid.setText(data.get(0).studentName);
                                mLl_kid.setClickable(false);
                                mIv_kid.setVisibility(View.GONE);
                            }else {
                                mLl_kid.setClickable(true);
                                mIv_kid.setVisibility(View.VISIBLE);

                                // With several children, the row shows the entry whose studentId
                                // equals the current one; if none matches, the text stays as it
                                // was. With no current id it shows 全部.
                                if (!TextUtils.isEmpty(studentId)){
                                    for (SelectKid_2Entity.MListBean bean : data) {
                                        if (studentId.equals(bean.studentId)){
                                            studentId = bean.studentId;
                                            studentName = bean.studentName;
                                            mTv_kid.setText(bean.studentName);
                                            break;
                                        }
                                    }
                                }else {
                                    mTv_kid.setText("全部");
                                }

                            }
                        } else {
                            // An empty list shows 暂无孩子 and disables the row, while studentId keeps
                            // whatever it held.
                            mTv_kid.setText("暂无孩子");
                            mLl_kid.setClickable(false);
                            mIv_kid.setVisibility(View.GONE);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json,Throwable error) {
                dismissProgressDialog();
            }
        });

    }


    /**
     * 查询家长和教学点关系列表接口
     */
    private void loadOrg() {
        RequestParams params = new RequestParams();
        params.put("ruankoId", application.parentInfo.ruankoUserId);
        // The site list is narrowed to the current child when one is selected; otherwise only
        // ruankoId is sent.
        if (!TextUtils.isEmpty(studentId)){
            params.put("studentId",studentId);
        }

        LogUtils.i("选择教学点>> "+CommLinUtils.URL_XUANZEJIAOXUEDIAN + "?" + params.toString());
        showProgressDialog();
        NetUtils.doPost(this, CommLinUtils.URL_XUANZEJIAOXUEDIAN, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                SelectOrganizationEntity mDatas_org = GsonUtils.json2Bean(json, SelectOrganizationEntity.class);

                // Same rule as the child list: only code "1" updates the site row.
                if ("1".equals(mDatas_org.code)) {
                    List<SelectOrganizationEntity.MListBean> data = mDatas_org.list;
                    if (data!=null) {
                        if (data.size() > 0) {
                            // A single site also supplies companyName and companyId, which
                            // onBackPressed returns to the caller.
                            if (data.size() == 1) {
                                organizationId = data.get(0).organizationId;
                                organizationName = data.get(0).organizationName;
                                companyName = data.get(0).companyName;
                                companyId = data.get(0).companyId;
                                if (!TextUtils.isEmpty(data.get(0).companyName)){
                                    mTv_institution.setText(data.get(0).organizationName+"("+data.get(0).companyName+")");
                                }else {
                                    mTv_institution.setText(data.get(0).organizationName);
                                }
                                mLl_institution.setClickable(false);
                                mIv_org.setVisibility(View.GONE);
                            }else {
                                mLl_institution.setClickable(true);
                                mIv_org.setVisibility(View.VISIBLE);
                                // Matching is by organizationId only, and the matched entry's name
                                // and company fields replace the stored ones.
                                if (!TextUtils.isEmpty(organizationId)){
                                    for (SelectOrganizationEntity.MListBean bean : data) {
                                        if (organizationId.equals(bean.organizationId)){
                                            organizationId = bean.organizationId;
                                            organizationName = bean.organizationName;
                                            companyName = bean.companyName;
                                            companyId = bean.companyId;
                                            if (!TextUtils.isEmpty(bean.companyName)){
                                                mTv_institution.setText(bean.organizationName+"("+bean.companyName+")");
                                            }else {
                                                mTv_institution.setText(bean.organizationName);
                                            }
                                            break;
                                        }
                                    }
                                }else {
                                    mTv_institution.setText("全部");
                                }
                            }


                        } else {
                            // An empty list shows 暂无教学点 and locks the row, leaving organizationId
                            // unchanged.
                            mTv_institution.setText("暂无教学点");
                            mLl_institution.setClickable(false);
                            mIv_org.setVisibility(View.GONE);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }

            @Override
            public void onFail(String json,Throwable error) {
                dismissProgressDialog();
            }
        });
    }
}
