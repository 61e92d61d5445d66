/*
 * Background thread that cuts one picture into sliceCount full-width horizontal bands. It reads
 * only the size, derives a memory-based sample size, then queues one RegionDecodeTask per band on
 * its own thread pool and returns without waiting. All the tasks share one Options object.
 */
package github.yaa110.piclice.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ImageSplitter extends Thread {
    final String path;
    final Context context;
    final int sliceCount, threads, percent;

    ImageSplitter(String path, Context context, int sliceCount, int threads, int percent) {
        super();
        this.path = path;
        this.context = context;
        this.sliceCount = sliceCount;
        this.threads = threads;
        this.percent = percent;
    }

    @Override
    public void run() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float width = options.outWidth;
        float height = options.outHeight;
        // Example: 4000x3000 at 4 bytes a pixel is about 45.8 MB. With a 22 MB budget that is
        // 2.08, floored to 2, which gives a sample size of 2^2 = 4.
        int divider = (int) Math.pow(2, Math.floor((width * height * 4.0f) / 1024f / 1024f / ImageUtils.getMemoryBudget(context)));
        // The strips are taken in the source's coordinates; inSampleSize scales only the output.
        int sliceWidth = options.outWidth;
        // Flooring leaves the bottom height mod sliceCount rows outside every band; for example, a
        // height of 1000 in 3 bands gives 333 rows each and leaves one row out.
        int sliceHeight = (int) Math.floor(height / sliceCount);
        options.inSampleSize = divider;
        options.inJustDecodeBounds = false;
        // Example: /sdcard/a.b.jpg gives the folder name ab. A path whose last dot comes before
        // its last slash makes substring throw.
        String folderName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")).replace(".", "");
        // With an unbounded queue, the pool never grows past threads + 1 workers, and the
        // remaining bands wait in the queue.
        ExecutorService executor = new ThreadPoolExecutor(threads + 1, threads * 2 + 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        for (int i = 0; i < sliceCount; ++i)
            executor.execute(new RegionDecodeTask(context, percent, path, i, folderName, options, sliceWidth, sliceHeight));
        // shutdown lets the queued bands finish but does not wait for them; results arrive through
        // ImageUtils.
        executor.shutdown();
        interrupt();
    }
}
