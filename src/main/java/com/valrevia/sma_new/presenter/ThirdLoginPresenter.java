/*
 * Signs a user in through a third-party platform and then logs them in to the app's own server.
 * doAuth asks UMShareAPI for the platform account with this object as listener. onComplete reports
 * success to the view and starts a background thread that posts the uid and name to the login
 * endpoint, saves the returned User through PreferenceHelper and reports the outcome back on the
 * main thread. Errors and cancellations only call onAuth(false), so no login callbacks follow
 * them.
 */
package com.valrevia.sma_new.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrevia.sma_new.IView.IThirdLoginView;
import com.valrevia.sma_new.common.Api;
import com.valrevia.sma_new.entity.User;
import com.valrevia.sma_new.utils.PreferenceHelper;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class ThirdLoginPresenter implements UMAuthListener {
    /**
     * Shape of the server's JSON reply: code 0 means success with the user in data; any other code
     * carries msg as the reason.
     */
    private static class Answer {
        int code;
        String msg;
        User data;
    }

    private Activity mActivity;
    private Context mContext;
    private IThirdLoginView mView;

    public ThirdLoginPresenter(Activity activity, Context context, IThirdLoginView view) {
        mActivity = activity;
        mContext = context;
        mView = view;
    }

    public void doAuth(SHARE_MEDIA platform) {
        UMShareAPI.get(mContext).getPlatformInfo(mActivity, platform, this);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        mView.onAuth(true);
        // The HTTP call can't run on the main thread, so login runs on a new one; a missing uid or
        // name makes URLEncoder.encode throw, and login turns that into an error reason.
        new Thread(() -> login(platform, data.get("uid"), data.get("name"))).start();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        mView.onAuth(false);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        mView.onAuth(false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    private void login(SHARE_MEDIA platform, String openid, String nickName) {
        String error = null;
        try {
            URLConnection connection = new URL(Api.BASE_URL + Api.getUrl(Api.V2_APP_LOGINTHIRD)).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", Api.HTTP_HEAD_CONTENT_TYPE_VALUE);
            connection.getOutputStream().write(("app_id=" + Api.APP_ID + "&sign=" + Api.getSign(Api.V2_APP_LOGINTHIRD) + "&type=" + platform
                    + "&openid=" + URLEncoder.encode(openid, "UTF-8") + "&nick_name=" + URLEncoder.encode(nickName, "UTF-8")).getBytes("UTF-8"));
            Answer answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), Answer.class);
            if (answer.code == 0) {
                PreferenceHelper.saveEntity(mContext, answer.data);
            } else {
                error = answer.msg;
            }
        } catch (Exception e) {
            // Any failure becomes the reason text; a refused connection, for example, gives a
            // reason starting with java.net.ConnectException.
            error = e.toString();
        }
        // Copied into an effectively final local so the lambda can capture it.
        String reason = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reason == null) {
                mView.onLoginOK();
            } else {
                mView.onLoginError(reason);
            }
            // Runs after either outcome, so the view can always end its waiting state.
            mView.onLoginComplete();
        });
    }
}
