/*
 * Shows a dialog with one localized message label and no controls, in a fixed 300×55 window. Every
 * constructor passes its owner and modality to JDialog and then builds the same content. Showing
 * and hiding are left to the caller.
 */
package ru.dz.ostrov.frontend.core.components.dialogs;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Диалог ожидания с текстовым сообщением
 */

public class WaitDialog extends JDialog implements ResourceAware {

    private JLabel label = new JLabel();

    public WaitDialog() {
        initComponents();
    }

    public WaitDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    public WaitDialog(Dialog owner) {
        super(owner);
        initComponents();
    }

    public WaitDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    public WaitDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    public WaitDialog(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        initComponents();
    }

    public WaitDialog(Window owner) {
        super(owner);
        initComponents();
    }

    /**
     * The size is fixed after the text is set, not packed to the label.
     */
    private void initComponents() {
        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER));
        setResizable(false);

        getContentPane().add(label, null);

        applyResources();
        setSize(300, 55);
    }

    public static void main(String[] args) {
        // Demo with no owner window.
        new WaitDialog().setVisible(true);
    }

    @Override
    public void applyResources() {
        setTitle(Localization.translate("WaitDialog.this.title")); //$NON-NLS-1$
        label.setText(Localization.translate("WaitDialog.jLabel1.text")); //$NON-NLS-1$
    }
}
