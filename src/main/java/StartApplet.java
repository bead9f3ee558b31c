/*
 * The applet that the host starts. start() runs a thread that opens the main window
 * VertrauensbereichFrame and hands the applet on, so that Menuleiste can open the HTML guide
 * through the code base and the applet context. stopThread (Beenden) ends that thread, so that a
 * later start opens a new window. The icons for DlgClear and DlgInfo are loaded in init.
 */
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class StartApplet extends JApplet implements Runnable
{
    private static Thread thread;
    private static ImageIcon iconAlert, iconLogo;

    public void init()
    {
        iconAlert = new ImageIcon(StartApplet.class.getResource("alert.png"));
        iconLogo = new ImageIcon(StartApplet.class.getResource("logo.png"));
    }

    public void start()
    {
        // nur ein Hauptfenster, solange der Thread laeuft
        if (thread == null)
        {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                new VertrauensbereichFrame(StartApplet.this).setVisible(true);
            }
        });
    }

    public static void stopThread()
    {
        Thread thread2 = thread;
        thread = null;
        if (thread2 != null)
            thread2.interrupt();
    }

    public static ImageIcon getIconAlert()
    {
        return iconAlert;
    }

    public static ImageIcon getIconLogo()
    {
        return iconLogo;
    }
}
