/*
 * Stacks a content row above a DataTablePanel footer. The row puts a SerialSelectionPage at a
 * fixed 464-pixel width on the left and, after a small gap, a wrapper holding a ParametersPage
 * that takes the remaining width. Every container is non-opaque, so whatever its parent paints
 * shows through.
 */
package ru.dz.ostrov.frontend.panels2;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.table.DataTablePanel;
import ru.dz.ostrov.frontend.ui.ParametersPage;
import ru.dz.ostrov.frontend.ui.SerialSelectionPage;

public class ParametersPanel extends JPanel {

    public ParametersPanel() {
        initComponents();
    }

    private void initComponents() {
        contentPanel = new JPanel();
        parametersPanel = new JPanel();
        parameterView = new ParametersPage();
        diagramPanel = new SerialSelectionPage();
        footerPanel = new DataTablePanel();

        setOpaque(false);
        // Y_AXIS stacks children in add order: contentPanel on top, footerPanel below.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        contentPanel.setOpaque(false);

        parametersPanel.setBorder(null);
        // GroupLayout takes this panel's minimum width from DEFAULT_SIZE, so a 0×0 minimum lets it
        // narrow the panel all the way down when space runs short. Its height is still held at the
        // preferred 369.
        parametersPanel.setMinimumSize(new Dimension(0, 0));
        parametersPanel.setName("parameters"); // NOI18N
        parametersPanel.setOpaque(false);
        parametersPanel.setPreferredSize(new Dimension(574, 369));
        parametersPanel.setLayout(new BoxLayout(parametersPanel, BoxLayout.LINE_AXIS));

        parameterView.setOpaque(false);
        parametersPanel.add(parameterView);

        // GroupLayout does not consult this maximum below, because the width is fixed at 464 and
        // the height is taken from the preferred size.
        diagramPanel.setMaximumSize(new Dimension(464, 394));
        diagramPanel.setOpaque(false);

        GroupLayout contentLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentLayout);
        // Horizontally, the diagram is fixed at 464 pixels, followed by a related gap. Then comes
        // parametersPanel with a preferred width of 531 (overriding its own 574), which can grow
        // without limit, so all extra width goes to the parameters side.
        contentLayout.setHorizontalGroup(
                contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentLayout.createSequentialGroup()
                                .addComponent(diagramPanel, GroupLayout.PREFERRED_SIZE, 464, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(parametersPanel, GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE))
        );
        // Both children are top-aligned below a container gap and held at their preferred heights;
        // the taller of the two sets the row height.
        contentLayout.setVerticalGroup(
                contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(diagramPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(parametersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        add(contentPanel);

        footerPanel.setOpaque(false);
        add(footerPanel);
    }
    // Variables declaration
    public JPanel contentPanel;
    public SerialSelectionPage diagramPanel;
    public DataTablePanel footerPanel;
    public JPanel parametersPanel;
    public ParametersPage parameterView;
    // End of variables declaration
}
