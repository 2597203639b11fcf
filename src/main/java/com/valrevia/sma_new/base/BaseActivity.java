/*
 * Base for activities that runs a fixed set-up sequence from onCreate and offers one lazily
 * created progress dialog. Subclasses supply each step, and the order is always window background,
 * init, content view, views, adapter, listeners, then initComplete.
 */
package com.valrevia.sma_new.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A null drawable leaves the window's background unchanged.
        Drawable drawable = getStatusBarDrawable();
        if (drawable != null) {
            getWindow().setBackgroundDrawable(drawable);
        }
        // init runs before setContentView, so views can't be found there yet; initView and the
        // later steps come after the layout is set.
        init(savedInstanceState);
        setContentView(getLayoutRes());
        initView();
        initAdapter();
        initListener();
        initComplete(savedInstanceState);
    }

    protected abstract Drawable getStatusBarDrawable();
    protected abstract void init(Bundle savedInstanceState);
    protected abstract int getLayoutRes();
    protected abstract void initView();
    protected abstract void initAdapter();
    protected abstract void initListener();
    protected abstract void initComplete(Bundle savedInstanceState);

    /**
     * The dialog is created on the first call and reused; a null message dismisses it instead of
     * showing it.
     */
    protected void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        if (message == null) {
            mProgressDialog.dismiss();
        } else {
            mProgressDialog.show();
        }
    }

    protected void showProgress(int resId) {
        showProgress(getString(resId));
    }
}
