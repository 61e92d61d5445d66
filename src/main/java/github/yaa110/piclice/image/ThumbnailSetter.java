package github.yaa110.piclice.image;

import android.graphics.Bitmap;

/**
 * Puts a loaded thumbnail into the holder's image view on the UI thread, unless the holder has
 * since been reused for another image.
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
        if (loader.holder.id == loader.id)
            loader.holder.image.setImageBitmap(thumbnail);
    }
}
