/*
 * Lets the user pick a price range with two pickers fed from a fixed list of values and returns it
 * to the caller. The end picker's list is rebuilt in place from dataStr whenever the start
 * changes, keeping "不限" plus only values greater than the start. Incoming extras set the first
 * selection, and an end value that no longer fits is cleared. Pressing the confirm button returns
 * both values as extras, with empty values replaced by "不限".
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.view.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格区域 -- 选择开始价格、结束价格
 */
public class JiaGeActivity extends BaseActivity {

    /**
     * Start and end pickers; the end picker's data list is mutated and set again on each start
     * change.
     */
    PickerView pickview_jiage_start, pickview_jiage_end;
    //开始价格
    String jiaGeQiShi = "";
    //结束价格
    String jiaGeJieZhi = "";

    /**
     * Both lists are filled from dataStr; the start list then drops its last (largest) entry, so
     * 1000 can only be an end value.
     */
    List<String> startJiaGeList = new ArrayList<>();
    List<String> endJiaGeList = new ArrayList<>();

    //价格 默认数据
    String[] dataStr = new String[]{"不限", "0", "50", "100", "200", "300", "500", "1000"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiage);
        showView("价格区域", View.VISIBLE, View.GONE, View.GONE);
        tv_shaixuan.setText("确定");
        tv_shaixuan.setVisibility(View.VISIBLE);

        // Either extra may be missing; TextUtils.isEmpty treats null and empty alike.
        jiaGeQiShi = getIntent().getStringExtra("jiaGeQiShi");
        jiaGeJieZhi = getIntent().getStringExtra("jiaGeJieZhi");

        pickview_jiage_start = (PickerView) findViewById(R.id.pickview_jiage_start);
        pickview_jiage_end = (PickerView) findViewById(R.id.pickview_jiage_end);

        for (String jiaGe : dataStr) {
            startJiaGeList.add(jiaGe);
            endJiaGeList.add(jiaGe);
        }

        //开始价格不提供最大值
        startJiaGeList.remove(startJiaGeList.size() - 1);

        pickview_jiage_start.setData(startJiaGeList);
        pickview_jiage_end.setData(endJiaGeList);

        // With no start price, the end picker offers only "不限", and any incoming end value is
        // discarded.
        if (TextUtils.isEmpty(jiaGeQiShi)) {
            pickview_jiage_start.setSelected("不限");
            //end不限制
            endJiaGeList.removeAll(endJiaGeList);
            endJiaGeList.add(dataStr[0]);
            pickview_jiage_end.setData(endJiaGeList);

            //没有限制
            jiaGeJieZhi = "";

        } else {
            // Rebuilds the end list for the given start: start "100" gives ["不限", "200", "300",
            // "500", "1000"]. The loop starts at index 1 because dataStr[0] is "不限", which is not
            // a number.
            pickview_jiage_start.setSelected(jiaGeQiShi);
            //结束价格只保留大于开始价格的值
            endJiaGeList.removeAll(endJiaGeList);
            endJiaGeList.add(dataStr[0]);
            if (!"不限".equals(jiaGeQiShi)) {
                int startJiaGe = Integer.parseInt(jiaGeQiShi);
                for (int i = 1; i < dataStr.length; i++) {
                    if (Integer.parseInt(dataStr[i]) > startJiaGe) {
                        endJiaGeList.add(dataStr[i]);
                    }
                }
            }
            pickview_jiage_end.setData(endJiaGeList);
            // Clears a stale end value outside the rebuilt list; for example, start 300 with end
            // 200 resets the end to "不限".
            if (!endJiaGeList.contains(jiaGeJieZhi)) {
                jiaGeJieZhi = "";
            }
        }

        if (TextUtils.isEmpty(jiaGeJieZhi)) {
            pickview_jiage_end.setSelected("不限");
        } else {
            pickview_jiage_end.setSelected(jiaGeJieZhi);
        }

        pickview_jiage_start.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Any start change resets the end selection to "不限", so a previous end that is now
                // below the start cannot survive.
                jiaGeQiShi = text;//开始价格

                //结束价格
                endJiaGeList.removeAll(endJiaGeList);

                if ("不限".equals(text)) {
                    endJiaGeList.add("不限");

                } else {
                    endJiaGeList.add("不限");

                    int startJiaGe = Integer.parseInt(jiaGeQiShi);
                    for (int i = 1; i < dataStr.length; i++) {
                        int endJiaGe = Integer.parseInt(dataStr[i]);
                        if (endJiaGe > startJiaGe) {
                            endJiaGeList.add(dataStr[i]);
                        }
                    }

                }

                pickview_jiage_end.setData(endJiaGeList);
                pickview_jiage_end.setSelected("不限");
                jiaGeJieZhi = "不限";

            }
        });

        pickview_jiage_end.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                jiaGeJieZhi = text;  //结束价格
            }
        });

        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or null values become "不限", so both result extras are non-empty.
                setResult(RESULT_OK, new Intent()
                        .putExtra("jiaGeQiShi", TextUtils.isEmpty(jiaGeQiShi) ? "不限" : jiaGeQiShi)
                        .putExtra("jiaGeJieZhi", TextUtils.isEmpty(jiaGeJieZhi) ? "不限" : jiaGeJieZhi));
                finish();
            }
        });

    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
