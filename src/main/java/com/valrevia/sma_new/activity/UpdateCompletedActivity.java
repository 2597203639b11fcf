/*
 * Shows a fixed notice after a firmware update, using the firmware_update_warn_abyx text, and
 * closes when either the title's back arrow or the acknowledge button is tapped; both go through
 * finishActivity. The status bar drawable is null.
 */
package com.valrevia.sma_new.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrevia.sma_new.R;
import com.valrevia.sma_new.base.BaseActivity;

public class UpdateCompletedActivity extends BaseActivity {
    @Override
    protected Drawable getStatusBarDrawable() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_update_completed;
    }

    @Override
    protected void initView() {
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(R.string.firmware_update_warn_abyx);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {

    }
    private void finishActivity() {
        finish();
    }
}
