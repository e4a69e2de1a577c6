/*
 * Lets the user pick a teaching-age range from "不限" and 1 to 7, then returns it as an activity
 * result. It follows the same pattern as the price picker: the end list is rebuilt in place so it
 * holds "不限" plus only ages greater than the chosen start. The start listener resets the end to
 * "不限". An incoming end value that is no longer valid is cleared.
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
 * 选择老师教龄
 */
public class JiaoAgeActivity extends BaseActivity {

    /**
     * The end picker's data list is replaced in place whenever the start changes.
     */
    PickerView pickview_age_start, pickview_age_end;
    //开始教龄
    String jiaoLingQiShi = "";
    //结束教龄
    String jiaoLingJieZhi = "";

    List<String> startAgeList = new ArrayList<>();
    List<String> endAgeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_age);
        showView("教龄", View.VISIBLE, View.GONE, View.GONE);
        tv_shaixuan.setVisibility(View.VISIBLE);
        tv_shaixuan.setText("确定");

        jiaoLingQiShi = getIntent().getStringExtra("jiaoLingQiShi");
        jiaoLingJieZhi = getIntent().getStringExtra("jiaoLingJieZhi");

        pickview_age_start = (PickerView) findViewById(R.id.pickview_age_start);
        pickview_age_end = (PickerView) findViewById(R.id.pickview_age_end);

        // Index 0 becomes "不限" and indexes 1 to 7 become their numbers, giving eight entries in
        // each list.
        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                startAgeList.add("不限");
                endAgeList.add("不限");
            } else {
                startAgeList.add(String.valueOf(i));
                endAgeList.add(String.valueOf(i));
            }
        }

        pickview_age_start.setData(startAgeList);
        pickview_age_end.setData(endAgeList);

        // With no start age, only "不限" is offered for the end, and the incoming end value is
        // dropped.
        if (TextUtils.isEmpty(jiaoLingQiShi)) {
            pickview_age_start.setSelected("不限");
            //end不限制
            endAgeList.removeAll(endAgeList);
            endAgeList.add("不限");
            pickview_age_end.setData(endAgeList);

            //没有限制
            jiaoLingJieZhi = "";

        } else {
            pickview_age_start.setSelected(jiaoLingQiShi);
            //结束教龄必须大于开始教龄
            endAgeList.removeAll(endAgeList);
            endAgeList.add("不限");
            if (!"不限".equals(jiaoLingQiShi)) {
                // Begins one above the start: start "3" yields ["不限", "4", "5", "6", "7"], and
                // start "7" leaves only "不限".
                for (int i = Integer.parseInt(jiaoLingQiShi) + 1; i < 8; i++) {
                    endAgeList.add(String.valueOf(i));
                }
            }
            pickview_age_end.setData(endAgeList);
            // An end value not in the rebuilt list, such as 2 after start 5, is cleared so the end
            // picker falls back to "不限".
            if (!endAgeList.contains(jiaoLingJieZhi)) {
                jiaoLingJieZhi = "";
            }
        }

        if (TextUtils.isEmpty(jiaoLingJieZhi)) {
            pickview_age_end.setSelected("不限");
        } else {
            pickview_age_end.setSelected(jiaoLingJieZhi);
        }

        pickview_age_start.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                jiaoLingQiShi = text;

                //结束教龄
                endAgeList.removeAll(endAgeList);

                if ("不限".equals(text)) {
                    endAgeList.add("不限");

                } else {
                    // Same strictly-greater rule as the initial setup; "不限" is handled by the
                    // branch above because it cannot be parsed as a number.
                    int startAge = Integer.parseInt(text) + 1;

                    endAgeList.add("不限");

                    for (int i = startAge; i < 8; i++) {
                        endAgeList.add(String.valueOf(i));
                    }

                }

                pickview_age_end.setData(endAgeList);
                pickview_age_end.setSelected("不限");
                jiaoLingJieZhi = "不限";

            }
        });

        pickview_age_end.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                jiaoLingJieZhi = text;
            }
        });

        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing or empty values are returned as "不限" so the caller receives two
                // non-empty extras.
                setResult(RESULT_OK, new Intent()
                        .putExtra("jiaoLingQiShi", TextUtils.isEmpty(jiaoLingQiShi) ? "不限" : jiaoLingQiShi)
                        .putExtra("jiaoLingJieZhi", TextUtils.isEmpty(jiaoLingJieZhi) ? "不限" : jiaoLingJieZhi));
                finish();

            }
        });

    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
