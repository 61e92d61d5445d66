package github.yaa110.piclice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.time.Duration;

/**
 * The phone's part, which Robolectric, the app's host here, leaves to the start and the tests:
 * the runtime's set-up at boot, pictures in the MediaStore, and waiting for the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    @Before
    public void boot() throws IOException {
        // A phone's runtime sets up its JNI constants once, at boot; Robolectric's native runtime
        // does it at their first use, and two app threads that come to it at once abort the JVM.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        }
    }

    /** Puts a picture into the device's MediaStore, as a camera would. */
    static void addPicture(String name, byte[] bytes) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name));
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
    }

    /** Starts the app on these pictures, named p0.png, p1.png and on, and waits for its grid. */
    static MainActivity launch(byte[]... pictures) throws Exception {
        for (int i = 0; i < pictures.length; i++)
            addPicture("p" + i + ".png", pictures[i]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Taps a cell of the grid and returns the dialog that it opens. */
    static Dialog pick(MainActivity activity, int cell) {
        ((GridView) activity.findViewById(R.id.gridview)).getChildAt(cell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** A PNG of equal horizontal bands, one of each colour, top to bottom. */
    static byte[] picture(int width, int height, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colours.length; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(0, height * i / colours.length, width, height * (i + 1) / colours.length, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the app's threads, and what they post to it, are done. */
    static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; quiet = busy() ? 0 : quiet + 1) {
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for the app's threads alone, leaving what they post to the main looper queued. */
    static void awaitThreads() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; quiet = working() ? 0 : quiet + 1)
            Thread.sleep(20);
    }

    private static boolean busy() {
        return working() || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Thread-") || thread.getName().startsWith("pool-")
                    && thread.getState() == Thread.State.RUNNABLE)
                return true;
        return false;
    }
}
