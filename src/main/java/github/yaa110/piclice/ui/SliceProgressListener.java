package github.yaa110.piclice.ui;

import github.yaa110.piclice.image.ResultCallback;

/**
 * position holds the slice count from sliceImage, later sent to the viewer as e2. Each result
 * moves to the UI thread.
 */
class SliceProgressListener implements ResultCallback {
    final GalleryFragment fragment;
    final int position;

    SliceProgressListener(GalleryFragment imageGalleryFragment, int i) {
        fragment = imageGalleryFragment;
        position = i;
    }

    public void onResult(String path) {
        fragment.getActivity().runOnUiThread(new SliceResultHandler(this, path));
    }
}
