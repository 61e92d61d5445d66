/*
 * Runs on the UI thread to show the activity's empty placeholder when the scan found no images,
 * and hides it otherwise.
 */
package github.yaa110.piclice.ui;

import android.view.View;

import github.yaa110.piclice.R;

class EmptyViewUpdater implements Runnable {
    final ScanThread scanThread;
    final int count;

    EmptyViewUpdater(ScanThread scanThread, int count) {
        this.scanThread = scanThread;
        this.count = count;
    }

    public void run() {
        // The view is looked up in the activity, not in this fragment.
        if (count == 0)
            scanThread.fragment.getActivity().findViewById(R.id.empty).setVisibility(View.VISIBLE);
        else
            scanThread.fragment.getActivity().findViewById(R.id.empty).setVisibility(View.GONE);
    }
}
