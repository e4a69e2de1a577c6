/*
 * Lets a user rate something, write a comment on it and attach up to nine photos, then sends it
 * either as a new comment or as an edit of an existing one. The selected photos live in the shared
 * static list Bimp.tempSelectBitmap. The grid adapter draws that list, and the album, gallery and
 * camera screens add to it. On submit, entries whose path lacks "http" are compressed and posted
 * together by MyAsyncTask. When the server answers code "0", the returned data is appended to
 * photoUrl and commit or update sends the comment. With no local photos, commit or update runs at
 * once, using the hosted image names that getListToString collected.
 */
package com.talretix.weidianstudent.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.ImageCompressUtils;
import com.talretix.onehourparents.utils.ImageUtil;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.ToolLinlUtils;
import com.talretix.ruanko.R;
import com.talretix.weidianstudent.bean.ImageItem;
import com.talretix.weidianstudent.bean.WriteCommentBean;
import com.talretix.weidianstudent.bimp.Bimp;
import com.talretix.weidianstudent.bimp.FileUpload;
import com.talretix.weidianstudent.bimp.FileUtils;
import com.talretix.weidianstudent.dialog.ChangeImageHeadDialog;
import com.talretix.weidianstudent.utils.GridViewForScrollView;
import com.talretix.weidianstudent.utils.HttpUtil;
import com.talretix.weidianstudent.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 独家点评界面
 *
 *
 */
public class CourseCommentActivity extends UIFragmentActivity implements View.OnClickListener {

    /**
     * Placeholder row holding the add-photo button; it is hidden, and the grid shown instead, as
     * soon as images exist (edit prefill or any RESULT_OK return).
     */
    private LinearLayout course_comment_add_phone_ly;
    private RatingBar course_comment_zongti_ratingbar;
    /**
     * Sent as "allscore". It starts at "5.0" and the rating bar listener replaces it with
     * String.valueOf(rating), so a 3.5-star rating is sent as "3.5".
     */
    private String ALLSCORE = "5.0";
    private EditText course_comment_edt;
    private GridViewForScrollView course_comment_img_gv;
    private GridAdapter adapter;
    /**
     * Taken from the "objectId" extra; commit sends it as "objectID", and both success paths pass
     * it to CommentSuccessActivity.
     */
    private String objectId = "";
    private final String ENCODING = "UTF-8";
    /**
     * Upload endpoint read by MyAsyncTask.doInBackground.
     */
    private String imgUrl = CommLinUtils.UPLOADPIC_URL;
    /**
     * Kept so the progress dialog's cancel listener can reach and cancel the running upload.
     */
    private MyAsyncTask upLoadAsyncTask;
    /**
     * Static, so it is shared by every instance of this screen; onPreExecute creates it and
     * onDestroy dismisses it if it is still showing.
     */
    private static ProgressDialog pd;
    /**
     * Sent as "objectType"; it stays "organization" unless the "from" extra overrides it.
     */
    private String from = "organization";
    /**
     * Submit sends to commit only when this equals "add" and to update for any other value; only
     * the exact value "update" loads the existing comment into the form.
     */
    private String doType = "add";
    /**
     * Comment being edited, read from the serializable "bean" extra; update sends its ID as
     * "commentId".
     */
    private WriteCommentBean mWriteCommentBean;
    /**
     * Image references parsed from the bean's image string in edit mode; each one becomes a
     * path-only ImageItem in the shared list.
     */
    private List<String> imageList = new ArrayList<String>();
    // 压缩后待上传的文件
    private List<File> imgFileList = new ArrayList<File>();
    /**
     * Comma-joined hosted image names sent as "photoUrl". onClick rebuilds it only when the
     * selection is non-empty, and a successful upload appends the server's data to it.
     */
    private StringBuffer photoUrl;
    /**
     * Trimmed text captured on submit and read later by commit or update, which may run only after
     * the upload finishes.
     */
    private String commentContent;
    /**
     * Notice row that is shown only in edit mode.
     */
    private LinearLayout write_comment_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment);
        // Must come after setContentView, because initView looks up views in that layout.
        initView();
    }


    /**
     * Binds the views and listeners, then reads the extras that pick between a new comment and an
     * edit. In edit mode it fills the rating, text and photo grid from the bean.
     */
    public void initView() {
        left_button.setOnClickListener(this);
        course_comment_zongti_ratingbar = (RatingBar) findViewById(R.id.course_comment_zongti_ratingbar);
        course_comment_add_phone_ly = (LinearLayout) findViewById(R.id.course_comment_add_phone_ly);
        write_comment_tip = (LinearLayout) findViewById(R.id.write_comment_tip);
        course_comment_zongti_ratingbar.setOnRatingBarChangeListener(new AllScroeRatingBarListener());
        course_comment_edt = (EditText) findViewById(R.id.course_comment_edt);
        findViewById(R.id.course_comment_add_phone_img).setOnClickListener(this);
        findViewById(R.id.course_comment_commit_btn).setOnClickListener(this);
        course_comment_img_gv = (GridViewForScrollView) findViewById(R.id.course_comment_img_gv);
        adapter = new GridAdapter(this);
        // Posts an asynchronous grid refresh through loading(); it does not redraw immediately.
        adapter.update();
        course_comment_img_gv.setAdapter(adapter);
        course_comment_img_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The cell at index size() is the trailing add cell, because getCount appends it
                // while fewer than nine photos are chosen. Tapping it opens the source dialog,
                // while any other cell opens GalleryActivity with its index as "ID".
                if (arg2 == Bimp.tempSelectBitmap.size()) {


                    ChangeImageHeadDialog.OnChangeImageHeadClickListener sex = new ChangeImageHeadDialog.OnChangeImageHeadClickListener() {
                        @Override
                        public void getText(int index, int sex) {
                            // Choice 1 opens the album (position "1", TO_ALBUM_TWO); any other
                            // choice takes a camera photo.
                            if (index == 1) {
                                Intent intent = new Intent(CourseCommentActivity.this, AlbumActivity.class);
                                intent.putExtra("classname", "courseComment");
                                intent.putExtra("position", "1");
                                startActivityForResult(intent, TO_ALBUM_TWO);
                            } else {
                                photo();
                            }
                        }
                    };
                    ChangeImageHeadDialog changeHead = new ChangeImageHeadDialog(CourseCommentActivity.this, sex, R.style.auth_dialog);
                    changeHead.getWindow().setGravity(Gravity.BOTTOM);
                    changeHead.show();

                    // The width is set after show() so the bottom-anchored dialog spans the full
                    // display width.
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = changeHead.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    changeHead.getWindow().setAttributes(lp);
                } else {
                    Intent intent = new Intent(CourseCommentActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "courseComment");
                    intent.putExtra("ID", arg2);
                    startActivityForResult(intent, TO_GALLERY);
                }
            }
        });

        Intent intent = getIntent();
        if (intent.hasExtra("objectId")) {
            objectId = intent.getStringExtra("objectId");
        }
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
        if (intent.hasExtra("doType")) {
            doType = intent.getStringExtra("doType");
            // Edit mode: changes the title, shows the notice and restores the earlier score, text
            // and images.
            if (doType.equals("update")) {
                setTitle("编辑评论");
                write_comment_tip.setVisibility(View.VISIBLE);
                if (intent.hasExtra("bean")) {
                    mWriteCommentBean = (WriteCommentBean) intent.getSerializableExtra("bean");
                }

                if (!StringUtils.isEmpty(String.valueOf(mWriteCommentBean.getScoreAll()))) {
                    // RatingBar notifies its change listener on programmatic setRating too, so
                    // ALLSCORE follows the restored score.
                    course_comment_zongti_ratingbar.setRating(mWriteCommentBean.getScoreAll());
                }

                if (!StringUtils.isEmpty(mWriteCommentBean.getContent())) {
                    course_comment_edt.setText(mWriteCommentBean.getContent());
                    // Puts the cursor after the prefilled text.
                    course_comment_edt.setSelection(mWriteCommentBean.getContent().length());
                }
                if (!StringUtils.isEmpty(mWriteCommentBean.getImage())) {
                    imageList = CommonUtils.getImageList(mWriteCommentBean.getImage());
                }
                // The restored entries carry only a path and no bitmap. getView loads hosted paths
                // through Picasso, and submit treats any path containing "http" as already
                // uploaded.
                if (!imageList.isEmpty()) {
                    course_comment_add_phone_ly.setVisibility(View.GONE);
                    course_comment_img_gv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(imageList.get(i));
                        Bimp.tempSelectBitmap.add(imageItem);
                    }
                    adapter.notifyDataSetChanged();
                }

            } else {
                setTitle("写评论");
                write_comment_tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the album or gallery may have changed the shared list, so the grid is
        // refreshed on every resume.
        adapter.update();

    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {

            loading();

        }

        @Override
        public int getCount() {

            // For example, three photos give four cells (three images and the add cell), and nine
            // photos give exactly nine cells with no add cell.
            return (Bimp.tempSelectBitmap.size() == 9) ? 9
                    : (Bimp.tempSelectBitmap.size() + 1);
        }

        @Override
        public Object getItem(int arg0) {
            return Bimp.tempSelectBitmap.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Position equal to the list size is the add cell and shows the add button drawable.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.btn_));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Entries whose path has the image host prefix are fetched by Picasso; local
                // entries show the in-memory bitmap stored in their ImageItem.
                if (Bimp.tempSelectBitmap.get(position).getImagePath().contains("http://images.example/")) {
                    Picasso.with(CourseCommentActivity.this).load(Bimp.tempSelectBitmap.get(position).getImagePath()).into(holder.image);
                } else {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created while the adapter is built in initView on the main thread, so message 1 from
         * loading's worker thread redraws the grid on the UI thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        CourseCommentActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * On a worker thread, raises Bimp.max by one when it differs from the list size, then
         * always posts message 1. Example: max 2 and size 3 gives max 3 followed by a refresh.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        Bimp.max += 1;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Back clears the shared selection before finishing, so the next comment screen does
            // not start with these photos.
            case R.id.left_button:
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            // Placeholder add button: the same source dialog, but the album opens with position
            // "2", TO_ALBUM_ONE and a slide-in animation.
            case R.id.course_comment_add_phone_img: {


                ChangeImageHeadDialog.OnChangeImageHeadClickListener sex = new ChangeImageHeadDialog.OnChangeImageHeadClickListener() {
                    @Override
                    public void getText(int index, int sex) {
                        if (index == 1) {
                            Intent intent = new Intent(
                                    CourseCommentActivity.this,
                                    AlbumActivity.class);
                            intent.putExtra("classname", "courseComment");
                            intent.putExtra("position", "2");
                            startActivityForResult(intent, TO_ALBUM_ONE);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else {
                            photo();
                        }
                    }
                };
                ChangeImageHeadDialog changeHead = new ChangeImageHeadDialog(this, sex, R.style.auth_dialog);
                changeHead.getWindow().setGravity(Gravity.BOTTOM);
                changeHead.show();

                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = changeHead.getWindow().getAttributes();
                lp.width = display.getWidth();
                changeHead.getWindow().setAttributes(lp);
            }
            break;
            case R.id.course_comment_commit_btn:
                commentContent = course_comment_edt.getText().toString().trim();
                // Empty or whitespace-only text stops the submit with a toast and sends nothing.
                if (StringUtils.isEmpty(commentContent)) {
                    showToast("请输入评价内容");
                } else {
                    List<File> list = new ArrayList<File>();
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            // Paths without "http" are local files to upload; the rest are already
                            // hosted and reach the server through getListToString.
                            if (!Bimp.tempSelectBitmap.get(i).imagePath.contains("http")) {
                                File file = new File(Bimp.tempSelectBitmap.get(i).imagePath);
                                if (file != null) {
                                    list.add(new File(Bimp.tempSelectBitmap.get(i).imagePath));
                                }
                            }
                        }
                        // Built only when photos are selected; with none, photoUrl keeps its
                        // previous value, which starts as null.
                        photoUrl = getListToString();
                    }
                    // Any local file means upload first, and onPostExecute then calls commit or
                    // update; otherwise the comment is sent straight away.
                    if (list.size() > 0) {
                        upLoadPic(list);
                    } else {
                        if (doType.equals("add")) {
                            commit();
                        } else {
                            update();
                        }
                    }
                }
                break;
        }

    }


    /**
     * Sends a new comment as form parameters together with the current user name. Code "0" opens
     * the success screen, clears the text and closes this screen. Any other code shows the
     * server's msg, and onFail only closes the progress dialog.
     */
    public void commit() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("objectID", objectId);
        params.put("objectType", from);
        params.put("allscore", ALLSCORE);
        params.put("photoUrl", photoUrl);
        params.put("content", commentContent);
        params.put("ruankuUserName", DemoApplication.getInstance().parentInfo.ruankoUserName);
        params.put("role", 1);// 1家长 2老师
        LogUtils.d("机构点评： " + CommLinUtils.ADDNEWCOMMENT_URLV2 + "?" + params.toString());
        HttpUtil.startHttp(CourseCommentActivity.this, CommLinUtils.ADDNEWCOMMENT_URLV2, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                String code = obj.optString("code");
                String msg = obj.optString("msg");
                if (code.equals("0")) {
                    Intent intent = new Intent(CourseCommentActivity.this, CommentSuccessActivity.class);
                    intent.putExtra("objectId", objectId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    course_comment_edt.setText("");
                    finish();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Edits the bean's comment by "commentId" and sends only score, photos and content, with no
     * object ID, type, user or role. Results are handled the same way as in commit.
     */
    public void update() {
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.put("commentId", mWriteCommentBean.getId());
        params.put("allscore", ALLSCORE);
        params.put("photoUrl", photoUrl);
        params.put("content", commentContent);
        HttpUtil.startHttp(CourseCommentActivity.this, CommLinUtils.UPDATECOMMENT_URL, params, new HttpUtil.HttpCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                dismissProgressDialog();
                String code = obj.optString("code");
                String msg = obj.optString("msg");
                if (code.equals("0")) {
                    Intent intent = new Intent(CourseCommentActivity.this, CommentSuccessActivity.class);
                    intent.putExtra("objectId", objectId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    dismissProgressDialog();
                    finish();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }
        });

    }


    /**
     * No output URI is given, so the camera returns only a thumbnail Bitmap in the "data" extra,
     * which onActivityResult saves.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Only TAKE_PICTURE gets its own handling in onActivityResult; album and gallery results just
     * switch the placeholder to the grid, and onResume redraws it.
     */
    private static final int TAKE_PICTURE = 2;
    private static final int TO_ALBUM_ONE = 257;
    private static final int TO_ALBUM_TWO = 258;
    private static final int TO_GALLERY = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return means images may now exist, so the placeholder row gives way to
        // the grid.
        if (resultCode == RESULT_OK) {
            course_comment_add_phone_ly.setVisibility(View.GONE);
            course_comment_img_gv.setVisibility(View.VISIBLE);
            switch (requestCode) {
                case TAKE_PICTURE:
                    adapter.update();
                    // Adds the photo only while fewer than nine are chosen. The thumbnail is saved
                    // under the current millisecond time and stored with its path. The refresh
                    // posted above is asynchronous, and onResume, which runs after this callback,
                    // refreshes again.
                    if (Bimp.tempSelectBitmap.size() < 9) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        String urlpath = FileUtils.saveFile(CourseCommentActivity.this, fileName, photo);
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(photo);
                        takePhoto.setImagePath(urlpath);
                        Bimp.tempSelectBitmap.add(takePhoto);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void upLoadPic(List<File> imgFile) {
        Log.d("ZJM", "上传的图片数量：" + imgFile.size());
        // Cleared first so a repeated submit does not upload files from an earlier attempt.
        imgFileList.clear();
        // A path that fails the local-file check is skipped; the other files are still
        // compressed and uploaded.
        for (int i = 0, len = imgFile.size(); i < len; i++) {
            String imagePaht = imgFile.get(i).getPath();
            boolean def = ImageUtil.checkLocalFile(imagePaht);
            if (!def) {
                LogUtils.i("imagePaht>>>  " + String.valueOf(imgFile.get(i)));
                continue;
            }
            // The compressed copy, not the original, goes into the upload list.
            File f = ImageCompressUtils.compressImage(imgFile.get(i).getPath());
            imgFileList.add(f);
        }
        //取消掉传原图，传入压缩后的图片
        upLoadAsyncTask = new MyAsyncTask();
        // The upload runs off the main thread, and its result is handled in onPostExecute.
        upLoadAsyncTask.execute(imgFileList);

    }

    /**
     * 释放本地选取的图片
     */
    private void BitmapRecycled() {
        // Recycles bitmaps only for local entries, which hold a decoded bitmap; hosted entries are
        // drawn by Picasso and hold none here.
        ArrayList<ImageItem> tempSelectBitmap = Bimp.tempSelectBitmap;
        for (int i = 0; i < tempSelectBitmap.size(); i++) {
            if (!tempSelectBitmap.get(i).getImagePath().contains("http")) {
                if (tempSelectBitmap.get(i).getBitmap() != null) {
                    tempSelectBitmap.get(i).getBitmap().recycle();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled before the list is cleared, because clearing drops the only
        // references to them.
        BitmapRecycled();
        Bimp.tempSelectBitmap.clear(); //清空本地选取的照片


        // The static dialog is closed so it does not stay attached to this activity's window after
        // destroy.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * 异步任务上传图片
     */
    private class MyAsyncTask extends AsyncTask<List<File>, Long, String> {

        /**
         * The dialog ignores outside touches, but Back still cancels it, and its cancel listener
         * then cancels the task unless it has already finished.
         */
        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(CourseCommentActivity.this);
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    if (upLoadAsyncTask != null && upLoadAsyncTask.getStatus() != Status.FINISHED) {
                        Log.e("onBackPressed", "异步任务取消");
                        upLoadAsyncTask.cancel(true);
                    }
                }
            });
            pd.setMessage("开始上传，请稍后...");
            pd.show();
        }

        @Override
        protected String doInBackground(List<File>... params) {
            // 上传图片
            String result = null;
            // Upload percentages from FileUpload are forwarded through publishProgress, so
            // onProgressUpdate gets them on the UI thread as Long.
            FileUpload.ProgressListener progressListener = new FileUpload.ProgressListener() {

                @Override
                public void cumulative(long num) {
                    // 累计输出
                    Log.i("uplpad", String.valueOf(num));
                }

                @Override
                public void progress(int progress) {
                    // 不断的更新进度条
                    Log.i("uplpad", String.valueOf(progress));
                    publishProgress((long) progress);
                }
            };
            try {
                // Any exception leaves result null. onPostExecute then closes the dialog and shows
                // a failure message, and no comment is sent.
                result = FileUpload.post(imgUrl, params[0], ENCODING, progressListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(Long... progress) {
            Log.e("update", "update" + progress[0]);
            // 更新进度条
            pd.setMessage("已经上传了" + progress[0] + "%,请稍后");
        }

        @Override
        protected void onPostExecute(String result) {
            pd.cancel();
            // json解析
            try {
                Log.d("ZJM", "上传后返回的图片result==" + result);
                // A null result shows "失败" and leaves the selection intact, so the user can submit
                // again.
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.optString("code");
                    // This local imgUrl is the server's "data" value and hides the upload-endpoint
                    // field of the same name.
                    String imgUrl = jsonObject.optString("data");
                    String msg = jsonObject.optString("msg");
                    Log.d("ZJM", "上传后返回的图片url" + imgUrl);

                    // photoUrl cannot be null here: an upload starts only when local files exist,
                    // and onClick has already built photoUrl for that non-empty selection. Any
                    // other code shows msg, clears the selection and closes the screen.
                    if (state.equals("0")) {  //   0 是成功
                        ToolLinlUtils.showToast(CourseCommentActivity.this, msg);
                        Bimp.tempSelectBitmap.clear();
                        photoUrl.append(imgUrl);
                        if (doType.equals("add")) {
                            commit();
                        } else {
                            update();
                        }
                        BitmapRecycled();  //释放本地选取的图片
                    } else {
                        Toast.makeText(CourseCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        Bimp.tempSelectBitmap.clear();
                        finish();
                    }
                } else {
                    Toast.makeText(CourseCommentActivity.this, "失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(CourseCommentActivity.this, "失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps only entries carrying the image host prefix, strips that prefix and joins the names
     * with commas. The separator test compares against the full selection size, not tempList's.
     * Example: hosted a.jpg plus one local photo gives "a.jpg,", and the upload's data is then
     * appended after that comma. Two hosted photos alone give "a.jpg,b.jpg".
     */
    public StringBuffer getListToString() {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> tempList = new ArrayList<String>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (Bimp.tempSelectBitmap.get(i).getImagePath().contains("http://images.example/")) {
                tempList.add(Bimp.tempSelectBitmap.get(i).getImagePath());
            }
        }
        for (int j = 0; j < tempList.size(); j++) {
            stringBuffer.append(tempList.get(j).replaceAll("http://images.example/", ""));
            if (j != Bimp.tempSelectBitmap.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer;
    }

    /**
     * Keeps ALLSCORE in step with the bar for user drags and for the programmatic setRating in
     * edit mode.
     */
    class AllScroeRatingBarListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            ALLSCORE = String.valueOf(rating);
        }
    }
}
