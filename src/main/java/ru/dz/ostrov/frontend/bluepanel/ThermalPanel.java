package ru.dz.ostrov.frontend.bluepanel;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * The "yellow" rows: one row per descriptive (YELLOW) header, showing the value of the first
 * product that matches the filters. Each row is a JPanel named with the exact header title and holds
 * a title label and a value label named Constants.VALUE_KEY; the controllers show, hide and fill the
 * rows by these names.
 */
public class ThermalPanel extends javax.swing.JPanel implements ResourceAware {

    /**
     * YELLOW header titles as written in HEADER_COMMON_PROPERTY, in display order.
     */
    static final String[] TITLES = {
        "Тип компрессора",
        "Тип конденсатора",
        "Тип подачи хладагента",
        "Тип трубки",
        "Форма бака",
        "Материал бака",
        "Испарительная секция",
        "Тип панели",
        "Тип ресивера",
        "Объем одного ресивера",
        "Тип гидросистемы",
        "Номинальная производительность рабочих насосов",
        "Емкость бака",
        "Диаметр вентиляторов",
        "Типоразмер теплообменника"
    };

    public ThermalPanel() {
        initComponents();
    }

    private void initComponents() {

        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        for (String title : TITLES) {
            JPanel row = new JPanel();
            row.setName(title);
            row.setOpaque(false);
            row.setLayout(new BoxLayout(row, BoxLayout.Y_AXIS));

            JLabel titleLabel = new JLabel(Localization.translateCompound(title));
            titleLabel.setFont(new Font("sansserif", 1, 12)); // NOI18N
            row.add(titleLabel);

            JLabel valueLabel = new JLabel(" ");
            valueLabel.setName(Constants.VALUE_KEY);
            row.add(valueLabel);

            add(row);
        }
    }

    /**
     * Only the titles are translated here; the value labels are re-translated by the controllers.
     */
    @Override
    public void applyResources() {
        for (java.awt.Component row : getComponents()) {
            ((JLabel) ((JPanel) row).getComponent(0)).setText(Localization.translateCompound(row.getName()));
        }
    }
}
