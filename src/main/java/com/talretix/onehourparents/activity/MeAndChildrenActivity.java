/*
 * Shows the current user's parent profile (application.landUser) and their children, and lets the
 * user open either one for editing, add a child, pick a default child, and switch a child off or
 * back on. getDataForNet posts the user id and fills the header and the list adapter from the
 * first entry of the response. Every successful change (unbinding, reactivating, setting a
 * default, or an AddChildEvent from the bus) ends by calling it again, so the screen reflects the
 * server. Reads, unbinding and defaults go through application.doPost, while reactivation goes
 * through NetUtils.doPost. A shared progress dialog is shown before each request and dismissed in
 * its callbacks, and the default child's name is kept in shared preferences under "childrenname".
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.MeAndChildren;
import com.talretix.onehourparents.event.AddChildEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.utils.StringLinUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.view.SwitchView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我和孩子
 */
public class MeAndChildrenActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_01;
    private CircleImageView img_jiazhang_touxiang;
    private TextView tv_jiazhang_name;
    private TextView tv_jiazhang_phone;
    private LinearLayout ll_children;
    private ListView child_list;
    private ImageView iv_jiazhang_qrcode;
    /**
     * Parsed response of the last successful getDataForNet call; only its first list entry is
     * used.
     */
    private MeAndChildren meAndChildren;

    /**
     * Parent details copied from ziLiaoBean on each load and forwarded as extras when the header
     * row is tapped; all of them stay null until the first load succeeds.
     */
    private String parents_touXiangUrl;
    private String parents_name;
    private String changYongDiZhiWeiDu;
    private String changYongDiZhiJingDu;
    private String parents_phone;
    private String chuShengRiQi;
    private String parents_address;
    /**
     * Created in onCreate before the first request, so the load callback can always hand it the
     * child list.
     */
    private MyAdapter adapter;

    private MeAndChildren.ZiLiaoBean ziLiaoBean;

    /**
     * Rebuilt on every showDefaultDialog call; setDefaultChild reads mDialog to close the
     * confirmation once the server accepts the change.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    /**
     * Reused by the list item click and by onClick; each path assigns a fresh Intent before
     * starting an activity.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_and_children);
        // Registration lets onEvent(AddChildEvent) receive posts; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        ll_01 = (LinearLayout) findViewById(R.id.ll_01);
        img_jiazhang_touxiang = (CircleImageView) findViewById(R.id.img_jiazhang_touxiang);
        tv_jiazhang_name = (TextView) findViewById(R.id.tv_jiazhang_name);
        tv_jiazhang_phone = (TextView) findViewById(R.id.tv_jiazhang_phone);
        ll_children = (LinearLayout) findViewById(R.id.ll_children);
        // The header row and the add-child row share this activity's onClick, which switches on
        // the view id.
        findViewById(R.id.ll_jiazhang).setOnClickListener(this);
        findViewById(R.id.rl_addchild).setOnClickListener(this);

        child_list = (ListView) findViewById(R.id.child_list);
        child_list.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.dp_10));



        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                intent = new Intent(mContext, AddChildrenActivity.class);

                // The position indexes the adapter's current list, which is the haiZiList from the
                // latest load.
                MeAndChildren.haiziBean child = adapter.getList().get(position);
                intent.putExtra("xingming", child.haiZiXingMing);

                String xueduan;
                // A null, empty or literal "null" stage or grade is sent as "其他"; the adapter
                // applies the same rule when it displays the row.
                if (TextUtils.isEmpty(child.newXueDuan) || "null".equals(child.newXueDuan)) {
                    xueduan = "其他";
                } else {
                    xueduan = child.newXueDuan;
                }

                String nianJi;
                if (TextUtils.isEmpty(child.newNianJi) || "null".equals(child.newNianJi)) {
                    nianJi = "其他";
                } else {
                    nianJi = child.newNianJi;
                }

                intent.putExtra("xueduan", xueduan);
                intent.putExtra("nianji", nianJi);
                // The raw sex code is converted by StringLinUtils.XingBie before it is handed to
                // the edit screen.
                intent.putExtra("xingbie", StringLinUtils.XingBie(child.xingBie));
                intent.putExtra("haiziID", child.haiZaiId);
                intent.putExtra("touXiangUrl", child.touXiangUrl);
                intent.putExtra("school", child.school);
                intent.putExtra("longitude", child.jingDu);
                intent.putExtra("latitude", child.weiDu);
                // Concatenation turns the numeric flag into a string extra, e.g. 1 becomes "1".
                intent.putExtra("flag", child.flag+"");
                LogUtils.d("传入孩子的经纬度信息："+"longitude="+child.jingDu+"---latitude="+child.weiDu+"---address"+child.school);
                startActivity(intent);
            }
        });

        showView("我和孩子", View.VISIBLE, View.GONE, View.GONE);
        // Adapter is attached before the request starts; the progress dialog shown here is
        // dismissed by either callback of getDataForNet.
        adapter = new MyAdapter(mContext);
        child_list.setAdapter(adapter);
        showProgressDialog();
        getDataForNet();
    }

    //删除弹出框
    private void showDeletePopupWindow(final int position,final SwitchView view) {
        View contentView = View.inflate(mContext,R.layout.pop_select_layout,null);
        // A full-screen popup with a transparent background and focus, so taps outside its own
        // buttons do not reach the list underneath.
        final PopupWindow delPW = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        delPW.setOutsideTouchable(false);
        delPW.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        delPW.setFocusable(true);
        // Whichever way the popup closes, the window alpha goes back to 1.0 after the 0.5 dimming
        // applied when it opened.
        delPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeAlpha(1.0f);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delPW.isShowing()) {
                    delPW.dismiss();
                }
                // Cancelling does not unbind, so the switch is handed its current opened state
                // through toggleSwitch.
                view.toggleSwitch(view.isOpened());
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id, name and position are read from the adapter at click time; DeleChild
                // starts its request before the popup is dismissed.
                DeleChild(adapter.getList().get(position).haiZaiId, adapter.getList().get(position).haiZiXingMing,position,view);
                if(delPW.isShowing()) {
                    delPW.dismiss();
                }
            }
        });
        delPW.showAtLocation(ll_01, Gravity.CENTER,0,0);
        changeAlpha(0.5f);
    }

    /**
     * Confirmation dialog for making the child at position the default one; it does nothing for
     * switched-off children, because the adapter only calls it when deleteFlag is not 1.
     */
    private void showDefaultDialog(final int position) {
        mBuilder = new AlertDialog.Builder(MeAndChildrenActivity.this);
        View viewDialog = View.inflate(mContext, R.layout.dialog_tg_baoming_layout, null);

        TextView tvMsg = (TextView) viewDialog.findViewById(R.id.tv_msg);
        Button btnConfirm = (Button) viewDialog.findViewById(R.id.btn_alert_wait);
        Button btnCancle = (Button) viewDialog.findViewById(R.id.btn_alert_cancle);

        tvMsg.setText("是否设置为默认孩子");
        btnConfirm.setText("确认");
        btnCancle.setText("取消");

        mBuilder.setView(viewDialog);
        mDialog = mBuilder.create();

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里设置为默认孩子
                SharedPreferencesUtils.putString(mContext,"childrenname",adapter.getList().get(position).haiZiXingMing);
                //这里请求网络
                setDefaultChild(adapter.getList().get(position).haiZaiId);
            }
        });
        mDialog.show();
    }

    /**
     * Window-wide transparency: 0.5 dims the screen behind the delete popup, and 1.0 restores it.
     */
    private void changeAlpha(float fl) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = fl;
        getWindow().setAttributes(params);
    }

    /**
     * 自定义成功Toast
     *
     * @param msg
     */
    private void showDelSuccess(String msg) {
        // Centered short toast built from a custom layout; it is used for both the success and the
        // failure text of unbinding.
        Toast toast = new Toast(mContext);
        View view = View.inflate(mContext, R.layout.del_child_success, null);
        TextView toast_msg = (TextView) view.findViewById(R.id.toast_msg);
        toast_msg.setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void setStatusBar() {
        // line_title is the base activity's title bar; fitting system windows there keeps the
        // title clear of the status bar.
        line_title.setFitsSystemWindows(true);
    }

    /**
     * 解除绑定孩子
     *
     * @param haiZaiId
     */
    private void DeleChild(String haiZaiId, final String xingming,int position, final SwitchView view) {
        // Posts the child id and the user id; this progress dialog is dismissed in both callbacks.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("haiZiId", haiZaiId);
        params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
        LogUtil.i("delete_child==" + CommLinUtils.URL_SHANCHUHAIZI + "?haiZiId=" + haiZaiId);
        application.doPost(CommLinUtils.URL_SHANCHUHAIZI, params, new DemoApplication.httpCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.i("删除孩子返回的信息:" + arg0.result);
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // The success branch is taken only when the code field equals "1"; any other
                    // code shows the failure toast.
                    if (jsonObject.opt("code").equals("1")) {
                        showDelSuccess("解绑成功");
                        //比对已经存储的孩子名字是否一样，一样则被删除的是默认孩子，将sp中存储的默认孩子信息置空。
                        if (xingming.equals(SharedPreferencesUtils.getString(mContext,"childrenname",""))){
                            LogUtils.i("置空操作");
                            SharedPreferencesUtils.putString(mContext,"childrenname","");
                        }
                        // Success turns the switch off and reloads the list; a failure leaves it on.
                        view.toggleSwitch(false);
                        // No progress dialog is shown for this reload; the one from the unbind was
                        // already dismissed above.
                        getDataForNet();
                    }else {
                        showDelSuccess("解绑失败");
                        view.toggleSwitch(view.isOpened());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.i(arg1);
                // On a network failure the switch gets its current opened state back through
                // toggleSwitch, and no toast is shown.
                view.toggleSwitch(view.isOpened());
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置默认孩子宝宝
     *
     * @param haiId
     */
    private void setDefaultChild(String haiId) {
        // Posts the user id and the child id; the result decides whether the list is reloaded.
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.getYongHuId());
        params.addBodyParameter("id", haiId);
        LogUtils.i(CommLinUtils.URL_SHEZHIZHUYEHAIZI
                + "?yongHuId="
                + application.landUser.getYongHuId()
                + "&id="
                + haiId);
        application.doPost(CommLinUtils.URL_SHEZHIZHUYEHAIZI, params,
                new DemoApplication.httpCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        dismissProgressDialog();
                        LogUtils.i("返回默认孩子设置信息 = " + arg0.result);
                        try {

                            JSONObject jsonObject = new JSONObject(arg0.result);

                            LogUtils.i("返回默认孩子设置信息 = " + jsonObject.optString("message") + "-------" + "jsonObject.getString(\"code\") = " + jsonObject.getString("code"));

                            // Here the code is read with getString, so a response without a code
                            // field goes to the JSONException branch and nothing is shown.
                            if (jsonObject.getString("code").equals("1")) {

                                showToast(jsonObject.optString("message"));
                                // The confirmation dialog is closed only on success; on a non-"1"
                                // code it stays open and shows the server message.
                                if (mDialog.isShowing()){
                                    mDialog.dismiss();
                                }
                                // A new progress dialog is needed because the one from this
                                // request was dismissed at the top of onSuccess.
                                showProgressDialog();
                                getDataForNet();
                            } else {
                                showToast(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        dismissProgressDialog();
                    }
                });
    }


    /********************************
     * 获取家长和孩子信息
     ********************************/
    private void getDataForNet() {
        // The parent is identified by the current user's id, sent as jiaZhangId.
        RequestParams params = new RequestParams();
        params.addBodyParameter("jiaZhangId", application.landUser
                .getYongHuId());
        LogUtil.i("huoQuJiaZhangJiBenXinXi>>>>>>"
                + CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI + "?jiaZhangId=" + application.landUser
                .getYongHuId());
        application.doPost(CommLinUtils.URL_HUOQUJIAZHANGJIBENXINXI,
                params, new DemoApplication.httpCallBack() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        LogUtils.d("返回家长孩子信息——" + arg0.result);
                        meAndChildren = GsonUtils.json2Bean(arg0.result, MeAndChildren.class);

                        // Only the first entry of list is read; it holds both the parent fields
                        // and that parent's haiZiList.
                        ziLiaoBean = meAndChildren.list.get(0);

                        parents_name = ziLiaoBean.xingMing;
                        parents_phone = ziLiaoBean.shouJiHaoMa;
                        chuShengRiQi = ziLiaoBean.chuShengRiQi;
                        parents_touXiangUrl = ziLiaoBean.touXiangUrl;
                        parents_address = ziLiaoBean.jiaTingDiZhi;
                        changYongDiZhiJingDu = ziLiaoBean.changYongDiZhiJingDu;
                        changYongDiZhiWeiDu = ziLiaoBean.changYongDiZhiWeiDu;
                        // The same user icon is used as the placeholder, the empty-URI image and
                        // the error image for the parent avatar.
                        ImageLoader.getInstance().displayImage(ziLiaoBean.touXiangUrl, img_jiazhang_touxiang, ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
                        tv_jiazhang_name.setText(ziLiaoBean.xingMing);
                        tv_jiazhang_phone.setText(ziLiaoBean.shouJiHaoMa);
                        // With no children the whole children section is hidden and setList is not
                        // called; otherwise the adapter gets the new list.
                        if (ziLiaoBean.haiZiList == null || ziLiaoBean.haiZiList.size() == 0) {
                            ll_children.setVisibility(View.GONE);
                        } else {
                            ll_children.setVisibility(View.VISIBLE);
                            adapter.setList(ziLiaoBean.haiZiList);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jiazhang:
                intent = new Intent(mContext, ParentsDetailActivity.class);
                // Forwards the parent fields cached by the last successful load; before any load
                // they are passed as null.
                intent.putExtra("parents_touXiangUrl", parents_touXiangUrl);
                intent.putExtra("parents_name", parents_name);
                intent.putExtra("parents_phone", parents_phone);
                intent.putExtra("chuShengRiQi", chuShengRiQi);
                intent.putExtra("parents_address", parents_address);
                intent.putExtra("changYongDiZhiJingDu", changYongDiZhiJingDu);
                intent.putExtra("changYongDiZhiWeiDu", changYongDiZhiWeiDu);
                startActivity(intent);
                break;

            case R.id.rl_addchild:
                // Opened with no extras, unlike the list item click, which passes the child's
                // current data.
                intent = new Intent(mContext, AddChildrenActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /*************************************************
     * listview
     ***************************************************/
    class MyAdapter extends ListViewAdapter<MeAndChildren.haiziBean> {

        /**
         * Rows are built from the list kept by ListViewAdapter (myList), which getDataForNet
         * replaces through setList.
         */
        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // View-holder reuse: a new row is inflated and its views looked up only once, and
            // recycled rows take their Holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(MeAndChildrenActivity.this.mContext, R.layout.item_children_list3, null);
                holder = new Holder();
                holder.img_touxiang = (CircleImageView) convertView.findViewById(R.id.img_touxiang);
                holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.img_child_sex = (ImageView) convertView.findViewById(R.id.img_child_sex);
                holder.tv_child_xueduan = (TextView) convertView.findViewById(R.id.tv_child_xueduan);

                holder.ll_xiugai = (LinearLayout) convertView.findViewById(R.id.ll_xiugai);
                holder.img_go = (ImageView) convertView.findViewById(R.id.img_go);
                holder.ib_default = (ImageButton) convertView.findViewById(R.id.item_child_set_default);
                holder.togglebutton = (SwitchView) convertView.findViewById(R.id.item_child_togglebtn);
                holder.tv_set_default = (TextView) convertView.findViewById(R.id.tv_set_default);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.img_go.setVisibility(View.VISIBLE);
            // Because rows are recycled, every visual property and both listeners below are set
            // again for each position.
            final MeAndChildren.haiziBean child = myList.get(position);

            ImageLoader.getInstance().displayImage(child.touXiangUrl,
                    holder.img_touxiang,
                    ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_demo3, R.drawable.icon_demo3));

            // flag 1 marks the default child, shown by selecting the default button.
            if (child.flag == 1) {
                holder.ib_default.setSelected(true);
            } else {
                holder.ib_default.setSelected(false);
            }
            holder.tv_child_name.setText(child.haiZiXingMing);
            String xueduan;
            if (TextUtils.isEmpty(child.newXueDuan) || "null".equals(child.newXueDuan)) {
                xueduan = "其他";
            } else {
                xueduan = child.newXueDuan;
            }

            String nianji;
            if (TextUtils.isEmpty(child.newNianJi) || "null".equals(child.newNianJi)) {
                nianji = "其他";
            } else {
                nianji = child.newNianJi;
            }
            holder.tv_child_xueduan.setText(xueduan + " " + nianji);

            // deleteFlag 1 means the child is switched off: the switch is closed and the texts and
            // icons use the grey variants; any other value shows the normal colours with the
            // switch open.
            if (child.deleteFlag == 1) {
                holder.togglebutton.setOpened(false);
                holder.tv_child_xueduan.setTextColor(getResources().getColor(R.color.gray_DCDCDC));
                holder.tv_child_name.setTextColor(getResources().getColor(R.color.gray_DCDCDC));
                holder.tv_set_default.setTextColor(getResources().getColor(R.color.gray_DCDCDC));
                holder.img_go.setImageResource(R.drawable.icon_right_grey);
                // A sex code of "0" picks the female icon; any other code picks the other icon.
                if (child.xingBie.equals("0")) {
                    holder.img_child_sex.setImageResource(R.drawable.icon_female_grey);
                } else {
                    holder.img_child_sex.setImageResource(R.drawable.icon_ale_grey);
                }
            } else {
                holder.togglebutton.setOpened(true);
                holder.tv_child_xueduan.setTextColor(getResources().getColor(R.color.text_66));
                holder.tv_child_name.setTextColor(getResources().getColor(R.color.text_33));
                holder.tv_set_default.setTextColor(getResources().getColor(R.color.text_66));
                holder.img_go.setImageResource(R.drawable.icon_right);
                if (child.xingBie.equals("0")) {
                    holder.img_child_sex.setImageResource(R.drawable.icon_female);
                } else {
                    holder.img_child_sex.setImageResource(R.drawable.icon_ale);
                }
            }

            holder.ib_default.setOnClickListener(new View.OnClickListener() {//是否为默认孩子设置

                @Override
                public void onClick(View v) {

                    // Taps on a switched-off child are ignored, so only active children can become
                    // the default.
                    if (child.deleteFlag != 1) {
                        LogUtils.d("设为默认孩子》》");
                        showDefaultDialog(position);
                    }

                }
            });
            // The tag records the bound child's deleteFlag alongside the switch.
            holder.togglebutton.setTag(child.deleteFlag);
            holder.togglebutton.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    view.setFocusable(true);
                    xiuGaiChildToNet(child, view);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    view.setFocusable(true);
                    showDeletePopupWindow(position, view);
                }
            });
            return convertView;
        }
    }

    /**
     * Row view cache stored as the tag of each recycled item view.
     */
    class Holder {

        CircleImageView img_touxiang;
        TextView tv_child_name;
        ImageView img_child_sex;
        TextView tv_child_xueduan;

        LinearLayout ll_xiugai;
        ImageButton ib_default;
        SwitchView togglebutton;
        ImageView img_go;
        TextView tv_set_default;
    }

    /******************************
     * 修改开启或关闭孩子
     ******************************/
    private void xiuGaiChildToNet(final MeAndChildren.haiziBean child, final SwitchView view) {
        showProgressDialog();
        final com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.put("haiZiId", child.haiZaiId);
        requestParams.put("xingMing", child.haiZiXingMing);

        requestParams.put("xueDuan", child.xueDuan);
        requestParams.put("nianJi", child.nianJi);


        requestParams.put("xingBie", child.xingBie);
        requestParams.put("school", child.school);
        // The coordinates are sent as decimals built from the stored strings: x carries weiDu and
        // y carries jingDu.
        requestParams.put("x", new BigDecimal(child.weiDu));
        requestParams.put("y", new BigDecimal(child.jingDu));

        Integer flag = child.flag;
        // The default marker is resent unchanged: flag 1 becomes "1", and anything else becomes
        // "0".
        if (flag == 1) {
            requestParams.put("shiFouMoRen", "1");
        } else {
            requestParams.put("shiFouMoRen", "0");
        }
        // Zero is the active value, the opposite of the deleteFlag 1 that renders a row grey.
        requestParams.put("deleteFlag", 0);

        LogUtils.i("打开孩子》》》" + CommLinUtils.URL_XIUGAIHAIZIWITHOUTFUJIAN + "?" + requestParams.toString());
        NetUtils.doPost(mContext, CommLinUtils.URL_XIUGAIHAIZIWITHOUTFUJIAN, requestParams, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String result) {
                LogUtils.i("打开孩子>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.optString("message");
                    // Only a "1" code touches the switch and reloads the list; any other code only
                    // closes the progress dialog below.
                    if (jsonObject.optString("code").equals("1")) {
                        view.toggleSwitch(view.isOpened());
                        getDataForNet();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both the parse and a JSONException, so the progress dialog never
                // stays open after a response.
                dismissProgressDialog();
            }

            @Override
            public void onFail(String result, Throwable e) {
                // On a failed request the switch gets its current opened state back through
                // toggleSwitch before the dialog closes.
                view.toggleSwitch(view.isOpened());
                dismissProgressDialog();
            }

        });

    }


    //添加孩子成功后刷新界面
    public void onEvent(AddChildEvent event){
        // Called by the event bus after a child is added; the reload waits 1500 ms on a Handler,
        // with the progress dialog showing until getDataForNet's callback dismisses it.
        showProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataForNet();

            }
        },1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops AddChildEvent delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
