package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface;

import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Android decodes a GIF into a Movie natively, which Robolectric lacks. This reads the GIF's size
 * and the sum of its frame delays, so the watch face's loading animation runs; frames are not
 * painted.
 */
@Implements(Movie.class)
public class GifMovieShadow {
    private int width;
    private int height;
    private int duration;

    @Implementation
    protected static Movie decodeStream(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        byte[] gif = stream.readAllBytes();
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        GifMovieShadow shadow = Shadow.extract(movie);
        shadow.width = (gif[6] & 0xff) | (gif[7] & 0xff) << 8;
        shadow.height = (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
        // Each frame's graphic control extension (21 F9 04) holds its delay in hundredths.
        for (int i = 0; i + 5 < gif.length; i++) {
            if (gif[i] == 0x21 && (gif[i + 1] & 0xff) == 0xF9 && gif[i + 2] == 4) {
                shadow.duration += ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8) * 10;
            }
        }
        return movie;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return duration;
    }
}
