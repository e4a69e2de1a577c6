/*
 * Shows a single-choice picker whose title and options depend on the int extra "type": 0 builds a
 * three-option list, 1 a five-option list. The value the caller already has arrives as a string
 * extra and its row gets a check icon. Tapping any row returns that row's text with RESULT_OK
 * under the same extra key and closes the screen.
 */
package com.talretix.onehourparents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.BaseActivity;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.CommonLvAdapter;
import com.talretix.onehourparents.adapter.CommonLvViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShouKeFangShiActivity extends BaseActivity {
    int type;
    String xingBieStr;
    String shouKeType;
    ListView listview;
    private List<String> mList = new ArrayList<>();
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        // Defaults to -1 when the extra is absent, and then neither branch below runs. The list
        // stays empty and title stays null.
        type = getIntent().getIntExtra("type", -1);
        xingBieStr = getIntent().getStringExtra("xingBieStr");
        shouKeType = getIntent().getStringExtra("shouKeType");
        listview = (ListView) findViewById(R.id.listview);
        // The first option in both lists is the same string, so a caller can pass it as the "no
        // preference" choice.
        if (type == 0) {
            title = "教师性别";
            mList.add("不限");
            mList.add("女");
            mList.add("男");
        } else if (type == 1) {
            title = "授课方式";
            mList.add("不限");
            mList.add("认证课堂");
            mList.add("视频辅导");
            mList.add("老师上门");
            mList.add("学生上门");
        }

        showView(title, View.VISIBLE, View.GONE, View.GONE);

        listview.setAdapter(new CommonLvAdapter<String>(mContext, mList, R.layout.adapter_item_check) {
            @Override
            public void convert(CommonLvViewHolder holder, final String bean, int position) {
                holder.setText(R.id.tv_content, bean);
                // Matching uses String.equals, so only a row whose text is exactly the passed-in
                // value is marked.
                if (type == 0) {
                    if (xingBieStr.equals(bean)) {
                        holder.setViewVisibility(R.id.iv_check_state, View.VISIBLE);
                        holder.setBackgroundResource(R.id.iv_check_state, R.drawable.icon_check_press);
                    } else {
                        // The icon is hidden on every non-matching bind, so its state never
                        // depends on what a row view showed before.
                        holder.setViewVisibility(R.id.iv_check_state, View.GONE);
                    }
                } else if (type == 1) {
                    if (shouKeType.equals(bean)) {
                        holder.setViewVisibility(R.id.iv_check_state, View.VISIBLE);
                        holder.setBackgroundResource(R.id.iv_check_state, R.drawable.icon_check_press);
                    } else {
                        holder.setViewVisibility(R.id.iv_check_state, View.GONE);
                    }
                }
                holder.setOnClickListener(R.id.ll_item_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The result key is the same name as the input extra, so the caller can
                        // read the result and pass it back unchanged next time.
                        if (type == 0) {
                            setResult(RESULT_OK, new Intent().putExtra("xingBieStr", bean));
                        } else if (type == 1) {
                            setResult(RESULT_OK, new Intent().putExtra("shouKeType", bean));
                        }
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void setStatusBar() {
        line_title.setFitsSystemWindows(true);
    }
}
