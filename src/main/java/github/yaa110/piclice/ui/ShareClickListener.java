/*
 * Share-button handler that collects the viewer's slice files and offers them through a chooser as
 * one multi-item PNG share.
 */
package github.yaa110.piclice.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import github.yaa110.piclice.R;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {
    final ViewFragment fragment;

    ShareClickListener(ViewFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (int i = 0; i < fragment.count; i++) {
            try {
                // Missing slices are null entries. Uri.fromFile throws on them and the empty catch
                // leaves that slice out, so three slots with one null share two files.
                files.add(Uri.fromFile(fragment.files[i]));
            } catch (Exception e) {
            }
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        share.setType("image/png");
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.share_all)));
    }
}
