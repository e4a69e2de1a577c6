/*
 * Shows the user's tags in a swipeable list with a checkbox per row, and binds the checked tags to
 * one resource whose id comes from the launching intent. The tag list is loaded by a network post
 * in initView and is reloaded whenever a TagEvent arrives. The list of tags and the index-keyed
 * remCheckBox map are shared by the adapter, the selection code and the delete handlers, so each
 * of them must keep the two aligned by index. Confirming posts the selected ids and, on success,
 * finishes with RESULT_OK. A tag can be deleted by long press or by the swipe delete button, and
 * each path uses its own endpoint.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.CodeAndMsgBean;
import com.talretix.onehourparents.bean.MyTags;
import com.talretix.onehourparents.bean.MyTagsInfo;
import com.talretix.onehourparents.db.MyDataBaseHelp;
import com.talretix.onehourparents.event.TagEvent;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SeleTag extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private RelativeLayout rl_back_seletag;
    private List<MyTagsInfo> tags;
    private ListView lv_tag;
    private MyAdapter adapter;
    private String KEY_SELECT = "KEY_SELECT";
    private String userid;
    private MyDataBaseHelp database;
    private View mHeader;
    private RelativeLayout rl_creatnew;
    private Map<String, Integer> selectPosition;
    private RelativeLayout rl_seltagok;
    private String resourceId;
    private DialogHelper progress;
    private List<String> querypath;
    private String tagIds = "";
    /**
     * Checked state per tag index; it is rebuilt as all false on every successful load, and it
     * must hold a key for every index below tags.size().
     */
    HashMap<Integer, Boolean> remCheckBox = new HashMap<Integer, Boolean>();
    BindTagJsonHttpResponseHandler bindTagJsonHttpResponseHandler = new BindTagJsonHttpResponseHandler(this);
    GetMyTagsJsonHttpResponseHandler getMyTagsJsonHttpResponseHandler = new GetMyTagsJsonHttpResponseHandler(this);
    DelTagHandle delTagHandle = new DelTagHandle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seletag);
        line_title.setVisibility(View.GONE);
        initView();
        Control();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_seletag:
                finish();
                break;
            case R.id.rl_seltagok:
                //点击确认按钮，给资源绑定选中的标签
                bindTag();
                break;
            case R.id.rl_creatnew:
                Intent intent = new Intent(this, Activity_CreatTag.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a comma-separated id list from the checked rows, for example ids 7 and 9 give "7,9,"
     * and then "7,9" once the trailing comma is cut. An empty result shows a toast and sends
     * nothing; otherwise it posts the user id, the tag ids and the resource id.
     */
    private void bindTag() {
        //先获取到集合中我选中的标签Id哦
        tagIds = "";
        for (int i = 0; i < tags.size(); i++) {
            if (remCheckBox.get(i)) {
                tagIds += tags.get(i).getBiaoQianId() + ",";
            }
        }

        if (TextUtils.isEmpty(tagIds)) {
            showToast("请选择标签");
        } else {
            //去掉最后的，
            tagIds = tagIds.substring(0, tagIds.length() - 1);
            progress.showProgress();
            RequestParams params = new RequestParams();
            params.put("yongHuId", userid);
            params.put("biaoQianIds", tagIds);
            params.put("woDeZiYuanIds", resourceId);
            System.out.println("zuo-userid-" + userid);
            LogUtil.d(CommLinUtils.putTagsForResource + "?" + params.toString());
            NetUtils.doPost(CommLinUtils.putTagsForResource, params, bindTagJsonHttpResponseHandler);
        }

    }


    /**
     * Creates the progress dialog and reads the user and resource ids before the list and adapter
     * are built. It also shows the progress dialog that the tag-load handler dismisses.
     */
    public void initView() {
        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);
        initParams();
        database = new MyDataBaseHelp(this);
        tags = new ArrayList<>();
        querypath = new ArrayList<>();
        rl_back_seletag = (RelativeLayout) findViewById(R.id.rl_back_seletag);
        lv_tag = (ListView) findViewById(R.id.lv_tag);
        rl_seltagok = (RelativeLayout) findViewById(R.id.rl_seltagok);
        // The header row holds the create-new button and sits at list position 0, which is why
        // long-press positions are shifted before use.
        mHeader = getLayoutInflater().inflate(R.layout.header_seletag, null);
        rl_creatnew = (RelativeLayout) mHeader.findViewById(R.id.rl_creatnew);
        selectPosition = new HashMap<>();
        selectPosition.put(KEY_SELECT, 0);
        adapter = new MyAdapter();
        lv_tag.addHeaderView(mHeader);
        lv_tag.setAdapter(adapter);
        adapter.setMode(Attributes.Mode.Single);
        progress.showProgress();
        getMyTags();
        // Registration makes onEvent receive TagEvents, including the one this activity posts
        // after a long-press delete.
        EventBus.getDefault().register(this);
    }

    /**
     * Any TagEvent, for example after a tag is created or deleted, triggers a full reload, which
     * also resets every checkbox to unchecked.
     */
    public void onEvent(TagEvent event) {
        getMyTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bindTagJsonHttpResponseHandler = null;
        getMyTagsJsonHttpResponseHandler = null;
        System.gc();
    }

    private void initParams() {
        userid = DemoApplication.getInstance().getUser_2().getYongHuId();
        // The extra key is spelled "resouceId", and callers must use that same spelling.
        resourceId = getIntent().getStringExtra("resouceId");
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The result goes to getMyTagsJsonHttpResponseHandler, which replaces the whole list.
     */
    private void getMyTags() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);
        LogUtil.d(CommLinUtils.getMyTag + "?" + params.toString());
        NetUtils.doPost(CommLinUtils.getMyTag, params, getMyTagsJsonHttpResponseHandler);

    }

    public void Control() {
        rl_back_seletag.setOnClickListener(this);
        lv_tag.setOnItemClickListener(this);
        rl_creatnew.setOnClickListener(this);
        lv_tag.setOnItemLongClickListener(this);
        rl_seltagok.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Confirmation for the long-press path: any button other than btn_1 counts as confirm and
     * calls deleMyTag.
     */
    private void showDeleDialog(final int position) {
        DialogHelper.showComfirm(Activity_SeleTag.this, "", "确认删除", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() != R.id.btn_1) {
                    //点击了确认删除
                    deleMyTag(position);
                }
            }
        });
    }

    /**
     * 侧滑删除按钮的删除确认
     */
    private void deleteTag(final int position) {
        // Confirmation for the swipe delete button: only btn_2 confirms, and it leads to onDelete.
        DialogHelper.showComfirm(Activity_SeleTag.this, "", getResources().getString(R.string.sure_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_2) {
                    //确认删除
                    onDelete(position);
                }
            }
        });
    }

    /**
     * Closes any open swipe row before the request. The position is stored on the single shared
     * delTagHandle, so it always refers to the most recent request.
     */
    public void onDelete(int position) {
        progress.showProgress();
        adapter.closeAllItems();
        RequestParams params = new RequestParams();
        params.put("biaoQianId", adapter.getItem(position).getBiaoQianId());
        delTagHandle.position = position;
        NetUtils.doPost(CommLinUtils.SHANCHUWODEBIAOQIAN_URL, params, delTagHandle);
    }

    /**
     * Handles the swipe-delete reply by removing the tag at the stored position.
     */
    public class DelTagHandle implements HttpCallBack {
        public int position;

        @Override
        public void onOk(String json) {
            CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
            progress.dismissProgressDialog();
            if (mCodeAndMsgBean.getCode().equals("1")) {
                // After removing index p, each later flag moves down by one so that flags stay
                // matched to tags. For example, with 3 tags and p=1, index 1 takes the flag of old
                // index 2.
                tags.remove(position);
                for (int i = position; i < tags.size(); i++) {
                    remCheckBox.put(i, remCheckBox.get(i + 1));
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(mCodeAndMsgBean.getMessage());
            }
        }

        @Override
        public void onFail(String json, Throwable error) {
            progress.dismissProgressDialog();
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }
    }

    /**
     * Long-press delete: posts to delMyTag. On success it removes the row and posts a TagEvent,
     * and the TagEvent makes this activity reload the list from the server.
     */
    public void deleMyTag(final int position) {
        progress.showProgress();
        RequestParams params = new RequestParams();
        params.put("biaoQianId", tags.get(position).getBiaoQianId());
        NetUtils.doPost(CommLinUtils.delMyTag, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                CodeAndMsgBean mCodeAndMsgBean = GsonUtils.json2Bean(json, CodeAndMsgBean.class);
                progress.dismissProgressDialog();
                if (mCodeAndMsgBean.getCode().equals("1")) {
                    // The comparison reads tags.get(position) before the remove call below, so the
                    // order of these two steps matters.
                    if (tagIds.equals(tags.get(position).getBiaoQianId())) {
                        tagIds = "";
                    }
                    Toast.makeText(Activity_SeleTag.this, "删除成功", Toast.LENGTH_SHORT).show();
                    tags.remove(position);
                    adapter.notifyDataSetChanged();
                    TagEvent tagEvent = new TagEvent();
                    EventBus.getDefault().post(tagEvent);
                } else {
                    Toast.makeText(Activity_SeleTag.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String json, Throwable error) {
                progress.dismissProgressDialog();
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {

            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on the header are ignored. With one header, pressing list position 3 deletes tag
        // index 2. The call always returns true, so no normal item click follows.
        if (position >= lv_tag.getHeaderViewsCount()) {
            showDeleDialog(position - lv_tag.getHeaderViewsCount());
        }
        return true;
    }

    static class ViewHolder {
        RelativeLayout rl_body;
        TextView tv_subname;
        LinearLayout ll_delete;
        SwipeLayout swipe;
        CheckBox checkbox;
    }

    /**
     * Swipe adapter in single mode, so only one row can be open at a time. Its positions are tag
     * indices, because the ListView itself accounts for the header.
     */
    public class MyAdapter extends BaseSwipeAdapter {

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            return View.inflate(Activity_SeleTag.this, R.layout.item_tag, null);
        }

        @Override
        public void fillValues(final int position, View view) {
            TextView tv_subname = (TextView) view.findViewById(R.id.tv_subname);
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.im_seb);
            RelativeLayout rl_body = (RelativeLayout) view.findViewById(R.id.rl_body);
            LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
            tv_subname.setText(tags.get(position).getBiaoQianMing());
            // The listener is replaced before setChecked. With a recycled view, the setChecked
            // call then writes this row's own stored value back to this row's key, not to the key
            // of the previous row.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    remCheckBox.put(position, isChecked);
                }
            });
            checkbox.setChecked(remCheckBox.get(position));
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is the index at bind time. Deletion refreshes the
                    // adapter, which rebinds the rows with their new indices.
                    deleteTag(position);
                }
            });
        }

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public MyTagsInfo getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private class GetMyTagsJsonHttpResponseHandler implements HttpCallBack {

        private Activity_SeleTag main;

        public GetMyTagsJsonHttpResponseHandler(Activity_SeleTag main) {
            this.main = main;
        }

        /**
         * Clears the tags, copies the server list in and marks every index unchecked, but only
         * when code is "1"; any other code shows a failure toast.
         */
        @Override
        public void onOk(String json) {
            if (main != null) {
                main.progress.dismissProgressDialog();
                MyTags myTags = GsonUtils.json2Bean(json, MyTags.class);
                if (myTags.getCode().equals("1")) {
                    main.tags.clear();
                    main.tags.addAll(myTags.getList());
                    for (int i = 0; i < main.tags.size(); i++) {
                        main.remCheckBox.put(i, false);
                    }
                    main.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(main, "获取标签失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFail(String json, Throwable error) {
            if (main != null) {
                main.progress.dismissProgressDialog();
            }
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }
    }

    private class BindTagJsonHttpResponseHandler implements HttpCallBack {
        /**
         * Held softly, so each callback checks get() for null before it touches the activity.
         */
        private SoftReference<Activity_SeleTag> main;

        public BindTagJsonHttpResponseHandler(Activity_SeleTag main) {
            this.main = new SoftReference<Activity_SeleTag>(main);
        }

        @Override
        public void onOk(String json) {
            if (main.get() != null) {
                main.get().progress.dismissProgressDialog();
                try {
                    JSONObject response = new JSONObject(json);
                    // On code "1" the activity finishes with RESULT_OK so the caller can refresh.
                    // Otherwise the server's message is shown, and a malformed reply is only
                    // logged.
                    if (response.getString("code").equals("1")) {
                        Toast.makeText(main.get(), "添加成功", Toast.LENGTH_SHORT).show();
                        main.get().setResult(RESULT_OK);
                        main.get().finish();
                    } else {
                        Toast.makeText(main.get(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(String json, Throwable error) {
            if (main.get() != null) {
                main.get().progress.dismissProgressDialog();
            }
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {

        }
    }
}
