/*
 * Opens the help page in an external viewer through an ACTION_VIEW intent built from the help_url
 * string and finishes right away in init. The layout otherwise holds a non-zoomable help image
 * loaded from assets and a back arrow that closes the screen.
 */
package com.valrevia.sma_new.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevia.sma_new.R;
import com.valrevia.sma_new.base.BaseActivity;

public class UsageHelpActivity  extends BaseActivity {
    @Override
    protected Drawable getStatusBarDrawable() {
        return ContextCompat.getDrawable(mContext, R.drawable.lan);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // open the help page in a browser and close this screen
        String url = getString(R.string.help_url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_usage_help;
    }

    @Override
    protected void initView() {
        // The image comes from the app's assets; with SCALE_TYPE_START the minimum scale anchors
        // it at its start edge, and with zoom off the user can only pan.
        SubsamplingScaleImageView iv = findViewById(R.id.iv);
        iv.setImage(ImageSource.asset("bg_usage_help.png"));
        iv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        iv.setZoomEnabled(false);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {

    }
}
