/*
 * Background task that fetches a media-store mini thumbnail for the holder's id and hands it to a
 * ThumbnailSetter on the UI thread.
 */
package github.yaa110.piclice.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import github.yaa110.piclice.adapter.ViewHolder;

public class ThumbnailLoader implements Runnable{
    ViewHolder holder;
    final long id;
    /**
     * Must be an Activity, because run casts it to post the result.
     */
    private Context context;

    public ThumbnailLoader(Context context, ViewHolder holder) {
        this.holder = holder;
        id = holder.id;
        this.context = context;
    }

    @Override
    public void run() {
        // Loads the id that the holder had when this task was queued.
        Bitmap b = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        ((Activity) context).runOnUiThread(new ThumbnailSetter(this, b));
    }
}
