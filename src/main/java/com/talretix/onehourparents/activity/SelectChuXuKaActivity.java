/*
 * Lists the user's bank cards so the caller can pick one, and lets the user unbind a card by
 * swiping or bind a new one. The list is loaded in onCreate and again when the binding screen
 * returns RESULT_OK under request code 85. Every result goes back through the shared intent field
 * with an int "type" extra. Type 2 carries the chosen card's fields and closes the screen. Type 1
 * means the deleted card was the one passed in as yongHuYinHangKaId. Type 0 means no cards are
 * left. Deleting a card does not close the screen, so types 1 and 0 reach the caller only when the
 * user leaves.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.ChuXuKaListBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectChuXuKaActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Reassigned before each setResult call. The last Intent set before finish is the one the
     * caller receives.
     */
    private Intent intent;
    private ChuXuKaListBean chuXuKaListBean;
    private List<ChuXuKaListBean.ChuXuKaBean> mylist;

    private SwipeMenuListView listview;
    private MyAdapter adapter;
    /**
     * The card id the caller passed in. After a delete, it is compared with the deleted card's id
     * to decide whether a type 1 result is needed.
     */
    private String yongHuYinHangKaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectchuxuka);

        // Null when the caller sent no id. The TextUtils.isEmpty check in the delete callback
        // covers that case.
        yongHuYinHangKaId = getIntent().getStringExtra("yongHuYinHangKaId");

        findViewById(R.id.btn_bangding).setOnClickListener(this);

        listview = (SwipeMenuListView) findViewById(R.id.listview);
        adapter = new MyAdapter(mContext);
        listview.setAdapter(adapter);

        showView("选择储蓄卡", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // Each row gets one swipe action: a red-orange "解除绑定" button, 80dp wide once
                // converted to pixels.
                deleteItem.setBackground(new ColorDrawable(Color
                        .rgb(0xFE, 0x75, 0x69)));
                deleteItem.setWidth(ToolLinlUtils.dip2px(
                        mContext, 80));
                deleteItem.setTitle("解除绑定");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listview.setMenuCreator(creator);

        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // Kept so the confirm button can close the dialog. builder.show() assigns it before
            // the user can press anything.
            private android.app.AlertDialog alertDialog;

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the unbind button built by the creator above.
                switch (index) {
                    case 0:
                        // delete
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("是否要删除该银行卡?");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        showProgressDialog();
                                        RequestParams params = new RequestParams();
                                        params.addBodyParameter(
                                                "yongHuYinHangKaId",
                                                mylist.get(position).yongHuYinHangKaId);

                                        application
                                                .doPost(
                                                        CommLinUtils.URL_shanChuYinHangKa,
                                                        params,
                                                        new DemoApplication.httpCallBack() {
                                                            @Override
                                                            public void onSuccess(
                                                                    ResponseInfo<String> responseInfo) {
                                                                LogUtils.i("删除银行卡:" + responseInfo.result);
                                                                // Dismissed before parsing, so the progress dialog
                                                                // closes even when the body is not valid JSON.
                                                                dismissProgressDialog();
                                                                try {
                                                                    JSONObject obj = new JSONObject(
                                                                            responseInfo.result);
                                                                    String code = obj
                                                                            .optString("code");
                                                                    String errorMsg = obj
                                                                            .optString("message");
                                                                    // The server's message is shown whatever the code,
                                                                    // whether success or failure.
                                                                    showToast(errorMsg);
                                                                    if (code.equals("1")) {
                                                                        //判断yongHuYinHangKaId是否一致
                                                                        if (!TextUtils
                                                                                .isEmpty(yongHuYinHangKaId) && yongHuYinHangKaId
                                                                                .equals(mylist.get(position)
                                                                                        .yongHuYinHangKaId)) {
                                                                            // The card the caller was using is gone. A result is
                                                                            // set, but the screen stays open.
                                                                            intent = new Intent();
                                                                            intent.putExtra("type", 1);
                                                                            setResult(Activity.RESULT_OK, intent);
                                                                        }

                                                                        // The adapter removes the item by the bean object,
                                                                        // not by index.
                                                                        adapter.removeItem(mylist
                                                                                .get(position));

                                                                        // Checked after type 1 is set, so it can replace it.
                                                                        // Deleting the only card, when it was also the
                                                                        // selected one, leaves the caller with type 0.
                                                                        if (mylist.size() == 0) {
                                                                            intent = new Intent();
                                                                            intent.putExtra("type", 0);
                                                                            setResult(
                                                                                    Activity.RESULT_OK,
                                                                                    intent);
                                                                        }
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(
                                                                    HttpException error,
                                                                    String msg) {
                                                                LogUtils.i(msg);
                                                                dismissProgressDialog();
                                                            }
                                                        });

                                        // Closes the confirm dialog as soon as the request is
                                        // sent, without waiting for the reply.
                                        alertDialog.dismiss();
                                    }
                                });
                        builder.setNegativeButton("取消", null);
                        alertDialog = builder.show();
                        break;

                }
                // false : close the menu; true : not close the menu
                return false;
            }

        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // The extra "yinHangKaMingCheng" is filled from yinHangKaLeiXing, the same field
                // each row shows as the bank name.
                intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("yongHuYinHangKaId",
                        mylist.get(position).yongHuYinHangKaId);
                intent.putExtra("yinHangKaHuMing",
                        mylist.get(position).yinHangKaHuMing);
                intent.putExtra("yinHangKaMingCheng",
                        mylist.get(position).yinHangKaLeiXing);
                intent.putExtra("yinHangKaHao",
                        mylist.get(position).yinHangKaHao);
                intent.putExtra("kaiHuZhiHangMingCheng",
                        mylist.get(position).kaiHuZhiHangMingCheng);
                intent.putExtra("shenFenZhengHaoMa",
                        mylist.get(position).shenFenZhengHaoMa);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Loaded once here. onResume does not reload; the list refreshes only through
        // onActivityResult.
        getNetData();
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super. Any result set by earlier deletes is still delivered,
        // and if none was set the caller gets the default RESULT_CANCELED.
        finish();
    }

    private void getNetData() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        // The request is keyed by the logged-in user's id.
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);

        LogUtil.i(">>> 用户银行卡列表  " + CommLinUtils.URL_yongHuYinHangKaLieBiao
                + "?yongHuId=" + application.landUser.yongHuId);

        application.doPost(CommLinUtils.URL_yongHuYinHangKaLieBiao, params,
                new DemoApplication.httpCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        dismissProgressDialog();
                        chuXuKaListBean = GsonUtils.json2Bean(responseInfo.result,
                                ChuXuKaListBean.class);

                        // mylist is replaced only when the code is "1". The adapter is updated
                        // only when the new list has at least one card.
                        if (chuXuKaListBean.code.equals("1")) {
                            mylist = chuXuKaListBean.list;
                            if (mylist != null && mylist.size() > 0) {
                                adapter.setList(mylist);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        dismissProgressDialog();
                    }
                });
    }

    class MyAdapter extends ListViewAdapter<ChuXuKaListBean.ChuXuKaBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;

            if (convertView == null) {
                holder = new Holder();

                // New rows are inflated from item_bank. Recycled rows reuse the Holder stored in
                // their tag.
                convertView = View.inflate(mContext, R.layout.item_bank, null);

                holder.item_bank_name = (TextView) convertView
                        .findViewById(R.id.item_bank_name);
                holder.item_bank_img = (ImageView) convertView
                        .findViewById(R.id.item_bank_img);
                holder.item_bank_num = (TextView) convertView
                        .findViewById(R.id.item_bank_num);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            // Row data is read by position from mylist, the list handed to the adapter in
            // getNetData.
            ChuXuKaListBean.ChuXuKaBean bean = mylist.get(position);
            holder.item_bank_name.setText(bean.yinHangKaLeiXing);

            // only the last four digits of the card number are shown
            String yinhangshu = bean.yinHangKaHao.substring(bean.yinHangKaHao.length() - 4, bean.yinHangKaHao.length());

            // Only the last four characters of the card number are kept. For example,
            // "1234567890123456" displays as "**** **** **** 3456".
            holder.item_bank_num.setText("**** **** **** " + yinhangshu);
            ImageLoader.getInstance().displayImage(
                    bean.url,
                    holder.item_bank_img,
                    ImageTools.getFadeOptions(R.drawable.icon_empty,
                            R.drawable.icon_empty, R.drawable.icon_empty));
            return convertView;
        }

    }

    class Holder {
        TextView item_bank_name;
        ImageView item_bank_img;
        TextView item_bank_num;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_bangding:
                // Request code 85 ties this launch to the check in onActivityResult.
                startActivityForResult(new Intent(mContext,
                        BangDingYinHangKaActivity.class), 85);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the binding screen reloads the card list. Other codes and a
        // cancelled result change nothing.
        if (requestCode == 85 && resultCode == Activity.RESULT_OK) {
            getNetData();
        }
    }

}
