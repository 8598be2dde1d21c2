/*
 * Builds small Swing option panels from a semicolon-separated list of choices: check-box or
 * radio-button rows under a bold title, single-column inline variants of both, and a panel with a
 * pair of number fields for a value and its deviation. The list builders split the value string on
 * semicolons, turn entries into buttons and return null when there is nothing to show. Each
 * builder lays out its panel with GroupLayout and returns it non-opaque. Each title label carries
 * a ResourceAware under ResourceAware.LOC_OBJECT_NAME whose applyResources recomputes the label
 * text through Localization. The row variants also fix the panel's preferred height from
 * measureTextHeight plus one or two rows of button height.
 */
package ru.dz.ostrov.frontend.core.components.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.core.components.fields.NumberTextField;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * Stateless holder of static factory methods; nothing is shared between calls, so each call builds
 * a fresh set of components.
 */
public class OptionPanels {
	/**
	 * Returns null when value is blank or when no non-blank entry remains after splitting. For "A
	 * ; B;;C" the split gives A, B, an empty string and C, and the empty one is skipped, so three
	 * boxes are built.
	 */
	public static JPanel createCheckBoxPanel(String title, String value) {
		if (CoreUtils.isBlank(value))
			return null;
		JPanel panel = new JPanel();
		panel.setName(title);
		final String visibleDisplayTitle;
		// Both compressor-count titles are shown under one shared display title, while the panel
		// name keeps the full title set just above.
		if (title.equals("Количество среднетемпературных компрессоров")
				|| title.equals("Количество низкотемпературных компрессоров")) {
			visibleDisplayTitle = "Количество компрессоров";
		} else
			visibleDisplayTitle = title;

		final JLabel label = new JLabel(Localization.translateCompound(visibleDisplayTitle));
		// Every title except the shared compressor title is wrapped in html tags;
		// measureTextHeight strips those tags again before measuring.
		if (!visibleDisplayTitle.equals("Количество компрессоров"))
			label.setText("<html>" + Localization.translateCompound(visibleDisplayTitle) + "</html>");
		// applyResources repeats the same plain-or-html choice, so the retranslated text keeps the
		// form the label was built with.
		label.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {

			@Override
			public void applyResources() {
				if (!visibleDisplayTitle.equals("Количество компрессоров")) {
					label.setText("<html>" + Localization.translateCompound(visibleDisplayTitle) + "</html>");
				} else
					label.setText(Localization.translateCompound(visibleDisplayTitle));
			}
		});

		int height = 0;
		// The font must be set before measuring, because measureTextHeight reads the label's
		// current font.
		label.setFont(new Font("sansserif", Font.BOLD, 12));
		// The label's height is estimated as if its text were wrapped at 289 pixels.
		height += measureTextHeight(label, label.getText(), 289);
		// The pattern also consumes whitespace around each separator, and String.split drops
		// trailing empty strings; blank entries that remain are filtered below.
		String[] values = value.split("\\s*;\\s*");
		List<JCheckBox> boxList = new ArrayList<JCheckBox>();
		for (int i = 0; i < values.length; i++) {
			String val = values[i];
			if (!CoreUtils.isBlank(val)) {
				JCheckBox box = new JCheckBox(val.trim());
				boxList.add(box);
			}
		}
		if (CoreUtils.isEmpty(boxList)) {
			return null;
		}

		// A lone option is forced on and disabled, so it stays selected.
		if (boxList.size() == 1) {
			boxList.get(0).setSelected(true);
			boxList.get(0).setEnabled(false);
		}
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		GroupLayout.SequentialGroup sequentialHorGroup1 = layout.createSequentialGroup();
		GroupLayout.SequentialGroup sequentialHorGroup2 = layout.createSequentialGroup();
		// Baseline alignment lines up the text of all boxes placed in one row.
		GroupLayout.ParallelGroup parallelGroup1 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
		GroupLayout.ParallelGroup parallelGroup2 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

		// Up to six boxes go in one row. Beyond that the first six fill row one and all the rest
		// go to row two, so fourteen boxes give rows of six and eight; there is never a third row.
		if (boxList.size() <= 6) {

			for (JCheckBox box : boxList) {
				sequentialHorGroup1.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
				parallelGroup1.addComponent(box);
			}
			// The label and the row share one leading-aligned column; the trailing container gap
			// can grow to Short.MAX_VALUE, so extra width collects on the right.
			layout.setHorizontalGroup(layout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(label)
									.addGroup(sequentialHorGroup1))
							.addContainerGap(-1, Short.MAX_VALUE)));

			layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addComponent(label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup1)
							.addContainerGap(-1, Short.MAX_VALUE)));
			// One row of controls adds the first box's preferred height to the label estimate.
			height += boxList.get(0).getPreferredSize().height;
		} else {

			int i = 0;
			for (JCheckBox box : boxList) {
				if (i < 6) {
					sequentialHorGroup1.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
					parallelGroup1.addComponent(box);
				} else {
					sequentialHorGroup2.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
					parallelGroup2.addComponent(box);
				}
				i++;
			}
			layout.setHorizontalGroup(layout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(label)
									.addGroup(sequentialHorGroup1).addGroup(sequentialHorGroup2))
							.addContainerGap(-1, Short.MAX_VALUE)));

			layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addComponent(label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup1)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup2)
							.addContainerGap(-1, Short.MAX_VALUE)));
			// Two rows add twice the first box's height, however many boxes the second row holds.
			height += 2 * boxList.get(0).getPreferredSize().height;
		}

		// Width comes from the layout's own preferred size; only the height is replaced with the
		// estimate built up above.
		panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, height));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Same parsing and single-option rule as createCheckBoxPanel, but the label and boxes stack in
	 * one column, the title is not remapped or html-wrapped, and no preferred size is forced.
	 */
	public static JPanel createInlineCheckBoxPanel(final String title, String value) {
		if (CoreUtils.isBlank(value))
			return null;
		JPanel panel = new JPanel();
		final JLabel label = new JLabel(Localization.translateCompound(title));
		label.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {

			@Override
			public void applyResources() {
				label.setText(Localization.translateCompound(title));
			}
		});
		label.setFont(new Font("sansserif", Font.BOLD, 12));

		String[] values = value.split("\\s*;\\s*");
		List<JCheckBox> boxList = new ArrayList<JCheckBox>();
		for (int i = 0; i < values.length; i++) {
			String val = values[i];
			if (!CoreUtils.isBlank(val)) {
				JCheckBox box = new JCheckBox(val.trim());
				boxList.add(box);
			}
		}
		if (CoreUtils.isEmpty(boxList))
			return null;
		if (boxList.size() == 1) {
			boxList.get(0).setSelected(true);
			boxList.get(0).setEnabled(false);
		}
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		// The column group sets the horizontal axis, so everything is left-aligned, and the
		// sequence sets the vertical axis. The label and each option therefore stack in one
		// column, label on top.
		GroupLayout.SequentialGroup verticalSequence = layout.createSequentialGroup();
		GroupLayout.ParallelGroup horizontalColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

		verticalSequence.addComponent(label);
		horizontalColumn.addComponent(label);
		for (JCheckBox box : boxList) {
			horizontalColumn.addComponent(box);
			verticalSequence.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
			verticalSequence.addComponent(box);
		}
		// The stretchable gap after the last box takes any extra vertical space below the list.
		verticalSequence.addContainerGap(-1, Short.MAX_VALUE);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(horizontalColumn))
						.addContainerGap(-1, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(verticalSequence));
		panel.setName(title);
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Never returns null. It lays out the html-wrapped bold title over two number fields side by
	 * side, each fixed at 83 pixels wide, with a small italic caption under each field.
	 */
	public static JPanel createValueDeviationPanel(final String name) {
		JPanel jPanel1 = new JPanel();
		jPanel1.setName(name);
		jPanel1.setOpaque(false);
		final JLabel jLabel2 = new JLabel("<html>" + Localization.translateCompound(name) + "</html>");
		jLabel2.setFont(new Font("sansserif", Font.BOLD, 12));
		jLabel2.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {

			@Override
			public void applyResources() {
				jLabel2.setText("<html>" + Localization.translateCompound(name) + "</html>");
			}
		});
		// Caption text comes from Localization.createLabel with a fixed resource key rather than
		// from the name argument.
		JLabel jLabel3 = Localization.createLabel("BluePanel.jLabel12.text");
		jLabel3.setFont(new Font("sansserif", Font.ITALIC, 10));
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel jLabel4 = Localization.createLabel("BluePanel.jLabel13.text");
		jLabel4.setFont(new Font("sansserif", Font.ITALIC, 10));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);

		NumberTextField numberTextField1 = new NumberTextField();
		// The value and deviation names are the only thing that tells the two fields apart
		// once the panel is built.
		numberTextField1.setName(Constants.VALUE_KEY);
		NumberTextField numberTextField2 = new NumberTextField();
		numberTextField2.setName(Constants.DEVIATION_KEY);
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally, the first column holds the value field after a container gap and its
		// caption after a fixed 20-pixel gap; the second column holds the other caption and the
		// deviation field, followed by a trailing gap of at least 26 pixels.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
						.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel2)
								.addGroup(jPanel1Layout.createSequentialGroup().addGroup(
										jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
												jPanel1Layout.createSequentialGroup().addContainerGap()
														.addComponent(numberTextField1, GroupLayout.PREFERRED_SIZE, 83,
																GroupLayout.PREFERRED_SIZE))
												.addGroup(jPanel1Layout.createSequentialGroup().addGap(20, 20, 20)
														.addComponent(jLabel3)))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(jLabel4)
												.addComponent(numberTextField2, GroupLayout.PREFERRED_SIZE, 83,
														GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(26, Short.MAX_VALUE)));
		// Vertically: title, an unrelated gap, the two fields on a shared baseline, a related gap,
		// the two captions on a shared baseline, then a bottom gap of at least 11 pixels.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						jPanel1Layout.createSequentialGroup().addComponent(jLabel2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(numberTextField1, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(numberTextField2, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel3).addComponent(jLabel4))
								.addContainerGap(11, Short.MAX_VALUE)));
		return jPanel1;
	}

	/**
	 * Shows an empty 300 by 300 frame whose content pane uses a vertical BoxLayout; it builds none
	 * of the panels in this class.
	 */
	public static void main(String[] args) {
		JFrame myFrame = new JFrame();
		myFrame.setSize(300, 300);
		myFrame.setLayout(new BoxLayout(myFrame.getContentPane(), BoxLayout.Y_AXIS));
		myFrame.setVisible(true);
	}

	/**
	 * Mirrors createCheckBoxPanel, including the title remapping, the six-per-row rule and the
	 * height estimate, but with radio buttons. Every button joins one ButtonGroup, so at most one
	 * can be selected.
	 */
	public static JPanel createRadioPanel(String title, String value) {
		if (CoreUtils.isBlank(value))
			return null;
		JPanel panel = new JPanel();
		panel.setName(title);
		int height = 0;
		final String visibleDisplayTitle;
		if (title.equals("Количество среднетемпературных компрессоров")
				|| title.equals("Количество низкотемпературных компрессоров")) {
			visibleDisplayTitle = "Количество компрессоров";
		} else
			visibleDisplayTitle = title;

		final JLabel label = new JLabel(Localization.translateCompound(visibleDisplayTitle));
		if (!visibleDisplayTitle.equals("Количество компрессоров"))
			label.setText("<html>" + Localization.translateCompound(visibleDisplayTitle) + "</html>");
		label.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {

			@Override
			public void applyResources() {
				if (!visibleDisplayTitle.equals("Количество компрессоров")) {
					label.setText("<html>" + Localization.translateCompound(visibleDisplayTitle) + "</html>");
				} else
					label.setText(Localization.translateCompound(visibleDisplayTitle));
			}
		});

		label.setFont(new Font("sansserif", Font.BOLD, 12));
		height += measureTextHeight(label, label.getText(), 289);

		List<JRadioButton> radioButtons = new ArrayList<JRadioButton>();
		ButtonGroup buttonGroup = new ButtonGroup();

		String[] values = value.split("\\s*;\\s*");
		for (int i = 0; i < values.length; i++) {
			String val = values[i];
			if (!CoreUtils.isBlank(val)) {
				// Both the text and the component name are the entry exactly as the split produced
				// it, without a further trim.
				JRadioButton radioButton = new JRadioButton("" + val);
				radioButton.setName("" + val);
				radioButtons.add(radioButton);
				buttonGroup.add(radioButton);
			}
		}

		if (CoreUtils.isEmpty(radioButtons)) {
			return null;
		}

		// The first option always starts selected, even when it is the only one, and it stays
		// enabled.
		radioButtons.get(0).setSelected(true);
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		GroupLayout.SequentialGroup sequentialHorGroup1 = layout.createSequentialGroup();
		GroupLayout.SequentialGroup sequentialHorGroup2 = layout.createSequentialGroup();
		GroupLayout.ParallelGroup parallelGroup1 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
		GroupLayout.ParallelGroup parallelGroup2 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

		if (radioButtons.size() <= 6) {

			for (JRadioButton box : radioButtons) {
				sequentialHorGroup1.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
				parallelGroup1.addComponent(box);
			}
			layout.setHorizontalGroup(layout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(label)
									.addGroup(sequentialHorGroup1))
							.addContainerGap(-1, Short.MAX_VALUE)));

			layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addComponent(label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup1)
							.addContainerGap(-1, Short.MAX_VALUE)));
			height += radioButtons.get(0).getPreferredSize().height;
		} else {

			int i = 0;
			for (JRadioButton box : radioButtons) {
				if (i < 6) {
					sequentialHorGroup1.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
					parallelGroup1.addComponent(box);
				} else {
					sequentialHorGroup2.addComponent(box).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
					parallelGroup2.addComponent(box);
				}
				i++;
			}
			layout.setHorizontalGroup(layout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(label)
									.addGroup(sequentialHorGroup1).addGroup(sequentialHorGroup2))
							.addContainerGap(-1, Short.MAX_VALUE)));

			layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup().addComponent(label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup1)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(parallelGroup2)
							.addContainerGap(-1, Short.MAX_VALUE)));
			height += 2 * radioButtons.get(0).getPreferredSize().height;
		}

		panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, height));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Inline radio buttons in one column under the title. Unlike the other builders, entries are
	 * not checked for blankness, so every element of the split becomes a button; ";A" yields a
	 * button with empty text, then A.
	 */
	public static JPanel createInlineRadioPanel(final String title, String value) {
		if (CoreUtils.isBlank(value))
			return null;
		JPanel panel = new JPanel();
		final JLabel label = new JLabel(Localization.translateCompound(title));
		label.putClientProperty(ResourceAware.LOC_OBJECT_NAME, new ResourceAware() {

			@Override
			public void applyResources() {
				label.setText(Localization.translateCompound(title));
			}
		});
		label.setFont(new Font("sansserif", Font.BOLD, 12));
		// The label is pinned to 19 pixels tall and given twice its computed minimum, preferred
		// and maximum width, so a 120-pixel preferred width becomes 240.
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setMinimumSize(new Dimension(label.getMinimumSize().width * 2, 19));
		label.setMaximumSize(new Dimension(label.getMaximumSize().width * 2, 19));
		label.setPreferredSize(new Dimension(label.getPreferredSize().width * 2, 19));
		String[] values = value.split("\\s*;\\s*");
		List<JRadioButton> radioButtons = new ArrayList<JRadioButton>();
		ButtonGroup buttonGroup = new ButtonGroup();
		for (int i = 0; i < values.length; i++) {
			JRadioButton box = new JRadioButton(values[i].trim());
			box.setName(values[i].trim());
			// Each button is fixed at 14 pixels tall, keeping its computed widths.
			box.setMinimumSize(new Dimension(box.getMinimumSize().width, 14));
			box.setMaximumSize(new Dimension(box.getMaximumSize().width, 14));
			box.setPreferredSize(new Dimension(box.getPreferredSize().width, 14));
			buttonGroup.add(box);
			radioButtons.add(box);
		}

		// Reachable even for a non-blank value: for ";" every element of the split is a trailing
		// empty string and gets dropped, so no button is created and null is returned.
		if (CoreUtils.isEmpty(radioButtons))
			return null;
		radioButtons.get(0).setSelected(true);
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		// As in the check-box version, the column group drives the horizontal axis and the
		// sequence the vertical one, so the label and buttons stack in one column.
		GroupLayout.SequentialGroup verticalSequence = layout.createSequentialGroup();
		GroupLayout.ParallelGroup horizontalColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

		verticalSequence.addComponent(label);
		horizontalColumn.addComponent(label);
		for (JRadioButton box : radioButtons) {
			horizontalColumn.addComponent(box);
			verticalSequence.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
			verticalSequence.addComponent(box);
		}
		verticalSequence.addContainerGap(-1, Short.MAX_VALUE);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(horizontalColumn))
						.addContainerGap(-1, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(verticalSequence));
		panel.setName(title);
		// Fixed size of 310 pixels wide and 20 pixels per button plus one slot for the title;
		// three buttons give a height of 80.
		panel.setPreferredSize(new Dimension(310, 20 * (radioButtons.size() + 1)));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Estimates the pixel height of text word-wrapped at prefWidth in the component's font. Html
	 * tags are removed first. Text that fits counts as one line; otherwise words are packed
	 * greedily. The result is the font's line height times the line count, plus one pixel.
	 */
	private static int measureTextHeight(Component resizer, String html, int prefWidth) {
		Font baseFont = resizer.getFont();
		// The copy is built from the same name, style and size as the component's font, and it
		// supplies only the line height.
		Font sizedFont = new Font(baseFont.getName(), baseFont.getStyle(), baseFont.getSize());
		int fontHeight = resizer.getFontMetrics(sizedFont).getHeight();
		int linesCount = 0;
		String text = html.replace("<html>", "");
		text = text.replace("</html>", "");
		int stringWidth = resizer.getFontMetrics(baseFont).stringWidth(text);
		// Only text wider than prefWidth goes through wrapping; narrower text keeps linesCount at
		// 0 and is raised to one line below.
		if (stringWidth > prefWidth) {
			// Each word is tried after a space appended to the current line. When line plus word
			// reaches prefWidth, the filled line is counted and the word starts a new line. With
			// 100-pixel words, 4-pixel spaces and prefWidth 289, the third word gives 312, so a
			// line is counted and the line restarts at the third word.
			String[] strings = text.split(" ");
			String line = new String();
			for (String s : strings) {
				line += " ";
				int width1 = resizer.getFontMetrics(baseFont).stringWidth(line + s);
				if (width1 >= prefWidth) {
					linesCount++;
					line = s;
				} else {
					line += s;
				}

			}
			// Counts the last, partly filled line, which the loop never counts; the example above
			// ends with two lines.
			linesCount++;
		}
		// Text that fits in prefWidth still occupies one line.
		linesCount = Math.max(1, linesCount);
		return fontHeight * linesCount + 1;
	}

}
