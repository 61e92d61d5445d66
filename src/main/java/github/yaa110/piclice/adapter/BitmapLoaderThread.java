/*
 * Background thread that reads only an image file's dimensions and picks a power-of-two sample
 * size from the adapter's requested size. It then posts a BitmapSetter to the UI thread, which
 * does the actual decode.
 */
package github.yaa110.piclice.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class BitmapLoaderThread extends Thread {
    final FileListAdapter owner;
    final String path;
    final ImageView view;

    BitmapLoaderThread(FileListAdapter owner, String path, ImageView view) {
        super();
        this.owner = owner;
        this.path = path;
        this.view = view;
    }

    @Override
    public void run() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 file with a 500x400 request halves to 2000x1500. The sample size
        // then doubles while both halves divided by it stay above the request: 2 (1000x750 still
        // above), then 4 (500 is not above 500), so 4 is used.
        if (height > owner.reqHeight || width > owner.reqWidth)
            for (height /= 2, width /= 2; (height / inSampleSize) > owner.reqHeight && (width / inSampleSize) > owner.reqWidth; inSampleSize *= 2)
                ;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        ((Activity) owner.getContext()).runOnUiThread(new BitmapSetter(this, options));
        interrupt();

    }
}
