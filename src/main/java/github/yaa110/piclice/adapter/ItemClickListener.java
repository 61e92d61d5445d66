/*
 * Click handler for one grid cell that passes the path at its fixed position to the adapter's
 * selection callback.
 */
package github.yaa110.piclice.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final int position;

    ItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.select(adapter.paths[position]);
    }
}
