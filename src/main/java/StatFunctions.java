/*
 * Quantiles that PlottBerechnungen needs for the confidence bounds; the work is handed on to
 * commons-math3.
 */
import org.apache.commons.math3.distribution.TDistribution;

public class StatFunctions
{
    // Quantil der Student-t-Verteilung mit df Freiheitsgraden; lowerTail false liefert das
    // Quantil des oberen Endes, also qt(1 - p)
    public static double qt(double p, double df, boolean lowerTail)
    {
        TDistribution t = new TDistribution(df);
        return t.inverseCumulativeProbability(lowerTail ? p : 1 - p);
    }
}
