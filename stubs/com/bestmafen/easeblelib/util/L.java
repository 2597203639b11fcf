// Stand-in for a BLE library's logger, not served.
package com.bestmafen.easeblelib.util;

import android.util.Log;

public class L {
    public static void d(String msg) {
        Log.d("L", msg);
    }
}
