package com.norritia.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norritia.recovery.deletedatarecover.activity.Main_ActivityImage;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityImage;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;
import com.norritia.recovery.deletedatarecover.other.HeightAdjusterImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageRecoveryTest {

    @Test
    public void restoresThePickedImagesOfAFolder() throws Exception {
        File root = App.storage("DCIM/Camera/a.jpg", "DCIM/Camera/b.png", "DCIM/Camera/c.jpeg",
                "DCIM/Camera/notes.txt", "WhatsApp/.Statuses/s.jpg");
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg"}) {
            new File(root, "DCIM/Camera/" + name).setLastModified(1_600_000_000_000L + name.charAt(0) * 60_000L);
        }
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        assertEquals(2, ((android.widget.GridView) folders.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertTrue(CollecterImage.hashMapKeys.contains(".Statuses"));

        App.tap(folders, R.id.gridView1, CollecterImage.hashMapKeys.indexOf("Camera"));
        View_ActivityImage viewer = App.next(folders, View_ActivityImage.class);
        // Newest first, and each cell records its width for sampling the previews down.
        assertEquals("c.jpeg b.png a.jpg", name(viewer, 0) + " " + name(viewer, 1) + " " + name(viewer, 2));
        assertTrue(HeightAdjusterImage.CellWidth > 0);
        App.tap(viewer, R.id.gridView1, 0, 2);
        Dialog dialog = App.restore(viewer);

        assertArrayEquals(new String[]{"a.jpg", "c.jpeg"}, App.restored(root));
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        shadowOf(folders).receiveResult(new Intent(folders, View_ActivityImage.class), Activity.RESULT_OK, null);
        assertTrue(folders.isFinishing());
    }

    @Test
    public void aSecondTapUnpicksAndRestoreWithNothingPickedCopiesNothing() throws Exception {
        File root = App.storage("DCIM/a.jpg", "DCIM/b.jpg");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        App.tap(folders, R.id.gridView1, 0);
        View_ActivityImage viewer = App.next(folders, View_ActivityImage.class);
        App.tap(viewer, R.id.gridView1, 1, 1);
        viewer.findViewById(R.id.linrestore).performClick();
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "Delete Data Recover").exists());
    }

    @Test
    public void noImagesShowsTheEmptyText() throws Exception {
        App.storage("Download/readme.txt");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, folders.findViewById(R.id.gridView1).getVisibility());
    }

    private static String name(Activity viewer, int position) {
        return ((File) ((android.widget.GridView) viewer.findViewById(R.id.gridView1)).getAdapter().getItem(position)).getName();
    }
}
