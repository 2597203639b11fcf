// Stand-in for the Umeng sign-in SDK, not served: the account signed in here is that of umeng.uid and umeng.name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Calls the listener at once on the caller's thread, whereas the SDK calls back only after the
     * platform's sign-in completes.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        data.put("uid", System.getProperty("umeng.uid"));
        data.put("name", System.getProperty("umeng.name"));
        if (data.containsValue(null)) {
            listener.onError(platform, 0, new IllegalStateException("no account signed in"));
        } else {
            listener.onComplete(platform, 0, data);
        }
    }

    /** Opens no platform's screen, so no result comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
