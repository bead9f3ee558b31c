/*
 * Draws normally distributed random numbers for Koordinatenwerte, on top of java.util.Random.
 */
import java.util.Random;

public class RandomNumberGenerator
{
    private Random random = new Random();

    // normalverteilte Zufallszahl mit Mittelwert mean und Standardabweichung sd
    public double nextGaussian(double mean, double sd)
    {
        return mean + sd * random.nextGaussian();
    }
}
