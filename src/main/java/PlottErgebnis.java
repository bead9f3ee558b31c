/*
 * Shows sample statistics as text in a Swing panel with absolute layout: population mean and σ,
 * sample mean, s, degree of freedom and count, the 95 and 99 percent bounds, and a mouse position
 * line near the bottom. The constructor builds the caption labels per instance and places every
 * label by pixel bounds. The value labels and the mouse label are static, so the static setters
 * change their text without a panel reference. The setters format numbers through Transformation,
 * skip updates while the last degree of freedom given was below 1, and blank sample values while
 * Menuleiste reports the 50-simulation state.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class PlottErgebnis extends JPanel {
	//Schriftarten
	private Font f_bold = null;
	/**
	 * Both fonts are 12-point Dialog; captions use the bold one and value labels the plain one.
	 */
	private Font f_big = null;		

	//Labels
	private JLabel labelStrichWaagrecht;
	/**
	 * Caption labels are instance fields created in the constructor; only the value labels further
	 * down are static.
	 */
	private JLabel labelUnterstrich;
	private JLabel labelUnterstrich1;
	private JLabel labelGrundgesamtheit;
	private JLabel labelWahreMittelwert;
	private JLabel labelWahreStandardAbweichung;
	private JLabel labelStichprobe;
	private JLabel labelStichprobenMittelwert;
	private JLabel labelStandartAbweichung;
	private JLabel labelFreiheitsGrad;
	private JLabel labelUmfang;
	private JLabel label_95_Vertrauensbereich;
	private JLabel label_95_X_oben;
	private JLabel label_95_X_unten;
	private JLabel label_99_Vertrauensbereich;
	private JLabel label_99_X_oben;
	private JLabel label_99_X_unten;
	
	//Konstruktor
	public PlottErgebnis() {
		// Schriftarten
		f_bold = new Font("Dialog",Font.BOLD, 12);
		f_big = new Font("Dialog",Font.PLAIN, 12);
		
		//Labels für Ergebnisse
		labelStrichWaagrecht = new JLabel();
		labelUnterstrich = new JLabel();
		labelUnterstrich1 = new JLabel();
		labelGrundgesamtheit = new JLabel();
		labelWahreMittelwert = new JLabel();
		labelWahreStandardAbweichung = new JLabel();
		labelStichprobe = new JLabel();
		labelStichprobenMittelwert = new JLabel();
		labelStandartAbweichung = new JLabel();
		labelFreiheitsGrad = new JLabel();
		labelUmfang = new JLabel();
		label_95_Vertrauensbereich = new JLabel();
		label_95_X_oben = new JLabel();
		label_95_X_unten = new JLabel();
		label_99_Vertrauensbereich = new JLabel();
		label_99_X_oben = new JLabel();
		label_99_X_unten = new JLabel();
		
		//Werte
		resetWerte();
		
		//Panel
		setLayout(null);
		// With a null layout each child needs the explicit setBounds calls below, otherwise it
		// keeps a zero size and is not visible.
		setBackground(SystemColor.control);
		// Matches the defaults of width and height, 205 by 600.
		setMinimumSize(new Dimension(205, 600));
		setBorder(new EtchedBorder());
		
		
		//Label Grundgesamtheit
		labelGrundgesamtheit.setText("Grundgesamtheit: ");
		labelGrundgesamtheit.setFont(f_bold);
		add(labelGrundgesamtheit);
		labelGrundgesamtheit.setBounds(10, 15, 199, 19);
		
		//Label Unterstrich von Grundgesamtheit
		labelUnterstrich1.setText("______________");
		labelUnterstrich1.setFont(f_bold);
		add(labelUnterstrich1);
		// Placed two pixels below the heading at y 15 with the same font, so the underscores draw
		// as an underline of the heading text.
		labelUnterstrich1.setBounds(10, 17, 199, 15);
		
		//Label Wahre Mittelwerte
		labelWahreMittelwert.setText("   Mittelwert  \u00b5:");
		labelWahreMittelwert.setFont(f_bold);
		add(labelWahreMittelwert);
		labelWahreMittelwert.setBounds(10, 55, 199, 19);
		
		//Label Text für Wert wahrer Mittelwert
		labelAusWahreMittelwert.setFont(f_big);
		// labelAusWahreMittelwert is a static field declared further down; static initialisers run
		// when the class is initialised, before any constructor, so it already holds a JLabel
		// here.
		labelAusWahreMittelwert.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelAusWahreMittelwert);
		labelAusWahreMittelwert.setBounds(145, 53, 60, 25);
		
		//Label Standardabweichung
		labelWahreStandardAbweichung.setText("   Standardabweichung  \u03c3:");
		labelWahreStandardAbweichung.setFont(f_bold);
		add(labelWahreStandardAbweichung);
		labelWahreStandardAbweichung.setBounds(10, 85, 199, 19);

		//Label Text für Wert wahre Standardabweichung
		labelAusWahreStandardAbw.setFont(f_big);
		labelAusWahreStandardAbw.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelAusWahreStandardAbw);
		labelAusWahreStandardAbw.setBounds(145, 83, 60, 25);
		
		//Label Stichprobe
		labelStichprobe.setText("Stichprobe:");
		labelStichprobe.setFont(f_bold);
		add(labelStichprobe);
		labelStichprobe.setBounds(10, 135, 199, 19);
		
		//Label Unterstrich von Stichprobe
		labelUnterstrich.setText("_________");
		labelUnterstrich.setFont(f_bold);
		add(labelUnterstrich);
		labelUnterstrich.setBounds(10, 137, 199, 15);

		//Label Waagerechter Strich
		labelStrichWaagrecht.setText("_");
		labelStrichWaagrecht.setFont(f_bold);
		add(labelStrichWaagrecht);
		// Sits eight pixels above the Mittelwert x caption, so the single underscore appears as a
		// bar over the x.
		labelStrichWaagrecht.setBounds(79, 167, 20, 15);
		
		//Label Mittelwert x
		labelStichprobenMittelwert.setText("   Mittelwert x:");
		labelStichprobenMittelwert.setFont(f_bold);
		add(labelStichprobenMittelwert);
		labelStichprobenMittelwert.setBounds(10, 175, 199, 19);
		
		//Label Text für Wert Mittelwert
		labelAusMittelwert.setFont(f_big);
		labelAusMittelwert.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelAusMittelwert);
		labelAusMittelwert.setBounds(145, 173, 60, 25);
		
		//Label Standardabweichung s
		labelStandartAbweichung.setText("   Standardabweichung  s:");
		labelStandartAbweichung.setFont(f_bold);
		add(labelStandartAbweichung);
		labelStandartAbweichung.setBounds(10, 205, 199, 20);

		//Label Text für Wert Standardabweichung
		add(labelAusStandardabweichung);
		labelAusStandardabweichung.setFont(f_big);
		labelAusStandardabweichung.setHorizontalAlignment(SwingConstants.CENTER);
		labelAusStandardabweichung.setBounds(145,203,60,25);
		
		//Label Freiheitsgrad
		labelFreiheitsGrad.setText("   Freiheitsgrad  f:");
		labelFreiheitsGrad.setFont(f_bold);
		add(labelFreiheitsGrad);
		labelFreiheitsGrad.setBounds(10, 235, 199, 20);

		//Label Text für Wert Freiheitsgrad
		add(labelAusFreiheitsgrad);
		labelAusFreiheitsgrad.setFont(f_big);
		labelAusFreiheitsgrad.setHorizontalAlignment(SwingConstants.CENTER);
		labelAusFreiheitsgrad.setBounds(145,233,60,25);
		
		//Label Umfang
		labelUmfang.setText("   Anzahl der Werte  n:");
		labelUmfang.setFont(f_bold);
		add(labelUmfang);
		labelUmfang.setBounds(10, 265, 199, 20);

		//Label Text für Wert Umfang
		add(labelAusUmfang);
		labelAusUmfang.setFont(f_big);
		labelAusUmfang.setHorizontalAlignment(SwingConstants.CENTER);
		labelAusUmfang.setBounds(145, 263, 60, 25);
		
		//Label 95% Vertrauensbereich
		label_95_Vertrauensbereich.setText("95%-Vertrauensbereich:");
		label_95_Vertrauensbereich.setFont(f_bold);
		add(label_95_Vertrauensbereich);
		label_95_Vertrauensbereich.setBounds(10, 325, 199, 25);

		//Label 95% Vertrauensbereich X_unten
		label_95_X_unten.setText("Untergrenze:");
		label_95_X_unten.setFont(f_bold);
		add(label_95_X_unten);
		label_95_X_unten.setBounds(20, 355, 100, 25);
				
		//Label Text für Wert 95% Vertrauensbereich X_unten
		add(labelAus_95_Xunten);
		labelAus_95_Xunten.setFont(f_big);
		labelAus_95_Xunten.setHorizontalAlignment(SwingConstants.CENTER);
		// The value is centred in the box from x 80 to 180, to the right of the caption text that
		// starts at x 20.
		labelAus_95_Xunten.setBounds(80, 355, 100, 25);

		//Label 95% Vertrauensbereich X_oben
		label_95_X_oben.setText("Obergrenze:");
		label_95_X_oben.setFont(f_bold);
		add(label_95_X_oben);
		label_95_X_oben.setBounds(20, 385, 100, 25);

		//Label Text für Wert 95% Vertrauensbereich X_oben
		add(labelAus_95_Xoben);
		labelAus_95_Xoben.setFont(f_big);
		labelAus_95_Xoben.setHorizontalAlignment(SwingConstants.CENTER);
		labelAus_95_Xoben.setBounds(80, 385, 100, 25);
		
		//Label 99% Vertrauensbereich
		label_99_Vertrauensbereich.setText("99%-Vertrauensbereich:");
		label_99_Vertrauensbereich.setFont(f_bold);
		add(label_99_Vertrauensbereich);
		label_99_Vertrauensbereich.setBounds(10, 425, 199, 25);

		//Label 99% Vertrauensbereich X_unten
		label_99_X_unten.setText("Untergrenze:");
		label_99_X_unten.setFont(f_bold);
		add(label_99_X_unten);
		label_99_X_unten.setBounds(20, 455, 100, 25);
				
		//Label Text für Wert 99% Vertrauensbereich X_unten
		add(labelAus_99_Xunten);
		labelAus_99_Xunten.setFont(f_big);
		labelAus_99_Xunten.setHorizontalAlignment(SwingConstants.CENTER);
		labelAus_99_Xunten.setBounds(80, 455, 100, 25);

		//Label 99% Vertrauensbereich X_oben
		label_99_X_oben.setText("Obergrenze:");
		label_99_X_oben.setFont(f_bold);
		add(label_99_X_oben);
		label_99_X_oben.setBounds(20, 485, 100, 25);

		//Label Text für Wert 99% Vertrauensbereich X_oben
		add(labelAus_99_Xoben);
		labelAus_99_Xoben.setFont(f_big);
		labelAus_99_Xoben.setHorizontalAlignment(SwingConstants.CENTER);
		labelAus_99_Xoben.setBounds(80, 485, 100, 25);
		
		
		//Label für Mauspositionausgabe
		labelMousePosition.setFont(f_big);
		// Uses the static height, 600 unless setHeight ran earlier, which puts the line at y 535;
		// mauspositionAusgabeSetzen repeats this placement after a height change.
		labelMousePosition.setBounds(10, height-65, 180, 20);
		add(labelMousePosition);
		
	} //Ende Konstruktor
	

	// Labels für Ergebniswerte
	private static int width = 205;
	/**
	 * Static, so a value set through setHeight applies to every instance and to every later
	 * placement of the mouse label.
	 */
	private static int height = 600;
	private static JLabel labelAusWahreMittelwert = new JLabel();
	private static JLabel labelAusWahreStandardAbw = new JLabel();
	private static JLabel labelAusMittelwert = new JLabel();
	private static JLabel labelAusStandardabweichung = new JLabel();
	private static JLabel labelAusFreiheitsgrad = new JLabel();
	private static JLabel labelAusUmfang = new JLabel();
	private static JLabel labelAus_95_Xoben = new JLabel();
	private static JLabel labelAus_95_Xunten = new JLabel();
	private static JLabel labelAus_99_Xoben = new JLabel();
	private static JLabel labelAus_99_Xunten = new JLabel();
	
	//Label für Mausposition
	private static JLabel labelMousePosition = new JLabel();
	
	//Freiheitsgrad gültig/ungültig
	private static int freiheitsgradUngueltig = 0;
	
	/**
	 * Setzt die Position für die Ausgabe der Mausposition
	 */
	public static void mauspositionAusgabeSetzen(){
		labelMousePosition.setBounds(10,height-65, 180, 20);
	}
	
	public static void setStichprobenMittelwert(float stichprobenMittelwert) {
			// The flag is only changed by setFreiheitsgrad, so that setter must run first in an
			// update; while the flag is 1 the old text stays.
			if (freiheitsgradUngueltig != 1){
				// In the 50-simulation state the sample mean is blanked instead of shown.
				if (Menuleiste.get50_SimulationState()) {
				 labelAusMittelwert.setText("");
				} else {
					// The digit count comes from Transformation.getAnzahl applied to the value
					// itself, and the rounded result is set as text.
					labelAusMittelwert.setText(Transformation.rundeWertDoubleToString(stichprobenMittelwert, Transformation.getAnzahl (stichprobenMittelwert)));		
				}
			}
	}
	
	public static void setWahreMittelwert(float wahreMittelwert) {
		if (freiheitsgradUngueltig != 1){
			
			// Population values are shown in either simulation state; only the degree-of-freedom
			// flag can hold them back.
			labelAusWahreMittelwert.setText(Transformation.rundeWertDoubleToString(wahreMittelwert, Transformation.getAnzahl (wahreMittelwert)));
		}
	}
	
	public static void setWahreStandardAbweichung(float wahreStandardAbweichung) {
		if (freiheitsgradUngueltig != 1){
		labelAusWahreStandardAbw.setText(Transformation.rundeWertDoubleToString(wahreStandardAbweichung,Transformation.getAnzahl (wahreStandardAbweichung)));
		}
	}
	
	public static void setStandartAbweichung(float stichprobenStandartAbweichung) {
		if (freiheitsgradUngueltig != 1){
			if (Menuleiste.get50_SimulationState()) {
			 labelAusStandardabweichung.setText("");
			} else {
				labelAusStandardabweichung.setText(Transformation.rundeWertDoubleToString(stichprobenStandartAbweichung,Transformation.getAnzahl (stichprobenStandartAbweichung)));
			}
		}
	}
	
	/**
	 * The cast truncates toward zero, so 0.9 is treated as 0 and marks the degree of freedom
	 * invalid while 1.7 is accepted and shown as 1; an invalid value leaves the old text in this
	 * label.
	 */
	public static void setFreiheitsgrad(float freiheitsgrad) {
		//gültige Zahlen größer 0
		if((int)freiheitsgrad>=1){
			freiheitsgradUngueltig = 0;
			labelAusFreiheitsgrad.setText(Transformation.rundeWertIntToString((int)freiheitsgrad));
		}else{
			// Holds back every setter that checks freiheitsgradUngueltig until a later call passes
			// a value of at least 1; setUmfang and resetWerte do not check it.
			freiheitsgradUngueltig = 1;
		}
	}
	
	public static void setUmfang(float umfang) {
		//gültige Zahlen größer 0
		if((int)umfang>=1){
			// Values below 1 leave the previous count in place; this setter ignores the
			// degree-of-freedom flag.
			labelAusUmfang.setText(Transformation.rundeWertIntToString((int)umfang));
		}
	}
	
	public static void setX_unten_95(float x_unten_95) {
		if (freiheitsgradUngueltig != 1){
			if (Menuleiste.get50_SimulationState()) {
			 // The bound labels follow the same rule as the sample mean: blank in the
			 // 50-simulation state, otherwise rounded through Transformation.
			 labelAus_95_Xunten.setText("");
			} else {
		labelAus_95_Xunten.setText(Transformation.rundeWertDoubleToString(x_unten_95,Transformation.getAnzahl (x_unten_95)));
			}
		}
	}
	
	public static void setX_unten_99(float x_unten_99) {
		if (freiheitsgradUngueltig != 1){
			if (Menuleiste.get50_SimulationState()) {
			 labelAus_99_Xunten.setText("");
			} else {
		labelAus_99_Xunten.setText(Transformation.rundeWertDoubleToString(x_unten_99,Transformation.getAnzahl (x_unten_99)));
			}
		}
	}
	
	public static void setX_oben_95(float x_oben_95) {
		if (freiheitsgradUngueltig != 1){
			if (Menuleiste.get50_SimulationState()) {
			 labelAus_95_Xoben.setText("");
			} else {
		labelAus_95_Xoben.setText(Transformation.rundeWertDoubleToString(x_oben_95,Transformation.getAnzahl (x_oben_95)));
			}
		}
	}
	
	public static void setX_oben_99(float x_oben_99) {
		if (freiheitsgradUngueltig != 1){
			if (Menuleiste.get50_SimulationState()) {
			 labelAus_99_Xoben.setText("");
			} else {
		labelAus_99_Xoben.setText(Transformation.rundeWertDoubleToString(x_oben_99,Transformation.getAnzahl (x_oben_99)));
			}
		}
	}

	/**
	 * Clears only the value labels; the mouse text and freiheitsgradUngueltig keep their values,
	 * so a flag left at 1 still holds back updates after a reset.
	 */
	public static void resetWerte(){
		labelAusMittelwert.setText("");
		labelAusStandardabweichung.setText("");
		labelAusWahreMittelwert.setText("");
		labelAusFreiheitsgrad.setText("");
		labelAusUmfang.setText("");
		labelAusWahreStandardAbw.setText("");
		labelAus_95_Xunten.setText("");
		labelAus_99_Xunten.setText("");
		labelAus_95_Xoben.setText("");
		labelAus_99_Xoben.setText("");
	}
	
	/**
	 * Ausgabe der Mauspositionskoordinaten 
	 */
	public static void setMousePosition(String position){
		// The text is shown as given, without formatting.
		labelMousePosition.setText(position);
	}


	/**
	 * Setzt Breite des Panels
	 */
	public static void setWidth(int width) {
		PlottErgebnis.width = width;
	}

	/**
	 * Setzt Höhe des Panels
	 */
	public static void setHeight(int height) {
		// Only stores the value; the mouse label moves once mauspositionAusgabeSetzen runs, and
		// the constructor's minimum size uses the literal 600 rather than this field.
		PlottErgebnis.height = height;
	}

}
