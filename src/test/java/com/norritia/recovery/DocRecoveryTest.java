/*
 * Runs the document path end to end: a scan from the home tile lists two folders, and two of the
 * three files in one folder are picked and restored. Restored documents land in the generic files
 * table with no MIME type.
 */
package com.norritia.recovery;

import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.norritia.recovery.deletedatarecover.activity.Main_ActivityDoc;
import com.norritia.recovery.deletedatarecover.activity.View_ActivityDoc;
import com.norritia.recovery.deletedatarecover.dialog.RestoreDocDialog;
import com.norritia.recovery.deletedatarecover.other.CollecterDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DocRecoveryTest {

    @Test
    public void restoresThePickedDocumentsOfAFolder() throws Exception {
        // Download/d.pdf makes the second folder, and the upper-case C.PDF must still be found as
        // a document.
        File root = App.storage("Documents/a.doc", "Documents/b.txt", "Documents/C.PDF", "Download/d.pdf");
        Main_ActivityDoc folders = App.scan(App.home(), R.id.ivDocument, Main_ActivityDoc.class);
        ListAdapter folderCells = ((GridView) folders.findViewById(R.id.gridView1)).getAdapter();
        assertEquals(2, folderCells.getCount());
        int documents = CollecterDoc.hashMapKeys.indexOf("Documents");
        assertEquals("Documents", ((android.widget.TextView) folderCells.getView(documents, null, null)
                .findViewById(R.id.file_name)).getText().toString());

        App.tap(folders, R.id.gridView1, documents);
        // The viewer is re-created as on a screen turn before its count is checked and files are
        // picked.
        View_ActivityDoc viewer = App.nextTurned(folders, View_ActivityDoc.class);
        assertEquals(3, ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter().getCount());
        // Newest first, positions 1 and 2 are b.txt and C.PDF, the second and third files written.
        App.tap(viewer, R.id.gridView1, 1, 2);
        assertTrue(App.restore(viewer) instanceof RestoreDocDialog);

        assertArrayEquals(new String[]{"C.PDF", "b.txt"}, App.restored(root));
        String files = MediaStore.Files.getContentUri("external") + " " + root + "/Delete Data Recover/";
        // Rows follow pick order, each recorded in the files table with a null MIME type.
        assertEquals(Arrays.asList(files + "b.txt null", files + "C.PDF null"), App.rows());
    }
}
