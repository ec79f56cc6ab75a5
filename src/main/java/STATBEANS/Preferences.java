package STATBEANS;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * The graphics preferences of a plot. SGPlot takes its first settings from here; sggraph overwrites
 * most of them from the VG file. Margins and tick sizes are in percent of the plot, the message and
 * legend positions in plot-port units, where 0 to 1 is the inside of the axes. The message sits in
 * the right margin, outside the painted plot background, so that drawing it again in the applet's
 * background color erases it.
 */
public class Preferences implements Serializable {
    private static final Color[] PALETTE = {Color.blue, Color.red, new Color(0, 128, 0),
        Color.magenta, Color.orange, Color.cyan, Color.pink, Color.gray, Color.yellow, Color.black};

    public Color Backcolor = Color.white;
    public Color Gridcolor = Color.lightGray;
    public Color Axiscolor = Color.black;
    public Color Textcolor = Color.black;
    public Color messageColor = Color.blue;
    public Color crosshairsColor = Color.black;
    public Color highlightColor = Color.red;
    public Color[] BFillcolor = new Color[20];
    public Color[] BOutcolor = new Color[20];
    public Color[] LColor = new Color[20];
    public Color[] PColor = new Color[20];
    public int[] BFilltype = new int[20];
    public int[] PType = new int[20];
    public int Pointsize = 3;
    public int Frameon = 0;
    public int Gridtype = 0;
    public int Gridwidth = 1;
    public int Ticdirection = 1;
    public int horizontalViewAngle = 30;
    public int verticalViewAngle = 20;
    public boolean Displayblackandwhite = false;
    public boolean Border = false;
    public boolean Paintbackground = true;
    public Font messageFont = new Font("Dialog", Font.PLAIN, 12);
    public double messageHorizontalLocation = 1.06;
    public double messageVerticalLocation = 1.0;
    public double Ticgap = 2.0;
    public double Ticlgth = 2.0;
    public double leftMargin = 12.0;
    public double rightMargin = 20.0;
    public double topMargin = 12.0;
    public double bottomMargin = 14.0;
    public double legendHorizontalPosition = 0.8;
    public double legendVerticalPosition = 0.95;

    public Preferences() {
        for (int i = 0; i < 20; i++) {
            BFillcolor[i] = PALETTE[i % PALETTE.length];
            LColor[i] = PALETTE[i % PALETTE.length];
            PColor[i] = PALETTE[i % PALETTE.length];
            BOutcolor[i] = Color.black;
            BFilltype[i] = 1 + i % 6;
            PType[i] = 1 + i % 10;
        }
    }
}
