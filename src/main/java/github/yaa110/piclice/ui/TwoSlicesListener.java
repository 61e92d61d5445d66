/*
 * Handles the two-slice button of SliceDialog; it reads the dialog's percent field at click time,
 * so a later change of size still applies.
 */
package github.yaa110.piclice.ui;

import android.view.View;

class TwoSlicesListener implements View.OnClickListener {
    final SliceDialog dialog;

    TwoSlicesListener(SliceDialog imageOptionsDialog) {
        dialog = imageOptionsDialog;
    }

    /**
     * Picks two slices at the dialog's current percent.
     */
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onSliceChosen(2, dialog.percent);
    }
}
