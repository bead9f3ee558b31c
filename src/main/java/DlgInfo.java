/*
 * Shows a non-modal about dialog with a logo, a bold title, two text lines and a close button.
 * Unlike DlgClear, the constructor only sets up the empty dialog, and showInfoDlg builds the
 * content and shows it. While the dialog is visible, VertrauensbereichFrame events are disabled
 * and DialogListener reopens it whenever it loses focus. The close button sets closing, hides the
 * dialog, re-enables events and calls Koordinatensystem.threadRun(true).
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

public class DlgInfo extends JFrame {

	private javax.swing.JDialog dlgAbout;
	private Adapter adapter = new Adapter();
	/**
	 * Becomes true only through the close button, and then DialogListener no longer reopens the
	 * dialog.
	 */
	private boolean closing = false;
	private Font f_big = new Font("Dialog", Font.PLAIN, 12);
	private Font f_bold = new Font("Dialog", Font.BOLD, 12);

	public DlgInfo() {
		dlgAbout = new javax.swing.JDialog(this, "Info", false); // sets up the dialog
		dlgAbout.getContentPane().setLayout(null);
		dlgAbout.getContentPane().setBackground(java.awt.SystemColor.control);
	}

	public void showInfoDlg() {
		// Rows are stacked from yPos in steps of yDist, 15 px, the height of each label.
		int xPos = 0;
		int yPos = 0;
		int yDist = 15;
		String text1, text2, text3, text4;

		javax.swing.JLabel labelIcon = new javax.swing.JLabel();
		labelIcon.setBounds(15, 42, 90, 70);
		
		//Icon setzen
		dlgAbout.getContentPane().add(labelIcon);
		if (StartApplet.getIconLogo() != null)
			labelIcon.setIcon(StartApplet.getIconLogo());
	

		javax.swing.JLabel labelText3 = new javax.swing.JLabel();
		javax.swing.JLabel labelText4 = new javax.swing.JLabel();
		javax.swing.JLabel labelText5 = new javax.swing.JLabel();
		
		xPos = 120;
		yPos = 48;
		text1 = "Vertrauensbereich für den Mittelwert";
		labelText3.setText(text1);
		labelText3.setFont(f_bold);
		labelText3.setBounds(xPos, yPos, 320, 15);
		dlgAbout.getContentPane().add(labelText3);

		// Adds an extra 10 px gap below the bold title. The next row starts at 48 + 15 + 10 = 73,
		// and the one after that at 88.
		yPos = yPos +yDist +10;
		text2 = "Studienarbeit - Max Mustermann";
		labelText4.setText(text2);
		labelText4.setFont(f_big);
		labelText4.setBounds(xPos, yPos, 320, 15);
		dlgAbout.getContentPane().add(labelText4);

		yPos = yPos +yDist;
		text3 = "FH Aalen - E/TI (WS04/05)";
		labelText5.setText(text3);
		labelText5.setFont(f_big);
		labelText5.setBounds(xPos, yPos, 320, 15);
		dlgAbout.getContentPane().add(labelText5);
		
		// Close-Button  
		javax.swing.JButton buttonClose = new javax.swing.JButton();
		buttonClose.setText("Schließen");
		buttonClose.setMnemonic(KeyEvent.VK_S) ;
		buttonClose.setBackground(java.awt.SystemColor.control);
		buttonClose.setFont(f_big);
		buttonClose.addActionListener(adapter);
		xPos = 130;
		// 88 + 15 + 37 = 140, so the button covers y 140 to 165 inside the 250-pixel-high dialog.
		yPos = yPos + yDist +37;
		buttonClose.setBounds(xPos, yPos, 100, 25);
		text4 = "<html>Klicken Sie hier,<br>um das Dialogfenster zu schließen.</html>";
		buttonClose.setToolTipText(text4);
		dlgAbout.getContentPane().add(buttonClose);
		
		dlgAbout.setSize(360, 250);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		dlgAbout.setLocation((d.width - dlgAbout.getSize().width) / 2, (d.height - dlgAbout.getSize().height) / 2);
		dlgAbout.setVisible(true);
		
		VertrauensbereichFrame.setEventEnabled(false);
		// Each showInfoDlg call adds its labels, button and this listener again, so it should run
		// once per instance.
		dlgAbout.addWindowListener(new DialogListener());
		dlgAbout.repaint();
	}

	class DialogListener extends WindowAdapter {
		/**
		 * The dialog is non-modal, so reopening it on deactivation keeps it in front until the
		 * close button runs.
		 */
		public void windowDeactivated(WindowEvent event) {
			if (!closing)
				dlgAbout.setVisible(true);
		}
		// windowDeactivated()
	}
	// class DialogListener
	
	class Adapter implements ActionListener {

		/**
		 * The adapter is attached only to the close button, so every action closes the dialog
		 * without checking the source.
		 */
		public void actionPerformed(ActionEvent e) 
				{
			    closing = true;
				dlgAbout.setVisible(false);
			    VertrauensbereichFrame.setEventEnabled(true);
			    Koordinatensystem.threadRun(true);
				} 
	}
	// class Adapter

}
