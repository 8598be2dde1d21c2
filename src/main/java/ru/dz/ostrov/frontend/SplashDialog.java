/*
 * Shows an undecorated, centred dialog painted with a start image, with a close icon in its
 * top-right corner; clicking that icon disposes the dialog and ends the whole application. The
 * constructor builds the form first, then attaches the click handler and positions the window.
 * main opens it on the event thread so it can be viewed on its own.
 */
package ru.dz.ostrov.frontend;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import ru.dz.ostrov.frontend.core.components.panels.DividerPanel;
import ru.dz.ostrov.frontend.core.util.IconLoader;

/**
 * Splash screen
 */
public class SplashDialog extends JDialog {

	/** Creates new form SplashDialog */
	public SplashDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Must come before the listener below, because imageLabel is created here.
		initComponents();
		imageLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicking the icon ends the program, not only the splash.
				SplashDialog.this.dispose();
				System.exit(0);
			}
		});
		
		// getSize is valid because pack ran in initComponents; a 1920x1080 screen and a 467x325
		// window give (726, 377), and Math.max stops at 0 when the window is larger than the
		// screen.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = getSize();
		int windowX = Math.max(0, (screenSize.width - windowSize.width) / 2);
        int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
        setLocation(windowX, windowY);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {// GEN-BEGIN:initComponents
		imagePanel = new DividerPanel(IconLoader.load("/images/start.png").getImage());
		imageLabel = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new java.awt.Dimension(467, 325));
		setUndecorated(true);

		imageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/gtk_close.png"))); // NOI18N
		imageLabel.setToolTipText("");
		imageLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));

		GroupLayout imagePanel1Layout = new GroupLayout(imagePanel);
		imagePanel.setLayout(imagePanel1Layout);
		// A gap of at least 345 before the label and a container gap after it push the label to
		// the right edge.
		imagePanel1Layout.setHorizontalGroup(
			imagePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, imagePanel1Layout.createSequentialGroup()
				.addContainerGap(345, Short.MAX_VALUE)
				.addComponent(imageLabel)
				.addContainerGap())
		);
		// With a container gap above and at least 260 below, the label sits at the top, completing
		// the top-right placement.
		imagePanel1Layout.setVerticalGroup(
			imagePanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(imagePanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(imageLabel)
				.addContainerGap(260, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, 375, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(imagePanel, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
		);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				// A new, never-shown JFrame serves as owner so the dialog can be opened on its
				// own.
				SplashDialog dialog = new SplashDialog(new JFrame(), true);
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					@Override
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	public javax.swing.JLabel imageLabel;
	public DividerPanel imagePanel;
	// End of variables declaration//GEN-END:variables

}
