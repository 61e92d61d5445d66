/*
 * Confirms a typed slice count. A positive integer closes the dialog and reports the count with
 * the dialog's current size percent; zero, a negative number or unparsable text reveals the
 * invalid-input view instead.
 */
package github.yaa110.piclice.ui;

import android.view.View;
import android.widget.EditText;

class CustomCountListener implements View.OnClickListener {
    final SliceDialog dialog;
    final EditText input;
    final View invalidView;

    CustomCountListener(SliceDialog imageOptionsDialog, EditText editText, View view) {
        dialog = imageOptionsDialog;
        input = editText;
        invalidView = view;
    }

    public void onClick(View v) {
        try {
            int parsedNumber = Integer.parseInt(input.getText().toString());
            if (parsedNumber > 0) {
                dialog.dismiss();
                dialog.listener.onSliceChosen(parsedNumber, dialog.percent);
            } else {
                invalidView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Reached when parseInt throws, e.g. for empty text, "abc" or "9999999999", which is
            // beyond int range.
            invalidView.setVisibility(View.VISIBLE);
        }
    }
}
