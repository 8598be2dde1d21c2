package ru.dz.ostrov.frontend.settings.ui;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Help window showing the translated help text in a read-only HTML pane. Its texts are set in
 * applyResources.
 */
public class HelpDialog extends JDialog implements ResourceAware {

	public HelpDialog(Frame parent, boolean modal) {
		super(parent, modal);
		helpPane = new JTextPane();
		helpPane.setContentType("text/html"); // NOI18N
		helpPane.setEditable(false);
		getContentPane().add(new JScrollPane(helpPane));
		// Disposed on close, so the module's windowClosed listener unregisters it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(535, 564);

		// apply i18n
		applyResources();
	}

	public JTextPane helpPane;

	@Override
	public void applyResources() {
		setTitle(Localization.translate("HelpDialog.this.title"));
		helpPane.setText(Localization.translate("HelpDialog.helpPane.text"));
		helpPane.setCaretPosition(0);
	}
}
