/*
 * Agreement screen that POSTs yongHuLeiXing "6" to the manual URL and, when the reply has code
 * "1", shows the first list entry's neiRong as the body and its biaoTi as the title. Until a
 * successful reply arrives, and on any failure, the fixed title stays and the body is left as the
 * layout supplies it.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.RenZhengShouCe;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 手册认证
 */
public class RenZhengShouCeActivity extends BaseActivity {


    private TextView text_neirong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucerenzheng);
        showView("软酷协议手册", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        // Smaller title size so long titles fit in the header.
        text_title.setTextSize(16);
        text_neirong = (TextView) findViewById(R.id.text_neirong);
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    private void getDataForNet() {
        RequestParams ds = new RequestParams();
        // The user type sent is always "6".
        ds.addBodyParameter("yongHuLeiXing", "6");
        application.doPost(CommLinUtils.URL_HUOQURENZHENGSHOUCE, ds, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RenZhengShouCe json2Bean = GsonUtils.json2Bean(responseInfo.result, RenZhengShouCe.class);

                // Any code other than "1" is ignored silently, leaving the initial title.
                if (json2Bean.code.equals("1")) {

                    // Only the first list entry is used; further entries are never shown.
                    text_neirong.setText(json2Bean.list.get(0).neiRong);
                    showView(json2Bean.list.get(0).biaoTi, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                }

            }

            // A network failure shows nothing and leaves the screen as initialized.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

}
