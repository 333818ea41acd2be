package app.gartetec.ui;

import android.app.Activity;

/** Base class of the game's screens. */
public class BaseActivity extends Activity {
}
