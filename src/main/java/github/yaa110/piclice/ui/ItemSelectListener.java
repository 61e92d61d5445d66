/*
 * Called by the image adapter when an image is picked; opens a slice dialog whose choice comes
 * back with that image's path.
 */
package github.yaa110.piclice.ui;

import github.yaa110.piclice.adapter.ImageSelectCallback;

class ItemSelectListener implements ImageSelectCallback {
    final GalleryFragment fragment;

    ItemSelectListener(GalleryFragment imageGalleryFragment) {
        fragment = imageGalleryFragment;
    }

    public void select(String imagePath) {
        SliceDialog.newInstance(new SliceChoiceHandler(this, imagePath)).show(fragment.getFragmentManager(), "");
    }
}
