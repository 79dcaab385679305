/*
 * Demo screen that turns on the device scanner, listens for its results and shows each decoded
 * scan in a text view while playing a success sound. Scan results arrive through the status
 * listener, which plays the sound and then posts the UI update through the activity's handler. Two
 * buttons switch the scanner between modes 1 and 2, and the listener is unregistered in onDestroy.
 */
package com.ixnevik.demo.scan.n2s000;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;

public class TestActivity extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view and sound must be ready before initScanner registers the listener, because its
        // callbacks use textView and mSoundUtils.
        initView();
        initSound();
        initScanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mScannerManager stays null when getInstance throws in initScanner, so the guard skips
        // removal then.
        if (mScannerManager != null) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
        super.onDestroy();
    }

    /**
     * Created while the activity is constructed, so it binds to that thread's looper; posted
     * result updates run there.
     */
    Handler handler = new Handler();
    private ScannerManager mScannerManager;

    private void initView() {
        setContentView(R.layout.activity_test);

        textView = findViewById(R.id.tv1);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, the first press of any key shows the toast; returning
        // true keeps every key, back included, from the default Activity handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode == KeyEvent.KEYCODE_ESCAPE || event.getRepeatCount() == 0) {
            Toast.makeText(this, "oooooooo", 500).show();
        }
        return true;
    }

    private void initSound() {
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    private SoundUtils mSoundUtils;
    private TextView textView;

    private void initScanner() {
        try {
            mScannerManager = ScannerManager.getInstance();
            mScannerManager.scannerEnable(true);
            mScannerManager.setScanMode(1);
            mScannerManager.setDataTransferType(3);

            mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        } catch (Exception e) {
            // Any failure in the setup calls lands here, leaving the scanner partly configured or
            // unset.
            Toast.makeText(getApplicationContext(), "程序只能在N2S机器上运行", Toast.LENGTH_SHORT).show();
        }
    }

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerStatusChanage(final int status) {
            System.out.println("onScannerStatusChanage-------" + status);
        }

        @Override
        public void onScannerResultChanage(final byte[] data) {
            mSoundUtils.success();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // On decoding failure result stays null and the text is left unchanged.
                        result = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        // Appends after a CRLF, so text "A" plus scan "B" gives "A\r\nB".
                        textView.setText(textView.getText().toString() + "\r\n" + result);
                    }
                }
            });
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:

                mScannerManager.setScanMode(1);
                break;
            case R.id.btn_2:
                mScannerManager.setScanMode(2);

                break;
        }
    }
}
