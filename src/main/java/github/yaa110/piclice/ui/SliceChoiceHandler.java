/*
 * Binds a picked image's path to the slice choice and forwards count and size percent to
 * GalleryFragment.sliceImage.
 */
package github.yaa110.piclice.ui;

class SliceChoiceHandler implements SliceChoiceCallback {
    final ItemSelectListener owner;
    final String path;

    SliceChoiceHandler(ItemSelectListener imageSelectionHandler, String imagePath) {
        owner = imageSelectionHandler;
        path = imagePath;
    }

    public void onSliceChosen(int count, int size) {
        owner.fragment.sliceImage(path, count, size);
    }
}
