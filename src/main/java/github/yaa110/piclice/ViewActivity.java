/*
 * Hosts the viewing screen the same way as the gallery screen, with a ViewFragment in the
 * container. The toolbar's back button is wired to this activity's Back handling.
 */
package github.yaa110.piclice;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import github.yaa110.piclice.ui.ViewFragment;

public class ViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_dark));
        setContentView(R.layout.activity_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // back_btn is looked up inside the toolbar, so the toolbar layout must contain it.
        toolbar.findViewById(R.id.back_btn).setOnClickListener(new BackButtonListener(this));
        try{
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }catch(Exception e){}
        // As in the gallery screen, the fragment is added only on a fresh start.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new ViewFragment())
                    .commit();
    }
}
