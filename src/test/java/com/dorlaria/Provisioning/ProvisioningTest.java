/*
 * Checks two failure paths of provisioning. A config file cut off mid-object must make
 * fetchServerConfig return null instead of throwing. Constants.catchExceptionStackTrace must keep
 * an exception's cause in the text it returns.
 */
package com.dorlaria.Provisioning;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {

    @Test
    public void malformedConfigFileGivesNull() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), Constants.CONFIG_FILE_NAME);
        // The JSON stops right after a key, so parsing throws a JSONException, which
        // fetchServerConfig catches and logs.
        Files.write(file.toPath(), "{\"servers\":[{\"ServerName\":".getBytes());
        assertNull(Information.fetchServerConfig(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void stackTraceHoldsTheCause() {
        String trace = Constants.catchExceptionStackTrace(
                new IllegalStateException("outer", new IllegalArgumentException("inner")));
        assertTrue(trace.contains("IllegalStateException: outer"));
        // The test requires the cause to appear on a "Caused by:" line with its fully qualified
        // class name and message.
        assertTrue(trace.contains("Caused by: java.lang.IllegalArgumentException: inner"));
    }
}
