/*
 * Robolectric tests of the main screen's grid, each launching MainActivity on PNGs put in the
 * MediaStore through Host. The reuse test calls the adapter by hand and waits with awaitThreads,
 * which leaves the loaders' posts queued, so it can run them one at a time.
 */
package github.yaa110.piclice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

/** Job 1: the start shows a grid of every picture in the MediaStore, each with its thumbnail. */
public class GalleryTest extends Host {
    @Test
    public void showsEachPictureWithItsThumbnail() throws Exception {
        MainActivity activity = launch(picture(300, 200, Color.RED), picture(200, 300, Color.BLUE));
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image);
            // Pixel (100, 100) lies inside both the 300x200 and the 200x300 picture, and each is
            // one flat colour, so it tells which picture a thumbnail came from.
            assertEquals(colours[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(100, 100));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // Masking the display options with DISPLAY_SHOW_TITLE gives zero only when the action bar
        // hides its title.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }

    @Test
    public void aReusedCellTakesNoThumbnailOfItsEarlierPicture() throws Exception {
        MainActivity activity = launch(picture(300, 200, Color.RED), picture(200, 300, Color.BLUE));
        GridView grid = activity.findViewById(R.id.gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        awaitThreads();
        grid.getAdapter().getView(1, cell, grid);
        awaitThreads();
        // The red thumbnail, loaded first, reaches the cell after it stands for the blue picture.
        ImageView image = cell.findViewById(R.id.image);
        // Running just the first queued post must leave the drawable unset; the rest of the queue
        // then delivers blue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(image.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(100, 100));
    }

    @Test
    public void showsTheEmptyViewWithoutPictures() throws Exception {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // With no pictures the grid gets no adapter at all, not an empty one.
        assertNull(((GridView) activity.findViewById(R.id.gridview)).getAdapter());
    }
}
