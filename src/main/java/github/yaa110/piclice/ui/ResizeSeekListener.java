/*
 * Keeps the slice dialog's size percent and its label in step with the resize seek bar.
 */
package github.yaa110.piclice.ui;

import android.widget.SeekBar;
import android.widget.TextView;

class ResizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final SliceDialog dialog;
    final TextView label;

    ResizeSeekListener(SliceDialog sliceDialog, TextView textView)
    {
        dialog = sliceDialog;
        label = textView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress is offset by 10, so progress 0 gives 10% and progress 40 gives 50%.
        label.setText("Size: " + (progress + 10) + "%");
        dialog.percent = progress + 10;
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
