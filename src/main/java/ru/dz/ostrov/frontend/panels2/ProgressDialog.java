package ru.dz.ostrov.frontend.panels2;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle.ComponentPlacement;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.BusyIndicator;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;

/**
 * Modal wait dialog: a message with a busy indicator above a progress bar. Callers hide the parts
 * they don't use and close it with dispose(). The window can't be closed by the user until the
 * caller allows it; closeButton is hidden until a caller shows it and then disposes the dialog.
 */
@SuppressWarnings("serial")
public class ProgressDialog extends javax.swing.JDialog implements ResourceAware {

	public GradientPanel gradientPanel1;
	public JLabel messageLabel;
	public BusyIndicator progressIndicator;
	public JProgressBar progressBar;
	public JButton closeButton;

	/** Creates new form ProgressDialog */
	public ProgressDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		gradientPanel1 = new GradientPanel();
		messageLabel = new JLabel();
		progressIndicator = new BusyIndicator();
		progressBar = new JProgressBar();
		closeButton = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);

		closeButton.setVisible(false);
		closeButton.addActionListener(e -> dispose());

		var gradientPanelLayout = new GroupLayout(gradientPanel1);
		gradientPanel1.setLayout(gradientPanelLayout);
		gradientPanelLayout.setHorizontalGroup(
			gradientPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gradientPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(gradientPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(gradientPanelLayout.createSequentialGroup()
							.addComponent(progressIndicator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
						.addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
						.addComponent(closeButton, Alignment.TRAILING))
					.addContainerGap())
		);
		gradientPanelLayout.setVerticalGroup(
			gradientPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gradientPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(gradientPanelLayout.createParallelGroup(Alignment.CENTER)
						.addComponent(progressIndicator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(messageLabel))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(closeButton)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The hidden close button keeps its place, so showing it later needs no new size.
		gradientPanelLayout.setHonorsVisibility(closeButton, false);

		var layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(gradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(gradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

		applyResources();
		// Packed here, because callers read the size to centre the dialog before showing it.
		pack();
	}

	@Override
	public void applyResources() {
		setTitle(Localization.translate("WaitDialog.this.title"));
		messageLabel.setText(Localization.translate("WaitDialog.jLabel1.text"));
		closeButton.setText(Localization.translate("InitStorageDialog.exitB.text"));
	}
}
