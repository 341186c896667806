/*
 * Drives the audio path as a user would: seeded storage is scanned from the home tile, the folders
 * are listed, and picked files in one folder are restored. The copies and media store rows are
 * then checked. The scan's folder names live in a static list shared by the screens.
 */
package com.norritia.recovery;

import android.provider.MediaStore;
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
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecoveryTest {

    @Test
    public void restoresThePickedFilesOfAFolder() throws Exception {
        // Three audio files go in Music and one in Recordings, each a minute older than the one
        // before, so the scan should give two folders.
        File root = App.storage("Music/a.mp3", "Music/b.ogg", "Music/C.WAV", "Recordings/d.mp3");
        Main_ActivityAudio folders = App.scan(App.home(), R.id.ivAudio, Main_ActivityAudio.class);
        GridView grid = folders.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        // The folder is looked up by name instead of assuming position 0, so this check does not
        // depend on the order of the scan's folders.
        int music = CollecterAudio.hashMapKeys.indexOf("Music");
        assertEquals("Music", text(grid.getAdapter(), music, R.id.file_name));

        App.tap(folders, R.id.gridView1, music);
        // The viewer is re-created as on a screen turn, so its item count and the picks below must
        // survive recreation.
        ActivityAudio viewer = App.nextTurned(folders, ActivityAudio.class);
        assertEquals(3, ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter().getCount());
        // Newest first, position 0 is a.mp3 (written first) and position 2 is C.WAV (the oldest in
        // Music). The upper-case extension must still count as audio.
        App.tap(viewer, R.id.gridView1, 0, 2);
        assertTrue(App.restore(viewer) instanceof RestoreAudioDialog);

        assertArrayEquals(new String[]{"C.WAV", "a.mp3"}, App.restored(root));
        String audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + " " + root + "/Delete Data Recover/";
        // Rows follow pick order, and the MIME type comes from the extension whatever its case.
        // The sorted file list puts C.WAV first because upper-case letters order before
        // lower-case.
        assertEquals(Arrays.asList(audio + "a.mp3 audio/mpeg", audio + "C.WAV audio/x-wav"), App.rows());
    }

    @Test
    public void anItemsIconFollowsItsExtensionInAnyCase() throws Exception {
        App.storage("Music/a.mp3", "Music/b.ogg", "Music/c.wav", "Music/SONG.MP3", "Music/d.Ogg");
        Main_ActivityAudio folders = App.scan(App.home(), R.id.ivAudio, Main_ActivityAudio.class);
        App.tap(folders, R.id.gridView1, 0);
        ActivityAudio viewer = App.next(folders, ActivityAudio.class);
        ListAdapter items = ((GridView) viewer.findViewById(R.id.gridView1)).getAdapter();
        assertEquals(5, items.getCount());
        for (int i = 0; i < items.getCount(); i++) {
            String name = text(items, i, R.id.file_name), extension = name.substring(name.lastIndexOf('.')).toLowerCase();
            // The expected icon is chosen from the lower-cased extension, so SONG.MP3 and d.Ogg
            // must get the same icons as their lower-case kin. Any other extension expects the wav
            // icon.
            int expected = extension.equals(".mp3") ? R.drawable.mp3 : extension.equals(".ogg") ? R.drawable.ogg : R.drawable.wav;
            ImageView icon = items.getView(i, null, null).findViewById(R.id.imagepreview);
            assertEquals(name, expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private static String text(ListAdapter adapter, int position, int id) {
        View cell = adapter.getView(position, null, null);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
