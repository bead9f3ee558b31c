/*
 * The tool bar above the plot: a button that draws a new sample as the menu item "Generiere
 * Zufallszahlen" does, and two toggles for the confidence intervals and the simulation of 50
 * intervals. The toggles pass a click on to Menuleiste's check boxes, whose item listener sets
 * them back through the static methods below, so menu and tool bar stay in step both ways. Like
 * the menu items, all three are disabled until the random-number dialog has set values and again
 * after Neu.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class Toolbar extends JToolBar
{
    private static JButton buttonGeneriereZufallszahlen;
    private static JToggleButton toggleBereich, toggle50_Verbereich;

    public Toolbar()
    {
        setFloatable(false);

        buttonGeneriereZufallszahlen = new JButton("Generiere Zufallszahlen");
        buttonGeneriereZufallszahlen.setToolTipText("Neue Stichprobe mit µ, σ und n ziehen");
        buttonGeneriereZufallszahlen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                Koordinatenwerte.gibZufallszahlenaus();
            }
        });
        add(buttonGeneriereZufallszahlen);
        addSeparator();

        // Ein Klick setzt den Menuepunkt; dessen ItemListener zeichnet neu und setzt den Toggle
        toggleBereich = new JToggleButton("Vertrauensbereiche");
        toggleBereich.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                Menuleiste.setBereichState(toggleBereich.isSelected());
            }
        });
        add(toggleBereich);

        toggle50_Verbereich = new JToggleButton("Simulation von 50 VB");
        toggle50_Verbereich.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                Menuleiste.set50_SimulationState(toggle50_Verbereich.isSelected());
            }
        });
        add(toggle50_Verbereich);

        enableToolbarElementGeneriereZufallszahlen(false);
    }

    public static void enableToolbarElementGeneriereZufallszahlen(boolean state)
    {
        buttonGeneriereZufallszahlen.setEnabled(state);
        toggleBereich.setEnabled(state);
        toggle50_Verbereich.setEnabled(state);
    }

    // setzt den Zustand des Toggles "Vertrauensbereiche"
    public static void enableToolbarElementBereich(boolean state)
    {
        toggleBereich.setSelected(state);
    }

    // setzt den Zustand des Toggles "Simulation von 50 VB"
    public static void enableToolbarElement50_Verbereich(boolean state)
    {
        toggle50_Verbereich.setSelected(state);
    }
}
