// Stand-in for the Umeng sign-in SDK, not served.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two platforms here; the SDK's enum has many more.
     */
    FACEBOOK, TWITTER
}
