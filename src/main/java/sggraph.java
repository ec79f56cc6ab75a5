/*
 * Loads a binary plot description from a URL relative to the applet's code base and copies its
 * settings, text, lines, blocks and polygons into an SGPlot and a Preferences object, which then
 * draw the graph. init reads the applet parameters, builds the Identify/Locate radio buttons and
 * five hidden rotation buttons, and then calls createPlot; paint sizes and draws the plot, and
 * update rebuilds the plot from the file before every paint. Mouse presses and drags both go to
 * processMousePress. That method erases the previous message by redrawing it in the background
 * colour, then either lights the nearest point and lists its row and coordinates or reports the
 * cursor location, according to four mode flags set by setRadio1 and setRadio2. A thread created
 * by start repaints every m_update seconds unless the update parameter is absent. For a 3-D plot
 * the radio buttons are replaced by direction buttons that turn the viewpoint 5 units per click.
 */
import STATBEANS.Misc;
import STATBEANS.Preferences;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import symantec.itools.awt.DirectionButton;

/**
 * Implements Runnable so the applet itself is the body of the refresh thread that start creates
 * and keeps in m_spin3d.
 */
public class sggraph extends Applet implements Runnable {
    /**
     * Null means no refresh thread exists; start creates one only when this is null, and stop sets
     * it back to null so a later start can make a new one.
     */
    Thread m_spin3d;

    //
    // SGPlot object containing the graph
    //
    SGPlot m_p;

    //
    // Local achive of most of the graphics preferences for this applet
    //
    Preferences m_pref = new Preferences();

    //
    // Miscellaneous functions.
    //
    Misc m_misc = new Misc();

    //
    // Mouse event classes for mouse listeners.
    //
    SymMouse aSymMouse = new SymMouse(this);
    /**
     * Drags go to the same handler as presses, so every drag position repeats the full press
     * handling: erase, find, light and print.
     */
    SymMouse2 aSymMouse2 = new SymMouse2(this);

    //
    // Flag that determines which dragging operation is desired; "highlight
    // the point closest to the dragged cursor" or "display the dragged cursor
    // location". There are two items that determine this behavior; two boolean
    // variables AND two group radio button objects.
    //
    boolean highlightPointOnMouseClick = true;
    /**
     * The defaults match the Identify mode set by setRadio1. In 3-D, setRadio2 leaves this flag
     * and showCrosshairsMessage unchanged, so the Locate mode draws no crosshairs or cursor
     * message there.
     */
    boolean drawCrosshairsOnMouseDown = false;
    boolean showPointClickedMessage = true;
    boolean showCrosshairsMessage = false;

    //
    // Results of the last mouse press on the graph.
    //
    int lastPointClicked = -1;
    /**
     * init sets each entry to -32768.0, the same value createPlot passes to the SGPlot
     * constructor.
     */
    double lastPointClickedLocation[] = new double[3];
    /**
     * Holds the x and y that FindCursor returned on the last press that did not report a point.
     */
    double lastCursorLocation[] = new double[2];

    //
    // Optional point identifiers and their labels.
    //
    String userID1[];
    /**
     * processMousePress prints an identifier only when the array is non-null and has an entry at
     * the clicked row index.
     */
    String userID2[];
    /**
     * Each label is printed before its identifier as "label: id".
     */
    String userIDLabel1 = "";
    String userIDLabel2 = "";

    //
    // Radio buttons and 3-D rotation buttons.
    //
    CheckboxGroup group1;
    Checkbox radio1;
    Checkbox radio2;
    Button buttondefault;
    /**
     * All four direction buttons and the X button are created hidden and disabled in init;
     * createPlot shows and enables them only for a 3-D plot.
     */
    DirectionButton buttonup;
    DirectionButton buttondown;
    DirectionButton buttonleft;
    DirectionButton buttonright;

    //
    // Variables controlling this Applet display.
    public int m_appwidth = 600;
    /**
     * Gives the plot area in pixels. The controls are placed at x = m_appwidth plus small offsets,
     * and ClearScreen fills only this rectangle, so it never paints over them.
     */
    public int m_appheight = 400;

    //
    // Data file, relative to the code base.
    //
    public String m_file = "";

    //
    // Seconds between screen refreshes; -32768 disables refreshing.
    public int m_update = -32768;

    //
    // Parameter names supported by the applet.
    //
    private final String PARAM_width = "width";
    /**
     * These names are looked up with getParameter in init and listed by getParameterInfo.
     */
    private final String PARAM_height = "height";
    private final String PARAM_file = "file";
    private final String PARAM_update = "update";

    /**
     * Each click of a direction button cycles this value between 0 and ±1, and the X button resets
     * it to 0; the rotation itself is done through m_p.viewpt, not through these two fields.
     */
    public int m_leftright = 0;
    public int m_updown = 0;

    /**
     * Holds the viewpoint read from the file, before any rotation, so the X button can restore it.
     */
    int firstviewpt[] = new int[2];

    //--------------------------------------------------------------------------
    // Purpose:     ClearScreen
    // Parameters:  none
    // Returns:     none
    // Description: Erases the graphics display
    //
    void ClearScreen() {
        // Gets a new graphics context on each call and paints over the plot rectangle only.
        Graphics g = getGraphics();
        g.setColor(getBackground());
        g.fillRect(0, 0, m_appwidth, m_appheight);
    }

    //--------------------------------------------------------------------------
    // Purpose:     createPlot
    // Parameters:  none
    // Returns:     none
    // Description: Create the desired SGPlot object and initialize it.
    //
    protected void createPlot() {
        //
        // Initialize the interactive vector graphics portion of this applet's
        // functionality.
        //
        m_p = new SGPlot(m_pref, getForeground(), -32768.0);
        // Gron is called before loading, and Groff, at the end of createPlot, closes the bracket.
        // Groff still runs when reading fails, because every I/O exception is caught.
        m_p.Gron(false, m_pref.Displayblackandwhite);

        //
        // Input the option settings from the graphics vg data file.
        //
        char artype[] = new char[80];
        int flag;
        // Several of these locals only receive values that are read from the file and then thrown
        // away.
        int ic, ip, i, j, is, nbs, nbl, nb, np, ns, nn;
        int nls, nl, clrmin, clrmax, linstart, bstyle1, bstyle2, nxy;
        double x, y, z, x1, y1, x2, y2;
        DataInputStream dis = null;
        URL url;

        try {
            // m_file already carries the code-base prefix added in init. MalformedURLException is
            // a subclass of IOException, so a bad URL ends in the same catch as a read error.
            url = new URL(m_file);
            dis = new DataInputStream(
                new BufferedInputStream(url.openStream()));
            // The stream is read strictly in order, with big-endian DataInputStream primitives.
            // Every field must be consumed, including those assigned to ic or flag and then
            // dropped, or all later fields shift. The four tag bytes are read but not checked.
            for (i = 0; i < 4; ++i) artype[i] = (char) dis.readByte();
            artype[4] = 0;
            ip = dis.readInt();
            // Sets the applet's own background, which ClearScreen and the message-erasing code in
            // processMousePress reuse as their erase colour.
            setBackground(new Color(dis.readInt())); // global background color
            m_pref.Backcolor = new Color(dis.readInt());
            // Two ints are read here and discarded.
            ic = dis.readInt();
            ic = dis.readInt();
            for (i = 0; i < 25; ++i)
                m_p.AXInfo[i] = dis.readInt();
            m_p.Frameon = dis.readInt();
            m_p.Gridtype = dis.readInt();
            for (i = 0; i < 4; ++i)
                m_p.Axistype[i] = (char) dis.readByte();
            m_pref.Gridcolor = new Color(dis.readInt());
            flag = dis.readInt();
            if (flag == 0)
                m_p.Threed = false;
            else
                m_p.Threed = true;
            // The file stores these two values in thousandths; for example, 250 becomes 0.25.
            m_p.Ticgap = dis.readInt() / 1000.0;
            m_p.Ticlgth = dis.readInt() / 1000.0;
            m_p.Gridwidth = dis.readInt();
            for (i = 0; i < 4; ++i)
                m_p.Logxyz[i] = dis.readInt();

            // Only the first of the three colours is kept, as the axis colour; the other two are
            // read into flag and dropped.
            for (i = 0; i < 3; ++i) {
                if (i == 0) {
                    m_pref.Axiscolor = new Color(dis.readInt());
                }
                else {
                    flag = dis.readInt();
                }
            }

            for (i = 0; i < 3; ++i)
                m_p.AXStyle[i] = dis.readInt();
            // A stored flag is false only when it is exactly zero; any other value means true.
            for (i = 0; i < 3; ++i) {
                flag = dis.readInt();
                if (flag == 0)
                    m_p.AXMinor[i] = false;
                else
                    m_p.AXMinor[i] = true;
            }
            for (i = 0; i < 4; ++i) {
                flag = dis.readInt();
                if (flag == 0)
                    m_p.AXPower[i] = false;
                else
                    m_p.AXPower[i] = true;
            }
            m_p.Axiswidth = dis.readInt();
            for (i = 0; i < 7; ++i) {
                m_p.VPT[i] = dis.readDouble();
            }
            for (i = 0; i < 2; ++i) {
                m_p.viewpt[i] = dis.readInt();
            }
            firstviewpt[0] = m_p.viewpt[0];
            firstviewpt[1] = m_p.viewpt[1];
            // Six ints are read here and discarded to keep the stream aligned.
            ic = dis.readInt();
            ic = dis.readInt();
            ic = dis.readInt();
            ic = dis.readInt();
            ic = dis.readInt();
            ic = dis.readInt();
            // PC holds an offset and scale pair for each axis. A raw file coordinate v becomes
            // PC[0]+PC[1]*v for x, PC[2]+PC[3]*v for y and PC[4]+PC[5]*v for z; for example,
            // PC[0]=10, PC[1]=2 and v=3 give x=16.
            for (i = 0; i < 8; ++i) {
                m_p.PC[i] = dis.readDouble();
            }
            for (i = 0; i < 16; ++i) {
                m_p.LastScale[i] = dis.readDouble();
            }
            for (i = 0; i < 4; ++i) {
                m_p.PORT[i] = dis.readDouble();
            }
            for (i = 0; i < 20; ++i) {
                m_pref.BFilltype[i] = dis.readInt();
            }
            for (i = 0; i < 20; ++i) {
                m_pref.BFillcolor[i] = new Color(dis.readInt());
            }
            for (i = 0; i < 20; ++i) {
                m_pref.BOutcolor[i] = new Color(dis.readInt());
            }
            // Three groups of 20 ints are read and discarded here.
            for (i = 0; i < 20; ++i) {
                ic = dis.readInt();
            }
            for (i = 0; i < 20; ++i) {
                ic = dis.readInt();
            }
            for (i = 0; i < 20; ++i) {
                ic = dis.readInt();
            }
            for (i = 0; i < 20; ++i) {
                m_pref.LColor[i] = new Color(dis.readInt());
            }
            for (i = 0; i < 20; ++i) {
                m_pref.PType[i] = dis.readInt();
            }
            // Only the first of the 20 point sizes is kept, as the single preference value.
            for (i = 0; i < 20; ++i) {
                if (i == 0) {
                    m_pref.Pointsize = dis.readInt();
                }
                else {
                    ic = dis.readInt();
                }
            }
            for (i = 0; i < 20; ++i) {
                m_pref.PColor[i] = new Color(dis.readInt());
            }
            for (i = 0; i < 20; ++i) {
                // Scale the stored text size by 5/4 for the Java font.
                m_p.TXSize[i] =  5 * dis.readInt()/4;
            }
            // The first text colour also becomes the preference text colour; entries 1 to 19 go
            // only to the plot.
            for (i = 0; i < 20; ++i) {
                if (i == 0) {
                    m_pref.Textcolor = new Color(dis.readInt());
                    m_p.textColor[i] = m_pref.Textcolor;
                }
                else {
                    m_p.textColor[i] = new Color(dis.readInt());
                }
            }
            for (i = 0; i < 20; ++i) {
                m_p.TXFont[i] = dis.readInt();
            }
            for (i = 0; i < 20; ++i) {
                m_p.TXAngle[i] = dis.readInt();
            }
            m_p.TXExtraAngle = dis.readInt();
            for (i = 0; i < 20; ++i) {
                m_p.TXRefpos[i] = dis.readInt();
            }
            // The 320 bytes are stored one char per byte, with no charset decoding.
            for (i = 0; i < 320; ++i) {
                m_p.TXName[i] = (char) dis.readByte();
            }
            for (i = 0; i < 4; ++i) {
                flag = dis.readInt();
                if (flag == 0)
                    m_p.Holdxyz[i] = false;
                else
                    m_p.Holdxyz[i] = true;
            }

            for (i = 0; i < 8; ++i) {
                m_p.XYZLims[i] = dis.readDouble();
            }

            for (i = 0; i < 3; ++i) {
                flag = dis.readInt();
                if (flag == 0)
                    m_p.Jitter[i] = false;
                else
                    m_p.Jitter[i] = true;
            }

            for (i = 0; i < 4; ++i) {
                m_p.Legpos[i] = dis.readDouble();
            }

            flag = dis.readInt();
            if (flag == 0)
                m_p.Legends = false;
            else
                m_p.Legends = true;

            for (i = 0; i < 3; ++i) {
                m_p.Usersc[i] = dis.readInt();
            }

            // Four tick tables of 42 doubles each, for x, y, z and the right-hand scale, followed
            // by four power values.
            for (i = 0; i < 42; ++i) {
                m_p.Xtick[i] = dis.readDouble();
            }
            for (i = 0; i < 42; ++i) {
                m_p.Ytick[i] = dis.readDouble();
            }
            for (i = 0; i < 42; ++i) {
                m_p.Ztick[i] = dis.readDouble();
            }
            for (i = 0; i < 42; ++i) {
                m_p.Rtick[i] = dis.readDouble();
            }

            m_p.Xpower = dis.readDouble();
            m_p.Ypower = dis.readDouble();
            m_p.Zpower = dis.readDouble();
            m_p.Rpower = dis.readDouble();

            flag = dis.readInt();
            if (flag == 0)
                m_p.RightScale = false;
            else
                m_p.RightScale = true;
            m_p.RightStart = dis.readInt();
            m_p.RightEnd = dis.readInt();

            flag = dis.readInt();
            if (flag == 0)
                m_p.HoldAspect = false;
            else
                m_p.HoldAspect = true;

//
// Unused parameters in the VG file.
//
            nn = dis.readInt();
            // dr is kept after these values are read and is reused below as scratch space for line
            // styles and for values that are skipped.
            double[] dr = new double[2];
            dr[0] = dis.readDouble();
            dr[1] = dis.readDouble();
//
// Done reading unused parameters.
//

            m_p.nTXInfo = dis.readInt();
            nb = dis.readInt();
            m_p.nTXPos = dis.readInt();

            for (i = 0; i < m_p.nTXInfo; ++i) {
                // A new array is made for each record because the Vector keeps a reference to it
                // rather than a copy.
                int[] txinf = new int[m_p.wTXInfo];
                for (j = 0; j < m_p.wTXInfo; ++j) {
                    txinf[j] = dis.readInt();
                }
                //
                // Scale the stored point size by 5/4 for the Java font.
                //
                txinf[2] = 5 * txinf[2] / 4;
                m_p.TXInfo.addElement(txinf);
            }

            for (i = 0; i < nb; ++i) {
                // Only the first wTXText bytes of the 200-byte buffer are decoded.
                byte[] b = new byte[200];
                for (j = 0; j < m_p.wTXText; ++j) {
                    b[j] = dis.readByte();
                }
                ByteArrayInputStream bais =
                        new ByteArrayInputStream(b, 0, m_p.wTXText);
                // Decodes with the platform default charset; trim then removes padding, spaces and
                // zero bytes alike, from both ends.
                InputStreamReader isr = new InputStreamReader(bais);
                String txt = "";
                int n;

                while ((n = isr.read()) != -1) {
                    txt += (char) n;
                }
                txt = txt.trim();
                m_p.TXText.addElement(txt);
            }

            // The first three values of each position are mapped to ints as 500000+100000*v; for
            // example, 0.25 gives 525000 and -1.0 gives 400000. The remaining values are rounded
            // by adding 0.5 before truncation.
            for (i = 0; i < m_p.nTXPos; ++i) {
                int[] txps = new int[m_p.wTXPos];
                for (j = 0; j < m_p.wTXPos; ++j) {
                    if (j < 3) {
                        txps[j] = (int) (500000 + 100000 * dis.readDouble());
                    }
                    else {
                        txps[j] = (int) (dis.readDouble() + 0.5);
                    }
                }
                m_p.TXPos.addElement(txps);
            }

            // Becomes 1 as soon as any line point has a non-negative style; it decides the default
            // mouse mode below.
            int nstyle = 0;
            nls = dis.readInt();
            m_p.SetNumLineSets(nls);
            if (nls > 0) {
                for (j = 0; j < nls; ++j) {
                    clrmin = dis.readInt();
                    clrmax = dis.readInt();
                    linstart = dis.readInt();
                    m_p.AddLineSet(clrmin, clrmax, linstart);
                }

                nl = dis.readInt();
                // wLPPos is set before SetNumLines and AddLine are called; in 2-D it keeps
                // whatever value it already had.
                if (m_p.Threed) m_p.wLPPos = 4;
                m_p.SetNumLines(nl);
                for (j = 0; j < nl; ++j) {
                    x = m_p.PC[0] + m_p.PC[1] * dis.readDouble();
                    // With logarithmic axis flags the file holds log10 values, so a transformed
                    // value of 2 becomes 100. Blocks and polygons below receive no such
                    // conversion.
                    if (m_p.Logxyz[0] == 1) x = Math.pow(10, x);
                    y = m_p.PC[2] + m_p.PC[3] * dis.readDouble();
                    if (m_p.Logxyz[1] == 1) y = Math.pow(10, y);

                    if (!m_p.Threed) {
                        dr[0] = dis.readDouble();
                        // Rounds half away from zero: 2.6 gives 3, and -2.6 first gives -2, then
                        // the negative branch recomputes it as (int)(-3.1) = -3.
                        int linestyle = (int) (dr[0] + 0.5);
                        if (dr[0] < 0) linestyle = (int) (dr[0] - 0.5);
                        m_p.AddLine(x, y, linestyle);
                        if (linestyle >= 0) nstyle = 1;
                    }

                    else {
                        z = m_p.PC[4] + m_p.PC[5] * dis.readDouble();
                        if (m_p.Logxyz[2] == 1) z = Math.pow(10, z);
                        dr[0] = dis.readDouble();
                        int linestyle = (int) (dr[0] + 0.5);
                        if (dr[0] < 0) linestyle = (int) (dr[0] - 0.5);
                        m_p.AddLine(x, y, z, linestyle);
                        if (linestyle >= 0) nstyle = 1;
                    }
                }
            }

// Read the block sets.

            nbs = dis.readInt();
            m_p.SetNumBlockSets(nbs);
            // The second style of each block set is passed reduced by one; for example, 3 becomes
            // 2.
            for (is = 0; is < nbs; ++is) {
                bstyle1 = dis.readInt();
                bstyle2 = dis.readInt();
                m_p.AddBlockSet(bstyle1, bstyle2 - 1);
            }

// Read the block coordinates.

            nbl = dis.readInt();

            m_p.SetNumBlocks(nbl);

            // Each block is two corners, (x1,y1) and (x2,y2), transformed with the x and y pairs
            // of PC only.
            for (i = 0; i < nbl; ++i) {
                x1 = m_p.PC[0] + m_p.PC[1] * dis.readDouble();
                y1 = m_p.PC[2] + m_p.PC[3] * dis.readDouble();
                x2 = m_p.PC[0] + m_p.PC[1] * dis.readDouble();
                y2 = m_p.PC[2] + m_p.PC[3] * dis.readDouble();

                m_p.AddBlock(x1, y1, x2, y2);
            }

// Read the polygon sets.

            nxy = 0;

            // Each set gives a polygon count and a style. With ns=2 and counts 3 and 5, nxy=8, so
            // 8 four-point sets are added and SetNumPolygonSets receives 32. When ns is 0 neither
            // SetNumPolygonSets nor AddPolygonSet is called.
            ns = dis.readInt();
            if (ns > 0) {
                int[] is1 = new int[ns];
                int[] is2 = new int[ns];
                for (i = 0; i < ns; ++i) {
                    is1[i] = dis.readInt();
                    is2[i] = dis.readInt();
                    nxy = nxy + is1[i];
                }
                m_p.SetNumPolygonSets(4 * nxy);
                for (is = 0; is < ns; ++is) {
                    // The style keeps only its last two decimal digits and then loses one: 205
                    // becomes 5 and then 4.
                    is2[is] = is2[is] % 100;
                    for (i = 0; i < is1[is]; ++i) {
                        m_p.AddPolygonSet(4, is2[is] - 1, false);
                    }
                }
            }

// Read the polygon coordinates.

            np = dis.readInt();
            // Each of the np polygons has four vertices. In 2-D, four extra doubles follow each
            // polygon and are read only to keep the stream aligned; a 3-D file has none.
            m_p.SetNumPolygonPoints(4 * np);

            for (i = 0; i < np; ++i) {
                for (j = 0; j < 4; ++j) {
                    x = m_p.PC[0] + m_p.PC[1] * dis.readDouble();
                    y = m_p.PC[2] + m_p.PC[3] * dis.readDouble();
                    if (!m_p.Threed) {
                        m_p.AddPolygonPoint(x, y);
                    }
                    else {
                        z = m_p.PC[4] + m_p.PC[5] * dis.readDouble();
                        m_p.AddPolygonPoint(x, y, z);
                    }
                }
                if (!m_p.Threed) {
                    for (j = 0; j < 4; ++j) {
                        dr[0] = dis.readDouble();
                    }
                }
            }
// Done reading VG file.

            //
            // If no point sets with display styles were found, make the second
            // cursor choice ("Locate") the default and display the cursor
            // location on mouse down.
            //
            if (nstyle == 0) {
                // radio1 and radio2 already exist here because init creates them before it calls
                // createPlot. In 3-D, setRadio2 only turns off point identification.
                radio1.setState(false);
                radio2.setState(true);
                setRadio2();
            }

            // Swaps the controls for a 3-D plot: the mouse-mode radios are hidden, and the
            // rotation buttons created hidden in init are shown and enabled.
            if (m_p.Threed && radio1 != null) {
                radio1.hide();
                radio2.hide();
                radio1.disable();
                radio2.disable();
                buttondown.show();
                buttonup.show();
                buttonleft.show();
                buttonright.show();
                buttondefault.show();
                buttondown.enable();
                buttonup.enable();
                buttonleft.enable();
                buttonright.enable();
                buttondefault.enable();
            }
            dis.close();
        }

        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
        }
        finally {
            // Any read failure is swallowed: the plot keeps whatever fields were read before the
            // failure, and the finally block still closes the stream.
            try {
                if (dis != null) dis.close();
            }
            catch (IOException e) {
            }
        }

        // Runs after loading whether it succeeded or not, closing the bracket opened by Gron.
        m_p.Groff();
    }

    //--------------------------------------------------------------------------
    // Purpose:     getParameterInfo
    // Parameters:  none
    // Returns:     info - an array of 3-element arrays, each 3 element array
    //                     representing a parameter.  The elements of the
    //                     3-element array are: ParameterName, ParameterType,
    //                     Description
    public String[][] getParameterInfo()
    {
        // Each row gives the parameter name, its type and a description.
        String[][] info =
            {
                {PARAM_width, "int", "width"},
                {PARAM_height, "int", "height"},
                {PARAM_file, "String", "file"},
                {PARAM_update, "int", "update"}
            };
        return info;
    }

    //--------------------------------------------------------------------------
    // Purpose:     init
    // Parameters:  none
    // Returns:     none
    // Description: Initialize the Java applet.
    //
    public void init() {
        // A null layout lets the reshape calls below place each control at fixed pixel positions.
        // The applet is sized 800 by 400 whatever the width and height parameters say.
        setLayout(null);
        addNotify();
        setSize(800, 400);

        //
        // Retrieve and set parameters, or defaults
        //
        String param = getParameter(PARAM_width);
        if (param != null) {
            // A non-numeric width, height or update value makes parseInt throw
            // NumberFormatException, which init does not catch.
            m_appwidth = Integer.parseInt(param);
        }
        param = getParameter(PARAM_height);
        if (param != null) {
            m_appheight = Integer.parseInt(param);
        }
        param = getParameter(PARAM_file);
        if (param != null) {
            m_file = param;
        }
        param = getParameter(PARAM_update);
        if (param != null) {
            m_update = Integer.parseInt(param);
        }

        // The file parameter is taken as a path relative to the code base, and the two are joined
        // as strings.
        m_file = getCodeBase() + m_file;

       //
        // Add Mouse listeners.
        //
        this.addMouseListener(aSymMouse);
        this.addMouseMotionListener(aSymMouse2);
        // Both location arrays start at the same -32768.0 value before any press.
        lastPointClickedLocation[0]= -32768.0;
        lastPointClickedLocation[1]= -32768.0;
        lastPointClickedLocation[2]= -32768.0;
        lastCursorLocation[0] = -32768.0;
        lastCursorLocation[1] = -32768.0;

        //
        // Add radio buttons.
        //
        group1 = new CheckboxGroup();
        radio1 = new Checkbox("Identify", group1, false);
        // The radios are placed 5 pixels to the right of the plot area, 30 pixels apart
        // vertically.
        radio1.reshape(m_appwidth + 5, 90, 60, 25);
        add(radio1);
        radio2 = new Checkbox("Locate", group1, false);
        radio2.reshape(m_appwidth + 5, 120, 60, 25);
        add(radio2);
        // Identify starts selected, matching the initial values of the four mode flags.
        radio1.setState(true);

        //
        // Create instances of item listeners.
        //
        Item item = new Item();
        radio1.addItemListener(item);
        radio2.addItemListener(item);

        Action action = new Action();
        int px = m_appwidth;

        //
        // Create four directional buttons and one "X".
        //
        buttonleft = new DirectionButton();
        buttonleft.reshape(px + 10, 55, 20, 20);
        buttonleft.addActionListener(action);
        add(buttonleft);
        // Each button receives a different direction value; a vetoed change is ignored.
        try {
            buttonleft.setDirection(0);
        }
        catch (PropertyVetoException e) {}
        buttonright = new DirectionButton();
        buttonright.reshape(px + 50, 55, 20, 20);
        buttonright.addActionListener(action);
        add(buttonright);
        try {
            buttonright.setDirection(1);
        }
        catch (PropertyVetoException e) {}
        buttonup = new DirectionButton();
        buttonup.reshape(px + 30, 35, 20, 20);
        buttonup.addActionListener(action);
        add(buttonup);
        try {
            buttonup.setDirection(2);
        }
        catch (PropertyVetoException e) {}
        buttondown = new DirectionButton();
        buttondown.reshape(px + 30, 75, 20, 20);
        buttondown.addActionListener(action);
        add(buttondown);
        try {
            buttondown.setDirection(3);
        }
        catch (PropertyVetoException e) {}
        buttondefault = new Button("X");
        buttondefault.reshape(px + 30, 55, 20, 20);
        buttondefault.addActionListener(action);
        add(buttondefault);
        // Hiding and disabling come before createPlot, so for a 3-D plot createPlot can show and
        // enable the buttons again.
        buttondown.hide();
        buttonup.hide();
        buttonleft.hide();
        buttonright.hide();
        buttondefault.hide();
        buttondown.disable();
        buttonup.disable();
        buttonleft.disable();
        buttonright.disable();
        buttondefault.disable();
        // Called last because createPlot may change the radio states and show the direction
        // buttons, which must already exist.
        createPlot();
    }

    //--------------------------------------------------------------------------
    // Purpose:     paint
    // Parameters:  g - graphics context
    // Returns:     none
    // Description: Paint the Java applet.
    //
    public void paint(Graphics g) {
        // The plot size is set before every draw so Draw uses the current applet dimensions.
        m_p.SetWidth(m_appwidth, m_appheight);
        m_p.Draw(g);
    }

    //--------------------------------------------------------------------------
    // Purpose:     processMousePress
    // Parameters:  x, y: location of mouse press.
    // Returns:     true
    // Description: The mouse has been pressed on a location on the graph.
    //              We must determine what the user wants to do with this
    //              action. Arrival here is necessary since two
    //              aspects must be explained: noting the nearest point (if any)
    //              AND/OR drawing graph "crosshairs".
    public boolean processMousePress(int x, int y) {
        // view fills rc with the pixel position where messages are anchored, computed from the
        // preference location.
        double pointxy[] = new double[3];
        int rc[] = new int[2];
        Graphics g = getGraphics();
        g.setColor(getBackground());
        g.setFont(m_pref.messageFont);
        int InterlineSpace = g.getFontMetrics().getHeight();
        m_p.view(m_pref.messageHorizontalLocation,
                 m_pref.messageVerticalLocation, rc, false);
        for (int i = 0; i < m_p.messageLines; ++i) {
            if (m_p.lastMessage[i].length() != 0 ) {
                g.drawString(m_p.lastMessage[i], rc[0],
                             rc[1] + (int)(1.2000000000000002 * i * InterlineSpace));
            }
        }

        //
        // Turn off any lit point.
        //
        if (highlightPointOnMouseClick) {
            // The old row is unlit before FindPoint runs, because litrow is overwritten just after
            // it.
            m_p.LightPoint(g, m_p.litrow, false);
        }
        //
        // Find the nearest point; -1 is returned if none was found.
        //
        lastPointClicked = m_p.FindPoint(x, y, pointxy);

        //
        // Light the newly found point.
        //
        if (highlightPointOnMouseClick) {
            // litrow remembers the lit row so the next press, or a switch to Locate, can unlight
            // it.
            m_p.litrow = lastPointClicked;
            m_p.LightPoint(g, m_p.litrow, true);
        }

        //
        // The previous message was erased above by drawing over it
        // with the background color. Reset the lastMessage
        // lines counter.
        //
        m_p.messageLines = 0;

        // In Identify mode a press that finds no point falls to the else branch; there FindCursor
        // still updates lastCursorLocation, but both crosshair flags are false, so nothing is
        // drawn.
        if (showPointClickedMessage && lastPointClicked != -1) {
            //
            // Output a message indicating the row number of this point
            // and, if it exists, its identifier and the x,y,z coordinates
            //
            String s = "";
            g.setColor(m_pref.messageColor);
            s += "Row: ";
            // Rows are shown one-based: index 0 is printed as "Row: 1".
            s += Integer.toString(lastPointClicked + 1);
            g.drawString(s, rc[0], rc[1] + (int)
                    (1.2000000000000002 * m_p.messageLines * InterlineSpace));
            // Each printed line is saved and counted so the next press or radio change can erase
            // it.
            m_p.lastMessage[m_p.messageLines++] = s;
            // Each identifier line is printed only when its array has an entry for this row.
            if (userID1 != null && userID1.length > lastPointClicked) {
                s = userIDLabel1 + ": ";
                s += userID1[lastPointClicked].trim();
                g.drawString(s, rc[0], rc[1] + (int)
                        (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                m_p.lastMessage[m_p.messageLines++] = s;
            }
            if (userID2 != null && userID2.length > lastPointClicked) {
                s = userIDLabel2 + ": ";
                s += userID2[lastPointClicked].trim();
                g.drawString(s, rc[0], rc[1] + (int)
                        (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                m_p.lastMessage[m_p.messageLines++] = s;
            }
            // A coordinate equal to the missing-value code is left out, as is one for an axis not
            // flagged relevant.
            if (pointxy[0] != m_p.missingValueCode && m_p.xRelevant) {
                s = "X: ";
                s += m_misc.ConvertToGeneral(pointxy[0], m_p.Axistype[0],
                                             m_p.missingValueCode, 6);
                g.drawString(s, rc[0], rc[1] + (int)
                        (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                m_p.lastMessage[m_p.messageLines++] = s;
            }
            if (pointxy[1] != m_p.missingValueCode && m_p.yRelevant) {
                s = "Y: ";
                s += m_misc.ConvertToGeneral(pointxy[1], m_p.Axistype[1],
                                             m_p.missingValueCode, 6);
                g.drawString(s, rc[0], rc[1] + (int)
                        (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                m_p.lastMessage[m_p.messageLines++] = s;
            }
            if (pointxy[2] != m_p.missingValueCode && m_p.zRelevant) {
                s = "Z: ";
                s += m_misc.ConvertToGeneral(pointxy[2], m_p.Axistype[2],
                                             m_p.missingValueCode, 6);
                g.drawString(s, rc[0], rc[1] + (int)
                        (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                m_p.lastMessage[m_p.messageLines++] = s;
            }
        }

        //
        // Otherwise, this is a mouse down event that should ordinarily
        // result in crosshairs graph coordinate display. If the user has
        // turned off the crosshairs display, execution will pass through
        // this code block with nothing happening.
        //
        else {
            // FindCursor fills pointxy with the graph coordinates of the pixel; only x and y are
            // used.
            m_p.FindCursor(x, y, pointxy);
            lastCursorLocation[0] = pointxy[0];
            lastCursorLocation[1] = pointxy[1];
            if (drawCrosshairsOnMouseDown) {
                m_p.DrawCrosshairs(g, pointxy);
            }
            if (showCrosshairsMessage) {
                String s = "";
                g.setColor(m_pref.messageColor);
                if (pointxy[0] != m_p.missingValueCode
                        && m_p.xRelevant) {
                    s = "X: ";
                    s += m_misc.ConvertToGeneral(pointxy[0], m_p.Axistype[0],
                                                 m_p.missingValueCode,
                                                 6);
                    g.drawString(s, rc[0], rc[1] + (int)
                            (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                    m_p.lastMessage[m_p.messageLines++] = s;
                }
                if (pointxy[1] != m_p.missingValueCode
                        && m_p.yRelevant) {
                    s = "Y: ";
                    s += m_misc.ConvertToGeneral(pointxy[1], m_p.Axistype[1],
                                                 m_p.missingValueCode,
                                                 6);
                    g.drawString(s, rc[0], rc[1] + (int)
                            (1.2000000000000002 * m_p.messageLines * InterlineSpace));
                    m_p.lastMessage[m_p.messageLines++] = s;
                }
            }
        }
        // Frees the context that getGraphics created at the start of this method.
        g.dispose();
        return true;
    }

    //--------------------------------------------------------------------------
    // Purpose:     run
    // Parameters:  none
    // Returns:     none
    // Description: Drive the animation of this Java applet.
    //
    public void run() {
        // The -32768 sentinel, which is the default when the update parameter is absent, ends the
        // thread at once, so no refresh happens.
        if (m_update == -32768) {
            return;
        }
        // Seconds are converted to milliseconds; for example, update=5 gives a 5000 ms sleep.
        int ms = 1000 * m_update;
        while (true) {
            try {
                Thread.sleep(ms);

                ClearScreen();
                // repaint leads to update, which calls createPlot, so each refresh reloads the
                // data file before drawing.
                repaint();
            }
            catch (InterruptedException e) {
                stop();
            }
        }
    }

    //--------------------------------------------------------------------------
    // Purpose:     setHorizontalViewAngle
    // Parameters:  horizontalViewAngle
    // Returns:     none
    // Description: Set the horizontal viewing angle of a 3-D plot.
    //
    public void setHorizontalViewAngle(int horizontalViewAngle) {
        // Only the preference is stored; the plot turns only when setNewViewpoint copies the
        // angles into viewpt.
        if (m_pref.horizontalViewAngle != horizontalViewAngle) {
            m_pref.horizontalViewAngle = horizontalViewAngle;
        }
    }

    //--------------------------------------------------------------------------
    // Purpose:     setNewViewpoint
    // Parameters:  none
    // Returns:     none
    // Description: Perform the rotation of a 3-D plot.
    //
    public void setNewViewpoint() {
        // Returns without effect until createPlot has made the plot.
        if (m_p == null) return;
        m_p.viewpt[0] = m_pref.horizontalViewAngle;
        m_p.viewpt[1] = m_pref.verticalViewAngle;
        m_p.viewpoint(m_p.viewpt);
    }

    //--------------------------------------------------------------------------
    // Purpose:     setRadio1
    // Parameters:  none
    // Returns:     none
    // Description: The "Identify" message is active.
    //
    public void setRadio1() {
        // Identify mode: lights the nearest point and prints its details, with no crosshairs.
        highlightPointOnMouseClick = true;
        drawCrosshairsOnMouseDown = false;
        showPointClickedMessage = true;
        showCrosshairsMessage = false;
    }

    //--------------------------------------------------------------------------
    // Purpose:     setRadio2
    // Parameters:  none
    // Returns:     none
    // Description: The "Crosshairs" message is active.
    //
    public void setRadio2() {
        highlightPointOnMouseClick = false;
        // In 3-D the crosshair flags are left as they are, so Locate mode only stops point
        // identification.
        if (!m_p.Threed) drawCrosshairsOnMouseDown = true;
        showPointClickedMessage = false;
        if (!m_p.Threed) showCrosshairsMessage = true;
    }


    //--------------------------------------------------------------------------
    // Purpose:     setVerticalViewAngle
    // Parameters:  verticalViewAngle
    // Returns:     none
    // Description: Set the vertical viewing angle of a 3-D plot.
    //
    public void setVerticalViewAngle(int verticalViewAngle) {
        if (m_pref.verticalViewAngle != verticalViewAngle) {
            m_pref.verticalViewAngle = verticalViewAngle;
        }
    }

    //--------------------------------------------------------------------------
    // Purpose:     start
    // Parameters:  none
    // Returns:     none
    // Description: Start the animation of this Java applet.
    //
    public void start() {
        // Only the first call makes a thread; later calls, such as those after each
        // direction-button click, do nothing while m_spin3d is set.
        if (m_spin3d == null) {
            m_spin3d = new Thread(this);
            m_spin3d.start();
        }
    }

    //--------------------------------------------------------------------------
    // Purpose:     stop
    // Parameters:  none
    // Returns:     none
    // Description: Stop the animation of this Java applet.
    //
    public void stop() {
        if (m_spin3d != null) {
            m_spin3d.stop();
            m_spin3d = null;
        }
    }

    //--------------------------------------------------------------------------
    // Purpose:     update
    // Parameters:  g - graphics context
    // Returns:     none
    // Description: Update the graphics display.
    //
    public void update(Graphics g) {
        // Overrides the default update, which would clear the area first. Instead it rebuilds the
        // plot from the file on every repaint and then paints it.
        createPlot();
        paint(g);
    }

    //
    //--------------------------------------------------------------------------
    // Action:      class Action
    //
    //--------------------------------------------------------------------------
    // Purpose:     class Action
    // Description: Button click action handler.
    //
    class Action implements java.awt.event.ActionListener {
        /**
         * Each branch redraws by clearing the plot area and calling Draw directly, without going
         * through repaint.
         */
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            // The X button restores the viewpoint read from the file, through the preference
            // angles and setNewViewpoint. The X button is not a DirectionButton, so the block
            // below skips it.
            if (object == buttondefault) {
                m_leftright = 0;
                m_updown = 0;
                setHorizontalViewAngle(firstviewpt[0]);
                setVerticalViewAngle(firstviewpt[1]);
                setNewViewpoint();
                ClearScreen();
                Graphics g = getGraphics();
                m_p.Draw(g);
            }

            if (object instanceof DirectionButton) {
                if (object == buttonleft) {
                    // m_leftright toggles between 0 and 1 on repeated left clicks, while viewpt[0]
                    // grows by 5 on each click; two clicks from 30 give 40 and leave m_leftright
                    // at 0.
                    if (m_leftright == 1) m_leftright = 0;
                    else m_leftright = 1;
                    m_p.viewpt[0] += 5;
                    m_p.viewpoint(m_p.viewpt);
                    ClearScreen();
                    Graphics g = getGraphics();
                    m_p.Draw(g);
                }
                else if (object == buttonright) {
                    if (m_leftright == -1) m_leftright = 0;
                    else m_leftright = -1;
                    m_p.viewpt[0] -= 5;
                    m_p.viewpoint(m_p.viewpt);
                    ClearScreen();
                    Graphics g = getGraphics();
                    m_p.Draw(g);
                }
                else if (object == buttondown) {
                    if (m_updown == 1) m_updown = 0;
                    else m_updown = 1;
                    m_p.viewpt[1] += 5;
                    m_p.viewpoint(m_p.viewpt);
                    ClearScreen();
                    Graphics g = getGraphics();
                    m_p.Draw(g);
                }
                else if (object == buttonup) {
                    if (m_updown == -1) m_updown = 0;
                    else m_updown = -1;
                    m_p.viewpt[1] -= 5;
                    m_p.viewpoint(m_p.viewpt);
                    ClearScreen();
                    Graphics g = getGraphics();
                    m_p.Draw(g);
                }
                // Has an effect only when no refresh thread exists yet.
                start();
            }
        }
    }

    //
    //--------------------------------------------------------------------------
    // Item:        class Item
    //
    //--------------------------------------------------------------------------
    // Purpose:     class Item
    // Description: Radio button event.
    //
    class Item implements java.awt.event.ItemListener {
        /**
         * Both branches first erase the saved message by drawing it in the background colour, with
         * the same spacing as processMousePress. messageLines is not reset here, so the next press
         * draws over the same lines again.
         */
        public void itemStateChanged(java.awt.event.ItemEvent event) {
            int[] rc = new int[2];
            Object object = event.getSource();
            if (object == radio1) {
                setRadio1();
                Graphics g = getGraphics();
                g.setColor(getBackground());
                g.setFont(m_pref.messageFont);
                int h = g.getFontMetrics().getHeight();
                m_p.view(m_pref.messageHorizontalLocation,
                         m_pref.messageVerticalLocation, rc, false);
                for (int i = 0; i < m_p.messageLines; ++i) {
                    if (m_p.lastMessage[i].length() != 0 ) {
                        g.drawString(m_p.lastMessage[i], rc[0],
                                    rc[1] + (int)(1.2000000000000002 * i * h));
                    }
                }
                // Identify mode passes crosshair coordinates that both equal the missing-value
                // code.
                double[] pointxy = { m_p.missingValueCode,
                                     m_p.missingValueCode };
                m_p.DrawCrosshairs(g, pointxy);
            }
            else if (object == radio2) {
                //
                // Remove any previous noted point identification.
                //
                setRadio2();
                Graphics g = getGraphics();
                g.setColor(getBackground());
                g.setFont(m_pref.messageFont);
                int h = g.getFontMetrics().getHeight();
                m_p.view(m_pref.messageHorizontalLocation,
                         m_pref.messageVerticalLocation, rc, false);
                for (int i = 0; i < m_p.messageLines; ++i) {
                    if (m_p.lastMessage[i].length() != 0 ) {
                        g.drawString(m_p.lastMessage[i], rc[0],
                                    rc[1] + (int)(1.2000000000000002 * i * h));
                    }
                }
                // Unlights the remembered row only when one is lit; litrow itself keeps its value.
                if (m_p.litrow != -1) {
                    m_p.LightPoint(g, m_p.litrow, false);
                }
            }
        }
    }

    //
    //--------------------------------------------------------------------------
    // Mouse:       class SymMouse
    //
    //--------------------------------------------------------------------------
    // Purpose:     class SymMouse
    // Description: Mouse down event.
    //
    static class SymMouse extends java.awt.event.MouseAdapter implements
        java.io.Serializable{
        /**
         * As a static nested class, the listener keeps an explicit reference to the applet it
         * reports to.
         */
        private final sggraph outer;
        SymMouse(sggraph outer) { this.outer = outer; }

        public void mousePressed(java.awt.event.MouseEvent event) {
            int x = event.getX();
            int y = event.getY();
            outer.processMousePress(x, y);
        }
    }

    //
    //--------------------------------------------------------------------------
    // Mouse:       class SymMouse2
    //
    //--------------------------------------------------------------------------
    // Purpose:     class SymMouse2
    // Description: Mouse drag event.
    //
    static class SymMouse2 extends java.awt.event.MouseMotionAdapter
       implements java.io.Serializable {
        private final sggraph outer;
        SymMouse2(sggraph outer) { this.outer = outer; }

        /**
         * Every drag position runs the full press handling, so the lit point or cursor readout
         * follows the mouse.
         */
        public void mouseDragged(java.awt.event.MouseEvent event) {
            int x = event.getX();
            int y = event.getY();
            outer.processMousePress(x, y);
        }
    }
}
