/*
 * Builds and runs a non-modal dialog that sets the axis limits and step widths of the coordinate
 * system, either automatically or by hand. The constructor places every control at fixed
 * coordinates and fills it from the current static values of Koordinatensystem. showDlg sizes,
 * centers and shows the dialog and turns off events in VertrauensbereichFrame. The OK button leads
 * through Adapter to getValues, which parses six fields, checks the ranges and writes the result
 * back; Abbrechen closes without writing. Both closing paths set the shared closing flag, turn
 * events back on and call Koordinatensystem.threadRun(true); DialogListener reads that flag to
 * decide whether to show the dialog again.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The JFrame instance itself is never filled; it only serves as the owner passed to the JDialog.
 */
public class DlgScale extends JFrame {
    
    /**
     * Holds every component; all layout and visibility calls go to this dialog, not to the
     * enclosing frame.
     */
    private JDialog dlgScale;
    
    /**
     * f_bold is used for labels and radio buttons, f_big for text fields, the status label and the
     * buttons.
     */
    Font      f_bold = new Font("Dialog",Font.BOLD,12);
    Font      f_big  = new Font("Dialog",Font.PLAIN,12);
    
    private JRadioButton radiobuttonAutoskalierung     = new JRadioButton("automatisch");
    private JRadioButton radiobuttonManuelskalierung   = new JRadioButton("manuell");
    /**
     * Groups the two radio buttons so that selecting one deselects the other.
     */
    private ButtonGroup     //Radiobutton-Gruppe für die Skalierungsart
    groupSkalierung     = new ButtonGroup();

    private JLabel labelSkalierung          = new JLabel();
    private JLabel labelXMin                = new JLabel("x-Min:");
    private JLabel labelXMax                = new JLabel("x-Max:");
    private JLabel labelYMin                = new JLabel("y-Min:");
    private JLabel labelYMax                = new JLabel("y-Max:");
    private JLabel labelXStep               = new JLabel("x-Step:");
    private JLabel labelYStep               = new JLabel("y-Step:");
    /**
     * Stays empty until getValues reports an error here in red.
     */
    private JLabel labelStatusLabel         = new JLabel("");
    
    private JTextField textFieldxMin        = new JTextField();
    private JTextField textFieldxMax        = new JTextField();
    private JTextField textFieldxStep       = new JTextField();
    private JTextField textFieldyMin        = new JTextField();
    private JTextField textFieldyMax        = new JTextField();
    private JTextField textFieldyStep       = new JTextField();

    private JButton buttonOK                = new JButton("OK");
    private JButton buttonCancel            = new JButton("Abbrechen");
    
    /**
     * One shared instance receives the action events of both buttons and the item events of both
     * radio buttons.
     */
    private Adapter adapter = new Adapter();
    /**
     * Stays false until getValues succeeds or abortDialog runs; DialogListener reads it.
     */
    private boolean closing;

    /**
     * Normaler Konstruktor für Dialog
     */
    public DlgScale(){
        //null-Layout
        //create dialog
        dlgScale = new JDialog(this,"Achsenskalierung",false);
        // The layout is null, so each component appears only through its own setBounds call; a new
        // component added without bounds keeps size zero and stays invisible.
        dlgScale.getContentPane().setLayout(null);
        dlgScale.getContentPane().setBackground(SystemColor.control);
        
        //Komponenten hinzufügen
        labelSkalierung.setText("Skalierung:");
        labelSkalierung.setFont(f_bold);
        dlgScale.getContentPane().add(labelSkalierung);
        labelSkalierung.setBounds(25,30,75,25);

        radiobuttonAutoskalierung.setFont(f_bold);
        groupSkalierung.add(radiobuttonAutoskalierung);
        radiobuttonAutoskalierung.setToolTipText("<html>Aktivieren, falls Skalierung<br>automatisch erfolgen soll");
        // The initial state is read once, at construction time, so the dialog shows the values
        // that were current when it was created, not when showDlg is called.
        radiobuttonAutoskalierung.setSelected(
            Koordinatensystem.getAutoSkalierung());
        radiobuttonAutoskalierung.setBackground(SystemColor.control);
        dlgScale.getContentPane().add(radiobuttonAutoskalierung);
        radiobuttonAutoskalierung.setBounds(25,65,110,25);
        // The listener is added after setSelected, so the initial selection does not reach
        // Adapter; the enabled states below are set directly instead.
        radiobuttonAutoskalierung.addItemListener(adapter);

        radiobuttonManuelskalierung.setFont(f_bold);
        groupSkalierung.add(radiobuttonManuelskalierung);
        radiobuttonManuelskalierung.setToolTipText("<html>Aktivieren, falls Skalierung<br>manuell erfolgen soll");
        radiobuttonManuelskalierung.setBackground(SystemColor.control);
        radiobuttonManuelskalierung.setSelected(
            !Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(radiobuttonManuelskalierung);
        radiobuttonManuelskalierung.setBounds(140,65,100,25);
        radiobuttonManuelskalierung.addItemListener(adapter);

        labelXMin.setFont(f_bold);
        // Each label and field is enabled only in manual mode, matching what itemStateChanged does
        // later.
        labelXMin.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelXMin);
        labelXMin.setBounds(25,105,45,25);
        
        textFieldxMin.setFont(f_big);
        textFieldxMin.setToolTipText("<html>Untere Grenze der<br>x-Achse eingeben.");
        textFieldxMin.setEnabled(!Koordinatensystem.getAutoSkalierung());
        // Float.toString gives text such as "0.0" for zero, which getValues parses back.
        textFieldxMin.setText(Float.toString(Koordinatensystem.getXMin()));
        dlgScale.getContentPane().add(textFieldxMin);
        textFieldxMin.setBounds(75,100,50,30);
        
        labelXMax.setFont(f_bold);
        labelXMax.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelXMax);
        labelXMax.setBounds(25,145,45,25);

        textFieldxMax.setEnabled(!Koordinatensystem.getAutoSkalierung());
        textFieldxMax.setText(Float.toString(Koordinatensystem.getXMax()));
        textFieldxMax.setFont(f_big);
        textFieldxMax.setToolTipText("<html>Obere Grenze der<br>x-Achse eingeben.");
        dlgScale.getContentPane().add(textFieldxMax);
        textFieldxMax.setBounds(75,140,50,30);
        
        labelXStep.setFont(f_bold);
        labelXStep.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelXStep);
        labelXStep.setBounds(25,180,45,25);

        textFieldxStep.setEnabled(!Koordinatensystem.getAutoSkalierung());
        textFieldxStep.setText(Float.toString(Koordinatensystem.getXStep()));
        textFieldxStep.setFont(f_big);
        textFieldxStep.setToolTipText("<html>Skalierungsschrittweite der<br>x-Achse eingeben.");
        dlgScale.getContentPane().add(textFieldxStep);
        textFieldxStep.setBounds(75,175,50,30);

        labelYMin.setFont(f_bold);
        labelYMin.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelYMin);
        labelYMin.setBounds(140,105,45,25);  

        textFieldyMin.setEnabled(!Koordinatensystem.getAutoSkalierung());
        textFieldyMin.setText(Float.toString(Koordinatensystem.getYMin()));
        textFieldyMin.setFont(f_big);
        textFieldyMin.setToolTipText("<html>Untere Grenze der<br>y-Achse eingeben.");
        dlgScale.getContentPane().add(textFieldyMin);
        textFieldyMin.setBounds(190,100,50,30);
        
        labelYMax.setFont(f_bold);
        labelYMax.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelYMax);
        labelYMax.setBounds(140,145,45,25);
        
        textFieldyMax.setEnabled(!Koordinatensystem.getAutoSkalierung());
        textFieldyMax.setText(Float.toString(Koordinatensystem.getYMax()));
        textFieldyMax.setFont(f_big);
        textFieldyMax.setToolTipText("<html>Obere Grenze der<br>y-Achse eingeben.");
        dlgScale.getContentPane().add(textFieldyMax);
        textFieldyMax.setBounds(190,140,50,30);

        labelYStep.setFont(f_bold);
        labelYStep.setEnabled(!Koordinatensystem.getAutoSkalierung());
        dlgScale.getContentPane().add(labelYStep);
        labelYStep.setBounds(140,180,45,25);

        textFieldyStep.setEnabled(!Koordinatensystem.getAutoSkalierung());
        textFieldyStep.setText(Float.toString(Koordinatensystem.getYStep()));
        textFieldyStep.setFont(f_big);
        textFieldyStep.setToolTipText("<html>Skalierungsschrittweite der<br>y-Achse eingeben.");
        dlgScale.getContentPane().add(textFieldyStep);
        textFieldyStep.setBounds(190,175,50,30);

        //Dieses Label wird nur im Fehlerfall verwendet
        labelStatusLabel.setText("");
        labelStatusLabel.setFont(f_big);
        dlgScale.getContentPane().add(labelStatusLabel);
        // The width of 250 spans both columns, so longer error messages fit.
        labelStatusLabel.setBounds(25,220,250,25);

        // The button text is also its default action command, which actionPerformed compares
        // against "OK"; changing the text here means changing that comparison too.
        buttonOK.setText("OK");
        buttonOK.setFont(f_big);
        buttonOK.setToolTipText("<html>Einstellungen<br>übernehmen</html>");
        // Alt+O triggers OK; below, Alt+A triggers Abbrechen.
        buttonOK.setMnemonic(KeyEvent.VK_O);
        buttonOK.setBackground(SystemColor.control);
        dlgScale.getContentPane().add(buttonOK);
        buttonOK.setBounds(25,260,100,30);
        buttonOK.addActionListener(adapter);

        buttonCancel.setText("Abbrechen");
        buttonCancel.setFont(f_big);
        buttonCancel.setToolTipText("<html>Einstellungen<br>verwerfen</html>");
        buttonCancel.setMnemonic(KeyEvent.VK_A);
        buttonCancel.setBackground(SystemColor.control);
        dlgScale.getContentPane().add(buttonCancel);
        buttonCancel.setBounds(140,260,100,30);
        buttonCancel.addActionListener(adapter);

        // Added last, after all components exist, because the listener re-shows the whole dialog.
        dlgScale.addWindowListener(new DialogListener());
        dlgScale.repaint();
    }
    
    public void showDlg(){
        // The size is set before centering because the location is computed from getSize.
        dlgScale.setSize(280,370);
        
        //set dialog at desktop center
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920x1080 screen gives x = (1920-280)/2 = 820 and y = (1080-370)/2 = 355.
        dlgScale.setLocation((screenSize.width - dlgScale.getSize().width) / 2,
            (screenSize.height - dlgScale.getSize().height) / 2);
        
        closing = false;
        dlgScale.setVisible(true);
        // Events in the main frame stay off while the dialog is open; getValues and abortDialog
        // turn them back on.
        VertrauensbereichFrame.setEventEnabled(false);
        dlgScale.repaint();
    }    

    /*
     * Auswerten der vom User eingegebenen Minima/Maxima-Werte und
     * Skalierungsschrittweiten. Achsenskalierungen entsprechend setzen.
     */
    private void getValues(){
    
        //holen der Achsenbegrenzungen und Skalierungsschrittweiten
        //und Überprüfung auf gültige Float-Werte
        String  f1 = textFieldxMin.getText(),
                f2 = textFieldxMax.getText(),
                f3 = textFieldxStep.getText(),
                f4 = textFieldyMin.getText(),
                f5 = textFieldyMax.getText(),
                f6 = textFieldyStep.getText();
        // All six values are parsed before anything is written, so one bad field stops the update
        // completely.
        try{
            float xmin,xmax,xstep,ymin,ymax,ystep;
            // The catch blocks below show that parsing can throw NumberFormatException or
            // IllegalArgumentException; their messages reach the status label.
            xmin    = Transformation.parseStringToFloat(f1);
            xmax    = Transformation.parseStringToFloat(f2);
            xstep   = Transformation.parseStringToFloat(f3);
            ymin    = Transformation.parseStringToFloat(f4);
            ymax    = Transformation.parseStringToFloat(f5);
            ystep   = Transformation.parseStringToFloat(f6);

            //überprüfen, ob xmin<xmax und ymin<ymax gilt
            if (xmin<xmax && ymin<ymax){
                //Skalierung setzen
                Koordinatensystem.setAutoSkalierung(
                    radiobuttonAutoskalierung.isSelected());
                // The mode is set first, then the limits and steps are passed in one call.
                Koordinatensystem.setAchsenGrenzen(xmin,xmax,ymin,ymax,xstep,ystep);
                
                // closing must be true before setVisible(false); otherwise the deactivation that
                // hiding causes would let DialogListener show the dialog again.
                closing = true;
                dlgScale.setVisible(false);
                VertrauensbereichFrame.setEventEnabled(true);
                // This repeats the tail of abortDialog: main frame events back on and the
                // coordinate system thread running again.
                Koordinatensystem.threadRun(true);
            }else{
                // On a failed range check the fields keep their text, so the user can correct a
                // single value.
                labelStatusLabel.setForeground(Color.red);
                labelStatusLabel.setText("xMin<xMax und yMin<yMax !!!");
            }
        } catch(NumberFormatException e){
            // NumberFormatException is a subclass of IllegalArgumentException, so its catch must
            // come first. Both blocks clear all six fields, and every value must then be typed
            // again.
            labelStatusLabel.setForeground(Color.red);
            labelStatusLabel.setText(e.getMessage());
            textFieldxMin.setText("");
            textFieldxMax.setText("");
            textFieldxStep.setText("");
            textFieldyMin.setText("");
            textFieldyMax.setText("");
            textFieldyStep.setText("");
        } catch(IllegalArgumentException e){
            // This also catches IllegalArgumentException from setAchsenGrenzen, which is called
            // inside the same try.
            labelStatusLabel.setForeground(Color.red);
            labelStatusLabel.setText(e.getMessage());
            textFieldxMin.setText("");
            textFieldxMax.setText("");
            textFieldxStep.setText("");
            textFieldyMin.setText("");
            textFieldyMax.setText("");
            textFieldyStep.setText("");
        }
    }
    
    /**
     * Leaves Koordinatensystem unchanged. The dialog is only hidden, not disposed, so typed text
     * stays in the fields.
     */
    private void abortDialog(){
        closing = true;
        dlgScale.setVisible(false);
        VertrauensbereichFrame.setEventEnabled(true);
        Koordinatensystem.threadRun(true);
    }

    /**
     *
     * dialog listener: keeps the dialog visible until it is closed via its buttons
     */
    class DialogListener extends WindowAdapter{
        /**
         * While closing is false, any loss of activation makes the dialog visible again, so it
         * stays on screen until OK succeeds or Abbrechen is pressed.
         */
        public void windowDeactivated(WindowEvent event){
            if(!closing) dlgScale.setVisible(true);
        }
    }

    /**
     *
     * class for doing the events
     */
    class Adapter implements ActionListener,ItemListener{
        public void actionPerformed(ActionEvent event){
            // The event is dispatched by comparing the action command, which is the button text,
            // to a string.
            if(event.getActionCommand().equals("OK")){
                getValues();
            }else if(event.getActionCommand().equals("Abbrechen")){
                abortDialog();
            }
        }

        public void itemStateChanged(ItemEvent event){
            // The branch is chosen only by the event source, not by SELECTED or DESELECTED, so a
            // switch between the buttons can run both branches; the branch of the newly chosen
            // button runs last, because the old button is deselected first.
            if (event.getSource() == radiobuttonAutoskalierung){
                //Labels entsprechend anpassen
                labelXMin.setEnabled(false);
                labelXMax.setEnabled(false);
                labelXStep.setEnabled(false);
                textFieldxMin.setEnabled(false);
                textFieldxMax.setEnabled(false);
                textFieldxStep.setEnabled(false);
                labelYMin.setEnabled(false);
                labelYMax.setEnabled(false);
                labelYStep.setEnabled(false);
                textFieldyMin.setEnabled(false);
                textFieldyMax.setEnabled(false);
                textFieldyStep.setEnabled(false);
            }
            else if (event.getSource() == radiobuttonManuelskalierung){
                //Labels entsprechend anpassen
                labelXMin.setEnabled(true);
                labelXMax.setEnabled(true);
                labelXStep.setEnabled(true);
                textFieldxMin.setEnabled(true);
                // selectAll highlights the existing value, so typing into the field replaces it.
                textFieldxMin.selectAll();
                textFieldxMax.setEnabled(true);
                textFieldxMax.selectAll();
                textFieldxStep.setEnabled(true);
                textFieldxStep.selectAll();
                labelYMin.setEnabled(true);
                labelYMax.setEnabled(true);
                labelYStep.setEnabled(true);
                textFieldyMin.setEnabled(true);
                textFieldyMin.selectAll();
                textFieldyMax.setEnabled(true);
                textFieldyMax.selectAll();
                textFieldyStep.setEnabled(true);
                textFieldyStep.selectAll();
            }   
        }
    }
}
