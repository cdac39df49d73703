/*
 * Acts as a manual viewer rather than a check: it asserts nothing and only prints to standard
 * output. It copies the given config into the app's files directory, starts the screen, and prints
 * each row and its INFO log entries using the helpers from SelectServerActivityTest. If a row is
 * picked, it taps it and then starts a fresh screen, so the printout shows whether the stored
 * position gets highlighted.
 */
package com.dorlaria.NewDashboard;

import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.View;

import com.app.vplus.R;
import com.dorlaria.Provisioning.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs SelectServerActivity under Robolectric on the config file given as -Dconfig and
 * prints its rows, the highlighted one marked *, and what it logged. -Dpick=N taps row N, prints
 * the result, then starts the screen once more. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowServerList {

    @Test
    public void run() throws Exception {
        String config = System.getProperty("config");
        // Without -Dconfig nothing is copied and the screen lists no servers. Files.copy is given
        // no replace option, so it throws if the target already exists.
        if (config != null) {
            Files.copy(Paths.get(config), new File(RuntimeEnvironment.getApplication().getFilesDir(), Constants.CONFIG_FILE_NAME).toPath());
        }
        SelectServerActivity activity = show();
        String pick = System.getProperty("pick");
        if (pick != null) {
            // A pick that is not a number throws from parseInt, and a pick beyond the last row
            // throws ArrayIndexOutOfBoundsException.
            SelectServerActivityTest.rows(activity)[Integer.parseInt(pick)].findViewById(R.id.tv_server_list_name).performClick();
            System.out.println("result code " + shadowOf(activity).getResultCode() + ", position "
                    + shadowOf(activity).getResultIntent().getIntExtra(SelectServerActivity.SERVER_NAME, -1));
            System.out.println("started again:");
            // A new activity reads the position that the tap just stored, so the * shows where
            // that choice lands.
            show();
        }
    }

    private static SelectServerActivity show() {
        // Clearing the log first means only entries from this start get printed, for example the
        // message fetchServerConfig logs when the file cannot be parsed.
        ShadowLog.clear();
        SelectServerActivity activity = Robolectric.setupActivity(SelectServerActivity.class);
        for (View row : SelectServerActivityTest.rows(activity)) {
            System.out.println((SelectServerActivityTest.highlighted(row) ? "* " : "  ") + SelectServerActivityTest.name(row));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only INFO entries are printed, the level that OmLogger.info writes.
            if (item.type == Log.INFO) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        return activity;
    }
}
