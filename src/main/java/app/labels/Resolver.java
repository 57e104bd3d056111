package app.labels;

/** Hidden-string entry point for StringTable: stands in for the hidden table and gives each id's decimal text. */
final class Resolver {
    static String resolve(long location, String[] labels) {
        return Long.toString(location);
    }
}
