package com.lorsalin.pptphone.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.e_2;

public abstract class BaseFragment extends c {

    private e_2 loadingDialog;
    private e_2 tipDialog;

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected View N() {
        // No root is passed, so the layout's own root layout params are not applied. The returned
        // view becomes the fragment's content.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.b(this, view);
        // initViews runs only after the view is inflated and handed to ButterKnife, so
        // implementations can use bound fields there.
        initViews();
        return view;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showInfoTip(View v, String text) {
        e_2.a builder = new e_2.a(getActivity());
        builder.f(3);
        builder.g(text);
        tipDialog = builder.a();
        tipDialog.show();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showLoading(String text) {
        loadingDialog = null;
        e_2.a builder = new e_2.a(getActivity());
        builder.f(1);
        builder.g(text);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are cancelled and nulled so none outlives the fragment, and a pending delayed
        // dismissal finds nothing to close.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
