/*
 * Loads the bank list from the server and lets the user pick one, returning its name to the
 * caller. A single request runs at creation behind a progress dialog. Its success callback builds
 * the list adapter, and tapping a row sets the result and finishes the screen.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;
import com.talretix.onehourparents.bean.YingHangIconBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectBlankActivity extends BaseActivity {
    ListView list_yinhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_yinhang);
        showView("选择银行", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

        list_yinhang = (ListView) findViewById(R.id.list_yinhang);
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        // The title bar fits system windows instead of the status bar getting a color here.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * 网络获取 银行名称和图标
     */
    private void getDataForNet() {
        showProgressDialog();
        // No parameters are sent. Both onOk and onFail close the progress dialog, and onProgress
        // is ignored.
        NetUtils.doPost(mContext, CommLinUtils.URL_HUOQUYINHANGMINGTUBIAOLIST, null, new HttpCallBack() {

            @Override
            public void onOk(String json) {
                LogUtils.i("获取银行名图标>>>" + json);
                YingHangIconBean yingHangIconBean = GsonUtils.json2Bean(json, YingHangIconBean.class);
                // A null or empty list sets no adapter, so the screen stays blank with no message.
                if (yingHangIconBean.getList() != null && yingHangIconBean.getList().size() != 0) {
                    // The adapter is created once, after the response, over the bean's list;
                    // convert fills each recycled row from its ListEntity.
                    list_yinhang.setAdapter(new CommonLvAdapter<YingHangIconBean.ListEntity>(mContext, yingHangIconBean.getList(), R.layout.item_yinhang) {
                        @Override
                        public void convert(CommonLvViewHolder holder, final YingHangIconBean.ListEntity bean, int position) {
                            holder.setText(R.id.text_yinhang, bean.getBankName());
                            // The same empty icon is passed for all three image options, so any
                            // row without a loaded picture shows it.
                            ImageLoader.getInstance().displayImage(bean.getImgUrl(),
                                    (ImageView) holder.getView(R.id.img_yinhang), ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));

                            // Tapping the row returns the bank name under the SelectYinHang extra
                            // with RESULT_OK and closes the screen.
                            holder.setOnClickListener(R.id.ll_line, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("SelectYinHang", bean.getBankName());
                                    SelectBlankActivity.this.setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                        }
                    });
                }
                dismissProgressDialog();
            }


            @Override
            public void onFail(String json, Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

}
