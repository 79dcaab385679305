/*
 * Robolectric tests that drive TestActivity through the shared ScannerManager singleton: scan
 * hands bytes to the registered listeners, idles the main looper, then reads back the text of tv1.
 * They check that each read appends a line and plays one tone, that the two buttons set the scan
 * mode, how the back key is handled, and that a destroyed activity shows no reads.
 */
package com.ixnevik.demo.scan.n2s000;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.widget.TextView;
import com.ixnevik.industry.ScannerManager;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    /**
     * setup() takes the activity through create, start and resume, and JUnit builds a new instance
     * for each test method.
     */
    private final ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
    private final TestActivity activity = controller.get();
    /**
     * The scanner is one object for the whole process, so its listeners and mode carry over from
     * one test to the next.
     */
    private final ScannerManager scanner = ScannerManager.getInstance();

    @After
    public void close() {
        // The guard skips a second destroy when a test, such as closedActivityGetsNoReads, has
        // already destroyed the activity.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private String scan(String code) {
        scanner.scan(code.getBytes(StandardCharsets.UTF_8));
        // Running queued main-thread tasks first lets any update posted by the listener reach the
        // view before its text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.tv1)).getText().toString();
    }

    @Test
    public void readsBeepAndAppendLines() {
        scan("A1");
        // Each read is appended as \r\n plus the code, so after A1 and then 条码 the view holds
        // \r\nA1\r\n条码. This also checks that the UTF-8 bytes come back as the same characters.
        assertEquals("\r\nA1\r\n条码", scan("条码"));
        // One tone is played per read, so two reads give two.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void buttonsSetScanMode() {
        activity.findViewById(R.id.btn_2).performClick();
        assertEquals(2, scanner.getScanMode());
        activity.findViewById(R.id.btn_1).performClick();
        assertEquals(1, scanner.getScanMode());
    }

    @Test
    public void firstKeyPressToasts() {
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 1));
        assertEquals(0, ShadowToast.shownToastCount());
        // The back key-down is consumed, and the toast is expected only after the matching key-up;
        // the activity must still not be finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("oooooooo", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closedActivityGetsNoReads() {
        controller.destroy();
        // Once the activity is destroyed, a read must leave the view unchanged, so its text stays
        // empty.
        assertEquals("", scan("A1"));
    }
}
