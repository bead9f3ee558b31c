/*
 * Paints each cell like the default renderer, then right-aligns it when any column's class can be
 * created through a no-argument constructor.
 */
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignmentRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(
	    JTable table, Object value, boolean isSelected,
	    boolean hasFocus, int row, int column)
	{
	    super.getTableCellRendererComponent(table, value,
			                                isSelected, hasFocus, row, column);
	    // right-align as soon as any column class can be instantiated
	    Object test = null;
	    for (int i = 0; i < table.getColumnCount(); i++)
	    {
	    	Class<?> klass = table.getColumnClass(i);
	    	try {
				// newInstance needs an accessible no-argument constructor; classes that fail are
				// skipped silently, and every column is tried whichever column is being rendered.
				test =  klass.newInstance();
				if (test != null)
					setHorizontalAlignment( RIGHT);
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
	    }
	    return this;
	}
}
