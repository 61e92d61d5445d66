/*
 * Sends a toolbar button click to the activity's back handling, as a hardware Back press would.
 */
package github.yaa110.piclice;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ViewActivity activity;

    BackButtonListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
