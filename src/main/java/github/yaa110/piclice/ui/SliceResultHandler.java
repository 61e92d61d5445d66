/*
 * Handles one slice result on the UI thread: it hides the loading view, then shows the completion
 * dialog for a non-null path or a long toast for a null one.
 */
package github.yaa110.piclice.ui;

import android.view.View;
import android.widget.Toast;

import github.yaa110.piclice.R;

class SliceResultHandler implements Runnable {
    final SliceProgressListener sliceListener;
    final String path;

    SliceResultHandler(SliceProgressListener imageComplete, String path) {
        sliceListener = imageComplete;
        this.path = path;
    }

    public void run() {
        sliceListener.fragment.loadingView.setVisibility(View.GONE);
        if (path != null) {
            // OpenViewerListener keeps this handler so it can reach the slice count when done is
            // pressed.
            CompleteDialog.newInstance(path, new OpenViewerListener(this)).show(sliceListener.fragment.getFragmentManager(), "");
        } else {
            Toast.makeText(sliceListener.fragment.getActivity().getApplicationContext(), R.string.deleted, Toast.LENGTH_LONG).show();
        }
    }
}
