package ru.dz.ostrov.frontend.bluepanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * The "yellow" rows: one row per YELLOW header that is neither a count nor a temperature level (the
 * rating conditions and descriptive properties), showing the value of the first product that
 * matches the filters. Each row is a JPanel named with the exact header title and holds
 * a title label and a value label named Constants.VALUE_KEY; the controllers show, hide and fill the
 * rows by these names.
 */
public class ThermalPanel extends javax.swing.JPanel implements ResourceAware {

    /**
     * YELLOW header titles as written in HEADER_COMMON_PROPERTY, in display order.
     */
    static final String[] TITLES = {
        "Тип компрессора",
        "Температура кипения",
        "Температура кипения (среднетемпературный уровень)",
        "Температура кипения (низкотемпературный уровень)",
        "Перегрев",
        "Температура конденсации",
        "Переохлаждение",
        "Температура хладоносителя на входе в испаритель",
        "Температура хладоносителя на выходе из испарителя",
        "Температура окружающей среды",
        "Температура нагнетания",
        "Расстояние от источника шума",
        "Тип подачи хладагента",
        "Тип трубки",
        "Форма бака",
        "Материал бака",
        "Тип ресивера",
        "Объем одного ресивера",
        "Тип гидросистемы",
        "Номинальная производительность рабочих насосов",
        "Общее количество насосов",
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
            row.setLayout(new BorderLayout());

            JLabel titleLabel = new JLabel(Localization.translateCompound(title));
            titleLabel.setFont(new Font("sansserif", 1, 12)); // NOI18N
            row.add(titleLabel, BorderLayout.NORTH);

            JLabel valueLabel = new JLabel(" ");
            valueLabel.setName(Constants.VALUE_KEY);
            row.add(valueLabel, BorderLayout.CENTER);

            // The controllers empty the value label when no product has the value; the row keeps
            // the height it has with a value, so the heights they sum up stay right. It takes the
            // whole width of the panel, so a value wider than its title still shows.
            Dimension size = row.getPreferredSize();
            row.setPreferredSize(size);
            row.setMinimumSize(new Dimension(0, size.height));
            row.setMaximumSize(new Dimension(Short.MAX_VALUE, size.height));
            add(row);
        }
    }

    /**
     * Only the titles are translated here; the value labels are re-translated by the controllers.
     */
    @Override
    public void applyResources() {
        for (Component row : getComponents()) {
            ((JLabel) ((JPanel) row).getComponent(0)).setText(Localization.translateCompound(row.getName()));
        }
    }
}
