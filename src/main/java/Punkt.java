/*
 * One plotted point in data units, as Koordinatenwerte stores and reads it.
 */
public class Punkt
{
    private float x;
    private float y;

    public Punkt(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
