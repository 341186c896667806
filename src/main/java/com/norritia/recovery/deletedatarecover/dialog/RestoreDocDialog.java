/*
 * Restore-done dialog for documents; all behaviour comes from the image dialog.
 */
package com.norritia.recovery.deletedatarecover.dialog;

import android.app.Activity;

public class RestoreDocDialog extends RestoreImageDialog {

    public RestoreDocDialog(Activity activity) {
        super(activity);
    }
}
