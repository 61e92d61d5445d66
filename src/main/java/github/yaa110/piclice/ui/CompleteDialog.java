/*
 * Dialog shown when slicing finishes: it displays the output path and offers a done button.
 * newInstance stores the path and a PathCallback in fields, and pressing done dismisses the dialog
 * and hands that path to the callback.
 */
package github.yaa110.piclice.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import github.yaa110.piclice.R;

public class CompleteDialog extends DialogFragment
{
    /**
     * Output folder shown in the text line and passed to the callback on done.
     */
    public String path;

    PathCallback callback;

    public CompleteDialog()
    {
    }

    public static CompleteDialog newInstance(String p, PathCallback c)
    {
        CompleteDialog f = new CompleteDialog();
        f.setCallback(c);
        f.path = p;

        return f;
    }

    public void setCallback(PathCallback c)
    {
        callback = c;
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
        // Set Touch Outside to False
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.dialog_complete, container);

        TextView url = (TextView) view.findViewById(R.id.url_txt);
        // The saved string resource formats the stored path into its message.
        url.setText(getString(R.string.saved, path));

        // The listener reads path and callback from this dialog at click time, so both must
        // already be set.
        view.findViewById(R.id.done).setOnClickListener(new CompleteDoneListener(this));

        return view;
    }
}
