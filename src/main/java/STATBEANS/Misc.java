package STATBEANS;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Number and axis-value formatting for SGPlot and sggraph.
 * <p>
 * Axis types and the value each one holds:
 * <ul>
 * <li>'N' numeric: the number itself, shown to the given significant digits;</li>
 * <li>'D' date: days since 1970-01-01, shown as yyyy-MM-dd;</li>
 * <li>'M' months: 12 * year + month - 1, shown as yyyy-MM;</li>
 * <li>'Q' quarters: 4 * year + quarter - 1, shown as yyyy Qn;</li>
 * <li>'T' time: seconds since midnight, shown as HH:mm:ss;</li>
 * <li>'S' date and time: seconds since 1970-01-01 00:00:00 UTC, shown as yyyy-MM-dd HH:mm:ss.</li>
 * </ul>
 * Date and time values are rounded to the nearest whole unit. The missing-value code shows as "".
 */
public class Misc implements Serializable {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static double log10(double value) {
        return Math.log10(value);
    }

    /**
     * The value rounded to sigdigits significant digits, as Double.toString writes it (10 gives
     * "10.0"), or "" for the missing-value code.
     */
    public static String toString(double value, double missingValueCode, int sigdigits) {
        if (value == missingValueCode) {
            return "";
        }
        return Double.toString(new BigDecimal(value).round(new MathContext(sigdigits)).doubleValue());
    }

    public String ConvertToGeneral(double value, char axisType, double missingValueCode, int sigdigits) {
        if (value == missingValueCode) {
            return "";
        }
        long v = Math.round(value);
        switch (axisType) {
            case 'D':
                return LocalDate.ofEpochDay(v).toString();
            case 'M':
                return String.format("%04d-%02d", Math.floorDiv(v, 12), Math.floorMod(v, 12) + 1);
            case 'Q':
                return String.format("%04d Q%d", Math.floorDiv(v, 4), Math.floorMod(v, 4) + 1);
            case 'T':
                return String.format("%02d:%02d:%02d", v / 3600, v / 60 % 60, v % 60);
            case 'S':
                return LocalDateTime.ofEpochSecond(v, 0, ZoneOffset.UTC).format(STAMP);
            default:
                return toString(value, missingValueCode, sigdigits);
        }
    }
}
