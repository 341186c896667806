/*
 * Restore-done dialog for audio, behaving exactly like the image one.
 */
package com.norritia.recovery.deletedatarecover.dialog;

import android.app.Activity;

public class RestoreAudioDialog extends RestoreImageDialog {

    public RestoreAudioDialog(Activity activity) {
        super(activity);
    }
}
