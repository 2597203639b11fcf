/*
 * Collects the server endpoint paths and the app-wide request constants, and builds the versioned
 * path and a request signature for each endpoint. Callers append one of the path constants to the
 * base URL through getUrl and send getSign for the same path; both use the same "/api/v1/" prefix,
 * so the two always match.
 */
package com.valrevia.sma_new.common;

import com.blankj.utilcode.util.EncryptUtils;

public class Api {
    /**
     * Read once when the class loads: the JVM system property "api.url" if set, otherwise the
     * fixed default.
     */
    public static final String BASE_URL = System.getProperty("api.url", "https://api.vendor.example");
    public static final String USER_EXIST = "user/exist";
    public static final String REGISTER = "user/register";
    public static final String V2_USER_REGISTER = "user/v2_user_Register";
    public static final String LOGIN = "user/login";
    public static final String DELETE = "user/delete";
    public static final String CHANGE_PASSWORD = "user/changePassword";
    public static final String GET_VERIFY = "user/getVerify";
    public static final String RESET_PASSWORD = "user/resetPassword";
    public static final String ATTRIBUTE = "user/attribute";
    public static final String COUNTRY = "user/country";
    public static final String SAVE_USER = "user/update";
    public static final String LOGIN_THIRD = "user/loginThird";
    public static final String V2_APP_LOGINTHIRD = "user/v2_App_loginThird";
    public static final String THIRD_EXIST = "user/third_exist";

    public static final String DOWNLOAD_DATA = "data/download_data";
    public static final String UPLOAD_DATA = "data/upload_data";
    public static final String GET_APP_UPDATE = "app/getAppUpdate";
    public static final String FIRMWARE_CHOOSE = "firmware/choose";
    public static final String FIX_LIST = "firmware/fix_list";
    public static final String CREATE_FEEDBACK = "CustomerFeedback/create";
    public static final String WX_SYNC_MAC_CREATE = "data/wx_sync_mac_create";
    public static final String WX_SYNC_MAC_IS_EXIST = "data/wx_sync_mac_is_exist";
    public static final String WATCH_FACE_LISTS = "watchFace/lists";
    public static final String APP_ID = String.valueOf(9);

    public static final String HTTP_HEAD_CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";

    public static final String URL = "/api/v1/";

    public static String getUrl(String path) {
        // For example, getUrl(LOGIN) gives "/api/v1/user/login".
        return URL + path;
    }

    public static String getSign(String path) {

        // Takes the MD5 hex of the full versioned path, appends the fixed salt string, then takes
        // the SHA-1 hex of the result; since only the path goes in, every request to one endpoint
        // carries the same signature.
        return EncryptUtils.encryptSHA1ToString(EncryptUtils.encryptMD5ToString(getUrl(path)) + "YOUR_SIGN_SALT");
    }
}
