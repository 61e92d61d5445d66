/*
 * Posted to the UI thread to attach the scan's image adapter to its grid.
 */
package github.yaa110.piclice.ui;

class AdapterSetter implements Runnable {
    final ScanThread scanThread;

    AdapterSetter(ScanThread scanThread) {
        this.scanThread = scanThread;
    }

    public void run() {
        scanThread.grid.setAdapter(scanThread.fragment.adapter);
    }
}
