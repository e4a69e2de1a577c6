/*
 * Shows the parent's children as a single-choice list and returns the one tapped to the calling
 * screen. The list is fetched from the server on every onResume, using the logged-in user's id as
 * the parent id. The response decides which views show: the child list with an add-child row, or
 * the rl_kola block when there are no children, or neither on network failure. Tapping a row puts
 * that child's fields into the result Intent and closes the screen. The add-child controls open
 * AddChildrenActivity, and the next onResume brings a new child into the list.
 */
package com.talretix.onehourparents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.DefaultChildBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.SelectChildItemView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectChildrenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last response that had code "1" and a non-empty list. Row taps index its haiZiList
     * by position, which matches the adapter rows because that same list is handed to setList.
     */
    private DefaultChildBean defaultChildBean;
    private RelativeLayout rl_addchild;
    private RelativeLayout rl_kola;
    private ListView childrenList;
    private MyAdapter adapter;
    private TextView tv_add_children;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_children);
        showView("选择孩子", View.VISIBLE, View.GONE, View.GONE);

        childrenList = (ListView) findViewById(R.id.childrenList);
        rl_kola = (RelativeLayout) findViewById(R.id.rl_kola);
        tv_add_children = (TextView) findViewById(R.id.tv_add_children);
        tv_add_children.setOnClickListener(this);
        // Hidden until a response comes back with no children.
        rl_kola.setVisibility(View.GONE);
        rl_addchild = (RelativeLayout) findViewById(R.id.rl_addchild);
        rl_addchild.setOnClickListener(this);
        // A transparent selector, so a tapped row shows no highlight before the screen closes.
        childrenList.setSelector(android.R.color.transparent);

        adapter = new MyAdapter(mContext);

        childrenList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        childrenList.setAdapter(adapter);

        childrenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gender, stage and grade are ints turned into strings with + "". Stage and grade
                // come from xueDuan and nianJi, not from the newXueDuan and newNianJi text that
                // the row displays.
                Intent intent = new Intent();
                intent.putExtra("childName", defaultChildBean.haiZiList.get(position).haiZiXingMing);
                intent.putExtra("xingBie", defaultChildBean.haiZiList.get(position).xingBie + "");
                intent.putExtra("HaiZiXueDuan", defaultChildBean.haiZiList.get(position).xueDuan + "");
                intent.putExtra("HaiZiNianJi", defaultChildBean.haiZiList.get(position).nianJi + "");
                intent.putExtra("touXiangUrl", defaultChildBean.haiZiList.get(position).touXiangUrl);
                intent.putExtra("haiZiId", defaultChildBean.haiZiList.get(position).haiZiId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. AddChildrenActivity is started without a result, so coming back
        // to this screen is what refreshes the list.
        getDataForNet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addchild:
            case R.id.tv_add_children:
                startActivity(AddChildrenActivity.class);
                break;
        }
    }

    private void getDataForNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("jiaZhangId", application.landUser
                .getYongHuId());

        LogUtil.i("huoquhaiziliebiao==" + CommLinUtils.URL_HUOQUJIAZHANGHAIZILIEBIAO + "?jiaZhangId=" + application.landUser
                .getYongHuId());

        application.doPost(CommLinUtils.URL_HUOQUJIAZHANGHAIZILIEBIAO, params,
                new DemoApplication.httpCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            LogUtils.i("返回的孩子:" + responseInfo.result);
                            DefaultChildBean bean = GsonUtils.json2Bean(responseInfo.result, DefaultChildBean.class);
                            // A list is shown only for code "1" with at least one child. Code "1"
                            // with an empty list falls to the else branch and shows rl_kola. On
                            // that branch defaultChildBean keeps its earlier value, but the list
                            // is hidden.
                            if (bean.code.equals(("1")) && bean.haiZiList != null && bean.haiZiList.size() != 0) {
                                defaultChildBean = bean;
                                adapter.setList(defaultChildBean.haiZiList);
                                rl_kola.setVisibility(View.GONE);
                                childrenList.setVisibility(View.VISIBLE);
                                rl_addchild.setVisibility(View.VISIBLE);
                            } else {
                                rl_kola.setVisibility(View.VISIBLE);
                                rl_addchild.setVisibility(View.GONE);
                                childrenList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            showToast("网络出错了,稍后再试");
                        }
                        // Runs after the try block whether parsing succeeded or not, so the
                        // progress dialog always closes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LogUtils.i(arg1);
                        dismissProgressDialog();
                        // On failure, rl_kola, the add-child row and the list are all hidden.
                        rl_kola.setVisibility(View.GONE);
                        rl_addchild.setVisibility(View.GONE);
                        childrenList.setVisibility(View.GONE);
                    }
                });
    }

    class MyAdapter extends
            ListViewAdapter<DefaultChildBean.HaiZiList> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the Holder stored in their tag, so findViewById runs only when a
            // new SelectChildItemView is created.
            Holder holder = null;
            if (convertView == null) {
                convertView = new SelectChildItemView(context);
                holder = new Holder();
                holder.img_touxiang = (CircleImageView) convertView.findViewById(R.id.img_touxiang);
                holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.img_child_sex = (ImageView) convertView.findViewById(R.id.img_child_sex);
                holder.tv_child_xueduan = (TextView) convertView.findViewById(R.id.tv_child_xueduan);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            DefaultChildBean.HaiZiList haiziBean = myList.get(position);
            // The same icon_empty drawable is passed for all three image options while the avatar
            // loads.
            ImageLoader.getInstance().displayImage(haiziBean.touXiangUrl, holder.img_touxiang, ImageTools
                    .getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty,
                            R.drawable.icon_empty));
            holder.tv_child_name.setText(haiziBean.haiZiXingMing);

            // A xingBie of 0 shows the female icon. Any other value shows icon_ale.
            if (haiziBean.xingBie == 0) {
                holder.img_child_sex.setImageResource(R.drawable.icon_female);
            } else {
                holder.img_child_sex.setImageResource(R.drawable.icon_ale);
            }

            String xueduan ;
            // An empty value or the literal text "null" becomes "其他". For example, stage "小学" with
            // an empty grade displays "小学 其他".
            if (!TextUtils.isEmpty(haiziBean.newXueDuan) && !"null".equals(haiziBean.newXueDuan)) {
                xueduan = haiziBean.newXueDuan;
            } else {
                xueduan ="其他";
            }
            String niaji ;
            if (!TextUtils.isEmpty(haiziBean.newNianJi) && !"null".equals(haiziBean.newNianJi)) {
                niaji = haiziBean.newNianJi;
            } else {
                niaji = "其他";
            }

            holder.tv_child_xueduan.setText(xueduan+" " +niaji);

            return convertView;
        }
    }

    class Holder {
        CircleImageView img_touxiang;
        TextView tv_child_name;
        ImageView img_child_sex;
        TextView tv_child_xueduan ;
    }
}
