package github.yaa110.piclice.adapter;

/**
 * Receives the file path of the tapped gallery image.
 */
public interface PathCallback {
    void select(String path);
}
