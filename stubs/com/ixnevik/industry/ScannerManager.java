// Stand-in for the N2S scanner device, which cannot be had here: scan(...) plays a read.
package com.ixnevik.industry;

import java.util.ArrayList;
import java.util.List;

public class ScannerManager {
    public interface IScannerStatusListener {
        void onScannerStatusChanage(int status);

        void onScannerResultChanage(byte[] data);
    }

    private static final ScannerManager instance = new ScannerManager();
    private final List<IScannerStatusListener> listeners = new ArrayList<>();
    private boolean enabled;
    private int scanMode;

    public static ScannerManager getInstance() {
        return instance;
    }

    public void scannerEnable(boolean enable) {
        enabled = enable;
    }

    public void setScanMode(int mode) {
        scanMode = mode;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setDataTransferType(int type) {
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        listeners.add(listener);
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }

    public void scan(byte[] data) {
        if (enabled) {
            for (IScannerStatusListener listener : listeners) {
                listener.onScannerResultChanage(data);
            }
        }
    }
}
