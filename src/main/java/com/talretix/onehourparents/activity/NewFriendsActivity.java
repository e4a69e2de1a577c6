/*
 * Shows the current user's incoming friend requests from the server and lets the user open, accept
 * or delete each one. onCreate wires the title bar and list, then calls getDataForNet, which fills
 * MyAdapter when the server answers with code "1". Tapping a row opens RecommendFriendDataActivity
 * for result and records the row in index, so onActivityResult can later remove that row or mark
 * it accepted and open a chat. A long press opens a delete dialog that posts the deletion and
 * drops the row. Each row's accept button calls acceptFriend, which updates that row and opens a
 * chat on success.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.ListViewAdapter;
import com.talretix.onehourparents.bean.NewFriendsBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.CircleImageView;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendsActivity extends BaseActivity implements View.OnClickListener {
    private View title_bar;
    private TextView tv_back_title;
    private TextView tv_title;
    private TextView tv_action;
    private ListView listView;
    private NewFriendsBean newFriendsBean;
    private MyAdapter adapter;
    /**
     * Position of the row last opened through RecommendFriendDataActivity, read back in
     * onActivityResult; stays -1 until a row with a non-empty request id is tapped.
     */
    private int index = -1;
    /**
     * Assigned from dialog.show() in showDialogDel, so the delete label's click handler can
     * dismiss the dialog it belongs to.
     */
    private Dialog dialog_del;
    /**
     * Both flags are overwritten from the result extras on each OK result for request 0x56,
     * defaulting to false when an extra is absent.
     */
    private boolean shanChuHaoYouShenQing = false;
    private boolean jieShouChengWeiHaoYou = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        line_title.setVisibility(View.GONE);

        title_bar = findViewById(R.id.title_bar);
        title_bar.findViewById(R.id.ll_back).setOnClickListener(this);
        tv_back_title = (TextView) title_bar.findViewById(R.id.tv_back_title);
        tv_back_title.setText("通讯录");
        tv_action = (TextView) title_bar.findViewById(R.id.tv_action);
        tv_action.setText("添加好友");
        tv_action.setOnClickListener(this);

        tv_title = (TextView) title_bar.findViewById(R.id.tv_title);
        tv_title.setText("新的朋友");
        findViewById(R.id.ll_add_phone_contacts).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new MyAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All four values come from the bean at the tapped position; a row whose request
                // id is empty ignores the tap.
                String liaoTianHaoYouShenQingId = adapter.getList().get(position).liaoTianHaoYouShenQingId;
                String haoYouBiaoZhi = adapter.getList().get(position).haoYouBiaoZhi;
                String yongHuId = adapter.getList().get(position).yongHuId;
                String qiTaYongHuMing = adapter.getList().get(position).qiTaYongHuMing;
                if (!TextUtils.isEmpty(liaoTianHaoYouShenQingId)) {
                    Intent intent = new Intent(mContext, RecommendFriendDataActivity.class);
                    intent.putExtra("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId);
                    intent.putExtra("haoYouBiaoZhi", haoYouBiaoZhi);
                    intent.putExtra("yongHuId", yongHuId);
                    intent.putExtra("qiTaYongHuMing", qiTaYongHuMing);

                    // The position is saved before launching, because the result arrives later
                    // without it.
                    index = position;
                    // The request code 0x56 is the only one onActivityResult handles.
                    startActivityForResult(intent, 0x56);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the regular item click does not also
                // fire and open the detail screen.
                showDialogDel(adapter.getList().get(position).liaoTianHaoYouShenQingId, adapter.getList().get(position));
                return true;
            }
        });
        getDataForNet();
    }

    @Override
    protected void setStatusBar() {
        findViewById(R.id.title_bar).setFitsSystemWindows(true);
    }

    /**
     * Inflates a custom delete view into an AlertDialog; only tapping tv_del sends the deletion,
     * while back or an outside touch just closes the dialog.
     */
    private void showDialogDel(final String liaoTianHaoYouShenQingId, final NewFriendsBean.NewFriend bean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        getLayoutInflater();
        View del_View = LayoutInflater.from(mContext).inflate(R.layout.dialog_del, null);
        TextView tv_del = (TextView) del_View.findViewById(R.id.tv_del);
        dialog.setView(del_View);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                igNoreThisFriend(liaoTianHaoYouShenQingId, bean);
                dialog_del.dismiss();
            }
        });
        dialog_del = dialog.show();
        dialog_del.setCanceledOnTouchOutside(true);
        dialog_del.setCancelable(true);
    }

    /**
     * Posts the request id together with the logged-in user's id; on code "1" the bean object
     * itself is removed from the adapter, so the row is found by identity rather than by position.
     */
    private void igNoreThisFriend(String liaoTianHaoYouShenQingId, final NewFriendsBean.NewFriend bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("liaoTianHaoYouShenQingId", liaoTianHaoYouShenQingId);
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        showProgressDialog();
        LogUtil.i("URL_SHANCHUHAOYOUSHENQING>>>   " + CommLinUtils.URL_SHANCHUHAOYOUSHENQING + "?liaoTianHaoYouShenQingId=&yongHuId=" + application.landUser.yongHuId + liaoTianHaoYouShenQingId);
        application.doPost(CommLinUtils.URL_SHANCHUHAOYOUSHENQING, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                try {
                    JSONObject object = new JSONObject(response.result);
                    if(object.optString("code").equals("1")) {
                        adapter.removeItem(bean);
                    } else {
                        // Any other code shows the server's message and leaves the list unchanged;
                        // a body that is not JSON is only printed, and the progress dialog is
                        // still dismissed.
                        showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0x56 is handled; a cancelled detail screen leaves the list
        // as it was.
        if(requestCode==0x56 && resultCode==RESULT_OK){
            shanChuHaoYouShenQing = data.getBooleanExtra("shanChuHaoYouShenQing", false);
            jieShouChengWeiHaoYou = data.getBooleanExtra("jieShouChengWeiHaoYou", false);
            if(shanChuHaoYouShenQing) {
                // Deletion on the detail screen removes the row remembered in index and refreshes
                // the list.
                adapter.getList().remove(index);
                adapter.notifyDataSetChanged();
            }
            if(jieShouChengWeiHaoYou) {
                // Setting haoYouBiaoZhi to "1" makes getView show the added label instead of the
                // accept button; the chat is then opened with that row's chat account, display
                // name and avatar URL.
                adapter.getList().get(index).haoYouBiaoZhi = "1";
                adapter.notifyDataSetChanged();

                Intent intent= new Intent(mContext,ChatActivity.class);
                intent.putExtra("userId",adapter.getList().get(index).huanXinZhangHao);
                intent.putExtra("TeacherName",adapter.getList().get(index).xianShiMing);
                intent.putExtra("duifangtouxiang",adapter.getList().get(index).touXiangUrl);
                startActivity(intent);
            }
        }

    }

    /**
     * Requests page 1 with up to 200 entries for the logged-in user.
     */
    private void getDataForNet(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("yongHuId", application.landUser.yongHuId);
        params.addBodyParameter("dangQianYeMa", "1");
        params.addBodyParameter("meiYeShuLiang", "200");
        LogUtil.i("URL_XINDEPENGYOULIEBIAO>>>>>   " + CommLinUtils.URL_XINDEPENGYOULIEBIAO + "?yongHuId=" + application.landUser.yongHuId + "&dangQianYeMa=1&meiYeShuLiang=200");
        showProgressDialog();
        application.doPost(CommLinUtils.URL_XINDEPENGYOULIEBIAO, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                newFriendsBean = GsonUtils.json2Bean(response.result, NewFriendsBean.class);
                if (newFriendsBean.code.equals("1")) {
                    if (newFriendsBean.list != null && newFriendsBean.list.size() > 0) {
                        // The adapter list is replaced only when the reply holds at least one
                        // entry, so an empty reply leaves whatever the list already shows.
                        adapter.setList(newFriendsBean.list);
                    }
                } else {
                    showToast(newFriendsBean.message);
                }
                // The progress dialog shown above is dismissed on both success and failure, so it
                // cannot stay on screen.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Takes the row's ViewHolder so that, on success, the visible row switches to the added label
     * at once without refreshing the whole list.
     */
    private void acceptFriend(final NewFriendsBean.NewFriend bean, final ViewHolder holder) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("liaoTianHaoYouShenQingId", bean.liaoTianHaoYouShenQingId);
        showProgressDialog();
        LogUtil.i(">>>URL_JIESHOUCHENGWEIHAOYOU  " + CommLinUtils.URL_JIESHOUCHENGWEIHAOYOU + "?liaoTianHaoYouShenQingId=" + bean.liaoTianHaoYouShenQingId);
        application.doPost(CommLinUtils.URL_JIESHOUCHENGWEIHAOYOU, params, new DemoApplication.httpCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.i("fsdafasdafasd   "+response.result);
                try {
                    JSONObject object = new JSONObject(response.result);
                    if (object.optString("code").equals("1")) {
                        holder.tv_yitianjia.setVisibility(View.VISIBLE);
                        holder.tv_yitianjia.setText("已添加");
                        holder.btn_jieshou.setVisibility(View.GONE);
                        // The bean is updated as well, so later rebinds of this row in getView
                        // keep the accepted state.
                        bean.haoYouBiaoZhi = "1";

                        Intent intent= new Intent(mContext,ChatActivity.class);
                        intent.putExtra("userId",bean.huanXinZhangHao);
                        intent.putExtra("TeacherName",bean.xianShiMing);
                        intent.putExtra("duifangtouxiang",bean.touXiangUrl);
                        startActivity(intent);
                    } else {
                        showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Handles the back area, the phone-contacts entry and the title bar's add-friend action; all
     * three listeners are set in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add_phone_contacts:
                startActivity(PhoneCantactsActivity.class);
                break;
            case R.id.tv_action:
                startActivity(TianJiaHaoYouActivity.class);
                break;
        }
    }

    /**
     * Binds each NewFriend into a recycled row, keeping its child views in a ViewHolder stored as
     * the row's tag.
     */
    class MyAdapter extends ListViewAdapter<NewFriendsBean.NewFriend> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.adapter_new_friend_item, null);
                holder.cir_touxiang= (CircleImageView) convertView.findViewById(R.id.cir_touxiang);
                holder.tv_xianshiming= (TextView) convertView.findViewById(R.id.tv_xianshiming);
                holder.tv_neiRong= (TextView) convertView.findViewById(R.id.tv_neiRong);
                holder.tv_yitianjia= (TextView) convertView.findViewById(R.id.tv_yitianjia);
                holder.btn_jieshou= (Button) convertView.findViewById(R.id.btn_jieshou);
                holder.img_choice= (ImageView) convertView.findViewById(R.id.img_choice);
                holder.tv_lettter= (TextView) convertView.findViewById(R.id.tv_lettter);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Every optional view is hidden on each bind because a recycled row keeps the
            // visibility left by its previous item; img_choice and tv_lettter are never shown
            // here.
            holder.img_choice.setVisibility(View.GONE);
            holder.btn_jieshou.setVisibility(View.GONE);
            holder.tv_yitianjia.setVisibility(View.GONE);
            holder.tv_lettter.setVisibility(View.GONE);

            final NewFriendsBean.NewFriend bean = myList.get(position);
            // The user icon is used as the placeholder, empty-URI and failure image, so a row
            // always shows an avatar.
            ImageLoader.getInstance().displayImage(bean.touXiangUrl, holder.cir_touxiang, ImageTools.getFadeOptions(R.drawable.icon_user, R.drawable.icon_user, R.drawable.icon_user));
            holder.tv_xianshiming.setText(bean.xianShiMing);
            // Only the first message in neiRongList is shown; the text is cleared when there is
            // none so a recycled row does not keep old text.
            if(bean.neiRongList != null && bean.neiRongList.size()>0) {
                holder.tv_neiRong.setText(bean.neiRongList.get(0).neiRong);
            } else {
                holder.tv_neiRong.setText("");
            }

            final ViewHolder finalHolder = holder;
            // The listener is replaced on every bind so that it captures this position's bean and
            // holder, not those of the row's earlier item.
            holder.btn_jieshou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptFriend(bean, finalHolder);
                }
            });
            // "1" marks an accepted request: the label is shown and the button hidden, while any
            // other value shows the accept button.
            if(bean.haoYouBiaoZhi.equals("1")) {
                holder.tv_yitianjia.setVisibility(View.VISIBLE);
                holder.tv_yitianjia.setText("已添加");
                holder.btn_jieshou.setVisibility(View.GONE);
            } else {
                holder.btn_jieshou.setVisibility(View.VISIBLE);
                holder.tv_yitianjia.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    class ViewHolder {
        CircleImageView cir_touxiang;
        TextView tv_xianshiming;
        TextView tv_neiRong;
        TextView tv_yitianjia;
        Button btn_jieshou;
        ImageView img_choice;
        TextView tv_lettter;
    }

}
