package com.norritia.recovery;

import android.widget.GridView;

import com.norritia.recovery.deletedatarecover.activity.Main_ActivityVideo;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityVideo;
import com.norritia.recovery.deletedatarecover.dialog.RestoreVideoDialog;
import com.norritia.recovery.deletedatarecover.other.FilesCollecterVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoRecoveryTest {

    @Test
    public void restoresThePickedVideosOfAFolder() throws Exception {
        File root = App.storage("Movies/a.mp4", "Movies/b.3gp", "Movies/c.mp4", "DCIM/Video/d.mp4");
        Main_ActivityVideo folders = App.scan(App.home(), R.id.ivVideo, Main_ActivityVideo.class);
        assertEquals(2, ((GridView) folders.findViewById(R.id.gridView1)).getAdapter().getCount());

        App.tap(folders, R.id.gridView1, FilesCollecterVideo.hashMapKeys.indexOf("Movies"));
        View_ActivityVideo viewer = App.next(folders, View_ActivityVideo.class);
        GridView grid = viewer.findViewById(R.id.gridView1);
        App.tap(viewer, R.id.gridView1, 0, 1);
        assertTrue(App.restore(viewer) instanceof RestoreVideoDialog);

        String[] picked = {((File) grid.getAdapter().getItem(0)).getName(), ((File) grid.getAdapter().getItem(1)).getName()};
        java.util.Arrays.sort(picked);
        assertArrayEquals(picked, App.restored(root));
    }
}
