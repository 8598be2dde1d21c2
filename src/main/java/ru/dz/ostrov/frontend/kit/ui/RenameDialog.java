/*
 * Shows a dialog with a caption, a text field, and OK and cancel buttons on a GradientPanel, and
 * records how it was closed. OK stores RET_OK, while the cancel button and the window's close
 * button store RET_CANCEL. Each path goes through closeWithStatus, which hides and disposes the
 * dialog. A caller shows the dialog, then reads getReturnStatus and, on RET_OK, the text in
 * nameField.
 */
package ru.dz.ostrov.frontend.kit.ui;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;

/**
 * Ввод имени комплекта при его переименовании
 */
@SuppressWarnings("serial")
public class RenameDialog extends javax.swing.JDialog implements ResourceAware {

    /**
     * These are the codes getReturnStatus can report; RET_CANCEL is also the value held before any
     * button is pressed.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

	public GradientPanel gradientPanel1;
	public JLabel jLabel1;
	public JButton okButton;
	public JButton exitButton;
	public JTextField nameField;


    /** Creates new form RenameDialog */
    public RenameDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * For a modal dialog, setVisible(true) blocks until closeWithStatus hides it, so reading this
     * afterwards gives the final choice. Closing the window without a button leaves RET_CANCEL.
     */
    public int getReturnStatus() {
        return returnStatus;
    }


    private void initComponents() {
        gradientPanel1 = new GradientPanel();
        jLabel1 = new JLabel();
        nameField = new JTextField();
        okButton = new JButton();
        exitButton = new JButton();

        setResizable(false);
        // Sends the title-bar close through the cancel path, so the status is set and the dialog
        // is disposed either way.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
            	onWindowClosing(evt);
            }
        });

        okButton.addActionListener(this::onOkClicked);
        exitButton.addActionListener(this::onCancelClicked);

        var gradientPanelLayout = new GroupLayout(gradientPanel1);
        gradientPanel1.setLayout(gradientPanelLayout);
        gradientPanelLayout.setHorizontalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(gradientPanelLayout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addGap(18, 18, 18)
                            .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                        .addGroup(Alignment.TRAILING, gradientPanelLayout.createSequentialGroup()
                            .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(exitButton)))
                    .addContainerGap())
        );

        // Linking gives both buttons the larger of their preferred widths, so a longer cancel
        // caption also widens OK beyond its 67 px.
        gradientPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {exitButton, okButton});

        gradientPanelLayout.setVerticalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(exitButton)
                        .addComponent(okButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        var layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(gradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(gradientPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Texts are assigned before pack, so the dialog is sized for them; applyResources only
        // sets texts and title, so it can be called again.
        applyResources();
        
        pack();
    }



    private void onOkClicked(java.awt.event.ActionEvent evt) {
        closeWithStatus(RET_OK);
    }

    private void onCancelClicked(java.awt.event.ActionEvent evt) {
        closeWithStatus(RET_CANCEL);
    }


    private void onWindowClosing(java.awt.event.WindowEvent evt) {
        closeWithStatus(RET_CANCEL);
    }
    
    /**
     * The status is stored before hiding, so when a modal setVisible(true) returns to the caller,
     * getReturnStatus already reports this value.
     */
    private void closeWithStatus(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone preview on the event thread with a new frame as owner. Its extra listener
        // runs alongside the one from initComponents and exits the process on a title-bar close.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                RenameDialog dialog = new RenameDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Declared after the methods but still initialized before the constructor body runs, so it
     * already holds RET_CANCEL.
     */
    private int returnStatus = RET_CANCEL;
    
    /**
     * The button captions reuse keys under ConfirmDialog and InitStorageDialog rather than keys of
     * their own.
     */
    @Override
	public void applyResources() {
		setTitle( Localization.translate( "RenameDialog.this.title") );
        jLabel1.setText( Localization.translate("RenameDialog.jLabel1.text") );
        okButton.setText( Localization.translate("ConfirmDialog.okButton.text") );
        exitButton.setText( Localization.translate("InitStorageDialog.exitB.text") );
		
	}

}
