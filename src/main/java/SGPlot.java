import STATBEANS.Misc;
import STATBEANS.Preferences;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.Serializable;
import java.util.Vector;

public class SGPlot implements Serializable {
  public int XORIGIN, YORIGIN, XWIDTH = 100, YWIDTH = 100;
  private Misc m_misc = new Misc();
  Preferences m_pref;
  public int MAXTICKS = 41,
          SIGDIGITS = 6,
          MISSV = -32768;
  public double FUZZ = 1.0e-8;
  public int nAXInfo = 5,
          wAXInfo = 5;
  double[] logdiv = {0.3010299957, 0.1760912591, 0.1249387366, 0.09691001301000002, 0.07918124605, 0.06694678963, 0.05799194698, 0.05115252245000001, 0.04575749056};
  double[] Weibulldiv = {0.18229000000000004, 0.07871, 0.18437000000000003, 0.08143, 0.08489000000000001, 0.05306000000000001, 0.04063, 0.03453, 0.03159, 0.03089, 0.032830000000000005, 0.040510000000000004, 0.029770000000000005, 0.04864, 0.015860000000000003, 0.03,};
  double[] Exponentialdiv = {0.0005800000000000001, 0.0007300000000000001, 0.0059700000000000005, 0.007830000000000002, 0.017050000000000003, 0.01933, 0.022320000000000003, 0.026400000000000003, 0.03231, 0.041650000000000006, 0.05871000000000001, 0.10036, 0.10036, 0.23302, 0.10036, 0.23302,};
  double[] Logisticdiv = {0.11680000000000001, 0.05054000000000001, 0.11950000000000001, 0.054090000000000006, 0.05871000000000001, 0.03902, 0.031990000000000005, 0.029350000000000005, 0.029350000000000005, 0.031990000000000005, 0.03902, 0.05871000000000001, 0.054090000000000006, 0.11950000000000001, 0.05054000000000001, 0.11680000000000001,};
  public int[] AXInfo = new int[25];
  public int Frameon, Gridtype,
          Axiswidth;
  public boolean Threed,
          Paintbackground;
  public double Ticgap, Ticlgth;
  public int Gridwidth = 1, Logxyz[] = new int[4],
          AXStyle[] = new int[3];
  public boolean AXMinor[] = new boolean[3],
          AXPower[] = new boolean[4];
  public double[] VPT = new double[7];
  public double[] VPTZ = new double[4];
  public int[] viewpt = new int[2];
  public double[] PC = new double[8],
          PORT = new double[4];
  public int[] BOutwidth = new int[20],
          LType = new int[20], LWidth = new int[20],
          TXSize = new int[20], TXFont = new int[20],
          TXAngle = new int[20];
  public int TXExtraAngle;
  public int[] TXRefpos = new int[20];
  public char[] TXName = new char[320];
  public boolean[] Holdxyz = new boolean[4],
          Hasxyz = new boolean[4];
  public double[] XYZLims = new double[8];
  public boolean[] Holdtitle = new boolean[7],
          Hastitle = new boolean[7];
  public int[] Usersc = new int[4];
  public double[] Xtick = new double[MAXTICKS + 1], Ytick = new double[MAXTICKS + 1], Ztick = new double[MAXTICKS + 1], Rtick = new double[MAXTICKS + 1];
  public double Xpower, Ypower, Zpower, Rpower;
  public boolean[] Jitter = new boolean[3];
  public boolean Legends;
  public double[] Legpos = new double[4];
  public boolean RightScale;
  public int RightStart, RightEnd;
  public boolean HoldAspect;
  public int nrows;
  public double[] LastScale = new double[16];
  public char[] Axistype = new char[4];
  public String Legtitle, Xtitle, Ytitle, Ztitle, Righttitle,
          Toptitle1, Toptitle2;
  public boolean blackandwhite = false,
          Border, hasLegends, hasFills, hasPoints,
          hasLines, hasGrid;
  public boolean oneBitOff = false;
  public int wLPPos = 3, nPGInfo, PGInfo[],
          nPGPos;
  public double PGPos[];
  public int currentPolygonSet, currentPolygonPoint, nBLInfo, BLInfo[],
          nBLPos;
  public double BLPos[];
  public int currentBlockSet, currentBlock, nSLInfo, SLInfo[],
          nSLPos;
  public double SLPos[];
  public int currentSliceSet, currentSlice, nLPInfo, LPInfo[],
          nLPPos;
  public double LPPos[];
  public int currentLineSet, currentLine, NTX = 20;
  public boolean rotatex,
          drawlinesfirst,
          drawpointsbeforelines;
  int litrow = -1, crosshairs[] = new int[8];
  String[] lastMessage = new String[16];
  int messageLines;
  boolean xRelevant = true, yRelevant = true, zRelevant = true;
  public Vector TXText = new Vector(), TXInfo = new Vector(), TXPos = new Vector();
  public int wTXInfo = 11, wTXText = 80,
          wTXPos = 8, nTXInfo, nTXPos;
  public boolean useDefaultFonts;
  public Font[] textFont = new Font[20];
  Font[] builtFont = new Font[20]; // the text fonts Draw last built from TXSize and TXFont
  public Color[] textColor = new Color[20];
  public Color foregroundColor;
  protected double missingValueCode = MISSV;

  public SGPlot(Preferences pref, Color foregroundColor, double missingValueCode) {
    this.m_pref = pref;
    this.foregroundColor = foregroundColor;
    this.missingValueCode = missingValueCode;

    for (int i = 0; i < 7; i++) {
      VPT[i] = 0.0;
    }
    for (int i = 0; i < 8; i++) {
      PC[i] = 0.0;
    }
    for (int i = 0; i < 4; i++) {
      PORT[i] = 0.0;
    }
    for (int i = 0; i < 8; i++) {
      XYZLims[i] = 0.0;
    }
    for (int i = 0; i < MAXTICKS + 1; i++) {
      Xtick[i] = Ytick[i] = Ztick[i] = Rtick[i] = 0.0;
    }
    for (int i = 0; i < 4; i++) {
      Legpos[i] = 0.0;
    }
    for (int i = 0; i < 16; i++) {
      LastScale[i] = 0.0;
    }
    for (int i = 0; i < 4; i++) {
      Holdxyz[i] = false;
    }
    for (int i = 0; i < 4; i++) {
      Hasxyz[i] = false;
    }
    for (int i = 0; i < 4; i++) {
      AXPower[i] = true;
    }
    for (int i = 0; i < 7; i++) {
      Holdtitle[i] = false;
    }
    for (int i = 0; i < 7; i++) {
      Hastitle[i] = false;
    }
    hasLegends = false;
    hasFills = false;
    hasPoints = false;
    hasLines = false;
    hasGrid = false;
    SetFirstDefaults();
    crosshairs[0] = crosshairs[1] = crosshairs[4] = crosshairs[5] = (int) missingValueCode;
    for (int i = 0; i < 16; i++) {
      lastMessage[i] = "";
    }
    messageLines = 0;
    Threed = false;
    for (int i = 0; i < 20; i++) {
      textColor[i] = Color.black;
    }
  }

  /**
   * Adds an individual Block to a Block set
   *
   * @param x0 The x value for the lower left corner of the rectangle
   * @param y0 The y value for the lower left corner of the rectangle
   * @param x1 The x value for the upper right corner of the rectangle
   * @param y1 The y value for the upper right corner of the rectangle
   */
  public void AddBlock(double x0, double y0, double x1, double y1) {
    BLPos[4 * currentBlock] = x0;
    BLPos[1 + 4 * currentBlock] = y0;
    BLPos[2 + 4 * currentBlock] = x1;
    BLPos[3 + 4 * currentBlock] = y1;
    currentBlock++;
  }

  /**
   * Adds a block set to the display (a collection of rectangles) * @param n The
   * number of blocks in this set * @param fillType The fill type used to fill
   * the blocks
   */
  public void AddBlockSet(int n, int fillType) {
    hasFills = true;
    BLInfo[2 * currentBlockSet] = n;
    if (fillType > 20) {
      fillType = 20;
    }
    BLInfo[1 + 2 * currentBlockSet] = fillType;
    currentBlockSet++;
  }

  /**
   * Adds a point to a line segment (subpart of a line set)
   *
   * @param x The x value
   * @param y y value
   * @param z z value
   * @param missFlag The missing flag for this point
   */
  public void AddLine(double x, double y, double z, int missFlag) {
    LPPos[wLPPos * currentLine] = x;
    LPPos[1 + wLPPos * currentLine] = y;
    LPPos[2 + wLPPos * currentLine] = z;
    LPPos[3 + wLPPos * currentLine] = missFlag;
    currentLine++;
  }

  /**
   * Adds a point to a line segment (subpart of a line set)
   *
   * @param x The x value
   * @param y y value
   * @param missFlag The missing flag for this point
   */
  public void AddLine(double x, double y, int missFlag) {
    LPPos[wLPPos * currentLine] = x;
    LPPos[1 + wLPPos * currentLine] = y;
    LPPos[2 + wLPPos * currentLine] = missFlag;
    currentLine++;
  }

  /**
   * Adds a line set to the display (one subpart of a plot) * @param n The
   * number of points in this line segment * @param lineColor The line color
   * index for this line set * @param pointColor The point color index for this
   * line set
   */
  public void AddLineSet(int n, int lineColor, int pointColor) {
    if (lineColor > 0) {
      hasLines = true;
    }
    if (pointColor > 0) {
      hasPoints = true;
    }
    LPInfo[3 * currentLineSet] = n;
    if (lineColor > 20) {
      lineColor = 20;
    }
    if (pointColor > 20) {
      pointColor = 20;
    }
    LPInfo[1 + 3 * currentLineSet] = lineColor;
    LPInfo[2 + 3 * currentLineSet] = pointColor;
    currentLineSet++;
  }

  /**
   * A method for adding a single point to a polygon 2D polygon system
   *
   * @param x The x value for the point
   * @param y The y value for the point
   */
  public void AddPolygonPoint(double x, double y) {
    PGPos[3 * currentPolygonPoint] = x;
    PGPos[1 + 3 * currentPolygonPoint] = y;
    currentPolygonPoint++;
  }

  /**
   * A method for adding a single point to a 3D polygon
   *
   * @param x The x value for the point
   * @param y The y value for the point in a 2D display
   * @param z The z value for the point
   */
  public void AddPolygonPoint(double x, double y, double z) {
    PGPos[3 * currentPolygonPoint] = x;
    PGPos[1 + 3 * currentPolygonPoint] = y;
    PGPos[2 + 3 * currentPolygonPoint] = z;
    currentPolygonPoint++;
  }

  /**
   * A method for adding a polygon to the display * @param n The number of
   * points that make up the polygon * @param fillType The fill type used to fill
   * the polygon * @param drawOutline Set to true if the outline color should be
   * used to outline the polygon with a single pixel wide line
   */
  public void AddPolygonSet(int n, int fillType, boolean drawOutline) {
    hasFills = true;
    PGInfo[3 * currentPolygonSet] = n;
    if (fillType > 20) {
      fillType = 20;
    }
    PGInfo[1 + 3 * currentPolygonSet] = fillType;
    if (drawOutline) {
      PGInfo[2 + 3 * currentPolygonSet] = 1;
    }
    else {
      PGInfo[2 + 3 * currentPolygonSet] = 0;
    }
    currentPolygonSet++;
  }

  /**
   * Adds a slice to the display
   *
   * @param startAngle The angle in degrees of the starting edge of the slice
   * @param endAngle The angle in degrees of the ending edge of the slice
   * @param offset The distance from the center of the circle to the offset
   * point
   * @param size The diameter of the pie in percent of the plot size
   */
  public void AddSlice(double startAngle, double endAngle, double offset, double size) {
    SLPos[4 * currentSlice] = startAngle;
    SLPos[1 + 4 * currentSlice] = endAngle;
    SLPos[2 + 4 * currentSlice] = offset;
    SLPos[3 + 4 * currentSlice] = size;
    currentSlice++;
  }

  /**
   * Adds a slice set to the display * @param n The number of slices in this set
   * * @param fillType The fill type used to fill the slices
   */
  public void AddSliceSet(int n, int fillType) {
    hasFills = true;
    SLInfo[2 * currentSliceSet] = n;
    if (fillType > 20) {
      fillType = 20;
    }
    SLInfo[1 + 2 * currentSliceSet] = fillType;
    currentSliceSet++;
  }

  /**
   * Clears the plot for a new plot
   *
   * @param keepData True if the current axis scales should be kept
   */
  public void Clear(boolean keepData) {
    for (int i = 0; i < 6; i++) {
      XYZLims[i] = 0.1;
    }
    for (int i = 0; i < 25; i++) {
      AXInfo[i] = 0;
    }
    AXInfo[5] = 1;
    AXInfo[10] = 2;
    AXInfo[15] = 3;
    AXInfo[20] = 0;
    nLPInfo = 0;
    nLPPos = 0;
    wLPPos = 3;
    Threed = false;
    nBLInfo = 0;
    nBLPos = 0;
    nSLInfo = 0;
    nSLPos = 0;
    nPGInfo = 0;
    nPGPos = 0;
    RightScale = false;
    RightEnd = RightStart = 0;
    rotatex = false;
    drawlinesfirst = false;
    drawpointsbeforelines = false;
    for (int i = 0; i < 3; i++) {
      Jitter[i] = false;
    }
    if (!keepData) {
      for (int i = 0; i < 4; i++) {
        if (!Holdxyz[i]) {
          Usersc[i] = 0;
          PC[2 * i] = 0.0;
          PC[1 + 2 * i] = 1.0;
          Logxyz[i] = 0;
        }
      }
    }
    nTXInfo = 0;
    nTXPos = 0;
    nPGInfo = 0;
    nPGPos = 0;
    currentPolygonSet = 0;
    currentPolygonPoint = 0;
    nBLInfo = 0;
    nBLPos = 0;
    currentBlockSet = 0;
    currentBlock = 0;
    nSLInfo = 0;
    nSLPos = 0;
    currentSliceSet = 0;
    currentSlice = 0;
    nLPInfo = 0;
    nLPPos = 0;
    currentLineSet = 0;
    currentLine = 0;
    TXText.removeAllElements();
    TXPos.removeAllElements();
    TXInfo.removeAllElements();
    if (!Holdtitle[0]) {
      Toptitle1 = "";
    }
    if (!Holdtitle[1]) {
      Toptitle2 = "";
    }
    if (!Holdtitle[2]) {
      Xtitle = "";
    }
    if (!Holdtitle[3]) {
      Ytitle = "";
    }
    if (!Holdtitle[4]) {
      Ztitle = "";
    }
    if (!Holdtitle[5]) {
      Righttitle = "";
    }
    if (!Holdtitle[6]) {
      Legtitle = "";
    }
    HoldAspect = false;
    Legends = false;
    switch (Frameon) {
      case 0:
      case 2:
        Frameon = 0;
        break;
      case 1:
      case 3:
        Frameon = 1;
    }
  }

  /**
   * Draw's the plot to a screen/ graphics context
   *
   * @param g The graphics context to which the plot is drawn
   */
  public void Draw(Graphics g) {
    int pt1[] = new int[2], pt2[] = new int[2], TXTP[] = new int[wTXPos];
    String TXTS;
    double xlog10[] = new double[2], ylog10[] = new double[2], zlog10[] = new double[2];
    int TXTI[];
    Font fontloc;
    fontloc = g.getFont();
    for (int i = 0; i < 20; i++) {
      if (textFont[i] != builtFont[i]) {
        continue; // a font the caller set is kept
      }
      int fs = Font.PLAIN;
      if (TXFont[i] % 2 == 1) {
        fs++;
      }
      if ((TXFont[i] / 2) % 2 == 1) {
        fs += Font.ITALIC;
      }
      textFont[i] = builtFont[i] = new Font(fontloc.getName(), fs, TXSize[i]);
    }
    TXTS = null;
    TXTI = new int[wTXInfo];

    if (!Threed && Paintbackground) {
      view(0.0 - Ticgap, 1.0 + Ticgap, pt1, false);
      view(1.0 + Ticgap, 0.0 - Ticgap, pt2, false);
      if (!blackandwhite) {
        g.setColor(m_pref.Backcolor);
      }
      else {
        g.setColor(Color.white);
      }
      g.fillRect(pt1[0], pt1[1], pt2[0] - pt1[0], pt2[1] - pt1[1]);
    }
    else if (Paintbackground) {
      // draw bottom
      Polygon p = new Polygon();
      view(0.0 - Ticgap, 0.0 - Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(1.0 + Ticgap, 0.0 - Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(1.0 + Ticgap, 1.0 + Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(0.0 - Ticgap, 1.0 + Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      if (!blackandwhite) {
        g.setColor(m_pref.Backcolor);
      }
      else {
        g.setColor(Color.white);
      }
      g.fillPolygon(p);
      // draw back wall
      p = new Polygon();
      view(0.0 - Ticgap, 1.0 + Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(1.0 + Ticgap, 1.0 + Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(1.0 + Ticgap, 1.0 + Ticgap, 1.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(0.0 - Ticgap, 1.0 + Ticgap, 1.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      if (!blackandwhite) {
        g.setColor(m_pref.Backcolor);
      }
      else {
        g.setColor(Color.white);
      }
      g.fillPolygon(p);
      // draw left wall
      p = new Polygon();
      view(0.0 - Ticgap, 0.0 - Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(0.0 - Ticgap, 1.0 + Ticgap, 0.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(0.0 - Ticgap, 1.0 + Ticgap, 1.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      view(0.0 - Ticgap, 0.0 - Ticgap, 1.0, pt1, false);
      p.addPoint(pt1[0], pt1[1]);
      if (!blackandwhite) {
        g.setColor(m_pref.Backcolor);
      }
      else {
        g.setColor(Color.white);
      }
      g.fillPolygon(p);
    }

    if (Border) {
      PlotBorder(g);
    }

    if (nAXInfo != 0) { // AXInfo[i * wAXInfo] holds the axis type, 0 for the grid slot
      for (int i = 0; i < nAXInfo - 1; i++) {
        // grid slot: just draw grid lines
        if (AXInfo[i * wAXInfo] == 0) {
          if (Gridtype == 0 || (AXInfo[i * wAXInfo + 1] == 0 && AXInfo[i * wAXInfo + 2] == 0)) {
            continue;
          }
          if (!blackandwhite) {
            g.setColor(m_pref.Gridcolor);
          }
          else {
            g.setColor(Color.black);
          }
          Gridl(g, i * wAXInfo);
          continue;
        }
        // only draw the axis if it is flagged to be drawn
        if (AXInfo[i * wAXInfo + 1] != 0) {
          if (!blackandwhite) {
            g.setColor(m_pref.Axiscolor);
          }
          else {
            g.setColor(Color.black);
          }
          GraphicsDrawAxis(g, i);
          if (Frameon == 1 || Frameon == 3) {
            // +3 draws the unlabeled opposite axis of the frame
            if (AXInfo[i * wAXInfo] != 3) {
              AXInfo[i * wAXInfo] += 3;
              GraphicsDrawAxis(g, i);
              AXInfo[i * wAXInfo] -= 3;
            }
            if (Threed) {
              // +6 and +9 draw the remaining frame edges in 3D
              if (AXInfo[i * wAXInfo] != 1) {
                AXInfo[i * wAXInfo] += 6;
                GraphicsDrawAxis(g, i);
                AXInfo[i * wAXInfo] -= 6;
              }
              if (AXInfo[i * wAXInfo] != 2) {
                AXInfo[i * wAXInfo] += 9;
                GraphicsDrawAxis(g, i);
                AXInfo[i * wAXInfo] -= 9;
              }
            }
          }
        }
      }
    }
    int LPPosIndex = 0;
    if (drawlinesfirst) {
      // draw lines and then points
      for (int i = 0; i < nLPInfo; i++) {
        LPPosIndex++;
        for (int k = 1; k < LPInfo[3 * i]; k++) {
          if (LPInfo[3 * i + 1] > 0) {
            if (!blackandwhite) {
              g.setColor(m_pref.LColor[LPInfo[3 * i + 1] - 1]);
            }
            else {
              g.setColor(Color.black);
            }
          }
          if (LPInfo[3 * i + 1] > 0) {
            if (LPPos[wLPPos * (LPPosIndex - 1)] == missingValueCode) {
              LPPosIndex++;
              continue;
            }
            if (LPPos[wLPPos * LPPosIndex] == missingValueCode) {
              LPPosIndex++;
              continue;
            }
            if (LPPos[1 + wLPPos * (LPPosIndex - 1)] == missingValueCode) {
              LPPosIndex++;
              continue;
            }
            if (LPPos[1 + wLPPos * LPPosIndex] == missingValueCode) {
              LPPosIndex++;
              continue;
            }
            if (Threed) {
              if (LPPos[2 + wLPPos * (LPPosIndex - 1)] == missingValueCode) {
                LPPosIndex++;
                continue;
              }
              if (LPPos[2 + wLPPos * LPPosIndex] == missingValueCode) {
                LPPosIndex++;
                continue;
              }
            }
            xlog10[0] = LPPos[wLPPos * (LPPosIndex - 1)];
            if (Logxyz[0] == 1) {
              xlog10[0] = Misc.log10(xlog10[0]);
            }
            ylog10[0] = LPPos[1 + wLPPos * (LPPosIndex - 1)];
            if (Logxyz[1] == 1) {
              ylog10[0] = Misc.log10(ylog10[0]);
            }
            if (Threed) {
              zlog10[0] = LPPos[2 + wLPPos * (LPPosIndex - 1)];
              if (Logxyz[2] == 1) {
                zlog10[0] = Misc.log10(zlog10[0]);
              }
            }
            else {
              zlog10[0] = 0;
            }
            xlog10[1] = LPPos[wLPPos * LPPosIndex];
            if (Logxyz[0] == 1) {
              xlog10[1] = Misc.log10(xlog10[1]);
            }
            ylog10[1] = LPPos[1 + wLPPos * LPPosIndex];
            if (Logxyz[1] == 1) {
              ylog10[1] = Misc.log10(ylog10[1]);
            }
            if (Threed) {
              zlog10[1] = LPPos[2 + wLPPos * LPPosIndex];
              if (Logxyz[2] == 1) {
                zlog10[1] = Misc.log10(zlog10[1]);
              }
            }
            else {
              zlog10[1] = 0;
            }
            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex++;
                continue;
              }
            }
            else {
              if (LPPos[2 + wLPPos * (LPPosIndex - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex++;
                continue;
              }
            }
            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex - 1)] != -2.0) {
                view(xlog10[0], ylog10[0], zlog10[0], pt1, true);
                view(xlog10[1], ylog10[1], zlog10[1], pt2, true);
              }
              else {
                view(xlog10[0], ylog10[0], pt1, true);
                view(xlog10[1], ylog10[1], pt2, true);
              }
            }
            else {
              view(xlog10[0], ylog10[0], pt1, true);
              view(xlog10[1], ylog10[1], pt2, true);
            }
            g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
          }
          LPPosIndex++;
        }
      }
    }
    for (int i = 0, j = 0, k; i < nBLInfo; i++) {
      for (k = 0; k < BLInfo[2 * i]; k++) {
        view(BLPos[4 * j], BLPos[1 + 4 * j], pt1, true);
        view(BLPos[2 + 4 * j], BLPos[3 + 4 * j], pt2, true);
        if (!blackandwhite) {
          g.setColor(m_pref.BFillcolor[BLInfo[1 + 2 * i]]);
        }
        else {
          g.setColor(Color.black);
        }
        if (pt2[0] < pt1[0]) {
          int pttemp = pt2[0];
          pt2[0] = pt1[0];
          pt1[0] = pttemp;
        }
        if (pt2[1] > pt1[1]) {
          int pttemp = pt2[1];
          pt2[1] = pt1[1];
          pt1[1] = pttemp;
        }
        g.fillRect(pt1[0], pt2[1], pt2[0] - pt1[0], pt1[1] - pt2[1]);
        if (!blackandwhite) {
          g.setColor(m_pref.BOutcolor[BLInfo[1 + 2 * i]]);
        }
        else {
          g.setColor(Color.black);
        }
        g.drawRect(pt1[0], pt2[1], pt2[0] - pt1[0], pt1[1] - pt2[1]);
        j++;
      }
    }
    for (int i = 0, j = 0, k; i < nPGInfo; i++) {
      Polygon p = new Polygon();
      for (k = 0; k < PGInfo[3 * i]; k++) {
        if (Threed) {
          view(PGPos[3 * j], PGPos[1 + 3 * j], PGPos[2 + 3 * j], pt1, true);
        }
        else {
          view(PGPos[3 * j], PGPos[1 + 3 * j], pt1, true);
        }
        p.addPoint(pt1[0], pt1[1]);
        j++;
      }
      if (!blackandwhite) {
        g.setColor(m_pref.BFillcolor[PGInfo[1 + 3 * i]]);
      }
      else {
        g.setColor(Color.black);
      }
      g.fillPolygon(p);
      g.drawPolygon(p);
      if (PGInfo[2 + 3 * i] == 1) {
        if (!blackandwhite) {
          g.setColor(m_pref.BOutcolor[PGInfo[1 + 3 * i]]);
        }
        else {
          g.setColor(Color.black);
        }
        g.drawPolygon(p);
      }
    }
    for (int i = 0, j = 0, k; i < nSLInfo; i++) {
      // make a single segment for each slice
      for (k = 0; k < SLInfo[2 * i]; k++) {
        if (!blackandwhite) {
          g.setColor(m_pref.BFillcolor[SLInfo[1 + 2 * i]]);
        }
        else {
          g.setColor(Color.black);
        }
        int angle1 = (int) (0.5 + SLPos[4 * j]),
                angle2 = (int) (0.5 + SLPos[1 + 4 * j]);
        double x3c = 0.5, y3c = 0.5;
        if (SLPos[2 + 4 * j] != 0.0) { // offset along the middle of the slice
          double alpha = (90 - angle1 - 0.5 * (angle2 - angle1)) * 0.017453292519444445; // degrees to radians
          x3c += SLPos[2 + 4 * j] * Math.cos(alpha);
          y3c += SLPos[2 + 4 * j] * Math.sin(alpha) * XWIDTH / YWIDTH;
        }
        view(0.0, 0.0, pt1, true);
        view(1.0, 1.0, pt2, true);
        int x_axis = pt2[0] - pt1[0],
                y_axis = pt1[1] - pt2[1];
        view(x3c, y3c, pt1, true);
        int s = x_axis > y_axis ? y_axis : x_axis;
        int diameter = (int) (s * SLPos[3 + 4 * j] / 100.0);
        int x_rad = diameter / 2,
                y_rad = diameter / 2;
        g.fillArc(pt1[0] - x_rad, pt1[1] - y_rad, 2 * x_rad, 2 * y_rad, 90 - angle1, angle1 - angle2);
        if (!blackandwhite) {
          g.setColor(m_pref.BOutcolor[SLInfo[1 + 2 * i]]);
        }
        else {
          g.setColor(Color.black);
        }
        g.drawArc(pt1[0] - x_rad, pt1[1] - y_rad, 2 * x_rad, 2 * y_rad, 90 - angle1, angle1 - angle2);
        j++;
      }
    }

    int LPPosIndex2 = 0;
    if (!drawlinesfirst && !drawpointsbeforelines) {
      // draw lines and then points
      for (int i = 0; i < nLPInfo; i++) {
        LPPosIndex2++;
        for (int k = 1; k < LPInfo[3 * i]; k++) {
          if (LPInfo[3 * i + 1] > 0) {
            if (!blackandwhite) {
              g.setColor(m_pref.LColor[LPInfo[3 * i + 1] - 1]);
            }
            else {
              g.setColor(Color.black);
            }
          }
          if (LPInfo[3 * i + 1] > 0) {
            if (LPPos[wLPPos * (LPPosIndex2 - 1)] == missingValueCode) {
              LPPosIndex2++;
              continue;
            }
            if (LPPos[wLPPos * LPPosIndex2] == missingValueCode) {
              LPPosIndex2++;
              continue;
            }
            if (LPPos[1 + wLPPos * (LPPosIndex2 - 1)] == missingValueCode) {
              LPPosIndex2++;
              continue;
            }
            if (LPPos[1 + wLPPos * LPPosIndex2] == missingValueCode) {
              LPPosIndex2++;
              continue;
            }
            if (Threed) {
              if (LPPos[2 + wLPPos * (LPPosIndex2 - 1)] == missingValueCode) {
                LPPosIndex2++;
                continue;
              }
              if (LPPos[2 + wLPPos * LPPosIndex2] == missingValueCode) {
                LPPosIndex2++;
                continue;
              }
            }
            xlog10[0] = LPPos[wLPPos * (LPPosIndex2 - 1)];
            if (Logxyz[0] == 1) {
              xlog10[0] = Misc.log10(xlog10[0]);
            }
            ylog10[0] = LPPos[1 + wLPPos * (LPPosIndex2 - 1)];
            if (Logxyz[1] == 1) {
              ylog10[0] = Misc.log10(ylog10[0]);
            }
            if (Threed) {
              zlog10[0] = LPPos[2 + wLPPos * (LPPosIndex2 - 1)];
              if (Logxyz[2] == 1) {
                zlog10[0] = Misc.log10(zlog10[0]);
              }
            }
            else {
              zlog10[0] = 0;
            }
            xlog10[1] = LPPos[wLPPos * LPPosIndex2];
            if (Logxyz[0] == 1) {
              xlog10[1] = Misc.log10(xlog10[1]);
            }
            ylog10[1] = LPPos[1 + wLPPos * LPPosIndex2];
            if (Logxyz[1] == 1) {
              ylog10[1] = Misc.log10(ylog10[1]);
            }
            if (Threed) {
              zlog10[1] = LPPos[2 + wLPPos * LPPosIndex2];
              if (Logxyz[2] == 1) {
                zlog10[1] = Misc.log10(zlog10[1]);
              }
            }
            else {
              zlog10[1] = 0;
            }
            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex2 - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex2++;
                continue;
              }

            }
            else {
              if (LPPos[2 + wLPPos * (LPPosIndex2 - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex2++;
                continue;
              }
            }
            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex2 - 1)] != -2.0) {
                view(xlog10[0], ylog10[0], zlog10[0], pt1, true);
                view(xlog10[1], ylog10[1], zlog10[1], pt2, true);
              }
              else {
                view(xlog10[0], ylog10[0], pt1, true);
                view(xlog10[1], ylog10[1], pt2, true);
              }
            }
            else {
              view(xlog10[0], ylog10[0], pt1, true);
              view(xlog10[1], ylog10[1], pt2, true);
            }
            g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
          }
          LPPosIndex2++;
        }
      }
    }
    for (int i = 0, j = 0; i < nLPInfo; i++) {
      for (int k = 0; k < LPInfo[3 * i]; k++) {
        if (LPInfo[3 * i + 2] > 0) {
          if (!blackandwhite) {
            g.setColor(m_pref.PColor[LPInfo[3 * i + 2] - 1]);
          }
          else {
            g.setColor(Color.black);
          }
        }
        if (LPInfo[3 * i + 2] > 0) {
          xlog10[0] = LPPos[wLPPos * j];
          if (Logxyz[0] == 1) {
            xlog10[0] = Misc.log10(xlog10[0]);
          }
          ylog10[0] = LPPos[1 + wLPPos * j];
          if (Logxyz[1] == 1) {
            ylog10[0] = Misc.log10(ylog10[0]);
          }
          if (Threed) {
            zlog10[0] = LPPos[2 + wLPPos * j];
            if (Logxyz[2] == 1) {
              zlog10[0] = Misc.log10(zlog10[0]);
            }
          }
          if (Threed) {
            if (LPPos[3 + wLPPos * j] != -2.0 && clippoint(xlog10[0], ylog10[0], zlog10[0])) {
              j++;
              continue;
            }
          }
          else if (LPPos[2 + wLPPos * j] != -2.0 && clippoint(xlog10[0], ylog10[0], 0.0)) {
            j++;
            continue;
          }
          DrawPoint(g, j, LPInfo[3 * i + 2]);
        }
        j++;
      }
    }

    int LPPosIndex3 = 0;
    if (!drawlinesfirst && drawpointsbeforelines) {
      // draw the lines after the points
      for (int i = 0; i < nLPInfo; i++) {
        LPPosIndex3++;
        for (int k = 1; k < LPInfo[3 * i]; k++) {
          if (LPInfo[3 * i + 1] > 0) {
            if (!blackandwhite) {
              g.setColor(m_pref.LColor[LPInfo[3 * i + 1] - 1]);
            }
            else {
              g.setColor(Color.black);
            }
          }
          if (LPInfo[3 * i + 1] > 0) {
            if (LPPos[wLPPos * (LPPosIndex3 - 1)] == missingValueCode) {
              LPPosIndex3++;
              continue;
            }
            if (LPPos[wLPPos * LPPosIndex3] == missingValueCode) {
              LPPosIndex3++;
              continue;
            }
            if (LPPos[1 + wLPPos * (LPPosIndex3 - 1)] == missingValueCode) {
              LPPosIndex3++;
              continue;
            }
            if (LPPos[1 + wLPPos * LPPosIndex3] == missingValueCode) {
              LPPosIndex3++;
              continue;
            }
            if (Threed) {
              if (LPPos[2 + wLPPos * (LPPosIndex3 - 1)] == missingValueCode) {
                LPPosIndex3++;
                continue;
              }
              if (LPPos[2 + wLPPos * LPPosIndex3] == missingValueCode) {
                LPPosIndex3++;
                continue;
              }
            }
            xlog10[0] = LPPos[wLPPos * (LPPosIndex3 - 1)];
            if (Logxyz[0] == 1) {
              xlog10[0] = Misc.log10(xlog10[0]);
            }
            ylog10[0] = LPPos[1 + wLPPos * (LPPosIndex3 - 1)];
            if (Logxyz[1] == 1) {
              ylog10[0] = Misc.log10(ylog10[0]);
            }
            if (Threed) {
              zlog10[0] = LPPos[2 + wLPPos * (LPPosIndex3 - 1)];
              if (Logxyz[2] == 1) {
                zlog10[0] = Misc.log10(zlog10[0]);
              }
            }
            else {
              zlog10[0] = 0;
            }
            xlog10[1] = LPPos[wLPPos * LPPosIndex3];
            if (Logxyz[0] == 1) {
              xlog10[1] = Misc.log10(xlog10[1]);
            }
            ylog10[1] = LPPos[1 + wLPPos * LPPosIndex3];
            if (Logxyz[1] == 1) {
              ylog10[1] = Misc.log10(ylog10[1]);
            }
            if (Threed) {
              zlog10[1] = LPPos[2 + wLPPos * LPPosIndex3];
              if (Logxyz[2] == 1) {
                zlog10[1] = Misc.log10(zlog10[1]);
              }
            }
            else {
              zlog10[1] = 0;
            }
            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex3 - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex3++;
                continue;
              }
            }
            else {
              if (LPPos[2 + wLPPos * (LPPosIndex3 - 1)] != -2.0 && !clip(xlog10, ylog10, zlog10)) {
                LPPosIndex3++;
                continue;
              }
            }

            if (Threed) {
              if (LPPos[3 + wLPPos * (LPPosIndex3 - 1)] != -2.0) {
                view(xlog10[0], ylog10[0], zlog10[0], pt1, true);
                view(xlog10[1], ylog10[1], zlog10[1], pt2, true);
              }
              else {
                view(xlog10[0], ylog10[0], pt1, true);
                view(xlog10[1], ylog10[1], pt2, true);
              }
            }
            else {
              view(xlog10[0], ylog10[0], pt1, true);
              view(xlog10[1], ylog10[1], pt2, true);
            }
            g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
          }
          LPPosIndex3++;
        }
      }
    }
    if (nAXInfo != 0 && Threed && (Frameon == 1 || Frameon == 3)) {
      // draw hidden axes again
      for (int i = 0; i < nAXInfo; i++) {
        if (AXInfo[i * wAXInfo] == 0 || AXInfo[i * wAXInfo + 1] == 0) {
          continue;
        }
        if (!blackandwhite) {
          g.setColor(m_pref.Axiscolor);
        }
        else {
          g.setColor(Color.black);
        }
        if (AXInfo[i * wAXInfo] == 3) {
          AXInfo[i * wAXInfo] += 3;
          GraphicsDrawAxis(g, i);
          AXInfo[i * wAXInfo] -= 3;
        }
        if (AXInfo[i * wAXInfo] == 1) {
          AXInfo[i * wAXInfo] += 6;
          GraphicsDrawAxis(g, i);
          AXInfo[i * wAXInfo] -= 6;
        }
        if (AXInfo[i * wAXInfo] == 2) {
          AXInfo[i * wAXInfo] += 9;
          GraphicsDrawAxis(g, i);
          AXInfo[i * wAXInfo] -= 9;
        }
      }
    }
    if (nTXInfo != 0) {
      // textIndex is the position of the current text group in TXPos and TXText
      int textIndex = 0, x, ang;
      TXInfo.size();
      for (int k = 0; k < nTXInfo; k++) {
        TXTI = (int[]) TXInfo.elementAt(k);
        int max = TXTI[0];
        int type = TXTI[1];
        if (type > 0) {
          if (type > NTX) {
            type = NTX;
          }
          x = TXRefpos[type - 1]; // what position to put it in
          int angl = TXAngle[type - 1];
          if (type == 6 && (Frameon == 2 || Frameon == 3)) {
            angl = 90;
          }
          if (type == 6 && (rotatex)) {
            angl = 90;
          }
          if (type == 4 && Threed) {
            angl = TXExtraAngle;
          }
          if (type == 20) {
            angl = 90;
          }
          ang = angl;
          if (useDefaultFonts) {
            g.setFont(fontloc);
            g.setColor(foregroundColor);
          }
          else {
            if (type <= 20) {
              g.setFont(textFont[type - 1]);
              g.setColor(textColor[type - 1]);
            }
            else {
              g.setFont(fontloc);
              g.setColor(foregroundColor);
            }
          }
        }
        else {
          x = (TXTI[6]);
          ang = (TXTI[5]);
          if (useDefaultFonts) {
            g.setFont(fontloc);
            g.setColor(foregroundColor);
          }
          else {
            int fs = Font.PLAIN;
            if (TXTI[4] % 2 == 1) {
              fs++;
            }
            if ((TXTI[4] / 2) % 2 == 1) {
              fs += Font.ITALIC;
            }
            g.setFont(new Font(fontloc.getName(), fs, TXTI[2]));
            Color newColor = new Color(TXTI[3]);
            g.setColor(newColor);
          }
        }
        if (blackandwhite) {
          g.setColor(Color.black);
        }
        FontMetrics fm = g.getFontMetrics();
        if (fm == null) {
          g.setFont(fontloc);
          g.setColor(foregroundColor);
          fm = g.getFontMetrics();
          if (fm == null) {
            textIndex += max;
            continue;
          }
        }
        for (int i = 0; i < max; i++) {
          TXTP = (int[]) TXPos.elementAt(textIndex + i);
          TXTS = (String) TXText.elementAt(textIndex + i);

          // convert back from int to double
          double x1 = (TXTP[0] - 500000.0) / 100000.0;
          double y1 = (TXTP[1] - 500000.0) / 100000.0;
          double z1 = (TXTP[2] - 500000.0) / 100000.0;
          if (Threed && type != 12) {
            view(x1, y1, z1, pt1, false);
          }
          else {
            view(x1, y1, pt1, false);
          }

          int asc = fm.getAscent();
          int wid = fm.stringWidth(TXTS);
          int len = TXTS.length(), j, mwid = 0;
          for (j = 0; j < len; j++) {
            String ss;
            ss = String.valueOf(TXTS.charAt(j));
            int w = fm.stringWidth(ss);
            if (w > mwid) {
              mwid = w;
            }
          }
          int swid = fm.stringWidth("X");
          if (ang == 0) { // don't rotate
            pt1[0] -= (int) (wid / 2.0 * (x % 3));
            pt1[1] += (int) (asc / 2.0 * (x / 3));
          }
          else {
            if (type != 6 && type != 20) {
              pt1[1] -= wid;
            }
            if (type == 20) { // annotation letters are written downwards
              pt1[0] -= mwid / 2;
            }
          }
          if (ang != 0) {
            for (j = 0; j < len; j++) {
              String ss = String.valueOf(TXTS.charAt(j));
              if (type == 20) {
                g.drawString(ss, pt1[0], pt1[1] + (int) (1.25 * swid * (j + 1)));
              }
              else {
                g.drawString(ss, pt1[0], pt1[1] + (int) (2.0 * wid * (j + 1) / len));
              }
            }
          }
          else {
            g.drawString(TXTS, pt1[0], pt1[1]);
          }
        }
        textIndex += max;
      }
    }

    if (litrow != -1) {
      LightPoint(g, litrow, true);
    }

    // draw cross hairs from center of point
    if (crosshairs[0] != missingValueCode) {
      g.setColor(m_pref.crosshairsColor);
      g.setXORMode(Color.white);
      if (yRelevant) {
        g.drawLine(crosshairs[0], crosshairs[1], crosshairs[2], crosshairs[3]);
      }
      if (xRelevant) {
        g.drawLine(crosshairs[4], crosshairs[5], crosshairs[6], crosshairs[7]);
      }
      g.setPaintMode();
    }
    g.setColor(m_pref.messageColor);
    g.setFont(m_pref.messageFont);
    FontMetrics fm = g.getFontMetrics();
    int lineheight = fm.getHeight();
    view(m_pref.messageHorizontalLocation, m_pref.messageVerticalLocation, pt1, false);
    for (int i = 0; i < messageLines; i++) {
      if (lastMessage[i].length() == 0) {
        continue;
      }
      g.drawString(lastMessage[i], pt1[0], pt1[1] + (int) (1.2000000000000002 * i * lineheight));
    }
  }

  /**
   * Draws the plot
   *
   * @param g The graphics context that you draw on
   * @param bw Set to true to draw in black and white
   */
  public void Draw(Graphics g, boolean bw) {
    boolean oldbw = blackandwhite;
    blackandwhite = bw;
    Draw(g);
    blackandwhite = oldbw;
  }

  /**
   * Displays the cross-hairs lines given the current mouse position
   *
   * @param cursorposition double array that contains x, y, depending if threed
   * the z position
   */
  void DrawCrosshairs(Graphics g, double[] cursorposition) { // position is within PC coordinates
    int pt1[] = new int[2],
            pt2[] = new int[2];
    g.setColor(m_pref.crosshairsColor);
    g.setXORMode(Color.white);
    if (crosshairs[0] != missingValueCode && yRelevant) {
      g.drawLine(crosshairs[0], crosshairs[1], crosshairs[2], crosshairs[3]);
    }
    if (crosshairs[4] != missingValueCode && xRelevant) {
      g.drawLine(crosshairs[4], crosshairs[5], crosshairs[6], crosshairs[7]);
    }
    int withinhorrange = 1, // set to 1 if within position range
            withinvertrange = 1;
    if (cursorposition[1] < PC[2] ||
            cursorposition[1] > PC[2] + PC[3]) {
      withinhorrange = 0;
    }
    view(PC[0], cursorposition[1], pt1, true);
    view(PC[0] + PC[1], cursorposition[1], pt2, true);
    if (yRelevant && withinhorrange != 0) {
      g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
      crosshairs[0] = pt1[0];
      crosshairs[1] = pt1[1];
      crosshairs[2] = pt2[0];
      crosshairs[3] = pt2[1];
    }
    else {
      crosshairs[0] = crosshairs[1] = crosshairs[2] = crosshairs[3] = (int) missingValueCode;
    }
    if (cursorposition[0] < PC[0] ||
            cursorposition[0] > PC[0] + PC[1]) {
      withinvertrange = 0;
    }
    view(cursorposition[0], PC[2], pt1, true);
    view(cursorposition[0], PC[2] + PC[3], pt2, true);
    if (xRelevant && withinvertrange != 0) {
      g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
      crosshairs[4] = pt1[0];
      crosshairs[5] = pt1[1];
      crosshairs[6] = pt2[0];
      crosshairs[7] = pt2[1];
    }
    else {
      crosshairs[4] = crosshairs[5] = crosshairs[6] = crosshairs[7] = (int) missingValueCode;
    }
    g.setPaintMode();
  }

  /**
   * A function to draw a single point
   *
   * @param g Graphics context where drawing is to takes place
   * @param pos which point is being drawn
   * @param color Color for point
   */
  void DrawPoint(Graphics g, int pos, int color) {
    double x1, y1, z1;
    int pt[] = new int[2];
    x1 = LPPos[wLPPos * pos];
    if (Logxyz[0] == 1) {
      x1 = Misc.log10(x1);
    }
    y1 = LPPos[1 + wLPPos * pos];
    if (Logxyz[1] == 1) {
      y1 = Misc.log10(y1);
    }
    z1 = LPPos[2 + wLPPos * pos];
    if (Logxyz[2] == 1) {
      z1 = Misc.log10(z1);
    }
    if (Threed) {
      view(x1, y1, z1, pt, true);
    }
    else {
      view(x1, y1, pt, true);
    }
    int j2 = 2 * m_pref.Pointsize;
    switch (m_pref.PType[color - 1]) {
      case 1: // open squares
        g.drawRect(pt[0] - j2 / 2, pt[1] - j2 / 2, j2, j2);
        break;
      case 2: // plus
        g.drawLine(pt[0], pt[1] - j2 / 2, pt[0], pt[1] + j2 / 2);
        g.drawLine(pt[0] - j2 / 2, pt[1], pt[0] + j2 / 2, pt[1]);
        break;
      case 3: // x
        g.drawLine(pt[0] - j2 / 2, pt[1] - j2 / 2, pt[0] + j2 / 2, pt[1] + j2 / 2);
        g.drawLine(pt[0] - j2 / 2, pt[1] + j2 / 2, pt[0] + j2 / 2, pt[1] - j2 / 2);
        break;
      case 4:
        g.drawLine(pt[0], pt[1] - j2 / 2, pt[0], pt[1] + j2 / 2);
        g.drawLine(pt[0] - j2 / 2, pt[1], pt[0] + j2 / 2, pt[1]);
        g.drawLine(pt[0] - j2 / 2, pt[1] - j2 / 2, pt[0] + j2 / 2, pt[1] + j2 / 2);
        g.drawLine(pt[0] - j2 / 2, pt[1] + j2 / 2, pt[0] + j2 / 2, pt[1] - j2 / 2);
        break;
      case 5: // open diamond (starts at left)
        g.drawLine(pt[0] - j2 / 2, pt[1], pt[0], pt[1] + j2 / 2);
        g.drawLine(pt[0], pt[1] + j2 / 2, pt[0] + j2 / 2, pt[1]);
        g.drawLine(pt[0] + j2 / 2, pt[1], pt[0], pt[1] - j2 / 2);
        g.drawLine(pt[0], pt[1] - j2 / 2, pt[0] - j2 / 2, pt[1]);
        break;
      case 6: // open upward triangle
        g.drawLine(pt[0] - j2 / 2, pt[1] - j2 / 2, pt[0] + j2 / 2, pt[1] - j2 / 2);
        g.drawLine(pt[0] + j2 / 2, pt[1] - j2 / 2, pt[0], pt[1] + j2 / 2);
        g.drawLine(pt[0], pt[1] + j2 / 2, pt[0] - j2 / 2, pt[1] - j2 / 2);
        break;
      case 7: // down triangle
        g.drawLine(pt[0] - j2 / 2, pt[1] + j2 / 2, pt[0] + j2 / 2, pt[1] + j2 / 2);
        g.drawLine(pt[0] + j2 / 2, pt[1] + j2 / 2, pt[0], pt[1] - j2 / 2);
        g.drawLine(pt[0], pt[1] - j2 / 2, pt[0] - j2 / 2, pt[1] + j2 / 2);
        break;
      case 8: // open circle
        g.drawArc(pt[0] - j2 / 2, pt[1] - j2 / 2, j2, j2, 0, 360);
        break;
      case 9:
        g.fillRect(pt[0] - j2 / 2, pt[1] - j2 / 2, j2, j2);
        break;
      case 10: // filled circle
        g.fillArc(pt[0] - j2 / 2, pt[1] - j2 / 2, j2, j2, 0, 360);
        break;
      default: // no drawing for index 0
        break;
    }
  }

  /**
   * Primary method of specifying the axis tic definition
   *
   * @param iax The axis to be defined
   * @param mj The major # of mark for this axis
   * @param mn The minor # of marks
   * @param np The of minor marks skipped between labeled marks
   */
  void Drawaxis(int iax, int mj, int mn, int np) {
    int base = 5 * (iax);
    if (iax > 4) {
      return;
    }
    if (iax == 4) {
      AXInfo[base] = 4; // code for right axis
    }
    AXInfo[base + 1] = 1;  // flag for drawing the axis
    AXInfo[base + 2] = mj;
    AXInfo[base + 3] = mn;
    AXInfo[base + 4] = np;
  }

  /**
   * Adds the tick labels, power label and title of an axis to the text list
   *
   * @param axis The axis to label
   * @param withTitle 1 to also add the axis title
   * @param length 1 to add tick labels, negative to only shift the title, 9999
   * to label with absolute values
   * @param textFont The font for the tick labels, or null to keep the current
   * one
   * @param textColor The color for the tick labels, or null to keep the
   * current one
   * @param g The graphics context used for the font metrics
   */
  void Drawmarks(int axis, int withTitle, int length, Font textFont, Color textColor, Graphics g) {
    double[] x = new double[4];
    double[] y = new double[4];
    double[] z = new double[4];
    double[] v = new double[2];
    int markType = 0;
    String valst = "";
    int markSkip[] = new int[3];
    char axistype2[] = new char[3];

    for (int i = 0; i < 4; i++) {
      z[i] = y[i] = x[i] = 0.0;
    }
    v[0] = v[1] = 0;
    if (axis >= 1 && axis <= 3) {
      if (textFont != null) {
        this.textFont[axis + 4] = textFont;
        this.textFont[axis + 7] = textFont;
      }
      if (textColor != null) {
        this.textColor[axis + 4] = textColor;
        this.textColor[axis + 7] = textColor;
      }
    }
    boolean justticks = false;
    if (length == 9999) {
      justticks = true; // label with absolute values
      length = 1;
    }
    int ntj;
    int scrunch = 0;
    if (length >= 0) {
      ntj = length;
    }
    else {
      ntj = 0;
      scrunch = -length;
    }
    if (ntj > 0) {
      Hasxyz[axis - 1] = true;
    }
    for (int i = 0; i < 3; i++) { // no skipping anything
      markSkip[i] = 0;
      axistype2[i] = Axistype[i];
    }
    boolean onright = false;
    if (RightScale && axis == 4) {
      if (Threed) {
        axis = 12;
      }
      else {
        axis = 5;
      }
      onright = true;
      if (Threed) {
        axistype2[2] = Axistype[3];
      }
      else {
        axistype2[1] = Axistype[3];
      }
    }
    int naxis, xyzaxis;
    if (axis == 13) {
      naxis = 0;
      xyzaxis = 3;
    }
    else {
      naxis = (axis - 1) % 3;
      xyzaxis = (axis - 1) % 6;
    }
    if (Threed && naxis != 2) {
      v[0] = Math.cos(3.1415926535 * viewpt[0] / 180.0);
      v[1] = Math.sin(3.1415926535 * viewpt[0] / 180.0);
    }

    double xlate = Ticgap;
    if (axis != 12) {
      if (AXStyle[naxis] == -1) {
        xlate += Ticlgth;  // just for labels and titles
      }
    }
    else {
      if (AXStyle[1] == -1) {
        xlate += Ticlgth;
      }
    }

    double p1, p2, p3;
    switch (xyzaxis) {
      case 0:
        p1 = -0.25;
        p2 = -3.5;
        p3 = -2.0;
        if (Threed) {
          p3 = -0.0;
        }
        break;
      case 1:
        p2 = 1.5;
        if (!Threed) {
          p1 = -0.5;
          p3 = -1.0;
        }
        else {
          p3 = 7.5;
          p1 = 3.0;
          p2 = 3.5;
        }
        break;
      case 2:
        p2 = 1.5;
        p1 = -1.0;
        p3 = -1.0;
        break;
      case 3:
        p1 = 1.0;
        p2 = -3.5;
        if (!Threed) {
          p3 = 5;
        }
        else {
          p3 = 4;
          p1 = 3;
        }
        break;
      case 4:
        p2 = 1.5;
        p1 = 1.0;
        p3 = 1.0;
        if (Threed) {
          p3 = 2.0;
          p2 = 2.5;
        }
        p1 = 0.5;
        break;
      case 5:
        p1 = 1.0;
        p2 = 1.5;
        p3 = 1.0;
        break;
      default:
        p1 = 0.0;
        p2 = -1.0;
        p3 = -1.5;
        break;
    }

    double yPC, xPC;
    if (!useDefaultFonts) {
      g.setFont(this.textFont[naxis + 5]);
      FontMetrics fm = g.getFontMetrics();
      yPC = 1.2000000000000002 * fm.getHeight() / YWIDTH;
      xPC = 1.2000000000000002 * fm.getHeight() / XWIDTH;
    }
    else {
      FontMetrics fm = g.getFontMetrics();
      yPC = 1.2000000000000002 * fm.getHeight() / YWIDTH;
      xPC = 1.2000000000000002 * fm.getHeight() / XWIDTH;
    }
    // longest x tick label
    if (naxis == 0 && ntj != 0 && !Threed) {
      int lettpos = 0;
      int nmj;
      if (axis == 13) {
        nmj = (int) Ztick[0] - 1;
      }
      else {
        nmj = (int) Xtick[0] - 1;
      }
      for (int i = 0; i < nmj; i++) {
        if (markSkip[0] == 0) {
          if (Logxyz[0] != 1) {
            switch (axistype2[0]) {
              case 'D': // date
              case 'M': // months
              case 'Q': // quarters
              case 'S':
              case 'T': // time
                if (axis == 13) {
                  valst = m_misc.ConvertToGeneral(Ztick[i + 1], axistype2[0], missingValueCode, SIGDIGITS);
                }
                else {
                  valst = m_misc.ConvertToGeneral(Xtick[i + 1], axistype2[0], missingValueCode, SIGDIGITS);
                }
                break;
              default: // numeric
                if (axis == 13) {
                  // get rid of really small numbers that should be zero
                  if (Math.abs(Ztick[i + 1]) < 1e-12 && Math.abs(Ztick[i + 1]) < 2e-08 * PC[5]) {
                    Ztick[i + 1] = 0.0;
                  }
                  valst = formatticks(Ztick[i + 1], 16);
                }
                else {
                  if (Math.abs(Xtick[i + 1]) < 1e-12 && Math.abs(Xtick[i + 1]) < 2e-08 * PC[1]) {
                    Xtick[i + 1] = 0.0;
                  }
                  valst = formatticks(Xtick[i + 1], 16);
                }
                break;
            }
          }
          else if (axis == 13) {
            valst = formatticks(Math.pow(10.0, Ztick[i + 1]), 16);
          }
          else {
            valst = formatticks(Math.pow(10.0, Xtick[i + 1]), 16);
          }
        }
        int len = valst.length();
        if (len > lettpos) {
          lettpos = len;
        }
      }
      markType = 0;
    }
    double dy, dx;
    if (Threed && naxis != 2) {
      if (yPC > xPC) {
        dy = p1 * yPC;
        dx = p2 * yPC;
      }
      else {
        dy = p1 * xPC;
        dx = p2 * xPC;
      }
    }
    else {
      if (naxis == 0) {
        dy = p1 * yPC;
      }
      else {
        dy = p1 * xPC;
      }
      dx = p2 * yPC;
    }
    switch (naxis) {
      case 0: { // x axis
        int nmj;
        if (axis == 13) {
          nmj = (int) Ztick[0] - 1;
        }
        else {
          nmj = (int) Xtick[0] - 1;
        }
        double y0;
        if (xyzaxis == 0) {
          y0 = -xlate;
        }
        else {
          y0 = 1 + xlate;
        }
        x[0] = 0.0;
        x[1] = 1.0;
        x[2] = 0.5;
        x[3] = 1 + Ticgap;
        double z0 = -xlate;
        int lettpos = 0;
        if (ntj != 0) {
          double tick = x[0];
          double tinc;
          if (nmj != 0) {
            tinc = (x[1] - x[0]) / nmj;
          }
          else {
            tinc = 0.0;
          }
          for (int i = 0; i <= nmj; i++) {
            if (markSkip[0] == 0) {
              if (Logxyz[0] != 1) {
                switch (axistype2[0]) {
                  case 'D': // date
                  case 'M': // months
                  case 'Q': // quarters
                  case 'S':
                  case 'T': // time
                    if (axis == 13) {
                      valst = m_misc.ConvertToGeneral(Ztick[i + 1], axistype2[0], missingValueCode, SIGDIGITS);
                    }
                    else {
                      valst = m_misc.ConvertToGeneral(Xtick[i + 1], axistype2[0], missingValueCode, SIGDIGITS);
                    }
                    break;
                  default: // numeric
                    if (axis == 13) {
                      if (Math.abs(Ztick[i + 1]) < 1e-12 && Math.abs(Ztick[i + 1]) < 2e-08 * PC[5]) {
                        Ztick[i + 1] = 0.0;
                      }
                      valst = formatticks(Ztick[i + 1], 16);
                    }
                    else {
                      if (Math.abs(Xtick[i + 1]) < 1e-12 && Math.abs(Xtick[i + 1]) < 2e-08 * PC[1]) {
                        Xtick[i + 1] = 0.0;
                      }
                      valst = formatticks(Xtick[i + 1], 16);
                    }
                    break;
                }
              }
              else if (axis == 13) {
                valst = formatticks(Math.pow(10.0, Ztick[i + 1]), 16);
              }
              else {
                valst = formatticks(Math.pow(10.0, Xtick[i + 1]), 16);
              }
            }

            int valLength = valst.length();
            if (valLength > lettpos) {
              lettpos = valLength;
            }
            int textsize;
            if (axis == 13) {
              textsize = 8;
            }
            else {
              textsize = 6;
            }
            if (!Threed) {
              if (markType == 0) {
                Wput(valst, textsize, tick, y0 + dy, 0.0);
              }
              else if (markType == 1) { // staggered labels
                Wput(valst, textsize, tick, y0 + dy * (1.0 + 1.5 * (i % 2)), 0.0);
              }
              else {
                Wput(valst, textsize, tick, y0 + dy, 0.0);
              }
            }
            else {
              Wput(valst, textsize, tick + dy * v[1], y0 + dy * v[0], z0);
            }
            if (i != nmj) {
              if (Logxyz[0] >= 2 && Logxyz[0] <= 4) {
                if (Logxyz[0] == 2) {
                  tick += Weibulldiv[i];
                }
                else if (Logxyz[0] == 3) {
                  tick += Logisticdiv[i];
                }
                else if (Logxyz[0] == 4) {
                  tick += Exponentialdiv[i];
                }
              }
              else {
                tick += tinc;
              }
            }
          }
          if (axis == 13) {
            if (Zpower != 1.0) {
              valst = "(X " + formatticks(Zpower, 16) + ")";
              if (!Threed) {
                Wput(valst, 11, x[3], y0 + dx, 0.0);
              }
              else {
                Wput(valst, 11, x[3] + dy * v[1] - dx * v[0], y0 + dy * v[0] + dx * v[1], z0 + dx);
              }
            }
          }
          else if (Xpower != 1.0) {
            valst = "(X " + formatticks(Xpower, 16) + ")";
            if (!Threed) {
              Wput(valst, 9, x[3], y0 + dx, 0.0);
            }
            else {
              Wput(valst, 9, x[3] + dy * v[1] - dx * v[0], y0 + dy * v[0] + dx * v[1], z0 + dx);
            }
          }
        }
        if (Threed) {
          p3 = -2.5 - scrunch;
        }
        double dpos;
        if (!Threed) {
          dpos = p3 * yPC;
        }
        else if (yPC > xPC) {
          dpos = p3 * yPC;
        }
        else {
          dpos = p3 * xPC;
        }
        if (withTitle == 1) {
          if (!Threed) {
            Wput(Xtitle, 3, x[2], y0 + dpos, 0.0);
            return;
          }
          Wput(Xtitle, 3, x[2] + dpos * v[1], y0 + dpos * v[0], z0 + dpos);
          return;
        }
        break;
      }
      case 1: { // y axis
        int nmj;
        if (!onright) {
          nmj = (int) Ytick[0] - 1;
        }
        else {
          nmj = (int) Rtick[0] - 1;
        }
        double x0 = -xlate;
        if (Threed || xyzaxis == 4) {
          x0 = 1 + xlate;
        }
        y[0] = 0.0;
        y[1] = 1.0;
        y[2] = 0.5;
        y[3] = 1 + Ticgap;
        double z0 = -xlate;
        // draw tick labels
        if (ntj == 1) {
          int lettpos = 0;
          double tick = y[0];
          double tinc;
          if (nmj != 0) {
            tinc = (y[1] - y[0]) / nmj;
          }
          else {
            tinc = 0.0;
          }
          for (int i = 0; i <= nmj; i++) {
            if (markSkip[1] == 0) {
              int logaxis = 1;
              if (onright) {
                logaxis = 3;
              }
              if (Logxyz[logaxis] != 1) {
                switch (axistype2[1]) {
                  case 'D': // date
                  case 'M': // months
                  case 'Q': // quarters
                  case 'S':
                  case 'T': // time
                    if (!onright) {
                      valst = m_misc.ConvertToGeneral(Ytick[i + 1], axistype2[1], missingValueCode, SIGDIGITS);
                    }
                    else {
                      valst = m_misc.ConvertToGeneral(Rtick[i + 1], axistype2[1], missingValueCode, SIGDIGITS);
                    }
                    break;
                  default: // numeric
                    if (!onright) {
                      if (Math.abs(Ytick[i + 1]) < 1e-12 && Math.abs(Ytick[i + 1]) < 2e-08 * PC[3]) {
                        Ytick[i + 1] = 0.0;
                      }
                      if (justticks == false) {
                        valst = formatticks(Ytick[i + 1], 16);
                      }
                      else {
                        valst = formatticks(Math.abs(Ytick[i + 1]), 16);
                      }
                    }
                    else {
                      if (Math.abs(Rtick[i + 1]) < 1e-12 && Math.abs(Rtick[i + 1]) < 2e-08 * PC[7]) {
                        Rtick[i + 1] = 0.0;
                      }
                      valst = formatticks(Rtick[i + 1], 16);
                    }
                    break;
                }
              }
              else if (!onright) {
                valst = formatticks(Math.pow(10.0, Ytick[i + 1]), 16);
              }
              else {
                valst = formatticks(Math.pow(10.0, Rtick[i + 1]), 16);
              }
            }
            int valLength = valst.length();
            if (valLength > lettpos) {
              lettpos = valLength;
            }
            int axDot = 7;
            if (onright) {
              axDot = 14;
            }
            if (!Threed) {
              Wput(valst, axDot, x0 + dy, tick, 0.0);
            }
            else {
              Wput(valst, axDot, x0 + dy * v[0], tick - dy * v[1], z0);
            }
            if (i != nmj) {
              int loglet = 1;
              if (onright) {
                loglet = 3;
              }
              if (Logxyz[loglet] >= 2 && Logxyz[loglet] <= 4) {
                if (Logxyz[loglet] == 2) {
                  tick += Weibulldiv[i];
                }
                else if (Logxyz[loglet] == 3) {
                  tick += Logisticdiv[i];
                }
                else if (Logxyz[loglet] == 4) {
                  tick += Exponentialdiv[i];
                }
              }
              else {
                tick += tinc;
              }
            }
          }
          // move the title past the widest label
          if (Threed) {
            p3 += lettpos;
          }
          else {
            p3 *= 2.0 + lettpos;
          }
          if (!onright) {
            if (Ypower != 1.0) {
              valst = "(X " + formatticks(Ypower, 16) + ")";
              if (!Threed) {
                Wput(valst, 10, x0 + dy, y[3] + dx, 0.0);
              }
              else {
                Wput(valst, 10, x0 + dy * v[0] + dx * v[1], y[3] - dy * v[1] + dx * v[0], -z0 + dy);
              }
            }
          }
          else if (Rpower != 1.0) {
            valst = "(X " + formatticks(Rpower, 16) + ")";
            if (!Threed) {
              Wput(valst, 15, x0 + dy, y[3] + dx, 0.0);
            }
            else {
              Wput(valst, 15, x0 + dy * v[0] + dx * v[1], y[3] - dy * v[1] + dx * v[0], -z0 + dy);
            }
          }
        }

        double dpos;
        if (!Threed) {
          dpos = (p3 - scrunch) * xPC;
        }
        else if (yPC > xPC) {
          dpos = (p3 + scrunch) * yPC;
        }
        else {
          dpos = (p3 + scrunch) * xPC;
        }
        if (withTitle == 1 && !onright) {
          if (!Threed) {
            Wput(Ytitle, 4, x0 + dpos, y[2], 0.0);
            return;
          }
          Wput(Ytitle, 4, x0 + dpos * v[0], y[2] - dpos * v[1], z0);
          return;
        }
        if (withTitle == 1 && onright) {
          if (!Threed) {
            Wput(Righttitle, 15, x0 + dpos, y[2], 0.0);
            return;
          }
          Wput(Righttitle, 15, x0 + dpos * v[0], y[2] - dpos * v[1], z0);
          return;
        }
        break;
      }
      case 2: { // z axis
        int nmj;
        if (!onright) {
          nmj = (int) Ztick[0] - 1;
        }
        else {
          nmj = (int) Rtick[0] - 1;
        }
        int nz;
        if (Threed) {
          nz = 2;
        }
        else {
          nz = 1;
        }
        double x0 = -xlate;
        if (xyzaxis == 5) {
          x0 = 1 + xlate;
        }
        if (!Threed) {
          y[0] = 0.0;
          y[1] = 1.0;
          y[2] = 0.5;
          y[3] = 1 + Ticgap;
          for (int i = 0; i < 4; i++) {
            z[i] = 0.0;
          }
        }
        else {
          if (xyzaxis == 5) {
            y[0] = 1 + Ticgap;
          }
          else {
            y[0] = -Ticgap;
          }
          y[3] = y[2] = y[1] = y[0];
          z[0] = 0.0;
          z[1] = 1.0;
          z[2] = 0.5;
          z[3] = 1 + Ticgap + 2.0 * dx;
        }

        int lettpos = 0;
        if (ntj == 1) {
          double tick1 = y[0];
          double tinc1;
          if (nmj != 0) {
            tinc1 = (y[1] - y[0]) / nmj;
          }
          else {
            tinc1 = 0.0;
          }
          double tick = z[0];
          double tinc;
          if (nmj != 0) {
            tinc = (z[1] - z[0]) / nmj;
          }
          else {
            tinc = 0.0;
          }
          for (int i = 0; i <= nmj; i++) {
            if (markSkip[2] == 0) {
              int logaxis = 2;
              if (onright) {
                logaxis = 3;
              }
              if (Logxyz[logaxis] != 1) {
                switch (axistype2[2]) {
                  case 'D': // date
                  case 'M': // months
                  case 'Q': // quarters
                  case 'S':
                  case 'T': // time
                    if (!onright) {
                      valst = m_misc.ConvertToGeneral(Ztick[i + 1], axistype2[2], missingValueCode, SIGDIGITS);
                    }
                    else {
                      valst = m_misc.ConvertToGeneral(Rtick[i + 1], axistype2[2], missingValueCode, SIGDIGITS);
                    }
                    break;
                  default: // numeric
                    if (!onright) {
                      if (Math.abs(Ztick[i + 1]) < 1e-12 && Math.abs(Ztick[i + 1]) < 2e-08 * PC[5]) {
                        Ztick[i + 1] = 0.0;
                      }
                      valst = formatticks(Ztick[i + 1], 16);
                    }
                    else {
                      if (Math.abs(Rtick[i + 1]) < 1e-12 && Math.abs(Rtick[i + 1]) < 2e-08 * PC[7]) {
                        Rtick[i + 1] = 0.0;
                      }
                      valst = formatticks(Rtick[i + 1], 16);
                    }
                    break;
                }
              }
              else if (!onright) {
                valst = formatticks(Math.pow(10.0, Ztick[i + 1]), 16);
              }
              else {
                valst = formatticks(Math.pow(10.0, Rtick[i + 1]), 16);
              }
            }

            int valLength = valst.length();
            if (valLength > lettpos) {
              lettpos = valLength;
            }
            int textsize = 8;
            if (onright) {
              textsize = 14;
            }
            Wput(valst, textsize, x0 + dy, tick1, tick);
            if (i != nmj) {
              tick1 += tinc1;
              tick += tinc;
            }
          }
          if (!onright) {
            if (Zpower != 1.0) {
              Wput("(X " + formatticks(Zpower, 16) + ")", 11,
                      x0 + dy, y[3] + dx, z[3]);
            }
          }
          else if (Rpower != 1.0) {
            Wput("(X " + formatticks(Rpower, 16) + ")", 15,
                    x0 + dy, y[3] + dx, z[3]);
          }
        }

        double dpos = p3 * (4.0 + (lettpos + scrunch)) * xPC;
        if (withTitle == 1 && !onright) {
          Wput(Ztitle, 5, x0 + dpos, y[2], z[2]);
          return;
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Draws title at top
   *
   * @param g The graphics context
   */
  void Drawtop(Graphics g) {
    if (Toptitle1.length() == 0 && Toptitle2.length() == 0) {
      return;
    }
    double xlate = Ticgap;
    if (AXStyle[0] == -1) {
      xlate += Ticlgth;
    }
    int len1 = Toptitle1.length(), len2 = Toptitle2.length();

    double PCs;
    if (!useDefaultFonts) {
      g.setFont(textFont[1]);
      FontMetrics fm = g.getFontMetrics();
      PCs = (double) fm.getHeight() / YWIDTH;
    }
    else {
      FontMetrics fm = g.getFontMetrics();
      PCs = (double) fm.getHeight() / YWIDTH;
    }
    double x0, y0, z0;
    if (!Threed) {
      x0 = 0.5;
      y0 = xlate + 1.05;
      if (len2 != 0) {
        y0 += 1.5 * PCs;
      }
      z0 = 0;
    }
    else {
      x0 = 0.5;
      y0 = xlate + 1.0;
      z0 = xlate + 1.1500000000000001;
      if (len2 != 0) {
        z0 += 1.5 * PCs;
      }
    }
    if (len1 != 0) {
      Wput(Toptitle1, 1, x0, y0, z0);
    }
    if (len2 != 0) {
      if (!Threed) {
        y0 -= 1.5 * PCs;
      }
      else {
        z0 -= 1.5 * PCs;
      }
      Wput(Toptitle2, 2, x0, y0, z0);
    }
  }

  /**
   * Find's in plot coordinates cursor position
   *
   * @param x actual pixel position
   * @param y actual pixel position
   * @param cursorposition The returned position in PC coordinates - x and y
   */
  void FindCursor(int x, int y, double[] cursorposition) {
    int pt[] = new int[2];
    pt[0] = x;
    pt[1] = y;
    unview(pt, cursorposition, true); // which scales into PC coordinates
  }

  /**
   * find's point given x, y actual screen position
   *
   * @param x1 x screen position
   * @param y1 y screen position
   * @param v returns the position of the nearest point
   * @return the row of the nearest point, or -1 if none is close
   */
  int FindPoint(int x1, int y1, double v[]) {
    int pt[] = new int[2];

    v[0] = missingValueCode; // stays missing unless a nearest point is found
    v[1] = missingValueCode;
    v[2] = missingValueCode;
    int offset = 0, bestSegment = -1, minDistanceSquared = 0;
    for (int i = 0; i < nLPInfo; i++) {
      int nLP = LPInfo[i * 3];
      int irg = LPInfo[2 + i * 3];
      if (irg == 0) {
        offset += nLP;
        continue;
      }
      for (int j = 0; j < nLP; j++) {
        int distanceSquared;
        double[] p = new double[3]; // placed as DrawPoint places it, in log10 on a log axis
        for (int k = 0; k < 3; k++) {
          p[k] = LPPos[k + (j + offset) * wLPPos];
          if (Logxyz[k] == 1) {
            p[k] = Misc.log10(p[k]);
          }
        }
        if (!Threed) {
          if (LPPos[2 + (j + offset) * wLPPos] < 0) {
            continue;
          }
          view(p[0], p[1], pt, true);
        }
        else {
          if (LPPos[3 + (j + offset) * wLPPos] < 0) {
            continue;
          }
          view(p[0], p[1], p[2], pt, true);
        }
        if (Math.abs(x1 - pt[0]) < 3 && Math.abs(y1 - pt[1]) < 3) {
          // get distance; get minimum
          distanceSquared = (x1 - pt[0]) * (x1 - pt[0]) + (y1 - pt[1]) * (y1 - pt[1]);
          if (bestSegment == -1 || distanceSquared < minDistanceSquared) {
            v[0] = LPPos[(j + offset) * wLPPos];
            v[1] = LPPos[1 + (j + offset) * wLPPos];
            if (Threed) {
              v[2] = LPPos[2 + (j + offset) * wLPPos];
              bestSegment = (int) (0.5 + LPPos[3 + (j + offset) * wLPPos]);
            }
            else {
              bestSegment = (int) (0.5 + LPPos[2 + (j + offset) * wLPPos]);
            }
            minDistanceSquared = distanceSquared;
          }
        }
      }
      offset += nLP;
    }
    return bestSegment;
  }

  /**
   * Does the actual drawing of an axis
   *
   * @param g Graphics context to draw to
   * @param naxis Which axis slot being defined along
   */
  void GraphicsDrawAxis(Graphics g, int naxis) {
    double[] x = new double[2];
    double[] y = new double[2];
    double[] z = new double[2];
    int[] axi = new int[5];
    double[] p = new double[9];
    int n, i;
    double x1 = 0, y1 = 0, x2 = 0, y2 = 0, z2 = 0;

    for (i = 0; i < 5; i++) {
      axi[i] = AXInfo[naxis * wAXInfo + i];
    }
    int axis = 1 + (axi[0] - 1) % 3; //1:x 2:y 3:z
    int axs = AXStyle[axis - 1];
    if (axi[0] > 3 && axi[0] < 7) {
      axs = -axs;
    }
    if (axi[0] > 9) {
      axs = -axs;
    }
    if ((axi[0] == 5 && !Threed || axi[0] == 12 && Threed) && AXInfo[20] == 4) {
      // use the right axis definition
      for (int j = 1; j < 5; j++) {
        axi[j] = AXInfo[20 + j];
      }
    }
    n = 0;
    if (axs != 0) {
      n = axi[2] * axi[3];
    }
    if (n != 0) {
      if (Logxyz[axis - 1] == 1) {
        if (axi[3] > 1) {
          axi[3] = 9;
          n = axi[2] * axi[3];
          for (i = 0; i < 9; i++) {
            p[i] = logdiv[i] / axi[2];
          }
        }
        else {
          axi[3] = 1;
          n = axi[2] * axi[3];
          for (i = 0; i < 9; i++) {
            p[i] = 1.0 / axi[2];
          }
        }
      }
      else {
        for (i = 0; i < 9; i++) {
          p[i] = 1.0 / n;
        }
      }
    }

    if (axi[0] == 5 || axi[0] == 6 ||
            axi[0] == 11 || axi[0] == 12) {
      x[0] = 1 + Ticgap;
    }
    else {
      x[0] = -Ticgap;
    }
    if (axi[0] == 4 || axi[0] == 9 ||
            axi[0] == 10 || axi[0] == 12) {
      y[0] = 1 + Ticgap;
    }
    else {
      y[0] = -Ticgap;
    }
    z[0] = 0.0;
    if (Threed) {
      if (axi[0] == 7 || axi[0] == 8 ||
              axi[0] == 10 || axi[0] == 11) {
        z[0] = 1.0;
      }
      else {
        z[0] = 0.0;
      }
    }

    double pos = 0;
    switch (axis) {
      case 1:
        x2 = 1 + Ticgap;
        y2 = y[0] + axs * Ticlgth;
        y1 = y[0] + axs * Ticlgth / 2.0;
        wline(g, x[0], x2, y[0], y[0], z[0], z[0]);
        break;
      case 2:
        y2 = 1 + Ticgap;
        x2 = x[0] + axs * Ticlgth;
        x1 = x[0] + axs * Ticlgth / 2.0;
        wline(g, x[0], x[0], y[0], y2, z[0], z[0]);
        break;
      case 3:
        z2 = 1.0;
        x2 = x[0] + axs * Ticlgth;
        x1 = x[0] + axs * Ticlgth / 2.0;
        wline(g, x[0], x[0], y[0], y[0], z[0], z2);
        break;
      default:
        break;
    }

    if (axi[2] * axi[3] == 0 || axs == 0) {
      return;
    }
    if (axis == 1 && Logxyz[0] >= 2 && Logxyz[0] <= 4) { // probability scale
      axi[2] = 16;
      axi[3] = 0;
    }
    if (axis == 2 && Logxyz[1] >= 2 && Logxyz[1] <= 4) { // probability scale
      axi[2] = 16;
      axi[3] = 0;
    }
    for (i = 0; i <= axi[2]; i++) {
      // if np > 0, skip the end marks and all but every np-th mark
      if (axi[4] > 0) {
        if (i == 0 || i == axi[2]) {
          pos += p[0];
          continue;
        }
        if (axi[4] > 1) {
          if ((i - 1) % (axi[4]) != 0) {
            pos += p[0];
            continue;
          }
        }
      }

      switch (axis) {
        case 1:
          x[0] = pos;
          wline(g, x[0], x[0], y[0], y2, z[0], z[0]);
          if (i < axi[2]) {
            if (Logxyz[0] == 2) {
              pos += Weibulldiv[i];
            }
            else if (Logxyz[0] == 3) {
              pos += Logisticdiv[i];
            }
            else if (Logxyz[0] == 4) {
              pos += Exponentialdiv[i];
            }
            else {
              pos += p[0];
            }
          }
          break;
        case 2:
          y[0] = pos;
          wline(g, x[0], x2, y[0], y[0], z[0], z[0]);
          if (i < axi[2]) {
            if (Logxyz[1] == 2) {
              pos += Weibulldiv[i];
            }
            else if (Logxyz[1] == 3) {
              pos += Logisticdiv[i];
            }
            else if (Logxyz[1] == 4) {
              pos += Exponentialdiv[i];
            }
            else {
              pos += p[0];
            }
          }
          break;
        case 3:
          z[0] = pos;
          wline(g, x[0], x2, y[0], y[0], z[0], z[0]);
          pos += p[0];
          break;
        default:
          break;
      }
      if ((i == axi[2])) {
        continue;
      }

      // minor (not numbered) tickmarks
      for (n = 1; n < axi[3]; n++) {
        switch (axis) {
          case 1:
            x[0] = pos;
            wline(g, x[0], x[0], y[0], y1, z[0], z[0]);
            pos += p[n];
            break;
          case 2:
            y[0] = pos;
            wline(g, x[0], x1, y[0], y[0], z[0], z[0]);
            pos += p[n];
            break;
          case 3:
            z[0] = pos;
            wline(g, x[0], x1, y[0], y[0], z[0], z[0]);
            pos += p[n];
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Draws a grid
   *
   * @param xgrid Should and x grid be drawn
   * @param ygrid Should a y grid be drawn
   */
  void Grid(boolean xgrid, boolean ygrid) {
    hasGrid = true;
    Gridtype = 0;
    if (xgrid) {
      if (m_pref.Gridtype == 1 || m_pref.Gridtype == 3) {
        Gridtype++;
      }
    }
    if (ygrid) {
      if (m_pref.Gridtype == 2 || m_pref.Gridtype == 3) {
        Gridtype += 2;
      }
    }
    AXInfo[3] = (int) (Xtick[0] - 1);
    if (Logxyz[0] == 1 && AXMinor[0]) {
      AXInfo[1] = AXInfo[3] * 9;
      if (Threed || Frameon == 1 || Frameon == 3 || AXStyle[0] != 0) {
        AXInfo[1]--;
      }
    }
    else {
      AXInfo[1] = (int) (Xtick[0] - 2);
    }
    AXInfo[4] = (int) (Ytick[0] - 1);
    if (Logxyz[1] == 1 && AXMinor[1]) {
      AXInfo[2] = AXInfo[4] * 9;
      if (Threed || Frameon == 1 || Frameon == 3 || AXStyle[1] != 0) {
        AXInfo[2]--;
      }
    }
    else {
      AXInfo[2] = (int) (Ytick[0] - 2);
    }
  }

  /**
   * Primary grid drawing utility
   *
   * @param g The graphics context to draw grid on
   * @param naxis The axis slot holding the grid definition
   */
  void Gridl(Graphics g, int naxis) {
    double[] p = new double[18];
    for (int i = 0; i < 18; i++) {
      p[i] = 0.0;
    }
    int n = 1 + (Gridtype - 1) % 3;
    int i;
    double pos;
    if (Logxyz[0] == 1 && AXMinor[0]) {
      for (i = 0; i < 9; i++) {
        p[i] = logdiv[i] / AXInfo[naxis * 5 + 3];
      }
    }
    else {
      for (i = 0; i < 9; i++) {
        p[i] = 1.0 / AXInfo[naxis * 5 + 3];
      }
    }
    if (Logxyz[1] == 1 && AXMinor[1]) {
      for (i = 9; i < 18; i++) {
        p[i] = logdiv[i - 9] / AXInfo[naxis * 5 + 4];
      }
    }
    else {
      for (i = 9; i < 18; i++) {
        p[i] = 1.0 / AXInfo[naxis * 5 + 4];
      }
    }
    double start1 = 0.0;
    double start5 = -Ticgap + Ticlgth * AXStyle[1],
            end5 = 1 + Ticgap - Ticlgth * AXStyle[1],
            ymin = -Ticgap + Ticlgth * AXStyle[0],
            ymax = 1 + Ticgap - Ticlgth * AXStyle[0],
            zmin = 0;

    if (n != 1) { // vertical lines for types 2, 3
      if (Ticgap != 0.0) {
        pos = start1;
        wline(g, pos, pos, ymin, ymax, zmin, zmin);
      }
      int nn = AXInfo[naxis * 5 + 1];
      if (Ticgap != 0.0) {
        nn++;
      }
      if (Logxyz[0] >= 2 && Logxyz[0] <= 4) {
        nn = 16;
      }
      for (i = 0; i < nn; i++) {
        if (Logxyz[0] == 2) {
          start1 += Weibulldiv[i];
        }
        else if (Logxyz[0] == 3) {
          start1 += Logisticdiv[i];
        }
        else if (Logxyz[0] == 4) {
          start1 += Exponentialdiv[i];
        }
        else {
          start1 += p[i % 9];
        }
        pos = start1;
        wline(g, pos, pos, ymin, ymax, zmin, zmin);
      }
    }
    if (n != 2) { // horizontal lines for types 1, 3
      start1 = 0.0;
      if (Ticgap != 0.0) {
        pos = start1;
        wline(g, start5, end5, pos, pos, zmin, zmin);
      }
      int nn = AXInfo[naxis * 5 + 2];
      if (Ticgap != 0.0) {
        nn++;
      }
      if (Logxyz[1] >= 2 && Logxyz[1] <= 4) {
        nn = 16;
      }
      for (i = 0; i < nn; i++) {
        if (Logxyz[1] == 2) {
          start1 += Weibulldiv[i];
        }
        else if (Logxyz[1] == 3) {
          start1 += Logisticdiv[i];
        }
        else if (Logxyz[1] == 4) {
          start1 += Exponentialdiv[i];
        }
        else {
          start1 += p[9 + (i % 9)];
        }
        pos = start1;
        wline(g, start5, end5, pos, pos, zmin, zmin);
      }
    }
  }

  public void Groff() {
  }

  public void Gron(boolean usedefaultfont, boolean bw) {
    Clear(false);
    useDefaultFonts = usedefaultfont;
    blackandwhite = bw;
  }

  /**
   * Turns on the graphics options.
   */
  public void Gron(boolean Threed, boolean usedefaultfont, boolean bw) {
    Clear(false);
    useDefaultFonts = usedefaultfont;
    blackandwhite = bw;
    if (Threed) {
      this.Threed = true;
      wLPPos = 4;
      viewpoint(viewpt);
    }
  }

  void LightPoint(Graphics g, int row, boolean highlight) {
    if (row == -1) {
      return;
    }
    int offset = 0;
    for (int i = 0; i < nLPInfo; i++) {
      int group = LPInfo[i * 3];
      int irg = LPInfo[2 + i * 3];
      if (irg != 0) {
        for (int j = 0; j < group; j++) {
          double v;
          if (!Threed) {
            v = LPPos[2 + (j + offset) * wLPPos];
          }
          else {
            v = LPPos[3 + (j + offset) * wLPPos];
          }
          if (v != row) {
            continue;
          }
          if (!highlight) {
            g.setColor(m_pref.PColor[LPInfo[2 + i * 3] - 1]);
          }
          else {
            g.setColor(m_pref.highlightColor);
          }
          DrawPoint(g, j + offset, LPInfo[2 + i * 3]);
        }
      }
      offset += group;
    }
  }

  /**
   * Draws the plot border
   *
   * @param g The graphics context to draw to
   */
  public void PlotBorder(Graphics g) {
    g.setColor(Color.black);
    int dd = 1;
    if (oneBitOff) {
      dd = 2;
    }
    g.drawLine(XORIGIN, YORIGIN, XORIGIN + XWIDTH - dd, YORIGIN);
    g.drawLine(XORIGIN + XWIDTH - dd, YORIGIN, XORIGIN + XWIDTH - dd, YORIGIN + YWIDTH - dd);
    g.drawLine(XORIGIN + XWIDTH - dd, YORIGIN + YWIDTH - dd, XORIGIN, YORIGIN + YWIDTH - dd);
    g.drawLine(XORIGIN, YORIGIN + YWIDTH - dd, XORIGIN, YORIGIN);
  }

  /**
   * Replaces an existing scale
   *
   * @param xmin The min of the ticks
   * @param xmax The max of the ticks
   * @param dx The step in between ticks
   * @param axis Which axis to fix 0 for x 1 for y 2 for z 3 for right
   * @param power Applies a power to the axis
   * @param hold Set to true if it should stay fixed for new plots
   */
  void ReplaceScale(double xmin, double xmax, double dx, int axis, boolean power, boolean hold, Graphics g) {
    int ntic;
    int[] txtp = new int[wTXInfo];
    int tidx = 0, tidx2 = 0, tidx3 = 0;
    if (Logxyz[axis] == 0) {
      SetScale(axis + 1, xmin, xmax, dx, power, hold, false);
    }
    else {
      SetScale(axis + 1, xmin, xmax, dx, power, hold, true);
    }
    switch (axis) {
      case 0:
        ntic = cnttic(PC[1] / (Xtick[0] - 1));
        Drawaxis(1, (int) (Xtick[0] - 1), ntic, 0);
        tidx = 6;
        tidx2 = 9;
        tidx3 = 3;
        break;
      case 1:
        ntic = cnttic(PC[3] / (Ytick[0] - 1));
        Drawaxis(2, (int) (Ytick[0] - 1), ntic, 0);
        tidx = 7;
        tidx2 = 10;
        tidx3 = 4;
        break;
      case 2:
        ntic = cnttic(PC[5] / (Ztick[0] - 1));
        Drawaxis(3, (int) (Ztick[0] - 1), ntic, 0);
        tidx = 8;
        tidx2 = 11;
        tidx3 = 5;
        break;
      case 3:
        ntic = cnttic(PC[7] / (Rtick[0] - 1));
        Drawaxis(4, (int) (Rtick[0] - 1), ntic, 0);
        tidx = 14;
        tidx2 = 15;
        tidx3 = 14;
        break;
      default:
        break;
    }
    if (Gridtype > 0) {
      boolean gridx = false, gridy = false;
      if (Gridtype == 1 || Gridtype == 3) {
        gridx = true;
      }
      if (Gridtype == 2 || Gridtype == 3) {
        gridy = true;
      }
      Grid(gridx, gridy);
    }
    // Remove the existing tick labels, power label and title of this axis
    for (int i = nTXInfo - 1; i >= 0; i--) {
      txtp = (int[]) TXInfo.elementAt(i);
      if (txtp[1] == tidx || txtp[1] == tidx2 || txtp[1] == tidx3) {
        TXInfo.removeElementAt(i);
        TXText.removeElementAt(i);
        TXPos.removeElementAt(i);
        nTXInfo--;
        nTXPos--;
      }
    }
    Drawmarks(axis + 1, 1, 1, null, null, g);
  }

  /**
   * Replaces the title at a particular position
   *
   * @param TS The new title
   * @param axistitle The type 0=toptitle1 1=toptitle2 2=Xtitle 3=Ytitle
   * 4=Ztitle 5=Right title 6=Legend title
   * @param fixtitle Set to true if the title should be held
   */
  void ReplaceTitle(String TS, int axistitle, boolean fixtitle) {
    int[] TXTI = new int[wTXInfo];
    int j, k;
    switch (axistitle) {
      case 0: // title
        Toptitle1 = TS;
        break;
      case 1: // subtitle
        Toptitle2 = TS;
        break;
      case 2: // x title
        Xtitle = TS;
        break;
      case 3: // y title
        Ytitle = TS;
        break;
      case 4: // z title
        Ztitle = TS;
        break;
      case 5: // right title
        Righttitle = TS;
        break;
      case 6: // legend
        Legtitle = TS;
        break;
    }
    j = axistitle == 5 ? 10 : 1; // text types are one above the title index, the right title's is 15
    for (k = 0; k < nTXInfo && axistitle != 6; k++) { // the legend title is placed as no text
      TXTI = (int[]) TXInfo.elementAt(k);
      if (TXTI[1] == axistitle + j && !(axistitle == 5 && ((String) TXText.elementAt(k)).startsWith("(X "))) {
        TXText.setElementAt(TS.trim(), k);
      }
    }
    Holdtitle[axistitle] = fixtitle;
  }

  /**
   * Sets whether lines should be drawn first or the points
   *
   * @param drawlinesfirst If true draws the lines first
   */
  public void SetDrawLinesFirst(boolean drawlinesfirst) {
    this.drawlinesfirst = drawlinesfirst;
  }

  /**
   * Sets whether points should be drawn before the lines
   *
   * @param drawpointsbeforelines If true draws the points first
   */
  public void SetDrawPointsBeforeLines(boolean drawpointsbeforelines) {
    this.drawpointsbeforelines = drawpointsbeforelines;
  }

  /**
   * Sets the SGPlot to its initial defaults
   */
  public void SetFirstDefaults() {
    Frameon = m_pref.Frameon;
    Border = m_pref.Border;
    useDefaultFonts = true;
    Paintbackground = m_pref.Paintbackground;
    blackandwhite = m_pref.Displayblackandwhite;
    Gridtype = m_pref.Gridtype;
    Gridwidth = m_pref.Gridwidth;
    for (int i = 0; i < 3; i++) {
      AXStyle[i] = m_pref.Ticdirection;
    }
    for (int i = 0; i < 3; i++) {
      AXMinor[i] = true;
    }
    for (int i = 0; i < 4; i++) {
      Axistype[i] = 'N';
    }
    Axiswidth = 1;
    Ticgap = m_pref.Ticgap / 100.0;
    Ticlgth = m_pref.Ticlgth / 100.0;
    PORT[1] = 100.0 / (100.0 - m_pref.rightMargin - m_pref.leftMargin);
    PORT[0] = -PORT[1] * m_pref.leftMargin / 100.0;
    PORT[3] = 100.0 / (100.0 - m_pref.bottomMargin - m_pref.topMargin);
    PORT[2] = -PORT[3] * m_pref.bottomMargin / 100.0;
    viewpt[0] = m_pref.horizontalViewAngle;
    viewpt[1] = m_pref.verticalViewAngle;
    viewpoint(viewpt);
    for (int i = 0; i < 20; i++) {
      LType[i] = 1 + (i % 5);
    }
    for (int i = 0; i < 20; i++) {
      LWidth[i] = 1;
    }
    for (int i = 0; i < 19; i++) {
      m_pref.BFilltype[i] = 1 + i % 6;
    }
    for (int i = 0; i < 19; i++) {
      BOutwidth[i] = 1;
    }
    m_pref.BFilltype[19] = 1;
    BOutwidth[19] = 1;
    for (int i = 0; i < 20; i++) {
      TXSize[i] = 5;
    }
    for (int i = 0; i < 20; i++) {
      TXFont[i] = 0;
    }
    for (int i = 0; i < 20; i++) {
      TXAngle[i] = 0;
    }
    for (int i = 0; i < 2; i++) {
      TXRefpos[i] = 1;
    }
    TXAngle[3] = 90; // Y label rotated 90
    TXAngle[4] = 90; // Z label rotated 90
    TXSize[0] = 7;
    TXRefpos[2] = 7; // X label
    TXRefpos[3] = 1; // Y label
    TXRefpos[4] = 1; // Z label
    TXExtraAngle = 0;
    TXRefpos[5] = 7;
    TXRefpos[6] = 5;
    TXRefpos[7] = 5;
    TXRefpos[8] = 7;
    TXRefpos[9] = 5;
    TXRefpos[10] = 5;
    TXRefpos[11] = 3;
    TXRefpos[12] = 3;
    TXRefpos[13] = 3;
    TXRefpos[14] = 3;
    TXAngle[14] = 90;
    TXRefpos[15] = 3;
    TXRefpos[16] = 5;
    TXRefpos[17] = 4;
    TXRefpos[18] = 1;
    TXSize[19] = 3;
    TXRefpos[19] = 7;
    for (int i = 0; i < 20; i++) {
      TXName[0 + i * 16] = 'T';
      TXName[1 + i * 16] = 'i';
      TXName[2 + i * 16] = 'm';
      TXName[3 + i * 16] = 'e';
      TXName[4 + i * 16] = 's';
      TXName[5 + i * 16] = ' ';
      TXName[6 + i * 16] = 'N';
      TXName[7 + i * 16] = 'e';
      TXName[8 + i * 16] = 'w';
      TXName[9 + i * 16] = ' ';
      TXName[10 + i * 16] = 'R';
      TXName[11 + i * 16] = 'o';
      TXName[12 + i * 16] = 'm';
      TXName[13 + i * 16] = 'a';
      TXName[14 + i * 16] = 'n';
      TXName[15 + i * 16] = 0;
    }
    Legpos[0] = m_pref.legendHorizontalPosition;
    Legpos[1] = m_pref.legendVerticalPosition;
    Legpos[2] = 0.05;
    Legpos[3] = 0.1;
  }

  /**
   * Sets the legend
   *
   * @param text The text for the legends, one line per legend entry
   * @param g The graphics context
   * @param labelFont The font to be used for the legend text
   * @param labelColor The color to be used for the legend text
   */
  public void SetLegends(String text, java.awt.Graphics g, Font labelFont, Color labelColor) {
    hasLegends = true;
    String line;
    double x, y;
    x = Legpos[0];
    y = Legpos[1];
    FontMetrics fm = g.getFontMetrics();
    double ys = fm.getHeight() / (YWIDTH / PORT[3]);
    textFont[11] = labelFont;
    textColor[11] = labelColor;
    while (text.length() != 0) {
      line = text;
      int lineEnd = text.indexOf("\n");
      if (lineEnd != -1) {
        line = text.substring(0, lineEnd);
      }
      Wput(line, 12, x, y, 0);
      if (lineEnd == -1) {
        break;
      }
      text = text.substring(lineEnd + 1, text.length());
      y -= ys;
    }
  }

  /**
   * Allocates space for block sets
   *
   * @param nBLInfo How many block sets to allocate for
   */
  public void SetNumBlockSets(int nBLInfo) {
    this.BLInfo = new int[2 * nBLInfo];
    this.nBLInfo = nBLInfo;
  }

  /**
   * Set's number of blocks, so that space can be allocated
   *
   * @param nBLPos How many blocks to allocate for
   */
  public void SetNumBlocks(int nBLPos) {
    this.BLPos = new double[4 * nBLPos];
    for (int i = 0; i < 4 * nBLPos; i++) {
      BLPos[i] = 0;
    }
    this.nBLPos = nBLPos;
  }

  /**
   * Allocates space for a certain # of line sets
   *
   * @param nLPInfo The number of line sets to allocate for
   */
  public void SetNumLineSets(int nLPInfo) {
    this.LPInfo = new int[3 * nLPInfo];
    this.nLPInfo = nLPInfo;
  }

  /**
   * Allocates space for a certain # of line points
   *
   * @param nLPPos The number of line POINTS to allocate for
   */
  public void SetNumLines(int nLPPos) {
    this.LPPos = new double[wLPPos * nLPPos];
    for (int i = 0; i < wLPPos * nLPPos; i++) {
      LPPos[i] = 0;
    }
    this.nLPPos = nLPPos;
  }

  /**
   * Allocates the space for polygon points
   *
   * @param nPGPos #'s of points to allocate for
   */
  public void SetNumPolygonPoints(int nPGPos) {
    this.PGPos = new double[3 * nPGPos];
    for (int i = 0; i < 3 * nPGPos; i++) {
      PGPos[i] = 0;
    }
    this.nPGPos = nPGPos;
  }

  /**
   * Allocates spaces for a certain number of polygon sets
   *
   * @param nPGInfo How many polygons sets to allocate for
   */
  public void SetNumPolygonSets(int nPGInfo) {
    this.PGInfo = new int[3 * nPGInfo];
    this.nPGInfo = nPGInfo;
  }

  /**
   * Allocates spaces for a certain number of slice sets
   *
   * @param nSLInfo How many slice sets to allocate for
   */
  public void SetNumSliceSets(int nSLInfo) {
    this.SLInfo = new int[3 * nSLInfo];
    this.nSLInfo = nSLInfo;
  }

  /**
   * Sets the number of slices in the plot, so that space can be allocated for
   * them
   *
   * @param nSLPos The # of slices that should be allocated for
   */
  public void SetNumSlices(int nSLPos) {
    this.SLPos = new double[4 * nSLPos];
    for (int i = 0; i < 4 * nSLPos; i++) {
      SLPos[i] = 0;
    }
    this.nSLPos = nSLPos;
  }

  /**
   * Set's the origin where the plot will be drawn
   *
   * @param x x origin
   * @param y y origin
   */
  public void SetOrigin(int x, int y) {
    XORIGIN = x;
    YORIGIN = y;
  }

  /**
   * Sets the rotatex boolean
   *
   * @param rotatex True to draw the x tick labels rotated
   */
  public void SetRotateX(boolean rotatex) {
    this.rotatex = rotatex;
  }

  /**
   * Set a scale for the axis
   *
   * @param axis The axis to set 1 for x 2 for y 3 for z 4 for right axis
   * @param value1 The minimum tick
   * @param value2 The maximum tick
   * @param dx The between tick spacing
   * @param power Due to large numbers want to apply a power;
   * @param hold Hold this scale for subsequent plots
   * @param logs Do the axis on a log scale
   * @return false if a log scale starts at or below zero
   */
  boolean SetScale(int axis, double value1, double value2, double dx, boolean power, boolean hold,
          boolean logs) {
    double v2;
    double[] dv = new double[3];
    int naxis = axis - 1;
    AXPower[naxis] = power;
    Holdxyz[naxis] = hold;

    if (Axistype[naxis] == 'D' || Axistype[naxis] == 'M' || Axistype[naxis] == 'Q' ||
            Axistype[naxis] == 'T' || Axistype[naxis] == 'S') {
      power = false;
    }
    if (logs) {
      if (value1 <= 0.0) {
        return false;
      }
      double log1 = Math.log(value1) / 2.302585092994;
      double log2 = Math.log(value2) / 2.302585092994;
      value1 = Math.floor(log1);
      value2 = Math.ceil(log2);
      int ilog10 = (int) (value2 - value1 + 0.5);
      dx = (value2 - value1) / ilog10;
      power = false;
    }
    double value = (value2 - value1) / dx;
    int ntic = (int) value;
    if (ntic != value) {
      ntic++;
    }
    if (ntic >= MAXTICKS) {
      dx = value2 - value1;
      ntic = 1;
    }
    if (axis == 0) {
      return true;
    }
    if (logs) {
      Logxyz[naxis] = 1;
    }
    else {
      Logxyz[naxis] = 0;
    }
    if (!power) {
      v2 = 1.0;
    }
    else {
      fixnumeric(value1, value2, dv);
      v2 = dv[2];
    }
    if (axis == 1) {
      Xpower = v2;
      Xtick[0] = ntic + 1;
      Xtick[1] = value1;
      for (int i = 1; i <= ntic; i++) {
        Xtick[i + 1] = value1 + dx * i;
      }
      if (v2 != 1.0) {
        for (int i = 1; i <= ntic + 1; i++) {
          Xtick[i] /= v2;
        }
      }
    }
    else if (axis == 2) {
      Ypower = v2;
      Ytick[0] = ntic + 1;
      Ytick[1] = value1;
      for (int i = 1; i <= ntic; i++) {
        Ytick[i + 1] = value1 + dx * i;
      }
      if (v2 != 1.0) {
        for (int i = 1; i <= ntic + 1; i++) {
          Ytick[i] /= v2;
        }
      }
    }
    else if (axis == 3) {
      Zpower = v2;
      Ztick[0] = ntic + 1;
      Ztick[1] = value1;
      for (int i = 1; i <= ntic; i++) {
        Ztick[i + 1] = value1 + dx * i;
      }
      if (v2 != 1.0) {
        for (int i = 1; i <= ntic + 1; i++) {
          Ztick[i] /= v2;
        }
      }
    }
    else if (axis == 4) {
      Rpower = v2;
      Rtick[0] = ntic + 1;
      Rtick[1] = value1;
      for (int i = 1; i <= ntic; i++) {
        Rtick[i + 1] = value1 + dx * i;
      }
      if (v2 != 1.0) {
        for (int i = 1; i <= ntic + 1; i++) {
          Rtick[i] /= v2;
        }
      }
    }

    PC[2 * naxis] = value1;
    PC[1 + 2 * naxis] = dx * ntic;
    XYZLims[2 * naxis] = value1;
    XYZLims[1 + 2 * naxis] = dx * ntic;
    Usersc[naxis] = 1;
    return true;
  }

  boolean SetScale(int axis, double value1, double value2, double dx,
          boolean power, boolean hold, boolean logs, char axistype) {
    Axistype[axis - 1] = axistype;
    return SetScale(axis, value1, value2, dx, power, hold, logs);
  }

  /**
   * Set's a particular title
   *
   * @param TS The value of the title
   * @param whichtitle 1=x axis 2=y axis 3=z axis 4=right axis 5=legend
   * @param titlefont The font for the title
   * @param titlecolor The color for the title
   */
  public void SetTitle(String TS, int whichtitle, Font titlefont, Color titlecolor) {
    if (Holdtitle[whichtitle + 1]) {
      return;
    }
    Hastitle[whichtitle + 1] = true;
    switch (whichtitle) {
      case 1: // x title
        Xtitle = TS;
        textFont[2] = titlefont;
        textColor[2] = titlecolor;
        break;
      case 2: // y title
        Ytitle = TS;
        textFont[3] = titlefont;
        textColor[3] = titlecolor;
        break;
      case 3: // z title
        Ztitle = TS;
        textFont[4] = titlefont;
        textColor[4] = titlecolor;
        break;
      case 4: // right title
        Righttitle = TS;
        textFont[14] = titlefont;
        textColor[14] = titlecolor;
        break;
      case 5: // legend title
        Legtitle = TS;
        textFont[11] = titlefont;
        textColor[11] = titlecolor;
        break;
    }
  }

  /**
   * Set's a new top title
   *
   * @param toptitle The title displayed at top
   * @param subtitle The title displayed just below the title
   * @param labelfont1 The font for the top title
   * @param labelfont2 The font for the subtitle
   * @param labelcolor1 the color for the title
   * @param labelcolor2 The color for the subtitle
   */
  public void SetTopTitle(String toptitle, String subtitle, Font labelfont1, Font labelfont2, Color labelcolor1, Color labelcolor2) {
    if (!Holdtitle[0]) {
      Toptitle1 = toptitle;
      if (toptitle.length() > 0) {
        Hastitle[0] = true;
      }
    }
    if (!Holdtitle[1]) {
      Toptitle2 = subtitle;
      if (subtitle.length() > 0) {
        Hastitle[1] = true;
      }
    }
    textFont[0] = labelfont1;
    textFont[1] = labelfont2;
    textColor[0] = labelcolor1;
    textColor[1] = labelcolor2;
  }

  /**
   * Set's the width of the plot
   *
   * @param width The horizontal pixel width of the plot
   * @param height The vertical pixel height of the plot
   */
  public void SetWidth(int width, int height) {
    XWIDTH = width;
    YWIDTH = height;
  }

  /**
   * Set a specific scale from the data limits
   *
   * @param axis The axis to set
   * @param lim0 The minimum value
   * @param lim1 The maximum value
   */
  void Setaxis(int axis, double lim0, double lim1, char ax_type, boolean power, boolean logs) { // 'N'=numeric, 'D'=date
    double fpend = 0.0,
            axs = 0.0,
            sca = 0.0;
    int ntic = 0;
    int n;
    int naxis;

    naxis = axis - 1;
    AXPower[naxis] = power;

    if (logs) {
      Logxyz[naxis] = 1; //  1 = log axis type (none=0)
    }
    else {
      Logxyz[naxis] = 0;
    }

    if (Usersc[naxis] == 1) {
      return;
    }

    if (lim0 != missingValueCode && lim0 <= 0.0) {
      Logxyz[naxis] = 0;
    }

    if (Logxyz[naxis] == 1) {
      if (lim0 != missingValueCode && lim1 != missingValueCode) {
        lim0 = Math.log(lim0) / 2.302585092994;
        lim1 = Math.log(lim1) / 2.302585092994;
      }
      else { // missing
        lim0 = 0.0;
        lim1 = 1.0;
      }
      axs = Math.floor(lim0);
      fpend = Math.ceil(lim1);
      ntic = (int) (fpend - axs + 0.5);
      sca = 1.0;
    }
    Usersc[naxis] = 1;

    Axistype[naxis] = ax_type;

    double[] result = new double[3];
    if (Logxyz[naxis] == 0) {
      ntic = fixnumeric(lim0, lim1, result);
      axs = result[0];
      fpend = result[1];
      sca = result[2];
    }
    if (!AXPower[naxis] || ax_type == 'D' || // can't change dates
            ax_type == 'M' ||
            ax_type == 'Q' ||
            ax_type == 'T' ||
            ax_type == 'S') {
      sca = 1.0;
    }

    if (ax_type == 'M' || ax_type == 'Q') {
      // start at the first value and use whole years as tick spacing
      double multi;
      if (ax_type == 'M') {
        multi = 12.0;
      }
      else {
        multi = 4.0;
      }
      double end = fpend + lim0 - axs;
      axs = lim0;
      double target = end;
      double spacing = multi * (1.0 + Math.floor(((end - axs) / ntic - 1.0) / multi));
      fpend = axs + spacing * ntic;
      // drop ticks while the last one lies more than a period past the data
      for (; fpend - multi >= target && ntic > 2; ntic--, fpend = axs + spacing * ntic) {
      }
    }
    PC[2 * naxis] = axs;
    PC[1 + 2 * naxis] = fpend - axs;
    XYZLims[2 * naxis] = lim0;
    XYZLims[1 + 2 * naxis] = lim1;

    double minor = (fpend - axs) / ntic;
    if (axis == 1) {
      Xpower = sca;
      Xtick[0] = ntic + 1;
      Xtick[1] = axs;
      Xtick[ntic + 1] = fpend;
      for (n = 1; n < ntic; n++) {
        Xtick[n + 1] = axs + minor * n;
      }
      if (sca != 1.0) {
        for (n = 1; n <= ntic + 1; n++) {
          Xtick[n] /= sca;
        }
      }
    }
    else if (axis == 2) {
      Ypower = sca;
      Ytick[0] = ntic + 1;
      Ytick[1] = axs;
      Ytick[ntic + 1] = fpend;
      for (n = 1; n < ntic; n++) {
        Ytick[n + 1] = axs + minor * n;
      }
      if (sca != 1.0) {
        for (n = 1; n <= ntic + 1; n++) {
          Ytick[n] /= sca;
        }
      }
    }
    else if (axis == 3) {
      Zpower = sca;
      Ztick[0] = ntic + 1;
      Ztick[1] = axs;
      Ztick[ntic + 1] = fpend;
      for (n = 1; n < ntic; n++) {
        Ztick[n + 1] = axs + minor * n;
      }
      if (sca != 1.0) {
        for (n = 1; n <= ntic + 1; n++) {
          Ztick[n] /= sca;
        }
      }
    }
    else if (axis == 4) {
      Rpower = sca;
      Rtick[0] = ntic + 1;
      Rtick[1] = axs;
      Rtick[ntic + 1] = fpend;
      for (n = 1; n < ntic; n++) {
        Rtick[n + 1] = axs + minor * n;
      }
      if (sca != 1.0) {
        for (n = 1; n <= ntic + 1; n++) {
          Rtick[n] /= sca;
        }
      }
    }
  }

  /**
   * The primary annotating method, adds a string to the text list
   *
   * @param TS The string to be placed to the graphics
   * @param type The text type, which selects font, color and placement
   * @param x1 The horizontal position of the string
   * @param y1 The vertical position of the string
   * @param z1 The depth position of the string
   */
  void Wput(String TS, int type, double x1, double y1, double z1) {
    int length = TS.length();
    if (length == 0) {
      return;
    }
    TXText.addElement(TS);
    TXInfo.size();
    int[] TXTI = new int[wTXInfo];
    TXTI[0] = 1;
    TXTI[1] = type;
    for (int i = 0; i < wTXInfo - 2; i++) {
      TXTI[i + 2] = 0;
    }
    TXInfo.addElement(TXTI);
    nTXInfo++;

    // convert to integer 100,000
    int TXTP[] = new int[wTXPos];
    TXTP[0] = (int) (500000.0 + 100000.0 * x1);
    TXTP[1] = (int) (500000.0 + 100000.0 * y1);
    TXTP[2] = (int) (500000.0 + 100000.0 * z1);
    TXTP[3] = length;
    TXTP[4] = TXTP[5] = TXTP[6] = TXTP[7] = 0;
    TXPos.addElement(TXTP);
    nTXPos++;
  }

  boolean clip(double[] x, double[] y, double[] z) {
    int code[] = new int[2], k;
    double dx, dy, dz;
    int nmin;
    nmin = 2;
    if (Threed) {
      nmin = 3;
    }
    double xmin = PC[0] - 1e-6,
            xmax = PC[0] + PC[1] + 1e-6,
            ymin = PC[2] - 1e-6,
            ymax = PC[2] + PC[3] + 1e-6,
            zmin = PC[4] - 1e-6,
            zmax = PC[4] + PC[5] + 1e-6;
    for (k = 0; k < 2; k++) {
      code[k] = 0;
      if (nmin == 3) {
        if (z[k] < zmin) {
          code[k] = (code[k] << 1) | 1;
        }
        else {
          code[k] = (code[k] << 1);
        }
        if (z[k] > zmax) {
          code[k] = (code[k] << 1) | 1;
        }
        else {
          code[k] = (code[k] << 1);
        }
      }
      else {
        z[1] = z[0] = 0;
      }
      if (y[k] < ymin) {
        code[k] = (code[k] << 1) | 1;
      }
      else {
        code[k] = (code[k] << 1);
      }
      if (y[k] > ymax) {
        code[k] = (code[k] << 1) | 1;
      }
      else {
        code[k] = (code[k] << 1);
      }
      if (x[k] < xmin) {
        code[k] = (code[k] << 1) | 1;
      }
      else {
        code[k] = (code[k] << 1);
      }
      if (x[k] > xmax) {
        code[k] = (code[k] << 1) | 1;
      }
      else {
        code[k] = (code[k] << 1);
      }
    }

    /* Deal with easy case. */
    if (code[0] == 0 && code[1] == 0) {
      return true;
    }
    if ((code[0] & code[1]) != 0) {
      return false;
    }

    dx = x[1] - x[0];
    dy = y[1] - y[0];
    if (nmin == 3) {
      dz = z[1] - z[0];
    }
    else {
      dz = 0;
    }
    if (dx != 0) { /* Must clip in x direction. */
      double scale2 = dy / dx;
      double scalez2;

      if (nmin == 3) {
        scalez2 = dz / dx;
      }
      else {
        scalez2 = 0;
      }
      for (k = 0; k < 2; k++) {
        if ((code[k] & 2) != 0) {
          y[k] += (xmin - x[k]) * scale2;
          if (nmin == 3) {
            z[k] += (xmin - x[k]) * scalez2;
          }
          x[k] = xmin;
        }
        if ((code[k] & 1) != 0) {
          y[k] += (xmax - x[k]) * scale2;
          if (nmin == 3) {
            z[k] += (xmax - x[k]) * scalez2;
          }
          x[k] = xmax;
        }
      }
      if (x[0] == x[1] &&
              y[0] == y[1] &&
              z[0] == z[1]) {
        return false;
      }
      for (k = 0; k < 2; k++) {
        if ((code[k] & 2) != 0 || (code[k] & 1) != 0) {
          code[k] = 0;
          if (nmin == 3) {
            if (z[k] < zmin) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (z[k] > zmax) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
          }
          else {
            z[1] = z[0] = 0;
          }
          if (y[k] < ymin) {
            code[k] = (code[k] << 1) | 1;
          }
          else {
            code[k] = (code[k] << 1);
          }
          if (y[k] > ymax) {
            code[k] = (code[k] << 1) | 1;
          }
          else {
            code[k] = (code[k] << 1);
          }
          if (x[k] < xmin) {
            code[k] = (code[k] << 1) | 1;
          }
          else {
            code[k] = (code[k] << 1);
          }
          if (x[k] > xmax) {
            code[k] = (code[k] << 1) | 1;
          }
          else {
            code[k] = (code[k] << 1);
          }
        }
      }
    }
    if (code[0] == 0 && code[1] == 0) {
      return true;
    }
    if ((code[0] & code[1]) != 0) {
      return false;
    }

    if (dy != 0) { // clip in the y direction.
      double scale = dx / dy;
      double scalez;
      if (nmin == 3) {
        scalez = dz / dy;
      }
      else {
        scalez = 0;
      }
      for (k = 0; k < 2; k++) {
        if ((code[k] & 8) != 0) {
          x[k] += (ymin - y[k]) * scale;
          if (nmin == 3) {
            z[k] += (ymin - y[k]) * scalez;
          }
          y[k] = ymin;
        }
        if ((code[k] & 4) != 0) {
          x[k] += (ymax - y[k]) * scale;
          if (nmin == 3) {
            z[k] += (ymax - y[k]) * scalez;
          }
          y[k] = ymax;
        }
      }
      /* Check for completely clipped. */
      if (x[0] == x[1] &&
              y[0] == y[1] &&
              z[0] == z[1]) {
        return false;
      }
      if (nmin == 3) {
        for (k = 0; k < 2; k++) {
          if ((code[k] & 8) != 0 || (code[k] & 4) != 0) {
            code[k] = 0;
            if (z[k] < zmin) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (z[k] > zmax) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (y[k] < ymin) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (y[k] > ymax) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (x[k] < xmin) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
            if (x[k] > xmax) {
              code[k] = (code[k] << 1) | 1;
            }
            else {
              code[k] = (code[k] << 1);
            }
          }
        }
      }
    }
    if (code[0] == 0 && code[1] == 0) {
      return true;
    }
    if ((code[0] & code[1]) != 0) {
      return false;
    }
    if (nmin == 3) {
      if (dz != 0) { /* Must clip in z direction. */
        double scale1 = dx / dz,
                scale2 = dy / dz;
        for (k = 0; k < 2; k++) {
          if ((code[k] & 32) != 0) {
            x[k] += (zmin - z[k]) * scale1;
            y[k] += (zmin - z[k]) * scale2;
            z[k] = zmin;
          }
          if ((code[k] & 16) != 0) {
            x[k] += (zmax - z[k]) * scale1;
            y[k] += (zmax - z[k]) * scale2;
            z[k] = zmax;
          }
        }
        /* Check for completely clipped. */
        if (x[0] == x[1] &&
                y[0] == y[1] &&
                z[0] == z[1]) {
          return false;
        }
      }
    }
    return true;
  }

  boolean clippoint(double x, double y, double z) {
    if (x < PC[0] - 1e-6) {
      return true;
    }
    if (x > PC[0] + PC[1] + 1e-6) {
      return true;
    }
    if (y < PC[2] - 1e-6) {
      return true;
    }
    if (y > PC[2] + PC[3] + 1e-6) {
      return true;
    }
    if (Threed) {
      if (z < PC[4] - 1e-6) {
        return true;
      }
      if (z > PC[4] + PC[5] + 1e-6) {
        return true;
      }
    }

    return false;
  }

  int cnttic(double dx) {
    double sig;
    if (dx == 0.0) {
      return 1;
    }
    sig = dx * Math.pow(10.0, Math.ceil(Math.log(1.0 / dx) / 2.302585092994));
    if (sig < 7.0) {
      sig = 10 * sig;
    }
    if (sig == 7 * Math.ceil(sig / 7.0)) {
      return 7;
    }
    else if (sig == 4 * Math.ceil(sig / 4.0)) {
      return 4;
    }
    else if (sig == 3 * Math.ceil(sig / 3.0)) {
      return 3;
    }
    else if (sig == 5 * Math.ceil(sig / 5.0)) {
      return 5;
    }
    else if (sig == 2 * Math.ceil(sig / 2.0)) {
      return 2;
    }
    else {
      return 1;
    }
  }

  /**
   * Function called by Setaxis, which choses the range and spacing of numerics
   * for the axis
   *
   * @param x1 x1 the lowest data point
   * @param x2 x2 the highest data point
   * @param x3 returns the first tick, the last tick and the power the tick
   * values are divided by
   * @return ntic returns number of segments into which the major axis can be
   * divided
   */
  int fixnumeric(
          double x1, double x2, double[] x3) {
    int logic, i, i1, i2;
    double mult10 = 0.0;
    double xb, xe, temp, temp2, xmin0, xmax0;
    int ifig;
    int[] cntseq = new int[3];
    double[] ratio1 = new double[11],
            tlabels = new double[11],
            tstart = new double[11];

    for (i = 0; i < 11; i++) {
      tstart[i] = 0.0;
      tlabels[i] = 0.0;
      ratio1[i] = 0.0;
    }
    if (x2 == missingValueCode && x1 == missingValueCode) {
      x1 = 0.0;
      x2 = 1.0;
    }
    if (x2 == x1 || FUZZ >= Math.abs(x2 - x1)) {
      if (x1 != 0.0) {
        x1 -= .1 * Math.abs(x1);
        x2 += .1 * Math.abs(x2);
      }
      else {
        x1 = -.1;
        x2 = .1;
      }
    }
    xmin0 = x1;
    xmax0 = x2;
    temp = Math.pow(10.0, Math.floor(Math.log(x2 - x1) / 2.302585092994)); // lowest power
    x1 = x1 / temp;
    xe = 0.1 * Math.ceil(10.0 * (x2 / temp)); //highest power tick

    if (Math.abs(x1) < 10.0) {
      xb = 0.1 * Math.floor(10.0 * x1);  // lowest power tick
    }
    else {
      xb = Math.floor(x1);
    }
    if (xb == 0.0) {
      xb = .001;
    }
    if (xe / xb > 4.0) {
      xb = 0.0;
    }

    x2 = xe - xb;

    ifig = 0;
    for (i = 0; i < 5; i++) {
      ratio1[i] = x2 / (5 - i);
      if (ratio1[i] > 6.0) {
        break;
      }
      ifig++;
    }
    if (ifig == 5) {
      for (i2 = 0; i2 < 5; i2++) {
        i = i2 + 5;
        ratio1[i] = x2 / (.1 * (5 - i2));
        if (Math.abs(ratio1[i] - Math.floor(ratio1[i] + .5)) < .00001) {
          ratio1[i] = Math.floor(ratio1[i] + .5);
        }
        if (Math.abs(ratio1[i] - Math.ceil(ratio1[i] + .5)) < .00001) {
          ratio1[i] = Math.ceil(ratio1[i] + .5);
        }
        if (ratio1[i] > 6.0) {
          break;
        }
        ifig++;
      }
    }

    i1 = ifig;
    ifig = 0;
    // prefer the largest whole number of divisions
    for (i2 = 0; i2 < i1; i2++) {
      if (ratio1[i2] == Math.floor(ratio1[i2])) {
        ifig = 1;
        if (ratio1[i2] > mult10) {
          mult10 = ratio1[i2];
        }
      }
    }
    if (ifig == 0 || mult10 < 4) {
      for (i2 = 0; i2 < i1; i2++) {
        if (ratio1[i2] > mult10) {
          mult10 = ratio1[i2];
        }
      }
    }

    temp = x2 / mult10;  // delta
    i = (int) Math.ceil(mult10);
    tlabels[0] = xb;
    for (i1 = 0; i1 <= i; i1++) {
      tlabels[i1] = xb + temp * i1;
    }

    if (tlabels[0] > 0.0) {
      temp = Math.pow(10.0, Math.ceil(tlabels[0] - Math.floor(tlabels[0])));
      for (i1 = 0; i1 <= i; i1++) {
        tlabels[i1] *= temp;
      }
    }
    else {
      temp = Math.pow(10.0, Math.ceil(tlabels[i] - Math.floor(tlabels[i])));
      for (i1 = 0; i1 <= i; i1++) {
        tlabels[i1] *= temp;
      }
    }
    for (i1 = 0; i1 <= i; i1++) {
      tstart[i1] = Math.floor(tlabels[i1] + .5);
    } // rounding up

    // now check to see if labels are not unique, then just use first decimal place
    ifig = 0;
    for (i1 = 0; i1 < i; i1++) {
      if (tstart[i1] == tstart[i1 + 1]) {
        ifig = 1;
      }
    }
    if (ifig == 1) {
      for (i1 = 0; i1 <= i; i1++) {
        tstart[i1] = 0.1 * Math.ceil(10.0 * tlabels[i1]);
        if (0.1 * Math.ceil(10.0 * tlabels[i1] - FUZZ) < tstart[i1]) {
          tstart[i1] = 0.1 * Math.ceil(10.0 * tlabels[i1] - FUZZ);
        }
      }
    }
    if (xmax0 > .0 && tstart[i] > .0) {
      if (Math.abs(tstart[i] - xmax0) < FUZZ) { // last tick
        temp = 1;
      }
      else {
        temp = Math.log(1.0 / (tstart[i] / xmax0)) / 2.302585092994;
        cntseq[0] = (int) Math.ceil(temp);
        cntseq[1] = (int) Math.ceil(temp - FUZZ);
        if (cntseq[1] < cntseq[0]) {
          logic = cntseq[1];
        }
        else {
          logic = cntseq[0];
        }
        temp = Math.pow(10.0, logic);
      }
      if (tstart[0] < 0) {
        if (Math.abs(tstart[0] - xmin0) < FUZZ) { //first tick
          if (Math.abs(temp) > 1) {
            temp = Math.abs(temp);
          }
          else {
            temp = 1;
          }
        }
        else {
          temp2 = Math.abs(temp);
          temp = Math.log(1.0 / (tstart[0] / xmin0)) / 2.302585092994;
          cntseq[0] = (int) Math.ceil(temp);
          cntseq[1] = (int) Math.ceil(temp - FUZZ);
          if (cntseq[1] < cntseq[0]) {
            logic = cntseq[1];
          }
          else {
            logic = cntseq[0];
          }
          temp = Math.abs(Math.pow(10.0, logic));

          if (temp2 > temp) {
            temp = temp2;
          }
        }

      }
      for (i1 = 0; i1 <= i; i1++) {
        tlabels[i1] = tstart[i1] * temp;
      }
    }
    else {
      if (Math.abs(tstart[0] - xmin0) < FUZZ) {
        temp = 1;
      }
      else {
        temp = Math.log(1.0 / (tstart[0] / xmin0)) / 2.302585092994;
        cntseq[0] = (int) Math.ceil(temp);
        cntseq[1] = (int) Math.ceil(temp - FUZZ);
        if (cntseq[1] < cntseq[0]) {
          logic = cntseq[1];
        }
        else {
          logic = cntseq[0];
        }
        temp = Math.abs(Math.pow(10.0, logic));
      }
      for (i1 = 0; i1 <= i; i1++) {
        tlabels[i1] = tstart[i1] * temp;
      }
    }
    if (temp == 0.1 || temp == 10.0 || temp == .01 || temp == 100.0) {
      temp = 1.0;
    }

    x3[0] = tlabels[0];
    x3[1] = tlabels[i];
    x3[2] = temp;

    return i;
  }

  /**
   * Formats a tick value, dropping a trailing zero and decimal point
   *
   * @param nn The number to convert
   * @param ic The item width in terms of characters
   * @return The formatted string
   */
  String formatticks(double nn, int ic) {
    if (nn == missingValueCode) {
      return ("");
    }
    String s_text;
    s_text = Misc.toString(nn, missingValueCode, SIGDIGITS);
    int len = s_text.length();

    if (s_text.indexOf(".") != -1) {
      if (len > 1 && s_text.charAt(len - 1) == '0') {
        s_text = s_text.substring(0, len - 1);
        len--;
      }
      if (len > 1 && s_text.charAt(len - 1) == '.') {
        s_text = s_text.substring(0, len - 1);
        len--;
      }
    }

    return (s_text);
  }

  /**
   * Standard MATRIX multiplication
   *
   * @param a First matrix to mulitply
   * @param b The second matrix to multiply
   * @param answer The answer, an alternate response matrix
   */
  void mmult(double a[], double b[], double answer[]) {
    int i, col, rowbase;

    for (i = 0; i < 16; i++) {
      col = i % 4;
      rowbase = 4 * (i / 4);
      answer[i] = a[rowbase] * b[col] +
      a[rowbase + 1] * b[4 + col] +
      a[rowbase + 2] * b[8 + col] +
      a[rowbase + 3] * b[12 + col];
    }
  }

  public void setMissingValueCode(double missingValueCode) {
    this.missingValueCode = missingValueCode;
  }

  public void setTextColor(int which, Color newColor) {
    textColor[which] = newColor;
  }

  public void setTextFont(int which, Font newFont) {
    textFont[which] = newFont;
  }

  /**
   * Finds the (scale) x, y position of the cursor with the position and then
   * normalizes it (to the PORT)
   *
   * @param pt The actual on screen pixel position
   * @param position The normalized x, y location
   * @param PCpos True if the position should be scaled to plot coordinates
   */
  public void unview(int[] pt, double[] position, boolean PCpos) {
    position[0] = (double) (pt[0] - XORIGIN) / XWIDTH;
    position[1] = -(double) (pt[1] - YORIGIN - YWIDTH) / YWIDTH;
    position[0] = position[0] * PORT[1] + PORT[0];
    position[1] = position[1] * PORT[3] + PORT[2];
    if (PCpos) {
      position[0] = position[0] * PC[1] + PC[0];
      position[1] = position[1] * PC[3] + PC[2];
    }
  }

  /**
   * Finds the x, y (and z) position of the pixel
   *
   * @param x The x position (scaled to plot coordinates if usePC is true)
   * @param y The y (plot coordinate) position of the pixel
   * @param z The z value
   * @param pt The pixel ( return )
   * @param usePC True if the plot coordinates should be used
   */
  public void view(double x, double y, double z, int[] pt, boolean usePC) {
    if (usePC) {
      x = (x - PC[0]) / PC[1];
      y = (y - PC[2]) / PC[3];
      z = (z - PC[4]) / PC[5];
    }
    double v1 = VPT[6] +
            (x - 0.5) * VPT[0] +
            (y - 0.5) * VPT[1];
    double v2 = VPT[5] +
            (x - 0.5) * VPT[2] +
            (y - 0.5) * VPT[3] +
            (z - 0.5) * VPT[4];
    if (Threed) {
      pt[1] = (int) (0.5 + YORIGIN + YWIDTH * (0.8) - v2 * YWIDTH / (1.6));
      pt[0] = (int) (0.5 + XORIGIN + XWIDTH * (0.2) + v1 * XWIDTH / (1.7000000000000002));
    }
    else {
      pt[0] = (int) (0.5 + XORIGIN + v1 * XWIDTH);
      pt[1] = (int) (0.5 + YORIGIN + YWIDTH - v2 * YWIDTH);
    }
  }

  /**
   * Finds the x, y position given the x and y scaled position
   *
   * @param x The x position (scaled to plot coordinates if usePC is true)
   * @param y The y (plot coordinate) position of the pixel
   * @param pt The pixel ( return )
   * @param usePC True if the plot coordinates should be used
   */
  public void view(double x, double y, int[] pt, boolean usePC) {
    if (usePC) {
      x = (x - PC[0]) / PC[1];
      y = (y - PC[2]) / PC[3];
    }
    x = (x - PORT[0]) / PORT[1];
    y = (y - PORT[2]) / PORT[3];
    pt[0] = (int) (0.5 + XORIGIN + x * (XWIDTH - 1));
    pt[1] = (int) (0.5 + YORIGIN + (YWIDTH - 1) - y * (YWIDTH - 1));
  }

  /**
   * Sets the viewpoint
   *
   * @param viewpt The horizontal and vertical view angles in degrees
   */
  void viewpoint(int[] viewpt) {
    double[] T = new double[16],
            Q = new double[16],
            Raz = new double[16],
            Rel = new double[16],
            P = new double[16],
            M = new double[16],
            bounds = new double[4],
            x = new double[3];
    double Pi = 3.1415926535, Temp, Temp2;

    // eye point on the unit sphere
    x[2] = Pi * viewpt[1] / 180.0;
    x[1] = Pi * (viewpt[0] - 90) / 180.0;
    x[0] = Math.cos(x[2]) * Math.cos(x[1]);
    x[1] = Math.cos(x[2]) * Math.sin(x[1]);
    x[2] = Math.sin(x[2]);

    for (int j = 0; j < 16; j++) {
      P[j] = 0.0;
      Rel[j] = 0.0;
      Raz[j] = 0.0;
      Q[j] = 0.0;
      T[j] = 0.0;
    }

    Rel[0] = Raz[0] = Q[0] = T[0] = 1.0;
    Rel[5] = Raz[5] = Q[5] = T[5] = 1.0;
    Rel[10] = Raz[10] = Q[10] = T[10] = 1.0;
    Rel[15] = Raz[15] = Q[15] = T[15] = 1.0;
    // translate the eye to the origin
    T[12] = -x[0];
    T[13] = -x[1];
    T[14] = -x[2];

    // swap axes
    Q[10] = Q[5] = 0.0;
    Q[6] = -1.0;
    Q[0] = -1.0;
    Q[9] = 1.0;

    // rotation about the vertical axis
    Temp = Math.sqrt(x[0] * x[0] + x[1] * x[1]);
    Raz[0] = Raz[10] = x[1] / Temp;
    Raz[2] = x[0] / Temp;
    Raz[8] = -Raz[2];

    // elevation rotation
    Temp2 = Math.sqrt(Temp * Temp + x[2] * x[2]);
    Rel[5] = Rel[10] = Temp / Temp2;
    Rel[9] = x[2] / Temp2;
    Rel[6] = -Rel[9];

    mmult(T, Q, M);
    mmult(M, Raz, P);
    mmult(P, Rel, M);

    bounds[2] = 0.75;
    bounds[0] = 0.75;
    bounds[3] = -0.75;
    bounds[1] = -0.75;

    // scale the view window to the unit square
    for (int j = 0; j < 16; j++) {
      P[j] = 0.0;
    }
    P[0] = 1.0 / (bounds[0] - bounds[1]);
    P[5] = 1.0 / (bounds[2] - bounds[3]);
    P[15] = 1.0;
    P[10] = 1.0;
    P[12] = -P[0] * bounds[1];
    P[13] = -P[5] * bounds[3];
    mmult(M, P, T);

    VPT[0] = T[0];
    VPT[1] = T[4];
    VPT[2] = T[1];
    VPT[3] = T[5];
    VPT[4] = T[9];
    VPT[5] = T[13];
    VPT[6] = T[12];
    VPTZ[0] = T[2];
    VPTZ[1] = T[6];
    VPTZ[2] = T[10];
    VPTZ[3] = T[14];
  }

  /**
   * Draw's a single line segment when everything doesn't need clipping
   *
   * @param x1 x1
   * @param x2 x2
   * @param y1 y1
   * @param y2 y2
   * @param z1 z1
   * @param z2 z2
   */
  void wline(Graphics g, double x1, double x2, double y1, double y2, double z1, double z2) {
    int pt1[] = new int[2],
            pt2[] = new int[2];
    if (Threed) {
      view(x1, y1, z1, pt1, false);
      view(x2, y2, z2, pt2, false);
    }
    else {
      view(x1, y1, pt1, false);
      view(x2, y2, pt2, false);
    }
    g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);

  }
}
