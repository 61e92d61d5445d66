/*
 * Robolectric tests of ViewActivity, opened either by cutting a three-band picture and tapping
 * Done, or from a hand-built intent with the folder path under "e1" and the strip count under
 * "e2". They check the rows, sampled decoding of a large strip, closing when an extra is missing,
 * the share chooser, the toolbar's back button, and that MainActivity ignores back while a slice
 * runs.
 */
package github.yaa110.piclice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 5 to 7: view the strips, share them, and go back. */
public class ViewerTest extends Host {
    /** Cuts a picture into three, taps Done, and opens the viewer that the app asks for. */
    private static ViewActivity cutAndView() throws Exception {
        // A 300x90 picture in three bands gives 300x30 strips, so pixel (150, 15) sits in the
        // middle of a strip.
        MainActivity main = launch(picture(300, 90, Color.RED, Color.GREEN, Color.BLUE));
        pick(main, 0).findViewById(R.id.three).performClick();
        settle();
        Dialog complete = ShadowDialog.getLatestDialog();
        complete.findViewById(R.id.done).performClick();
        // Tapping Done must close the complete dialog as well as start the viewer.
        assertFalse(complete.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        // The count extra matches the three strips cut.
        assertEquals(3, intent.getIntExtra("e2", 0));
        return view(intent);
    }

    private static ViewActivity view(Intent intent) throws Exception {
        // setup runs the activity through create, start and resume; settle then lets the row
        // loaders finish.
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        settle();
        return viewer;
    }

    private static Bitmap row(ViewActivity viewer, int i) {
        // Each list row is an ImageView itself, so getChildAt gives the row's image directly.
        ImageView image = (ImageView) ((ListView) viewer.findViewById(android.R.id.list)).getChildAt(i);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void doneOpensTheViewerOnTheStrips() throws Exception {
        ViewActivity viewer = cutAndView();
        assertEquals(3, ((ListView) viewer.findViewById(android.R.id.list)).getAdapter().getCount());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // A strip this narrow is decoded at its full width.
            assertEquals(300, row(viewer, i).getWidth());
            assertEquals(colours[i], row(viewer, i).getPixel(150, 15));
        }
    }

    @Test
    public void aReusedRowTakesNoBitmapOfItsEarlierStrip() throws Exception {
        ListView list = cutAndView().findViewById(android.R.id.list);
        // getView with a null convertView makes a fresh row, which the next call reuses for strip
        // 2.
        ImageView row = (ImageView) list.getAdapter().getView(0, null, list);
        awaitThreads();
        list.getAdapter().getView(1, row, list);
        awaitThreads();
        // The red strip's loader, done first, reaches the row after it stands for the green one.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Only the red loader's post has run yet, and it must not set the row's drawable.
        assertNull(row.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, ((BitmapDrawable) row.getDrawable()).getBitmap().getPixel(150, 15));
    }

    @Test
    public void aStripOverTwiceTheScreenIsDecodedSampled() throws Exception {
        // Halved while both halves still exceed the screen, 320x470: 1400x2000 shows as 350x500.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1.png"))) {
            out.write(picture(1400, 2000, Color.RED));
        }
        // A hand-built intent with just the two extras opens the viewer on that single file.
        Intent intent = new Intent().putExtra("e1", folder.getPath()).putExtra("e2", 1);
        assertEquals(350, row(view(intent), 0).getWidth());
    }

    @Test
    public void theViewerClosesWithoutAFolderOrACount() throws Exception {
        // Either extra missing by itself is enough for the viewer to finish at once.
        assertTrue(view(new Intent().putExtra("e2", 3)).isFinishing());
        assertTrue(view(new Intent().putExtra("e1", "/sdcard")).isFinishing());
    }

    @Test
    public void shareSendsEveryStripAtOnce() throws Exception {
        ViewActivity viewer = cutAndView();
        viewer.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(viewer.getString(R.string.share_all), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/png", share.getType());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        String folder = viewer.getIntent().getStringExtra("e1");
        // The stream list holds the strips' file Uris in order, 1.png to 3.png, sent together.
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, "1.png")), Uri.fromFile(new File(folder, "2.png")),
                Uri.fromFile(new File(folder, "3.png"))), streams);
    }

    @Test
    public void theToolbarsBackButtonClosesTheViewer() throws Exception {
        ViewActivity viewer = cutAndView();
        viewer.findViewById(R.id.back_btn).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backClosesTheAppButNotWhileASliceRuns() throws Exception {
        MainActivity main = launch(picture(100, 100, Color.RED));
        pick(main, 0).findViewById(R.id.two).performClick();
        // The first back comes while the two-way cut still runs, before settle, and must be
        // ignored.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        settle();
        // Once the cut has ended, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
