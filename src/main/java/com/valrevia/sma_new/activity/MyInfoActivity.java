/*
 * An activity with no behaviour of its own; AppTest expects it while the saved profile is
 * incomplete.
 */
package com.valrevia.sma_new.activity;

public class MyInfoActivity extends android.app.Activity {
}
