package b.b.c;

import android.app.Activity;

/**
 * Stand-in for the activity base class that the app's screens extend, known here only by its
 * obfuscated name. Every member the app calls on it is android.app.Activity's.
 */
public class j extends Activity {
}
