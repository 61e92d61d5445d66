/*
 * Hosts the gallery screen. It tints the status bar on Lollipop and later, installs the toolbar
 * without a title, and places a GalleryFragment in the container, which then receives Back
 * presses.
 */
package github.yaa110.piclice;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import github.yaa110.piclice.ui.GalleryFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Back goes to the fragment's finishIfNotLoading instead of the default handling, and the cast
     * requires the container to hold a GalleryFragment.
     */
    @Override
    public void onBackPressed() {
        ((GalleryFragment)getFragmentManager().findFragmentById(R.id.container)).finishIfNotLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_dark));
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        try{
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }catch(Exception e){}
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the one already there.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new GalleryFragment())
                    .commit();
    }
}
