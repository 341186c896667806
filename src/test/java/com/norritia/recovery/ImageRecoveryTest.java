/*
 * Covers the image path: scanning and grouping by folder, newest-first order, restore copies and
 * media store rows, and the dialog closing both the viewer and the folder list. It also covers a
 * copy that fails, unpicking, and the empty state. Storage is seeded for each case through the App
 * helper.
 */
package com.norritia.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.norritia.recovery.deletedatarecover.activity.Main_ActivityImage;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityImage;
import com.norritia.recovery.deletedatarecover.dialog.RestoreImageDialog;
import com.norritia.recovery.deletedatarecover.other.CollecterImage;
import com.norritia.recovery.deletedatarecover.other.HeightAdjusterImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageRecoveryTest {

    @Test
    public void restoresThePickedImagesOfAFolder() throws Exception {
        // The status folder's name starts with a dot, yet it must be listed as its own folder,
        // making two together with Camera.
        File root = App.storage("DCIM/Camera/c.jpeg", "DCIM/Camera/B.PNG", "DCIM/Camera/a.jpg",
                "DCIM/Camera/notes.txt", "WhatsApp/.Statuses/s.jpg");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        assertEquals(2, ((android.widget.GridView) folders.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertTrue(CollecterImage.hashMapKeys.contains(".Statuses"));

        App.tap(folders, R.id.gridView1, CollecterImage.hashMapKeys.indexOf("Camera"));
        View_ActivityImage viewer = App.nextTurned(folders, View_ActivityImage.class);
        // Newest first, whatever the case of the extension, and each cell records its width for
        // sampling the previews down.
        assertEquals("c.jpeg B.PNG a.jpg", name(viewer, 0) + " " + name(viewer, 1) + " " + name(viewer, 2));
        assertTrue(HeightAdjusterImage.CellWidth > 0);
        // Positions 1 and 2 are B.PNG and a.jpg, the two older files.
        App.tap(viewer, R.id.gridView1, 1, 2);
        Dialog dialog = App.restore(viewer);

        assertArrayEquals(new String[]{"B.PNG", "a.jpg"}, App.restored(root));
        String images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " " + root + "/Delete Data Recover/";
        // Rows follow pick order, and the MIME type comes from the extension, image/png even for
        // the upper-case name.
        assertEquals(Arrays.asList(images + "B.PNG image/png", images + "a.jpg image/jpeg"), App.rows());
        // OK must finish the viewer with RESULT_OK. Passing that result on to the folder list must
        // finish it too.
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The viewer's result is delivered to the folder list by hand, with the viewer's class in
        // the intent.
        shadowOf(folders).receiveResult(new Intent(folders, View_ActivityImage.class), Activity.RESULT_OK, null);
        assertTrue(folders.isFinishing());
    }

    @Test
    public void aFileThatCannotBeCopiedIsNotReportedAsRestored() throws Exception {
        File root = App.storage("DCIM/a.jpg");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        App.tap(folders, R.id.gridView1, 0);
        View_ActivityImage viewer = App.next(folders, View_ActivityImage.class);
        App.tap(viewer, R.id.gridView1, 0);
        // Deleting the source after it was picked makes the copy fail. The task must then toast,
        // show no done dialog, add no row and leave the viewer open.
        assertTrue(new File(root, "DCIM/a.jpg").delete());
        viewer.findViewById(R.id.linrestore).performClick();
        App.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Some files could not be restored !", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RestoreImageDialog);
        assertTrue(App.rows().isEmpty());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void aSecondTapUnpicksAndRestoreWithNothingPickedCopiesNothing() throws Exception {
        File root = App.storage("DCIM/a.jpg", "DCIM/b.jpg");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        App.tap(folders, R.id.gridView1, 0);
        View_ActivityImage viewer = App.next(folders, View_ActivityImage.class);
        // Tapping position 1 twice picks and then unpicks it, so nothing is picked when Restore is
        // pressed.
        App.tap(viewer, R.id.gridView1, 1, 1);
        viewer.findViewById(R.id.linrestore).performClick();
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        // With nothing picked, the recovery folder is never created.
        assertFalse(new File(root, "Delete Data Recover").exists());
    }

    @Test
    public void noImagesShowsTheEmptyText() throws Exception {
        // Storage holds only a text file, so the scan finds no images: the empty text shows and
        // the grid is hidden.
        App.storage("Download/readme.txt");
        Main_ActivityImage folders = App.scan(App.home(), R.id.ivImg, Main_ActivityImage.class);
        assertEquals(View.VISIBLE, folders.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, folders.findViewById(R.id.gridView1).getVisibility());
    }

    /**
     * The viewer's adapter items are File objects, so the name comes straight from the file.
     */
    private static String name(Activity viewer, int position) {
        return ((File) ((android.widget.GridView) viewer.findViewById(R.id.gridView1)).getAdapter().getItem(position)).getName();
    }
}
