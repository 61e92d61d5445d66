/*
 * Done-button handler that closes the completion dialog, then reports the dialog's path to its
 * callback.
 */
package github.yaa110.piclice.ui;

import android.view.View;

class CompleteDoneListener implements View.OnClickListener {
    final CompleteDialog dialog;

    CompleteDoneListener(CompleteDialog completeDialog) {
        dialog = completeDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onPathSelected(dialog.path);
    }
}
