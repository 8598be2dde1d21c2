/*
 * Builds the update progress window: partsPanel on top and, below it, a row with the progress bar,
 * a percent label, and pause and stop buttons. initComponents creates the parts, gives the buttons
 * their icons, lays them out on a gradient background panel, then sets the translated title and
 * tooltips and packs the window. The fields are public. This class attaches no listeners and sets
 * no progress, so filling the parts, moving the bar and label, and the button actions all come
 * from outside code.
 */
package ru.dz.ostrov.frontend.update.ui;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle.ComponentPlacement;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;
import ru.dz.ostrov.frontend.core.util.IconLoader;

/**
 * Ход загрузки обновлений: выбранные части, полоса хода с процентами, кнопки паузы и остановки.
 */
@SuppressWarnings("serial")
public class UpdateProgressView extends javax.swing.JDialog implements ResourceAware {

    public GradientPanel gradientPanel1;
    public JPanel partsPanel;
    public JProgressBar progressBar;
    public JLabel progressLabel;
    public JButton pauseButton;
    public JButton stopButton;

    /** Creates new form UpdateProgressView */
    public UpdateProgressView(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        gradientPanel1 = new GradientPanel();
        partsPanel = new JPanel();
        progressBar = new JProgressBar();
        progressLabel = new JLabel();
        pauseButton = new JButton();
        stopButton = new JButton();

        // partsPanel is made transparent so the gradient of the panel behind it shows through.
        partsPanel.setOpaque(false);
        // The controller swaps the pause icon for the play icon while paused.
        pauseButton.setIcon(IconLoader.load("/images/control_pause.png"));
        // The stop button has only an icon; its meaning is given by the translated tooltip set in
        // applyResources.
        stopButton.setIcon(IconLoader.load("/images/gtk_close.png"));

        var gradientPanelLayout = new GroupLayout(gradientPanel1);
        gradientPanel1.setLayout(gradientPanelLayout);
        // Horizontally partsPanel spans the row. In the row below, progressBar prefers 260 pixels
        // and takes all extra width, the label is fixed at 40 pixels, and the two buttons keep
        // their preferred widths.
        gradientPanelLayout.setHorizontalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(partsPanel, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                        .addGroup(gradientPanelLayout.createSequentialGroup()
                            .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(progressLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(pauseButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(stopButton)))
                    .addContainerGap())
        );
        // Vertically partsPanel prefers 60 pixels and takes all extra height, while the control
        // row keeps its preferred height with its four parts centred on one line.
        gradientPanelLayout.setVerticalGroup(
            gradientPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(gradientPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(partsPanel, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(gradientPanelLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(progressLabel)
                        .addComponent(pauseButton)
                        .addComponent(stopButton))
                    .addContainerGap())
        );

        // The content pane holds only the gradient panel, stretched to fill the dialog both ways.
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

        // Texts are set before pack. No default close operation is set here, so JDialog's default
        // of hiding on close applies.
        applyResources();
        pack();
    }

    @Override
    public void applyResources() {
        setTitle(Localization.translate("UpdateProgressView.this.title"));
        pauseButton.setToolTipText(Localization.translate("UpdateProgressView.pauseButton.toolTipText"));
        stopButton.setToolTipText(Localization.translate("UpdateProgressView.stopButton.toolTipText"));
    }
}
