/*
 * Feeds a grid of media-store thumbnails from parallel id and path arrays indexed by position.
 * Each bound view's ViewHolder gets that position's id, and a ThumbnailLoader for it runs on
 * GalleryFragment's shared executor. A click on the cell reports the position's path to the
 * ImageSelectCallback.
 */
package github.yaa110.piclice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import github.yaa110.piclice.R;
import github.yaa110.piclice.image.ThumbnailLoader;
import github.yaa110.piclice.ui.GalleryFragment;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Its length sets the item count, so paths must be at least as long, since clicks index paths
     * by the same position.
     */
    private long[] ids;
    String[] paths;

    ImageSelectCallback listener;

    public ImageAdapter(Context context, long[] ids, String[] paths, ImageSelectCallback listener) {
        this.context = context;
        this.ids = ids;
        this.paths = paths;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position){
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.thumbnail, null);
            holder = new ViewHolder(this);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.holder = view.findViewById(R.id.holder);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();
        // Setting the id before queuing lets the loader remember this id, and lets its setter skip
        // the result if the view is rebound in the meantime.
        holder.id = ids[position];
        GalleryFragment.executor.execute(new ThumbnailLoader(context, holder));
        // A fresh listener is set on each bind because a recycled view may now stand for another
        // position.
        holder.holder.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
