/*
 * Per-cell state reused across bindings: the views to fill and the media-store id currently bound.
 */
package github.yaa110.piclice.adapter;

import android.view.View;
import android.widget.ImageView;

public class ViewHolder {
    public ImageView image;
    public View holder;
    public long id;
    final ImageAdapter owner;

    public ViewHolder(ImageAdapter owner){
        this.owner = owner;
    }
}
