/*
 * Builds the about window: a logo, three localized heading labels, two value labels, and a
 * read-only HTML pane inside a scroll pane. The constructor lays out the components and then binds
 * Esc to close. Closing with Esc or with the window's close button goes through doClose, which
 * records RET_CANCEL, hides the dialog and disposes it. applyResources fills the title, the
 * headings and the release date line. versionValue1 and the description pane are public so a
 * controller can fill them or hide them.
 */
package ru.dz.ostrov.frontend.settings.ui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.dataaccess.Constants;

public class AboutDialog extends JDialog implements ResourceAware {

	public static final int RET_CANCEL = 0;
	public static final int RET_OK = 1;

	/** Creates new form About */
	public AboutDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();

		// Close the dialog when Esc is pressed
		String cancelName = "cancel";
		// WHEN_IN_FOCUSED_WINDOW makes Esc work no matter which component inside the dialog has
		// focus.
		InputMap inputMap = getRootPane()
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelName);
		ActionMap actionMap = getRootPane().getActionMap();
		actionMap.put(cancelName, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doClose(RET_CANCEL);
			}
		});
	}

	/**
	 * @return the return status of this dialog - one of RET_OK or RET_CANCEL
	 */
	public int getReturnStatus() {
		// returnStatus is private and only doClose sets it, and every call to doClose here passes
		// RET_CANCEL, so this returns RET_CANCEL.
		return returnStatus;
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	private void initComponents() {
		this.logoLabel = new JLabel();
		this.versionLabel1 = new JLabel();
		this.versionLabel2 = new JLabel();
		this.versionLabel3 = new JLabel();
		this.versionValue1 = new JLabel();
		this.versionValue2 = new JLabel();
		this.descriptionScrollPane = new JScrollPane();
		this.descriptionPane = new JTextPane();

		// Keeps the window at least 535 by 564 pixels, whatever size pack computes below.
		this.setMinimumSize(new java.awt.Dimension(535, 564));
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		this.logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/images/ostrov-logo.png"))); // NOI18N

		// Placeholder only; this dialog's applyResources never sets this label, so it keeps this
		// text until a controller fills it with the database version line.
		this.versionValue1.setText("jLabel1"); // NOI18N

		// With the HTML content type, the description text set on this pane is rendered as markup
		// rather than shown literally.
		this.descriptionPane.setContentType("text/html"); // NOI18N
		this.descriptionPane.setEditable(false);
		this.descriptionScrollPane.setViewportView(this.descriptionPane);

		GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// Horizontally: the logo sits to the left of a column of the five text labels. The scroll
		// pane spans the full width below, preferring 431 pixels and free to grow.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap().addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
										layout.createSequentialGroup().addComponent(this.logoLabel)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
														layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(this.versionValue2).addComponent(this.versionValue1)
																.addComponent(this.versionLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addComponent(this.versionLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addComponent(this.versionLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addComponent(
										this.descriptionScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 431,
										Short.MAX_VALUE)).addContainerGap()));
		// Vertically: versionLabel1 and versionLabel2 stack beside the logo. Below them come
		// versionLabel3, an 18 pixel gap, the two value labels, another 18 pixel gap, and the
		// scroll pane, which prefers 106 pixels and takes any extra height.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap().addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
										layout.createSequentialGroup()
												.addComponent(this.versionLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(this.versionLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(
										this.logoLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.versionLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGap(18, 18, 18).addComponent(this.versionValue1)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.versionValue2).addGap(18,
										18, 18).addComponent(this.descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE).addContainerGap()));

		// pack sizes the window from the components as they are at this point. The localized texts
		// are set after it, and the minimum size set above stays the lower bound.
		pack();

		// apply i18n
		applyResources();
	}

	private void closeDialog(WindowEvent evt) {
		doClose(RET_CANCEL);
	}

	/**
	 * Stores the status before hiding, so it is already set when a modal setVisible(true) returns
	 * to its caller. Then it disposes the window's native resources.
	 */
	private void doClose(int retStatus) {
		this.returnStatus = retStatus;
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Standalone preview: builds the dialog on the event dispatch thread with a throwaway
		// frame, and exits the JVM when the window is closed.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				AboutDialog dialog = new AboutDialog(new JFrame(), true);
				dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}
	/**
	 * Public so a controller can set, show or hide these components directly.
	 */
	public JTextPane descriptionPane;
	public JScrollPane descriptionScrollPane;
	public JLabel logoLabel;
	public JLabel versionLabel1;
	public JLabel versionLabel2;
	public JLabel versionLabel3;
	public JLabel versionValue1;
	public JLabel versionValue2;
	/**
	 * Starts as RET_CANCEL and is changed only by doClose.
	 */
	private int returnStatus = RET_CANCEL;

	/**
	 * Can be called again to re-localize an open dialog. The version and year templates get fixed
	 * strings, and the release date from Constants uses the default locale's medium date style.
	 */
	@Override
	public void applyResources() {
		setTitle(Localization.translate("AboutDialog.this.title"));
		versionLabel1.setText(Localization.translate("AboutDialog.versionLabel1.text"));
		versionLabel2.setText(String.format(Localization.translate("AboutDialog.versionLabel2.text"), "1.1"));
		versionLabel3.setText(String.format(Localization.translate("AboutDialog.versionLabel3.text"), "2012"));

		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
		versionValue2.setText(String.format(Localization.translate("AboutDialog.versionValue2.text"), dateFormat.format(Constants.RELEASE_DATE)));
	}
}
