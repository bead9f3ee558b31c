/*
 * Keeps one program-wide list of plotted points and the parameters of a normal distribution, all
 * in static fields that every caller shares. Callers set the mean, standard deviation and sample
 * size through the setters. gibZufallszahlenaus then clears the list, fixes the x axis to mean ±
 * 3σ and fills the list with Gaussian samples, or with 50 sample means when the 50-interval
 * simulation is checked in Menuleiste. Each added point is reported to the single registered
 * KoordinatenwerteListener and can trigger a redraw of Koordinatensystem. The min/max queries, the
 * index getters and the density function serve the plotting code, and berechneteWerteAusgabe
 * copies computed figures into PlottErgebnis.
 */
import java.util.Vector;

// eine Liste von punkten
public class Koordinatenwerte
{
    /**
     * Store shared by every method; points keep insertion order, and the index used by the
     * position getters refers to that order.
     */
    private static Vector<Punkt> punkteVector = new Vector<Punkt>();
    /**
     * Holds one listener only, so each call to addNeueKoordinatenwerteListener replaces the last;
     * addNewPoint and removeAll both call it directly, so it must be registered before they run.
     */
    private static KoordinatenwerteListener pointListener;
    private static float fMittelwertX;
    private static float fStandardabweichungX;
    private static int iAnzahlZufallszahlen;
    /**
     * In single mode this holds the samples that are shown; in 50-interval mode only its first 50
     * entries are filled, each the mean of one group of samples.
     */
    private static float[] fZufallszahlenX;
    /**
     * Raw samples of the 50-interval mode, stored group by group: with n = iAnzahlZufallszahlen,
     * group k occupies indices k*n to k*n+n-1.
     */
    private static float[] fZufallszahlenX_50;
    private static float VerteilungXmin;
    private static float VerteilungXmax;
    private static float DichteNormalverteilung;
    /**
     * These keep the last value returned by getZufallszahl_i and getZufallszahl_i_50.
     */
    static float Zufallszahl_i;
    static float Zufallszahl_i_50;

    // gibt den kleinsten x-wert des vektors
    public static float getXMin()
    {
        float x, xmin = 0.0f;
        int i;

        // Returns 0 for an empty list; otherwise it starts from the first point and keeps the
        // smallest value, so x values 3, -1, 2 give -1.
        if (punkteVector.size() > 0)
        {
            xmin = punkteVector.firstElement().getX();
            for (i = 0; i < punkteVector.size(); i++)
            {
                x = punkteVector.elementAt(i).getX();
                if (x < xmin)
                    xmin = x;
            }
        }

        return xmin;
    }

    // gibt den größten x-wert des vektors
    public static float getXMax()
    {
        float x, xmax = 0.0f;
        int i;

        // Same scan as getXMin with the comparison reversed, so an empty list again yields 0 and
        // cannot be told apart from a real 0.
        if (punkteVector.size() > 0)
        {
            xmax = punkteVector.firstElement().getX();
            for (i = 0; i < punkteVector.size(); i++)
            {
                x = punkteVector.elementAt(i).getX();
                if (x > xmax)
                    xmax = x;
            }
        }

        return xmax;
    }

    // gibt den kleinsten y-wert des vektors
    public static float getYMin()
    {
        float y, ymin = 0.0f;
        int i;

        if (punkteVector.size() > 0)
        {
            ymin = punkteVector.firstElement().getY();
            for (i = 0; i < punkteVector.size(); i++)
            {
                y = punkteVector.elementAt(i).getY();
                if (y < ymin)
                    ymin = y;
            }
        }

        return ymin;
    }

    // gibt den größten y-wert des vektors
    public static float getYMax()
    {
        float y, ymax = 0.0f;
        int i;

        if (punkteVector.size() > 0)
        {
            ymax = punkteVector.firstElement().getY();
            for (i = 0; i < punkteVector.size(); i++)
            {
                y = punkteVector.elementAt(i).getY();
                if (y > ymax)
                    ymax = y;
            }
        }

        return ymax;
    }

    // gibt an, ob der vektor leer ist
    public static boolean isEmpty()
    {
        return punkteVector.isEmpty();
    }

    // fügt einen neuen punkt hinzu
    public static void addNewPoint(float x, float y)
    {
        punkteVector.addElement(new Punkt(x, y));
        // The listener is told only after the point is stored. This overload always requests a
        // redraw, unlike the three-argument one.
        pointListener.newPoint(x, y);
        Koordinatensystem.threadRun(true);
    }

    // fügt einen neuen punkt hinzu
    public static void addNewPoint(float x, float y, boolean zeichneKoordinatensystem)
    {
        punkteVector.addElement(new Punkt(x, y));
        // In 50-interval mode the listener is not told about single points, but they are still
        // stored and counted by getSize.
        if (!Menuleiste.get50_SimulationState())
            pointListener.newPoint(x, y);
        if (zeichneKoordinatensystem)
            Koordinatensystem.threadRun(true);
    }

    // gibt die aktuelle größe des vektors zurück
    public static int getSize()
    {
        return punkteVector.size();
    }

    // löscht alle punkte aus dem vektor
    public static void removeAll(boolean zeichneKoordinatensystem)
    {
        // The list is emptied whatever the flag; the flag also decides whether autoscaling is
        // switched back on.
        punkteVector.removeAllElements();
        Koordinatensystem.setAutoSkalierung(zeichneKoordinatensystem);
        pointListener.removeAllPoints();
        VertrauensbereichFrame.setEventEnabled(true);

        // Only a full reset (true) restores the menu, toolbar and drawing defaults and clears μ, σ
        // and n. randomizeValues passes false so that the parameters it is about to use are kept.
        if(zeichneKoordinatensystem)
        {
            PlottBerechnungen.Obergrenze_95 = 0.0f;
            PlottBerechnungen.Untergrenze_95 = 0.0f;
            Menuleiste.setRasterState(true);
            Menuleiste.setBeschriftungState(true);
            Menuleiste.setBereichState(false);
            // These setters change checkbox states, which fires the Menuleiste item listener
            // whenever the value actually changes, so its drawing handlers run as well.
            Menuleiste.set50_SimulationState(false);
            Menuleiste.setGeneriereZufallszahlen(false);
            Toolbar.enableToolbarElementBereich(false);
            Toolbar.enableToolbarElementGeneriereZufallszahlen(false);
            Koordinatensystem.setZeichneRaster(true);
            Koordinatensystem.setAchsenbeschriftung(true);
            Koordinatensystem.setZeichneBereich(false);
            Koordinatensystem.setZeichneZufallszahlen(false);
            PlottErgebnis.resetWerte();
            fMittelwertX = 0.0f;
            fStandardabweichungX = 0.0f;
            iAnzahlZufallszahlen = 0;
        }

        Koordinatensystem.threadRun(true);
    }

    // Zahlen generieren
    private static void randomizeValues()
    {
        removeAll(false);
        // Autoscaling is switched off after removeAll(false) so the fixed range holds; with μ = 10
        // and σ = 2 the x axis runs from 4 to 16 and the y axis from 0 to 5.
        Koordinatensystem.setAutoSkalierung(false);
        Koordinatensystem.setSkalierung(fMittelwertX - 3* fStandardabweichungX,
                                        fMittelwertX + 3* fStandardabweichungX,
                                        0.0f,5.0f);
        int i = 0;

        if (Menuleiste.get50_SimulationState())
        {
            // 50-interval mode draws n samples for each of 50 intervals; both arrays get n*50
            // slots, although only 50 averages go into fZufallszahlenX.
            fZufallszahlenX = new float[iAnzahlZufallszahlen*50];
            fZufallszahlenX_50 = new float [iAnzahlZufallszahlen*50];
        }
        else
        {
            fZufallszahlenX = new float[iAnzahlZufallszahlen];
        }

        RandomNumberGenerator generator = new RandomNumberGenerator();

        float zufall = 0.0f;
        int k=0;

        if (Menuleiste.get50_SimulationState())
        {
            for (i=0; i < iAnzahlZufallszahlen*50; i++)
            {
                fZufallszahlenX_50[i] = (float) generator.nextGaussian(fMittelwertX, fStandardabweichungX);
                zufall = zufall + fZufallszahlenX_50[i];
                // A group closes every n samples. With n = 4 this happens at i = 3, 7, 11 and so
                // on: the running sum is divided by 4, stored at index k, and restarted, which
                // gives k = 0 to 49.
                if ((i+1)% iAnzahlZufallszahlen == 0)
                {
                    fZufallszahlenX[k] = zufall / iAnzahlZufallszahlen;
                    zufall = 0.0f;
                    k++;
                }
            }

            for (i=0;i<50;i++)
            {
                zufall = fZufallszahlenX[i];
                // Rounding uses one more place than getAnzahlDezimalstellen reports for σ, with a
                // minimum of 3; a result of 1 gives 3 places, a result of 4 gives 5.
                int dezimal = Transformation.getAnzahlDezimalstellen(fStandardabweichungX);
                dezimal++;

                if(dezimal < 3)
                    dezimal = 3;

                // Every point sits at height 0.05, so the samples form a row just above the x
                // axis; the redraw waits for the single threadRun at the end.
                addNewPoint(Transformation.rundeWert(zufall,dezimal),0.05f,false);
            }

        }
        else
        {
              for (i=0; i < iAnzahlZufallszahlen; i++)
              {
                  fZufallszahlenX[i] = (float) generator.nextGaussian(fMittelwertX, fStandardabweichungX);
              }

              for (i=0;i<iAnzahlZufallszahlen;i++)
              {
                  float zufall_gerundet = fZufallszahlenX[i];
                  int dezimal = Transformation.getAnzahlDezimalstellen(fStandardabweichungX);
                  dezimal++;

                  if(dezimal < 3)
                      dezimal = 3;

                  addNewPoint(Transformation.rundeWert(zufall_gerundet,dezimal),0.05f,false);
              }
        }

        Koordinatensystem.threadRun(true);
    }


    //Methode Berechnete Werte ausgeben
    public static void berechneteWerteAusgabe()
    {
        // Computes nothing itself: it copies PlottBerechnungen's latest figures and the generation
        // parameters held here, and the sample size comes from iAnzahlZufallszahlen, not from
        // getSize.
        PlottErgebnis.setFreiheitsgrad(PlottBerechnungen.getFreiheitsgrad());
        PlottErgebnis.setStichprobenMittelwert(PlottBerechnungen.getStichprobenMittelwert());
        PlottErgebnis.setStandartAbweichung(PlottBerechnungen.getStichprobenStandardabweichung());
        PlottErgebnis.setUmfang(getAnzahlZufallszahlen());
        PlottErgebnis.setX_unten_95(PlottBerechnungen.getUntergrenze_95());
        PlottErgebnis.setX_oben_95(PlottBerechnungen.getObergrenze_95());
        PlottErgebnis.setX_unten_99(PlottBerechnungen.getUntergrenze_99());
        PlottErgebnis.setX_oben_99(PlottBerechnungen.getObergrenze_99());
        PlottErgebnis.setWahreMittelwert(getMittelwertX());
        PlottErgebnis.setWahreStandardAbweichung(getStandardabweichungX());
    }

    // liefert x-wert an der angegebenen position
    public static float getXValueAtPosition(int i)
    {
        // The index must lie in 0 to getSize()-1, otherwise Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        return punkteVector.elementAt(i).getX();
    }

    // liefert y-wert an der angegebenen position
    public static float getYValueAtPosition(int i)
    {
        return punkteVector.elementAt(i).getY();
    }

    // gibt den wahren Mittelwert aus
    public static float getMittelwertX()
    {
        return fMittelwertX;
    }

    // gibt die Standardabweichung aus
    public static float getStandardabweichungX()
    {
        return fStandardabweichungX;
    }

    // gibt die Anzahl der erzeugten Zufallszahlen aus
    public static int getAnzahlZufallszahlen()
    {
        return iAnzahlZufallszahlen;
    }

    // Setzt den wahren Mittelwert
    public static void setMittelwertX(float fMittelwertX)
    {
        Koordinatenwerte.fMittelwertX = fMittelwertX;
    }

    // Setzt die Standardabweichung
    public static void setStandardabweichungX(float fStandardabweichungX)
    {
        Koordinatenwerte.fStandardabweichungX = fStandardabweichungX;
    }

    // Setzt die Anzahl der Zufallszhalen
    public static void setAnzahlZufallszahlen(int iAnzahlZufallszahlen)
    {
        Koordinatenwerte.iAnzahlZufallszahlen = iAnzahlZufallszahlen;
    }

    // Zufallszahlen werden generiert
    public static void gibZufallszahlenaus()
    {
        randomizeValues();
    }

    // Listener hinzufügen..
    public static void addNeueKoordinatenwerteListener(KoordinatenwerteListener listener)
    {
        pointListener = listener;
    }

    //Methode getZufallszahl_i in Abhänigkeit von i
    public static float getZufallszahl_i(int i)
    {
        // Reads the generated array, so gibZufallszahlenaus must have run first; in 50-interval
        // mode only indices 0 to 49 hold averages.
        Zufallszahl_i = fZufallszahlenX[i];
        return Zufallszahl_i;
    }

    //Methode getZufallszahl_i in Abhänigkeit von i für die Simulation von 50 VB
    public static float getZufallszahl_i_50(int i)
    {
        Zufallszahl_i_50 = fZufallszahlenX_50[i];
        return Zufallszahl_i_50;
    }

    //Methode getVerteilungXmin liefert das kleinste x im Aufzeichnungsbereich
    public static float getVerteilungXmin()
    {
        // Lower end of the plotted range, μ − 3σ, the same bound randomizeValues gives the axis; μ
        // = 10 and σ = 2 give 4.
        VerteilungXmin = getMittelwertX()- 3*getStandardabweichungX();
        return VerteilungXmin;
    }

    //Methode getVerteilungXmax liefert das größte x im Aufzeichnungsbereich
    public static float getVerteilungXmax()
    {
        VerteilungXmax = getMittelwertX()+ 3*getStandardabweichungX();
        return VerteilungXmax;
    }

        //Methode liefert Darstellung der Normalverteilung
    public static float getDichteNormalverteilung(float x)
    {
        // Evaluates the normal density exp(−((μ−x)/σ)²/2) / (σ√(2π)) in double and narrows the
        // result to float; at x = μ with σ = 1 it gives about 0.3989.
        double expFaktor = (getMittelwertX() - x)/(getStandardabweichungX());
        expFaktor = Math.pow(expFaktor,2)/2;
        expFaktor = (float) ((-1)*expFaktor);
        expFaktor = Math.exp(expFaktor);

        double normFaktor = Math.sqrt(2*Math.PI);
        normFaktor = normFaktor * getStandardabweichungX();
        normFaktor = 1/normFaktor;

        DichteNormalverteilung = (float) (expFaktor*normFaktor);
        return DichteNormalverteilung;
    }

}
