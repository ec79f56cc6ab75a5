/*
 * Builds a VG plot in memory by driving an SGPlot. axis scales each axis and lets SGPlot lay out
 * its tick labels and title, gridAndTitle adds the grid and top title, and the set methods queue
 * line points, bars and polygons after turning data values into the plot's stored units. write
 * then streams the plot's fields, the Preferences colours and the queued sets in a fixed binary
 * order with DataOutputStream, which writes big-endian ints and doubles. The set methods read the
 * scale in PC and Logxyz, so they must come after Setaxis, called directly or through axis.
 */
import STATBEANS.Preferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes a binary VG plot file in exactly the order sggraph.createPlot reads it. SGPlot itself lays
 * out the axes, tick labels, grid and titles. main writes the example files into the given folder.
 */
class VgWriter {
    final Preferences pref = new Preferences();
    final SGPlot p = new SGPlot(pref, Color.black, -32768.0);
    /**
     * Written as the file's second int; the tests expect it back as the applet's background.
     */
    int background = 0xEEEEEE;
    private final Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
    /**
     * Set headers in queue order: {count, line colour, point colour} for line sets and {count,
     * style} for block and polygon sets; the matching coordinates follow in linePoints, blocks and
     * polygons.
     */
    private final List<int[]> lineSets = new ArrayList<>(), blockSets = new ArrayList<>(),
            polygonSets = new ArrayList<>();
    private final List<double[]> linePoints = new ArrayList<>(), blocks = new ArrayList<>(),
            polygons = new ArrayList<>();

    VgWriter(boolean threed) {
        p.Gron(false, false);
        p.Threed = threed;
        p.SetWidth(600, 400); // the applet's default graph area, which places the texts
        pref.Gridtype = 3;
        Arrays.fill(p.TXSize, 10); // stored sizes: sggraph reads 10 as a 12-point font
        p.TXSize[0] = 13;
    }

    /** Scales axis 1 (x), 2 (y) or 3 (z) from the data limits and adds its tick labels and title. */
    VgWriter axis(int axis, double min, double max, char type, boolean log, String title) {
        p.Setaxis(axis, min, max, type, false, log);
        double[] ticks = axis == 1 ? p.Xtick : axis == 2 ? p.Ytick : p.Ztick;
        p.Drawaxis(axis, (int) ticks[0] - 1, log ? 9 : 2, 0);
        if (axis == 1) {
            // The title is stored before Drawmarks, which lays out this axis's texts.
            p.Xtitle = title;
        } else if (axis == 2) {
            p.Ytitle = title;
        } else {
            p.Ztitle = title;
        }
        p.Drawmarks(axis, 1, 1, null, null, g);
        return this;
    }

    VgWriter gridAndTitle(String title) {
        p.Grid(true, true);
        p.Toptitle1 = title;
        p.Drawtop(g);
        return this;
    }

    /** Points in data units, each {x, y, (z,) row}; a row below 0 marks a point without one. */
    VgWriter lineSet(int lineColor, int pointColor, double[]... points) {
        lineSets.add(new int[] {points.length, lineColor, pointColor});
        for (double[] point : points) {
            double[] raw = point.clone();
            // Every entry but the last is a coordinate and is scaled; the last is the row, written
            // as given, with -1 for a point that has none.
            for (int k = 0; k < point.length - 1; k++) {
                raw[k] = raw(k, point[k], true);
            }
            linePoints.add(raw);
        }
        return this;
    }

    /** Bars, each {x1, y1, x2, y2}; style is one-based. */
    VgWriter blockSet(int style, double[]... bars) {
        blockSets.add(new int[] {bars.length, style});
        for (double[] bar : bars) {
            // Bar corners are scaled without log10, even on a log axis.
            blocks.add(new double[] {raw(0, bar[0], false), raw(1, bar[1], false), raw(0, bar[2], false),
                raw(1, bar[3], false)});
        }
        return this;
    }

    /** Four-cornered polygons, each {x1, y1, ..., x4, y4}; style is one-based. */
    VgWriter polygonSet(int style, double[]... corners) {
        polygonSets.add(new int[] {corners.length, style});
        for (double[] c : corners) {
            double[] raw = new double[c.length];
            for (int k = 0; k < c.length; k++) {
                // Even entries are x and odd entries are y, so k % 2 picks the axis; polygon
                // corners also skip log10.
                raw[k] = raw(k % 2, c[k], false);
            }
            polygons.add(raw);
        }
        return this;
    }

    private double raw(int axis, double value, boolean logs) {
        if (logs && p.Logxyz[axis] == 1) {
            value = Math.log10(value);
        }
        // PC holds an offset and a scale for each axis, at 2 * axis and 2 * axis + 1; for the y
        // axis (index 1) and a value of 35, the stored value is (35 - PC[2]) / PC[3].
        return (value - p.PC[2 * axis]) / p.PC[1 + 2 * axis];
    }

    void write(File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeBytes("VG01");
            ints(out, 1, background, pref.Backcolor.getRGB(), 0, 0);
            ints(out, p.AXInfo);
            ints(out, p.Frameon, p.Gridtype);
            for (char c : p.Axistype) {
                out.writeByte(c);
            }
            // Tick gap and length are stored as rounded thousandths, so a gap of 0.02 becomes the
            // int 20.
            ints(out, pref.Gridcolor.getRGB(), p.Threed ? 1 : 0, (int) Math.round(1000 * p.Ticgap),
                    (int) Math.round(1000 * p.Ticlgth), p.Gridwidth);
            ints(out, p.Logxyz);
            ints(out, pref.Axiscolor.getRGB(), 0, 0);
            ints(out, p.AXStyle);
            flags(out, p.AXMinor);
            flags(out, p.AXPower);
            out.writeInt(p.Axiswidth);
            doubles(out, p.VPT);
            ints(out, p.viewpt);
            ints(out, new int[6]);
            doubles(out, p.PC);
            doubles(out, p.LastScale);
            doubles(out, p.PORT);
            ints(out, pref.BFilltype);
            colors(out, pref.BFillcolor);
            colors(out, pref.BOutcolor);
            ints(out, new int[60]);
            colors(out, pref.LColor);
            ints(out, pref.PType);
            int[] pointSizes = new int[20];
            // Only the first set's point size carries Preferences.Pointsize; the other 19 entries
            // are written as 0.
            pointSizes[0] = pref.Pointsize;
            ints(out, pointSizes);
            colors(out, pref.PColor);
            ints(out, p.TXSize);
            colors(out, p.textColor);
            ints(out, p.TXFont);
            ints(out, p.TXAngle);
            out.writeInt(p.TXExtraAngle);
            ints(out, p.TXRefpos);
            for (char c : p.TXName) {
                out.writeByte(c);
            }
            flags(out, p.Holdxyz);
            doubles(out, p.XYZLims);
            flags(out, p.Jitter);
            doubles(out, p.Legpos);
            out.writeInt(p.Legends ? 1 : 0);
            ints(out, p.Usersc[0], p.Usersc[1], p.Usersc[2]);
            doubles(out, p.Xtick);
            doubles(out, p.Ytick);
            doubles(out, p.Ztick);
            doubles(out, p.Rtick);
            doubles(out, p.Xpower, p.Ypower, p.Zpower, p.Rpower);
            ints(out, p.RightScale ? 1 : 0, p.RightStart, p.RightEnd, p.HoldAspect ? 1 : 0, 0);
            doubles(out, 0, 0);
            // Three counts come before the text tables, giving how many info records, strings and
            // positions follow.
            ints(out, p.nTXInfo, p.TXText.size(), p.nTXPos);
            for (Object info : p.TXInfo) {
                ints(out, (int[]) info);
            }
            for (Object text : p.TXText) {
                // Each string takes exactly wTXText bytes: getBytes uses the platform charset, and
                // Arrays.copyOf pads shorter strings with zero bytes and cuts longer ones.
                out.write(Arrays.copyOf(((String) text).getBytes(), p.wTXText));
            }
            for (Object pos : p.TXPos) {
                int[] t = (int[]) pos;
                for (int j = 0; j < t.length; j++) {
                    // The first three entries of each position are ints offset by 500000 in units
                    // of 1/100000 and are written as doubles, so 600000 becomes 1.0; the remaining
                    // entries are written unchanged.
                    out.writeDouble(j < 3 ? (t[j] - 500000) / 100000.0 : t[j]);
                }
            }
            out.writeInt(lineSets.size());
            // The point count and the points are written only when there is at least one line set,
            // while the block and polygon counts are written even when they are zero.
            if (!lineSets.isEmpty()) {
                for (int[] set : lineSets) {
                    ints(out, set);
                }
                out.writeInt(linePoints.size());
                for (double[] d : linePoints) {
                    doubles(out, d);
                }
            }
            out.writeInt(blockSets.size());
            for (int[] set : blockSets) {
                ints(out, set);
            }
            out.writeInt(blocks.size());
            for (double[] d : blocks) {
                doubles(out, d);
            }
            out.writeInt(polygonSets.size());
            for (int[] set : polygonSets) {
                ints(out, set);
            }
            out.writeInt(polygons.size());
            for (double[] d : polygons) {
                doubles(out, d);
                // In two dimensions each polygon record carries four extra zero doubles after its
                // corners.
                if (!p.Threed) {
                    doubles(out, 0, 0, 0, 0);
                }
            }
        }
    }

    private static void ints(DataOutputStream out, int... values) throws IOException {
        for (int v : values) {
            out.writeInt(v);
        }
    }

    private static void doubles(DataOutputStream out, double... values) throws IOException {
        for (double v : values) {
            out.writeDouble(v);
        }
    }

    private static void flags(DataOutputStream out, boolean[] values) throws IOException {
        for (boolean v : values) {
            ints(out, v ? 1 : 0);
        }
    }

    private static void colors(DataOutputStream out, Color[] values) throws IOException {
        for (Color c : values) {
            // getRGB packs alpha together with red, green and blue, so an opaque colour is written
            // with a full alpha byte.
            ints(out, c.getRGB());
        }
    }

    /**
     * points.vg: five points with rows 0 to 4 in one set, then a second set whose two points, with
     * row -1, run from (0, 5) to (10, 95); SggraphTest finds the first set's points in blue and
     * the second set's line in red.
     */
    static VgWriter points() {
        return new VgWriter(false)
                .axis(1, 0, 10, 'N', false, "Dose")
                .axis(2, 0, 100, 'N', false, "Response")
                .gridAndTitle("Dose and response")
                .lineSet(0, 1, new double[] {1, 12, 0}, new double[] {3, 35, 1}, new double[] {5, 48, 2},
                        new double[] {7, 71, 3}, new double[] {9, 88, 4})
                .lineSet(2, 0, new double[] {0, 5, -1}, new double[] {10, 95, -1});
    }

    /**
     * bars.vg: three bars in style 1, and beside them one thin polygon in style 2, on axes from 0
     * to 4 and 0 to 50.
     */
    static VgWriter bars() {
        return new VgWriter(false)
                .axis(1, 0, 4, 'N', false, "Quarter")
                .axis(2, 0, 50, 'N', false, "Sales")
                .gridAndTitle("Sales by quarter")
                .blockSet(1, new double[] {0.5, 0, 1.5, 20}, new double[] {1.5, 0, 2.5, 35},
                        new double[] {2.5, 0, 3.5, 28})
                .polygonSet(2, new double[] {3.6, 0, 3.9, 0, 3.9, 42, 3.6, 42});
    }

    static VgWriter points3d() {
        // Threed comes from the constructor, and each of the four points carries x, y, z and a
        // row.
        VgWriter w = new VgWriter(true);
        w.p.Frameon = 1;
        return w.axis(1, 0, 10, 'N', false, "X")
                .axis(2, 0, 10, 'N', false, "Y")
                .axis(3, 0, 10, 'N', false, "Z")
                .gridAndTitle("Three dimensions")
                .lineSet(0, 1, new double[] {2, 3, 4, 0}, new double[] {5, 5, 5, 1}, new double[] {8, 6, 2, 2},
                        new double[] {4, 8, 9, 3});
    }

    public static void main(String[] args) throws IOException {
        // Each example file is written into the folder named by the first argument; SggraphTest
        // reads them from the examples folder.
        points().write(new File(args[0], "points.vg"));
        bars().write(new File(args[0], "bars.vg"));
        points3d().write(new File(args[0], "points3d.vg"));
    }
}
