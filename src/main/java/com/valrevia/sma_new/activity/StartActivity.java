/*
 * Runs the welcome screen: an endlessly scrolling banner with matching captions, buttons to log
 * in, register or continue without an account, and a Facebook login icon handled by
 * ThirdLoginPresenter. A Handler loop moves the banner one page every 2000 ms; it is started in
 * initComplete and cleared in onDestroy. The login, register and profile screens are opened with
 * request code 1, and a RESULT_OK reply closes this screen. Third-party login reports back through
 * the IThirdLoginView callbacks, and onLoginOK sends the user to profile setup or the device guide
 * depending on the stored User.
 */
package com.valrevia.sma_new.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bestmafen.easeblelib.util.L;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrevia.sma_new.IView.IThirdLoginView;
import com.valrevia.sma_new.R;
import com.valrevia.sma_new.base.BaseActivity;
import com.valrevia.sma_new.entity.User;
import com.valrevia.sma_new.presenter.ThirdLoginPresenter;
import com.valrevia.sma_new.utils.PreferenceHelper;
import com.valrevia.sma_new.utils.T;
import com.valrevia.sma_new.view.StateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class StartActivity extends BaseActivity implements IThirdLoginView, View.OnClickListener {

    private ViewPager vp;
    private TextView tv;
    private LinearLayout ll_top;
    private View view_third_line;
    private TextView tv_third_login;
    private StateButton v_login;
    private StateButton v_register;
    private StateButton tvNotLogin;
    private ImageView iv_login1;
    private ImageView iv_login2;
    private ImageView iv_login3;
    private boolean isZh;
    /**
     * Banner captions; the pager indexes these with the same modulo as mImages, so both arrays
     * must stay the same length or captions drift off their images.
     */
    private int[] mTexts = new int[]{R.string.banner1, R.string.banner2, R.string.banner3};
    private ThirdLoginPresenter mThirdLoginPresenter;
    private Handler mHandler = new Handler();
    /**
     * Moves the pager one page forward, animated, then posts itself again after 2000 ms, so the
     * banner advances forever until onDestroy removes all callbacks.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            vp.setCurrentItem(vp.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, 2000);
        }
    };
    /**
     * Remembers the platform chosen by the last icon tap; the third icon reuses whatever value is
     * stored here.
     */
    private SHARE_MEDIA mShareMedia;

    @Override
    protected Drawable getStatusBarDrawable() {
        return ContextCompat.getDrawable(mContext, R.drawable.lan);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter receives this activity as its view, so its results come back through
        // onAuth, onLoginOK, onLoginError and onLoginComplete.
        mThirdLoginPresenter = new ThirdLoginPresenter(this, mContext, this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        vp = findViewById(R.id.vp);
        tv = findViewById(R.id.tv);
        v_login = findViewById(R.id.tv_login);
        v_register = findViewById(R.id.tv_register);
        tvNotLogin = findViewById(R.id.tv_no_login);
        ll_top = findViewById(R.id.ll_top);
        tv_third_login = findViewById(R.id.tv_third_login);
        view_third_line = findViewById(R.id.view_third_line);
        // Both buttons use the same background for normal and pressed states, so pressing changes
        // only the text colour set by StateButton.
        v_register.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        v_register.setNormalTextColor(ContextCompat.getColor(mContext, R.color.white));
        v_register.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.start_page_bt));
        v_register.setPressedBackgroundColor(ContextCompat.getColor(mContext, R.color.start_page_bt));
        v_login.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        v_login.setNormalTextColor(ContextCompat.getColor(mContext, R.color.white));
        v_login.setNormalBackgroundColor(ContextCompat.getColor(mContext, R.color.start_page_bt));
        v_login.setPressedBackgroundColor(ContextCompat.getColor(mContext, R.color.start_page_bt));
        iv_login1 = findViewById(R.id.iv_third_login1);
        iv_login2 = findViewById(R.id.iv_third_login2);
        iv_login3 = findViewById(R.id.iv_third_login3);
        // Only the Facebook icon is shown; the other two icons are hidden but keep their click
        // handlers.
        iv_login1.setImageResource(R.drawable.icon_facebook);
        iv_login2.setVisibility(View.GONE);
        iv_login3.setVisibility(View.GONE);
    }

    @Override
    protected void initAdapter() {
        // 805306365 is 3 × 268435455, so the start position modulo 3 is 0 and the first banner
        // image and caption appear first.
        vp.setAdapter(new MyAdapter());
        // start far into the endless pager so it can be swiped both ways
        vp.setCurrentItem(805306365);
    }

    @Override
    protected void initListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Position i is the page currently at the left edge, so the caption follows the
                // same i % 3 index that instantiateItem uses for the image.
                tv.setText(mTexts[i % mTexts.length]);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        v_login.setOnClickListener(this);
        v_register.setOnClickListener(this);
        tvNotLogin.setOnClickListener(this);
        iv_login1.setOnClickListener(this);
        iv_login2.setOnClickListener(this);
        iv_login3.setOnClickListener(this);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        mHandler.postDelayed(mRunnable, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is given every result first so the login SDK can finish its own flow;
        // after that, request code 1 with RESULT_OK means the login, register or profile screen
        // succeeded, and this screen closes.
        mThirdLoginPresenter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private int[] mImages = new int[]{R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};

    class MyAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The position is taken modulo the array length, so with three images position
            // 805306366 shows mImages[1].
            iv.setImageResource(mImages[position % mImages.length]);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The pager treats the banner as almost endless; real content repeats every three
            // pages through the modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post, including the self-reposting banner runnable,
        // so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_third_login1:
                mShareMedia = SHARE_MEDIA.FACEBOOK;
                mThirdLoginPresenter.doAuth(SHARE_MEDIA.FACEBOOK);
                break;
            case R.id.iv_third_login2:
                L.d("iv_third_login2");
                mShareMedia = SHARE_MEDIA.TWITTER;
                mThirdLoginPresenter.doAuth(SHARE_MEDIA.TWITTER);
                break;
            case R.id.iv_third_login3:
                L.d("iv_third_login3");
                mThirdLoginPresenter.doAuth(mShareMedia);
                break;
            case R.id.tv_login:
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_no_login:
                User entity = PreferenceHelper.getEntity(mContext, User.class);
                // Continuing without login needs a stored profile with a nick name and nonzero
                // age, height, weight and goal; for example, age 0 opens MyInfoActivity with
                // request code 1 instead of going straight to MainActivity.
                if(TextUtils.isEmpty(entity.getNick_name()) || entity.getAge() == 0 || entity.getHeight() == 0 || entity.getWeight() == 0 || entity.getGoal() == 0){
                    Intent intent1 = new Intent(mContext, MyInfoActivity.class);
                    startActivityForResult(intent1, 1);
                }else {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }


                break;
            case R.id.tv_register:
                Intent intent1 = new Intent(mContext, RegisterActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 1);
                break;


        }
    }

    @Override
    public void onLoginOK() {
        // Profile completeness here checks age, height, weight and goal but not the nick name,
        // unlike the no-login path; an incomplete profile opens MyInfoActivity with isToMain set,
        // a complete one opens the device guide.
        showProgress("");
        User entity = PreferenceHelper.getEntity(mContext, User.class);
        LogUtils.d(entity.toString());
        if (entity.getAge() == 0 || entity.getHeight() == 0 || entity.getWeight() == 0 || entity.getGoal() == 0) {
            Intent intent = new Intent(mContext, MyInfoActivity.class);
            intent.putExtra("isToMain",true);
            startActivity(intent);
        } else {
            toMain();
        }
        // RESULT_OK is set before finishing so that a caller waiting for this screen's result sees
        // the login as successful.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginError(String reason) {
        ToastUtils.showShort(reason);
    }

    @Override
    public void onLoginComplete() {
        showProgress(null);
    }

    @Override
    public void onAuth(boolean success) {
        if (success) {
            // A successful authorisation only starts the server login, so a loading indicator is
            // shown until onLoginComplete.
            showProgress(R.string.loading);
        } else {
            T.show(mContext, R.string.auth_failed);
        }
    }

    private void toMain() {
        startActivity(new Intent(mContext, AbyxDeviceGuideActivity.class));
    }

}
