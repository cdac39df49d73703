/*
 * Stand-in for the outside logging library opt.log, which no registry serves: only what this app
 * calls, writing each message through android.util.Log.
 */
package opt.log;

import android.util.Log;

public class OmLogger {

    public static final OmLogger logger = new OmLogger();

    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
