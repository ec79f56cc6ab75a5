import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** sggraph started through AppletHost as the start command starts it, and what its window shows. */
class Started implements AutoCloseable {
    final AppletHost host;
    final sggraph applet;
    private final Robot robot = new Robot();

    Started(File codeBase, String... parameters) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(parameters));
        args.add(0, codeBase.getPath());
        host = new AppletHost(args.toArray(new String[0]));
        EventQueue.invokeAndWait(host::start);
        applet = host.applet;
        awaitPaint();
    }

    /** Waits until the current plot has been painted at the applet's graph size. */
    void awaitPaint() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (applet.m_p.XWIDTH != applet.m_appwidth || !applet.isShowing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the plot was not painted");
            }
            Thread.sleep(20);
        }
        settle();
    }

    private void settle() throws Exception {
        EventQueue.invokeAndWait(() -> Toolkit.getDefaultToolkit().sync());
        robot.waitForIdle();
    }

    /** The pixel of a point given in data units, as the plot places it. */
    int[] at(double... xyz) {
        int[] pt = new int[2];
        if (xyz.length == 3) {
            applet.m_p.view(xyz[0], xyz[1], xyz[2], pt, true);
        } else {
            applet.m_p.view(xyz[0], xyz[1], pt, true);
        }
        return pt;
    }

    void press(int[] pt) throws Exception {
        mouse(applet, MouseEvent.MOUSE_PRESSED, pt);
    }

    void drag(int[] pt) throws Exception {
        mouse(applet, MouseEvent.MOUSE_DRAGGED, pt);
    }

    private void mouse(Component c, int id, int[] pt) throws Exception {
        int button = id == MouseEvent.MOUSE_DRAGGED ? 0 : MouseEvent.BUTTON1;
        dispatch(c, new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                pt[0], pt[1], 1, false, button));
    }

    /** A user's choice of a radio button: the box takes its state, then tells its listeners. */
    void choose(Checkbox box) throws Exception {
        EventQueue.invokeAndWait(() -> box.setState(true));
        dispatch(box, new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
    }

    void click(Component button) throws Exception {
        if (button instanceof Button) {
            dispatch(button, new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "X"));
        } else {
            mouse(button, MouseEvent.MOUSE_PRESSED, new int[] {10, 10});
        }
    }

    private void dispatch(Component c, AWTEvent e) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
        settle();
    }

    List<String> message() {
        return Arrays.asList(applet.m_p.lastMessage).subList(0, applet.m_p.messageLines);
    }

    /** The color shown at a pixel of the applet. */
    Color color(int x, int y) {
        Point o = applet.getLocationOnScreen();
        return robot.getPixelColor(o.x + x, o.y + y);
    }

    /** Whether any pixel of the area shows the color. */
    boolean shows(Color color, Rectangle area) {
        Point o = applet.getLocationOnScreen();
        area.translate(o.x, o.y);
        BufferedImage image = robot.createScreenCapture(area);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Where the point and cursor messages are written. */
    Rectangle messageArea() {
        int[] rc = new int[2];
        applet.m_p.view(applet.m_pref.messageHorizontalLocation, applet.m_pref.messageVerticalLocation, rc,
                false);
        return new Rectangle(rc[0], rc[1] - 15, 90, 80);
    }

    public void close() throws Exception {
        EventQueue.invokeAndWait(() -> {
            applet.stop();
            host.frame.dispose();
        });
    }
}
