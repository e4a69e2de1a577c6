/*
 * Lets the user pick a service city from three sources: the located current city, a grid of recent
 * cities read from a local SQLite table, and a grid of opened cities fetched from the server.
 * onCreate binds views and starts location only when the application has no cached current city.
 * It then wires the grid click handlers, loads history from the database and requests the opened
 * list. Each pick path refreshes, inserts or overwrites a history row and then calls saveCityInfo
 * before finishing. Back navigation refuses to close until a city has been chosen.
 */
package com.talretix.onehourparents.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.XuanZeCityAdapter;
import com.talretix.onehourparents.bean.SelectCityBean;
import com.talretix.onehourparents.db.SelectCityHelper;
import com.talretix.onehourparents.interfaces.OnBaseDialogCallBack;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.DialogUtil;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.LogUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.talretix.onehourparents.utils.SharedPreferencesUtils;
import com.talretix.onehourparents.view.GridViewLin;
import com.talretix.onehourparents.xutls.GsonUtils;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class XuanZeCityActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.dangqian_selected_city)
    TextView dangqianSelectedCity;
    @BindView(R.id.dangqian_city)
    TextView dangqianCity;
    @BindView(R.id.ll_dangqian_city)
    LinearLayout llDangqianCity;
    @BindView(R.id.zuijin_fangwen_gridview)
    GridViewLin zuijinFangwenGridview;
    @BindView(R.id.ll_zuijin_fangwen)
    LinearLayout llZuijinFangwen;
    @BindView(R.id.yikaitong_fangwen_gridview)
    GridViewLin yikaitongFangwenGridview;

    /**
     * Opened cities from the server, empty until getKaiTongCity succeeds; its size decides what
     * the back handlers do.
     */
    private List<SelectCityBean.ListBean> kaiTongList = new ArrayList<>();
    private LocationClient mLocationClient;

    /**
     * Created with the activity but registered with the client only when onCreate starts location.
     */
    private BDLocationListener myListener = new MyLocationListener();
    SelectCityBean mSelectCityBean;
    XuanZeCityAdapter kaitongAdapter;
    XuanZeCityAdapter historyAdapter;
    /**
     * History rows newest first, as loaded once in onCreate; click handlers compare against this
     * snapshot, not the live table.
     */
    private List<SelectCityBean.ListBean> historyList;
    SelectCityHelper selectCityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanze_city);
        ButterKnife.bind(this);

        showView("选择城市", View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

        // Must exist before getHistoryList runs at the end of onCreate, because queryData opens
        // the database through it.
        selectCityHelper = new SelectCityHelper(mContext);

        if (TextUtils.isEmpty(DemoApplication.lastCity)) {
            dangqianSelectedCity.setText("当前城市：" + "未选择城市");
        } else {
            dangqianSelectedCity.setText("当前城市：" + DemoApplication.lastCity);
        }

        // Location is requested only when no current city is cached; the text view stays hidden
        // until the listener has a result.
        if (TextUtils.isEmpty(DemoApplication.dangQianCity)) {

            // 初始化Android 定位SDK相关资源
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("gcj02"); // 设置坐标类型为gcj02
            option.setAddrType("all");
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);

            // 启动定位
            mLocationClient.start();
            dangqianCity.setVisibility(View.GONE);

        } else {

            // A cached city is shown at once and tapping it goes through the same selection logic
            // as a located one.
            dangqianCity.setText(DemoApplication.dangQianCity);
            dangqianCity.setOnClickListener(dingweiTextOnclick);

        }

        kaitongAdapter = new XuanZeCityAdapter(XuanZeCityActivity.this);
        historyAdapter = new XuanZeCityAdapter(XuanZeCityActivity.this);
        yikaitongFangwenGridview.setAdapter(kaitongAdapter);
        zuijinFangwenGridview.setAdapter(historyAdapter);
        // Opened-city click: a city already in history gets a new timestamp, or the activity just
        // closes when it is already lastCity. A city not in history is inserted while fewer than
        // three rows were loaded; otherwise it overwrites the oldest row.
        yikaitongFangwenGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < historyList.size(); i++) {

                    // Matching is by name only; the saved id and name come from the history row,
                    // but the province comes from the opened-city entry.
                    if (historyList.get(i).cityName.equals(kaiTongList.get(position).cityName)) {

                        if (!TextUtils.isEmpty(DemoApplication.getInstance().lastCity)) {
                            if (historyList.get(i).cityName.equals(DemoApplication.getInstance().lastCity)) {
                                finish();
                                return;
                            }
                        }
                        updateData(selectCityHelper, historyList.get(i).cityName, historyList.get(i).cityId + "", historyList.get(i).provinceName, System.currentTimeMillis());
                        saveCityInfo(historyList.get(i).cityName, historyList.get(i).cityId + "", kaiTongList.get(position).provinceName);
                        finish();
                        return;
                    }
                }
                // Example: with two rows loaded the pick is inserted, making three; with three,
                // delAndupdateData rewrites the row with the smallest date.
                if (historyList.size() < 3) {

                    insertData(selectCityHelper, kaiTongList.get(position).cityName, kaiTongList.get(position).cityId + "", kaiTongList.get(position).provinceName, System.currentTimeMillis());

                } else {

                    delAndupdateData(selectCityHelper, kaiTongList.get(position).cityName, kaiTongList.get(position).cityId + "", kaiTongList.get(position).provinceName, System.currentTimeMillis());
                }

                saveCityInfo(kaiTongList.get(position).cityName, kaiTongList.get(position).cityId + "", kaiTongList.get(position).provinceName);
                finish();

            }
        });

        // History click: re-picking the current lastCity only closes; any other entry gets a fresh
        // timestamp so it sorts first next time.
        zuijinFangwenGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!TextUtils.isEmpty(DemoApplication.getInstance().lastCity)) {
                    if (historyList.get(position).cityName.equals(DemoApplication.getInstance().lastCity)) {
                        finish();
                        return;
                    }
                }

                updateData(selectCityHelper, historyList.get(position).cityName, historyList.get(position).cityId + "", historyList.get(position).provinceName, System.currentTimeMillis());
                saveCityInfo(historyList.get(position).cityName, historyList.get(position).cityId + "", historyList.get(position).provinceName);
                finish();
            }
        });


        // History loads synchronously from the database, while the opened list arrives later
        // through the HTTP callback.
        getHistoryList();
        getKaiTongCity();

    }


    /**
     * Stores the choice in the DemoApplication statics for immediate reads, in shared preferences
     * for later launches, and as a new ListBean posted on EventBus for subscribers. The "sheng"
     * key is the same one the location listener writes, so a pick replaces the located province.
     */
    private void saveCityInfo(String cityName, String cityId, String sheng) {
        DemoApplication.lastCity = cityName;
        DemoApplication.lastCityId = cityId;
        DemoApplication.lastProvince = sheng;
        SharedPreferencesUtils.putString(mContext, "last_city", cityName);
        SharedPreferencesUtils.putString(mContext, "last_city_id", cityId);
        SharedPreferencesUtils.putString(mContext, "sheng", sheng);
        EventBus.getDefault().post(new SelectCityBean.ListBean(cityName, cityId, sheng));
    }

    /**
     * Posts with a "from" parameter. On code "1" it replaces the contents of kaiTongList and hands
     * that same list to the adapter. Any other code shows the server message, and a transport
     * failure shows a network-error toast.
     */
    private void getKaiTongCity() {


        RequestParams params = new RequestParams();
        LogUtils.i("开通服务城市  >> " + CommLinUtils.URL_HUOQUJIAZHANGYONGHUWO);
        params.put("from", "kuKe");
        NetUtils.doPost(mContext, CommLinUtils.URL_KAITONGFUWUCHENGSHI, params, new HttpCallBack() {
            @Override
            public void onProgress(int totalSize, int currentSize) {

            }

            @Override
            public void onOk(String json) {


                mSelectCityBean = GsonUtils.json2Bean(json, SelectCityBean.class);


                if (mSelectCityBean.code.equals("1")) {
                    // Clearing before addAll keeps a repeated response from duplicating grid
                    // entries.
                    kaiTongList.clear();
                    kaiTongList.addAll(mSelectCityBean.list);
                    kaitongAdapter.setList(kaiTongList);


                } else {

                    showToast(mSelectCityBean.message);
                }




            }

            @Override
            public void onFail(String json, Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });


    }

    /**
     * Receives fixes from the location client. locationNum starts at 1 and rises once per non-null
     * fix. If no fix carries a city name, the fourth one raises the count to 5, which stops
     * location and turns the text into a retry button.
     */
    public class MyLocationListener implements BDLocationListener {

        private double latitude;
        private double longitude;
        private int locationNum = 1;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // These store the coordinates of this fix; the same values are assigned to the
            // application fields further down.
            SharedPreferencesUtils.putString(mContext, "app_weidu", Double.toString(latitude));
            SharedPreferencesUtils.putString(mContext, "app_jindu", Double.toString(longitude));
            String sheng = location.getProvince();
            String shi = location.getCity();
            String xian = location.getDistrict();
            application.jingDuY = Double.toString(longitude);
            application.weiDuX = Double.toString(latitude);

            LogUtils.i("选择城市：" + sheng + shi + xian + "  " + latitude + " " + longitude);
            locationNum = locationNum + 1;

            // One fix with a city name is enough: province, city and district go to preferences,
            // and the text view becomes the tap target for selection.
            if (!TextUtils.isEmpty(shi)) {
                SharedPreferencesUtils.putString(mContext, "sheng", sheng);
                SharedPreferencesUtils.putString(mContext, "shi", shi);
                SharedPreferencesUtils.putString(mContext, "xian", xian);

                //定位一次即可
                mLocationClient.stop();
                dismissProgressDialog();
                dangqianCity.setVisibility(View.VISIBLE);
                dangqianCity.setText(shi);
                dangqianCity.setOnClickListener(dingweiTextOnclick);


            } else if (locationNum >= 5) {
                mLocationClient.stop();
                dismissProgressDialog();

                dangqianCity.setVisibility(View.VISIBLE);
                dangqianCity.setText("重新定位");
                // Retry resets the counter, stops the client first if it is still running,
                // restarts it and shows a progress dialog that either ending branch above
                // dismisses.
                dangqianCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 重新启动
                        locationNum = 1;
                        if (mLocationClient != null && mLocationClient.isStarted()) {
                            mLocationClient.stop();
                        }
                        mLocationClient.start();
                        showProgressDialog("定位中……");

                    }
                });
            }

        }

    }

    /**
     * A fresh list is assigned before queryData because queryData appends into this field rather
     * than a local list; the adapter then receives that same instance. An empty result hides the
     * whole recent section.
     */
    private void getHistoryList() {

        historyList = new ArrayList<>();
        queryData(selectCityHelper);

        historyAdapter.setList(historyList);


        if (historyList.size() == 0)

        {
            llZuijinFangwen.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {


        // No view ids are handled here; taps on the current-city text go to dingweiTextOnclick
        // instead.
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onBackPressOnBase() {
        // If no opened cities are loaded (the request failed or is pending), application.exit() is
        // called. Otherwise the activity closes only when lastCity is set, and without it a dialog
        // demands a choice and the screen stays.
        if (kaiTongList.size() == 0) {

            application.exit();

        } else {

            if (!TextUtils.isEmpty(DemoApplication.lastCity)) {
                finish();
            } else {

                DialogUtil.showBaseDilog(mContext, null, "必须选择一个城市", null, "知道了", new OnBaseDialogCallBack() {
                    @Override
                    public void onOk(boolean isOk) {

                    }
                });

            }

        }


    }

    @Override
    public void onBackPressed() {
        // Same rules as onBackPressOnBase; super.onBackPressed is not called, so the activity
        // closes only through the finish branch.
        if (kaiTongList.size() == 0) {

            application.exit();

        } else {

            if (!TextUtils.isEmpty(DemoApplication.lastCity)) {
                finish();
            } else {

                DialogUtil.showBaseDilog(mContext, null, "必须选择一个城市", null, "知道了", new OnBaseDialogCallBack() {
                    @Override
                    public void onOk(boolean isOk) {

                    }
                });

            }

        }

    }

    /**
     * 解决沉浸式状态栏，布局与状态栏重叠问题
     */
    @Override
    protected void setStatusBar() {

        // Setting fitsSystemWindows on the title container makes it take the status bar insets as
        // padding.
        findViewById(R.id.line_title).setFitsSystemWindows(true);
    }


    /**
     * 插入数据，即添加一条新的记录
     */
    public void insertData(SelectCityHelper myHelper, String name, String cityId, String provinceName, long date) {

        // Opens a writable database for this one call and closes it afterwards. The date is passed
        // as the decimal string of the millisecond timestamp.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // 第一个参数是列名，第二个参数是列名所对应的值
        values.put("name", name);
        values.put("cityId", cityId);
        values.put("provinceName", provinceName);
        values.put("date", date + "");
        // The nullColumnHack argument only matters for empty values; four columns are always set
        // here.
        db.insert("history_city_new", "null", values);


        db.close();

    }


    /**
     * 更新数据，按城市名更新该条记录
     */
    public void updateData(SelectCityHelper myHelper, String name, String cityId, String provinceName, long date) {

        // Rows are keyed by city name: every row with this name gets the new id, province and
        // timestamp, so the city sorts first in queryData's descending order. No row is added when
        // the name is absent.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("name", name);
        values.put("cityId", cityId);
        values.put("provinceName", provinceName);
        values.put("date", date + "");
        //根据名字去更新数据库
        db.update("history_city_new", values, "name = ?", new String[]{name});

        db.close();
    }

    /**
     * 用户点击的添加城市不在以记录的城市中，但是记录已经满足最大值，用新城市覆盖最早的那一个记录
     */
    public void delAndupdateData(SelectCityHelper myHelper, String name, String cityId, String provinceName, long date) {
        // Ascending date order puts the oldest visit first. Because of the break, the loop body
        // runs at most once, so only that row's name is used as the update key and the row takes
        // the new city's values. An empty table leaves the cursor after the last row and nothing
        // is written.
        SQLiteDatabase db = myHelper.getReadableDatabase();

        Cursor cursor = db.query("history_city_new", null, null, null, null, null, "date asc");
        int nameColumnIndex = cursor.getColumnIndex("name");

        int cityIdColumnIndex = cursor.getColumnIndex("cityId");
        int timeColumnIndex = cursor.getColumnIndex("date");

        cursor.moveToFirst();


        ContentValues values = new ContentValues();
        while (!cursor.isAfterLast()) {

            values.put("name", name + "");
            values.put("cityId", cityId);
            values.put("provinceName", provinceName);
            values.put("date", date + "");
            //更新数据库，找到名字
            db.update("history_city_new", values, "name = ?", new String[]{cursor.getString(nameColumnIndex)});
            break;
        }
        cursor.close();

        db.close();

    }

    /**
     * 取出所有的数据，并返回一个List<SelectCityBean.ListBean>
     */
    public List<SelectCityBean.ListBean> queryData(SelectCityHelper myHelper) {

        // Reads newest first and appends each row into the historyList field, so that field must
        // already hold a list. The value returned is that same field instance. The date column
        // index is looked up, but the date is not copied into the bean.
        SQLiteDatabase db = myHelper.getReadableDatabase();
        Cursor cursor = db.query("history_city_new", null, null, null, null, null, "date desc");

        int nameColumnIndex = cursor.getColumnIndex("name");
        int cityIdColumnIndex = cursor.getColumnIndex("cityId");
        int provinceNameColumnIndex = cursor.getColumnIndex("provinceName");

        int timeColumnIndex = cursor.getColumnIndex("date");

        //将光标移到第一行，isAfterLast为true说明查询完毕
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            historyList.add(new SelectCityBean.ListBean(cursor.getString(nameColumnIndex), cursor.getString(cityIdColumnIndex), cursor.getString(provinceNameColumnIndex)));
            //再次移动光标
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        return historyList;

    }

    @Override
    protected void onDestroy() {
        // Stops the client if onCreate started it and it is still running; when a cached city
        // skipped location, mLocationClient is null.
        super.onDestroy();

        // 停止定位
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * Picks the located city. The first opened city whose name is contained in the text view's
     * text is chosen (text "Abc City" matches entry "Abc"), and it is then handled like an
     * opened-grid click. If no opened city matches, a toast says the city has no service and the
     * activity stays open.
     */
    View.OnClickListener dingweiTextOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < kaiTongList.size(); i++) {
                if (dangqianCity.getText().toString().contains(kaiTongList.get(i).cityName)) {
                    for (int j = 0; j < historyList.size(); j++) {

                        if (historyList.get(j).cityName.equals(kaiTongList.get(i).cityName)) {
                            if (!TextUtils.isEmpty(DemoApplication.getInstance().lastCity)) {
                                if (historyList.get(j).cityName.equals(DemoApplication.getInstance().lastCity)) {
                                    finish();
                                    return;
                                }
                            }
                            updateData(selectCityHelper, historyList.get(j).cityName, historyList.get(j).cityId + "", historyList.get(j).provinceName, System.currentTimeMillis());
                            saveCityInfo(historyList.get(j).cityName, historyList.get(j).cityId + "", historyList.get(j).provinceName);
                            finish();
                            return;
                        }
                    }
                    if (historyList.size() < 3) {

                        insertData(selectCityHelper, kaiTongList.get(i).cityName, kaiTongList.get(i).cityId + "", kaiTongList.get(i).provinceName, System.currentTimeMillis());

                    } else {

                        delAndupdateData(selectCityHelper, kaiTongList.get(i).cityName, kaiTongList.get(i).cityId + "", kaiTongList.get(i).provinceName, System.currentTimeMillis());
                    }

                    // Only the insert or overwrite path reaches this line; the history-match
                    // branch above has already returned.
                    DemoApplication.dangQianCity = kaiTongList.get(i).cityName;
                    saveCityInfo(kaiTongList.get(i).cityName, kaiTongList.get(i).cityId + "", kaiTongList.get(i).provinceName);
                    finish();
                    return;

                }
            }
            showToast("当前城市未开通服务，请选择已开通服务的城市");

        }
    };
}
