package com.norritia.recovery.deletedatarecover.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.norritia.recovery.R;

/**
 * Tells that the picked files are in the "Delete Data Recover" folder. OK closes the viewer with
 * RESULT_OK, which closes its folder list too.
 */
public class RestoreImageDialog extends Dialog {

    public RestoreImageDialog(final Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.restore_dialog);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
