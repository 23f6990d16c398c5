// Plain stand-in for the video-recording module's constants (search.digest, an unidentified camera/GL/encoder module that no
// registry serves). RECORD_DIR is the folder recordings go to (set by search.digest.RecordSdk.init at app start; the system
// temp folder until then). TIME_UNIT turns camera timestamps (nanoseconds) into the milliseconds the record button counts.
package search.digest.util;

import java.io.File;

public final class Constants {

    public static String RECORD_DIR = new File(System.getProperty("java.io.tmpdir"), "record").getAbsolutePath();

    public static final long TIME_UNIT = 1000000L;

    private Constants() {
    }
}
