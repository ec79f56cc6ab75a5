/*
 * Exercises SGPlot's drawing directly on a 600 by 400 image, without the applet. Each test feeds
 * slices, lines, legends or texts through the public setters, draws with Draw, then checks pixels
 * at places computed with view. view maps plot-port or data positions to image pixels. The
 * constructor sets up a two-dimensional plot the same size as the image, so every pixel position
 * view returns lands on the image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import STATBEANS.Preferences;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** SGPlot's own public drawing jobs, called as a caller would: pies, legends, black and white. */
public class SGPlotTest {
    final Preferences pref = new Preferences();
    final SGPlot plot = new SGPlot(pref, Color.black, -32768.0);
    final BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
    final Graphics g = image.getGraphics();

    public SGPlotTest() {
        plot.Gron(false, false);
        plot.SetWidth(600, 400);
    }

    int rgb(int x, int y) {
        // Masks off the alpha byte so results compare with plain RGB values such as 0xFF0000.
        return image.getRGB(x, y) & 0xFFFFFF;
    }

    void pie() {
        plot.SetNumSliceSets(2);
        plot.SetNumSlices(2);
        plot.AddSliceSet(1, 0);
        plot.AddSlice(0, 90, 0, 80); // top right quarter
        plot.AddSliceSet(1, 1);
        plot.AddSlice(180, 270, 0.1, 80); // bottom left quarter, moved out down and left
    }

    @Test
    public void slicesFillTheirQuarterWithTheirSetsColourAndAnOffsetSliceMovesOut() {
        pie();
        plot.Draw(g);
        int[] c = new int[2], corner = new int[2];
        plot.view(0.5, 0.5, c, true);
        plot.view(0.0, 0.0, corner, true);
        // Screen y grows downward, so corner[1] - c[1] is positive: the pixel distance from the
        // centre down to the lower-left corner, half the plot's height.
        int r = (corner[1] - c[1]) * 8 / 10; // half of 80 % of the shorter, upright side
        int blue = pref.BFillcolor[0].getRGB() & 0xFFFFFF, red = pref.BFillcolor[1].getRGB() & 0xFFFFFF;
        int white = pref.Backcolor.getRGB() & 0xFFFFFF;
        // c[1] - r / 2 lies above the centre, so this probes the upper-right quarter, which holds
        // the first set's fill, while the two other probed quarters stay background.
        assertEquals(blue, rgb(c[0] + r / 2, c[1] - r / 2));
        assertEquals(white, rgb(c[0] - r / 2, c[1] - r / 2));
        assertEquals(white, rgb(c[0] + r / 2, c[1] + r / 2));
        assertEquals("the offset slice leaves the centre", white, rgb(c[0] - r / 10, c[1] + r / 10));
        assertEquals("and reaches past the radius", red, rgb(c[0] - r * 3 / 4, c[1] + r * 3 / 4));
    }

    @Test
    public void legendLinesStandOneUnderAnotherAtTheLegendPosition() {
        Font font = new Font("Dialog", Font.PLAIN, 12);
        g.setFont(font);
        plot.SetLegends("First\nSecond", g, font, Color.red);
        plot.Draw(g);
        List<int[]> bands = new ArrayList<>(); // {top, bottom, leftmost x} of each run of rows holding red
        for (int y = 0; y < 400; y++) {
            int left = -1;
            // The loop stops at the first pure red pixel of the row, so left ends as the row's
            // leftmost red x, or -1 when the row has none.
            for (int x = 0; x < 600 && left < 0; x++) {
                left = rgb(x, y) == 0xFF0000 ? x : -1;
            }
            if (left < 0) {
                continue;
            }
            int[] last = bands.isEmpty() ? null : bands.get(bands.size() - 1);
            // A red row right after the last band extends it; a gap of one or more rows without
            // red starts a new band, so each legend line gives one band.
            if (last != null && last[1] == y - 1) {
                last[1] = y;
                last[2] = Math.min(last[2], left);
            } else {
                bands.add(new int[] {y, y, left});
            }
        }
        int[] at = new int[2];
        plot.view(pref.legendHorizontalPosition, pref.legendVerticalPosition, at, false);
        assertEquals(2, bands.size());
        int lineHeight = g.getFontMetrics(font).getHeight();
        // The first line's bottom lies within half a line of the legend position's pixel row, and
        // the second line sits one font height lower, within one pixel.
        assertTrue(Math.abs(bands.get(0)[1] - at[1]) <= lineHeight / 2);
        assertEquals(lineHeight, bands.get(1)[1] - bands.get(0)[1], 1);
        assertEquals(at[0], bands.get(0)[2], 2);
        assertEquals(at[0], bands.get(1)[2], 2);
        assertTrue("drawn in the legend's font", bands.get(0)[1] - bands.get(0)[0] > g.getFontMetrics(font).getAscent() / 2);
    }

    @Test
    public void replacingATitleChangesItsOwnTextAlone() {
        plot.Wput("1", 7, 0, 0.5, 0); // a y tick label
        plot.Wput("(X 1000)", 15, 1, 1, 0); // the right axis's power label
        plot.Wput("Old right", 15, 1, 0.5, 0);
        // Index 5 replaces only the right title; the y tick label and the power label "(X 1000)",
        // put with the same 15 and 1 as the old title, stay as they were.
        plot.ReplaceTitle("New right", 5, false);
        // Index 6 goes to Legtitle rather than into TXText, so the list keeps three entries.
        plot.ReplaceTitle("Legend title", 6, false);
        assertEquals(List.of("1", "(X 1000)", "New right"), new ArrayList<Object>(plot.TXText));
        assertEquals("Legend title", plot.Legtitle);
    }

    @Test
    public void aTwoDimensionalPlotAfterAThreeDimensionalOneFindsItsPoints() {
        // Switching to three dimensions and back must leave nothing that stops FindPoint matching
        // the pixel of the point whose third AddLine argument is 2.
        plot.Gron(true, false, false);
        plot.Gron(false, false, false);
        plot.SetNumLineSets(1);
        plot.SetNumLines(2);
        plot.AddLineSet(2, 1, 2);
        plot.AddLine(0.2, 0.2, 1);
        plot.AddLine(0.8, 0.6, 2);
        int[] pt = new int[2];
        plot.view(0.8, 0.6, pt, true);
        assertEquals(2, plot.FindPoint(pt[0], pt[1], new double[3]));
    }

    @Test
    public void crosshairsStartMissingUnderTheCallersCode() {
        // A missing-value code other than -32768, so that the crosshairs' starting state follows
        // the code given to this plot.
        SGPlot plot = new SGPlot(pref, Color.black, -9999.0);
        plot.Gron(false, false);
        plot.SetWidth(600, 400);
        g.setColor(Color.white);
        g.fillRect(0, 0, 600, 400);
        plot.xRelevant = false;
        plot.Draw(g);
        assertEquals(0xFFFFFF, rgb(0, 0));
        plot.xRelevant = true;
        plot.DrawCrosshairs(g, new double[] {-1, -1}); // outside the plot: no crosshairs to draw
        assertEquals(0xFFFFFF, rgb(0, 0));
    }

    boolean coloured() {
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 600; x++) {
                int c = rgb(x, y);
                // A pixel counts as coloured when its red or green channel differs from its blue
                // one, so greys, black and white never count.
                if ((c >> 16) != (c & 0xFF) || ((c >> 8) & 0xFF) != (c & 0xFF)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void blackAndWhiteLeavesNoColourAndTheNextDrawIsInColourAgain() {
        plot.Setaxis(1, 0, 10, 'N', false, false);
        plot.Drawaxis(1, (int) plot.Xtick[0] - 1, 2, 0);
        plot.Drawmarks(1, 1, 1, null, null, g);
        plot.SetNumLineSets(1);
        plot.SetNumLines(2);
        plot.AddLineSet(2, 1, 2);
        plot.AddLine(0.2, 0.2, 1);
        plot.AddLine(0.8, 0.6, 2);
        pie();
        plot.SetLegends("Legend", g, g.getFont(), Color.red);
        // The second argument asks for black and white; the plain Draw that follows must be in
        // colour again, so the setting does not carry over between draws.
        plot.Draw(g, true);
        assertFalse(coloured());
        plot.Draw(g);
        assertTrue(coloured());
    }
}
