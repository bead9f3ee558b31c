/*
 * Asks, in German, whether all data should be deleted and all settings reset, and acts on the
 * answer. The constructor creates a non-modal JDialog owned by this frame and shows the prompt
 * right away. While the prompt is up, VertrauensbereichFrame events are disabled and
 * DialogListener brings the dialog back whenever it loses focus. Ja clears Koordinatenwerte and
 * Nein only closes. Both answers set closing, hide the dialog, re-enable events and call
 * Koordinatensystem.threadRun(true).
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class DlgClear extends JFrame {
	
	/**
	 * Uses a null layout, so every child must be placed with setBounds.
	 */
	private javax.swing.JDialog dlgMessageBox;
	private Adapter adapter = new Adapter();
	private Font f_bold = new Font("Dialog", Font.BOLD, 12);
	private Font f_big = new Font("Dialog", Font.PLAIN, 12);
	private javax.swing.JButton buttonYes;
	private javax.swing.JButton buttonNo;
	/**
	 * Set to true before the dialog is hidden, so DialogListener stops reopening it. Nothing sets
	 * it back to false.
	 */
	private boolean closing = false;
	
	public DlgClear() {
		dlgMessageBox = new javax.swing.JDialog(this, "Hinweis", false);
	    dlgMessageBox.getContentPane().setLayout(null);
		dlgMessageBox.getContentPane().setBackground(java.awt.SystemColor.control);

	    // Constructing the object is enough to show the prompt. Each further showMessageBox call
	    // adds another set of labels, buttons and another window listener to the same dialog.
	    this.showMessageBox();
	}

	public void showMessageBox() {
		
		javax.swing.JLabel labelIcon = new javax.swing.JLabel();
		labelIcon.setBounds(25, 50, 75, 54);
		dlgMessageBox.getContentPane().add(labelIcon);
		
		if (StartApplet.getIconAlert() != null)
			labelIcon.setIcon(StartApplet.getIconAlert());
			
		javax.swing.JLabel labelText1 = new javax.swing.JLabel();	
		javax.swing.JLabel labelText2 = new javax.swing.JLabel();
		
		labelText1.setText("Sollen wirklich alle Daten gelöscht und");
		labelText1.setFont(f_big);
		labelText1.setBounds(100, 50, 300, 15);
		dlgMessageBox.getContentPane().add(labelText1);
		
		labelText2.setText("alle Einstellungen zurückgesetzt werden?");
		labelText2.setFont(f_big);
		labelText2.setBounds(100, 70, 300, 15);
		dlgMessageBox.getContentPane().add(labelText2);

		buttonYes = new javax.swing.JButton("Ja");
		buttonYes.setFont(f_big);
		buttonYes.setMnemonic(KeyEvent.VK_J) ;
		buttonYes.setBackground(java.awt.SystemColor.control);
		buttonYes.addActionListener(adapter);
		buttonYes.setBounds(110, 110, 80, 25);
		dlgMessageBox.getContentPane().add(buttonYes);
		
		buttonNo = new javax.swing.JButton("Nein");
		buttonNo.setFont(f_big);
		buttonNo.setMnemonic(KeyEvent.VK_N) ;
		buttonNo.setBackground(java.awt.SystemColor.control);
		buttonNo.addActionListener(adapter);
		buttonNo.setBounds(220, 110, 80, 25);
		dlgMessageBox.getContentPane().add(buttonNo);
		
		dlgMessageBox.setSize(400,220);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog on the screen. On a 1280x1024 screen the 400x220 dialog lands at
		// (440, 402).
		dlgMessageBox .setLocation((d.width - dlgMessageBox.getSize().width) / 2, (d.height - dlgMessageBox.getSize().height) / 2);
		dlgMessageBox.setVisible(true);
		// Events stay disabled until one of the two buttons re-enables them.
		VertrauensbereichFrame.setEventEnabled(false);
		dlgMessageBox.addWindowListener(new DialogListener());
		dlgMessageBox.repaint();
	}

	private void resetApplet()
	{
		// The data is cleared before the dialog is hidden and events are enabled again, so the
		// re-enabled frame already sees the empty data.
		Koordinatenwerte.removeAll(true);
		
		// Varaiblen initialisieren
		closing = true;
		dlgMessageBox.setVisible(false);
		VertrauensbereichFrame.setEventEnabled(true);
		Koordinatensystem.threadRun(true);
		
	}
	
	private void abortMessageBox() 
	{
	    closing = true;
	    dlgMessageBox.setVisible(false);
	    VertrauensbereichFrame.setEventEnabled(true);
	    Koordinatensystem.threadRun(true);
  }
	
	class DialogListener extends WindowAdapter {
		/**
		 * The JDialog is non-modal, so reopening it on deactivation keeps it in front until an
		 * answer sets closing.
		 */
		public void windowDeactivated(WindowEvent event) {
			if (!closing)
				dlgMessageBox.setVisible(true);
		}
	}
	// class DialogListener

	class Adapter implements ActionListener {
		public void actionPerformed(ActionEvent e) 	 {
			// Both buttons share one adapter, which tells them apart by comparing the event source
			// with the button fields.
			if (e.getSource() == buttonYes)
				resetApplet();
			else if (e.getSource() == buttonNo)
				abortMessageBox();} 
}

	// class Adapter

}
