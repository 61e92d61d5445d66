package github.yaa110.piclice.image;

import android.graphics.Bitmap;

/**
 * Puts a loaded thumbnail into the holder's image view on the UI thread.
 */
class ThumbnailSetter implements Runnable{
    final ThumbnailLoader loader;
    final Bitmap thumbnail;

    ThumbnailSetter(ThumbnailLoader loader, Bitmap thumbnail) {
        this.loader = loader;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        loader.holder.image.setImageBitmap(thumbnail);
    }
}
