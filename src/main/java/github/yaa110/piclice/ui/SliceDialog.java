/*
 * Dialog for choosing how many slices to cut an image into and at what size percent. Each control
 * gets its own small listener that holds this dialog and reads its listener and percent fields.
 * The listeners for buttons two and three, and the custom-count done button, report through that
 * SliceChoiceCallback. The more button switches the view to typed entry, and the seek bar updates
 * percent.
 */
package github.yaa110.piclice.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import github.yaa110.piclice.R;

public class SliceDialog extends DialogFragment
{
    SliceChoiceCallback listener;
    /**
     * Size percent sent with the count; it stays 100 unless the seek bar is moved.
     */
    int percent = 100;

    public SliceDialog()
    {
    }

    public static SliceDialog newInstance(SliceChoiceCallback c)
    {
        SliceDialog f = new SliceDialog();
        f.setListener(c);

        return f;
    }

    public void setListener(SliceChoiceCallback c)
    {
        listener = c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Disable Title Bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Set Touch Outside to True
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_slice, container);

        SeekBar resize = (SeekBar) view.findViewById(R.id.resize);
        TextView resizeTxt = (TextView) view.findViewById(R.id.resize_txt);

        view.findViewById(R.id.two).setOnClickListener(new TwoSlicesListener(this));

        view.findViewById(R.id.three).setOnClickListener(new ThreeSlicesListener(this));

        EditText customCount = (EditText) view.findViewById(R.id.more_number);
        View invalid = view.findViewById(R.id.invalid);
        view.findViewById(R.id.five).setOnClickListener(new MoreOptionsListener(this));

        // Done validates the typed number from more_number, showing the invalid view rather than
        // closing when the number is not positive.
        view.findViewById(R.id.done).setOnClickListener(new CustomCountListener(this, customCount, invalid));

        resize.setOnSeekBarChangeListener(new ResizeSeekListener(this, resizeTxt));

        return view;
    }
}
