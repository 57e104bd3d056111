package app.labels;

public class StringTable {

    private static final String[] labels = new String[3];

    static {
        labels[0] = "";
    }

    static {
        labels[1] = "";
    }

    static {
        labels[2] = "";
    }

    // Resolves the string for the given key against this class's table
    public static String lookup(final long location) {
        return Resolver.resolve(location, labels);
    }

    public static String get(final long location) {
        return lookup(location);
    }
}
