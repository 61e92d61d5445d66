package github.yaa110.piclice.ui;

import android.view.View;

class ThreePercentListener implements View.OnClickListener {
    final SliceDialog dialog;

    ThreePercentListener(SliceDialog imageOptionsDialog) {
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
