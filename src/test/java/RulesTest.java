/*
 * Pins the formatting rules of Misc and SGPlot's tick labels, and the field-by-field reading of a
 * VG file. Each test either builds its input directly, or writes a file with VgWriter, starts
 * sggraph on it through Started and compares what the applet and its plot hold.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import STATBEANS.Misc;
import STATBEANS.Preferences;

import java.awt.Color;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the jobs rest on: value formats, and the reading of the VG file's fields. */
public class RulesTest {
    /**
     * Passed as the missing-value code in every call, so a value equal to it formats as an empty
     * string.
     */
    static final double MISSING = -32768.0;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void numbersKeepTheirSignificantDigitsAndTickLabelsDropATrailingZero() {
        assertEquals("10.0", Misc.toString(10, MISSING, 6));
        assertEquals("0.333333", Misc.toString(1.0 / 3, MISSING, 6));
        // 1234567 rounded to six significant digits is 1.23457E6, and Double.toString writes that
        // double as 1234570.0.
        assertEquals("1234570.0", Misc.toString(1234567, MISSING, 6));
        // 0.1 + 0.2 is 0.30000000000000004 as a double; the 'N' case falls through to toString,
        // whose rounding to six digits gives 0.3.
        assertEquals("0.3", new Misc().ConvertToGeneral(0.1 + 0.2, 'N', MISSING, 6));
        SGPlot plot = new SGPlot(new Preferences(), Color.black, MISSING);
        assertEquals("10", plot.formatticks(10, 16));
        assertEquals("2.5", plot.formatticks(2.5, 16));
        assertEquals(3.0, Misc.log10(1000), 1e-12);
    }

    @Test
    public void theMissingValueCodeShowsNothing() {
        assertEquals("", Misc.toString(MISSING, MISSING, 6));
        assertEquals("", new Misc().ConvertToGeneral(MISSING, 'N', MISSING, 6));
        assertEquals("", new Misc().ConvertToGeneral(MISSING, 'D', MISSING, 6));
    }

    @Test
    public void eachAxisTypeShowsItsEncoding() {
        Misc misc = new Misc();
        assertEquals("2024-02-29", misc.ConvertToGeneral(19782, 'D', MISSING, 6));
        // Date values are rounded to whole days first, so 19781.6 shows as the same day as 19782.
        assertEquals("2024-02-29", misc.ConvertToGeneral(19781.6, 'D', MISSING, 6));
        // 12 * 2024 + 2 splits by floorDiv and floorMod into year 2024 and month 2 + 1 = 3.
        assertEquals("2024-03", misc.ConvertToGeneral(12 * 2024 + 2, 'M', MISSING, 6));
        assertEquals("2024 Q4", misc.ConvertToGeneral(4 * 2024 + 3, 'Q', MISSING, 6));
        assertEquals("01:02:03", misc.ConvertToGeneral(3723, 'T', MISSING, 6));
        // Day 19723 is 2024-01-01, and the extra 3723 seconds are 1 hour, 2 minutes and 3 seconds.
        assertEquals("2024-01-01 01:02:03", misc.ConvertToGeneral(86400.0 * 19723 + 3723, 'S', MISSING, 6));
    }

    @Test
    public void theFileIsReadAsItStoresEachField() throws Exception {
        VgWriter w = VgWriter.bars();
        // A stored text size of 9 is expected back as 11, two above it, just as a stored 10 is
        // read as a 12-point font.
        w.p.TXSize[2] = 9;
        w.p.viewpt[0] = 40;
        w.pref.Pointsize = 4;
        w.p.textColor[0] = Color.darkGray;
        w.lineSet(0, 1, new double[] {1, 10, 2.6}, new double[] {2, 20, -2.6}, new double[] {3, 30, 2.5})
                .polygonSet(207, new double[] {1, 1, 2, 1, 2, 2, 1, 2})
                .write(new File(folder.getRoot(), "fields.vg"));
        try (Started s = new Started(folder.getRoot(), "file=fields.vg")) {
            sggraph a = s.applet;
            SGPlot p = a.m_p;
            // 0xEEEEEE is VgWriter's default background field, the second int of the file.
            assertEquals(new Color(0xEEEEEE), a.getBackground());
            assertEquals(0.02, p.Ticgap, 1e-12);
            assertEquals(11, p.TXSize[2]);
            assertEquals(Color.darkGray, a.m_pref.Textcolor);
            assertEquals(4, a.m_pref.Pointsize);
            assertEquals(40, a.firstviewpt[0]);
            assertEquals(w.p.TXText, p.TXText);
            // The last entry of each point is its row, which lineSet leaves unscaled; the reader
            // is expected to round it, so 2.6, -2.6 and 2.5 come back as 3, -3 and 3.
            assertArrayEquals(new double[] {3, -3, 3}, new double[] {p.LPPos[2], p.LPPos[5], p.LPPos[8]}, 0);
            // The one-based block style 1 of bars() is expected back as 0.
            assertEquals(0, p.BLInfo[1]);
            assertArrayEquals(new int[] {4, 1, 0, 4, 6, 0}, java.util.Arrays.copyOf(p.PGInfo, 6));
        }
    }
}
