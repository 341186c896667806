package com.norritia.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;

import com.norritia.recovery.deletedatarecover.activity.MainActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.dialog.RestoreImageDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its user does: from the launcher, through the screens that it opens itself.
 */
public final class App {

    /** Launches the splash, lets its wait run out, and opens the home screen that it starts. */
    public static MainActivity home() {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return next(splash, MainActivity.class);
    }

    /** Creates the activity that {@code from} started last, checking its type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /** As {@link #next}, then re-creates it as a turn of the screen does. */
    public static <T extends Activity> T nextTurned(Activity from, Class<T> type) {
        return started(from, type).recreate().get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper while background tasks work, until {@code done} holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Mounts external storage holding a file at each path (its content is its path), each a minute
     * older than the one before it; returns the root.
     */
    public static File storage(String... paths) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        for (int i = 0; i < paths.length; i++) {
            File file = new File(root, paths[i]);
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(paths[i]);
            }
            file.setLastModified(1_600_000_000_000L - i * 60_000L);
        }
        return root;
    }

    /** Taps a home tile and opens the folder list that its scan starts. */
    public static <T extends Activity> T scan(MainActivity home, int tile, Class<T> folderList) throws InterruptedException {
        home.findViewById(tile).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, folderList);
    }

    /** Taps the items at these positions of the screen's grid or list. */
    public static void tap(Activity activity, int gridId, int... positions) {
        AdapterView<?> grid = activity.findViewById(gridId);
        for (int position : positions) {
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
    }

    /** Taps the Restore card and waits for the dialog of the copy task. */
    public static Dialog restore(Activity viewer) throws InterruptedException {
        viewer.findViewById(R.id.linrestore).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RestoreImageDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The names of the files in the recovery folder. */
    public static String[] restored(File root) {
        String[] names = new File(root, "Delete Data Recover").list();
        java.util.Arrays.sort(names);
        return names;
    }

    /** The media store rows that restores added, each as its table, path and MIME type. */
    public static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert
                : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            rows.add(insert.getUri() + " " + values.get("_data") + " " + values.get("mime_type"));
        }
        return rows;
    }
}
