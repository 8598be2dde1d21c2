/*
 * Shows a modal OK/Cancel dialog whose title, message and button texts come from Localization. The
 * constructor builds the components and layout. OK records RET_OK, while Cancel or closing the
 * window records RET_CANCEL; either path hides and disposes the dialog. The caller shows it and
 * reads getResult after setVisible returns.
 */
package ru.dz.ostrov.frontend.core.components.dialogs;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Simple modal dialog for message info.
 */
public class ConfirmDialog extends JDialog implements ResourceAware {

    /**
     * Return codes read through getResult.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * Public so callers can reach the widgets, but any later applyResources call overwrites their
     * texts.
     */
    public JButton cancelButton;
    public JLabel messageLabel;
    public JButton okButton;

    public ConfirmDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Returns RET_CANCEL until OK is pressed.
     */
    public int getResult() {
        return result;
    }

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Created before listeners, layout and applyResources, which all reference them.
		okButton = new JButton();
		cancelButton = new JButton();
		messageLabel = new JLabel();

		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				onWindowClosing(evt);
			}
		});
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOkClicked(evt);
			}
		});

        cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCancelClicked(evt);
			}
		});

		messageLabel.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD, 12));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Places the buttons right-aligned in the bottom row and the label 100 px from the left
		// edge; linkSize below gives both buttons the same width.
		layout.setHorizontalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(138, Short.MAX_VALUE).addComponent(okButton,
                    GroupLayout.PREFERRED_SIZE, 67,
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton).addContainerGap()).addGroup(
            layout.createSequentialGroup().addGap(100, 100, 100)
                .addComponent(messageLabel).addContainerGap(105,
                    Short.MAX_VALUE)));

		layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, okButton});

		layout.setVerticalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(47, Short.MAX_VALUE)
                .addComponent(messageLabel).addGap(42, 42, 42).addGroup(
                    layout
                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton).addComponent(okButton))
                .addContainerGap()));

        // Texts are set before pack so preferred sizes reflect the translated strings.
        applyResources();
        pack();
	}

	private void onOkClicked(ActionEvent evt) {
		closeWith(RET_OK);
	}

	private void onCancelClicked(ActionEvent evt) {
		closeWith(RET_CANCEL);
	}

	private void onWindowClosing(WindowEvent evt) {
		closeWith(RET_CANCEL);
	}

	/**
	 * The result is stored before hiding, so a caller blocked in a modal setVisible already sees
	 * it when that call returns.
	 */
	private void closeWith(int retStatus) {
		result = retStatus;
		setVisible(false);
		dispose();
	}

	/**
	 * Demo; closing the window exits the JVM.
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				ConfirmDialog dialog = new ConfirmDialog(new javax.swing.JFrame(), true);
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
	 * The field initializer runs before the constructor body, so closing without a button still
	 * yields RET_CANCEL.
	 */
	private int result = RET_CANCEL;

	@Override
	public void applyResources() {
		setTitle(Localization.translate("ConfirmDialog.this.title")); //$NON-NLS-1$
		okButton.setText(Localization.translate("ConfirmDialog.okButton.text")); //$NON-NLS-1$
		cancelButton.setText(Localization.translate("ConfirmDialog.cancelButton.text")); //$NON-NLS-1$
		messageLabel.setText(Localization.translate("ConfirmDialog.jLabel1.text")); //$NON-NLS-1$
	}

}
