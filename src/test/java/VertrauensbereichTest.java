/*
 * Drives the main window as the applet builds it: menu items, tool bar and dialog buttons are
 * clicked, the plot is painted into an image. Needs a display (xvfb-run).
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the main window without a host: setUp builds a fresh applet and frame, and tearDown
 * clears the static state that Koordinatenwerte, Koordinatensystem, StartApplet and the look and
 * feel keep between tests, so each test starts from an empty, disabled window.
 */
public class VertrauensbereichTest
{
    /**
     * Pixels are compared by exact RGB, so counting this colour measures how much grid was
     * painted.
     */
    private static final Color RASTER = Color.lightGray;
    /**
     * Must match the painted colours exactly, because bild() output is scanned pixel by pixel for
     * these values.
     */
    private static final Color BEREICH_95 = new Color(192, 14, 169);
    private static final Color BEREICH_99 = new Color(15, 174, 226);

    private StartApplet applet;
    /**
     * The window the helpers search and paint; setUp builds it without showing it, and tests that
     * call starte() replace it with the shown window.
     */
    private VertrauensbereichFrame frame;
    /**
     * Set by Stub.showDocument; stays null until the HTML guide is opened through the applet
     * context.
     */
    private URL geoeffnet;

    /**
     * Like Runnable but allowed to throw checked exceptions, so reflection and look-and-feel calls
     * fit into lambdas.
     */
    interface Schritt { void run() throws Exception; }

    /**
     * Runs a step on the Event Dispatch Thread and waits for it, so Swing state is touched only
     * there and is settled before the next assertion.
     */
    private static void edt(Schritt schritt) throws Exception
    {
        // A one-element array is used because the lambda cannot assign a local; the Exception is
        // carried back and rethrown on the test thread.
        Exception[] fehler = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { schritt.run(); } catch (Exception e) { fehler[0] = e; }
        });
        if (fehler[0] != null)
            throw fehler[0];
    }

    @Before
    public void setUp() throws Exception
    {
        edt(() -> {
            applet = new StartApplet();
            // The stub must be set before the frame is built, because Menuleiste receives the
            // applet and later reaches the code base and applet context through it.
            applet.setStub(new Stub());
            applet.init();
            frame = new VertrauensbereichFrame(applet);
        });
    }

    @After
    public void tearDown() throws Exception
    {
        edt(() -> {
            // Order matters: points are cleared, then the plot thread and the applet thread are
            // stopped, and StartApplet.stopThread resets its thread so the next test's start()
            // opens a new window.
            Koordinatenwerte.removeAll(true);
            Koordinatensystem.stopThread();
            StartApplet.stopThread();
            // Undoes the look-and-feel test, because the look and feel is global to the JVM.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            // ein Dlg* zeigt seinen Dialog beim Deaktivieren wieder, solange closing nicht gesetzt ist
            for (Window window : Window.getWindows())
            {
                // Dlg* windows get their closing field set by reflection before dispose, per the
                // note above; every window is then disposed.
                if (window.getClass().getSimpleName().startsWith("Dlg"))
                {
                    Field closing = window.getClass().getDeclaredField("closing");
                    closing.setAccessible(true);
                    closing.set(window, true);
                }
                window.dispose();
            }
        });
    }

    // ---------------------------------------------------------------- Abläufe

    @Test
    public void startOeffnetHauptfenster() throws Exception
    {
        // Runs the host path start() to window; the widths 600 and 205 come from the preferred
        // sizes applied by pack().
        VertrauensbereichFrame gestartet = starte();
        JMenuBar bar = gestartet.getJMenuBar();
        assertEquals("Einstellungen", bar.getMenu(0).getText());
        assertEquals("?", bar.getMenu(4).getText());
        BorderLayout layout = (BorderLayout) gestartet.getContentPane().getLayout();
        assertTrue(layout.getLayoutComponent(BorderLayout.NORTH) instanceof Toolbar);
        Component plot = layout.getLayoutComponent(BorderLayout.CENTER);
        assertTrue(plot instanceof Koordinatensystem);
        assertEquals(600, plot.getWidth());
        Component ergebnis = layout.getLayoutComponent(BorderLayout.EAST);
        assertTrue(ergebnis instanceof PlottErgebnis);
        assertEquals(205, ergebnis.getWidth());
        assertNotNull(finde(gestartet, JTable.class, null));
        // Later helpers such as bild() must use the shown window, not the hidden one from setUp.
        frame = gestartet;
        assertTrue(anzahl(bild(), RASTER) > 0);
    }

    @Test
    public void zufallszahlenEinstellungenZeichnenStichprobeUndBerechnenBereiche() throws Exception
    {
        // µ 10, σ 2, n 10; the table gets one row per point through the listener the frame
        // registers.
        zufallszahlen("10", "2", "10");
        assertEquals(10, Koordinatenwerte.getSize());
        assertEquals(10, tabelle().getRowCount());

        // Recomputes the sample mean and the standard deviation with divisor n - 1 = 9; halb is
        // that deviation divided by √10, the standard error.
        double summe = 0, quadrate = 0;
        for (int i = 0; i < 10; i++)
            summe += Koordinatenwerte.getXValueAtPosition(i);
        double mittel = summe / 10;
        for (int i = 0; i < 10; i++)
            quadrate += Math.pow(Koordinatenwerte.getXValueAtPosition(i) - mittel, 2);
        double halb = Math.sqrt(quadrate / 9) / Math.sqrt(10);

        // berechneteWerteAusgabe setzt µ zuletzt
        warte(() -> "10.0".equals(ergebnis("labelAusWahreMittelwert")) ? true : null);
        assertEquals("9", ergebnis("labelAusFreiheitsgrad"));
        assertEquals("10", ergebnis("labelAusUmfang"));
        assertEquals(mittel, Double.parseDouble(ergebnis("labelAusMittelwert")), 0.01);
        // 2.262157 and 3.249836 are the two-sided 95% and 99% t quantiles for 9 degrees of
        // freedom; the tolerance 0.01 absorbs the rounding of the labels.
        assertEquals(mittel - 2.262157 * halb, Double.parseDouble(ergebnis("labelAus_95_Xunten")), 0.01);
        assertEquals(mittel + 2.262157 * halb, Double.parseDouble(ergebnis("labelAus_95_Xoben")), 0.01);
        assertEquals(mittel - 3.249836 * halb, Double.parseDouble(ergebnis("labelAus_99_Xunten")), 0.01);
        assertEquals(mittel + 3.249836 * halb, Double.parseDouble(ergebnis("labelAus_99_Xoben")), 0.01);
    }

    @Test
    public void generiereZiehtNeueStichprobeUeberToolbarUndMenue() throws Exception
    {
        // Before the random-number dialog has set values, the tool bar button and the menu item
        // must both be disabled.
        AbstractButton knopf = finde(frame, JButton.class, "Generiere Zufallszahlen");
        assertFalse(knopf.isEnabled());
        assertFalse(menuepunkt("Generiere Zufallszahlen").isEnabled());

        zufallszahlen("10", "2", "10");
        assertTrue(knopf.isEnabled());
        assertTrue(menuepunkt("Generiere Zufallszahlen").isEnabled());

        // A delta of 0 demands that a new draw changes the first value; with continuous normal
        // values an equal draw is practically impossible.
        float vorher = Koordinatenwerte.getXValueAtPosition(0);
        edt(knopf::doClick);
        float nachToolbar = Koordinatenwerte.getXValueAtPosition(0);
        assertNotEquals(vorher, nachToolbar, 0f);
        klick("Generiere Zufallszahlen");
        assertNotEquals(nachToolbar, Koordinatenwerte.getXValueAtPosition(0), 0f);
        // After two regenerations the table still holds n rows, so rows are replaced rather than
        // appended.
        assertEquals(10, tabelle().getRowCount());
    }

    @Test
    public void vertrauensbereicheBleibenInMenueUndToolbarGleich() throws Exception
    {
        zufallszahlen("10", "2", "10");
        AbstractButton toggle = finde(frame, AbstractButton.class, "Vertrauensbereiche");
        // With intervals off, not one pixel of the 95% colour may appear.
        assertEquals(0, anzahl(bild(), BEREICH_95));

        // Clicking the tool bar toggle must select the menu item, and clicking the menu item must
        // clear the toggle, which checks both directions of the coupling.
        edt(toggle::doClick);
        assertTrue(menuepunkt("Vertrauensbereiche").isSelected());
        assertTrue(anzahl(bild(), BEREICH_95) > 0);

        klick("Vertrauensbereiche");
        assertFalse(toggle.isSelected());
        assertEquals(0, anzahl(bild(), BEREICH_95));
    }

    @Test
    public void simulationVon50ZeichnetFuenfzigBereiche() throws Exception
    {
        // A sample of 5 with the simulation switched on through the menu; the next generation is
        // expected to hold 50 values.
        zufallszahlen("10", "2", "5");
        AbstractButton toggle = finde(frame, AbstractButton.class, "Simulation von 50 VB");
        klick("Simulation von 50 VB");
        assertTrue(toggle.isSelected());

        klick("Generiere Zufallszahlen");
        assertEquals(50, Koordinatenwerte.getSize());
        BufferedImage bild = bild();
        // jeder Lauf zeichnet seine Balken in der 95%- und 99%-Farbe oder rot, wenn µ ausserhalb liegt
        int zeilen = 0, zeilen95 = 0;
        // Each image row, except the bottom 40, is counted at most once, at its first bar-coloured
        // pixel (the break), so zeilen counts rows that contain any bar and zeilen95 counts those
        // whose first hit is the 95% colour.
        for (int y = 0; y < bild.getHeight() - 40; y++)
            for (int x = 0; x < bild.getWidth(); x++)
            {
                int farbe = bild.getRGB(x, y);
                if (farbe == BEREICH_95.getRGB() || farbe == BEREICH_99.getRGB() || farbe == Color.red.getRGB())
                {
                    zeilen++;
                    if (farbe == BEREICH_95.getRGB()) zeilen95++;
                    break;
                }
            }
        // At least 100 bar rows and 50 rows starting in the 95% colour are required across the 50
        // runs.
        assertTrue("Zeilen mit Balken: " + zeilen, zeilen >= 100);
        assertTrue("Zeilen mit 95%-Balken: " + zeilen95, zeilen95 >= 50);

        // Switching the simulation off through the tool bar must clear the menu item too.
        edt(toggle::doClick);
        assertFalse(menuepunkt("Simulation von 50 VB").isSelected());
    }

    @Test
    public void rasterUndBeschriftungLassenSichAbschalten() throws Exception
    {
        // A default snapshot taken first; after both switches are turned back on, grid and black
        // pixel counts must equal it exactly, so the switches restore the same picture.
        BufferedImage mit = bild();
        klick("Raster");
        assertEquals(0, anzahl(bild(), RASTER));
        klick("Beschriftung");
        assertTrue(anzahl(bild(), Color.black) < anzahl(mit, Color.black));
        klick("Raster");
        klick("Beschriftung");
        assertEquals(anzahl(mit, RASTER), anzahl(bild(), RASTER));
        assertEquals(anzahl(mit, Color.black), anzahl(bild(), Color.black));
    }

    @Test
    public void achsenskalierungSetztGrenzenUndSchritte() throws Exception
    {
        // Argument order is xMin, xMax, xStep, yMin, yMax, yStep; valid input closes the dialog
        // and switches automatic scaling off.
        DlgScale dlg = skalierung("0", "20", "5", "-0.05", "0.3", "0.05");
        assertFalse(dialogOffen(dlg));
        assertFalse(Koordinatensystem.getAutoSkalierung());
        assertEquals(20f, Koordinatensystem.getXMax(), 0f);
        assertEquals(5f, Koordinatensystem.getXStep(), 0f);
        assertEquals(-0.05f, Koordinatensystem.getYMin(), 0f);
        assertEquals(0.05f, Koordinatensystem.getYStep(), 0f);
    }

    @Test
    public void neuFragtNachUndSetztErstBeiJaZurueck() throws Exception
    {
        zufallszahlen("10", "2", "10");
        klick("Neu");
        // DlgClear owns the confirmation dialog; its first icon label must show the alert icon
        // loaded in StartApplet.init.
        DlgClear dlg = dialog(DlgClear.class);
        assertSame(StartApplet.getIconAlert(), finde(dlg.getOwnedWindows()[0], JLabel.class, null).getIcon());
        // No must leave both points and table untouched.
        druecke(dlg, "buttonNo");
        assertEquals(10, Koordinatenwerte.getSize());
        assertEquals(10, tabelle().getRowCount());

        klick("Neu");
        dlg = dialog(DlgClear.class);
        // Yes must empty points, table and result labels, and disable generation again as before
        // the first settings.
        druecke(dlg, "buttonYes");
        assertTrue(Koordinatenwerte.isEmpty());
        assertEquals(0, tabelle().getRowCount());
        assertEquals("", ergebnis("labelAus_95_Xoben"));
        assertFalse(finde(frame, JButton.class, "Generiere Zufallszahlen").isEnabled());
        assertFalse(menuepunkt("Generiere Zufallszahlen").isEnabled());
    }

    @Test
    public void lookAndFeelWechseltFensterUndDialoge() throws Exception
    {
        // Info is opened first so that an already open dialog is also checked to receive the new
        // look and feel.
        klick("Info");
        Window info = dialog(DlgInfo.class).getOwnedWindows()[0];
        klick("Motif");
        assertEquals("Motif", UIManager.getLookAndFeel().getID());
        assertTrue(ui(frame).contains("Motif"));
        assertTrue(ui(info).contains("Motif"));

        // The test expects choosing Windows to leave Motif in place.
        klick("Windows");
        assertEquals("Motif", UIManager.getLookAndFeel().getID());
        klick("Metal");
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        assertTrue(ui(frame).contains("Metal"));
    }

    private static String ui(Window fenster)
    {
        // The UI delegate class name of the first button contains the look-and-feel name, which
        // shows the component tree was updated.
        return finde(fenster, JButton.class, null).getUI().getClass().getName();
    }

    @Test
    public void anleitungWirdUeberDenAppletKontextGeoeffnet() throws Exception
    {
        // The guide is expected one level above the stub's code base target/applet/, and its text
        // must mention the main menu entries.
        klick("HTML-Anleitung");
        assertNotNull(geoeffnet);
        File seite = new File(geoeffnet.toURI());
        assertEquals(new File("target/AnleitungVertrauensbereich.html").getCanonicalFile(), seite.getCanonicalFile());
        String text = new String(Files.readAllBytes(seite.toPath()), "UTF-8");
        for (String menue : new String[] {"Zufallszahlen-Einstellungen", "Achsenskalierung", "Vertrauensbereiche", "Neu"})
            assertTrue(menue, text.contains(menue));
    }

    @Test
    public void infoZeigtLogo() throws Exception
    {
        klick("Info");
        Window info = dialog(DlgInfo.class).getOwnedWindows()[0];
        assertEquals("Info", ((JDialog) info).getTitle());
        // assertSame requires the exact icon instance that StartApplet.init loaded.
        assertSame(StartApplet.getIconLogo(), finde(info, JLabel.class, null).getIcon());
    }

    @Test
    public void beendenSchliesstFensterUndStopptApplet() throws Exception
    {
        // Beenden must dispose the window and clear the points; the second starte() succeeds only
        // if StartApplet.stopThread reset its thread, and its f != frame test skips the disposed
        // window.
        frame = starte();
        zufallszahlen("10", "2", "10");
        klick("Beenden");
        assertFalse(frame.isDisplayable());
        assertTrue(Koordinatenwerte.isEmpty());
        // der Thread des Applets ist beendet, ein neuer Start oeffnet wieder ein Fenster
        starte();
    }

    @Test
    public void mauspositionWirdAngezeigtUndGeloescht() throws Exception
    {
        Koordinatensystem plot = finde(frame, Koordinatensystem.class, null);
        // feld with null reads the static field of PlottErgebnis.
        JLabel position = (JLabel) feld(null, "labelMousePosition");
        // Moving at x 100 and then x 400 must show "(x | y)" with a larger x value on the right;
        // leaving the plot clears the label.
        maus(plot, MouseEvent.MOUSE_MOVED, 100);
        String links = position.getText();
        assertTrue(links, links.matches("\\(-?[0-9.]+ \\| -?[0-9.]+\\)"));
        maus(plot, MouseEvent.MOUSE_MOVED, 400);
        assertTrue(wert(position.getText()) > wert(links));
        maus(plot, MouseEvent.MOUSE_EXITED, 400);
        assertEquals("", position.getText());
    }

    @Test
    public void tabelleListetJedenWertRechtsbuendig() throws Exception
    {
        zufallszahlen("10", "2", "10");
        JTable tabelle = tabelle();
        for (int i = 0; i < 10; i++)
        {
            // Column 0 is the 1-based row number, column 1 the exact float value stored in
            // Koordinatenwerte.
            assertEquals(i + 1, tabelle.getValueAt(i, 0));
            assertEquals(Koordinatenwerte.getXValueAtPosition(i), tabelle.getValueAt(i, 1));
        }
        // prepareRenderer yields the component actually used for the cell, so its alignment is the
        // one shown.
        JLabel zelle = (JLabel) tabelle.prepareRenderer(tabelle.getCellRenderer(0, 1), 0, 1);
        assertEquals(SwingConstants.RIGHT, zelle.getHorizontalAlignment());
    }

    // ---------------------------------------------------------------- Regeln

    @Test
    public void zufallszahlenDialogMeldetFehlerUndBleibtOffen() throws Exception
    {
        // Each case gives σ, n and the expected status text, with µ fixed at 10; 2.5 is caught as
        // a non-integer and 1 and 10001 as out of range.
        String[][] faelle = {
            {"0", "10", "Standardabweichung darf nicht <= 0 sein"},
            {"2", "2.5", "Anzahl Zufallszahlen muss Integer >= 2 sein"},
            {"2", "1", "Anzahl Zufallszahlen müssen >= 2 und <= 10.000 sein"},
            {"2", "10001", "Anzahl Zufallszahlen müssen >= 2 und <= 10.000 sein"},
            {"abc", "10", "Keine gültige Zahl: \"abc\""},
        };
        for (String[] fall : faelle)
        {
            DlgRandomGenerator dlg = zufallszahlen("10", fall[0], fall[1]);
            JLabel status = (JLabel) feld(dlg, "labelStatusLabel");
            assertEquals(fall[2], status.getText());
            assertEquals(Color.RED, status.getForeground());
            // An invalid entry leaves the dialog open with a red status text; Cancel closes it,
            // and no point is ever added.
            assertTrue(dialogOffen(dlg));
            druecke(dlg, "buttonCancel");
        }
        assertTrue(Koordinatenwerte.isEmpty());
    }

    @Test
    public void achsenskalierungMeldetFehlerUndBleibtOffen() throws Exception
    {
        // xMin 20 above xMax 10 must be rejected while the entered text stays in its field.
        DlgScale dlg = skalierung("20", "10", "1", "0", "5", "1");
        assertEquals("xMin<xMax und yMin<yMax !!!", ((JLabel) feld(dlg, "labelStatusLabel")).getText());
        assertEquals("20", ((JTextField) feld(dlg, "textFieldxMin")).getText());
        assertTrue(dialogOffen(dlg));

        setze(dlg, "textFieldxMin", "abc");
        druecke(dlg, "buttonOK");
        assertEquals("Keine gültige Zahl: \"abc\"", ((JLabel) feld(dlg, "labelStatusLabel")).getText());
        // After the parse error the test expects the xMax field to be empty.
        assertEquals("", ((JTextField) feld(dlg, "textFieldxMax")).getText());
        assertTrue(dialogOffen(dlg));
    }

    @Test
    public void offenerDialogSperrtMenueUndMaus() throws Exception
    {
        Koordinatensystem plot = finde(frame, Koordinatensystem.class, null);
        JLabel position = (JLabel) feld(null, "labelMousePosition");
        // Exiting first makes the label empty, so any text after the next move would come from an
        // event that got through.
        maus(plot, MouseEvent.MOUSE_EXITED, 100);
        klick("Achsenskalierung");
        DlgScale dlg = dialog(DlgScale.class);
        maus(plot, MouseEvent.MOUSE_MOVED, 100);
        assertEquals("", position.getText());
        // While the scale dialog is open, menu clicks must not open Info.
        klick("Info");
        assertEquals(0, offeneDialoge(DlgInfo.class));

        druecke(dlg, "buttonCancel");
        // After Cancel, mouse events must reach the plot again.
        maus(plot, MouseEvent.MOUSE_MOVED, 100);
        assertNotEquals("", position.getText());
    }

    @Test
    public void automatischeSkalierungWaehltRundeSchritte() throws Exception
    {
        // leeres Koordinatensystem 0..10 x 0..5: Rohschritte 1 und 0.5
        bild();
        assertEquals(1f, Koordinatensystem.getXStep(), 0f);
        assertEquals(0.5f, Koordinatensystem.getYStep(), 0f);
        // Stichprobe mit µ 10, σ 2: x 4..16 -> Rohschritt 1.2, y 0..0.25 -> Rohschritt 0.025
        zufallszahlen("10", "2", "10");
        assertEquals(2f, Koordinatensystem.getXStep(), 0f);
        assertEquals(0.05f, Koordinatensystem.getYStep(), 1e-7f);
    }

    @Test
    public void stichprobeWirdGenauerAlsSigmaGerundet() throws Exception
    {
        zufallszahlen("1", "0.0125", "50");
        boolean fuenfteStelle = false;
        for (int i = 0; i < 50; i++)
        {
            // Times 1e5 each value must lie within 0.05 of an integer, that is, be rounded to five
            // decimals.
            double wert = Koordinatenwerte.getXValueAtPosition(i) * 1e5;
            assertEquals(Math.rint(wert), wert, 0.05);
            // wert / 100 is the value times 1000; a fractional part means a digit after the third
            // decimal, e.g. 1.01234 gives 1012.34.
            fuenfteStelle |= Math.abs(wert / 100 - Math.rint(wert / 100)) > 0.005;
        }
        assertTrue(fuenfteStelle);
    }

    @Test
    public void ergebnisseZeigenVierGueltigeStellen() throws Exception
    {
        // With µ 500 the mean must show one decimal (getAnzahl: 500 is at least 10 and 100, so 3
        // drops to 1), and a deviation near 2 at most three decimals.
        zufallszahlen("500", "2", "10");
        warte(() -> "500.0".equals(ergebnis("labelAusWahreMittelwert")) ? true : null);
        assertTrue(ergebnis("labelAusMittelwert"), ergebnis("labelAusMittelwert").matches("\\d{3}\\.\\d"));
        assertTrue(ergebnis("labelAusStandardabweichung"), ergebnis("labelAusStandardabweichung").matches("\\d\\.\\d{1,3}"));
    }

    // ---------------------------------------------------------------- Hilfen

    // startet das Applet wie der Host und wartet auf sein neues Hauptfenster
    private VertrauensbereichFrame starte() throws Exception
    {
        // Polls for a showing VertrauensbereichFrame other than the current one, so a window left
        // from earlier is not returned.
        applet.start();
        return warte(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof VertrauensbereichFrame && f != frame && f.isShowing())
                    return (VertrauensbereichFrame) f;
            return null;
        });
    }

    /**
     * Returns the dialog so that failure tests can read its status label and whether it is still
     * open.
     */
    private DlgRandomGenerator zufallszahlen(String mu, String sigma, String n) throws Exception
    {
        klick("Zufallszahlen-Einstellungen");
        DlgRandomGenerator dlg = dialog(DlgRandomGenerator.class);
        setze(dlg, "textFieldMittelwertX", mu);
        setze(dlg, "textFieldStandardabweichungX", sigma);
        setze(dlg, "textFieldAnzahl", n);
        druecke(dlg, "buttonOK");
        return dlg;
    }

    private DlgScale skalierung(String... werte) throws Exception
    {
        klick("Achsenskalierung");
        DlgScale dlg = dialog(DlgScale.class);
        // Manual scaling is chosen before the six fields are filled.
        druecke(dlg, "radiobuttonManuelskalierung");
        String[] felder = {"textFieldxMin", "textFieldxMax", "textFieldxStep", "textFieldyMin", "textFieldyMax", "textFieldyStep"};
        for (int i = 0; i < felder.length; i++)
            setze(dlg, felder[i], werte[i]);
        druecke(dlg, "buttonOK");
        return dlg;
    }

    private void klick(String text) throws Exception
    {
        // Clicked on the EDT so listeners run as for a real click.
        JMenuItem item = menuepunkt(text);
        edt(item::doClick);
    }

    private JMenuItem menuepunkt(String text)
    {
        // Only the direct items of each top-level menu are searched, and the first item with equal
        // text wins.
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            for (Component c : bar.getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
                    return (JMenuItem) c;
        throw new AssertionError("kein Menuepunkt " + text);
    }

    // der zuletzt geoeffnete, sichtbare Dialog, dessen Besitzer die Klasse hat
    private <T> T dialog(Class<T> klasse)
    {
        // Dlg* classes own the visible JDialog, so the owner is returned; with several matches the
        // last in Window.getWindows() order wins.
        T gefunden = null;
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && klasse.isInstance(w.getOwner()))
                gefunden = klasse.cast(w.getOwner());
        assertNotNull("kein offener Dialog " + klasse.getName(), gefunden);
        return gefunden;
    }

    private static boolean dialogOffen(Frame besitzer)
    {
        // Relies on the Dlg* window owning its dialog as first owned window.
        return besitzer.getOwnedWindows()[0].isVisible();
    }

    private static int offeneDialoge(Class<?> besitzer)
    {
        int anzahl = 0;
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && besitzer.isInstance(w.getOwner()))
                anzahl++;
        return anzahl;
    }

    private JTable tabelle()
    {
        return finde(frame, JTable.class, null);
    }

    private static String ergebnis(String name) throws Exception
    {
        return ((JLabel) feld(null, name)).getText();
    }

    private static Object feld(Object objekt, String name) throws Exception
    {
        // With null the static field of PlottErgebnis is read; otherwise getDeclaredField finds
        // only fields declared in the object's own class, not inherited ones.
        Class<?> klasse = objekt == null ? PlottErgebnis.class : objekt.getClass();
        Field feld = klasse.getDeclaredField(name);
        feld.setAccessible(true);
        return feld.get(objekt);
    }

    private static void druecke(Object dlg, String knopf) throws Exception
    {
        // The button is taken from the dialog's private field, so hidden or unlabelled buttons can
        // be pressed too.
        AbstractButton button = (AbstractButton) feld(dlg, knopf);
        edt(button::doClick);
    }

    private static void setze(Object dlg, String name, String text) throws Exception
    {
        JTextField feld = (JTextField) feld(dlg, name);
        edt(() -> feld.setText(text));
    }

    // erste Komponente der Klasse; Knoepfe mit dem Text, Labels nur mit Icon
    private static <T extends Component> T finde(Component wurzel, Class<T> klasse, String text)
    {
        // Depth-first, root before children; text is compared through AbstractButton, so pass text
        // only when searching buttons, and labels count only when they carry an icon.
        if (klasse.isInstance(wurzel)
                && (text == null || text.equals(((AbstractButton) wurzel).getText()))
                && (!(wurzel instanceof JLabel) || ((JLabel) wurzel).getIcon() != null))
            return klasse.cast(wurzel);
        if (wurzel instanceof Container)
            for (Component kind : ((Container) wurzel).getComponents())
            {
                T treffer = finde(kind, klasse, text);
                if (treffer != null)
                    return treffer;
            }
        return null;
    }

    private BufferedImage bild() throws Exception
    {
        Koordinatensystem plot = finde(frame, Koordinatensystem.class, null);
        // An opaque RGB image of the plot's size, painted on the EDT, so exact getRGB comparisons
        // work.
        BufferedImage bild = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        edt(() -> plot.paint(bild.getGraphics()));
        return bild;
    }

    private static int anzahl(BufferedImage bild, Color farbe)
    {
        int anzahl = 0;
        for (int y = 0; y < bild.getHeight(); y++)
            for (int x = 0; x < bild.getWidth(); x++)
                if (bild.getRGB(x, y) == farbe.getRGB())
                    anzahl++;
        return anzahl;
    }

    private static void maus(Component plot, int art, int x) throws Exception
    {
        // A synthetic event at (x, 300), dispatched straight to the plot rather than through the
        // event queue.
        edt(() -> plot.dispatchEvent(new MouseEvent(plot, art, 0, 0, x, 300, 0, false)));
    }

    private static float wert(String position)
    {
        // Reads the x part between "(" and the first space of "(x | y)".
        return Float.parseFloat(position.substring(1, position.indexOf(' ')));
    }

    private static <T> T warte(Callable<T> bedingung) throws Exception
    {
        // Up to 100 tries 50 ms apart, about five seconds; a null result means not yet.
        for (int i = 0; i < 100; i++)
        {
            T ergebnis = bedingung.call();
            if (ergebnis != null)
                return ergebnis;
            Thread.sleep(50);
        }
        throw new AssertionError("Zeitueberschreitung");
    }

    // der Host des Applets: Code-Basis ist der Ordner der JNLP-Datei, showDocument merkt sich die Seite
    class Stub implements AppletStub, AppletContext
    {
        public boolean isActive() { return true; }
        /**
         * Document base and code base are the same folder.
         */
        public URL getDocumentBase() { return getCodeBase(); }
        public URL getCodeBase()
        {
            // The trailing slash makes relative URLs resolve inside target/applet/ rather than
            // beside it.
            try { return new File("target/applet/").toURI().toURL(); }
            catch (Exception e) { throw new IllegalStateException(e); }
        }
        public String getParameter(String name) { return null; }
        /**
         * The stub is its own applet context, so showDocument calls land in this object.
         */
        public AppletContext getAppletContext() { return this; }
        public void appletResize(int width, int height) {}
        public AudioClip getAudioClip(URL url) { return null; }
        public Image getImage(URL url) { return null; }
        public Applet getApplet(String name) { return null; }
        public Enumeration<Applet> getApplets() { return null; }
        /**
         * Records the URL instead of opening a browser, so the test can read the page.
         */
        public void showDocument(URL url) { geoeffnet = url; }
        public void showDocument(URL url, String target) { geoeffnet = url; }
        public void showStatus(String status) {}
        public void setStream(String key, InputStream stream) {}
        public InputStream getStream(String key) { return null; }
        public Iterator<String> getStreamKeys() { return null; }
    }
}
