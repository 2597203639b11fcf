/*
 * An activity with no behaviour of its own; AppTest expects it after a returning user's Facebook
 * log-in.
 */
package com.valrevia.sma_new.activity;

public class AbyxDeviceGuideActivity extends android.app.Activity {
}
