/*
 * List screen for sliced output. It reads the folder (e1) and slice count (e2) from the launching
 * intent and collects the files 1.png through count.png. It shows them with a FileListAdapter
 * given the display size, and the same files array backs the share button.
 */
package github.yaa110.piclice.ui;

import android.app.ListFragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import github.yaa110.piclice.R;
import github.yaa110.piclice.adapter.FileListAdapter;

import java.io.File;

public class ViewFragment extends ListFragment
{
    File[] files;

    String path = null;
    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_view, container, false);
        path = getActivity().getIntent().getStringExtra("e1");
        if (path == null)
            getActivity().finish();

        count = getActivity().getIntent().getIntExtra("e2", 0);
        if (count == 0)
            getActivity().finish();

        files = new File[count];

        // Slices are numbered from 1, so slice i goes to index i-1. With count 3 it checks 1.png,
        // 2.png and 3.png into slots 0 to 2, leaving null for any file that does not exist.
        for (int i = 1; i < count + 1; i++)
        {
            File temp = new File(path, i + ".png");
            if (temp.exists())
                files[i - 1] = temp;
            else
                files[i - 1] = null;
        }

        // The display's width and height in pixels are passed to the adapter.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;

        setListAdapter(new FileListAdapter(getActivity(), files, width, height));

        getActivity().findViewById(R.id.share_btn).setOnClickListener(new ShareClickListener(this));

        return rootView;
    }
}
