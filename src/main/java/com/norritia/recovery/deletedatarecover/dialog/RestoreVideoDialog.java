/*
 * Restore-done dialog for videos, behaving exactly like the image one.
 */
package com.norritia.recovery.deletedatarecover.dialog;

import android.app.Activity;

public class RestoreVideoDialog extends RestoreImageDialog {

    public RestoreVideoDialog(Activity activity) {
        super(activity);
    }
}
