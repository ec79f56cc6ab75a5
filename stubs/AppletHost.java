/*
 * Stand-in for the applet's host (a browser or an applet viewer, neither of which runs on Java 17):
 * it does the host's part for sggraph and no more. It serves the code base folder and the name=value
 * parameters of its command line through an AppletStub, puts a new sggraph in a Frame, and calls
 * init() then start() on the AWT event thread.
 *
 * Usage: java -cp target/classes AppletHost <code base folder> [name=value ...]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletHost implements AppletStub {
    private final URL codeBase;
    private final Map<String, String> parameters = new HashMap<>();
    sggraph applet;
    Frame frame;

    AppletHost(String[] args) throws MalformedURLException {
        codeBase = new File(args[0]).toURI().toURL();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
    }

    public static void main(String[] args) throws Exception {
        EventQueue.invokeAndWait(new AppletHost(args)::start);
    }

    /** Runs on the AWT event thread. */
    void start() {
        applet = new sggraph();
        applet.setStub(this);
        frame = new Frame("sggraph");
        frame.add(applet);
        // init() calls addNotify() on the applet, which needs the Frame's peer.
        frame.addNotify();
        applet.init();
        applet.start();
        Insets insets = frame.getInsets();
        frame.setSize(800 + insets.left + insets.right, 400 + insets.top + insets.bottom);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
