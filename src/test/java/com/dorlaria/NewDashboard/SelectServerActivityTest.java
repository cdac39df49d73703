/*
 * Tests the server list screen under Robolectric. Each test writes a config file into the app's
 * files directory, may store a last chosen position through PrefManager, starts the activity and
 * reads the rows it lays out. The config has to be written before setupActivity to appear in the
 * first list; a config written later shows only after onRefresh, as the refresh test checks.
 * ShowServerList reuses the static helpers storeConfig, layOut, rows, name and highlighted.
 */
package com.dorlaria.NewDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vplus.R;
import com.dorlaria.Provisioning.Constants;
import com.dorlaria.utilities.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectServerActivityTest {

    /**
     * Writes {"servers":[...]} with one {"ServerName":name} object for each name, in the order
     * given, so no names gives an empty array. Names go in unescaped, so they should hold no quote
     * or backslash.
     */
    static void storeConfig(String... names) throws Exception {
        StringBuilder servers = new StringBuilder();
        for (String name : names) {
            // A comma goes before every object but the first, because the builder is empty only
            // before the first append: "A","B" gives {"ServerName":"A"},{"ServerName":"B"}.
            servers.append(servers.length() == 0 ? "" : ",").append("{\"ServerName\":\"").append(name).append("\"}");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), Constants.CONFIG_FILE_NAME);
        // Files.write truncates an existing file, so a second call replaces the whole config,
        // which the refresh test relies on.
        Files.write(file.toPath(), ("{\"servers\":[" + servers + "]}").getBytes());
    }

    /**
     * Measures and lays the list out at a fixed 480 by 800 pixels, so view holders exist for the
     * rows that fit in that space.
     */
    static RecyclerView layOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_server_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Lays the list out and returns its rows in order. */
    static View[] rows(Activity activity) {
        RecyclerView list = layOut(activity);
        View[] rows = new View[list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // helper suits only lists whose items all fit in 800 pixels.
            rows[i] = list.findViewHolderForAdapterPosition(i).itemView;
        }
        return rows;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_server_list_name)).getText().toString();
    }

    /**
     * A row counts as highlighted only when ll_selected_server has a ColorDrawable background of
     * exactly the selected_server color; any other drawable, or none, counts as not highlighted.
     */
    static boolean highlighted(View row) {
        Drawable background = row.findViewById(R.id.ll_selected_server).getBackground();
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor()
                == ContextCompat.getColor(row.getContext(), R.color.selected_server);
    }

    @Test
    public void showsServerNamesInFileOrderAndHighlightsOnlyTheStoredOne() throws Exception {
        storeConfig("Frankfurt", "Paris", "Tokyo");
        // Position 1 is the second server, Paris.
        new PrefManager(RuntimeEnvironment.getApplication()).setLastSelectedServer(1);
        View[] rows = rows(Robolectric.setupActivity(SelectServerActivity.class));

        assertEquals(3, rows.length);
        String[] names = {"Frankfurt", "Paris", "Tokyo"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], name(rows[i]));
            assertEquals(i == 1, highlighted(rows[i]));
        }
    }

    @Test
    public void rowsThatReuseTheHighlightedRowsViewOnScrollAreNotHighlighted() throws Exception {
        // Forty identical names leave position as the only thing that tells rows apart, and they
        // give far more rows than fit, so scrolling has to rebind recycled views.
        String[] names = new String[40];
        Arrays.fill(names, "Server");
        storeConfig(names);
        new PrefManager(RuntimeEnvironment.getApplication()).setLastSelectedServer(0);
        RecyclerView list = layOut(Robolectric.setupActivity(SelectServerActivity.class));
        // Forty steps of 100 pixels scroll up to 4000 pixels. After each step every attached child
        // must be highlighted exactly when its adapter position is 0, so a view that once showed
        // row 0 has to lose the highlight when it is rebound.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == 0, highlighted(row));
            }
        }
    }

    @Test
    public void tappingARowStoresAndReturnsItsPositionAndFinishes() throws Exception {
        storeConfig("Frankfurt", "Paris", "Tokyo");
        SelectServerActivity activity = Robolectric.setupActivity(SelectServerActivity.class);
        // The click goes to the name text view of row 2 (Tokyo), not to the row's root view.
        rows(activity)[2].findViewById(R.id.tv_server_list_name).performClick();

        assertEquals(2, new PrefManager(activity).getLastSelectedServer());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra under SERVER_NAME carries the position, not the name. The default of -1 makes
        // a missing extra fail.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(SelectServerActivity.SERVER_NAME, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutConfigFileTheListIsEmpty() {
        assertEquals(0, rows(Robolectric.setupActivity(SelectServerActivity.class)).length);
    }

    @Test
    public void refreshReloadsTheConfigAndStopsTheIndicator() throws Exception {
        storeConfig("Frankfurt");
        SelectServerActivity activity = Robolectric.setupActivity(SelectServerActivity.class);
        // This overwrites the config after the screen has started, so the list still shows only
        // Frankfurt until onRefresh runs.
        storeConfig("Frankfurt", "Paris");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The indicator is switched on first, so the last assertion proves that onRefresh switched
        // it off.
        swipe.setRefreshing(true);
        activity.onRefresh();

        View[] rows = rows(activity);
        assertEquals(2, rows.length);
        assertEquals("Paris", name(rows[1]));
        assertFalse(swipe.isRefreshing());
    }
}
