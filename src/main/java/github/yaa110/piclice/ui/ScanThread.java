/*
 * Background thread that queries MediaStore for each external image's id and file path, then
 * builds the fragment's ImageAdapter from them. UI work is posted back in order: first
 * EmptyViewUpdater with the row count, then AdapterSetter once the adapter exists. An empty result
 * stops after the placeholder update. A null cursor stops before any UI update.
 */
package github.yaa110.piclice.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.GridView;

import github.yaa110.piclice.adapter.ImageAdapter;

import java.util.ArrayList;

class ScanThread extends Thread {
    final GalleryFragment fragment;

    final GridView grid;

    ScanThread(GalleryFragment fragment, GridView grid) {
        this.fragment = fragment;
        this.grid = grid;
    }

    public void run() {
        try {
            // Only the _ID and DATA columns are read, with no selection or sort order, so rows
            // come in the provider's order.
            Cursor cursor = fragment.getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA,
                    }, null, null, null);

            if (cursor == null) {
                return;
            }

            int count = cursor.getCount();
            fragment.getActivity().runOnUiThread(new EmptyViewUpdater(this, count));
            if (count == 0) {
                cursor.close();
                return;
            }

            // Both arrays are sized from getCount, and i advances once per row, so ids and paths
            // stay paired by position.
            long[] imageIds = new long[count];
            String[] imagePaths = new String[count];
            fragment.images = new ArrayList();
            int i = 0;
            while (cursor.moveToNext()) {
                imagePaths[i] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imageIds[i] = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                i++;
            }
            cursor.close();

            fragment.adapter = new ImageAdapter(fragment.getActivity(), imageIds, imagePaths, fragment.selectionListener);
            fragment.getActivity().runOnUiThread(new AdapterSetter(this));
        } finally {
            interrupt();
        }
    }
}
