package strings;

/**
 * Stand-in for the decoder of the app's hidden strings. The encoded strings are not part of this
 * project and are not decoded here: each id comes back as its own decimal text, so equal ids still
 * give equal strings (bundle keys, defaults) and calls whose result is dropped stay harmless.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long id) {
        return Long.toString(id);
    }
}
