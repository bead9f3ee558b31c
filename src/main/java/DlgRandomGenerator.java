/*
 * Collects the mean, standard deviation and count used to generate random values. The constructor
 * lays out the labels, text fields and buttons, fills the fields from Koordinatenwerte's current
 * values, and registers the listeners once. showDlg sizes, centres and shows the dialog and
 * disables VertrauensbereichFrame events. OK runs getValues, which parses and validates the input
 * and reports problems in red in the status label, leaving the dialog open. On success it stores
 * the values in Koordinatenwerte, switches on random-value drawing, the toolbar and the menu
 * entry, triggers output, and hides the dialog. Abbrechen hides the dialog without changing
 * anything.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DlgRandomGenerator extends JFrame {

	private JDialog randomGeneratorDlg;
	Font f_bold = new Font("Dialog", Font.BOLD, 12);
	Font f_big = new Font("Dialog", Font.PLAIN, 12);
	
	private JLabel labelRandom = new JLabel("Vorgabewerte:");
	private JLabel labelMittelwertX = new JLabel("Mittelwert Grundgesamtheit  µ:");
	private JLabel labelStandardabweichungX = new JLabel("Standardabweichung Grund.  σ:");
	private JLabel labelAnzahl = new JLabel("Anzahl der Zufallswerte  n:");
	/**
	 * Empty at first. It receives the red error texts from getValues.
	 */
	private JLabel labelStatusLabel = new JLabel("");

	private JTextField textFieldMittelwertX = new JTextField();
	private JTextField textFieldStandardabweichungX = new JTextField();
	private JTextField textFieldAnzahl = new JTextField();
	
	private JButton buttonOK = new JButton("OK");
	private JButton buttonCancel = new JButton("Abbrechen");
	private Adapter adapter = new Adapter();
	/**
	 * Set before any hide, so DialogListener's reopening stops. Nothing resets it to false.
	 */
	private boolean closing = false;
	
	public DlgRandomGenerator() {
		// create Random Generator Dialog
		randomGeneratorDlg = new JDialog(this, "Zufallszahlen-Einstellungen", false); // sets up the dialog
		randomGeneratorDlg.getContentPane().setLayout(null);
		randomGeneratorDlg.getContentPane().setBackground(java.awt.SystemColor.control);

		labelRandom.setFont(f_bold);
		randomGeneratorDlg.getContentPane().add(labelRandom);
		labelRandom.setBounds(25, 30, 180, 25);
		
		labelMittelwertX.setFont(f_bold);
		labelMittelwertX.setHorizontalAlignment(SwingConstants.RIGHT) ;
		randomGeneratorDlg.getContentPane().add(labelMittelwertX);
		labelMittelwertX.setBounds(25, 85, 180, 30);

		// Shows the stored float in Java notation, for example 5.0 as "5.0".
		textFieldMittelwertX.setText(Float.toString(Koordinatenwerte.getMittelwertX()));
		textFieldMittelwertX.setFont(f_big);
		// Selects the prefilled text, so typing replaces it once the field has focus.
		textFieldMittelwertX.selectAll();
		randomGeneratorDlg.getContentPane().add(textFieldMittelwertX);
		textFieldMittelwertX.setBounds(220, 80, 50, 30);
		
		labelStandardabweichungX.setFont(f_bold);
		labelStandardabweichungX.setHorizontalAlignment(SwingConstants.RIGHT) ;
		randomGeneratorDlg.getContentPane().add(labelStandardabweichungX);
		labelStandardabweichungX.setBounds(25, 125, 180, 30);

		textFieldStandardabweichungX.setText(Float.toString(Koordinatenwerte.getStandardabweichungX()));
		textFieldStandardabweichungX.setFont(f_big);
		textFieldStandardabweichungX.selectAll();
		randomGeneratorDlg.getContentPane().add(textFieldStandardabweichungX);
		textFieldStandardabweichungX.setBounds(220, 120, 50, 30);

		labelAnzahl.setFont(f_bold);
		labelAnzahl.setHorizontalAlignment(SwingConstants.RIGHT) ;
		randomGeneratorDlg.getContentPane().add(labelAnzahl);
		labelAnzahl.setBounds(25, 185, 180, 30);

		textFieldAnzahl.setText(Integer.toString(Koordinatenwerte.getAnzahlZufallszahlen()));
		textFieldAnzahl.setFont(f_big);
		textFieldAnzahl.selectAll();
		randomGeneratorDlg.getContentPane().add(textFieldAnzahl);
		textFieldAnzahl.setBounds(220, 180, 50, 30);

		labelStatusLabel.setText("");
		labelStatusLabel.setFont(f_big);
		randomGeneratorDlg.getContentPane().add(labelStatusLabel);
		labelStatusLabel.setBounds(25, 250, 400, 25);

		buttonOK.setText("OK");
		buttonOK.setFont(f_big);
		buttonOK.setToolTipText("<html>Mit diesen Einstellungen<br>Zufallszahlen generieren</html>");
		buttonOK.setBackground(java.awt.SystemColor.control);
		buttonOK.setMnemonic(KeyEvent.VK_O) ;
		randomGeneratorDlg.getContentPane().add(buttonOK);
		buttonOK.setBounds(80, 300, 100, 30);
		buttonOK.addActionListener(adapter);
		
		buttonCancel.setText("Abbrechen");
		buttonCancel.setFont(f_big);
		buttonCancel.setBackground(java.awt.SystemColor.control);
		buttonCancel.setMnemonic(KeyEvent.VK_A) ;
		buttonCancel.setToolTipText("<html>Einstellungen<br>verwerfen</html>");
		randomGeneratorDlg.getContentPane().add(buttonCancel);
		buttonCancel.setBounds(200, 300, 100, 30);
		buttonCancel.addActionListener(adapter);
		
		// Registered once here rather than in showDlg, so repeated showDlg calls add no extra
		// listeners.
		randomGeneratorDlg.addWindowListener(new DialogListener());
		
		randomGeneratorDlg.repaint();
		} //constructor

	/**
	 * Centres the 375x400 dialog. On a 1280x1024 screen it lands at (452, 312).
	 */
	public void showDlg() {
		// Dialog anzeigen
		randomGeneratorDlg.setSize(375, 400);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		randomGeneratorDlg.setLocation((d.width - randomGeneratorDlg.getSize().width) / 2, (d.height - randomGeneratorDlg.getSize().height) / 2);
		closing = false;
		randomGeneratorDlg.setVisible(true);
	
		// Event-Flags initialisieren
		VertrauensbereichFrame.setEventEnabled(false);

		randomGeneratorDlg.repaint();
		}

	private void getValues()
	{
		// Variablen deklarieren
		String s1 = textFieldMittelwertX.getText();
		String s2 = textFieldStandardabweichungX.getText();
		String s3 = textFieldAnzahl.getText();
		float mx = 0f;
		float stdX = 0f;
		// Inside the try, az holds whatever parseStringToInt returned, because a thrown exception
		// jumps to a catch and skips all the checks.
		int az = -1;

		try {
			// Eingabe parsen + Werte setzen
			mx = Transformation.parseStringToFloat(s1);
			stdX = Transformation.parseStringToFloat(s2);
			az = Transformation.parseStringToInt(s3);
			
			// Plausibilitätscheck Standardabweichung > 0
			if (stdX <= 0) {
				labelStatusLabel.setForeground(java.awt.Color.RED);
				labelStatusLabel.setText("Standardabweichung darf nicht <= 0 sein");
				textFieldStandardabweichungX.setText("");
			}

			// Plausibilitätscheck Anzahl Werte >= 2 && <= 10000
			else if (az < 2 || az > 10000)
			{ // Fehlermeldungen ausgeben
				textFieldAnzahl.setText("");
				labelStatusLabel.setForeground(java.awt.Color.RED);
				// Only a parsed value of exactly -1 gets the integer message. Other out-of-range
				// values, such as 1 or 20000, get the range message.
				if (az == -1)
					labelStatusLabel.setText("Anzahl Zufallszahlen muss Integer >= 2 sein");
				else    
					labelStatusLabel.setText("Anzahl Zufallszahlen müssen >= 2 und <= 10.000 sein");
			}
			
			else if (az == -1)
			{
				labelStatusLabel.setForeground(java.awt.Color.RED);
				labelStatusLabel.setText( " Zufallszahlen müssen");
				textFieldStandardabweichungX.setText("");
			}
			else
			{
				// Existing points are removed unless random values are already being drawn, in
				// which case the new settings apply to the current data.
				if (!Koordinatensystem.isZeichneZufallszahlen()   )
					Koordinatenwerte.removeAll(true);

				// Werte per Setter setzen
				Koordinatenwerte.setMittelwertX(mx);
				Koordinatenwerte.setStandardabweichungX(stdX);
				Koordinatenwerte.setAnzahlZufallszahlen(az);
				
				// closing must be true before setVisible(false), otherwise the deactivation on
				// hiding would make DialogListener reopen the dialog.
				closing = true; 
			    VertrauensbereichFrame.setEventEnabled(true);
				Koordinatensystem.setZeichneZufallszahlen(true);
			    
			    Toolbar.enableToolbarElementGeneriereZufallszahlen(true);
				Menuleiste.setGeneriereZufallszahlen(true);	
				
				// Output is triggered while the dialog is still visible; it is hidden only
				// afterwards.
				Koordinatenwerte.gibZufallszahlenaus();
				
				// Dialog ausblenden
				randomGeneratorDlg.setVisible(false);
				}
			}
			    
		catch (NumberFormatException e) {
			 // NumberFormatException is a subclass of IllegalArgumentException, so it has to be
			 // caught first or the second catch would make it unreachable. Both show the exception
			 // message and keep the dialog open.
			 labelStatusLabel.setForeground(java.awt.Color.RED);
			 labelStatusLabel.setText(e.getMessage());
			}
		
		catch (IllegalArgumentException e){
			 labelStatusLabel.setForeground(java.awt.Color.RED);
			 labelStatusLabel.setText(e.getMessage());
			 }
		
		}
	
		/**
		 * Leaves Koordinatenwerte untouched. Text typed into the fields stays there for the next
		 * showDlg on this instance.
		 */
		private void abortDialog() {
			// Allgemeine Variablen
		    closing = true;
		    randomGeneratorDlg.setVisible(false);
		    VertrauensbereichFrame.setEventEnabled(true);
		    Koordinatensystem.threadRun(true);
	  }

		class DialogListener extends WindowAdapter {
			public void windowDeactivated(WindowEvent event) {
				if (!closing)
					randomGeneratorDlg.setVisible(true);
			}

		}
		// class DialogListener

		class Adapter implements ActionListener {

			public void actionPerformed(ActionEvent e) 
					{
				    // Dispatch uses the action command, which defaults to the button text.
				    // Changing the "OK" or "Abbrechen" captions without setting an action command
				    // would leave the buttons without effect.
				    if (e.getActionCommand().equals("OK"))
				    	getValues(); 	    
				    else if (e.getActionCommand().equals("Abbrechen"))
				    	abortDialog();	
				} 

			}
		// class Adapter
	}
// class DlgRandomGenerator
