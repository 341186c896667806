package com.norritia.recovery;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norritia.recovery.deletedatarecover.activity.ActivityAudio;
import com.norritia.recovery.deletedatarecover.activity.Main_ActivityAudio;
import com.norritia.recovery.deletedatarecover.dialog.RestoreAudioDialog;
import com.norritia.recovery.deletedatarecover.other.CollecterAudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecoveryTest {

    @Test
    public void restoresThePickedFilesOfAFolder() throws Exception {
        File root = App.storage("Music/a.mp3", "Music/b.ogg", "Music/c.wav", "Recordings/d.mp3");
        Main_ActivityAudio folders = App.scan(App.home(), R.id.ivAudio, Main_ActivityAudio.class);
        GridView grid = folders.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        int music = CollecterAudio.hashMapKeys.indexOf("Music");
        assertEquals("Music", text(grid.getAdapter(), music, R.id.file_name));

        App.tap(folders, R.id.gridView1, music);
        ActivityAudio viewer = App.next(folders, ActivityAudio.class);
        App.tap(viewer, R.id.gridView1, 0, 2);
        assertTrue(App.restore(viewer) instanceof RestoreAudioDialog);

        ListAdapter items = ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter();
        String[] picked = {text(items, 0, R.id.file_name), text(items, 2, R.id.file_name)};
        java.util.Arrays.sort(picked);
        assertArrayEquals(picked, App.restored(root));
    }

    @Test
    public void anItemsIconFollowsItsLowerCaseExtension() throws Exception {
        App.storage("Music/a.mp3", "Music/b.ogg", "Music/c.wav");
        Main_ActivityAudio folders = App.scan(App.home(), R.id.ivAudio, Main_ActivityAudio.class);
        App.tap(folders, R.id.gridView1, 0);
        ActivityAudio viewer = App.next(folders, ActivityAudio.class);
        CollecterAudio.organizedByFolder.get("Music").add(new File("SONG.MP3"));
        ListAdapter items = ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            String name = text(items, i, R.id.file_name);
            int expected = name.endsWith(".mp3") ? R.drawable.mp3 : name.endsWith(".ogg") ? R.drawable.ogg
                    : name.endsWith(".wav") ? R.drawable.wav : R.drawable.no_image;
            ImageView icon = items.getView(i, null, null).findViewById(R.id.imagepreview);
            assertEquals(name, expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(4, items.getCount());
    }

    private static String text(ListAdapter adapter, int position, int id) {
        View cell = adapter.getView(position, null, null);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
