/*
 * Static helpers for the split. startSplit resets the shared progress and starts an ImageSplitter,
 * and saveBitmap writes each band as a numbered PNG under the public Pictures folder and has the
 * media scanner index it. reportSlice counts finished bands and calls the listener with the output
 * folder after the last one, or with null on failure. The progress state is static, so only one
 * split can be tracked at a time.
 */
package github.yaa110.piclice.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** @noinspection ResultOfMethodCallIgnored*/
public class ImageUtils {
    /**
     * Shared by all bands of the current split; reportSlice and sliceSaved are synchronized on the
     * class, so worker threads update them one at a time.
     */
    private static ResultCallback callback;
    private static int count = 0, max = 0;

    public static void startSplit(Context context, int percent, String path, int sliceCount, int threads, ResultCallback listener) {
        callback = listener;
        count = 0;
        max = sliceCount;
        // A missing source fails at once, before any thread is started.
        if (!(new File(path)).exists())
            reportSlice(null, true);
        else
            new ImageSplitter(path, context, sliceCount, threads, percent).start();
    }

    public static void saveBitmap(Context context, int percent, String folderName, int index, Bitmap original) throws IOException {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Index 0 is written as 1.png, so file names run from 1 to sliceCount.
        File file = new File(path.getAbsolutePath(), folderName + "/" + (index + 1) + ".png");
        try{
            // Calling mkdirs on the file's own path creates the folder and also an empty directory
            // with the PNG's name. The exists check below deletes that directory so createNewFile
            // can make the file.
            file.mkdirs();
        }catch (Exception e){}
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) { }
        }
        file.createNewFile();
        FileOutputStream ostream = null;
        try {
            ostream = new FileOutputStream(file);
            original.setHasAlpha(true);
            // Example: percent 50 scales a 1000x750 slice to 500x375; the original is recycled
            // either way, so callers must not use it afterwards.
            if (percent < 100) {
                Bitmap b = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * (percent / 100f)), (int) (original.getHeight() * (percent / 100f)), true);
                original.recycle();
                b.setHasAlpha(true);
                b.compress(Bitmap.CompressFormat.PNG, 100 , ostream);
                b.recycle();
            }else {
                original.compress(Bitmap.CompressFormat.PNG, 100 , ostream);
                original.recycle();
            }
            scanMedia(context, file);
            ostream.flush();
        } finally {
            if (ostream != null)
                try{
                    ostream.close();
                }catch (IOException e){}
        }
    }

    private static void scanMedia(Context context, File pictureFile) {
        String[] filePath = {pictureFile.getPath()};
        String[] mimeType = {"image/png"};
        MediaScannerConnection.scanFile(context, filePath, mimeType, null);
    }

    public synchronized static void sliceSaved(String path) {
        reportSlice(path, false);
    }

    /**
     * On the success path with max 3, the first two calls raise count to 1 and 2. The third call
     * sees count equal to max - 1 and reports Pictures/destination.
     */
    public synchronized static void reportSlice(String destination, boolean error) {
        if (error) {
            // Each band of a split that fails comes here; only the first is reported.
            if (callback != null)
                callback.onResult(null);
            callback = null;
        } else if (count < (max - 1))
            count++;
        else
            callback.onResult((new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), destination)).getAbsolutePath());
    }

    static float getMemoryBudget(Context context) {
        // Example: a 64 MB memory class leaves a 54 MB budget, and 10 MB or less gives 1, which
        // keeps ImageSplitter's divisor positive.
        int size = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() - 10;
        return (size < 1) ? 1 : size;
    }
}
