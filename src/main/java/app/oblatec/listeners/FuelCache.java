/*
 * Stores fuel station data per country on the device. saveCsv writes CSV text to a file named
 * after the country in the app cache directory, and loadStations reads that file back.
 * loadStations looks up each column by its header name and builds one FuelStation per data row.
 * getLastUpdate and setLastUpdate keep one timestamp per country in SharedPreferences, stored as
 * Madrid local time. The file path and the preference key both come from country.name(), so
 * loadStations returns null for a country until saveCsv has written its file. Checked exceptions
 * from reading files and parsing dates leave the methods through sneakyThrow without being
 * declared.
 */
package app.oblatec.listeners;

import androidx.preference.PreferenceManager;

import kotlin.text.StringsKt;
import kotlin.text.Charsets;

import kotlin.sequences.Sequence;
import text.StringUtils;

import app.fuel.Country;
import app.fuel.FuelStation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;

import kotlin.collections.IndexingIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import app.fuel.StationMapHelper;

/**
 * Holds no parsed rows in memory; each loadStations call reads and parses the file again and
 * returns a new list.
 */
public final class FuelCache {
    /**
     * The methods use it only to find the cache directory that holds the per-country CSV files.
     */
    public final Context     context;
    /**
     * Holds one update time per country under the key country name plus "_last_update". Which
     * preferences file this is depends on the constructor variant.
     */
    public final SharedPreferences preferences;

    /* ---------- Constructor ---------- */
    public FuelCache(Context context, int variant) {
        // Variant 1 uses the named "app_preferences" file in private mode, and every other
        // variant uses the default preferences. Update times written through one variant are not
        // seen by the other. Variant 1 does not null-check the context up front.
        switch (variant) {
            case 1:
                {
                    this.context = context;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    this.preferences = sharedPreferences;
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(context, "context");
                    this.context = context;
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
                    this.preferences = defaultSharedPreferences;
                    return;
                }
        }
    }

    public static void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /* ---------- Load from Cache ---------- */
    public ArrayList<FuelStation> loadStations(Country country) {
        // Returns null when no cached file exists. A file holding only a header, or nothing at
        // all, gives an empty list. Otherwise the list holds one FuelStation per non-blank row
        // that builds without an exception. country is not null-checked before country.name() is
        // called.
        try {
            // This is the same path saveCsv writes to, so both methods must keep building the name
            // as country.name() + ".csv".
            File file = new File(this.context.getCacheDir(), country.name() + ".csv");
            if (!file.exists()) {
                // A missing file gives null rather than an empty list, so callers have to check
                // for null before iterating.
                log("No cached file found for " + country.name() + ". Please download the file first.");
                return null;
            }
            Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(charset, "charset");
            // Decoded as UTF-8, matching the bytes saveCsv writes.
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String strLines;
            try {
                strLines = StationMapHelper.readAll(inputStreamReader);
            } catch (Throwable e) {
                // On any failure the reader is closed with that failure attached and the same
                // throwable is rethrown. The close after this block runs only on success, so the
                // reader is closed once either way.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputStreamReader, e);
                }
            }
            CloseableKt.closeFinally(inputStreamReader, null);
            ArrayList fuelStations = new ArrayList();
            String[] delimiters = {"\n"};
            String delimiter = delimiters[0];
            List lines;
            if (delimiter.length() == 0) {
                Sequence rangeSequence = StringUtils.splitRanges(strLines, delimiters, false, 0);
                Iterable rangeIterable = SequencesKt.asIterable(rangeSequence);
                ArrayList parts = new ArrayList(CollectionsKt.collectionSizeOrDefault(rangeIterable, 10));
                lines = parts;
                Iterator rangeIterator = rangeIterable.iterator();
                while (true) {
                    Iterator ranges = rangeIterator;
                    if (!ranges.hasNext()) {
                        break;
                    }
                    IntProgression range = (IntRange) ranges.next();
                    Intrinsics.checkNotNullParameter(range, "range");
                    int end = range.getLast() + 1;
                    parts.add(strLines.subSequence(range.getFirst(), end).toString());
                }
            } else {
                // Splits on each "\n" in order and keeps empty pieces. Text ending in a newline
                // therefore gives an empty last line. Windows line ends leave a trailing "\r" on
                // each line, which the later trim and isBlank calls remove. Example: "h\nr1\n"
                // gives [h, r1, ""].
                StringsKt.requireNonNegativeLimit(0);
                int index = StringsKt.indexOf(strLines, delimiter, 0, false);
                if (index != -1) {
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        parts.add(strLines.subSequence(start, index).toString());
                        // Moves past the delimiter so the next search starts just after it; for
                        // the one-character "\n" this is index + 1.
                        start = delimiter.length() + index;
                        index = StringsKt.indexOf(strLines, delimiter, start, false);
                    } while (index != -1);
                    // The text after the last newline is always added as the final line, even when
                    // it is empty.
                    parts.add(strLines.subSequence(start, strLines.length()).toString());
                    lines = parts;
                } else {
                    // With no newline at all, the whole text is a single line. An empty file
                    // therefore gives one empty header and no data rows.
                    lines = CollectionsKt.listOf(strLines.toString());
                }
            }
            if (!lines.isEmpty()) {
                // The first line is the header. Its field names decide which column index is read
                // for every field of every row.
                CharSequence headerLine = (CharSequence) CollectionsKt.first(lines);
                // Splits only on commas outside double quotes: a comma matches when an even number
                // of quote marks follows it up to the end of the line. Example: in a,"b,c",d the
                // comma after a sees two quotes (even, split), the comma inside sees one (odd,
                // kept) and the last sees none (split). The result is a, "b,c", d.
                Pattern pattern = Pattern.compile(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Intrinsics.checkNotNullParameter(headerLine, "input");
                StringsKt.requireNonNegativeLimit(0);
                Matcher matcher = pattern.matcher(headerLine);
                List headerFields;
                // With no match the header is one field. Otherwise each piece between matches is
                // added, then the tail after the last match, so n splitting commas give n + 1
                // fields, empty ones included.
                if (matcher.find()) {
                    ArrayList strings = new ArrayList(10);
                    int i = 0;

                    do {
                        strings.add(headerLine.subSequence(i, matcher.start()).toString());
                        i = matcher.end();
                    } while (matcher.find());

                    strings.add(headerLine.subSequence(i, headerLine.length()).toString());
                    headerFields = strings;
                } else {
                    headerFields = CollectionsKt.listOf(headerLine.toString());
                }

                Iterable iterable = (Iterable) headerFields;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String field : (Iterable<String>) iterable) {
                    // Trimmed and lower-cased with Locale.ROOT so the lookups below, such as
                    // "price diesel a", match whatever the case, surrounding spaces or device
                    // locale. A header field " Price Diesel A\r" maps to the same key.
                    String lowerCase = StringsKt.trim(field).toString().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    arrayList.add(lowerCase);
                }

                // Maps each lower-cased column name to its position in the header
                Iterable indexedColumns = CollectionsKt.withIndex(arrayList);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedColumns, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap map = new LinkedHashMap(initialCapacity);
                Iterator iterator = indexedColumns.iterator();
                while (true) {
                    IndexingIterator indexingIterator = (IndexingIterator) iterator;
                    if (!indexingIterator.hasNext()) {
                        break;
                    }
                    IndexedValue column = indexingIterator.next();
                    Integer columnIndex = column.getIndex();
                    // put overwrites, so if two header columns share a name after trimming and
                    // lower-casing, the later column's index wins.
                    map.put(column.getValue(), columnIndex);
                }

                // All lines except the header
                Iterable allLines = (Iterable) lines;
                List rows;
                if (allLines instanceof Collection) {
                    Collection collection = (Collection) allLines;
                    // The row count is all lines minus the header. A header-only or one-line file
                    // gives 0 here and produces no stations.
                    int size = collection.size() - 1;
                    if (size <= 0) {
                        rows = EmptyList.INSTANCE;
                    } else if (size == 1) {
                        // With exactly one data line, that line is the last element and is taken
                        // without copying the list.
                        if (allLines instanceof List) {
                            Object item = CollectionsKt.last((List) allLines);
                            rows = CollectionsKt.listOf(item);
                        } else {
                            Iterator allLinesIterator = allLines.iterator();
                            if (!allLinesIterator.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            Object lastLine = allLinesIterator.next();
                            while (allLinesIterator.hasNext()) {
                                lastLine = allLinesIterator.next();
                            }
                            rows = CollectionsKt.listOf(lastLine);
                        }
                    } else {
                        ArrayList dataLines = new ArrayList(size);
                        if (allLines instanceof List) {
                            // Copies indexes 1 through size - 1, skipping only index 0, the
                            // header. Example: [h, r1, ""] copies r1 and the empty string; the
                            // empty one is dropped later by the blank check.
                            if (allLines instanceof RandomAccess) {
                                int lineCount = collection.size();
                                for (int lineIndex = 1; lineIndex < lineCount; lineIndex++) {
                                    dataLines.add(((List) allLines).get(lineIndex));
                                }
                            } else {
                                Iterator afterHeader = ((List) allLines).listIterator(1);
                                while (afterHeader.hasNext()) {
                                    dataLines.add(afterHeader.next());
                                }
                            }
                            rows = dataLines;
                        } else {
                            // Skips the first element, the header, and keeps the rest in their
                            // order.
                            int skipped = 0;
                            for (Object dataLine : allLines) {
                                if (skipped >= 1) {
                                    dataLines.add(dataLine);
                                } else {
                                    skipped++;
                                }
                            }
                            rows = CollectionsKt.optimizeReadOnlyList(dataLines);
                        }
                    }
                } else {
                    ArrayList dataLines = new ArrayList();
                    // Skips the first element, the header, and keeps the rest in their order.
                    int skipped = 0;
                    for (Object dataLine : allLines) {
                        if (skipped >= 1) {
                            dataLines.add(dataLine);
                        } else {
                            skipped++;
                        }
                    }
                    rows = CollectionsKt.optimizeReadOnlyList(dataLines);
                }

                Iterator rowIterator = rows.iterator();
                while (rowIterator.hasNext()) {
                    CharSequence row = (String) rowIterator.next();
                    // A blank line, such as the one after the file's final newline, holds no
                    // station.
                    if (StringsKt.isBlank(row)) {
                        continue;
                    }
                    // This is the same quote-aware split used for the header, so a row's field
                    // positions line up with the header indexes when both have the same commas
                    // outside quotes.
                    Pattern rowPattern = Pattern.compile(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                    Intrinsics.checkNotNullExpressionValue(rowPattern, "compile(...)");
                    Intrinsics.checkNotNullParameter(row, "input");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher rowMatcher = rowPattern.matcher(row);
                    List rowFields;
                    if (rowMatcher.find()) {
                        ArrayList pieces = new ArrayList(10);
                        int fieldStart = 0;

                        do {
                            pieces.add(row.subSequence(fieldStart, rowMatcher.start()).toString());
                            fieldStart = rowMatcher.end();
                        } while (rowMatcher.find());

                        pieces.add(row.subSequence(fieldStart, row.length()).toString());
                        rowFields = pieces;
                    } else {
                        rowFields = CollectionsKt.listOf(row.toString());
                    }
                    Iterable fields = (Iterable) rowFields;

                    ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
                    for (String field : (Iterable<String>) fields) {
                        // Each field is trimmed before it is unquoted, so spaces outside the
                        // quotes are removed and spaces inside them stay.
                        String value = StringsKt.trim(field).toString();
                        Intrinsics.checkNotNullParameter(value, "<this>");
                        // Strip surrounding quotes
                        if (value.length() >= 2 && StringsKt.startsWith(value, "\"", false) && value.endsWith("\"")) {
                            value = value.substring(1, value.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
                        }
                        values.add(value);
                    }

                    // Any exception while building this row is caught below. A bad row is then
                    // logged and skipped, and the remaining rows are still read.
                    try {
                        // Longitude and latitude fall back to 0.0 when the column is missing, the
                        // row is shorter than the header (getOrNull gives null) or the text is not
                        // a number. Such a station gets a 0.0 coordinate instead of being skipped.
                        Number longitudeColumn = (Integer) map.get("longitude");
                        double latitude = 0.0;
                        double longitude;
                        if (longitudeColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, longitudeColumn.intValue());
                            Double parsed = text != null ? StringsKt.toDoubleOrNull(text) : null;
                            longitude = parsed != null ? parsed : 0.0;
                        } else {
                            longitude = 0.0;
                        }

                        Number latitudeColumn = (Integer) map.get("latitude");
                        if (latitudeColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, latitudeColumn.intValue());
                            Double parsed = text != null ? StringsKt.toDoubleOrNull(text) : null;
                            if (parsed != null) {
                                latitude = parsed;
                            }
                        }

                        // Kept as raw text; no date parsing is done here, and it stays null if the
                        // column or the field is missing.
                        Number dateColumn = (Integer) map.get("data collection date");
                        String collectionDate = dateColumn != null ? (String) CollectionsKt.getOrNull(values, dateColumn.intValue()) : null;

                        // Each price is null when its column is absent, the row lacks that index,
                        // or toFloatOrNull rejects the text. The number must use a dot: 1.459
                        // parses, while a quoted 1,459 with a decimal comma gives null.
                        Number gasoline95E5Column = (Integer) map.get("price gasoline 95 e5");
                        Float priceGasoline95E5;
                        if (gasoline95E5Column != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline95E5Column.intValue());
                            priceGasoline95E5 = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline95E5 = null;
                        }

                        Number gasoline95E10Column = (Integer) map.get("price gasoline 95 e10");
                        Float priceGasoline95E10;
                        if (gasoline95E10Column != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline95E10Column.intValue());
                            priceGasoline95E10 = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline95E10 = null;
                        }

                        Number gasoline95E5PremiumColumn = (Integer) map.get("price gasoline 95 e5 premium");
                        Float priceGasoline95E5Premium;
                        if (gasoline95E5PremiumColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline95E5PremiumColumn.intValue());
                            priceGasoline95E5Premium = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline95E5Premium = null;
                        }

                        Number gasoline98E5Column = (Integer) map.get("price gasoline 98 e5");
                        Float priceGasoline98E5;
                        if (gasoline98E5Column != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline98E5Column.intValue());
                            priceGasoline98E5 = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline98E5 = null;
                        }

                        Number gasoline98E10Column = (Integer) map.get("price gasoline 98 e10");
                        Float priceGasoline98E10;
                        if (gasoline98E10Column != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline98E10Column.intValue());
                            priceGasoline98E10 = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline98E10 = null;
                        }

                        Number dieselAColumn = (Integer) map.get("price diesel a");
                        Float priceDieselA;
                        if (dieselAColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, dieselAColumn.intValue());
                            priceDieselA = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceDieselA = null;
                        }

                        Number dieselPremiumColumn = (Integer) map.get("price diesel premium");
                        Float priceDieselPremium;
                        if (dieselPremiumColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, dieselPremiumColumn.intValue());
                            priceDieselPremium = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceDieselPremium = null;
                        }

                        Number dieselBColumn = (Integer) map.get("price diesel b");
                        Float priceDieselB;
                        if (dieselBColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, dieselBColumn.intValue());
                            priceDieselB = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceDieselB = null;
                        }

                        Number dieselCColumn = (Integer) map.get("price diesel c");
                        Float priceDieselC;
                        if (dieselCColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, dieselCColumn.intValue());
                            priceDieselC = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceDieselC = null;
                        }

                        Number biodieselColumn = (Integer) map.get("price biodiesel");
                        Float priceBiodiesel;
                        if (biodieselColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, biodieselColumn.intValue());
                            priceBiodiesel = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceBiodiesel = null;
                        }

                        Number lpgColumn = (Integer) map.get("price lpg");
                        Float priceLpg;
                        if (lpgColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, lpgColumn.intValue());
                            priceLpg = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceLpg = null;
                        }

                        Number cngColumn = (Integer) map.get("price cng");
                        Float priceCng;
                        if (cngColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, cngColumn.intValue());
                            priceCng = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceCng = null;
                        }

                        Number lngColumn = (Integer) map.get("price lng");
                        Float priceLng;
                        if (lngColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, lngColumn.intValue());
                            priceLng = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceLng = null;
                        }

                        // label, sale type and schedule default to the empty string rather than
                        // null. The date, address and services values instead stay null when
                        // missing.
                        Number labelColumn = (Integer) map.get("label");
                        String label;
                        if (labelColumn == null || (label = (String) CollectionsKt.getOrNull(values, labelColumn.intValue())) == null) {
                            label = "";
                        }

                        Number saleTypeColumn = (Integer) map.get("sale type");
                        String saleType;
                        if (saleTypeColumn == null || (saleType = (String) CollectionsKt.getOrNull(values, saleTypeColumn.intValue())) == null) {
                            saleType = "";
                        }

                        Number scheduleColumn = (Integer) map.get("schedule");
                        String schedule;
                        if (scheduleColumn == null || (schedule = (String) CollectionsKt.getOrNull(values, scheduleColumn.intValue())) == null) {
                            schedule = "";
                        }

                        Number serviceTypeColumn = (Integer) map.get("service type");
                        Integer serviceType = null;
                        if (serviceTypeColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, serviceTypeColumn.intValue());
                            if (text != null) {
                                CharsKt.checkRadix(10);
                                // Base-10 integer parsing; leaves serviceType null on invalid input or overflow
                                parse:
                                {
                                    int length = text.length();
                                    // An empty field gives a null service type.
                                    if (length == 0) {
                                        break parse;
                                    }
                                    char firstChar = text.charAt(0);
                                    // The value is built as a negative number and compared with a
                                    // negative limit, so the range reaches Integer.MIN_VALUE for
                                    // "-2147483648" without overflowing. The limit is -2147483647
                                    // for unsigned or plus-signed input and Integer.MIN_VALUE
                                    // after a minus sign.
                                    int limit = -2147483647;
                                    int position;
                                    boolean negative;
                                    // A first character below '0' is accepted only as a sign
                                    // followed by at least one more character. A lone "-" or "+",
                                    // or any other character below '0', gives null.
                                    if (firstChar < '0') {
                                        if (length == 1) {
                                            break parse;
                                        }
                                        if (firstChar == '-') {
                                            limit = Integer.MIN_VALUE;
                                            position = 1;
                                            negative = true;
                                        } else if (firstChar == '+') {
                                            position = 1;
                                            negative = false;
                                        } else {
                                            break parse;
                                        }
                                    } else {
                                        position = 0;
                                        negative = false;
                                    }
                                    int limitForMultiply = -59652323;
                                    int result = 0;
                                    for (; position < length; position++) {
                                        // Character.digit also accepts non-ASCII decimal digits.
                                        // Any character that is not a base-10 digit ends the parse
                                        // with null.
                                        int digit = Character.digit((int) text.charAt(position), 10);
                                        if (digit < 0) {
                                            break parse;
                                        }
                                        // Once result drops below the starting threshold, the
                                        // threshold is replaced once by limit / 10. A result still
                                        // below limit / 10 would pass limit when multiplied by
                                        // ten, so parsing stops with null.
                                        if (result < limitForMultiply) {
                                            if (limitForMultiply != -59652323) {
                                                break parse;
                                            }
                                            limitForMultiply = limit / 10;
                                            if (result < limitForMultiply) {
                                                break parse;
                                            }
                                        }
                                        int scaled = result * 10;
                                        // Checks that scaled - digit stays at or above limit
                                        // before subtracting. Example "2147483648": after nine
                                        // digits result is -214748364, scaled is -2147483640 and
                                        // limit + 8 is -2147483639, so the value is rejected. For
                                        // "-2147483648" limit + 8 is -2147483640, the check passes
                                        // and result becomes Integer.MIN_VALUE.
                                        if (scaled < limit + digit) {
                                            break parse;
                                        }
                                        result = scaled - digit;
                                    }
                                    // Negates back for unsigned or plus-signed input. Example
                                    // "42": result goes 0, -4, -42 and is returned as 42, while
                                    // "-42" keeps -42.
                                    serviceType = negative ? Integer.valueOf(result) : Integer.valueOf(-result);
                                }
                            }
                        }

                        Number addressColumn = (Integer) map.get("address");
                        String address = addressColumn != null ? (String) CollectionsKt.getOrNull(values, addressColumn.intValue()) : null;

                        Number gasoline85Column = (Integer) map.get("price gasoline 85");
                        Float priceGasoline85;
                        if (gasoline85Column != null) {
                            String text = (String) CollectionsKt.getOrNull(values, gasoline85Column.intValue());
                            priceGasoline85 = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceGasoline85 = null;
                        }

                        Number mixGasolineColumn = (Integer) map.get("price mix gasoline");
                        Float priceMixGasoline;
                        if (mixGasolineColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, mixGasolineColumn.intValue());
                            priceMixGasoline = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceMixGasoline = null;
                        }

                        Number adblueColumn = (Integer) map.get("adblue");
                        Float priceAdblue;
                        if (adblueColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, adblueColumn.intValue());
                            priceAdblue = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceAdblue = null;
                        }

                        Number hvoColumn = (Integer) map.get("hvo");
                        Float priceHvo;
                        if (hvoColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, hvoColumn.intValue());
                            priceHvo = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceHvo = null;
                        }

                        Number bioethanolColumn = (Integer) map.get("price bioethanol");
                        Float priceBioethanol;
                        if (bioethanolColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, bioethanolColumn.intValue());
                            priceBioethanol = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceBioethanol = null;
                        }

                        Number hydrogenColumn = (Integer) map.get("price hydrogen");
                        Float priceHydrogen;
                        if (hydrogenColumn != null) {
                            String text = (String) CollectionsKt.getOrNull(values, hydrogenColumn.intValue());
                            priceHydrogen = text != null ? StringsKt.toFloatOrNull(text) : null;
                        } else {
                            priceHydrogen = null;
                        }

                        // This column is looked up under the header name servicios.
                        Number servicesColumn = (Integer) map.get("servicios");
                        String services = servicesColumn != null ? (String) CollectionsKt.getOrNull(values, servicesColumn.intValue()) : null;

                        // Arguments bind by position, so their order must match the FuelStation
                        // constructor parameters. Here gasoline 85 and mix gasoline come right
                        // after the 98 prices, and adblue comes last among the prices, even though
                        // they are read in a different order above.
                        FuelStation station = new FuelStation(
                                longitude, latitude, collectionDate,
                                priceGasoline95E5, priceGasoline95E10, priceGasoline95E5Premium,
                                priceGasoline98E5, priceGasoline98E10, priceGasoline85, priceMixGasoline,
                                priceDieselA, priceDieselPremium, priceDieselB, priceDieselC, priceBiodiesel,
                                priceLpg, priceCng, priceLng, priceHvo, priceBioethanol, priceHydrogen, priceAdblue,
                                label, saleType, schedule, serviceType, services, address
                        );
                        fuelStations.add(station);
                    } catch (Exception e) {
                        // Logs the exception and then the row's unquoted values joined by ", " so
                        // the failing row can be found. joinToString with limit -1 prints every
                        // value.
                        Log.e("FuelStationError", "Error creating FuelStation: " + e.getMessage(), e);
                        Log.e("FuelStationError", "Values: ".concat(CollectionsKt.joinToString(values, ", ", "", "", -1, "...", null)));
                    }
                }
                return fuelStations;
            }
            return fuelStations;
        } catch (Throwable throwable) {
            // Checked exceptions from opening or reading the file, such as an IOException, leave
            // through sneakyThrow unchanged, even though the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    /* ---------- Last Update Tracking ---------- */
    public Date getLastUpdate(Country country) {
        // Returns null when no time has been stored for the country. The stored text carries no
        // zone, so it is read as Madrid local time: 12:00:00 while Madrid is at UTC+2 is the
        // instant 10:00:00 UTC. Text that does not match the pattern makes parse throw a
        // ParseException, which leaves through sneakyThrow.
        try {
            Intrinsics.checkNotNullParameter(country, "country");
            String key = country.name() + "_last_update";
            Date lastUpdate = null;
            String lastUpdateString = this.preferences.getString(key, null);
            if (lastUpdateString != null) {
                DateFormat madridFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                madridFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                // Parsing in Madrid's zone gives back the instant setLastUpdate formatted in that
                // same zone.
                Date parsedDate = madridFormat.parse(lastUpdateString);
                if (parsedDate != null) {
                    // The parsed Date is formatted and then parsed back in the device's default
                    // zone. Both steps use that one zone, and the pattern carries whole seconds
                    // only.
                    DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    localFormat.setTimeZone(TimeZone.getDefault());
                    lastUpdate = localFormat.parse(localFormat.format(parsedDate));
                }
            }
            return lastUpdate;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes the time as Madrid local text with no zone and no milliseconds, under the same key
     * and pattern that getLastUpdate reads; changing either side alone breaks the round trip.
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read through the same preferences sees the new value.
     */
    public void setLastUpdate(Country country, Date lastUpdate) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
        SharedPreferences.Editor editor = this.preferences.edit();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        editor.putString(country.name() + "_last_update", format.format(lastUpdate));
        editor.apply();
    }

    /* ---------- Save CSV to Cache ---------- */
    public void saveCsv(String csvContent, Country country) throws IOException {
        // Replaces any existing file for the country, since FileOutputStream opens it to
        // overwrite. The text is written as UTF-8 so loadStations decodes it back unchanged. On a
        // write failure the stream is closed and the IOException reaches the caller.
        Intrinsics.checkNotNullParameter(country, "country");
        File file = new File(this.context.getCacheDir(), country.name() + ".csv");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] bytes = csvContent.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            fileOutputStream.write(bytes);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        // Closes the stream on success; the catch above closes it on failure.
        CloseableKt.closeFinally(fileOutputStream, null);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler accepts the throw,
        // and the erased cast lets the original throwable through unchanged. The method never
        // returns. Its RuntimeException return type only lets callers write throw
        // sneakyThrow(...), so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
