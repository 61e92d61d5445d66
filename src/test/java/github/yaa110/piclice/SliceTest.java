/*
 * Robolectric tests that go from a tap in the grid through SliceDialog and the cut on the app's
 * threads to CompleteDialog. Each picture is a PNG of equal colour bands, so the centre pixel of
 * each saved strip shows whether the cut fell on the band edges. The failure cases check the
 * deleted toast and that the loading overlay is hidden again.
 */
package github.yaa110.piclice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import github.yaa110.piclice.ui.CompleteDialog;
import github.yaa110.piclice.ui.SliceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Base64;

/** Jobs 2 to 4: pick a picture, choose the cut, and slice it. */
public class SliceTest extends Host {
    /** The folder that CompleteDialog names, once the slice is done. */
    private static File saved(MainActivity activity) {
        // CompleteDialog is found under the empty tag, and its path field names the strips'
        // folder.
        CompleteDialog dialog = (CompleteDialog) activity.getFragmentManager().findFragmentByTag("");
        TextView text = dialog.getDialog().findViewById(R.id.url_txt);
        assertEquals(activity.getString(R.string.saved, dialog.path), text.getText().toString());
        return new File(dialog.path);
    }

    /**
     * Strips are named 1.png, 2.png and on; each must have the given size and its band's colour at
     * the centre, and no file may follow the last expected one, so an extra strip fails.
     */
    private static void assertStrips(File folder, int width, int height, int... colours) {
        for (int i = 0; i < colours.length; i++) {
            Bitmap strip = BitmapFactory.decodeFile(new File(folder, (i + 1) + ".png").getPath());
            assertEquals(width, strip.getWidth());
            assertEquals(height, strip.getHeight());
            assertEquals(colours[i], strip.getPixel(width / 2, height / 2));
        }
        assertFalse(new File(folder, (colours.length + 1) + ".png").exists());
    }

    @Test
    public void tappingACellOpensTheSliceDialogForItsPicture() throws Exception {
        // Cell 1 is the second picture, p1.png, whose green over blue bands put one band in each
        // strip of a two-way cut.
        MainActivity activity = launch(picture(100, 100, Color.RED), picture(100, 100, Color.GREEN, Color.BLUE));
        Dialog dialog = pick(activity, 1);
        assertTrue(activity.getFragmentManager().findFragmentByTag("") instanceof SliceDialog);
        dialog.findViewById(R.id.two).performClick();
        settle();
        File folder = saved(activity);
        // The folder name starting with p1 shows that the tapped cell's picture was the one cut.
        assertTrue(folder.getName().startsWith("p1"));
        // A 100x100 picture cut in two gives 100x50 strips.
        assertStrips(folder, 100, 50, Color.GREEN, Color.BLUE);
    }

    @Test
    public void slicesIntoThreeWithTheOverlayShownMeanwhile() throws Exception {
        MainActivity activity = launch(picture(300, 300, Color.RED, Color.GREEN, Color.BLUE));
        View loading = activity.findViewById(R.id.loading);
        pick(activity, 0).findViewById(R.id.three).performClick();
        // The overlay is checked before settle, while the cut still runs.
        assertEquals(View.VISIBLE, loading.getVisibility());
        settle();
        assertEquals(View.GONE, loading.getVisibility());
        File folder = saved(activity);
        assertEquals("Pictures", folder.getParentFile().getName());
        assertStrips(folder, 300, 100, Color.RED, Color.GREEN, Color.BLUE);
        // One media scan per saved strip: three strips, three saved paths.
        assertEquals(3, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void aTypedCountAndTheSizeReachTheStrips() throws Exception {
        MainActivity activity = launch(picture(200, 400, Color.RED, Color.GREEN, Color.BLUE, Color.BLACK));
        Dialog dialog = pick(activity, 0);
        dialog.findViewById(R.id.five).performClick();
        // Tapping five swaps the counter buttons for the free-count field.
        assertEquals(View.GONE, dialog.findViewById(R.id.counters).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.more).getVisibility());
        ((EditText) dialog.findViewById(R.id.more_number)).setText("4");
        ((SeekBar) dialog.findViewById(R.id.resize)).setProgress(40);
        // Progress 40 shows as 50%, and the strips come out at half size: 200x400 halves to
        // 100x200, and four strips of that are 100x50 each.
        assertEquals("Size: 50%", ((TextView) dialog.findViewById(R.id.resize_txt)).getText().toString());
        dialog.findViewById(R.id.done).performClick();
        settle();
        assertStrips(saved(activity), 100, 50, Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
    }

    @Test
    public void aCountThatIsNoPositiveWholeNumberIsRefused() throws Exception {
        MainActivity activity = launch(picture(100, 100, Color.RED));
        Dialog dialog = pick(activity, 0);
        dialog.findViewById(R.id.five).performClick();
        // Zero, a negative, empty text and non-numeric text must each be refused.
        for (String entry : new String[] {"0", "-2", "", "x"}) {
            // The warning is hidden before each entry, so each entry must show it again by itself.
            dialog.findViewById(R.id.invalid).setVisibility(View.GONE);
            ((EditText) dialog.findViewById(R.id.more_number)).setText(entry);
            dialog.findViewById(R.id.done).performClick();
            assertEquals(entry, View.VISIBLE, dialog.findViewById(R.id.invalid).getVisibility());
            assertTrue(entry, dialog.isShowing());
            // The overlay staying hidden shows that no cut started.
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        }
    }

    @Test
    public void aPictureWhoseFileIsGoneGivesTheDeletedToast() throws Exception {
        MainActivity activity = launch(picture(100, 100, Color.RED));
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // Only the file is deleted; its MediaStore row stays, so the row's path leads nowhere.
            assertTrue(new File(cursor.getString(0)).delete());
        }
        pick(activity, 0).findViewById(R.id.two).performClick();
        settle();
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        // The slice dialog is closed even though the cut failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPictureThatTheDecoderCannotCutGivesTheToastOnce() throws Exception {
        // A 4x4 GIF: the region decoder reads no GIF.
        MainActivity activity = launch(Base64.getDecoder().decode("R0lGODlhBAAEAPAAAP+lAAAAACH5BAAAAAAALAAAAAAEAAQAAAIEhI8JBQA7"));
        pick(activity, 0).findViewById(R.id.three).performClick();
        settle();
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // Exactly one toast is shown for the failed cut.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aPictureAboveTheMemoryBudgetIsCutWholeAtASampledSize() throws Exception {
        // Decoded at half size, 1000x750, and cut in three, the picture gives strips of 1000x250.
        MainActivity activity = launch(picture(2000, 1500, Color.RED, Color.GREEN, Color.BLUE));
        pick(activity, 0).findViewById(R.id.three).performClick();
        settle();
        assertStrips(saved(activity), 1000, 250, Color.RED, Color.GREEN, Color.BLUE);
    }
}
