/*
 * Draws a statistics plot on a Swing panel: a grid scaled to the sample data, the sample points,
 * their mean, a density curve and 95% and 99% confidence intervals, or, in the 50-run mode, fifty
 * stacked interval bars with the true mean line. paint first rescales the axis bounds from
 * Koordinatenwerte through initKoordinatensystem, then places the axis origin, then draws grid,
 * axes, labels and the layers for the current mode, which convert data to pixels with berechnePosX
 * and berechnePosY. Axis bounds, colors, most flags and the drawing size are static, so setters
 * called from other classes change the next paint. A background thread repaints and then waits
 * until threadRun(true) wakes it.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Koordinatensystem extends JPanel implements Runnable
{
    /**
     * Graphics of the offscreen image built in update; paint draws into it before the image is
     * copied to the screen.
     */
    private Graphics g2;
    private Image image = null;
    /**
     * Shared by all instances; run keeps looping only while this still refers to the thread
     * running it, so a newer panel replacing it, or stopThread clearing it, ends the old loop
     * after its next wake-up.
     */
    private static Thread thread;
    private boolean threadSuspended;

    private Font fontBeschriftung;
    private FontMetrics fmBeschriftung;

    /**
     * Colors are static, so setDefaultColor and the setters change them for every panel and the
     * next paint picks them up.
     */
    private static Color colorBackground;
    private static Color colorWrite;
    private static Color colorPoint; // farbe der punkte
    private static Color colorMittelwert;
    private static Color colorVerBereich_95; // farbe des vertrauensbereichs
    private static Color colorVerBereich_99; // farbe des vertrauensbereichs

    private static Color colorNormalVerteilung;
    private static Color colorLine; // farbe des liniennetzes

    /**
     * Current axis bounds in data units; initKoordinatensystem or setAchsenGrenzen rewrite them,
     * and the pixel mapping, grid and labels read them.
     */
    private static float xMin = 0;
    private static float xMax = 10;

    private static float yMin = 0;
    private static float yMax = 10;

    /**
     * Grid and label spacing in data units; xNull and yNull are the data coordinates where the
     * axes cross, set by nullpunktSetzen on each paint.
     */
    private static float xStep = 1;
    private static float yStep = 1;
    private static float xNull = 0;
    private static float yNull = 0;

    /**
     * When true, each paint recomputes the bounds from the data and overwrites any bounds set from
     * outside.
     */
    private static boolean isAutoSkalierung = true; // true = Autoskalieren

    /**
     * Switches both the layers drawn in paint and the bounds mode in initKoordinatensystem: when
     * true the bounds are not rounded to integers and yMax comes from the standard deviation.
     */
    private static boolean zeichneZufallszahlen = false;
    private static boolean generiere = false;
    private static boolean zeichneBereich = false; // am Start nichts zeichnen
    private static boolean zeichne50_Verbereich = false;
    private static boolean zeichneRaster = true;
    private static boolean beschrifteAchsen = true;
    private static boolean eventEnabled = true;
    /**
     * Drawing area size in pixels, separate from the panel's real size; both mapping functions and
     * the offscreen image use it.
     */
    private static int width; // Breite des Bereichs, in dem die Kurve gezeichnet wird
    private static int height; // Hoehe des Bereichs, in dem die Kurve gezeichnet wird
    /**
     * Vertical pixel spacing between consecutive runs in the 50-run view; the point row and both
     * interval rows of run i move up by i times this value.
     */
    private  static int step1 = 10; // Abstand zwischen den Zeilen der 50er Simulation

    /**
     * Second exit condition of run; volatile so the loop sees a change made from another thread.
     */
    private volatile boolean keepRunning = true;

    // Instanz
    private  static Koordinatensystem instance;

    //****************************************************
    // KONSTRUKTOR
    //****************************************************

    public Koordinatensystem()
    {
        // threadRun notifies this stored panel, so with several panels only the most recently
        // constructed one is woken.
        instance = this;
        setDefaultColor();

        // Breite und Hoehe des Bereichs, in dem die Kurve gezeichnet wird
        width = 600;
        height = 600;
        // The minimum size matches the fixed 600 by 600 drawing area set just above.
        this.setMinimumSize(new Dimension(width, height));


        // Schriftarten initialisieren
        fontBeschriftung = new Font("Dialog", Font.BOLD, 12);
        // Metrics are taken once here and used by beschrifteAchsen to center x labels and
        // right-align y labels.
        fmBeschriftung = getFontMetrics(fontBeschriftung);

        // Koordinatensystem initialisieren
        initKoordinatensystem(xMin, xMax, yMin, yMax);

        // -----------------------
        // MOUSE-PRESSED-EVENT
        // -----------------------
        addMouseListener(new MyMouseListener());

        // -----------------------
        // MOUSE-MOTION-EVENT
        // -----------------------
        addMouseMotionListener(new MyMouseMotionListener());

        // Thread initialisieren
        thread = new Thread(this);

        // Thread starten
        thread.start();
    }

    /**
     * Resets every plot color to its start value; the fields are static, so this affects all
     * panels.
     */
    public static void setDefaultColor()
    {
        colorBackground = new Color(255, 255, 130);
        colorPoint = Color.blue;
        colorLine = Color.lightGray;
        colorWrite = Color.black;
        colorMittelwert = new Color(248, 62, 180); // pink
        colorNormalVerteilung = Color.GREEN;
        colorVerBereich_95 = new Color(192, 14, 169);
        colorVerBereich_99 = new Color(15, 174, 226);
    }

    /**
     * Acts only with auto-scaling on: with no data the range 0..10 by 0..5 is used, otherwise the
     * data extremes from Koordinatenwerte; both pass through initKoordinatensystem, which rounds
     * and pads them.
     */
    private void setSkalierung()
    {
        if(isAutoSkalierung)
        {
            float xMinTemp;
            float xMaxTemp;
            float yMinTemp;
            float yMaxTemp;

            if(Koordinatenwerte.isEmpty())
            {
                xMinTemp = 0;
                xMaxTemp = 10;

                yMinTemp = 0;
                yMaxTemp = 5;
            }
            else
            {
                xMinTemp = Koordinatenwerte.getXMin();
                xMaxTemp = Koordinatenwerte.getXMax();

                yMinTemp = Koordinatenwerte.getYMin();
                yMaxTemp = Koordinatenwerte.getYMax();
            }

            initKoordinatensystem(xMinTemp, xMaxTemp, yMinTemp, yMaxTemp);
        }
    }

    //****************************************************
    // ÜBERSCHREIBEN
    //****************************************************
    public void update(Graphics g)
    {

        // A new offscreen image of the current drawing size is built on each call, so a setWidth
        // or setHeight change applies to the next update; the finished picture is then copied in
        // one step.
        image = createImage(width, height);
        g2 = image.getGraphics();
        paint(g2);

        g.drawImage(image, 0, 0, this);
    }

    /**
     * Order matters: the bounds must be recomputed before nullpunktSetzen, and both before any
     * drawing, because every pixel position is derived from xMin, xMax, yMin, yMax and the axis
     * origin.
     */
    public void paint(Graphics graphics)
    {
        // Hintergrundfarbe setzen
        this.setBackground(Color.gray);

        // Hintergrundfarbe des Koordinatensystems festlegen
        graphics.setColor(colorBackground);
        // Only the width by height drawing area is filled; any panel area outside it shows the
        // gray panel background.
        graphics.fillRect(0, 0, width, height);
        // Bei Veränderung muss Koordinatensystem neu skaliert werden
        setSkalierung();

        //Nullpunkt neu berechnen
        nullpunktSetzen();

        // Linien zeichnen
        if(zeichneRaster)
        {
            zeichneRaster(graphics);
        }

        // Achsen legen
        zeichneAchsen(graphics);

        if(beschrifteAchsen)
        {
            beschrifteAchsen(graphics);
        }
        // 50-run mode. simulationStatus lets gibZufallszahlenaus run only on the first paint after
        // entering this mode; bereichStatus = 2 records this so that single mode calls it once
        // more after the mode is left.
        if(Menuleiste.get50_SimulationState()) {
            if (simulationStatus == 0) {
                Koordinatenwerte.gibZufallszahlenaus(); // Werte ausgeben
                simulationStatus = 1;
                bereichStatus =2;
            }

            if (zeichneZufallszahlen) {
                // Run i gets its 95% bar 10 + i*step1 px and its 99% bar 12 + i*step1 px above the
                // x-axis; with step1 = 10, run 0 sits at 10 and 12 and run 1 at 20 and 22.
                int y_offset = 10;
                int y_offset_99 = 12;

                for(int i=0;i<50;i++)
                {
                    zeichneVerBereich_99_50(graphics,i,y_offset_99);
                    zeichneVerBereich_95_50(graphics,i,y_offset);
                    y_offset += step1;
                    y_offset_99 += step1;
                }
                Menuleiste.setEnable50_VerbereichState(true);
                zeichnePunkte_50(graphics);
                zeichneMittelwert_wahr(graphics);

                // Legend row 10 px above the bottom of the drawing area: with width 600 the 95%
                // swatch starts at x 150 with its text at 190, and the 99% swatch at 350 with its
                // text at 400.
                int xPos = width / 4;
                int yPos = height - 10;

                graphics.setColor(colorVerBereich_95);
                graphics.fillRect((xPos), yPos, 30, 5);
                graphics.drawString("95%-Vertrauensbereiche", (xPos + 40), yPos + 6);

                graphics.setColor(colorVerBereich_99);
                graphics.fillRect(xPos + 50 + width / 4, yPos, 30, 5);
                graphics.drawString("99%-Vertrauensbereiche", (xPos + 100 + width / 4), yPos + 6);
            }
        }
        else {
            // Reset so that re-entering 50-run mode prints the values again on its first paint.
            simulationStatus = 0;
            // Vertrauensbereiche und Mittelwert zeichnen
            if (zeichneBereich) {
                // The 95% bar sits 8 px and the 99% bar 4 px above the axis, so both stay visible
                // where they overlap.
                zeichneVerBereich_95(graphics);
                zeichneVerBereich_99(graphics);

                if(zeichneZufallszahlen)
                {
                    int xPos = width / 4;
                    int yPos = height - 10;

                    graphics.setColor(colorVerBereich_95);
                    graphics.fillRect((xPos), yPos, 30, 5);
                    graphics.drawString("95%-Vertrauensbereich", (xPos + 40), yPos + 6);

                    graphics.setColor(colorVerBereich_99);
                    graphics.fillRect(xPos + 50 + width / 4, yPos, 30, 5);
                    graphics.drawString("99%-Vertrauensbereich", (xPos + 100 + width / 4), yPos + 6);
                }


            }

            if (zeichneZufallszahlen) {
                // Runs once after leaving 50-run mode, which set bereichStatus to 2, and then
                // clears the marker.
                if (!Menuleiste.get50_SimulationState() && bereichStatus == 2)
                {
                    Koordinatenwerte.gibZufallszahlenaus(); // Werte ausgeben
                    bereichStatus = 0;
                }

                zeichnePunkte(graphics);
                zeichneMittelwert(graphics);
                zeichneNormalVerteilung(graphics);
                Menuleiste.setEnableBereichState(true);
                Menuleiste.setEnable50_VerbereichState(true);
            }
            else {
                // Without sample data the menu entries for the interval views are disabled and any
                // pending output from 50-run mode is dropped.
                Menuleiste.setEnableBereichState(false);
                Menuleiste.setEnable50_VerbereichState(false);
                bereichStatus=0;
            }
        }
    }

    /**
     * All sample points share one row 15 px above the x-axis; only the x value places a point.
     */
    private void zeichnePunkte(Graphics graphics)
    {
        for(int i = 0; i<Koordinatenwerte.getSize();i++)
        {
            float xValue = Koordinatenwerte.getXValueAtPosition(i);

            int xPos = berechnePosX(xValue);
            int yPos = berechnePosY(yNull) - 15;

            graphics.setColor(colorPoint);
            graphics.fillOval(xPos - 3, yPos - 3, 7, 7);
        }
    }

    /**
     * Point i is drawn 11 + i*step1 px above the axis, between the 95% row (10 + i*step1) and the
     * 99% row (12 + i*step1) of run i, so each point lines up with the interval bars of the same
     * index.
     */
    private void zeichnePunkte_50(Graphics graphics)
    {
        int y_offset = 11;
        for(int i = 0; i<Koordinatenwerte.getSize();i++) { // soviele Koordinaten wie in der Liste
            float xValue = Koordinatenwerte.getXValueAtPosition(i);

            int xPos = berechnePosX(xValue);
            int yPos = berechnePosY(yNull) - y_offset;

            graphics.setColor(colorPoint);
            graphics.fillRect(xPos - 3, yPos - 3, 4, 7);
            y_offset += step1;
        }
    }

    private void zeichneMittelwert(Graphics graphics)
    {
        // Sample mean marker: a 7 px square 21 px above the axis, just above the row of points.
        float xMittelwert = PlottBerechnungen.getStichprobenMittelwert(); // möglich weil static

        int xPos = berechnePosX(xMittelwert);
        int yPos = berechnePosY(yNull) - 21;

        graphics.setColor(colorMittelwert);
        graphics.fillRect(xPos - 3, yPos - 3, 7, 7);
    }

    private void zeichneMittelwert_wahr(Graphics graphics)
    {
        // True mean as a 2 px wide vertical line rising from the x-axis by the full drawing
        // height; the interval methods draw in red any interval that misses this value.
        float xMittelwert = Koordinatenwerte.getMittelwertX();

        int xPos = berechnePosX(xMittelwert);
        int yPos = berechnePosY(yNull);

        graphics.setColor(Color.black);
        graphics.drawLine(xPos, yPos, xPos, yPos - height); // linie
        graphics.drawLine(xPos-1, yPos, xPos-1, yPos - height); // linie
    }

    private void zeichneNormalVerteilung(Graphics graphics)
    {
        float xWert = 0;
        float yWert = 0;

        float stabwSknXtemp = Koordinatenwerte.getStandardabweichungX();
        float VerteilungXminTemp = Koordinatenwerte.getVerteilungXmin();

        // Step of sd/120 in data units; the point count is (int)(sd+1)*700, the cast applying
        // before the multiply. For sd 2.5: dx is about 0.0208 and n = 3*700 = 2100, so 2101 points
        // cover about 43.8 units.
        float dx = stabwSknXtemp / 120;
        int n = (int)(stabwSknXtemp+1) * 700;

        for(int ii = 0; ii <= n;ii++)  // n Punkte zeichnen
        {
            // The compound assignment advances the start value itself, so the first sample lies at
            // start + dx, not at start.
            xWert = (VerteilungXminTemp += dx);
            yWert = Koordinatenwerte.getDichteNormalverteilung(xWert);

            int xPos = berechnePosX(xWert);
            int yPos = berechnePosY(yWert);


            graphics.setColor(colorNormalVerteilung);
            // Curve dots less than 5 px above the x-axis are skipped, so the curve's tails leave
            // the points and bars near the axis uncovered.
            if(yPos < berechnePosY(yNull)-5) { // Abstand zu den Punkten über der x-Achse

                graphics.fillOval(xPos - 2, yPos - 2, 4, 4);
            }
        }
    }

    /**
     * Draws the 99% interval as a 4 px thick bar 4 px above the x-axis, with 2 px edges rising to
     * the curve's height at each bound; the whole shape turns red when the true mean lies outside
     * the bounds.
     */
    private void zeichneVerBereich_99(Graphics graphics)
    {
        float xUntergrenze = PlottBerechnungen.getUntergrenze_99();
        float xObergrenze = PlottBerechnungen.getObergrenze_99();
        float xMittelwert = Koordinatenwerte.getMittelwertX();

        float yUntergrenze = Koordinatenwerte.getDichteNormalverteilung(xUntergrenze);
        float yObergrenze = Koordinatenwerte.getDichteNormalverteilung(xObergrenze);

        int yPosUntergrenze = berechnePosY(yUntergrenze);
        int yPosObergrenze = berechnePosY(yObergrenze);

        int xPosUntergrenze = berechnePosX(xUntergrenze);
        int xPosObergrenze = berechnePosX(xObergrenze);
        int yPos0 = berechnePosY(yNull) - 4; // etwas oberhalb der x-Achse

        // zeichnen der Ränder
        if( (xMittelwert > xObergrenze) || (xMittelwert < xUntergrenze))
            graphics.setColor(Color.red);
        else
            graphics.setColor(colorVerBereich_99);
        // Four lines from yPos0-1 through yPos0+2 give the bar its thickness.
        graphics.drawLine(xPosUntergrenze,yPos0, xPosObergrenze,yPos0);// waagrechte Linie
        graphics.drawLine(xPosUntergrenze,yPos0-1, xPosObergrenze,yPos0-1);
        graphics.drawLine(xPosUntergrenze,yPos0+1, xPosObergrenze,yPos0+1);
        graphics.drawLine(xPosUntergrenze,yPos0+2, xPosObergrenze,yPos0+2);
        graphics.drawLine(xPosUntergrenze,yPos0, xPosUntergrenze,yPosUntergrenze);// senkrechte Linie
        graphics.drawLine(xPosObergrenze,yPos0, xPosObergrenze,yPosObergrenze);// senkrechte Linie
        graphics.drawLine(xPosUntergrenze+1,yPos0, xPosUntergrenze+1,yPosUntergrenze);// senkrechte Linie
        graphics.drawLine(xPosObergrenze+1,yPos0, xPosObergrenze+1,yPosObergrenze);// senkrechte Linie

    }

    /**
     * Same shape as the 99% interval but 8 px above the axis; when the true mean lies outside, the
     * bar turns red and a three-line warning is written near the upper right of the plot.
     */
    private void zeichneVerBereich_95(Graphics graphics)
    {
        float xUntergrenze = PlottBerechnungen.getUntergrenze_95();
        float xObergrenze = PlottBerechnungen.getObergrenze_95();
        float xMittelwert = Koordinatenwerte.getMittelwertX();

        float yUntergrenze = Koordinatenwerte.getDichteNormalverteilung(xUntergrenze);
        float yObergrenze = Koordinatenwerte.getDichteNormalverteilung(xObergrenze);

        int xPosUntergrenze = berechnePosX(xUntergrenze);
        int xPosObergrenze = berechnePosX(xObergrenze);
        int yPos0 = berechnePosY(yNull) - 8;

        int yPosUntergrenze = berechnePosY(yUntergrenze);
        int yPosObergrenze = berechnePosY(yObergrenze);

        // zeichnen der Ränder
        if( (xMittelwert > xObergrenze) || (xMittelwert < xUntergrenze))
        {
            graphics.setColor(Color.red);
            // For a 600 by 600 area the heading starts at (450, 130) and the two message lines
            // start at x 390, 20 and 40 px lower.
            int xPos = width / 4 * 3;
            int yPos = height - 470;
            graphics.drawString("Achtung!", xPos, yPos);
            graphics.drawString("Der Vertrauensbereich schließt  ", xPos - 60, yPos + 20);
            graphics.drawString("den wahren Mittelwert nicht ein!", xPos - 60, yPos +40);
        }

        else
            graphics.setColor(colorVerBereich_95);
        graphics.drawLine(xPosUntergrenze,yPos0, xPosObergrenze,yPos0);// waagrechte Linie
        graphics.drawLine(xPosUntergrenze,yPos0-1, xPosObergrenze,yPos0-1);
        graphics.drawLine(xPosUntergrenze,yPos0+1, xPosObergrenze,yPos0+1);
        graphics.drawLine(xPosUntergrenze,yPos0+2, xPosObergrenze,yPos0+2);

        graphics.drawLine(xPosUntergrenze,yPos0, xPosUntergrenze,yPosUntergrenze);// senkrechte Linie
        graphics.drawLine(xPosObergrenze,yPos0, xPosObergrenze,yPosObergrenze);// senkrechte Linie
        graphics.drawLine(xPosUntergrenze+1,yPos0, xPosUntergrenze+1,yPosUntergrenze);// senkrechte Linie
        graphics.drawLine(xPosObergrenze+1,yPos0, xPosObergrenze+1,yPosObergrenze);// senkrechte Linie

    }

    /**
     * Thin 2 px bar for run i with no edge lines. When the true mean is outside, a third red line
     * is added under the bar and the red legend entry is drawn, once per such run, at the same
     * place.
     */
    private void zeichneVerBereich_95_50(Graphics graphics, int i, int y_offset) // der i.te Vertrauensbereich der 50er Simulation
    {
        float xUntergrenze = PlottBerechnungen.getUntergrenze_95_50(i);
        float xObergrenze = PlottBerechnungen.getX_oben_95_50(i);
        float xMittelwert = Koordinatenwerte.getMittelwertX();

        int xPosUntergrenze = berechnePosX(xUntergrenze);
        int xPosObergrenze = berechnePosX(xObergrenze);
        int yPos0 = berechnePosY(yNull) - y_offset;

        // zeichnen der Ränder
        if( (xMittelwert > xObergrenze) || (xMittelwert < xUntergrenze))
        {
            graphics.setColor(Color.red);
            int xPos_Legende = width / 4;
            int yPos_Legende = height - 35;

            graphics.drawLine(xPosUntergrenze,yPos0+1, xPosObergrenze,yPos0+1);
            graphics.fillRect((xPos_Legende), yPos_Legende, 30, 5);
            graphics.drawString("\u00b5 ausserhalb der Vertrauensbereiche", (xPos_Legende + 40), yPos_Legende + 6);
        }

        else
            graphics.setColor(colorVerBereich_95);
        graphics.drawLine(xPosUntergrenze,yPos0, xPosObergrenze,yPos0);// waagrechte Linie
        graphics.drawLine(xPosUntergrenze,yPos0-1, xPosObergrenze,yPos0-1);

    }

    /**
     * Run i's 99% bar, 2 px thick, red when the true mean lies outside its bounds and in the 99%
     * color otherwise.
     */
    private void zeichneVerBereich_99_50(Graphics graphics, int i, int y_offset) // der i.te Vertrauensbereich der 50er Simulation
    {
        float xUntergrenze = PlottBerechnungen.getUntergrenze_99_50(i);
        float xObergrenze = PlottBerechnungen.getObergrenze_99_50(i);
        float xMittelwert = Koordinatenwerte.getMittelwertX();

        int xPosUntergrenze = berechnePosX(xUntergrenze);
        int xPosObergrenze = berechnePosX(xObergrenze);
        int yPos0 = berechnePosY(yNull) - y_offset;

        // zeichnen der Ränder
        if( (xMittelwert > xObergrenze) || (xMittelwert < xUntergrenze))
        {
            graphics.setColor(Color.red);
        }

        else
            graphics.setColor(colorVerBereich_99);
        graphics.drawLine(xPosUntergrenze,yPos0, xPosObergrenze,yPos0);// waagrechte Linie
        graphics.drawLine(xPosUntergrenze,yPos0-1, xPosObergrenze,yPos0-1);

    }

    /**
     * Draws an arrow between two data points, each stroke three pixels thick; the ends are
     * converted to pixels first, so the arrow follows the current scaling.
     */
    private void zeichnePfeil(float x1, float y1, float x2, float y2, Color color, Graphics graphics)
    {
        // hauptpfeil
        graphics.setColor(color);
        int x1Temp = berechnePosX(x1); // pos
        int y1Temp = berechnePosY(y1); // pos
        int x2Temp = berechnePosX(x2); // pos
        int y2Temp = berechnePosY(y2); // pos

        // pfeilspitze
        float angleOffset = 0.25f;
        float length = 10.0f;

        // fange ab dass Pfeil mit selber Koordinate erstellt wird
        float dX = x2Temp - x1Temp;
        // Screen y grows downward, so dY is flipped to give the angle in the usual mathematical
        // direction.
        float dY = y1Temp - y2Temp;
        // When both ends fall on the same pixel nothing is drawn.
        if(dX ==0 && dY ==0)
            return; // breche ab

        // zeichne Hauptpfeil 3 mal
        graphics.drawLine(x1Temp,y1Temp,x2Temp,y2Temp);
        graphics.drawLine(x1Temp,y1Temp+1,x2Temp,y2Temp+1);
        graphics.drawLine(x1Temp,y1Temp-1,x2Temp,y2Temp-1);
        // Winkel des Pfeils
        float theta = (float)Math.atan2(dY, dX);

        // endpoint of first line
        int x3 = (int)Math.round(x2Temp - length * Math.cos(theta + angleOffset));
        // Each head stroke runs 10 px back from the tip, 0.25 rad off the shaft; for a horizontal
        // arrow pointing right (theta 0) this end lies about 9.7 px left of and 2.5 px below the
        // tip on screen.
        int y3 = (int)Math.round(y2Temp + length * Math.sin(theta + angleOffset));
        // draw the first line
        graphics.drawLine(x3,y3,x2Temp,y2Temp);
        graphics.drawLine(x3,y3+1,x2Temp,y2Temp+1);
        graphics.drawLine(x3,y3-1,x2Temp,y2Temp-1);

        // endpoint of second line
        int x4 = (int)Math.round(x2Temp - length * Math.cos(theta - angleOffset));
        // The second head stroke mirrors the first by negating the angle offset.
        int y4 = (int)Math.round(y2Temp + length * Math.sin(theta - angleOffset));
        // draw second line
        graphics.drawLine(x4,y4,x2Temp,y2Temp);
        graphics.drawLine(x4,y4+1,x2Temp,y2Temp+1);
        graphics.drawLine(x4,y4-1,x2Temp,y2Temp-1);
    }

    ///////Zeichenroutinen///////////////////////////
    private static void initKoordinatensystem(float xMinTemp, float xMaxTemp, float yMinTemp, float yMaxTemp)
    {
        // Variablen
        int anzahlSchritte = 10;
        // Turns raw bounds into the shared axis bounds and steps, aiming at about anzahlSchritte
        // grid steps per axis. Without random data the bounds are floored and ceiled, the lower
        // one lowered by min, pushed outwards to step multiples and widened by a step; with random
        // data x is kept, yMax comes from the standard deviation and every bound widens by a step.
        // Both paths then snap ranges containing zero and move a bound of exactly 0 one step
        // outwards.
        float min = 0.5f;
        float xMinTempAbgerundet;
        float xMaxTempAufgerundet;
        float yMinTempAbgerundet;
        float yMaxTempAufgerundet;

        if(!zeichneZufallszahlen) {
            xMinTempAbgerundet = (float) Math.floor(xMinTemp);
            xMaxTempAufgerundet = (float) Math.ceil(xMaxTemp);
            yMinTempAbgerundet = (float) Math.floor(yMinTemp);
            yMaxTempAufgerundet = (float) Math.ceil(yMaxTemp);
        }
        else
        {
            xMinTempAbgerundet = xMinTemp;
            xMaxTempAufgerundet = xMaxTemp;
            yMinTempAbgerundet = yMinTemp;
            yMaxTempAufgerundet = yMaxTemp;
            // With random data the y range ignores yMaxTemp: a standard deviation of 2 gives yMax
            // = 1/(2*2) = 0.25.
            yMaxTempAufgerundet = (1/(Koordinatenwerte.getStandardabweichungX()*2));
        }

        // Schrittweite für etwa anzahlSchritte Skalierungsschritte
        float xSkalierungsschritte = Transformation.getSkalierungsschritte((xMaxTempAufgerundet - xMinTempAbgerundet) / anzahlSchritte);
        float ySkalierungsschritte = Transformation.getSkalierungsschritte((yMaxTempAufgerundet - yMinTempAbgerundet) / anzahlSchritte);
        xStep = xSkalierungsschritte;
        yStep = ySkalierungsschritte;

        xMin = xMinTempAbgerundet;
        xMax = xMaxTempAufgerundet;
        // The lower y bound is reset to 0 here whatever yMinTemp was; the data minimum only
        // affects the y step.
        yMin = 0;
        yMax = yMaxTempAufgerundet;

        if( zeichneZufallszahlen)
        {
            // Random-data mode: each bound moves out by one step, so yMin becomes -yStep.
            xMin = xMin - xStep;
            xMax = xMax + xStep;

            yMin = yMin - yStep;
            yMax = yMax + yStep;
        }
        else {

            // Abstand vergrößern
            int xMinRun = (int) Math.floor(xMin - min);
            int xMaxRun = (int) Math.ceil(xMax);

            int yMinRun = (int) Math.floor(yMin - min);
            int yMaxRun = (int) Math.ceil(yMax);

            // Skalierung runden
            if (xSkalierungsschritte >= 1) {
                // Whole-number steps: the run bounds walk outwards until they are multiples of the
                // step, e.g. with step 2, xMinRun -1 becomes -2 and xMaxRun 7 becomes 8.
                while (xMinRun % xSkalierungsschritte != 0)
                    xMinRun--;
                while (xMaxRun % xSkalierungsschritte != 0)
                    xMaxRun++;
            } else {

                // Fractional steps: the run bounds are only made even.
                if (xMinRun % 2 != 0) xMinRun--;
                if (xMaxRun % 2 != 0) xMaxRun++;
            }

            if (ySkalierungsschritte >= 1) {
                while (yMinRun % ySkalierungsschritte != 0)
                    yMinRun--;
                while (yMaxRun % ySkalierungsschritte != 0)
                    yMaxRun++;
            } else {

                if (yMinRun % 2 != 0) yMinRun--;
                if (yMaxRun % 2 != 0) yMaxRun++;
            }

            // grenzen um einen Schritt erweitern und auf 4 Stellen runden
            xMin = Transformation.rundeWert(xMinRun - xSkalierungsschritte, 4);
            xMax = Transformation.rundeWert(xMaxRun + xSkalierungsschritte, 4);
            xSkalierungsschritte = Transformation.rundeWert(xSkalierungsschritte, 4);
            xStep = xSkalierungsschritte;

            yMin = Transformation.rundeWert(yMinRun - ySkalierungsschritte, 4);
            yMax = Transformation.rundeWert(yMaxRun + ySkalierungsschritte, 4);
            ySkalierungsschritte = Transformation.rundeWert(ySkalierungsschritte, 4);
            yStep = ySkalierungsschritte;
        }
        // Grenzen auf Vielfache der Schrittweite legen, wenn die Nullachse im Bereich liegt

         if(xMin < 0 && xMax > 0)
        {
            // When zero lies inside the range the bounds are cut towards zero to whole step
            // multiples, so the grid stepping from xMin passes through 0: xMax 10.7 with step 0.5
            // gives (int)21.4 * 0.5 = 10.5, and xMin -1.3 gives -(int)2.6 * 0.5 = -1.0.
            xMax = (int)(xMax/xStep) * xStep;
            xMin = -(int)(-1*xMin/xStep) * xStep;
        }

         if(yMin < 0 && yMax > 0)
        {
            yMax = (int)(yMax/yStep) * yStep;
            yMin = -(int)(-yMin/yStep) * yStep;
        }

        // A positive yMin together with yMax of at most 1 is replaced by the range 0..0.5 (min),
        // which the step below then extends down to -yStep.
        if(yMin > 0 && yMax <= 1) {
            yMax = min ;
            yMin = 0;
        }

        // Bereich soll nicht genau bei 0 beginnen
        if(xMin == 0)
            xMin = xMin - xStep;

        // As for x just above, a yMin of exactly 0 moves down one step, so the x-axis at 0 is
        // drawn one step above the lower border.
        if(yMin == 0)
            yMin = yMin - yStep;

    }

    // Lage der Achsen aus den aktuellen Grenzen bestimmen
    private void nullpunktSetzen()
    {
        // The axis crossing lies at 0 when 0 is in the range, a bound of exactly 0 counting as
        // inside because that branch is tested first, and otherwise one step inside the nearer
        // border: xMin 3, xMax 20, xStep 1 gives xNull 4. With xMax exactly 0 and xMin negative no
        // branch matches and xNull stays 0.
        xNull = 0;
        yNull = 0;

        if(xMin <= 0 && xMax > 0)
        {
            xNull = 0;
        }
        else if(xMin >= 0 && xMax > 0)
        {
            xNull = xMin + xStep;
        }
        else if(xMin <= 0 && xMax < 0)
        {
            xNull = xMax - xStep;
        }

        if(yMin <= 0 && yMax > 0)
        {
            yNull = 0;
        }
        else if(yMin >= 0 && yMax > 0)
        {
            yNull = yMin + yStep;
        }
        else if(yMin <= 0 && yMax < 0)
        {
            yNull = yMax - yStep;
        }
    }

    /**
     * The x-axis is a 3 px thick line along yNull from xMin to xMax, with six arrow strokes
     * reaching 15 px back from its right end; the y-axis and its upward arrow are drawn only
     * outside 50-run mode.
     */
    private void zeichneAchsen(Graphics graphics)
    {
        graphics.setColor(Color.black);

        // x-Achse
        graphics.drawLine(berechnePosX(xMin),berechnePosY(yNull), berechnePosX(xMax),berechnePosY(yNull));// waagrechte Linie
        graphics.drawLine(berechnePosX(xMin),berechnePosY(yNull)+1, berechnePosX(xMax),berechnePosY(yNull)+1);
        graphics.drawLine(berechnePosX(xMin),berechnePosY(yNull)-1, berechnePosX(xMax),berechnePosY(yNull)-1);

        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)-4);// pfeil
        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)-3);// pfeil
        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)-2);// pfeil
        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)+4);// pfeil
        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)+3);// pfeil
        graphics.drawLine(berechnePosX(xMax),berechnePosY(yNull), berechnePosX(xMax)-15,berechnePosY(yNull)+2);// pfeil

        // y-Achse
        if (!Menuleiste.get50_SimulationState())
        {
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull),berechnePosY(yMin));// senkrechte Linie
            graphics.drawLine(berechnePosX(xNull)-1,berechnePosY(yMax), berechnePosX(xNull)-1,berechnePosY(yMin));// senkrechte Linie
            graphics.drawLine(berechnePosX(xNull)+1,berechnePosY(yMax), berechnePosX(xNull)+1,berechnePosY(yMin));

            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)-4,berechnePosY(yMax)+15);// pfeil
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)-3,berechnePosY(yMax)+15);// pfeil
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)-2,berechnePosY(yMax)+15);// pfeil
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)+4,berechnePosY(yMax)+15);// pfeil
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)+3,berechnePosY(yMax)+15);// pfeil
            graphics.drawLine(berechnePosX(xNull),berechnePosY(yMax), berechnePosX(xNull)+2,berechnePosY(yMax)+15);// pfeil
        }
    }

    /**
     * X labels are placed every step from one step right of xMin to just below xMax, each centered
     * under its position; the crossing point is labeled only in 50-run mode, where no y-axis is
     * drawn. Values go through rundeWert with the step's getAnzahlDezimalstellen count plus one.
     */
    private void beschrifteAchsen(Graphics graphics)
    {
        graphics.setColor(colorWrite);
        graphics.setFont(fontBeschriftung);

        int textHoehe = fmBeschriftung.getHeight();
        int ascent = fmBeschriftung.getAscent();
        String achsenbeschriftung = "";
        float xAchsenbeschriftung;
        float yAchsenbeschriftung = 0;
        int anzahl_Dezimalstellen_x = Transformation.getAnzahlDezimalstellen(xStep);
        int anzahl_Dezimalstellen_y = Transformation.getAnzahlDezimalstellen(yStep);

        // Zeichne x-Achsenbeschriftungen
        for(xAchsenbeschriftung = xMin + xStep; Transformation.rundeWert(xAchsenbeschriftung,5 ) < xMax;xAchsenbeschriftung+=xStep)
        {
            if(xAchsenbeschriftung != xNull || Menuleiste.get50_SimulationState()) // Nullpunkt nur bei der 50er Simulation beschriften
            {
                achsenbeschriftung = String.valueOf(Transformation.rundeWert(xAchsenbeschriftung,anzahl_Dezimalstellen_x+1));
                int breite = fmBeschriftung.stringWidth(achsenbeschriftung);
                // setzte Anmerkungen unter x-Achse
                graphics.drawString(achsenbeschriftung, berechnePosX(xAchsenbeschriftung) - breite / 2, berechnePosY(yNull) + textHoehe);
            }
        }

        // keine y-Achsenbeschriftung bei der 50er Simulation
        if (!Menuleiste.get50_SimulationState())
        {
            // Zeichne y-Achsenbeschriftungen
            for (yAchsenbeschriftung = yMin + yStep; Transformation.rundeWert(yAchsenbeschriftung, 5) < yMax; yAchsenbeschriftung += yStep) {

                if (yAchsenbeschriftung != yNull) {
                    // Y labels are right-aligned 2 px left of the y-axis and vertically centered
                    // on their grid line through textHoehe/2 and ascent.
                    achsenbeschriftung = String.valueOf(Transformation.rundeWert(yAchsenbeschriftung, anzahl_Dezimalstellen_y + 1));
                    int breite = fmBeschriftung.stringWidth(achsenbeschriftung);
                    // setzte Anmerkungen links von y-Achse
                    graphics.drawString(achsenbeschriftung, berechnePosX(xNull) - breite - 2, berechnePosY(yAchsenbeschriftung) - textHoehe / 2 + ascent);
                }
            }

            // y-Achse markieren
            achsenbeschriftung = "g(x)";
            int breite = fmBeschriftung.stringWidth(achsenbeschriftung);
            // After the loop yAchsenbeschriftung holds the first value not below yMax, so "g(x)"
            // is placed near the top of the y-axis, to its left.
            graphics.drawString(achsenbeschriftung, berechnePosX(xNull) - breite - 5, berechnePosY(yAchsenbeschriftung) - textHoehe + 18 + ascent);
        }
    }

    //***********************************************************
    // Raster zeichnen
    //***********************************************************
    public void zeichneRaster(Graphics graphics)
    {
        // Horizontal grid lines include yMin and yMax; vertical ones stop short of both x bounds.
        // Positions build up by repeated float addition from the lower bound.
        graphics.setColor(colorLine);


        for(float yLinienPos = yMin;yLinienPos <= yMax;yLinienPos +=yStep)
        {
            graphics.drawLine(berechnePosX(xMin),berechnePosY(yLinienPos), berechnePosX(xMax),berechnePosY(yLinienPos));// waagrechte Linie

        }
        // zeichne senkrechte linien
        for(float xLinienPos = xMin+xStep;xLinienPos < xMax;xLinienPos +=xStep)
        {
            graphics.drawLine(berechnePosX(xLinienPos),berechnePosY(yMin), berechnePosX(xLinienPos),berechnePosY(yMax));// senkrechte Linie
        }
    }


    ///////Formeln///////////////////////////////////
    private int berechnePosX(float xValue)
    {
        // Linear map with width/(xMax-xMin) pixels per unit and xMax at the right edge; xMax must
        // differ from xMin. With width 600, xMin -2, xMax 10: 50 px per unit, x 0 maps to 600 -
        // 500 = 100 and x -2 to 0.
        return  width - (int)((width / (xMax - xMin)) * xMax - (width / (xMax - xMin)) * xValue);
    }

    private int berechnePosY(float yValue)
    {
        // yMax maps to row 0 and yMin to row height; with height 600, yMin -1 and yMax 5 (100 px
        // per unit), y 0 lands on row 500.
        return (int) ((height / (yMax - yMin)) * yMax - (height / (yMax - yMin)) * yValue);
    }

    private float berechneWertX(int xPos)
    {
        // Inverse of berechnePosX apart from its int truncation: pixel 100 in the example above
        // gives -(600 - 500 - 100)/50 = 0.
        return -(width - (berechneSkalierungX()* xMax) - xPos) / berechneSkalierungX();
    }

    private float berechneWertY(int yPos)
    {
        // Inverse of berechnePosY: row 500 in the example above gives (100*5 - 500)/100 = 0.
        return (berechneSkalierungY()* yMax - yPos) / berechneSkalierungY();
    }

    private float berechneSkalierungX()
    {
        return (width / (xMax - xMin));
    }

    private float berechneSkalierungY()
    {
        return (height / (yMax - yMin));
    }

    //****************************************************
    // GET
    //****************************************************
    public static float getXMin() {
        return xMin;
    }

    public static float getXMax() {
        return xMax;
    }

    public static float getXStep() {
        return xStep;
    }

    public static float getYMin() {
        return yMin;
    }

    public static float getYMax() {
        return yMax;
    }

    public static float getYStep() {  return yStep;    }

    //****************************************************
    // SET
    //****************************************************
    public static void setAchsenGrenzen(float xMinNew, float xMaxNew, float yMinNew, float yMaxNew,float xStepNew, float yStepNew)
    {
        // Sets the bounds directly: a minimum of exactly 0 is stored as -1, and the steps are
        // taken unchanged. With auto-scaling on, the next paint replaces these values.
        if(xMinNew == 0)
            xMin = -1;
        else
            xMin = xMinNew;

        if(yMinNew == 0)
            yMin = -1;
        else
            yMin = yMinNew;

        xMax = xMaxNew;
        yMax = yMaxNew;
        xStep = xStepNew;
        yStep = yStepNew;
    }

    /**
     * Applies the same rounding and padding as auto-scaling, but to the given bounds; auto-scaling
     * must be off for them to survive the next paint.
     */
    public static void setSkalierung(float xMinNew, float xMaxNew, float yMinNew, float yMaxNew)
    {
        initKoordinatensystem(xMinNew, xMaxNew, yMinNew, yMaxNew);
    }

    public static void setAutoSkalierung(boolean isAutoSkalierung_) {
        isAutoSkalierung = isAutoSkalierung_;
    }

    public static boolean getAutoSkalierung() { return isAutoSkalierung;    }

    public static void setBackgroundColor(Color color) {
        colorBackground = color;
    }

    public static void setPointColor(Color color)
    {
        colorPoint = color;
    }

    /**
     * Only the 95% color is changed here and returned by getBereichColor; the 99% color keeps its
     * value.
     */
    public static void setBereichColor(Color color)
    {
        colorVerBereich_95= color;
    }

    public static Color getBackgroundColor() {
        return colorBackground;
    }

    public static Color getPointColor()
    {
        return colorPoint;
    }


    public static Color getBereichColor()
    {
        return colorVerBereich_95;
    }


    public static void setZeichneBereich(boolean bool)
    {
        zeichneBereich = bool;
    }

    public static boolean getZeichneBereich()
    {
        return zeichneBereich;
    }

    public static void setZeichne50_Verbereich(boolean bool)
    {
        zeichne50_Verbereich = bool;
    }

    public static boolean getZeichne50_Verbereich() { return zeichne50_Verbereich;}

    public static boolean isZeichneZufallszahlen()
    {
        return zeichneZufallszahlen;
    }

    public static boolean isGeneriere()
    {
        return generiere;
    }

    public static void setZeichneZufallszahlen(boolean bool)
    {
        zeichneZufallszahlen = bool;
    }

    public static void setGeneriere(boolean bool)
    {
        generiere = bool;
    }

    public static void setZeichneRaster(boolean bool)
    {
        zeichneRaster = bool;
    }

    public static void setAchsenbeschriftung(boolean bool)
    {
        beschrifteAchsen = bool;
    }

    /**
     * Per-panel markers kept between paint calls: simulationStatus 1 means the 50-run values were
     * already printed, and bereichStatus 2 means single mode prints once after leaving 50-run
     * mode.
     */
    int simulationStatus = 0; // status ob 50er Simulationspunkte generiert wurden
    int bereichStatus = 0;

    @Override
    public void run()
    {
        // Each round repaints, sleeps 50 ms, repaints again, calls
        // Koordinatenwerte.berechneteWerteAusgabe and then blocks on this panel's monitor until
        // threadRun(true) or an interrupt wakes it. The loop ends when the static thread field no
        // longer refers to this thread or keepRunning is false, checked only after a wake-up.
        Thread currentThread = Thread.currentThread();

        // Solange zeichnen bis abgebrochen wird.
        // Das ist nur wahr, wenn der currentThread gleich dem im Konstruktor erzeugten Thread ist.
        do
        {
            // zeichnen
            repaint();

            //Thread schlafen legen
            try
            {
                // An interrupt during the sleep is ignored here; the loop condition decides
                // whether to stop.
                Thread.sleep(50);
            }

            // Exception abfangen
            catch (InterruptedException e)
            {

            }

            repaint();

            // Aktuelle Koordinatenwerte durchgehen
            Koordinatenwerte.berechneteWerteAusgabe();

            //Auf Änderungen warten
            try
            {
                synchronized (this)
                {
                    // wait releases the monitor while blocked; threadRun must synchronize on the
                    // same object, the stored instance, to notify it.
                    wait(); // thread wartet, bis notify()
                }
            }
            catch (InterruptedException e)
            {
            }
        }
        while (Koordinatensystem.thread == currentThread && keepRunning);
    }

    // Threads
    public static void threadRun(boolean bool)
    {
        // Wakes the thread of the last constructed panel; false does nothing. notify wakes one
        // waiter and is not remembered, so a call made while the loop is still sleeping or drawing
        // has no effect. Before any panel exists instance is null, and the resulting exception is
        // swallowed.
        if (bool) // true weckt den Thread
        {
            try
            {
                synchronized (instance)
                {
                    instance.notify();
                }
            } catch (Exception e) {}
        }
    }

    public static void stopThread()
    {
        try
        {
            // Thread auf null setzen, um Run-Methode abzubrechen
            Thread thread2 = thread;
            // The field is cleared first so the loop condition fails, then the interrupt breaks
            // the wait; the interrupt alone would only start another round. A second call finds
            // null and its exception is swallowed.
            thread = null;

            // Thread unterbrechen
            thread2.interrupt();
        }
        catch (Exception e)
        {
        }
    }

    public static void setWidth(int Breite)
    {
        // Changes the drawing area used by the mappings and by the next offscreen image, not the
        // panel's own size.
        width = Breite;
    }

    public static void setHeight(int Hoehe)
    {
        height = Hoehe;
    }

    public static void setAbstand1(int Abstand)
    {
        // Sets step1, the row spacing of the 50-run view.
        step1 = Abstand;
    }

    public static void setEventEnabled(boolean bool)
    {
        // Gates the mouse-position readout and the right-click branch.
        eventEnabled = bool;
    }

    //*****************************************************
    // MOUSE-MOTION-LISTENER
    //*****************************************************
    class MyMouseMotionListener extends MouseMotionAdapter
    {
        public void mouseMoved(MouseEvent e)
        {
            int xMousePos = e.getX();
            int yMousePos = e.getY();

            // Converts the pointer position back to data units and shows it as "(x | y)" through
            // PlottErgebnis, each value passed through rundeWert with its step's decimal count
            // plus one.
            if(Koordinatensystem.eventEnabled)
            PlottErgebnis.setMousePosition("(" + Transformation.rundeWert(berechneWertX(xMousePos), Transformation.getAnzahlDezimalstellen(xStep)+1) + " | " + Transformation.rundeWert(berechneWertY(yMousePos), Transformation.getAnzahlDezimalstellen(yStep)+1) + ")");
        }
    }

    //*****************************************************
    // MOUSE-LISTENER
    //*****************************************************
    class MyMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent e)
        {

            // A right click while events are enabled leaves the cursor as it is; any other press
            // resets it to the default. Both cases repaint.
            if (SwingUtilities.isRightMouseButton(e)  && Koordinatensystem.eventEnabled)
            {
                // Rechtsklick: keine Aktion
            }
            else
            {
                // Standard-Cursor setzen
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // neu darstellen
            repaint();
        }

        public void mouseExited(MouseEvent e)
        {
            // Clears the position readout when the pointer leaves the panel.
            PlottErgebnis.setMousePosition("");
        }

        public void mouseReleased(MouseEvent e)
        {

            // setze Standard-Cursor-Typ
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            // neu darstellen
            repaint();
        }
    }
}
