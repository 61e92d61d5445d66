/*
 * Receives the slice count and size percent picked in SliceDialog.
 */
package github.yaa110.piclice.ui;

public interface SliceChoiceCallback
{
    void onSliceChosen(int count, int perc);
}
