/*
 * Gallery screen. Creating its view builds a shared worker pool sized from the processor count and
 * starts a ScanThread that fills the grid with device images. A picked image goes through
 * selectionListener to a slice dialog, whose choice returns to sliceImage. sliceImage shows the
 * activity's loading view and passes the work to ImageUtils. The visibility of that loading view
 * also acts as the busy flag checked by finishIfNotLoading.
 */
package github.yaa110.piclice.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import github.yaa110.piclice.R;
import github.yaa110.piclice.adapter.ImageAdapter;
import github.yaa110.piclice.adapter.ImageSelectCallback;
import github.yaa110.piclice.image.ImageUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GalleryFragment extends Fragment {
    public static ArrayList images;
    /**
     * Static, so every instance shares one pool, and each onCreateView replaces it.
     */
    public static ExecutorService executor;
    ImageAdapter adapter;
    View loadingView;
    private int coreCount;
    ImageSelectCallback selectionListener = new ItemSelectListener(this);

    final void sliceImage(String imagePath, int totalFiles, int size) {
        loadingView.setVisibility(View.VISIBLE);
        ImageUtils.startSplit(getActivity().getApplicationContext(), size, imagePath, totalFiles, coreCount, new SliceProgressListener(this, totalFiles));
    }

    public void finishIfNotLoading() {
        if (loadingView.getVisibility() != View.VISIBLE)
            getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        GridView grid = (GridView) rootView.findViewById(R.id.gridview);
        // The loading view lives in the activity layout, not in this fragment's view.
        loadingView = getActivity().findViewById(R.id.loading);
        coreCount = Runtime.getRuntime().availableProcessors();
        // A recreated view replaces the pool, so the previous one is shut down once its tasks end.
        if (executor != null)
            executor.shutdown();
        // With 4 processors this gives 5 core threads and a maximum of 9. Because the queue is
        // unbounded, tasks wait in the queue once the core threads are busy, rather than more
        // threads being added.
        executor = new ThreadPoolExecutor(coreCount + 1, 2 * coreCount + 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        new ScanThread(this, grid).start();
        return rootView;
    }
}
