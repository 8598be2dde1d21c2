/*
 * Builds the Swing view of a single kit. The top is a toolbar row with a collapse icon, a
 * selection check box, an amount with a currency sign, and remove, copy, edit and reset icons.
 * Below it is an indented table panel holding a header, a twelve-column parts table and a total
 * row. initComponents creates and lays out every widget with GroupLayout, then calls
 * applyResources to add localized tool tips and the summary caption. Most widgets are public
 * fields, so outside code can attach listeners, fill the table and set the amount labels after
 * construction.
 */
package ru.dz.ostrov.frontend.kit.ui;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

/**
 * Информация об отдельном комплекте
 */
@SuppressWarnings("serial")
public class KitPanel extends javax.swing.JPanel implements ResourceAware {
	
	/**
	 * Public widgets are assigned only in initComponents, so they are null until the constructor
	 * has run; after that, callers may set text, icons or listeners on them directly.
	 */
	public JLabel collapseLabel;
	public JLabel copyLabel;
	public JLabel totalAmountLabel;
	public JLabel amountLabel;
	public JLabel editLabel;
	public JLabel currencyLabel;
	private JLabel summaryLabel;
	private JPanel toolbarPanel;
	private JPanel totalPanel;
	public JLabel removeLabel;
	public JLabel resetLabel;
	public JTable partsTable;
	public JTableHeader tableHeader;
	public JPanel tablePanel;
	public JCheckBox selectCheckBox;

	/**
	 * Конструктор формы 
	 */
	public KitPanel() {
		initComponents();
	}

	/**
	 * Widgets are created first and then configured. Three inner GroupLayouts follow (toolbar,
	 * totals, table panel), and the outer layout comes last, once toolbarPanel and tablePanel are
	 * filled. applyResources must run at the end because it dereferences removeLabel, editLabel,
	 * copyLabel, resetLabel and summaryLabel.
	 */
	private void initComponents() {

		toolbarPanel = new JPanel();
		selectCheckBox = new JCheckBox();
		removeLabel = new JLabel();
		editLabel = new JLabel();
		copyLabel = new JLabel();
		collapseLabel = new JLabel();
		amountLabel = new JLabel();
		resetLabel = new JLabel();
		currencyLabel = new JLabel();
		tablePanel = new JPanel();
		totalPanel = new JPanel();
		summaryLabel = new JLabel();
		totalAmountLabel = new JLabel();
		tableHeader = new JTableHeader();
		partsTable = new JTable();

		setOpaque(false);

		toolbarPanel.setOpaque(false);

		selectCheckBox.addActionListener(this::onSelectChanged);

		// getResource returns null when the image is not on the classpath under /images, and
		// ImageIcon(URL) then throws a NullPointerException, so every icon file must be packaged
		// or the panel cannot be built.
		removeLabel.setIcon(new ImageIcon(getClass().getResource("/images/icon-close-red.png"))); // NOI18N

		editLabel.setIcon(new ImageIcon(getClass().getResource("/images/icon-pencil.png"))); // NOI18N

		copyLabel.setIcon(new ImageIcon(getClass().getResource("/images/icon-plus-green.png"))); // NOI18N

		collapseLabel.setIcon(new ImageIcon(getClass().getResource("/images/arrow-collapce.png"))); // NOI18N

		amountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		amountLabel.setText("6 050");
		amountLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		resetLabel.setIcon(new ImageIcon(getClass().getResource("/images/reload.png"))); // NOI18N

		currencyLabel.setText("€");

		var toolbarLayout = new GroupLayout(toolbarPanel);
		toolbarPanel.setLayout(toolbarLayout);
		// The check box is fixed at 239 px and the amount at 96 px. The gap between them prefers
		// 180 px and takes up any extra width, which keeps the amount, currency sign and action
		// icons pinned to the right edge.
		toolbarLayout.setHorizontalGroup(
			toolbarLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(toolbarLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(collapseLabel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(selectCheckBox, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 180, Short.MAX_VALUE)
					.addComponent(amountLabel, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(currencyLabel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(removeLabel)
					.addGap(6, 6, 6)
					.addComponent(copyLabel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(editLabel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(resetLabel))
		);
		// The labels and check box share a baseline, and the collapse icon is trailing-aligned
		// with a preferred height of 18 px. resetLabel sits in its own sequence with a container
		// gap below, so it is not baseline-aligned with the rest.
		toolbarLayout.setVerticalGroup(
			toolbarLayout.createParallelGroup(Alignment.LEADING).addGroup(toolbarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		.addComponent(removeLabel).addComponent(editLabel).addComponent(copyLabel).addComponent(amountLabel).addComponent(currencyLabel).addComponent(selectCheckBox)).addComponent(collapseLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE).addGroup(toolbarLayout.createSequentialGroup()
		.addComponent(resetLabel)
		.addContainerGap()));

		tablePanel.setOpaque(false);

		totalPanel.setOpaque(false);

		totalAmountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		totalAmountLabel.setText("6 050");
		totalAmountLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		var totalLayout = new GroupLayout(totalPanel);
		totalPanel.setLayout(totalLayout);
		// The leading gap prefers 420 px and absorbs extra width, which pushes the summary caption
		// and the 77 px total to the right. There are 28 px between them and a fixed 35 px margin
		// after the total.
		totalLayout.setHorizontalGroup(
			totalLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, totalLayout.createSequentialGroup()
					.addContainerGap(420, Short.MAX_VALUE)
					.addComponent(summaryLabel)
					.addGap(28, 28, 28)
					.addComponent(totalAmountLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
					.addGap(35, 35, 35))
		);
		totalLayout.setVerticalGroup(
			totalLayout.createParallelGroup(Alignment.LEADING).addGroup(totalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		.addComponent(summaryLabel).addComponent(totalAmountLabel)));

		// The header is placed by tablePanel's layout because a JTable outside a JScrollPane does
		// not show its header by itself. Reordering is turned off, so the view column order stays
		// the model order.
		tableHeader.setOpaque(false);
		tableHeader.setReorderingAllowed(false);

		partsTable.setModel(new javax.swing.table.DefaultTableModel(
			new Object [][] {
				{null, "APE-L-2FC R22", null, null, null, "Q: 2,5кВт  Р: 1,44кВт", null, 1, null, 12, 1210L, null},
				{null, "APE-L-2FC R22", null, null, null, "Q: 2,5кВт  Р: 1,44кВт", null, 1, null, 12, 1210L, null},
				{null, "APE-L-2FC R11", null, null, null, "Q: 2,5кВт  Р: 1,44кВт", null, 1, null, 12, 1210L, null},
				{null, "APE-L-2FC R22", null, null, null, "Q: 2,5кВт  Р: 1,44кВт", null, 1, null, 12, 1210L, null},
				{null, "          AK-E-DS9/6,3-1x1x1,8", null, null, null, "", null, 1, null, 12, 300L, null},
				{null, "          Tapa", null, null, null, null, null, 1, null, 12, 80L, null},
				{null, "APE-L-2FC R22", null, null, null, "Q: 2,5кВт  Р: 1,44кВт", null, 1, null, 12, 1210L, null}
			},
			new String [] {
				"", "Модель", "", "", "", "Параметры", "", "Количество", "", "Скидка, %", "Стоимость, €", ""
			}
		) {
			// JTable picks renderers and editors from these column classes: Integer for quantity
			// and discount, Long for cost, so those cells show as right-aligned numbers. The array
			// must match the twelve header titles, or getColumnClass throws for the missing
			// indexes.
			Class[] types = new Class [] {
				Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Integer.class, Object.class, Integer.class, Long.class, Object.class
			};
			// Only index 9, the discount column, is editable; every other cell rejects editing in
			// every row.
			boolean[] canEdit = new boolean [] {
				false, false, false, false, false, false, false, false, false, true, false, false
			};

			public Class getColumnClass(int columnIndex) {
				return types [columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		});
		partsTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		partsTable.setOpaque(false);
		partsTable.setRowHeight(29);
		partsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		// The header, the table and the total panel share one parallel group, so they get the same
		// width. Vertically the header is fixed at 18 px, and the table takes its preferred
		// height, so it grows with the row count instead of scrolling.
		var tablePaneLayout = new GroupLayout(tablePanel);
		tablePanel.setLayout(tablePaneLayout);
		tablePaneLayout.setHorizontalGroup(
			tablePaneLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(tablePaneLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(tablePaneLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(totalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(tableHeader, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 595, Short.MAX_VALUE)
						.addComponent(partsTable, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 595, Short.MAX_VALUE))
					.addContainerGap())
		);
		tablePaneLayout.setVerticalGroup(
			tablePaneLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(tablePaneLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(tableHeader, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(partsTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(totalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		// Columns whose min, preferred and max widths are equal are fixed: 30 px for columns 0, 2,
		// 3, 6, 8 and 11, and 90, 80 and 70 px for columns 7, 9 and 10. Columns 1, 4 and 5 prefer
		// 200 px and are marked non-resizable. Preferred widths total 6 × 30 + 3 × 200 + 90 + 80 +
		// 70 = 1020 px. These indexes require a model with all twelve columns.
		var partsTableColumnModel = partsTable.getColumnModel();
		partsTableColumnModel.getColumn(0).setMinWidth(30);
		partsTableColumnModel.getColumn(0).setPreferredWidth(30);
		partsTableColumnModel.getColumn(0).setMaxWidth(30);
		partsTableColumnModel.getColumn(1).setResizable(false);
		partsTableColumnModel.getColumn(1).setPreferredWidth(200);
		partsTableColumnModel.getColumn(2).setMinWidth(30);
		partsTableColumnModel.getColumn(2).setPreferredWidth(30);
		partsTableColumnModel.getColumn(2).setMaxWidth(30);
		partsTableColumnModel.getColumn(3).setMinWidth(30);
		partsTableColumnModel.getColumn(3).setPreferredWidth(30);
		partsTableColumnModel.getColumn(3).setMaxWidth(30);
		partsTableColumnModel.getColumn(4).setResizable(false);
		partsTableColumnModel.getColumn(4).setPreferredWidth(200);
		partsTableColumnModel.getColumn(5).setResizable(false);
		partsTableColumnModel.getColumn(5).setPreferredWidth(200);
		partsTableColumnModel.getColumn(6).setMinWidth(30);
		partsTableColumnModel.getColumn(6).setPreferredWidth(30);
		partsTableColumnModel.getColumn(6).setMaxWidth(30);
		partsTableColumnModel.getColumn(7).setMinWidth(90);
		partsTableColumnModel.getColumn(7).setPreferredWidth(90);
		partsTableColumnModel.getColumn(7).setMaxWidth(90);
		partsTableColumnModel.getColumn(8).setMinWidth(30);
		partsTableColumnModel.getColumn(8).setPreferredWidth(30);
		partsTableColumnModel.getColumn(8).setMaxWidth(30);
		partsTableColumnModel.getColumn(9).setMinWidth(80);
		partsTableColumnModel.getColumn(9).setPreferredWidth(80);
		partsTableColumnModel.getColumn(9).setMaxWidth(80);
		partsTableColumnModel.getColumn(10).setMinWidth(70);
		partsTableColumnModel.getColumn(10).setPreferredWidth(70);
		partsTableColumnModel.getColumn(10).setMaxWidth(70);
		partsTableColumnModel.getColumn(11).setMinWidth(30);
		partsTableColumnModel.getColumn(11).setPreferredWidth(30);
		partsTableColumnModel.getColumn(11).setMaxWidth(30);

		var layout = new GroupLayout(this);
		this.setLayout(layout);
		// The toolbar spans the full width minus a trailing gap, while the table panel is indented
		// by a fixed 21 px and stretches to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(toolbarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
					.addGap(21, 21, 21)
					.addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(toolbarPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(18, Short.MAX_VALUE))
		);

		applyResources();
	}

	private void onSelectChanged(ActionEvent evt) {
	}


	/**
	 * Reads five keys through Localization to set the four icon tool tips and the summary caption.
	 * It only assigns texts, so calling it again overwrites them with whatever Localization
	 * returns at that time.
	 */
	@Override
	public void applyResources() {
        removeLabel.setToolTipText(Localization.translate("KitPanel.removeKit.toolTipText")); // NOI18N
        editLabel.setToolTipText(Localization.translate("KitPanel.editKit.toolTipText")); // NOI18N
        copyLabel.setToolTipText(Localization.translate("KitPanel.copyKit.toolTipText")); // NOI18N
        resetLabel.setToolTipText(Localization.translate("KitPanel.resetDiscount.toolTipText")); // NOI18N
        summaryLabel.setText(Localization.translate("KitPanel.jLabel5.text")); // NOI18N
	}
	

}
