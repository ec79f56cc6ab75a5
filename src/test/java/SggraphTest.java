/*
 * Runs sggraph as the start command runs it, through Started, on the files in the examples folder
 * or on files VgWriter writes into a temporary folder, then acts as a user would with presses,
 * drags, radio-button choices and button clicks. Results are read back from the screen through
 * Robot and from the plot's last message. Positions come from the plot's own view mapping, so the
 * checks follow wherever SGPlot places things. The @After method closes whichever Started is still
 * open, also when a test fails.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The applet's jobs, through the start command's host and the example files. */
public class SggraphTest {
    static final File EXAMPLES = new File("examples");
    static final Color BLUE = Color.blue, RED = Color.red, WHITE = Color.white;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The applet started by the current test; a test that starts another one closes the previous
     * one first.
     */
    Started s;

    @After
    public void close() throws Exception {
        if (s != null) {
            s.close();
        }
    }

    /** The left edge of the open square that marks a point. */
    Color pointColor(int[] pt) {
        // Three pixels left of the centre, the default Preferences point size, so the sample falls
        // on the square's left edge rather than its empty inside.
        return s.color(pt[0] - 3, pt[1]);
    }

    @Test
    public void drawsPointsLinesBarsPolygonAxesGridAndTexts() throws Exception {
        s = new Started(EXAMPLES, "file=points.vg");
        // In points.vg the first set's points, point colour 1, show in the first palette colour,
        // blue; the second set's line, colour 2, shows red at (5, 50), halfway along its run from
        // (0, 5) to (10, 95).
        assertEquals(BLUE, pointColor(s.at(3, 35)));
        int[] onLine = s.at(5, 50);
        assertTrue(s.shows(RED, new Rectangle(onLine[0] - 1, onLine[1] - 1, 3, 3)));
        int[] onGrid = s.at(4, 10);
        assertEquals(Color.lightGray, s.color(onGrid[0], onGrid[1]));
        int[] leftAxis = s.at(-0.2, 50);
        assertTrue(s.shows(Color.black, new Rectangle(leftAxis[0] - 2, leftAxis[1], 4, 1)));
        // 108 on the 0 to 100 y axis lies above the plot, where the top title stands.
        int[] title = s.at(5, 108);
        assertTrue(s.shows(Color.black, new Rectangle(title[0] - 40, title[1] - 15, 80, 20)));
        int[] xLabel = s.at(2, -4);
        assertTrue(s.shows(Color.black, new Rectangle(xLabel[0] - 5, xLabel[1], 10, 15)));
        s.close();

        s = new Started(EXAMPLES, "file=bars.vg");
        int[] bar = s.at(2, 30);
        assertEquals(BLUE, s.color(bar[0], bar[1]));
        // 3.75 and 40 lie inside the polygon spanning 3.6 to 3.9 and 0 to 42, style 2, shown in
        // the second fill colour, red.
        int[] polygon = s.at(3.75, 40);
        assertEquals(RED, s.color(polygon[0], polygon[1]));
        s.close();

        s = new Started(EXAMPLES, "file=points3d.vg");
        assertEquals(BLUE, pointColor(s.at(5, 5, 5)));
    }

    @Test
    public void widthAndHeightSizeTheGraphArea() throws Exception {
        s = new Started(EXAMPLES, "file=points.vg", "width=400", "height=300");
        assertEquals(BLUE, pointColor(s.at(9, 88)));
        // With a 400 by 300 graph area, (350, 150) lies outside the painted plot and shows the
        // applet background stored in the file, while (300, 250) lies inside the white plot.
        assertEquals(new Color(0xEEEEEE), s.color(350, 150));
        assertEquals(WHITE, s.color(300, 250));
        // The controls are expected just right of the 400-pixel graph area.
        assertEquals(405, s.applet.radio1.getX());
    }

    @Test
    public void identifyLightsTheNearestPointAndWritesItsRow() throws Exception {
        s = new Started(EXAMPLES, "file=points.vg");
        assertTrue(s.applet.radio1.getState());
        s.press(s.at(3, 35));
        // The point stored with row 1 is reported as Row: 2, so the message counts rows from one.
        assertEquals(Arrays.asList("Row: 2", "X: 3.0", "Y: 35.0"), s.message());
        assertEquals(RED, pointColor(s.at(3, 35)));
        assertTrue(s.shows(BLUE, s.messageArea()));

        // (5, 90) is far from every point, so this press clears both the message and the
        // highlight.
        s.press(s.at(5, 90));
        assertEquals(List.of(), s.message());
        assertEquals(BLUE, pointColor(s.at(3, 35)));
        assertFalse(s.shows(BLUE, s.messageArea()));
    }

    @Test
    public void locateDrawsCrosshairsAndWritesTheCursorPosition() throws Exception {
        s = new Started(EXAMPLES, "file=bars.vg");
        assertTrue(s.applet.radio2.getState());
        int[] cursor = s.at(0.2, 44);
        int[] leftEdge = s.at(0, 44);
        // Two pixels right of the left axis, at the cursor's height, is plot background before the
        // press and black after it, where the horizontal crosshair runs.
        assertEquals(WHITE, s.color(leftEdge[0] + 2, cursor[1]));
        s.press(cursor);
        List<String> message = s.message();
        assertEquals(2, message.size());
        // Each message line starts with a three-character label such as "X: ", stripped before
        // parsing; the tolerances allow for the cursor snapping to a whole pixel.
        assertEquals(0.2, Double.parseDouble(message.get(0).substring(3)), 0.05);
        assertEquals(44, Double.parseDouble(message.get(1).substring(3)), 0.5);
        assertEquals(Color.black, s.color(leftEdge[0] + 2, cursor[1]));
        int[] bottom = s.at(0.2, 1);
        assertEquals(Color.black, s.color(cursor[0], bottom[1]));
    }

    @Test
    public void switchingModesErasesTheMessageAndTheHighlightOrCrosshairs() throws Exception {
        s = new Started(EXAMPLES, "file=points.vg");
        int[] point = s.at(7, 71);
        s.press(point);
        assertEquals(RED, pointColor(point));
        // choose sets the box and then sends its item event, as a user's click would, so the mode
        // switch runs the listener's clean-up.
        s.choose(s.applet.radio2);
        assertFalse(s.shows(BLUE, s.messageArea()));
        assertEquals(BLUE, pointColor(point));

        int[] cursor = s.at(2, 90);
        s.press(cursor);
        assertEquals("X: ", s.message().get(0).substring(0, 3));
        int[] beside = s.at(2.5, 90);
        // A point half a unit right of the cursor, on the same row of pixels, lies on the
        // horizontal crosshair.
        assertEquals(Color.black, s.color(beside[0], beside[1]));
        s.choose(s.applet.radio1);
        assertFalse(s.shows(BLUE, s.messageArea()));
        assertEquals(WHITE, s.color(beside[0], beside[1]));
    }

    @Test
    public void draggingDoesWhatAPressDoesFollowingTheCursor() throws Exception {
        s = new Started(EXAMPLES, "file=points.vg");
        s.press(s.at(1, 12));
        // A drag needs no release in between; it identifies the point nearest the new cursor
        // position, row 4, shown as Row: 5.
        s.drag(s.at(9, 88));
        assertEquals("Row: 5", s.message().get(0));
        assertEquals(RED, pointColor(s.at(9, 88)));
        assertEquals(BLUE, pointColor(s.at(1, 12)));
    }

    @Test
    public void threeDimensionsTurnWithTheArrowsAndXRestoresTheView() throws Exception {
        s = new Started(EXAMPLES, "file=points3d.vg");
        sggraph a = s.applet;
        // In three dimensions the identify and locate radio buttons are hidden and the turning
        // buttons are shown.
        assertFalse(a.radio1.isVisible());
        assertTrue(a.buttonleft.isVisible() && a.buttondefault.isVisible());
        int[] first = a.m_p.viewpt.clone();
        s.press(s.at(5, 5, 5));
        assertEquals(Arrays.asList("Row: 2", "X: 5.0", "Y: 5.0", "Z: 5.0"), s.message());

        // Left adds 5 to the horizontal angle, up takes 5 from the vertical, right takes 5 from
        // the horizontal and down adds 5; after left, up, up, right, right, down the angles are
        // first plus (-5, -5).
        s.click(a.buttonleft);
        assertArrayEquals(new int[] {first[0] + 5, first[1]}, a.m_p.viewpt);
        s.click(a.buttonup);
        s.click(a.buttonup);
        assertArrayEquals(new int[] {first[0] + 5, first[1] - 10}, a.m_p.viewpt);
        s.click(a.buttonright);
        s.click(a.buttonright);
        s.click(a.buttondown);
        assertArrayEquals(new int[] {first[0] - 5, first[1] - 5}, a.m_p.viewpt);
        // The highlight set by the earlier press survives the turns and is redrawn at the point's
        // new pixel.
        assertEquals(RED, pointColor(s.at(5, 5, 5)));

        s.click(a.buttondefault);
        assertArrayEquals(first, a.m_p.viewpt);
        double[] vpt = a.m_p.VPT.clone();
        a.setHorizontalViewAngle(60);
        a.setVerticalViewAngle(10);
        a.setNewViewpoint();
        assertArrayEquals(new int[] {60, 10}, a.m_p.viewpt);
        assertNotEquals(vpt[0], a.m_p.VPT[0], 1e-9);
    }

    @Test
    public void updateReloadsTheFileAndRedraws() throws Exception {
        File file = folder.newFile("live.vg");
        VgWriter.points().write(file);
        s = new Started(folder.getRoot(), "file=live.vg", "update=1");
        // The rewrite adds a third line set, so nLPInfo reaching 3 shows the reload happened; the
        // loop polls for up to five seconds, and the assertions below fail if the reload never
        // arrives.
        VgWriter.points().lineSet(0, 1, new double[] {6, 20, 5}).write(file);
        long end = System.currentTimeMillis() + 5000;
        while (s.applet.m_p.nLPInfo != 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        s.awaitPaint();
        assertEquals(3, s.applet.m_p.nLPInfo);
        assertEquals(BLUE, pointColor(s.at(6, 20)));
    }

    @Test
    public void dateAxisShowsItsValuesAsDates() throws Exception {
        // Day 19737 is 14 days after day 19723, 2024-01-01, so its x value shows as 2024-01-15.
        new VgWriter(false).axis(1, 19723, 19753, 'D', false, "Day").axis(2, 0, 10, 'N', false, "Count")
                .lineSet(0, 1, new double[] {19737, 4, 0}).write(new File(folder.getRoot(), "dates.vg"));
        s = new Started(folder.getRoot(), "file=dates.vg");
        s.press(s.at(19737, 4));
        assertEquals(Arrays.asList("Row: 1", "X: 2024-01-15", "Y: 4.0"), s.message());
    }

    @Test
    public void logAxisPlacesPointsInPowersOfTenAndIdentifiesThem() throws Exception {
        new VgWriter(false).axis(1, 10, 500, 'N', true, "Size").axis(2, 0, 10, 'N', false, "Count")
                .lineSet(0, 1, new double[] {10, 2, 0}, new double[] {100, 5, 1}, new double[] {500, 8, 2})
                .write(new File(folder.getRoot(), "log.vg"));
        s = new Started(folder.getRoot(), "file=log.vg");
        // On a log axis the plot position is log10 of the value, so x = 100 is placed at 2.
        int[] point = s.at(2, 5);
        assertEquals(BLUE, pointColor(point));
        s.press(point);
        assertEquals(Arrays.asList("Row: 2", "X: 100.0", "Y: 5.0"), s.message());
        assertEquals(RED, pointColor(point));
    }

    @Test
    public void aMissingFileLeavesAnEmptyPlotThatAnswersPresses() throws Exception {
        s = new Started(EXAMPLES, "file=no-such-file.vg");
        assertEquals(0, s.applet.m_p.nLPInfo);
        // A press on the empty plot must leave the message empty rather than fail.
        s.press(new int[] {200, 200});
        assertEquals(List.of(), s.message());
    }

    @Test
    public void aFileWithoutTextsDrawsItsPointsAndLines() throws Exception {
        VgWriter w = new VgWriter(false);
        // Only Setaxis scales the axes; without Drawaxis, Drawmarks or a title no texts are
        // stored, and the file is read back with nTXInfo 0.
        w.p.Setaxis(1, 0, 10, 'N', false, false);
        w.p.Setaxis(2, 0, 100, 'N', false, false);
        w.lineSet(2, 1, new double[] {2, 20, 0}, new double[] {8, 80, 1}).write(new File(folder.getRoot(), "bare.vg"));
        s = new Started(folder.getRoot(), "file=bare.vg");
        assertEquals(0, s.applet.m_p.nTXInfo);
        assertEquals(BLUE, pointColor(s.at(2, 20)));
        int[] onLine = s.at(5, 50);
        assertTrue(s.shows(RED, new Rectangle(onLine[0] - 1, onLine[1] - 1, 3, 3)));
    }
}
