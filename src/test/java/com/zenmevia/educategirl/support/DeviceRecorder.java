package com.zenmevia.educategirl.support;

import android.media.MediaRecorder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * A recorder as on a device: when it stops, its output file holds the recording (a small 3GP file; Robolectric's own
 * shadow writes none). Every test uses it (src/test/resources/robolectric.properties).
 */
@Implements(MediaRecorder.class)
public class DeviceRecorder extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        File f = new File(getOutputPath());
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', '3', 'g', 'p', '4', 0, 0, 0, 0, '3', 'g', 'p', '4', '#', '!', 'A', 'M', 'R'});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
