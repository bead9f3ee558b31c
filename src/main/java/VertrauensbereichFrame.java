/*
 * The main window. It builds Menuleiste first, because the plot thread of Koordinatensystem reads
 * its static check box states, then the tool bar at the top, the plot in the centre, the results
 * panel at the right and the table of generated values at the left. The table is filled by the
 * KoordinatenwerteListener registered here before any point can be added. The static methods are
 * called by the dialogs and by Menuleiste.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class VertrauensbereichFrame extends JFrame
{
    private DefaultTableModel tabelleModel = new DefaultTableModel(new Object[] {"Nr.", "x"}, 0);

    public VertrauensbereichFrame(JApplet applet)
    {
        super("Vertrauensbereich für den Mittelwert");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        Menuleiste menuleiste = new Menuleiste(this, applet);
        setJMenuBar(menuleiste.getMenuBar());
        getContentPane().add(new Toolbar(), BorderLayout.NORTH);

        // Tabelle der erzeugten Werte, rechtsbuendig durch den AlignmentRenderer
        JTable tabelle = new JTable(tabelleModel);
        tabelle.setDefaultRenderer(Object.class, new AlignmentRenderer());
        JScrollPane scrollPane = new JScrollPane(tabelle);
        scrollPane.setPreferredSize(new Dimension(140, 600));
        getContentPane().add(scrollPane, BorderLayout.WEST);

        Koordinatenwerte.addNeueKoordinatenwerteListener(new KoordinatenwerteListener() {
            public void newPoint(float x, float y)
            {
                tabelleModel.addRow(new Object[] {tabelleModel.getRowCount() + 1, x});
            }

            public void removeAllPoints()
            {
                tabelleModel.setRowCount(0);
            }
        });

        Koordinatensystem koordinatensystem = new Koordinatensystem();
        koordinatensystem.setPreferredSize(new Dimension(600, 600));
        getContentPane().add(koordinatensystem, BorderLayout.CENTER);

        PlottErgebnis plottErgebnis = new PlottErgebnis();
        plottErgebnis.setPreferredSize(new Dimension(205, 600));
        getContentPane().add(plottErgebnis, BorderLayout.EAST);

        pack();
        setLocationRelativeTo(null);
    }

    // sperrt bzw. erlaubt Menue- und Mausereignisse, solange ein Dialog offen ist
    public static void setEventEnabled(boolean enabled)
    {
        Menuleiste.setEventEnabled(enabled);
        Koordinatensystem.setEventEnabled(enabled);
    }

    // neues Look&Feel an alle uebrigen Fenster (Dialoge) weitergeben
    public static void setPopUpLookAndFeel()
    {
        for (Window window : Window.getWindows())
            SwingUtilities.updateComponentTreeUI(window);
    }
}
