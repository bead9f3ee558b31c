/*
 * Told by Koordinatenwerte about every new point and about removeAll; VertrauensbereichFrame
 * registers one that fills the value table.
 */
public interface KoordinatenwerteListener
{
    // ein neuer Punkt wurde hinzugefuegt
    void newPoint(float x, float y);

    // alle Punkte wurden geloescht
    void removeAllPoints();
}
