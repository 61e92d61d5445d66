/*
 * Work item for one band. It opens its own region decoder on the source and decodes the rows from
 * sliceHeight*index up to the next band, using the shared sample size. It then releases the
 * decoder, saves the band through ImageUtils and reports it as done.
 */
package github.yaa110.piclice.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;

public class RegionDecodeTask implements Runnable {
    private Context context;
    private String path;
    private int index;
    private String folder;
    private BitmapFactory.Options options;
    private int sliceWidth;
    private int sliceHeight;
    private int percent;

    public RegionDecodeTask(Context context, int percent, String path, int index, String folder, BitmapFactory.Options options, int sliceWidth, int sliceHeight) {
        this.context = context;
        this.path = path;
        this.folder = folder;
        this.index = index;
        this.options = options;
        this.sliceWidth = sliceWidth;
        this.sliceHeight = sliceHeight;
        this.percent = percent;
    }

    @Override
    public void run() {
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(path, false);
            // Example: index 2 with sliceHeight 500 covers rows 1000 to 1499, since the Rect's
            // bottom edge is exclusive.
            Bitmap band = decoder.decodeRegion(new Rect(0, sliceHeight * index, sliceWidth, (index + 1) * sliceHeight), options);
            decoder.recycle();
            ImageUtils.saveBitmap(context, percent, folder, index, band);
            // A band is counted only after its file is written, so the final report comes after
            // every band's file exists.
            ImageUtils.sliceSaved(folder);
        } catch (IOException e) {
            // A picture that the decoder can't read, or a band that can't be written, ends the
            // split with an error instead of leaving it uncounted.
            ImageUtils.reportSlice(null, true);
        }
    }
}
