package me.ananas.hyperlinkknapsack.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

public class DateFormatter {

    /***
     * Gets a uniformly formatted date which is medium is length, according to the device locale
     * and formatting preferences
     * @param instant the `Instant` to format
     * @param zone the user's time-zone
     * @return a formatted `String`
     */
    public static String getLocalizedMediumDate(Instant instant, ZoneId zone) {
        // The instant is reduced to a calendar date in the given zone, so one instant can fall on
        // different days for different zones.
        LocalDate localDate = LocalDate.from(instant.atZone(zone));
        // With no locale set, the formatter uses the default FORMAT locale of the JVM at call
        // time.
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(localDate);
    }

    /***
     * Gets a uniformly formatted date which is medium is length, according to the given `Locale`
     * and formatting preferences
     * @param instant the `Instant` to format
     * @param zone the user's time-zone
     * @param locale the user's Locale
     * @return a formatted `String`
     */
    public static String getLocalizedMediumDate(Instant instant, ZoneId zone, Locale locale) {
        // The zone must be non-null; atZone throws otherwise.
        LocalDate localDate = LocalDate.from(instant.atZone(zone));
        // The passed locale replaces the default FORMAT locale for this call only.
        return DateTimeFormatter
                .ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(locale)
                .format(localDate);
    }

}
