/*
 * Handles the three-slice button of SliceDialog by closing the dialog first and only then
 * reporting the fixed count to its listener.
 */
package github.yaa110.piclice.ui;

import android.view.View;

class ThreeSlicesListener implements View.OnClickListener {
    final SliceDialog dialog;

    ThreeSlicesListener(SliceDialog imageOptionsDialog) {
        dialog = imageOptionsDialog;
    }

    /**
     * Picks three slices at the dialog's current percent.
     */
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onSliceChosen(3, dialog.percent);
    }
}
