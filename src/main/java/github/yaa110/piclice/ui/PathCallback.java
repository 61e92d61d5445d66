/*
 * Receives a chosen path; CompleteDialog calls it when done is pressed.
 */
package github.yaa110.piclice.ui;

public interface PathCallback
{
    void onPathSelected(String p);
}
