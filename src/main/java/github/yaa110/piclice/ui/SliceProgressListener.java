package github.yaa110.piclice.ui;

import github.yaa110.piclice.image.ResultCallback;

/**
 * sliceCount comes from sliceImage and is later sent to the viewer as e2. Each result
 * moves to the UI thread.
 */
class SliceProgressListener implements ResultCallback {
    final GalleryFragment fragment;
    final int sliceCount;

    SliceProgressListener(GalleryFragment imageGalleryFragment, int sliceCount) {
        fragment = imageGalleryFragment;
        this.sliceCount = sliceCount;
    }

    public void onResult(String path) {
        fragment.getActivity().runOnUiThread(new SliceResultHandler(this, path));
    }
}
