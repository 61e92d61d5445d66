/*
 * Receives the file path of the image the user tapped in the grid.
 */
package github.yaa110.piclice.adapter;

public interface ImageSelectCallback {
    void select(String path);
}
