/*
 * Static helpers that turn the dialogs' field texts into numbers and round values for the plot
 * and the results panel. The parse methods throw NumberFormatException with a German message,
 * which the dialogs show in their status label.
 */
import java.math.BigDecimal;

public class Transformation
{
    // Text eines Eingabefeldes in float umwandeln
    public static float parseStringToFloat(String text)
    {
        try
        {
            return Float.parseFloat(text.trim());
        }
        catch (NumberFormatException e)
        {
            throw new NumberFormatException("Keine gültige Zahl: \"" + text + "\"");
        }
    }

    // Text eines Eingabefeldes in int umwandeln; eine Zahl, die keine ganze Zahl ist, gibt -1
    public static int parseStringToInt(String text)
    {
        float wert = parseStringToFloat(text);
        if (wert != Math.rint(wert))
            return -1;
        return (int) wert;
    }

    // Anzahl der Nachkommastellen eines Wertes, z.B. 2 -> 0, 0.5 -> 1, 0.025 -> 3
    public static int getAnzahlDezimalstellen(float wert)
    {
        int stellen = new BigDecimal(Float.toString(wert)).stripTrailingZeros().scale();
        return Math.max(stellen, 0);
    }

    // Wert auf anzahl Nachkommastellen runden
    public static float rundeWert(float wert, int anzahl)
    {
        return (float) runde(wert, anzahl);
    }

    public static String rundeWertDoubleToString(float wert, int anzahl)
    {
        return String.valueOf(runde(wert, anzahl));
    }

    public static String rundeWertIntToString(int wert)
    {
        return String.valueOf(wert);
    }

    // Nachkommastellen fuer die Ergebnisausgabe: vier gueltige Stellen, hoechstens drei
    // Nachkommastellen, z.B. 2.2622 -> 2.262, 10.234 -> 10.23, 123.46 -> 123.5
    public static int getAnzahl(float wert)
    {
        int anzahl = 3;
        for (float grenze = 10; Math.abs(wert) >= grenze && anzahl > 0; grenze *= 10)
            anzahl--;
        return anzahl;
    }

    // kleinste runde Schrittweite (1, 2 oder 5 mal eine Zehnerpotenz), die nicht kleiner als
    // der Rohschritt ist
    public static float getSkalierungsschritte(float rohschritt)
    {
        BigDecimal potenz = BigDecimal.ONE.scaleByPowerOfTen((int) Math.floor(Math.log10(rohschritt)));
        for (int faktor : new int[] {1, 2, 5})
        {
            BigDecimal schritt = potenz.multiply(BigDecimal.valueOf(faktor));
            if (schritt.floatValue() >= rohschritt)
                return schritt.floatValue();
        }
        return potenz.multiply(BigDecimal.TEN).floatValue();
    }

    private static double runde(float wert, int anzahl)
    {
        double faktor = Math.pow(10, anzahl);
        return Math.floor(wert * faktor + 0.5) / faktor;
    }
}
