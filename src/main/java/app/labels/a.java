package app.labels;

/** Hidden-string entry point: stands in for the hidden table and gives each id's decimal text. */
public final class a {
    public static String a(long id) {
        return Long.toString(id);
    }
}
