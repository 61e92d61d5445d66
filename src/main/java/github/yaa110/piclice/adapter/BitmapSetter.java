package github.yaa110.piclice.adapter;

import android.graphics.BitmapFactory;

/**
 * Decodes the file with the computed sample size and shows it in the row's view, unless the view
 * has since been reused for another file.
 */
class BitmapSetter implements Runnable {
    final BitmapLoaderThread loader;
    final BitmapFactory.Options options;

    BitmapSetter(BitmapLoaderThread loader, BitmapFactory.Options options) {
        this.loader = loader;
        this.options = options;
    }

    @Override
    public void run() {
        if (loader.path.equals(loader.view.getTag()))
            loader.view.setImageBitmap(BitmapFactory.decodeFile(loader.path, options));
    }
}
