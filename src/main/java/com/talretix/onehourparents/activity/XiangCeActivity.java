/*
 * Shows a swipeable full-screen photo gallery built from paths passed in the launching intent, in
 * a view-only mode ("XiangCeList") or a deletable mode ("yueKeTuPianList"); the view-only mode
 * wins when both lists are non-empty. onCreate inflates one page view per path into imageList, and
 * GuideAdapter hands those views to the HackyViewPager by position. photo_num tracks the shown
 * page so the title counter and deletion act on it. Each back path returns imgFilePathList, with
 * any deletions, as the result.
 */
package com.talretix.onehourparents.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.morephoto.SDCardImageLoader;
import com.talretix.onehourparents.utils.ImageTools;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.view.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 相册图片浏览
 */
public class XiangCeActivity extends BaseActivity implements View.OnClickListener {

    private HackyViewPager viewPager;
    private GuideAdapter adapter;
    private List<View> imageList;
    /**
     * Index of the shown page, and the index deletion removes; in deletable mode the page listener
     * keeps it equal to the pager position.
     */
    private int photo_num = 0;
    private ArrayList<String> imgFilePathList;
    private SDCardImageLoader loader;
    private AlertDialog dialog;
    private Intent intent;
    private int type;
    /**
     * True loads pages through the shared ImageLoader with fade options; false uses the
     * screen-sized SDCardImageLoader.
     */
    private boolean imageLoader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangce);
        loader = new SDCardImageLoader(DemoApplication.width, DemoApplication.height);
        showView("相册", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        imageList = new ArrayList<View>();
        intent = getIntent();
        // Defaults to -1 when absent; only the value 0 triggers the extra showView call below.
        type = intent.getIntExtra("type", -1);
        ArrayList<String> keTangList = intent.getStringArrayListExtra("XiangCeList");
        imgFilePathList = intent.getStringArrayListExtra("yueKeTuPianList");
        imageLoader = intent.getBooleanExtra("imageLoader", false);
        // View-only mode: pages open at "XiangCeList_position", default 0, and there is no delete
        // button or title counter.
        if (keTangList != null && keTangList.size() != 0) {
            photo_num = intent.getIntExtra("XiangCeList_position", 0);
            for (int i = 0; i < keTangList.size(); i++) {
                View view = View.inflate(mContext, R.layout.viewpage_xiangce, null);
                PhotoView techer_img = (PhotoView) view.findViewById(R.id.techer_img);
                ImageTools.getImageLoader().displayImage(keTangList.get(i), techer_img);

                techer_img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {

                        LogUtils.i("onPhotoTap");
                    }
                });

                imageList.add(view);
            }
            adapter = new GuideAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(photo_num);

        } else if (imgFilePathList != null && imgFilePathList.size() != 0) {
            // The start index arrives as a String; a missing or non-numeric "photoNum" makes
            // Integer.parseInt throw and onCreate fail.
            photo_num = Integer.parseInt(intent.getStringExtra("photoNum"));
            showView("相册", View.VISIBLE, View.GONE, View.VISIBLE);

            btn_text.setText("删除");
            // Repeats showView after the call above, this time with GONE as the last visibility
            // argument.
            if (type == 0) {
                showView("相册", View.VISIBLE, View.GONE, View.GONE);
            }
            btn_text.setOnClickListener(this);
            for (int i = 0; i < imgFilePathList.size(); i++) {
                View view = View.inflate(mContext, R.layout.viewpage_xiangce, null);
                PhotoView yueke_img = (PhotoView) view.findViewById(R.id.techer_img);
                if (imageLoader) {
                    ImageLoader.getInstance().displayImage(imgFilePathList.get(i), yueke_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                } else {
                    yueke_img.setTag(imgFilePathList.get(i));
                    loader.loadImage(4, imgFilePathList.get(i), yueke_img);
                }
                imageList.add(view);
            }
            adapter = new GuideAdapter();
            viewPager.setAdapter(adapter);
            // The counter is one-based; for example, photo_num 2 with five paths reads "3/5".
            text_title.setText((photo_num + 1) + "/" + imgFilePathList.size());
            viewPager.setCurrentItem(photo_num);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Keeps photo_num equal to the visible page, so the delete dialog removes the
                    // photo the user is looking at.
                    photo_num = position;
                    text_title.setText((photo_num + 1) + "/" + imgFilePathList.size());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Restores only the pager's lock flag; an absent key leaves it unlocked.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) viewPager).setLocked(isLocked);
        }
    }


    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }

    /**
     * 删除图片的对话框
     */
    private void deletePhotoAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否删除该图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Later paths shift down one place; deleting index 1 of [a, b, c] leaves [a, c].
                imgFilePathList.remove(photo_num);

                // Deleting the last photo ends the screen at once and returns the empty list under
                // "paths".
                if (imgFilePathList.size() == 0) {
                    intent = new Intent();
                    intent.putStringArrayListExtra("paths", imgFilePathList);
                    intent.putExtra("LookPic", "LookPic");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Rebuilds every page view from the shortened list. Installing a new adapter
                    // makes the pager drop its old pages, so stale views cannot stay attached.
                    imageList = new ArrayList<View>();
                    for (int i = 0; i < imgFilePathList.size(); i++) {
                        View view = View.inflate(mContext, R.layout.viewpage_xiangce, null);
                        ImageView yueke_img = (ImageView) view.findViewById(R.id.techer_img);
                        if (imageLoader) {
                            ImageLoader.getInstance().displayImage(imgFilePathList.get(i), yueke_img, ImageTools.getFadeOptions(R.drawable.icon_empty, R.drawable.icon_empty, R.drawable.icon_empty));
                        } else {
                            yueke_img.setTag(imgFilePathList.get(i));
                            loader.loadImage(4, imgFilePathList.get(i), yueke_img);
                        }
                        imageList.add(view);
                    }
                    // The new adapter starts on item 0, so photo_num is reset to match; two photos
                    // left gives the title "1/2".
                    photo_num = 0;
                    adapter = new GuideAdapter();
                    viewPager.setAdapter(adapter);
                    text_title.setText((photo_num + 1) + "/" + imgFilePathList.size());
                }
                // Uses the dialog field stored from builder.show(), not the callback's own
                // parameter, which this inner parameter shadows.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        dialog = builder.show();

    }

    /**
     * Serves the prebuilt views in imageList and creates nothing. Each view is its own page key,
     * so isViewFromObject compares by identity.
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageList.get(position);
            // The same view object is reused for its position; destroyItem detaching it is what
            // lets this addView succeed when the page is shown again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onBackPressOnBase() {
        // Returns the same result as onBackPressed, so either exit path hands the caller the
        // current list.
        intent = new Intent();
        intent.putStringArrayListExtra("paths", imgFilePathList);
        intent.putExtra("LookPic", "LookPic");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_text://删除
                // Guards against opening the dialog when no paths remain; deletion itself needs
                // photo_num to be a valid index.
                if (imgFilePathList.size() != 0) {
                    deletePhotoAlertDialog();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        intent = new Intent();
        // In view-only mode imgFilePathList may be null, since only "yueKeTuPianList" fills it.
        intent.putStringArrayListExtra("paths", imgFilePathList);
        intent.putExtra("LookPic", "LookPic");
        setResult(RESULT_OK, intent);
        finish();

    }
}
