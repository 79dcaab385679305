/*
 * Holds one shared ToneGenerator on the notification stream at full volume and plays a short beep
 * through it, so init must run once with a Context before success.
 */
package com.ixnevik.demo.scan.n2s000;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Beeps for each read code. */
public class SoundUtils {
    private static final SoundUtils instance = new SoundUtils();
    private ToneGenerator toneGenerator;

    public static SoundUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The null check keeps repeated init calls from making another generator, so later calls
        // leave the first one in place.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
    }

    public void success() {
        // Plays TONE_PROP_BEEP for 150 ms; the field is still null until init has run.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
}
