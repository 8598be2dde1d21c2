/*
 * Builds a dialog whose gradient background holds optionsPanel above saveButton. The constructor
 * runs initComponents, which creates and lays out the parts, sets the translated texts and packs
 * the window, so the public fields are ready when the constructor returns.
 */
package ru.dz.ostrov.frontend.kit.ui;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.LayoutStyle.ComponentPlacement;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;
import ru.dz.ostrov.frontend.core.components.panels.TwoColumnPanel;

/**
 * Choice of what "Create TKP" writes: captions go to the left column of optionsPanel and the
 * check boxes to the right one. The caller fills optionsPanel and listens to saveButton.
 */
@SuppressWarnings("serial")
public class SaveDialog extends javax.swing.JDialog implements ResourceAware {

	public GradientPanel gradientPanel1;
	public TwoColumnPanel optionsPanel;
	public JButton saveButton;

	/** Creates new form SaveDialog */
	public SaveDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		gradientPanel1 = new GradientPanel();
		optionsPanel = new TwoColumnPanel();
		saveButton = new JButton();

		// Closing the window from its frame disposes the dialog rather than only hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		var gradientPanelLayout = new GroupLayout(gradientPanel1);
		gradientPanel1.setLayout(gradientPanelLayout);
		// Horizontally optionsPanel spans the whole width, while saveButton sits at the right edge
		// after a gap that can grow to any width.
		gradientPanelLayout.setHorizontalGroup(
			gradientPanelLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(Alignment.TRAILING, gradientPanelLayout.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(saveButton)
					.addContainerGap())
		);
		// Vertically optionsPanel takes all spare height, and saveButton keeps its preferred
		// height below it, after a related gap.
		gradientPanelLayout.setVerticalGroup(
			gradientPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gradientPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(saveButton)
					.addContainerGap())
		);

		var layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The content pane holds only the gradient panel, stretched to fill the dialog both ways.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(gradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(gradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

		// Texts are set before pack, so the packed size fits the translated button text.
		applyResources();
		// Packed here, because callers read the width before the rows are added and shown.
		pack();
	}

	@Override
	public void applyResources() {
		// The title reuses the key of the create TKP button's text, so both show the same words.
		setTitle(Localization.translate("ButtonsPanel.createTKPButton.text"));
		saveButton.setText(Localization.translate("SaveDialog.saveButton.text"));
	}
}
