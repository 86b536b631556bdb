package me.ananas.hyperlinkknapsack.utils;

public class StringTruncate {

    private static final String NON_THIN = "[^iIl1.,']";

    /**
     * The max value must be at least 3, because the ellipsis takes three characters. With a
     * smaller max and no early return, substring receives a negative end and throws.
     */
    public static String ellipsize(String text, int max) {

        if (textWidth(text) <= max)
            return text;

        // Start by chopping off at the word before max
        // This is an over-approximation due to thin-characters...
        int end = text.lastIndexOf(' ', max - 3);

        // Just one long word. Chop it off.
        if (end == -1)
            return text.substring(0, max - 3) + "...";

        // Step forward as long as textWidth allows.
        int newEnd = end;
        do {
            end = newEnd;
            newEnd = text.indexOf(' ', end + 1);

            // No more spaces.
            if (newEnd == -1)
                newEnd = text.length();

        } while (textWidth(text.substring(0, newEnd) + "...") < max);

        // The text is cut at the last space that fit, so the trailing space is dropped before the
        // ellipsis.
        return text.substring(0, end) + "...";
    }

    private static int textWidth(String text) {
        return (text.length() - text.replaceAll(NON_THIN, "").length() / 2);
    }
}
