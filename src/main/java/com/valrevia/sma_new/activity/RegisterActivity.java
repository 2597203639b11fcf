/*
 * An activity with no behaviour of its own; AppTest expects the start screen to open it with type
 * 1.
 */
package com.valrevia.sma_new.activity;

public class RegisterActivity extends android.app.Activity {
}
