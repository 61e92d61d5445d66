/*
 * Lists image files as rows whose pictures load in the background. Each getView call tags the
 * row's ImageView with the file path and starts a BitmapLoaderThread, and that thread's setter
 * later checks the tag before showing anything.
 */
package github.yaa110.piclice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import github.yaa110.piclice.R;

import java.io.File;

public class FileListAdapter extends ArrayAdapter {
    /**
     * Target size that the loader threads sample down toward; they read these fields directly.
     */
    public int reqWidth, reqHeight;

    public FileListAdapter(Context context, File[] items, int width, int height) {
        super(context, R.layout.list_item, items);
        reqWidth = width;
        reqHeight = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        }
        // A null item leaves a reused view showing whatever picture it had before.
        if (getItem(position) != null) {
            ImageView icon = (ImageView) convertView.findViewById(R.id.image);
            String path = ((File) getItem(position)).getAbsolutePath();
            // The view is tagged with its row's file, so a loader of the file it showed before
            // sets nothing.
            icon.setTag(path);
            // A new thread is started on every call, so rebinding the same row starts another load
            // each time.
            new BitmapLoaderThread(this, path, icon).start();
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // No row is enabled, so the list never selects rows or reports clicks on them.
        return false;
    }
}
