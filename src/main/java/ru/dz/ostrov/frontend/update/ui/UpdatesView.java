/*
 * Builds the updates window: a description label, a scrollable partsPanel and a download button,
 * stacked on a gradient background panel. initComponents creates the parts, puts partsPanel inside
 * the scroll pane, lays them out, then sets the translated title and button text and packs the
 * window. The fields are public. No listeners or content are set here, so the description, the
 * parts and the download action all come from outside code.
 */
package ru.dz.ostrov.frontend.update.ui;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;

/**
 * Список доступных обновлений: описание обновления, части с выбором языков и кнопка загрузки.
 * The controller fills partsPanel and the description, which may be HTML.
 */
@SuppressWarnings("serial")
public class UpdatesView extends javax.swing.JDialog implements ResourceAware {

    public GradientPanel gradientPanel1;
    public JLabel descriptionLabel;
    public JScrollPane partsScrollPane;
    public JPanel partsPanel;
    public JButton downloadButton;

    /** Creates new form UpdatesView */
    public UpdatesView(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        gradientPanel1 = new GradientPanel();
        descriptionLabel = new JLabel();
        partsScrollPane = new JScrollPane();
        partsPanel = new JPanel();
        downloadButton = new JButton();

        // Top alignment keeps a short or multi-line description at the top of its area instead of
        // centred in the 80 pixels it prefers.
        descriptionLabel.setVerticalAlignment(SwingConstants.TOP);
        // partsPanel is the scroll pane's view, so parts added later scroll once they grow taller
        // than the visible area.
        partsScrollPane.setViewportView(partsPanel);

        var gradientPanelLayout = new GroupLayout(gradientPanel1);
        gradientPanel1.setLayout(gradientPanelLayout);
        // All three rows share one column. The label and the scroll pane prefer 420 pixels and
        // grow with the window, and the button stays at the right.
        gradientPanelLayout.setHorizontalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                        .addComponent(partsScrollPane, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                        .addComponent(downloadButton, Alignment.TRAILING))
                    .addContainerGap())
        );
        // Vertically the label prefers 80 pixels and the scroll pane 140, both growing with the
        // window, and the button keeps its height at the bottom.
        gradientPanelLayout.setVerticalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(partsScrollPane, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(downloadButton)
                    .addContainerGap())
        );

        // The content pane holds only the gradient panel, stretched both ways.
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
        // Packed here, because the callers read the size before the parts are added.
        pack();
    }

    @Override
    public void applyResources() {
        setTitle(Localization.translate("UpdatesView.this.title"));
        downloadButton.setText(Localization.translate("UpdatesView.downloadButton.text"));
    }
}
