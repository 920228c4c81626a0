// Stands in for the device's audio effects (test side): equalizer, bass boost and reverb as a device answers them.
package standin;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The device's audio effects, answering what Robolectric's leave out (it gives 4 bytes for any unset parameter, so every
 * short read throws): an equalizer of 5 bands at 0 mB in -1500..1500 with three presets, a bass boost and a reverb at 0.
 * A parameter once set reads back as set. Registered for every test in robolectric.properties.
 */
public final class DeviceAudioEffects {
    /**
     * PARAM_GET_PRESET_NAME answers by index into these names, and PARAM_GET_NUM_OF_PRESETS
     * answers with their count.
     */
    static final String[] PRESETS = {"Normal", "Rock", "Jazz"};

    /**
     * Packs the shorts in native order, the order effect parameters are read in; for example,
     * shorts(-1500, 1500) gives 4 bytes, and rewind puts the position back at 0 for the reader.
     */
    static Optional<ByteBuffer> shorts(short... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (short v : values) b.putShort(v);
        b.rewind();
        return Optional.of(b);
    }

    /**
     * Reads the index-th int of the parameter buffer in native order, or -1 when the buffer is too
     * short; index 1 needs at least 8 bytes and reads bytes 4 to 7. duplicate leaves the caller's
     * position and order untouched.
     */
    static int param(ByteBuffer p, int index) {
        return p.limit() >= 4 * (index + 1) ? p.duplicate().order(ByteOrder.nativeOrder()).getInt(4 * index) : -1;
    }

    @Implements(Equalizer.class)
    public static class Eq extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // A buffer too short to hold an int gives -1, which matches no case and falls through
            // to Robolectric's default.
            switch (param(p, 0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return shorts((short) -1500, (short) 1500);
                case Equalizer.PARAM_BAND_LEVEL:
                case Equalizer.PARAM_CURRENT_PRESET:
                    return shorts((short) 0);
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return shorts((short) PRESETS.length);
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The second int is the preset index, and the name comes back as ISO-8859-1
                    // bytes ending in a NUL; an index outside 0 to 2, or -1 when the index is
                    // absent, throws ArrayIndexOutOfBoundsException.
                    return Optional.of(ByteBuffer.wrap((PRESETS[param(p, 1)] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
                default:
                    return super.getDefaultParameter(p);
            }
        }
    }

    @Implements(BassBoost.class)
    public static class Bass extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            return param(p, 0) == BassBoost.PARAM_STRENGTH ? shorts((short) 0) : super.getDefaultParameter(p);
        }
    }

    @Implements(PresetReverb.class)
    public static class Reverb extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            return param(p, 0) == PresetReverb.PARAM_PRESET ? shorts((short) 0) : super.getDefaultParameter(p);
        }
    }
}
