/*
 * Robolectric test of video recovery, from storage through restore. It creates four video files in
 * two folders, scans them from the home screen's video tile and opens the Movies folder. It then
 * picks two of that folder's files, restores them, and checks both the restored files and the
 * media rows.
 */
package com.norritia.recovery;

import android.provider.MediaStore;
import android.widget.GridView;

import com.norritia.recovery.deletedatarecover.activity.Main_ActivityVideo;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityVideo;
import com.norritia.recovery.deletedatarecover.dialog.RestoreVideoDialog;
import com.norritia.recovery.deletedatarecover.other.FilesCollecterVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoRecoveryTest {

    @Test
    public void restoresThePickedVideosOfAFolder() throws Exception {
        File root = App.storage("Movies/a.mp4", "Movies/b.3gp", "Movies/C.MP4", "DCIM/Video/d.mp4");
        Main_ActivityVideo folders = App.scan(App.home(), R.id.ivVideo, Main_ActivityVideo.class);
        // Movies and DCIM/Video give two folders.
        assertEquals(2, ((GridView) folders.findViewById(R.id.gridView1)).getAdapter().getCount());

        // The tap position is looked up from FilesCollecterVideo.hashMapKeys, so the test does not
        // depend on the order of the folders.
        App.tap(folders, R.id.gridView1, FilesCollecterVideo.hashMapKeys.indexOf("Movies"));
        View_ActivityVideo viewer = App.nextTurned(folders, View_ActivityVideo.class);
        // All three Movies files are counted, including C.MP4 with its upper-case extension.
        assertEquals(3, ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter().getCount());
        // Positions 1 and 2 are picked; the restored names show that a.mp4 is the file at position
        // 0.
        App.tap(viewer, R.id.gridView1, 1, 2);
        assertTrue(App.restore(viewer) instanceof RestoreVideoDialog);

        assertArrayEquals(new String[]{"C.MP4", "b.3gp"}, App.restored(root));
        // Each expected row starts with the video content URI, a space, and a path in the "Delete
        // Data Recover" folder under root.
        String videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI + " " + root + "/Delete Data Recover/";
        // Each row ends with the file's MIME type: b.3gp gives video/3gpp and C.MP4 gives
        // video/mp4.
        assertEquals(Arrays.asList(videos + "b.3gp video/3gpp", videos + "C.MP4 video/mp4"), App.rows());
    }
}
