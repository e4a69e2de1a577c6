/*
 * Shows the organization's classrooms that have cameras in a three-column grid and returns the
 * index of the tapped room. onCreate reads the organization id and the current selection, sets up
 * the grid with spacing between cells, then posts one request whose room list is handed to the
 * adapter. The inner adapter highlights the cell at curPosition and, on a tap, updates curPosition
 * and finishes with the chosen index under result code 1. A failed request reveals the error
 * layout.
 */
package com.talretix.onehourparents.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonRyAdapter;
import com.talretix.onehourparents.adapter.CommonRyViewHolder;
import com.talretix.onehourparents.bean.CameraBean;
import com.talretix.onehourparents.bean.XianChangBean;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DisplayUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomActivity extends BaseActivity {

    private String oId;
    private RecyclerView rv_cemera;
    private List<CameraBean.DataBean.CListBean> list;

    private CameraAdapter cameraAdapter;
    private LinearLayout ll_err;
    private int curPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_camera);
        initViews();
        getDataFromNet();
    }

    private void initViews() {
        oId = getIntent().getStringExtra("oId");
        // With no extra the default is 1, so the second room starts highlighted; the value is a
        // list index, matching what back returns.
        curPosition = getIntent().getIntExtra("curPosition", 1);
        rv_cemera = (RecyclerView) findViewById(R.id.rv_camera);
        ll_err = (LinearLayout) findViewById(R.id.ll_select_camera_err);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Spacing is 15dp converted to pixels and split across the three columns with no outer
        // margins, so cells stay equal in width.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, DisplayUtil.dip2px(this, 15), false);
        rv_cemera.setLayoutManager(gridLayoutManager);
        rv_cemera.addItemDecoration(gridSpacingItemDecoration);
        rv_cemera.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with this empty list; rooms arrive later through setDatas in the
        // request callback.
        list = new ArrayList<>();
        cameraAdapter = new CameraAdapter(SelectRoomActivity.this, list, R.layout.item_select_room);
        rv_cemera.setAdapter(cameraAdapter);

    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    public void getDataFromNet() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        // oId comes from the "oId" extra read in initViews, which runs before this request is
        // made.
        params.put("oid", oId);
        LogUtils.e("获取机构下有摄像头的教室列表》》》》" + CommLinUtils.XIANCHANG_URL + "?oid=" + oId);
        NetUtils.doPost(this, CommLinUtils.XIANCHANG_URL, params, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                // The dialog is dismissed first so it closes on every response, whether or not the
                // code indicates success.
                dismissProgressDialog();
                XianChangBean xianChangBean = GsonUtils.json2Bean(json, XianChangBean.class);
                // Code 0 means success; a null or empty room list then leaves the grid empty with
                // no message, while a non-zero code shows the server's message as a toast.
                if (xianChangBean.getCode() == 0) {
                    List<XianChangBean.DataBean.CrListBean> crListBeen = xianChangBean.getData().getCrList();
                    if (crListBeen != null && crListBeen.size() > 0) {
                        cameraAdapter.setDatas(crListBeen);
                    }
                } else {
                    showToast(xianChangBean.getMsg());
                }
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onFail(String json, Throwable error) {
                dismissProgressDialog();
                // Only a request failure shows the error layout; an empty room list does not.
                ll_err.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Computes per-cell insets so a grid of spanCount columns gets equal gaps while every cell
     * keeps the same total horizontal inset, hence the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the adapter position, so each cell is taken to span exactly
            // one column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, each cell's left plus right inset is
                // spacing*(spanCount+1)/spanCount; for spacing 30 and three columns, columns 0, 1
                // and 2 get left/right 30/10, 20/20 and 10/30, that is 40 each.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets a top inset here; every row gets the bottom inset, so
                // rows are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 30 over three columns gives left/right 0/20, 10/10 and
                // 20/0, so outer edges are flush and each gap between neighbours is 30; integer
                // division can shift a pixel when spacing is not a multiple of spanCount.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top inset, so the first row sits flush with the top
                // and no cell gets a bottom inset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Binds each room name into one grid cell, highlighting the cell at curPosition and turning a
     * tap into the activity's result.
     */
    class CameraAdapter extends CommonRyAdapter<XianChangBean.DataBean.CrListBean> {

        public CameraAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonRyViewHolder holder, XianChangBean.DataBean.CrListBean crListBeen, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.item_room_name);
            // The position is stored as a tag so the click listener can read the index of the cell
            // that was tapped.
            tv_name.setTag(position);
            tv_name.setText(crListBeen.getRoomName());
            // recycled views must drop a previous selection
            tv_name.setSelected(curPosition == position);
            holder.setOnClickListener(R.id.item_room_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPosition = (int) v.getTag();
                    // Refreshing redraws the highlight on the new cell just before the activity
                    // finishes.
                    cameraAdapter.notifyDataSetChanged();
                    back(curPosition);
                }
            });

        }

    }

    private void back(int position) {
        Intent data = new Intent();
        data.putExtra("selectPosition", position);
        // The result code is 1, which equals RESULT_FIRST_USER rather than RESULT_OK (-1), so the
        // caller has to test for 1; the index travels under "selectPosition".
        setResult(1, data);
        finish();
    }
}
