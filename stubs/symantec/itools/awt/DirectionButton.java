/*
 * Stand-in for the third-party Symantec itools DirectionButton AWT control, which no registry
 * serves: only what sggraph calls. A square button that shows an arrow and, when pressed, sends an
 * ActionEvent whose source is the button to its listeners.
 */
package symantec.itools.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

public class DirectionButton extends Canvas {
    private int direction;
    private ActionListener actionListener;

    public DirectionButton() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * @param direction 0 left, 1 right, 2 up, 3 down
     */
    public void setDirection(int direction) throws PropertyVetoException {
        this.direction = direction;
        repaint();
    }

    public void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED && actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
        super.processMouseEvent(e);
    }

    public void paint(Graphics g) {
        int s = Math.min(getWidth(), getHeight());
        g.setColor(Color.lightGray);
        g.fill3DRect(0, 0, getWidth(), getHeight(), true);
        // Tip, then the two ends of the base, for a left-pointing arrow; the others are mirrored or turned.
        int[] along = {s / 4, 3 * s / 4, 3 * s / 4};
        int[] back = {3 * s / 4, s / 4, s / 4};
        int[] across = {s / 2, s / 4, 3 * s / 4};
        g.setColor(Color.black);
        switch (direction) {
            case 0:
                g.fillPolygon(along, across, 3);
                break;
            case 1:
                g.fillPolygon(back, across, 3);
                break;
            case 2:
                g.fillPolygon(across, along, 3);
                break;
            default:
                g.fillPolygon(across, back, 3);
                break;
        }
    }
}
