/*
 * Shows a short Toast with the text of a string resource.
 */
package com.valrevia.sma_new.utils;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
