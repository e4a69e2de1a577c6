/*
 * Base class for list fragments. onCreateView inflates the subclass layout into the protected
 * layout field, then calls initView and then initData, so views found in initView exist when
 * loading starts. It also provides a default pageSize of 10, toast helpers using the application,
 * and a single progress dialog that is created lazily and dropped on dismiss.
 */
package com.talretix.weidianstudent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.view.CustomProgressDialog;

public abstract class MainFragment extends Fragment {

    protected DemoApplication app;
    protected View layout = null;
    protected int pageSize = 10;
    public CustomProgressDialog pd = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = DemoApplication.getInstance();
        // With no parent given, the root's own layout params are ignored.
        layout = inflater.inflate(layoutResId(), null);
        initView();
        initData();
        return layout;
    }

    public boolean show() {
        return false;
    }

    public void refresh(boolean isEdit) {

    }

    protected abstract int layoutResId();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        // Created against the current activity on first use and reused until dismissed.
        if (pd == null)
            pd = CustomProgressDialog.createDialog(getActivity());

        pd.setMessage("努力加载中...");
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    public void showProgressDialog(String msg) {
        if (pd == null)
            pd = CustomProgressDialog.createDialog(getActivity());

        pd.setMessage(msg);
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    public void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the reference makes the next show build a new dialog, and a second dismiss
            // is skipped by the null check.
            pd = null;
        }
    }
}
