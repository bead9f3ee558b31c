/**
 * Computes sample statistics and two-sided bounds at 95 and 99 percent from the values
 * Koordinatenwerte supplies, rounding each value to a precision tied to the configured standard
 * deviation before use. Every getter re-reads the sample size through getUmfang, so results follow
 * the current data without a setup call, and the bound getters call the mean and deviation getters
 * again on each call instead of reusing stored results. The static fields only hold the latest
 * result of each getter and are shared by the plain and the block-wise variants, so
 * getX_oben_95_50 overwrites Obergrenze_95, for example. The block-wise methods take a block
 * index, centre the bounds on getZufallszahl_i of that index and take the spread from that block's
 * values in getZufallszahl_i_50.
 */
public class PlottBerechnungen {

	static float StichprobenMittelwert, Umfang, Freiheitsgrad, Obergrenze_95, Untergrenze_95, Obergrenze_99, Untergrenze_99;
	static double StichprobenStandardabweichung, Standardabweichung_50;

	public static float getStichprobenMittelwert() {
		float summe = 0;
		float umfang = getUmfang();

		for (int i = 0; i < umfang; i++) {
			float zufallszahl_i = Koordinatenwerte.getZufallszahl_i(i);
			// Rundung muss genauer als Standardabweichung sein!!!!!!
			int anzahlStellen = (Transformation.getAnzahlDezimalstellen(Koordinatenwerte.getStandardabweichungX()));
			// The digit count of the configured deviation plus one, but at least three: a count of
			// 1 becomes 2 and is then raised to 3, while a count of 4 becomes 5.
			anzahlStellen++;
			if (anzahlStellen < 3) {
				anzahlStellen = 3;
			}
			summe += Transformation.rundeWert(zufallszahl_i, anzahlStellen);
		}
		// Umfang is the static field that getUmfang set above, so the division uses the same size
		// as the loop; values 1.0, 2.0 and 4.5 give 7.5 / 3 = 2.5.
		StichprobenMittelwert = (summe / Umfang);
		return StichprobenMittelwert;
	}

	public static float getStichprobenStandardabweichung() {
		float umfang = getUmfang();
		double summe = 0;
		// Taken from getStichprobenMittelwert, so the mean and the deviations below use the same
		// rounding rule.
		double mittelwert = getStichprobenMittelwert();

		for (int i = 0; i < umfang; i++) {
			float zufallszahl_i = Koordinatenwerte.getZufallszahl_i(i);
			// Rundung muss genauer als Standardabweichung sein!!!!!!;
			int anzahlStellen = (Transformation.getAnzahlDezimalstellen(Koordinatenwerte.getStandardabweichungX()));
			anzahlStellen++;
			if (anzahlStellen < 3) {
				anzahlStellen = 3;
			}
			double wert = Transformation.rundeWert(zufallszahl_i, anzahlStellen) - mittelwert;
			summe = summe + (Math.pow(wert, 2));
		}

		// umfang is a float, so 1 / (umfang - 1) is a floating division: with five values the
		// factor is 0.25 and sigma is the square root of a quarter of the squared-deviation sum.
		double sigma = Math.sqrt((1 / (umfang - 1)) * summe);
		StichprobenStandardabweichung = sigma;
		return (float) StichprobenStandardabweichung;
	}
	
	
	public static float getStandardabweichung_50(int i) {
		int umfang = (int) getUmfang();
		double sigma = 0;
		double summe = 0;
		float f = 1.0f / (umfang - 1);
		// Equals i * umfang, the first index of block i in the getZufallszahl_i_50 sequence; with
		// umfang 5 and i 2 the loop reads indices 10 to 14.
		int wert = (i + 1) * umfang -umfang;  
		// Deviations of the block are measured from this single value, not from a mean computed
		// over the block.
		double stichprobe = Koordinatenwerte.getZufallszahl_i(i);
		for (int j = 0; j < umfang; j++) {
			float zufallszahl_i = Koordinatenwerte.getZufallszahl_i_50(wert);
			// Rundung muss genauer als Standardabweichung sein!!!!!!;
			int anzahlStellen = (Transformation.getAnzahlDezimalstellen(Koordinatenwerte.getStandardabweichungX()));
			anzahlStellen++;
			if (anzahlStellen < 3) {
				anzahlStellen = 3;
			}
			summe = summe + Math.pow((Transformation.rundeWert(zufallszahl_i, anzahlStellen) - stichprobe), 2);
			wert++;
		}
		sigma = (f * summe);
		sigma = Math.sqrt(sigma);
		Standardabweichung_50 = sigma;
		return (float) Standardabweichung_50;
	}

	public static float getUmfang() {
		Umfang = Koordinatenwerte.getAnzahlZufallszahlen();
		return Umfang;
	}

	public static float getFreiheitsgrad() {
		Freiheitsgrad = getUmfang() - 1;
		return Freiheitsgrad;
	}

	public static float getObergrenze_95() {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		// With one value the degree of freedom is 0; it is raised to 1 before it is passed to qt.
		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.975, freiheitsgrad, true);
		// Mean plus the qt result times s / sqrt(n): with mean 10, s 2, n 4 and a qt result of 3
		// the bound is 10 + 3 * 2 / 2 = 13.
		Obergrenze_95 = (float) (getStichprobenMittelwert() + value
				* (getStichprobenStandardabweichung() / Math.sqrt(getUmfang())));
		return Obergrenze_95;
	}

	public static float getUntergrenze_95() {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;
		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.975, freiheitsgrad, true);
		Untergrenze_95 = (float) (getStichprobenMittelwert() - value
				* (getStichprobenStandardabweichung() / Math.sqrt(getUmfang())));
		return Untergrenze_95;
	}

	public static float getObergrenze_99() {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		// Same form as the 95 percent bound, with 0.995 passed to qt instead of 0.975.
		value = StatFunctions.qt(0.995, freiheitsgrad, true);
		Obergrenze_99 = (float) (getStichprobenMittelwert() + value
				* (getStichprobenStandardabweichung() / Math.sqrt(getUmfang())));
		return Obergrenze_99;
	}

	public static float getUntergrenze_99() {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.995, freiheitsgrad, true);
		Untergrenze_99 = (float) (getStichprobenMittelwert() - value
				* (getStichprobenStandardabweichung() / Math.sqrt(getUmfang())));
		return Untergrenze_99;
	}

	/**
	 * Obergrenze des 95%-Vertrauensbereichs für die Stichprobe j der 50er-Simulation
	 */
	public static float getX_oben_95_50(int j) {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;
		
		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.975, freiheitsgrad, true);
		Obergrenze_95 = (float) ( Koordinatenwerte.getZufallszahl_i(j) + value
				* (getStandardabweichung_50(j) / Math.sqrt(getUmfang())));
		return Obergrenze_95;
	}

	public static float getUntergrenze_95_50(int j) {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.975, freiheitsgrad, true);
		Untergrenze_95 = (float) (Koordinatenwerte.getZufallszahl_i(j) - value
				* (getStandardabweichung_50(j) / Math.sqrt(getUmfang())));
		return Untergrenze_95;
	}
	
	public static float getObergrenze_99_50(int j) {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.995, freiheitsgrad, true);
		Obergrenze_99 = (float) (Koordinatenwerte.getZufallszahl_i(j) + value
				* (getStandardabweichung_50(j) / Math.sqrt(getUmfang())));
		return Obergrenze_99;
	}

	public static float getUntergrenze_99_50(int j) {
		float freiheitsgrad = getFreiheitsgrad();
		double value = 0;

		if(freiheitsgrad<=0){
			freiheitsgrad=1;
		}
		value = StatFunctions.qt(0.995, freiheitsgrad, true);
		Untergrenze_99 = (float) (Koordinatenwerte.getZufallszahl_i(j) - value
				* (getStandardabweichung_50(j) / Math.sqrt(getUmfang())));
		return Untergrenze_99;
	}

}
