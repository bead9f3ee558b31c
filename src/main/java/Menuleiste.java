/*
 * Builds the application's menu bar and passes its commands and checkbox changes on to dialogs and
 * to the static drawing state in Koordinatensystem, Toolbar and Koordinatenwerte. The constructor
 * creates the menus and items and registers one shared Adapter as their listener. The components
 * live in static fields, so other classes read and set checkbox states through the static methods
 * without an instance; these refer to the most recently built Menuleiste and are null before one
 * exists. Commands are matched by label text and can be blocked through eventEnabled, while
 * checkbox and radio changes always pass. The look-and-feel radios swap the Swing look and refresh
 * the frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// Klasse fuer die Menuleiste des Programms
public class Menuleiste
{
   private JMenuBar mbar;
   /**
    * Static so that the static getters and setters below can reach them; each new construction
    * overwrites them.
    */
   private static JMenu menuEinstellungen, menuBearbeiten, menuAnsicht, menuLF, menuHilfe;
   private static JCheckBoxMenuItem checkboxMenuItemRaster, checkboxMenuItemBeschriftung, checkboxMenuItemBereich, checkboxMenuItem50_Simulation;
   private static JRadioButtonMenuItem radioWindows, radioMetal, radioMotif;
   private static JMenuItem menuItemGeneriereZufallszahlen;
   private JFrame m_frame;
   private Adapter adapter = new Adapter();
   /**
    * Shared by all instances; while it is false, actionPerformed ignores every menu command, but
    * itemStateChanged still reacts.
    */
   private static boolean eventEnabled = true;
   /**
    * Needed by the HTML guide, which resolves its URL against the applet's code base and opens it
    * through the applet context.
    */
   private JApplet applet;

	public Menuleiste(JFrame frame, JApplet applet)
	{
       m_frame = frame;
       this.applet = applet;

       mbar = new JMenuBar();

       // "Einstellungen" Menuepunkt wird eingefuegt
       menuEinstellungen = addMenuBarItem(mbar, "Einstellungen", 'E');

       // "Bearbeiten" Menuepunkt wird eingefuegt
       menuBearbeiten = addMenuBarItem(mbar, "Bearbeiten", 'B');

       // "Ansicht" Menuepunkt wird eingefuegt
       menuAnsicht = addMenuBarItem(mbar, "Ansicht", 'A');

       // "Look&Feel" Menuepunkt wird eingefuegt
       menuLF = addMenuBarItem(mbar, "Look&Feel", 'L');

       // "?" Menuepunkt wird eingefuegt
       menuHilfe = addMenuBarItem(mbar, "?");

       // SubMenus "Neu" und "Achsenskalierung"
       addMenuItem(menuEinstellungen, "Neu", adapter);
       menuEinstellungen.addSeparator();
       // addMenuItem builds accelerators from Ctrl plus the given character, so this item answers
       // to Ctrl+P.
       addMenuItem(menuEinstellungen, "Achsenskalierung", 'P',  adapter);

       // letzter Subment "Beenden"
       menuEinstellungen.addSeparator();
       // The three-argument overload registers no listener, so Beenden gets its own ActionListener
       // right below, one that eventEnabled does not gate.
       JMenuItem menuBeenden = addMenuItem(menuEinstellungen, "Beenden", 'Q');

      // der Button Beenden im SubMenu
      menuBeenden.addActionListener(new ActionListener(){
                                         public void actionPerformed(ActionEvent e)
                                         {
                                             // The full reset runs first, so its redraw request
                                             // comes before the applet and coordinate-system
                                             // threads are stopped; the frame is disposed last.
                                             Koordinatenwerte.removeAll(true);
                                             StartApplet.stopThread();                                  
                                             Koordinatensystem.stopThread();
                                             m_frame.dispose();
                                         }
                                   });

      menuBearbeiten.addSeparator();
      addMenuItem(menuBearbeiten, "Zufallszahlen-Einstellungen", 'R', adapter);

      menuBearbeiten.addSeparator();
      // Built by hand so that it can start disabled. Koordinatenwerte.removeAll(true) disables it
      // again and setGeneriereZufallszahlen turns it back on; Ctrl+G fires it.
      menuItemGeneriereZufallszahlen = new JMenuItem("Generiere Zufallszahlen");
      menuItemGeneriereZufallszahlen.addActionListener(adapter);
      menuItemGeneriereZufallszahlen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,ActionEvent.CTRL_MASK));
      menuItemGeneriereZufallszahlen.setEnabled(false);
      menuBearbeiten.add(menuItemGeneriereZufallszahlen);

      // Raster and Beschriftung start checked and the two interval options unchecked, the same
      // defaults that Koordinatenwerte.removeAll(true) restores.
      checkboxMenuItemRaster = new JCheckBoxMenuItem("Raster",true);
      checkboxMenuItemRaster.addItemListener(adapter);
      menuAnsicht.add(checkboxMenuItemRaster);

      checkboxMenuItemBeschriftung = new JCheckBoxMenuItem("Beschriftung",true);
      checkboxMenuItemBeschriftung.addItemListener(adapter);
      menuAnsicht.add(checkboxMenuItemBeschriftung);

      checkboxMenuItemBereich = new JCheckBoxMenuItem("Vertrauensbereiche",false);
      checkboxMenuItemBereich.setEnabled(true);
      checkboxMenuItemBereich.addItemListener(adapter);
      menuAnsicht.add(checkboxMenuItemBereich);

      // While this is checked, Koordinatenwerte generates 50 intervals of sample means, and
      // addNewPoint stops notifying the point listener.
      checkboxMenuItem50_Simulation = new JCheckBoxMenuItem("Simulation von 50 VB",false);
      checkboxMenuItem50_Simulation.setEnabled(true);
      checkboxMenuItem50_Simulation.addItemListener(adapter);
      menuAnsicht.add(checkboxMenuItem50_Simulation);

      // Menueklick auf Windows Look
      radioWindows = new JRadioButtonMenuItem();
      // All three radios start unselected, so no look is marked until the user picks one or
      // setRadioMetal or setRadioWindows is called.
      radioWindows.setText("Windows");
      radioWindows.setSelected(false);
      radioWindows.addItemListener(adapter);

      // Menueklick auf Metal LookAndFeel (Standart)
      radioMetal = new JRadioButtonMenuItem();
      radioMetal.setText("Metal");
      radioMetal.setSelected(false);
      radioMetal.addItemListener(adapter);

      // Menueklick auf Motiv Look
      radioMotif = new JRadioButtonMenuItem();
      radioMotif.setText("Motif");
      radioMotif.setSelected(false);
      radioMotif.addItemListener(adapter);

      // The group keeps at most one look-and-feel radio selected; selecting another one deselects
      // the previous one.
      ButtonGroup radioLFGroup = new ButtonGroup();
      radioLFGroup.add(radioWindows);
      radioLFGroup.add(radioMetal);
      radioLFGroup.add(radioMotif);

      // Hinzufuegen der Radiobuttons
      menuLF.add(radioWindows);
      menuLF.add(radioMetal);
      menuLF.add(radioMotif);

      // SubMenu "Info" wird eingefuegt
      addMenuItem(menuHilfe, "HTML-Anleitung", adapter);
      // Neither HTML-Anleitung nor Info gets an accelerator.
      addMenuItem(menuHilfe, "Info", adapter);

   }

   // inner class fuer den Klick auf die Menuepunkte
   class Adapter implements ActionListener, ItemListener
   {
         // ein Menuepunkt wird ausgewaehlt
         public void actionPerformed(ActionEvent e)
         {
           // Dispatch relies on the action command, which defaults to the item label, so a label
           // must stay equal to its matching string below or the item stops doing anything.
           String arg = e.getActionCommand();			// Name des Menuepunkts holen

            // While the gate is closed none of these branches run; Beenden is not affected because
            // it has its own listener.
            if (eventEnabled)
            {
                 // "Neu"-Button wird gedrückt
                 if (arg.equals("Neu"))
                 {
                     // The dialog is only constructed here and no further method is called on it,
                     // unlike the Info, scale and random-generator dialogs.
                     DlgClear dlgClear = new DlgClear();
                 }
                 // Information-Button wird gedrückt
                 else if (arg.equals("Info"))
                 {
                     DlgInfo infoDlg = new DlgInfo();
                     infoDlg.showInfoDlg();
                 }
                 // Skalierung-Button wird gedrückt
                 else if (arg.equals("Achsenskalierung"))
                 {
                     DlgScale scaleDlg = new DlgScale();
                     scaleDlg.showDlg();
                 }
                 // ZufallszahlenEinstellungen-Button wird gedrückt
                 else if (arg.equals("Zufallszahlen-Einstellungen"))
                 {
                      DlgRandomGenerator randomGeneratorDlg = new DlgRandomGenerator();
                      randomGeneratorDlg.showDlg();
                 }
                 else if (arg.equals("Generiere Zufallszahlen"))
                 {
                     // Generation uses whatever mean, standard deviation and sample size are
                     // currently stored in Koordinatenwerte.
                     Koordinatenwerte.gibZufallszahlenaus();
                 }
                 // HTML Anleitung in separaten Fenster
                 else if (arg.equals("HTML-Anleitung"))
                 {
                     try
                     {
                         // The guide is looked up one directory above the applet's code base and
                         // opened in a new browser window through the "_blank" target; a malformed
                         // URL only prints a stack trace.
                         URL url = new URL(applet.getCodeBase(), "../AnleitungVertrauensbereich.html");
                         applet.getAppletContext().showDocument(url, "_blank");
                     }
                     catch(MalformedURLException exception)
                     {
                         exception.printStackTrace();
                     }
                 }
            }
        }

        // eine checkbox des menues wurde veraendert
        public void itemStateChanged(ItemEvent e)
        {
          // Sources are compared by identity with the static fields. These events also arrive when
          // code changes the state, for example through setBereichState from
          // Koordinatenwerte.removeAll.
          if (e.getSource() == checkboxMenuItemBereich)
          {
            boolean bChecked = checkboxMenuItemBereich.isSelected();
            // The toolbar element is updated first, then the drawing flag, then a redraw is
            // requested so that the new setting appears.
            Toolbar.enableToolbarElementBereich(bChecked);
            Koordinatensystem.setZeichneBereich(bChecked);
            Koordinatensystem.threadRun(true);
          }
          else if (e.getSource() == checkboxMenuItem50_Simulation)
          {
            boolean bChecked = checkboxMenuItem50_Simulation.isSelected();
            Toolbar.enableToolbarElement50_Verbereich(bChecked);
            Koordinatensystem.setZeichne50_Verbereich(bChecked);
            Koordinatensystem.threadRun(true);
          }
          else if (e.getSource() == checkboxMenuItemBeschriftung)
          {
            boolean bChecked = checkboxMenuItemBeschriftung.isSelected();
            Koordinatensystem.setAchsenbeschriftung(bChecked);
            Koordinatensystem.threadRun(true);
          }
          else if (e.getSource() == checkboxMenuItemRaster)
          {
            boolean bChecked = checkboxMenuItemRaster.isSelected();
            Koordinatensystem.setZeichneRaster(bChecked);
            Koordinatensystem.threadRun(true);
          }
          else if(e.getSource() == radioWindows)
          {
            // getStateChange is not checked, so a radio that loses its selection also reaches its
            // branch. If a look class cannot be loaded, UIManager throws and setLookAndFeel only
            // prints the error.
            setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
          }
          else if(e.getSource() == radioMetal)
          {
            setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
          }
          else if(e.getSource() == radioMotif)
          {
            setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
          }
        }
   }

   private JMenuItem addMenuItem(JMenu menu, String sLabel, char cMnemonic)
   {
       // Erzeugung eines Menueeintrags und Hinzufuegen zu einem Menue
       JMenuItem menuItem = new JMenuItem(sLabel);
       // This overload adds an accelerator but no listener. Passing a char to
       // KeyStroke.getKeyStroke(int, int) uses it as a key code; uppercase letters equal the VK
       // constants, so 'Q' gives Ctrl+Q.
       menu.add(menuItem);
       // Notation der Tastenkuerzel
       menuItem.setAccelerator(KeyStroke.getKeyStroke(cMnemonic, ActionEvent.CTRL_MASK));
       return menuItem;
   }

   private JMenuItem addMenuItem(JMenu menu, String sLabel, char cMnemonic, ActionListener listener)
   {
       // Erzeugung eines Menueeintrags und Hinzufuegen zu einem Menue
       JMenuItem menuItem = new JMenuItem(sLabel);
       menu.add(menuItem);
       // Notation der Tastenkuerzel
       menuItem.setAccelerator(KeyStroke.getKeyStroke(cMnemonic, ActionEvent.CTRL_MASK));
       // Anmelden des Menueeintrags an EventListener
       menuItem.addActionListener(listener);
       return menuItem;
   }

   private JMenuItem addMenuItem(JMenu menu, String sLabel, ActionListener listener)
   {
       // Erzeugung eines Menueeintrags und Hinzufuegen zu einem Menue
       JMenuItem menuItem = new JMenuItem(sLabel);
       menu.add(menuItem);
       // Anmelden des Menueeintrags an EventListener
       menuItem.addActionListener(listener);
       return menuItem;
   }

   /**
    * The variant without a mnemonic, used for the "?" menu.
    */
   private JMenu addMenuBarItem(JMenuBar menuBar, String sLabel)
   {
       // Erzeugung eines Menueeintrags in einer Menueleiste
       JMenu menu = new JMenu(sLabel);
       menuBar.add(menu);
       return menu;
   }

   /**
    * The mnemonic lets Alt plus the letter open the menu, for example Alt+E for Einstellungen.
    */
   private JMenu addMenuBarItem(JMenuBar menuBar, String sLabel, char cMnemonic)
   {
       // Erzeugung eines Menueeintrags in einer Menueleiste
       JMenu menu = new JMenu(sLabel);
       // Menue in der Menueleiste eintragen
       menuBar.add(menu);
       // Notation des Tastenkuerzels fuer ein Menue
       menu.setMnemonic(cMnemonic);
       return menu;
   }

   private void setLookAndFeel(String plaf)
   {
     try
     {
      // On failure the previous look stays in place, and the tree refresh below still runs.
      UIManager.setLookAndFeel(plaf);
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }

     // Components that already exist keep their old UI delegates until refreshed, so the frame's
     // tree is updated here and VertrauensbereichFrame is asked to update its pop-ups too.
     SwingUtilities.updateComponentTreeUI (m_frame);
     VertrauensbereichFrame.setPopUpLookAndFeel();
   }

   // gibt die MenuBar zurueck
   public JMenuBar getMenuBar()
   {
      return mbar;
   }

   /**
    * These accessors work on the checkbox components directly; a setter that changes the value
    * fires itemStateChanged just as a user click would.
    */
   public static boolean getRasterState()
   {
      return checkboxMenuItemRaster.isSelected();
   }

   public static void setRasterState(boolean state)
   {
      checkboxMenuItemRaster.setSelected(state);
   }

   public static boolean getBeschriftungState()
   {
      return checkboxMenuItemBeschriftung.isSelected();
   }

   public static void setBeschriftungState(boolean state)
   {
      checkboxMenuItemBeschriftung.setSelected(state);
   }

   public static boolean getBereichState()
   {
      return checkboxMenuItemBereich.isSelected();
   }

   public static void setBereichState(boolean state)
   {
      checkboxMenuItemBereich.setSelected(state);
   }

   public static boolean get50_SimulationState()
   {
      return checkboxMenuItem50_Simulation.isSelected();
   }

   public static void set50_SimulationState(boolean state)
   {
      checkboxMenuItem50_Simulation.setSelected(state);
   }

   /**
    * Enabling only controls whether the user can click the item; the state setters above still
    * work while it is disabled.
    */
   public static void setEnableBereichState(boolean state)
   {
       checkboxMenuItemBereich.setEnabled(state);
   }

   public static void setEnable50_VerbereichState(boolean state)
   {
       checkboxMenuItem50_Simulation.setEnabled(state);
   }
   
   public static void setGeneriereZufallszahlen(boolean state)
   {
       menuItemGeneriereZufallszahlen.setEnabled(state);
   }

    /**
     * Only actionPerformed reads this flag; item changes and the Beenden listener ignore it.
     */
    public static void setEventEnabled(boolean enabled)
    {
        eventEnabled = enabled;
    }

   /**
    * Selecting a radio through this setter fires the item listener, which switches the look and
    * feel as well.
    */
   public static void setRadioMetal(boolean state)
   {
       radioMetal.setSelected(state );
   }

   public static void setRadioWindows(boolean state)
   {
       radioWindows.setSelected(state );
   }

   
   public static void setEnableRadioWindows(boolean state)
   {
       radioWindows.setEnabled(state );
   }
}
