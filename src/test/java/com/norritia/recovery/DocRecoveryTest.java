package com.norritia.recovery;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DocRecoveryTest {

    @Test
    public void restoresThePickedDocumentsOfAFolder() throws Exception {
        File root = App.storage("Documents/a.doc", "Documents/b.txt", "Documents/c.pdf", "Download/d.pdf");
        Main_ActivityDoc folders = App.scan(App.home(), R.id.ivDocument, Main_ActivityDoc.class);
        ListAdapter folderCells = ((GridView) folders.findViewById(R.id.gridView1)).getAdapter();
        assertEquals(2, folderCells.getCount());
        int documents = CollecterDoc.hashMapKeys.indexOf("Documents");
        assertEquals("Documents", ((android.widget.TextView) folderCells.getView(documents, null, null)
                .findViewById(R.id.file_name)).getText().toString());

        App.tap(folders, R.id.gridView1, documents);
        View_ActivityDoc viewer = App.next(folders, View_ActivityDoc.class);
        App.tap(viewer, R.id.gridView1, 1, 2);
        assertTrue(App.restore(viewer) instanceof RestoreDocDialog);

        ListAdapter items = ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter();
        String[] picked = {((File) items.getItem(1)).getName(), ((File) items.getItem(2)).getName()};
        java.util.Arrays.sort(picked);
        assertArrayEquals(picked, App.restored(root));
    }
}
