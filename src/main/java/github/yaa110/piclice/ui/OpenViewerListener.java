/*
 * After slicing finishes, opens ViewActivity with the output folder as extra e1 and the requested
 * slice count as e2, which ViewFragment reads back.
 */
package github.yaa110.piclice.ui;

import android.content.Intent;

import github.yaa110.piclice.ViewActivity;

class OpenViewerListener implements PathCallback {
    final SliceResultHandler handler;

    OpenViewerListener(SliceResultHandler slicingHandler) {
        handler = slicingHandler;
    }

    public void onPathSelected(String path) {
        Intent intent = new Intent(handler.sliceListener.fragment.getActivity().getApplicationContext(), ViewActivity.class);
        intent.putExtra("e1", path);
        intent.putExtra("e2", handler.sliceListener.sliceCount);
        handler.sliceListener.fragment.startActivity(intent);
    }
}
