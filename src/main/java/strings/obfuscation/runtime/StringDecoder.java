package strings.obfuscation.runtime;

/** Hidden-string entry point: stands in for the hidden table and gives each id's decimal text. */
public final class StringDecoder {
    public static String decode(long id) {
        return Long.toString(id);
    }
}
