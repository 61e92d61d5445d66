/*
 * Receives a finished split's output folder path, or null if it failed.
 */
package github.yaa110.piclice.image;

public interface ResultCallback {
    void onResult(String result);
}
