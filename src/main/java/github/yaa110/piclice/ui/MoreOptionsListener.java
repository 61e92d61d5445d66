/*
 * Hides the slice dialog's counters view and shows its more view, switching it to custom-count
 * entry. Both views are found through the dialog's window.
 */
package github.yaa110.piclice.ui;

import android.view.View;

import github.yaa110.piclice.R;

class MoreOptionsListener implements View.OnClickListener {
    final SliceDialog dialog;

    MoreOptionsListener(SliceDialog imageOptionsDialog) {
        dialog = imageOptionsDialog;
    }

    public void onClick(View v) {
        dialog.getDialog().findViewById(R.id.counters).setVisibility(View.GONE);
        dialog.getDialog().findViewById(R.id.more).setVisibility(View.VISIBLE);
    }
}
