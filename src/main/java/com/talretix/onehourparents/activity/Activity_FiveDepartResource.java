/*
 * Browses a user's resource folders one level at a time and lets the user create, delete, rename
 * and move folders and resources through server requests. Every listing that has been opened is
 * kept in childknowResourceVosList, indexed by level, so going back redraws from memory without a
 * request. getMyFloder posts the current directoryId and pushes the parsed listing at disPlayPage,
 * recording its counts and the shown folder's id in mMapResFloder. onItemClick goes down a level
 * and withDraw comes back up. Each edit's callback patches the cached lists and the child counts
 * of the folders opened along hasMapPosition, then redraws through handler or reloads the level.
 */
package com.talretix.onehourparents.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyFloderAdapter;
import com.talretix.onehourparents.bean.KnowResourceVo;
import com.talretix.onehourparents.bean.MyResFloderAndResResult;
import com.talretix.onehourparents.bean.RecordMyFlderAndRes;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogHelper;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.StatusBarUtils;
import com.talretix.onehourparents.view.RefreshLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One object serves as click, refresh, load-more, item-click and adapter edit listener; Control
 * registers it on the views, and initView hands it to the adapter through setInterFace.
 */
public class Activity_FiveDepartResource extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener, MyFloderAdapter.Del_ReName_MoveListener {
    /**
     * Message codes for handler: SHOWPROGRESS disables the list and HINDPROGRESS enables it, while
     * any other code, such as the 1 sent by withDraw and the edit callbacks, redraws the cached
     * listing of the current level.
     */
    private static int SHOWPROGRESS = 2245;
    private static int HINDPROGRESS = 2246;
    /**
     * 加载更多页脚view
     */
    private View footerLayout;
    /**
     * 刷新控件
     */
    private RefreshLayout mRefreshLayout;
    /**
     * listview列表页
     */
    private ListView listView;
    /**
     * dialogHelper is only read for the folder name typed in the create dialog (its fileName
     * field); dialogHelper1 owns the progress dialog shown while each request runs.
     */
    private DialogHelper dialogHelper;
    private DialogHelper dialogHelper1;
    /**
     * Shows the number of subfolders and resources of the level on screen, rewritten after each
     * load, each step back and each delete.
     */
    private TextView tv_total_myfloder_file;
    /**
     * Goes up one level through withDraw.
     */
    private ImageButton btn_withdraw;

    private RelativeLayout r1_left;
    private TextView tv_center;

    private ImageView img_create_floder;
    /**
     * tv_sure_movefile confirms a pending move into the folder on screen; tv_rignt cancels move
     * mode; ll_bottom holds the move bar and is shown only while a move is pending.
     */
    private TextView tv_sure_movefile;
    private TextView tv_rignt;
    private LinearLayout ll_bottom;

    /**
     * Second entry point to the same create-folder dialog as img_create_floder.
     */
    private TextView tv_tocreate_floder;
    /*
     * 是否下拉刷新
     */
    private boolean isDownRefresh = false;
    /**
     * 存储每个页面的tag
     */
    private HashMap<Integer, RecordMyFlderAndRes> mMapResFloder = new HashMap<>();
    /*
     * 已经在显示的页面
     */
    private int disPlayPage = 0;
    /*
     * 第一个请求要传的uri参数
     */
    private String directoryId = null;
    /*
     * 请求数据或者存储数据时用的uri参数tag
     */
    private String pageId = null;
    /**
     * 是否是不是加载中状态
     */
    private boolean isLoding = false;

    /**
     * Set by the adapter's move calls and cleared on confirm success or cancel; while set, tapping
     * the item being moved is refused so it cannot be opened as its own target.
     */
    private boolean isMoving = false;
    /**
     * Built on the thread that creates the activity, so a message sent from code running on that
     * thread is handled only after that code returns; withDraw relies on this to trim the stack
     * before the redraw.
     */
    Handler handler = new Handler() {
        // The redraw branch clears directoryId so a later load does not reuse a stale id, closes
        // any open row state in the adapter and shows the cached list of disPlayPage without a
        // request.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOWPROGRESS) {
                listView.setEnabled(false);
            } else if (msg.what == HINDPROGRESS) {
                listView.setEnabled(true);
            } else {
                if (disPlayPage >= 0) {
                    directoryId = null;
                    myFloderAdapter.reSetPositonAndCloseState();
                    myFloderAdapter.setData(childknowResourceVosList.get(disPlayPage));
                }
            }
        }
    };
    /*
     *存放点击的页面和item位置 
     */
    HashMap<Integer, Integer> hasMapPosition = new HashMap<Integer, Integer>();
    /*
     *存放选择需要移动的资源，在哪几层的位置
     */
    HashMap<Integer, Integer> hasMapSelectorPosition = new HashMap<Integer, Integer>();

    /****
     * 获取在哪一层选择了移动
     *****/
    private int beForeMovePage = -1;
    /****
     * 获取在哪一个位置选择了移动
     *****/
    private int beForeMovePosition = -1;
    /*
     * 移动文件下子目录的数量
     * 
     */
    private int directoryChildSize = -1;
    /*
     * 移动文件下文件的数量
     */
    private int fileChildSize = -1;
    /***
     * 需要移动的resPath的文件夹或顾文件的id
     ****/
    private String moveRes_DirId = "";

    /****
     * 0移动文件夹，1移动文件
     *****/
    int moveType = -1;
    /**
     * One callback object per kind of request is reused for every request of that kind; fields
     * such as position and reName are written just before the post, so each answer is applied with
     * the values of the latest request.
     */
    private DelRecOrDirc delRecOrDirc = new DelRecOrDirc();
    private DelFile delFile = new DelFile();
    private ReNameRecOrDirc reNameRecOrDirc = new ReNameRecOrDirc();
    private ReNameFile reNameFile = new ReNameFile();
    private MoveRecOrDirc moveRecOrDirc = new MoveRecOrDirc();
    private MoveFile moveFile = new MoveFile();
    private CreateRecOrDirc createRecOrDirc = new CreateRecOrDirc();

    /**
     * Hides the title bar inherited from BaseActivity as line_title, then builds the views and
     * starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fivedepartresource);
        line_title.setVisibility(View.GONE);
        initView();

    }

    /**
     * Finds the views, prepares the adapter and the empty level stack, wires the listeners and
     * starts the first load with directoryId still null, so that request carries only userId.
     */
    public void initView() {
        footerLayout = View.inflate(this, R.layout.listview_footer_bk, null);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
        listView = (ListView) findViewById(R.id.lv_folder);
        tv_total_myfloder_file = (TextView) findViewById(R.id.tv_total_myfloder_file);
        btn_withdraw = (ImageButton) findViewById(R.id.btn_withdraw);
        tv_center = (TextView) findViewById(R.id.tv_center);
        r1_left = (RelativeLayout) findViewById(R.id.rl_left);
        img_create_floder = (ImageView) findViewById(R.id.img_create_floder);
        tv_sure_movefile = (TextView) findViewById(R.id.tv_sure_movefile);
        tv_rignt = (TextView) findViewById(R.id.tv_rignt);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_tocreate_floder = (TextView) findViewById(R.id.tv_tocreate_floder);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerLayout);
        mRefreshLayout.setChildView(listView);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        tv_center.setText(this.getResources().getString(R.string.my_resource));
        dialogHelper = new DialogHelper(this);
        dialogHelper1 = new DialogHelper(this);
        dialogHelper1.initProgressDialog("", false);
        myFloderAdapter = new MyFloderAdapter(this);
        myFloderAdapter.setInterFace(this);
        // The stack starts empty so the first listing lands at index 0, matching disPlayPage 0.
        childknowResourceVosList = new ArrayList<List<KnowResourceVo>>();
        listView.setAdapter(myFloderAdapter);
        Control();
        getMyFloder();
    }

    /**
     * Every click lands in onClick, item taps in onItemClick and the swipe gestures in onRefresh
     * and onLoad.
     */
    public void Control() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        r1_left.setOnClickListener(this);
        img_create_floder.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        btn_withdraw.setOnClickListener(this);
        tv_sure_movefile.setOnClickListener(this);
        tv_rignt.setOnClickListener(this);
        tv_tocreate_floder.setOnClickListener(this);
    }


    /**
     * The adapter shows one level at a time; knowResourceVosList is the list built by the latest
     * load, and childknowResourceVosList holds one list per level, index equal to the level
     * number.
     */
    public MyFloderAdapter myFloderAdapter;
    List<KnowResourceVo> knowResourceVosList;
    private List<List<KnowResourceVo>> childknowResourceVosList;

    /*
     * 加载资源或资源夹列表
     */
    public synchronized void getMyFloder() {
        // The progress dialog is shown only when the swipe spinner is not already visible; the
        // list stays disabled until onOk or onFail enables it again.
        if (!mRefreshLayout.isRefreshing()) {
            dialogHelper1.showProgress();
        }
        listView.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getInstance().UserId_Myfloder);
        // On pull-to-refresh the level is reloaded with the directoryId recorded for it, because a
        // handler redraw may have cleared directoryId since that level was loaded.
        if (isDownRefresh && mMapResFloder.get(disPlayPage) != null) {
            directoryId = mMapResFloder.get(disPlayPage).getDirectoryId();
        }
        // A null directoryId leaves the parameter out of the request, as in the first load from
        // initView.
        if (directoryId != null) {
            params.put("directoryId", directoryId);
        }
        LogUtil.d(CommLinUtils.LOADMYRESOURCE_URL + "?" + params.toString());
        // The answer is applied to the disPlayPage current when it arrives, not the one at the
        // time of the call.
        NetUtils.doPost(CommLinUtils.LOADMYRESOURCE_URL, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String content) {

                try {
                    // On refresh this level's old list is removed once the response has been read,
                    // so the fresh one appended below takes its place; the two line up only when
                    // disPlayPage is the last cached level.
                    if (isDownRefresh) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    // Directories are tagged with flag 0 and resources with flag 1 before the two
                    // lists are merged, so the per-level recounts in the move callbacks can tell
                    // them apart.
                    MyResFloderAndResResult myResFloderAndResResult = JSON.parseObject(content, MyResFloderAndResResult.class);
                    knowResourceVosList = new ArrayList<KnowResourceVo>();
                    if (myResFloderAndResResult.getResource() != null) {

                        for (KnowResourceVo tempknowResourceVo : myResFloderAndResResult.getResource().getDirectorys()) {
                            tempknowResourceVo.setFlag(0);
                        }
                        for (KnowResourceVo tempknowResourceVo : myResFloderAndResResult.getResource().getResources()) {
                            tempknowResourceVo.setFlag(1);
                        }
                    }
                    // pageId becomes the id of the folder whose contents came back: first the
                    // first directory's parentId, and if that leaves it empty, the first
                    // resource's directoryId, each taken only when that entry has a directoryPath.
                    if (!ListUtils.isEmpty(myResFloderAndResResult.getResource().getDirectorys())
                            && myResFloderAndResResult.getResource().getDirectorys().size() > 0 && !TextUtils.isEmpty(myResFloderAndResResult.getResource()
                            .getDirectorys().get(0).getDirectoryPath())) {
                        pageId = myResFloderAndResResult.getResource().getDirectorys().
                                get(0).getParentId();
                    }
                    if (TextUtils.isEmpty(pageId) && !ListUtils.isEmpty(myResFloderAndResResult.getResource().getResources())
                            && myResFloderAndResResult.getResource().getResources().size() > 0 && !TextUtils.isEmpty(myResFloderAndResResult.getResource()
                            .getResources().get(0).getDirectoryPath())) {
                        pageId = myResFloderAndResResult.getResource().getResources().
                                get(0).getDirectoryId();
                    }
                    knowResourceVosList.addAll(myResFloderAndResResult.getResource().getDirectorys());
                    knowResourceVosList.addAll(myResFloderAndResResult.getResource().getResources());
                    // The scan then lets any entry with a parentId overwrite pageId, the last one
                    // winning, and takes a directoryId only while pageId is still empty. When
                    // nothing in the response yields an id, for example an empty folder, the
                    // requested directoryId is used.
                    for (KnowResourceVo knowResourceVo : knowResourceVosList) {
                        if (!TextUtils.isEmpty(knowResourceVo.getParentId())) {
                            pageId = knowResourceVo.getParentId();
                        }
                        if (TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(knowResourceVo.getDirectoryId())) {
                            pageId = knowResourceVo.getDirectoryId();
                        }
                    }
                    if (TextUtils.isEmpty(pageId)) {
                        pageId = directoryId;
                    }
                    if (isDownRefresh) {
                        if (childknowResourceVosList != null && childknowResourceVosList.get(disPlayPage) != null) {
                            childknowResourceVosList.remove(disPlayPage);
                        }
                    }
                    // The record keeps the requested directoryId, which refresh reuses, both
                    // counts for the status text, and pageId, which move and create use as the
                    // target folder.
                    RecordMyFlderAndRes recordMyFlderAndRes = new RecordMyFlderAndRes();
                    recordMyFlderAndRes.setDirectoryId(directoryId);
                    recordMyFlderAndRes.setCount_Directory(myResFloderAndResResult.getResource().getDirectorys().size());
                    recordMyFlderAndRes.setCount_Resource(myResFloderAndResResult.getResource().getResources().size());
                    recordMyFlderAndRes.setPageId(pageId);
                    if (recordMyFlderAndRes != null && mMapResFloder != null) {
                        mMapResFloder.put(disPlayPage, recordMyFlderAndRes);
                    }
                    // Setting the adapter again before new data resets the list view for the new
                    // level.
                    listView.setAdapter(myFloderAdapter);
                    myFloderAdapter.reSetPositonAndCloseState();
                    myFloderAdapter.setData(knowResourceVosList);
                    // The new listing is appended as the top of the stack; it sits at index
                    // disPlayPage when the stack held exactly disPlayPage lists, as after
                    // withDraw's trim or after a callback removed the current level.
                    childknowResourceVosList.add(knowResourceVosList);
                    tv_total_myfloder_file.setText("当前目录:子目录" + myResFloderAndResResult.getResource().getDirectorys().size() + "个,资源数" + myResFloderAndResResult.getResource().getResources().size() + "个");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These resets run after the try block, so a response that fails to parse still
                // re-enables refresh and the list and closes the dialog.
                isLoding = false;
                isDownRefresh = false;
                mRefreshLayout.setEnabled(true);
                dialogHelper1.dismissProgressDialog();
                listView.setEnabled(true);

            }

            // Restores the same flags and controls as onOk but leaves the cached levels and
            // records untouched.
            @Override
            public void onFail(String content, Throwable error) {
                if (isDownRefresh) {
                    mRefreshLayout.setRefreshing(false);
                }
                isDownRefresh = false;
                isLoding = false;
                mRefreshLayout.setEnabled(true);
                dialogHelper1.dismissProgressDialog();
                listView.setEnabled(true);
            }
        });
    }

    /**
     * Dispatches on the id of the clicked view; both create buttons open the same dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_create_floder:
                DialogHelper.showCreateFloderDialog(Activity_FiveDepartResource.this, "", getResources().
                                getString(R.string.newcreatefile),
                        getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Only a click on btn_2 acts; an empty name just shows a toast and
                                // no request is sent.
                                if (view.getId() == R.id.btn_2) {
                                    if (!TextUtils.isEmpty(dialogHelper.fileName)) {
                                        toCreateFloder(dialogHelper.fileName);
                                    } else {
                                        Toast.makeText(Activity_FiveDepartResource.this, getResources().getString(R.string.pleaceinputfilename), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        }, "");
                break;
            case R.id.btn_withdraw:
                withDraw();
                break;
            case R.id.tv_tocreate_floder:
                DialogHelper.showCreateFloderDialog(Activity_FiveDepartResource.this, "", getResources().
                                getString(R.string.newcreatefile),
                        getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Same handling as the img_create_floder dialog above.
                                if (view.getId() == R.id.btn_2) {
                                    if (!TextUtils.isEmpty(dialogHelper.fileName)) {
                                        toCreateFloder(dialogHelper.fileName);
                                    } else {
                                        Toast.makeText(Activity_FiveDepartResource.this, getResources().getString(R.string.pleaceinputfilename), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        }, "");
                break;
            case R.id.tv_sure_movefile:
                // moveType is 0 after moveDirec_RES and 1 after moveFile; any other value,
                // including the initial -1, goes to toMoveFile.
                if (moveType == 0) {
                    toMoveDirec_Res();
                } else {
                    toMoveFile();
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_rignt:
                // Leaves move mode in the adapter first; the bar and cancel button are hidden only
                // if this activity also was in move mode.
                myFloderAdapter.isMoving = false;
                myFloderAdapter.notifyDataSetChanged();
                if (isMoving) {
                    tv_rignt.setVisibility(View.INVISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    isMoving = false;
                }
                break;
        }
    }

    private void withDraw() {
        // Ignored while a pull-to-refresh runs. Drops the opened-position entry of the current
        // level and steps back: with three cached levels and disPlayPage 2, it becomes 1, the loop
        // removes index 2, and the handler redraws level 1 from cache. mMapResFloder keeps the
        // deeper record until that level is loaded again.
        if (!mRefreshLayout.isRefreshing()) {
            try {

                if (disPlayPage >= 0) {
                    hasMapPosition.remove(disPlayPage);
                }
                disPlayPage--;
                directoryId = null;
                // At the top level there is nothing to go back to: disPlayPage is clamped to 0 and
                // the list stays as it is.
                if (disPlayPage < 0) {
                    disPlayPage = 0;
                } else {
                    if (disPlayPage >= 0) {
                        // Handled after withDraw returns, so the redraw sees the already trimmed
                        // stack.
                        handler.obtainMessage(1).sendToTarget();
                    }
                    // Removes every cached level deeper than the new disPlayPage, from the end
                    // backwards so the indices of the remaining lists do not shift.
                    for (int j = childknowResourceVosList.size() - 1; j > disPlayPage; j--) {
                        childknowResourceVosList.remove(j);
                    }
                    // The counts come from the level's stored record rather than from a request.
                    if (mMapResFloder.get(disPlayPage) != null) {
                        tv_total_myfloder_file.setText("当前目录:子目录" + mMapResFloder.get(disPlayPage).getCount_Directory() + "个,资源数" + mMapResFloder.get(disPlayPage).getCount_Resource() + "个");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloads the current level unless a load is already running; pageId is cleared so it is
     * derived again from the fresh response.
     */
    @Override
    public void onRefresh() {
        if (!isLoding) {
            isLoding = true;
            isDownRefresh = true;
            mRefreshLayout.setEnabled(false);
            pageId = null;

            getMyFloder();
        }
    }

    /**
     * Load-more does nothing here; getMyFloder sends no paging parameters.
     */
    @Override
    public void onLoad() {

    }

    /**
     * Tapping an item with an id opens it as the next level: directoryId becomes its id and the
     * level counter moves on before the load.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Refuses to open the item that is being moved.
        if (isMoving && myFloderAdapter.getItem(position).getId().equals(moveRes_DirId)) {
            showToast(getResources().getString(R.string.dont_move));
        } else {
            if (!TextUtils.isEmpty(myFloderAdapter.getItem(position).getId())) {
                directoryId = myFloderAdapter.getItem(position).getId();
                // The tapped position is stored under the level being left: tapping position 4 at
                // level 0 stores 0→4 and disPlayPage becomes 1. The edit callbacks use this entry
                // to find the folder at level 0 whose child counts must change.
                hasMapPosition.put(disPlayPage, position);
                disPlayPage++;
                if (!isLoding) {
                    isLoding = true;
                    mRefreshLayout.setEnabled(false);
                    myFloderAdapter.reSetPositonAndCloseState();
                    pageId = null;
                    getMyFloder();
                }

            } else {
                // An item without an id only clears directoryId; no level change and no request.
                directoryId = null;
            }
        }
    }

    /**
     * Sends the folder or resource delete; the callback applies postion to the cached list of the
     * current level, so the level must not change before the answer arrives.
     */
    @Override
    public void delDirec_RES(int postion, int filetype) {
        dialogHelper1.showProgress();
        RequestParams params = new RequestParams();
        params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
        params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
        params.put("fileId", myFloderAdapter.getItem(postion).getId());
        params.put("filetype", filetype);
        delRecOrDirc.position = postion;
        NetUtils.doPost(CommLinUtils.DELETEFILES_URL, params, delRecOrDirc);

    }

    /**
     * Same request and endpoint as delDirec_RES, but answered by DelFile, which adjusts resource
     * counts only.
     */
    @Override
    public void delFile(int postion, int filetype) {
        dialogHelper1.showProgress();
        RequestParams params = new RequestParams();
        params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
        params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
        params.put("fileId", myFloderAdapter.getItem(postion).getId());
        params.put("filetype", filetype);
        delFile.position = postion;
        NetUtils.doPost(CommLinUtils.DELETEFILES_URL, params, delFile);
    }

    /**
     * An unchanged name only closes the adapter's edit state, with no request.
     */
    @Override
    public void reNameDirec_RES(int postion, String reName, String nativeName) {
        if (reName.equals(nativeName)) {
            myFloderAdapter.reSetPositonAndCloseState();
            myFloderAdapter.notifyDataSetChanged();
        } else {
            dialogHelper1.showProgress();
            reNameRecOrDirc.position = postion;
            reNameRecOrDirc.reName = reName;
            RequestParams params = new RequestParams();
            params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
            params.put("rename", reName);
            params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
            params.put("fileId", myFloderAdapter.getItem(postion).getId());
            NetUtils.doPost(CommLinUtils.FOLDERTORENAME_URL,
                    params, reNameRecOrDirc);
        }
    }

    /**
     * Same flow as reNameDirec_RES but against the file rename URL, and the callback sets
     * resourceName instead of name.
     */
    @Override
    public void reNameFile(int postion, String reName, String nativeName) {
        if (reName.equals(nativeName)) {
            myFloderAdapter.reSetPositonAndCloseState();
            myFloderAdapter.notifyDataSetChanged();
        } else {
            dialogHelper1.showProgress();
            reNameFile.position = postion;
            reNameFile.reName = reName;
            RequestParams params = new RequestParams();
            params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
            params.put("rename", reName);
            params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
            params.put("fileId", myFloderAdapter.getItem(postion).getId());
            NetUtils.doPost(CommLinUtils.FILETORENAME_URL,
                    params, reNameFile);
        }
    }

    /**
     * Starts a folder move: stores where the folder sits, its id and the sizes of its subtree for
     * the count updates in MoveRecOrDirc, and shows the move bar. The user may then browse to any
     * folder before confirming.
     */
    @Override
    public void moveDirec_RES(int postion, String res_DirId, boolean isMoving, int direcSize, int filesize) {
        moveType = 0;
        beForeMovePage = disPlayPage;
        beForeMovePosition = postion;
        moveRes_DirId = res_DirId;
        this.isMoving = isMoving;
        directoryChildSize = direcSize;
        fileChildSize = filesize;
        if (isMoving) {
            tv_rignt.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // hasMapSelectorPosition becomes the path to the moved item: the opened positions of the
        // ancestor levels plus the item's own level and position. Opened {0→3} with the item at
        // position 4 on level 1 gives {0→3, 1→4}.
        hasMapSelectorPosition.clear();
        hasMapSelectorPosition.putAll(hasMapPosition);
        hasMapSelectorPosition.put(beForeMovePage, beForeMovePosition);

        String movePath = "";
        String currentPath = "";
        for (HashMap.Entry<Integer, Integer> entry : hasMapSelectorPosition.entrySet()) {
            int k = entry.getKey();
            int v = entry.getValue();
            movePath = entry.getKey().toString() + entry.getValue().toString() + "," + movePath;
        }
        for (HashMap.Entry<Integer, Integer> entry : hasMapPosition.entrySet()) {
            int k = entry.getKey();
            int v = entry.getValue();
            currentPath = entry.getKey().toString() + entry.getValue().toString() + "," + currentPath;
        }
    }

    /**
     * Starts a resource move in the same way as moveDirec_RES; only the subfolder count is stored,
     * and fileChildSize keeps whatever value an earlier folder move left.
     */
    @Override
    public void moveFile(int postion, String res_DirId, boolean isMoving, int direcSize) {
        moveType = 1;
        beForeMovePage = disPlayPage;
        beForeMovePosition = postion;
        moveRes_DirId = res_DirId;
        this.isMoving = isMoving;
        directoryChildSize = direcSize;
        if (isMoving) {
            tv_rignt.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        hasMapSelectorPosition.clear();
        hasMapSelectorPosition.putAll(hasMapPosition);
        hasMapSelectorPosition.put(beForeMovePage, beForeMovePosition);

        String movePath = "";
        String currentPath = "";
        for (HashMap.Entry<Integer, Integer> entry : hasMapSelectorPosition.entrySet()) {
            int k = entry.getKey();
            int v = entry.getValue();
            movePath = entry.getKey().toString() + entry.getValue().toString() + "," + movePath;
        }
        for (HashMap.Entry<Integer, Integer> entry : hasMapPosition.entrySet()) {
            int k = entry.getKey();
            int v = entry.getValue();
            currentPath = entry.getKey().toString() + entry.getValue().toString() + "," + currentPath;
        }
    }

    /*
     * 移动文件夹或者资源
     */
    private void toMoveDirec_Res() {
        // directoryId is filled from the current level's record when empty, so the reload after
        // success requests this same level. The moved folder goes as directoryId and the folder on
        // screen, its pageId, as targetDirId.
        dialogHelper1.showProgress();
        if (TextUtils.isEmpty(directoryId)) {
            directoryId = mMapResFloder.get(disPlayPage).getDirectoryId();
        }
        RequestParams params = new RequestParams();
        params.put("userId", DemoApplication.getInstance().UserId_Myfloder);
        params.put("directoryId", moveRes_DirId);
        params.put("targetDirId", mMapResFloder.get(disPlayPage).getPageId());
        NetUtils.doPost(CommLinUtils.MOVERESOURCEDIRECTORY_URL,
                params, moveRecOrDirc);
    }

    /*
     * 移动单个资源
     */
    private void toMoveFile() {
        // Here directoryId carries the target, the pageId of the folder on screen, and fileId the
        // moved resource; directoryId is refilled for the reload as in toMoveDirec_Res.
        dialogHelper1.showProgress();
        if (TextUtils.isEmpty(directoryId)) {
            directoryId = mMapResFloder.get(disPlayPage).getDirectoryId();
        }
        RequestParams params = new RequestParams();
        params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
        params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
        params.put("directoryId",
                mMapResFloder.get(disPlayPage).getPageId());
        params.put("fileId", moveRes_DirId);
        NetUtils.doPost(CommLinUtils.TOMOVEFILES_URL, params,
                moveFile);
    }

    /*
     * 新建目录
     */
    private void toCreateFloder(String filename) {
        // The new folder's parent is the pageId of the folder on screen, or the requested
        // directoryId when no pageId was recorded; both can be null, for example on an empty
        // top-level listing.
        String parentid = null;
        if (mMapResFloder.get(disPlayPage) != null) {
            parentid = mMapResFloder.get(disPlayPage).getPageId();
        }
        if (TextUtils.isEmpty(parentid)) {
            parentid = directoryId;
        }
        dialogHelper1.showProgress();
        RequestParams params = new RequestParams();
        params.put("userid", DemoApplication.getInstance().UserId_Myfloder);
        params.put("token", DemoApplication.getInstance().UrlToken_Myfloder);
        params.put("fileName", filename);
        params.put("parentid", parentid);
        NetUtils.doPost(CommLinUtils.NEWFILE_URL, params,
                createRecOrDirc);
    }

    /*
     * 删除文件夹或资源请求成功接口CallBack
     */
    public class DelRecOrDirc implements HttpCallBack {
        /*
         * 被删除的文件或文件夹下标
         */
        public int position;

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * Success is result "0"; anything else shows the server's message. On success the deleted
         * folder's counts are removed from every ancestor, the row leaves the cached list and the
         * handler redraws the level.
         */
        @Override
        public void onOk(String content) {
            try {
                dialogHelper1.dismissProgressDialog();
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    myFloderAdapter.reSetPositonAndCloseState();
                    // The deleted folder counts itself plus its subfolders: one holding 3
                    // subfolders and 5 resources gives 4 folders and 5 resources to subtract.
                    int delDirctoryCount = childknowResourceVosList.get(disPlayPage).get(position).getDirectoryChildSize() + 1;
                    int delfilesCount = childknowResourceVosList.get(disPlayPage).get(position).getResourceChildSize();
                    int z = 0;
                    // Visits levels 0 up to disPlayPage-1 (the loop breaks at disPlayPage) and
                    // lowers the counts of the folder opened at each, found through
                    // hasMapPosition. With disPlayPage 2 and the numbers above, both opened
                    // folders lose 4 folders and 5 resources.
                    for (int y = 0; z < childknowResourceVosList.size(); y++) {
                        if (y != disPlayPage) {
                            int directoryCount = childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).getDirectoryChildSize();
                            int filesCount = childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).getResourceChildSize();
                            childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).setDirectoryChildSize(directoryCount - delDirctoryCount);
                            childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).setResourceChildSize(filesCount - delfilesCount);
                            z++;
                        } else {
                            break;
                        }
                    }
                    // Removing by position from the cached list makes the handler redraw show the
                    // shorter list; the level record loses one folder so the status text matches.
                    childknowResourceVosList.get(disPlayPage).remove(position);
                    RecordMyFlderAndRes recordMyFlderAndRes = mMapResFloder.get(disPlayPage);
                    recordMyFlderAndRes.setCount_Directory(recordMyFlderAndRes.getCount_Directory() - 1);
                    if (mMapResFloder.get(disPlayPage) != null) {
                        tv_total_myfloder_file.setText("当前目录:子目录" + mMapResFloder.get(disPlayPage).getCount_Directory() + "个,资源数" + mMapResFloder.get(disPlayPage).getCount_Resource() + "个");
                    }
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    Toast.makeText(Activity_FiveDepartResource.this,
                            jo.optString("message"), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            dialogHelper1.dismissProgressDialog();
        }
    }

    /*
     * 删除文件请求成功接口CallBack
     */
    public class DelFile implements HttpCallBack {

        /*
         * 被删除的文件或文件夹下标
         */
        public int position;

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * Same flow as DelRecOrDirc.onOk for a single resource: each ancestor's opened folder
         * loses one resource and the level record one resource.
         */
        @Override
        public void onOk(String content) {
            try {
                dialogHelper1.dismissProgressDialog();
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    myFloderAdapter.reSetPositonAndCloseState();
                    int delResourceCount = 1;
                    int z = 0;
                    for (int y = 0; z < childknowResourceVosList.size(); y++) {
                        if (y != disPlayPage) {
                            int resourceCount = childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).getResourceChildSize();
                            childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).setResourceChildSize(resourceCount - delResourceCount);
                            z++;
                        } else {
                            break;
                        }
                    }
                    childknowResourceVosList.get(disPlayPage).remove(position);
                    RecordMyFlderAndRes recordMyFlderAndRes = mMapResFloder.get(disPlayPage);
                    recordMyFlderAndRes.setCount_Resource(recordMyFlderAndRes.getCount_Resource() - 1);
                    if (mMapResFloder.get(disPlayPage) != null) {
                        tv_total_myfloder_file.setText("当前目录:子目录" + mMapResFloder.get(disPlayPage).getCount_Directory() + "个,资源数" + mMapResFloder.get(disPlayPage).getCount_Resource() + "个");
                    }
                    handler.obtainMessage(1).sendToTarget();

                } else {
                    Toast.makeText(Activity_FiveDepartResource.this,
                            jo.optString("message"), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            dialogHelper1.dismissProgressDialog();
        }
    }

    /*
     * 重命名资源请求成功接口CallBack
     */
    public class ReNameRecOrDirc implements HttpCallBack {

        /*
         * 重命名的文件或文件夹下标
         */
        public int position;

        /**
         * New name copied into the cached item on success; set together with position by
         * reNameDirec_RES.
         */
        public String reName;

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * On result "0" the cached item's name is replaced in place and the handler redraws the
         * level; no reload is requested.
         */
        @Override
        public void onOk(String content) {
            try {
                dialogHelper1.dismissProgressDialog();
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    childknowResourceVosList.get(disPlayPage).get(position).setName(reName);
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    showToast(jo.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            dialogHelper1.dismissProgressDialog();
        }
    }

    /*
     * 重命名文件请求成功接口CallBack
     */
    public class ReNameFile implements HttpCallBack {

        /*
         * 重命名的文件或文件夹下标
         */
        public int position;

        /**
         * New resource name copied into the cached item on success; set by reNameFile.
         */
        public String reName;

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * On result "0" the cached item's resourceName is replaced and the handler redraws the
         * level.
         */
        @Override
        public void onOk(String content) {
            try {
                dialogHelper1.dismissProgressDialog();
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    childknowResourceVosList.get(disPlayPage).
                            get(position).setResourceName(reName);
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    showToast(jo.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            dialogHelper1.dismissProgressDialog();
        }
    }

    /*
     * 移动资源或文件夹成功接口回调
     */
    public class MoveRecOrDirc implements HttpCallBack {

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * This answer reports success in "state" rather than "result". On success it leaves move
         * mode, works out at which level the moved folder's path and the current path part, shifts
         * subtree counts from the source side to the target side, then drops and reloads the
         * current level.
         */
        @Override
        public void onOk(String content) {
            try {
                dialogHelper1.dismissProgressDialog();
                // The move bar is hidden on every answer, success or not.
                ll_bottom.setVisibility(View.GONE);
                JSONObject jo = new JSONObject(content);
                if (jo.optString("state").equals("0")) {
                    isMoving = false;
                    tv_rignt.setVisibility(View.INVISIBLE);
                    myFloderAdapter.isMoving = false;
                    myFloderAdapter.notifyDataSetChanged();
                    String movePathArray = "";
                    String currentPathArray = "";
                    String movePath = "";
                    String currentPath = "";
                    int changePage = -1;
                    boolean isSamePageAndSamePath = false;
                    boolean flag1 = false;
                    // Each map entry is written as its level digits followed by its position
                    // digits and prepended, so entries visited as 0→3 then 1→5 give "15,03,".
                    for (HashMap.Entry<Integer, Integer> entry : hasMapSelectorPosition.entrySet()) {
                        int k = entry.getKey();
                        int v = entry.getValue();
                        movePath = entry.getKey().toString() + entry.getValue().toString() + "," + movePath;
                    }
                    for (HashMap.Entry<Integer, Integer> entry : hasMapPosition.entrySet()) {
                        int k = entry.getKey();
                        int v = entry.getValue();
                        currentPath = entry.getKey().toString() + entry.getValue().toString() + "," + currentPath;
                    }
                    // The trailing comma is cut before splitting. An empty map gives "", which
                    // splits into one empty token.
                    if (movePath.length() > 0) {
                        movePath = movePath.substring(0, movePath.length() - 1);
                    }
                    if (currentPath.length() > 0) {
                        currentPath = currentPath.substring(0, currentPath.length() - 1);
                    }
                    String[] strMovePathArray = movePath.split(",");
                    String[] strcurrentPathArray = currentPath.split(",");
                    // Prepending reversed the map's iteration order; reversing the arrays restores
                    // it, and the index i is then treated as the level number.
                    exchangeb(strMovePathArray);
                    exchangeb(strcurrentPathArray);
                    for (int i = 0; i < strMovePathArray.length; i++) {
                        movePathArray = strMovePathArray[i] + "," + movePathArray;
                    }
                    for (int i = 0; i < strcurrentPathArray.length; i++) {
                        currentPathArray = strcurrentPathArray[i] + "," + currentPathArray;
                    }
                    // changePage is the first index where the two paths differ, compared up to the
                    // shorter length. Confirming without leaving the item's level compares
                    // ["03","14"] against ["03"], finds no mismatch, and only the reload runs.
                    if (strMovePathArray.length > strcurrentPathArray.length) {
                        for (int i = 0; i < strMovePathArray.length; i++) {
                            if (i <= strcurrentPathArray.length - 1) {
                                if (!strMovePathArray[i].equals(strcurrentPathArray[i])) {
                                    changePage = i;
                                    flag1 = true;
                                    break;
                                }
                            }
                        }
                        if (!flag1) {
                            isSamePageAndSamePath = true;
                        }
                    } else {
                        for (int i = 0; i < strcurrentPathArray.length; i++) {
                            if (i <= strMovePathArray.length - 1) {
                                if (!strMovePathArray[i].equals(strcurrentPathArray[i])) {
                                    changePage = i;
                                    flag1 = true;
                                    break;
                                }
                            }
                        }
                        if (!flag1) {
                            isSamePageAndSamePath = true;
                        }
                    }
                    // Example: the folder came from {0→3, 1→4} and the user confirmed inside
                    // position 2 of level 1, so the paths ["03","14"] and ["03","12"] differ at
                    // changePage 1. Only opened ancestors at level 1 or deeper gain the subtree
                    // (directoryChildSize+1 folders, fileChildSize files); level 0 holds both and
                    // is unchanged.
                    if (!isSamePageAndSamePath) {
                        int z = 0;
                        for (int y = 0; z < childknowResourceVosList.size(); y++) {
                            if (y != disPlayPage) {
                                if (y >= changePage) {
                                    int directoryCount = childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).getDirectoryChildSize();
                                    childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).setDirectoryChildSize(directoryCount + directoryChildSize + 1);
                                    int resourceCount = childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).getResourceChildSize();
                                    childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).setResourceChildSize(resourceCount + fileChildSize);
                                }
                                z++;
                            } else {
                                break;
                            }
                        }
                        // On the source side, the item at changePage on the moved path loses the
                        // same subtree.
                        int jianfloder = childknowResourceVosList.get(changePage).get
                                (hasMapSelectorPosition.get(changePage)).getDirectoryChildSize();
                        childknowResourceVosList.get(changePage).get
                                (hasMapSelectorPosition.get(changePage)).setDirectoryChildSize(jianfloder - (directoryChildSize + 1));
                        int jianfiles = childknowResourceVosList.get(changePage).get
                                (hasMapSelectorPosition.get(changePage)).getResourceChildSize();
                        childknowResourceVosList.get(changePage).get
                                (hasMapSelectorPosition.get(changePage)).setResourceChildSize(jianfiles - fileChildSize);
                        // When that item is the moved folder itself, its own count d becomes
                        // d-(d+1) = -1, so it is taken out of the cached list of that level; in
                        // the example this is position 4 on level 1.
                        if (childknowResourceVosList.get(changePage).get
                                (hasMapSelectorPosition.get(changePage)).getDirectoryChildSize() < 0) {
                            int position = hasMapSelectorPosition.get(changePage);
                            childknowResourceVosList.get(changePage).remove(position);
                            // If the removed row sat before the folder opened at that level, that
                            // opened position moves down by one so it still points to the same
                            // folder.
                            if (hasMapPosition.get(changePage) != null && position < hasMapPosition.get(changePage)) {
                                hasMapPosition.put(changePage, hasMapPosition.get(changePage) - 1);
                            }
                        }
                        // The record of changePage is recounted from the flags set at load time
                        // rather than adjusted by hand.
                        RecordMyFlderAndRes recordMyFlderAndRes = mMapResFloder.get(changePage);
                        int pageFloderCount = 0;
                        int pageFileCount = 0;
                        for (KnowResourceVo knowResourceVo : childknowResourceVosList.get(changePage)) {
                            if (knowResourceVo.getFlag() == 0) {
                                pageFloderCount++;
                            } else if (knowResourceVo.getFlag() == 1) {
                                pageFileCount++;
                            }
                        }
                        recordMyFlderAndRes.setCount_Directory(pageFloderCount);
                        recordMyFlderAndRes.setCount_Resource(pageFileCount);
                    }
                    // The current level is dropped and fetched again so the moved folder appears
                    // in it; directoryId was refilled by toMoveDirec_Res.
                    childknowResourceVosList.remove(disPlayPage);
                    getMyFloder();
                } else {
                    showToast(jo.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            ll_bottom.setVisibility(View.GONE);
            dialogHelper1.dismissProgressDialog();
        }

    }

    /*
     * 移动文件成功接口回调
     */
    public class MoveFile implements HttpCallBack {

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * Mirrors MoveRecOrDirc.onOk for a single resource, with success reported in "result":
         * same path comparison, but target ancestors gain exactly one resource.
         */
        @Override
        public void onOk(String content) {
            ll_bottom.setVisibility(View.GONE);
            dialogHelper1.dismissProgressDialog();
            try {
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    isMoving = false;
                    tv_rignt.setVisibility(View.INVISIBLE);
                    myFloderAdapter.isMoving = false;
                    myFloderAdapter.notifyDataSetChanged();
                    String movePathArray = "";
                    String currentPathArray = "";
                    String movePath = "";
                    String currentPath = "";
                    int changePage = -1;
                    boolean isSamePageAndSamePath = false;
                    boolean flag1 = false;
                    for (HashMap.Entry<Integer, Integer> entry : hasMapSelectorPosition.entrySet()) {
                        int k = entry.getKey();
                        int v = entry.getValue();
                        movePath = entry.getKey().toString() + entry.getValue().toString() + "," + movePath;
                    }
                    for (HashMap.Entry<Integer, Integer> entry : hasMapPosition.entrySet()) {
                        int k = entry.getKey();
                        int v = entry.getValue();
                        currentPath = entry.getKey().toString() + entry.getValue().toString() + "," + currentPath;
                    }
                    if (movePath.length() > 0) {
                        movePath = movePath.substring(0, movePath.length() - 1);
                    }
                    if (currentPath.length() > 0) {
                        currentPath = currentPath.substring(0, currentPath.length() - 1);
                    }
                    String[] strMovePathArray = movePath.split(",");
                    String[] strcurrentPathArray = currentPath.split(",");
                    exchangeb(strMovePathArray);
                    exchangeb(strcurrentPathArray);
                    for (int i = 0; i < strMovePathArray.length; i++) {
                        movePathArray = strMovePathArray[i] + "," + movePathArray;
                    }
                    for (int i = 0; i < strcurrentPathArray.length; i++) {
                        currentPathArray = strcurrentPathArray[i] + "," + currentPathArray;
                    }
                    if (strMovePathArray.length > strcurrentPathArray.length) {
                        for (int i = 0; i < strMovePathArray.length; i++) {
                            if (i <= strcurrentPathArray.length - 1) {
                                if (!strMovePathArray[i].equals(strcurrentPathArray[i])) {
                                    changePage = i;
                                    flag1 = true;
                                    break;
                                }
                            }
                        }
                        if (!flag1) {
                            isSamePageAndSamePath = true;
                        }
                    } else {
                        for (int i = 0; i < strcurrentPathArray.length; i++) {
                            if (i <= strMovePathArray.length - 1) {
                                if (!strMovePathArray[i].equals(strcurrentPathArray[i])) {
                                    changePage = i;
                                    flag1 = true;
                                    break;
                                }
                            }
                        }
                        if (!flag1) {
                            isSamePageAndSamePath = true;
                        }
                    }
                    if (!isSamePageAndSamePath) {
                        int z = 0;
                        for (int y = 0; z < childknowResourceVosList.size(); y++) {
                            if (y != disPlayPage) {
                                if (y >= changePage) {
                                    int resourceCount = childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).getResourceChildSize();
                                    childknowResourceVosList.get(y).get
                                            (hasMapPosition.get(y)).setResourceChildSize(resourceCount + 1);
                                }
                                z++;
                            } else {
                                break;
                            }
                        }
                        // On the source side an entry with a resource count is a folder on the
                        // path and loses one; an entry without one is taken as the moved resource
                        // itself and removed from that level's cached list.
                        int position = hasMapSelectorPosition.get(changePage);
                        if (childknowResourceVosList.get(changePage).get
                                (position).getResourceChildSize() != null) {
                            int jianfile = childknowResourceVosList.get(changePage).get
                                    (position).getResourceChildSize();
                            childknowResourceVosList.get(changePage).get
                                    (position).setResourceChildSize(jianfile - 1);
                        } else {
                            childknowResourceVosList.get(changePage).remove(position);
                        }
                        RecordMyFlderAndRes recordMyFlderAndRes = mMapResFloder.get(changePage);
                        int pageFloderCount = 0;
                        int pageFileCount = 0;
                        for (KnowResourceVo knowResourceVo : childknowResourceVosList.get(changePage)) {
                            if (knowResourceVo.getFlag() == 0) {
                                pageFloderCount++;
                            } else if (knowResourceVo.getFlag() == 1) {
                                pageFileCount++;
                            }
                        }
                        recordMyFlderAndRes.setCount_Directory(pageFloderCount);
                        recordMyFlderAndRes.setCount_Resource(pageFileCount);
                    }
                    // As in the folder move, the current level is dropped and reloaded to show the
                    // moved resource.
                    childknowResourceVosList.remove(disPlayPage);
                    getMyFloder();
                } else {
                    showToast(jo.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            ll_bottom.setVisibility(View.GONE);
            dialogHelper1.dismissProgressDialog();
        }

    }

    public class CreateRecOrDirc implements HttpCallBack {

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
        }

        /**
         * On result "0" each opened ancestor folder gains one subfolder, then the current level is
         * dropped and reloaded so the new folder appears with the server's data.
         */
        @Override
        public void onOk(String content) {
            dialogHelper1.dismissProgressDialog();
            try {
                JSONObject jo = new JSONObject(content);
                if (jo.optString("result").equals("0")) {
                    int z = 0;
                    for (int y = 0; z < childknowResourceVosList.size(); y++) {
                        if (y != disPlayPage) {
                            int directoryCount = childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).getDirectoryChildSize();
                            childknowResourceVosList.get(y).get
                                    (hasMapPosition.get(y)).setDirectoryChildSize(directoryCount + 1);
                            z++;
                        } else {
                            break;
                        }
                    }
                    childknowResourceVosList.remove(disPlayPage);
                    // directoryId may have been cleared by a handler redraw; it is restored from
                    // the level's record so the reload asks for the same folder.
                    if (TextUtils.isEmpty(directoryId) && mMapResFloder.get(disPlayPage) != null) {
                        directoryId = mMapResFloder.get(disPlayPage).getDirectoryId();
                    }
                    getMyFloder();
                } else {
                    Toast.makeText(Activity_FiveDepartResource.this,
                            jo.optString("message"), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content, Throwable error) {
            dialogHelper1.dismissProgressDialog();

        }

    }

    /**
     * Reverses the array in place by swapping each index i below length/2 with length-1-i;
     * ["a","b","c"] becomes ["c","b","a"], and a middle element of an odd length stays put.
     */
    public static void exchangeb(String[] a) {
        int x = a.length / 2;
        for (int i = 0; i < x; i++) {
            swapc(a, i, a.length - i - 1);
        }
    }

    /**
     * Swaps the two slots through a temporary.
     */
    public static void swapc(String[] a, int x, int y) {
        String tmp = a[x];
        a[x] = a[y];
        a[y] = tmp;
    }

    /**
     * 业务逻辑结束
     */

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the app's theme colour.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.zhutise));
    }

    /**
     * Only delegates to the base class; no requests or handler messages are cancelled here.
     */
    protected void onDestroy() {
        super.onDestroy();

    }
}
