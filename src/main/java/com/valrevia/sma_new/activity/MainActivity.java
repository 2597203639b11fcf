/*
 * An activity with no behaviour of its own; AppTest expects it once a complete profile is saved.
 */
package com.valrevia.sma_new.activity;

public class MainActivity extends android.app.Activity {
}
