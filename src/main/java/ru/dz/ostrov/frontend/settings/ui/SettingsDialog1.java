/*
 * Builds a Swing settings dialog with two sections stacked under a pair of header labels. The
 * first is an update row: a check box, one check box per available language, and a button. The
 * second is a scrollable grid of right-aligned numeric entry fields, each framed by a fixed code
 * label and a "%" label. The constructor runs initComponents, which creates every component, lays
 * them out with nested GroupLayouts, packs the window and then calls applyResources to set the
 * translated texts. Other code reads and writes the values through the public component fields;
 * closing goes through doClose, which records the status that getReturnStatus reports.
 */
package ru.dz.ostrov.frontend.settings.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;

/**
 * Dialog that also implements ResourceAware. Its applyResources supplies the localized title and
 * section texts, while the grid's code and percent labels keep the literal texts set once in
 * initComponents.
 */
public class SettingsDialog1 extends JDialog implements ResourceAware {

    /**
     * Status values stored in returnStatus. RET_CANCEL is 0, so it is also what a new dialog
     * reports before it has ever been closed.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * Starts as RET_CANCEL and is changed only by doClose. A dialog closed with the window's close
     * button therefore reports RET_CANCEL.
     */
    private int returnStatus = RET_CANCEL;

	/**
	 * The parent frame and modal flag go straight to JDialog. With modal true, a caller's
	 * setVisible(true) blocks until doClose hides the dialog, after which getReturnStatus gives
	 * the result. initComponents must run here because every component field is null until it
	 * assigns them.
	 */
	public SettingsDialog1(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return this.returnStatus;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
	private void initComponents() {
        // Builds the form in a fixed order. It creates every component, builds the locale check
        // boxes, wires the close handler and styles the header labels. It then lays out the update
        // row, sets the grid texts, lays out the grid, scroll pane and outer panels, packs, and
        // finally applies translations. Each component must exist before any layout group
        // references it, because GroupLayout adds a component to its container when the component
        // enters a group.
        gradientPanel1 = new GradientPanel();
        updateLabel = new JLabel();
        discountMapLabel = new JLabel();
        updatePanel = new JPanel();
        // jCheckBox1 opens the update row and checkUpdate closes it; the locale check boxes
        // created later sit between them.
        jCheckBox1 = new JCheckBox();
        checkUpdate = new JButton();
        discountMapPanel = new JPanel();
        jCheckBox2 = new JCheckBox();
        jScrollPane1 = new JScrollPane();
        // gradientPanel2 holds the numeric grid and becomes the view of jScrollPane1, while
        // gradientPanel1 is the outer panel holding both sections.
        gradientPanel2 = new GradientPanel();
        jLabel3 = new JLabel();
        jLabel8 = new JLabel();
        // Every numeric entry is a NumberTextField, so the key filter at the end of the class
        // applies to all of them, even though the fields are declared as plain JTextField.
        cps = new NumberTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        amh = new NumberTextField();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        ame = new NumberTextField();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        amv = new NumberTextField();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        ams_s = new NumberTextField();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        ame_s = new NumberTextField();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        aps = new NumberTextField();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        aph = new NumberTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        ape = new NumberTextField();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        apv = new NumberTextField();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        aks = new NumberTextField();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        akh = new NumberTextField();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        ake = new NumberTextField();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        akv = new NumberTextField();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        abs = new NumberTextField();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        abh = new NumberTextField();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        abe = new NumberTextField();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        abv = new NumberTextField();
        jLabel43 = new JLabel();
        jLabel44 = new JLabel();
        jLabel48 = new JLabel();
        cph = new NumberTextField();
        jLabel49 = new JLabel();
        jLabel50 = new JLabel();
        cpe = new NumberTextField();
        jLabel51 = new JLabel();
        jLabel52 = new JLabel();
        cpv = new NumberTextField();
        jLabel53 = new JLabel();
        jLabel54 = new JLabel();
        cks = new NumberTextField();
        jLabel55 = new JLabel();
        jLabel56 = new JLabel();
        ckh = new NumberTextField();
        jLabel57 = new JLabel();
        jLabel58 = new JLabel();
        cke = new NumberTextField();
        jLabel59 = new JLabel();
        jLabel60 = new JLabel();
        ckv = new NumberTextField();
        jLabel61 = new JLabel();
        jLabel62 = new JLabel();
        cbs = new NumberTextField();
        jLabel63 = new JLabel();
        jLabel64 = new JLabel();
        jLabel65 = new JLabel();
        cbh = new NumberTextField();
        jLabel66 = new JLabel();
        jLabel67 = new JLabel();
        cbe = new NumberTextField();
        jLabel68 = new JLabel();
        jLabel69 = new JLabel();
        cbv = new NumberTextField();
        jLabel70 = new JLabel();
        jLabel71 = new JLabel();
        ams = new NumberTextField();
        jLabel72 = new JLabel();
        jLabel73 = new JLabel();
        ikh = new NumberTextField();
        jLabel74 = new JLabel();
        jLabel75 = new JLabel();
        ike = new NumberTextField();
        jLabel76 = new JLabel();
        jLabel77 = new JLabel();
        ib_ct = new NumberTextField();
        jLabel78 = new JLabel();
        jLabel79 = new JLabel();
        ib_rt = new NumberTextField();
        jLabel80 = new JLabel();
        jLabel81 = new JLabel();
        is = new NumberTextField();
        jLabel82 = new JLabel();
        jLabel83 = new JLabel();
        is_f = new NumberTextField();
        jLabel84 = new JLabel();
        jLabel85 = new JLabel();
        jLabel86 = new JLabel();
        rv = new NumberTextField();
        jLabel87 = new JLabel();
        jLabel88 = new JLabel();
        rh = new NumberTextField();
        jLabel89 = new JLabel();
        jLabel90 = new JLabel();
        jLabel91 = new JLabel();
        aho = new NumberTextField();
        jLabel92 = new JLabel();
        jLabel93 = new JLabel();
        ahc = new NumberTextField();
        jLabel94 = new JLabel();
        jLabel95 = new JLabel();
        ahe = new NumberTextField();
        jLabel96 = new JLabel();
        jLabel97 = new JLabel();
        ahr = new NumberTextField();
        jLabel98 = new JLabel();
        jLabel99 = new JLabel();
        jLabel100 = new JLabel();
        ka = new NumberTextField();
        jLabel101 = new JLabel();
        jLabel102 = new JLabel();
        crs = new NumberTextField();
        jLabel103 = new JLabel();
        jLabel104 = new JLabel();
        jLabel105 = new JLabel();
        eak = new NumberTextField();
        jLabel106 = new JLabel();
        jLabel107 = new JLabel();
        eap_v = new NumberTextField();
        jLabel108 = new JLabel();
        jLabel109 = new JLabel();
        eam_es = new NumberTextField();
        jLabel110 = new JLabel();
        jLabel111 = new JLabel();
        eam_v = new NumberTextField();
        jLabel112 = new JLabel();
        exc = new NumberTextField();
        jLabel113 = new JLabel();
        jLabel114 = new JLabel();
        jLabel115 = new JLabel();
        eib = new NumberTextField();
        jLabel116 = new JLabel();
        jLabel117 = new JLabel();
        ebo = new NumberTextField();
        jLabel118 = new JLabel();
        jLabel119 = new JLabel();
        ebo_ffc = new NumberTextField();
        jLabel120 = new JLabel();
        jLabel121 = new JLabel();
        ekb_m = new NumberTextField();
        jLabel122 = new JLabel();
        jLabel123 = new JLabel();
        ekb_s = new NumberTextField();
        jLabel124 = new JLabel();
        jLabel125 = new JLabel();
        eeb = new NumberTextField();
        jLabel126 = new JLabel();
        jLabel127 = new JLabel();
        dop = new NumberTextField();
        jLabel128 = new JLabel();

        // Must run before the update-row layout block, which loops over localeCheckBoxes. If it
        // ran later, that loop would throw a NullPointerException on the still-null array.
        createLocaleCheckBoxes();

        // Routes the window's close button through closeDialog, so closing that way records
        // RET_CANCEL. It also disposes the dialog, where JDialog's default close operation would
        // only hide it.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // The two header labels get an opaque pale background and a hand cursor. setOpaque(true)
        // is required because a JLabel is transparent by default and would not paint its
        // background colour.
        updateLabel.setBackground(new Color(221, 231, 231));
        updateLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        updateLabel.setOpaque(true);

        // Same styling as updateLabel, so both headers look alike; their heights are fixed later
        // in gradientPanel1Layout at 22 and 21 px.
        discountMapLabel.setBackground(new Color(221, 231, 231));
        discountMapLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        discountMapLabel.setOpaque(true);

        // Non-opaque, so the enclosing gradientPanel1 shows through behind the update row instead
        // of a flat panel background.
        updatePanel.setOpaque(false);

        // The braces that follow only limit the scope of the temporary hgroup and vGroup
        // variables; the statements inside run in place, in normal order.
        GroupLayout updatePanelLayout = new GroupLayout(updatePanel);
	{
		// The horizontal sequence runs: container gap, jCheckBox1, a fixed 30 px gap, each locale
		// box followed by 6 px, a stretchy gap, 6 px, checkUpdate, container gap. In addComponent,
		// -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so (-2, -1, -2) pins a check
		// box to its preferred width.
		final GroupLayout.SequentialGroup hgroup = updatePanelLayout.createSequentialGroup();
		hgroup.addContainerGap();
		hgroup.addComponent(jCheckBox1, -2, -1, -2);
		hgroup.addGap(30);
		// With three languages this adds three boxes, each followed by a 6 px gap. With an empty
		// list it adds nothing, and jCheckBox1 with its 30 px gap is followed directly by the
		// stretchy gap.
		for (final JCheckBox chBox : localeCheckBoxes) {
			hgroup.addComponent(chBox, -2, -1, -2);
			hgroup.addGap(6);
		}
		// Preferred width 231 and maximum 32767 (Short.MAX_VALUE). When the dialog is wider, this
		// gap absorbs the extra space, so checkUpdate stays pushed to the right edge.
		hgroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
				231, 32767);
        hgroup.addGap(6);
        hgroup.addComponent(checkUpdate);
        hgroup.addContainerGap();

		// The layout is installed on updatePanel, the same container passed to its constructor, as
		// GroupLayout requires. The horizontal sequence is wrapped in a leading parallel group.
		updatePanel.setLayout(updatePanelLayout);
		updatePanelLayout.setHorizontalGroup(updatePanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						hgroup));
		{
			// All row components share one baseline-aligned parallel group, so the check boxes and
			// the button line up on their text baseline in a single row.
			final GroupLayout.ParallelGroup vGroup = updatePanelLayout
					.createParallelGroup(GroupLayout.Alignment.BASELINE);
			vGroup.addComponent(jCheckBox1, -2, -1, -2);
			// Each locale box must also join the vertical group. GroupLayout throws an
			// IllegalStateException at layout time if a component is attached to only one axis.
			for (final JCheckBox chBox : localeCheckBoxes) {
				vGroup.addComponent(chBox);
			}
			vGroup.addComponent(checkUpdate);
			// Wraps the baseline row in container gaps above and below, which sets the update
			// row's height.
			updatePanelLayout.setVerticalGroup(updatePanelLayout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(
							updatePanelLayout.createSequentialGroup()
									.addContainerGap().addGroup(vGroup)
									.addContainerGap()));

		}
	}

        // Non-opaque for the same reason as updatePanel, so gradientPanel1 shows behind the grid
        // section.
        discountMapPanel.setOpaque(false);

        // Each grid entry is a triple: a code label whose literal text is set here, a
        // right-aligned number field, and a "%" label. These texts do not go through Localization;
        // only section headers such as jLabel3, jLabel44 and jLabel48 get translated text, in
        // applyResources.
        jLabel8.setText("CPS");

        // Right alignment keeps the digits flush against the "%" label that follows each field.
        cps.setHorizontalAlignment(JTextField.RIGHT);

        jLabel9.setText("%");

        jLabel10.setText("AMH");

        amh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel11.setText("%");

        jLabel12.setText("AME");

        ame.setHorizontalAlignment(JTextField.RIGHT);

        jLabel13.setText("%");

        jLabel14.setText("AMV");

        amv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel15.setText("%");

        jLabel16.setText("AMS-S");

        ams_s.setHorizontalAlignment(JTextField.RIGHT);

        jLabel17.setText("%");

        jLabel18.setText("AME-S");

        ame_s.setHorizontalAlignment(JTextField.RIGHT);

        jLabel19.setText("%");

        jLabel20.setText("APS");

        aps.setHorizontalAlignment(JTextField.RIGHT);

        jLabel21.setText("%");

        jLabel22.setText("APH");

        aph.setHorizontalAlignment(JTextField.RIGHT);

        jLabel23.setText("%");

        jLabel24.setText("APE");

        ape.setHorizontalAlignment(JTextField.RIGHT);

        jLabel25.setText("%");

        jLabel26.setText("APV");

        apv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel27.setText("%");

        jLabel28.setText("AKS");

        aks.setHorizontalAlignment(JTextField.RIGHT);

        jLabel29.setText("%");

        jLabel30.setText("AKH");

        akh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel31.setText("%");

        jLabel32.setText("AKE");

        ake.setHorizontalAlignment(JTextField.RIGHT);

        jLabel33.setText("%");

        jLabel34.setText("AKV");

        akv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel35.setText("%");

        jLabel36.setText("ABS");

        abs.setHorizontalAlignment(JTextField.RIGHT);

        jLabel37.setText("%");

        jLabel38.setText("ABH");

        abh.setHorizontalAlignment(JTextField.RIGHT);
        abh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				abhActionPerformed(evt);
			}
		});

        jLabel39.setText("%");

        jLabel40.setText("ABE");

        abe.setHorizontalAlignment(JTextField.RIGHT);

        jLabel41.setText("%");

        jLabel42.setText("ABV");

        abv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel43.setText("%");

        // From here the statement order switches to field first, then code label, then percent.
        // Statement order has no effect on placement, which comes only from the layout groups
        // below.
        cph.setHorizontalAlignment(JTextField.RIGHT);

        jLabel49.setText("CPH");

        jLabel50.setText("%");

        cpe.setHorizontalAlignment(JTextField.RIGHT);

        jLabel51.setText("CPE");

        jLabel52.setText("%");

        cpv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel53.setText("CPV");

        jLabel54.setText("%");

        cks.setHorizontalAlignment(JTextField.RIGHT);

        jLabel55.setText("CKS");

        jLabel56.setText("%");

        ckh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel57.setText("CKH");

        jLabel58.setText("%");

        cke.setHorizontalAlignment(JTextField.RIGHT);

        jLabel59.setText("CKE");

        jLabel60.setText("%");

        ckv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel61.setText("CKV");

        jLabel62.setText("%");

        cbs.setHorizontalAlignment(JTextField.RIGHT);

        jLabel63.setText("CBS");

        jLabel64.setText("%");

        jLabel65.setText("CBH");

        cbh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel66.setText("%");

        jLabel67.setText("CBE");

        cbe.setHorizontalAlignment(JTextField.RIGHT);

        jLabel68.setText("%");

        jLabel69.setText("CBV");

        cbv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel70.setText("%");

        // AMS shares its vertical row with AMH, AME and AMV. Horizontally, its field sits in the
        // first field column, and its percent label jLabel72 sits in a sub-group placed 94 px from
        // the left.
        jLabel71.setText("AMS");

        ams.setHorizontalAlignment(JTextField.RIGHT);

        jLabel72.setText("%");

        jLabel73.setText("IKH");

        ikh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel74.setText("%");

        jLabel75.setText("IKE");

        ike.setHorizontalAlignment(JTextField.RIGHT);

        jLabel76.setText("%");

        jLabel77.setText("IB-CT");

        ib_ct.setHorizontalAlignment(JTextField.RIGHT);

        jLabel78.setText("%");

        jLabel79.setText("IB-RT");

        ib_rt.setHorizontalAlignment(JTextField.RIGHT);

        jLabel80.setText("%");

        jLabel81.setText("IS");

        is.setHorizontalAlignment(JTextField.RIGHT);

        jLabel82.setText("%");

        jLabel83.setText("IS-F");

        is_f.setHorizontalAlignment(JTextField.RIGHT);

        jLabel84.setText("%");

        // jLabel85, like jLabel90, jLabel99, jLabel104 and jLabel127, gets no text in this method;
        // each is filled by applyResources.
        jLabel86.setText("RV");

        rv.setHorizontalAlignment(JTextField.RIGHT);

        jLabel87.setText("%");

        jLabel88.setText("RH");

        rh.setHorizontalAlignment(JTextField.RIGHT);

        jLabel89.setText("%");

        jLabel91.setText("AHO");

        aho.setHorizontalAlignment(JTextField.RIGHT);

        jLabel92.setText("%");

        jLabel93.setText("AHC");

        ahc.setHorizontalAlignment(JTextField.RIGHT);

        jLabel94.setText("%");

        jLabel95.setText("AHE");

        ahe.setHorizontalAlignment(JTextField.RIGHT);

        jLabel96.setText("%");

        jLabel97.setText("AHR");

        ahr.setHorizontalAlignment(JTextField.RIGHT);

        jLabel98.setText("%");

        jLabel100.setText("KA");

        ka.setHorizontalAlignment(JTextField.RIGHT);

        jLabel101.setText("%");

        jLabel102.setText("CRS");

        crs.setHorizontalAlignment(JTextField.RIGHT);

        jLabel103.setText("%");

        jLabel105.setText("EAK");

        eak.setHorizontalAlignment(JTextField.RIGHT);

        jLabel106.setText("%");

        jLabel107.setText("EAP-V");

        eap_v.setHorizontalAlignment(JTextField.RIGHT);

        jLabel108.setText("%");

        jLabel109.setText("EAM-ES");

        eam_es.setHorizontalAlignment(JTextField.RIGHT);

        jLabel110.setText("%");

        jLabel111.setText("EAM-V");

        eam_v.setHorizontalAlignment(JTextField.RIGHT);

        jLabel112.setText("%");

        exc.setHorizontalAlignment(JTextField.RIGHT);

        jLabel113.setText("EXC");

        jLabel114.setText("%");

        jLabel115.setText("EIB");

        eib.setHorizontalAlignment(JTextField.RIGHT);

        jLabel116.setText("%");

        jLabel117.setText("EBO");

        ebo.setHorizontalAlignment(JTextField.RIGHT);

        jLabel118.setText("%");

        jLabel119.setText("EBO-FFC");

        ebo_ffc.setHorizontalAlignment(JTextField.RIGHT);

        jLabel120.setText("%");

        jLabel121.setText("EKB-M");

        ekb_m.setHorizontalAlignment(JTextField.RIGHT);

        jLabel122.setText("%");

        jLabel123.setText("EKB-S");

        ekb_s.setHorizontalAlignment(JTextField.RIGHT);

        jLabel124.setText("%");

        jLabel125.setText("EEB");

        eeb.setHorizontalAlignment(JTextField.RIGHT);

        jLabel126.setText("%");

        // dop is the only field whose code label, jLabel127, has no literal text. That label
        // shares dop's row and takes its text from applyResources.
        dop.setHorizontalAlignment(JTextField.RIGHT);

        jLabel128.setText("%");

        // The grid's horizontal layout is a sequence of columns, each a parallel group. It holds
        // six column sets, each made of code labels, 40 px fields and percent labels. Rows exist
        // only in the vertical groups further down, so moving a field means editing both its
        // column here and its row there.
        GroupLayout gradientPanel2Layout = new GroupLayout(
				gradientPanel2);
		gradientPanel2.setLayout(gradientPanel2Layout);
		// In (-2, 40, -2), minimum and maximum are PREFERRED_SIZE, so a field stays exactly 40 px
		// wide and never grows or shrinks. Labels added with Alignment.TRAILING are right-aligned
		// in their column, so each code ends next to its field. Header labels get their own
		// sequences at the end. Four percent labels (jLabel56, 21, 29, 37) are placed 94 px from
		// the left edge, and jLabel126 at 550 px. The closing addContainerGap(8, 32767) lets the
		// panel widen.
		gradientPanel2Layout.setHorizontalGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gradientPanel2Layout.createSequentialGroup()
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gradientPanel2Layout.createSequentialGroup()
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel63)
				.addComponent(jLabel55).addComponent(jLabel8).addComponent(jLabel73).addComponent(jLabel86)
				.addComponent(jLabel91).addComponent(jLabel100).addComponent(jLabel105).addComponent(jLabel117)
				.addComponent(jLabel16).addComponent(jLabel71).addComponent(jLabel20).addComponent(jLabel28)
				.addComponent(jLabel36)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(ebo, -2, 40, -2).addComponent(eak, -2, 40, -2).addComponent(ka, -2, 40, -2)
				.addComponent(aho, -2, 40, -2).addComponent(rv, -2, 40, -2).addComponent(ikh, -2, 40, -2)
				.addComponent(cps, -2, 40, -2).addComponent(cks, -2, 40, -2).addComponent(cbs, -2, 40, -2)
				.addComponent(ams_s, -2, 40, -2).addComponent(ams, -2, 40, -2).addComponent(aps, -2, 40, -2)
				.addComponent(aks, -2, 40, -2).addComponent(abs, -2, 40, -2))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel118).addComponent(jLabel106).addComponent(jLabel101).addComponent(jLabel92)
				.addComponent(jLabel87).addComponent(jLabel74).addComponent(jLabel9)))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(94, 94, 94)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel17)
				.addComponent(jLabel72).addComponent(jLabel64))))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel38, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel30, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel22, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel10, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel65, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel57, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel49, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel75, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel88, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel93, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel102, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel107, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel119, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(abh, -2, 40, -2).addComponent(akh, -2, 40, -2).addComponent(aph, -2, 40, -2)
				.addComponent(amh, -2, 40, -2).addComponent(cbh, -2, 40, -2).addComponent(ckh, -2, 40, -2)
				.addComponent(cph, -2, 40, -2).addComponent(ike, -2, 40, -2).addComponent(rh, -2, 40, -2)
				.addComponent(ahc, -2, 40, -2).addComponent(crs, -2, 40, -2).addComponent(eap_v, -2, 40, -2)
				.addComponent(ebo_ffc, -2, 40, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel39)
				.addComponent(jLabel31).addComponent(jLabel23).addComponent(jLabel11).addComponent(jLabel66)
				.addComponent(jLabel58).addComponent(jLabel50).addComponent(jLabel76).addComponent(jLabel89)
				.addComponent(jLabel94).addComponent(jLabel103).addComponent(jLabel108).addComponent(jLabel120))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel40, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel32, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel24, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel12, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel18, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel67, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel59, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel51, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel77, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel95, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel109, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel121, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(abe, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ake, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ape, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ame, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ame_s, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(cbe, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(cke, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(cpe, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ib_ct, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ahe, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(eam_es, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ekb_m, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(dop, GroupLayout.Alignment.TRAILING, -2, 40, -2))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel33)
				.addComponent(jLabel41).addComponent(jLabel25).addComponent(jLabel13).addComponent(jLabel19)
				.addComponent(jLabel68).addComponent(jLabel60).addComponent(jLabel52).addComponent(jLabel78)
				.addComponent(jLabel96).addComponent(jLabel110).addComponent(jLabel122).addComponent(jLabel128))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel42, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel34, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel26, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel14, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel69, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel61, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel53, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel79, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel97, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel111, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel123, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(abv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(akv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(apv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(amv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(cbv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ckv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(cpv, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ib_rt, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ahr, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(eam_v, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(ekb_s, GroupLayout.Alignment.TRAILING, -2, 40, -2))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel43)
				.addComponent(jLabel35).addComponent(jLabel27).addComponent(jLabel15).addComponent(jLabel70)
				.addComponent(jLabel62).addComponent(jLabel54).addComponent(jLabel80).addComponent(jLabel98)
				.addComponent(jLabel112).addComponent(jLabel124))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel81, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel113, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel125, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(is, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(exc, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(eeb, GroupLayout.Alignment.TRAILING, -2, 40, -2))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel114).addComponent(jLabel82))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel83, GroupLayout.Alignment.TRAILING)
				.addComponent(jLabel115, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(is_f, GroupLayout.Alignment.TRAILING, -2, 40, -2)
				.addComponent(eib, GroupLayout.Alignment.TRAILING, -2, 40, -2))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel84)
				.addComponent(jLabel116)))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel127, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel104, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel99, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel90, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel85, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(6, 6, 6)
				.addComponent(jLabel44, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(6, 6, 6).addComponent(jLabel3, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel48, -2, -1, -2))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(94, 94, 94).addComponent(jLabel56))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(94, 94, 94).addComponent(jLabel21))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(94, 94, 94).addComponent(jLabel29))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(94, 94, 94).addComponent(jLabel37))
				.addGroup(gradientPanel2Layout.createSequentialGroup().addGap(550, 550, 550).addComponent(jLabel126)))
				.addContainerGap(8, 32767)));

		// The vertical layout stacks baseline-aligned rows, one per code group (AB, AK, AP, AM,
		// AMS-S/AME-S, CB, CK, CP, IK to IS-F, RV/RH, AH, KA/CRS, EAK to EIB, EBO to EEB, and
		// dop), with header labels between them. Fixed gaps of 5, 12, 18, 20 and 26 px separate
		// groups. The RELATED gap with preferred size 19 and maximum 32767, between the CK and CP
		// rows, is the only vertical gap that stretches.
		gradientPanel2Layout.setVerticalGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gradientPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jLabel3, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(abs, -2, -1, -2).addComponent(jLabel37).addComponent(jLabel38)
				.addComponent(abh, -2, -1, -2).addComponent(jLabel39).addComponent(jLabel40)
				.addComponent(abe, -2, -1, -2).addComponent(jLabel41).addComponent(jLabel42)
				.addComponent(abv, -2, -1, -2).addComponent(jLabel43).addComponent(jLabel36))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(aks, -2, -1, -2).addComponent(jLabel29).addComponent(jLabel30)
				.addComponent(akh, -2, -1, -2).addComponent(jLabel31).addComponent(jLabel32)
				.addComponent(ake, -2, -1, -2).addComponent(jLabel33).addComponent(jLabel34)
				.addComponent(akv, -2, -1, -2).addComponent(jLabel35).addComponent(jLabel28)).addGap(20, 20, 20)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(aps, -2, -1, -2).addComponent(jLabel21).addComponent(jLabel22)
				.addComponent(aph, -2, -1, -2).addComponent(jLabel23).addComponent(jLabel24)
				.addComponent(ape, -2, -1, -2).addComponent(jLabel25).addComponent(jLabel26)
				.addComponent(apv, -2, -1, -2).addComponent(jLabel27).addComponent(jLabel20))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel10).addComponent(amh, -2, -1, -2).addComponent(jLabel11).addComponent(jLabel12)
				.addComponent(ame, -2, -1, -2).addComponent(jLabel13).addComponent(jLabel14)
				.addComponent(amv, -2, -1, -2).addComponent(jLabel15).addComponent(ams, -2, -1, -2)
				.addComponent(jLabel72).addComponent(jLabel71)).addGap(5, 5, 5)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel16).addComponent(ams_s, -2, -1, -2).addComponent(jLabel17).addComponent(jLabel18)
				.addComponent(ame_s, -2, -1, -2).addComponent(jLabel19))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel44, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel63).addComponent(cbs, -2, -1, -2).addComponent(jLabel64).addComponent(jLabel65)
				.addComponent(cbh, -2, -1, -2).addComponent(jLabel66).addComponent(jLabel67)
				.addComponent(cbe, -2, -1, -2).addComponent(jLabel68).addComponent(jLabel69)
				.addComponent(cbv, -2, -1, -2).addComponent(jLabel70)).addGap(26, 26, 26)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel55).addComponent(cks, -2, -1, -2).addComponent(jLabel56).addComponent(jLabel57)
				.addComponent(ckh, -2, -1, -2).addComponent(jLabel58).addComponent(jLabel59)
				.addComponent(cke, -2, -1, -2).addComponent(jLabel60).addComponent(jLabel61)
				.addComponent(ckv, -2, -1, -2).addComponent(jLabel62))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, 32767)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel8)
				.addComponent(cps, -2, -1, -2).addComponent(jLabel9).addComponent(jLabel49)
				.addComponent(cph, -2, -1, -2).addComponent(jLabel50).addComponent(jLabel51)
				.addComponent(cpe, -2, -1, -2).addComponent(jLabel52).addComponent(jLabel53)
				.addComponent(cpv, -2, -1, -2).addComponent(jLabel54)).addGap(18, 18, 18)
				.addComponent(jLabel48, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel73).addComponent(ikh, -2, -1, -2).addComponent(jLabel74)
				.addComponent(ike, -2, -1, -2).addComponent(jLabel76).addComponent(jLabel77)
				.addComponent(ib_ct, -2, -1, -2).addComponent(jLabel78).addComponent(jLabel79)
				.addComponent(ib_rt, -2, -1, -2).addComponent(jLabel80).addComponent(jLabel81)
				.addComponent(is, -2, -1, -2).addComponent(jLabel82).addComponent(jLabel83)
				.addComponent(is_f, -2, -1, -2).addComponent(jLabel84).addComponent(jLabel75)).addGap(18, 18, 18)
				.addComponent(jLabel85, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel86).addComponent(rv, -2, -1, -2).addComponent(jLabel87).addComponent(jLabel88)
				.addComponent(rh, -2, -1, -2).addComponent(jLabel89)).addGap(18, 18, 18)
				.addComponent(jLabel90, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel91).addComponent(aho, -2, -1, -2).addComponent(jLabel92).addComponent(jLabel93)
				.addComponent(ahc, -2, -1, -2).addComponent(jLabel94).addComponent(jLabel95)
				.addComponent(ahe, -2, -1, -2).addComponent(jLabel96).addComponent(jLabel97)
				.addComponent(ahr, -2, -1, -2).addComponent(jLabel98)).addGap(18, 18, 18)
				.addComponent(jLabel99, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel100).addComponent(ka, -2, -1, -2).addComponent(jLabel101).addComponent(jLabel102)
				.addComponent(crs, -2, -1, -2).addComponent(jLabel103)).addGap(18, 18, 18)
				.addComponent(jLabel104, -2, -1, -2).addGap(12, 12, 12)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel105).addComponent(eak, -2, -1, -2).addComponent(jLabel106).addComponent(jLabel107)
				.addComponent(eap_v, -2, -1, -2).addComponent(jLabel108).addComponent(jLabel109)
				.addComponent(eam_es, -2, -1, -2).addComponent(jLabel110).addComponent(jLabel111)
				.addComponent(eam_v, -2, -1, -2).addComponent(jLabel112).addComponent(jLabel113)
				.addComponent(exc, -2, -1, -2).addComponent(jLabel114).addComponent(jLabel115)
				.addComponent(eib, -2, -1, -2).addComponent(jLabel116))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel117).addComponent(ebo, -2, -1, -2).addComponent(jLabel118).addComponent(jLabel119)
				.addComponent(ebo_ffc, -2, -1, -2).addComponent(jLabel120).addComponent(jLabel121)
				.addComponent(ekb_m, -2, -1, -2).addComponent(jLabel122).addComponent(jLabel123)
				.addComponent(ekb_s, -2, -1, -2).addComponent(jLabel124).addComponent(jLabel125)
				.addComponent(eeb, -2, -1, -2).addComponent(jLabel126)).addGap(18, 18, 18)
				.addGroup(gradientPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel127, -2, -1, -2).addComponent(dop, -2, -1, -2).addComponent(jLabel128))
				.addContainerGap()));

		// The grid panel becomes the scroll pane's view. When the section is smaller than the
		// grid's preferred size, the scroll pane shows scroll bars rather than squeezing the
		// fixed-width fields.
		jScrollPane1.setViewportView(gradientPanel2);

		// The grid section's own layout puts jCheckBox2 above the scroll pane, both inside
		// container gaps.
		final GroupLayout discountMapPanelLayout = new GroupLayout(
				discountMapPanel);
		discountMapPanel.setLayout(discountMapPanelLayout);
		// The scroll pane has preferred width 687 and maximum 32767, so it fills the section
		// horizontally. jCheckBox2 is left-aligned in the same column at its natural width.
		discountMapPanelLayout
				.setHorizontalGroup(discountMapPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								discountMapPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												discountMapPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																jScrollPane1,
																-1, 687, 32767)
														.addComponent(
																jCheckBox2))
										.addContainerGap()));
		// Vertically, jCheckBox2 comes first, then the scroll pane. The scroll pane has preferred
		// height 357 and maximum 32767, so it takes any extra height the section receives.
		discountMapPanelLayout
				.setVerticalGroup(discountMapPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								discountMapPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jCheckBox2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jScrollPane1, -1, 357,
												32767).addContainerGap()));

		// The outer panel arranges the two header labels in a row above the update row and the
		// grid section.
		GroupLayout gradientPanel1Layout = new GroupLayout(gradientPanel1);
		gradientPanel1.setLayout(gradientPanel1Layout);
		// The header row is a trailing-aligned sequence: updateLabel fixed at 83 px,
		// discountMapLabel at its natural width, then a container gap with preferred size 510 that
		// stretches. Both section panels use (-1, -1, 32767), so they span the full width.
		gradientPanel1Layout.setHorizontalGroup(gradientPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						gradientPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(updateLabel, -2, 83, -2)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(discountMapLabel)
								.addContainerGap(510, 32767))
				.addComponent(discountMapPanel, -1, -1, 32767)
				.addComponent(updatePanel, -1, -1, 32767));
		// Top to bottom: the header labels on one baseline at fixed heights 22 and 21 px, an 18 px
		// gap, the update row, a related gap, then the grid section. Both sections have maximum
		// 32767, so either can take extra height when the dialog grows.
		gradientPanel1Layout
				.setVerticalGroup(gradientPanel1Layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								gradientPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gradientPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																updateLabel,
																-2, 22, -2)
														.addComponent(
																discountMapLabel,
																-2, 21, -2))
										.addGap(18, 18, 18)
										.addComponent(updatePanel, -1, -1,
												32767)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(discountMapPanel, -1, -1,
												32767)));

		// gradientPanel1 fills the content pane on both axes, so resizing the dialog resizes
		// everything inside it.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(gradientPanel1, -1, -1, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(gradientPanel1, -1, -1, 32767));

        // pack sizes the dialog from the preferred sizes the layouts compute, so it has to come
        // after every layout above has been installed.
        pack();

		// Sets the translated title and texts last, once every component it touches exists.
		// Calling it before the fields were assigned would throw a NullPointerException.
		applyResources();
	}

	/**
	 * Creates one check box per entry of Localization.getAvailableLanguages(), in list order,
	 * using the language string itself as the box text. The array length equals the list size, so
	 * an empty list gives an empty array, and the layout loops then add no boxes. The boxes start
	 * unselected and get no listener here; their state is read through the public localeCheckBoxes
	 * field.
	 */
	private void createLocaleCheckBoxes() {
		final List<String> locales = Localization.getAvailableLanguages();
		localeCheckBoxes = new JCheckBox[locales.size()];
		for (int i = 0; i < locales.size(); ++i) {
			localeCheckBoxes[i] = new JCheckBox(locales.get(i));
		}
	}

    /** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
        // The event argument is not used; every window close maps to the cancel status.
        doClose(RET_CANCEL);
    }

	private void abhActionPerformed(ActionEvent evt) {
	}

    /**
     * The single exit path. It stores the status before hiding, so a caller blocked in a modal
     * setVisible(true) sees the final value when it resumes. dispose releases the native window
     * resources, but the dialog object and its public fields remain readable afterwards.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Stand-alone launcher that creates and shows the dialog on the event dispatch thread
        // through invokeLater, where Swing components must be built and used.
        EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
                // The parent is a new JFrame that is never made visible; it only gives the modal
                // dialog an owner.
                SettingsDialog1 dialog = new SettingsDialog1(new JFrame(), true);
                // A second windowClosing listener ends the JVM with status 0. The dialog's own
                // listener, added in initComponents, also receives the event and records
                // RET_CANCEL.
                dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                // Because the dialog is modal, this call does not return until the dialog is
                // hidden.
                dialog.setVisible(true);
            }
        });
    }

    /** Text field that rejects letters and punctuation; a minus is allowed only as the first character. */
    private class NumberTextField extends JTextField {
        /**
         * Characters rejected outright: a set of punctuation symbols plus the space. Digits, the
         * minus sign, and any other character that is neither a letter nor in this list pass this
         * check.
         */
        static final String badchars = "`~!@#\u2116$%^&*()_+=\\|\"':;?/>.< ";

        @Override
        public void processKeyEvent(KeyEvent ev) {
            // processKeyEvent receives pressed, typed and released events, and each is checked by
            // its key character. Keys such as Backspace or the arrows carry no letter or listed
            // symbol, so they pass through.
            final char c = ev.getKeyChar();

            // Letters are dropped unless Alt is held, which lets Alt key combinations still reach
            // the field; listed symbols are dropped whatever the modifiers. Character.isLetter
            // covers every Unicode alphabet, not only Latin. For example, 'a' or '.' leaves the
            // text unchanged, while '7' passes.
            if ((Character.isLetter(c) && !ev.isAltDown()) || (badchars.indexOf(c) > -1)) {
                // consume marks the event handled, and the early return skips
                // super.processKeyEvent. The field therefore neither inserts the character nor
                // passes the event to its key listeners and bindings.
                ev.consume();
                return;

            }
            // A minus is accepted only while the document is empty, so it can only be the first
            // character typed. In an empty field the length is 0 and "-" passes. In a field
            // holding "12" the length is 2, so the minus is dropped wherever the caret is.
            final int length = getDocument().getLength();
            if ( (c == '-')  && (length > 0) ) {
            	ev.consume();
            	return;
            }
            // Anything that survives both checks gets the normal JTextField handling, which
            // inserts typed characters and runs key bindings.
            super.processKeyEvent(ev);
        }
    }

    /**
     * Filled by createLocaleCheckBoxes; index i holds the box for the i-th string of
     * Localization.getAvailableLanguages().
     */
    public JCheckBox[] localeCheckBoxes;
    /**
     * Like the other component fields below, it is public and stays null until initComponents runs
     * in the constructor.
     */
    public GradientPanel gradientPanel1;
    public JButton checkUpdate;
    /**
     * jCheckBox1 opens the update row and jCheckBox2 heads the grid section; both get their texts
     * from applyResources.
     */
    public JCheckBox jCheckBox1;
    public JCheckBox jCheckBox2;
    /**
     * The two opaque header labels shown above the sections, with texts set in applyResources.
     */
    public JLabel discountMapLabel;
    public JLabel updateLabel;
    /**
     * Grid labels. The code and percent labels keep the literals set in initComponents, while the
     * section headers take translated text from applyResources.
     */
    public JLabel jLabel10;
    public JLabel jLabel100;
    public JLabel jLabel101;
    public JLabel jLabel102;
    public JLabel jLabel103;
    public JLabel jLabel104;
    public JLabel jLabel105;
    public JLabel jLabel106;
    public JLabel jLabel107;
    public JLabel jLabel108;
    public JLabel jLabel109;
    public JLabel jLabel11;
    public JLabel jLabel110;
    public JLabel jLabel111;
    public JLabel jLabel112;
    public JLabel jLabel113;
    public JLabel jLabel114;
    public JLabel jLabel115;
    public JLabel jLabel116;
    public JLabel jLabel117;
    public JLabel jLabel118;
    public JLabel jLabel119;
    public JLabel jLabel12;
    public JLabel jLabel120;
    public JLabel jLabel121;
    public JLabel jLabel122;
    public JLabel jLabel123;
    public JLabel jLabel124;
    public JLabel jLabel125;
    public JLabel jLabel126;
    public JLabel jLabel127;
    public JLabel jLabel128;
    public JLabel jLabel13;
    public JLabel jLabel14;
    public JLabel jLabel15;
    public JLabel jLabel16;
    public JLabel jLabel17;
    public JLabel jLabel18;
    public JLabel jLabel19;
    public JLabel jLabel20;
    public JLabel jLabel21;
    public JLabel jLabel22;
    public JLabel jLabel23;
    public JLabel jLabel24;
    public JLabel jLabel25;
    public JLabel jLabel26;
    public JLabel jLabel27;
    public JLabel jLabel28;
    public JLabel jLabel29;
    public JLabel jLabel3;
    public JLabel jLabel30;
    public JLabel jLabel31;
    public JLabel jLabel32;
    public JLabel jLabel33;
    public JLabel jLabel34;
    public JLabel jLabel35;
    public JLabel jLabel36;
    public JLabel jLabel37;
    public JLabel jLabel38;
    public JLabel jLabel39;
    public JLabel jLabel40;
    public JLabel jLabel41;
    public JLabel jLabel42;
    public JLabel jLabel43;
    public JLabel jLabel44;
    public JLabel jLabel48;
    public JLabel jLabel49;
    public JLabel jLabel50;
    public JLabel jLabel51;
    public JLabel jLabel52;
    public JLabel jLabel53;
    public JLabel jLabel54;
    public JLabel jLabel55;
    public JLabel jLabel56;
    public JLabel jLabel57;
    public JLabel jLabel58;
    public JLabel jLabel59;
    public JLabel jLabel60;
    public JLabel jLabel61;
    public JLabel jLabel62;
    public JLabel jLabel63;
    public JLabel jLabel64;
    public JLabel jLabel65;
    public JLabel jLabel66;
    public JLabel jLabel67;
    public JLabel jLabel68;
    public JLabel jLabel69;
    public JLabel jLabel70;
    public JLabel jLabel71;
    public JLabel jLabel72;
    public JLabel jLabel73;
    public JLabel jLabel74;
    public JLabel jLabel75;
    public JLabel jLabel76;
    public JLabel jLabel77;
    public JLabel jLabel78;
    public JLabel jLabel79;
    public JLabel jLabel8;
    public JLabel jLabel80;
    public JLabel jLabel81;
    public JLabel jLabel82;
    public JLabel jLabel83;
    public JLabel jLabel84;
    public JLabel jLabel85;
    public JLabel jLabel86;
    public JLabel jLabel87;
    public JLabel jLabel88;
    public JLabel jLabel89;
    public JLabel jLabel9;
    public JLabel jLabel90;
    public JLabel jLabel91;
    public JLabel jLabel92;
    public JLabel jLabel93;
    public JLabel jLabel94;
    public JLabel jLabel95;
    public JLabel jLabel96;
    public JLabel jLabel97;
    public JLabel jLabel98;
    public JLabel jLabel99;
    public JPanel discountMapPanel;
    public JPanel updatePanel;
    /**
     * Scrolls the grid panel gradientPanel2, which is its viewport view.
     */
    public JScrollPane jScrollPane1;
    public GradientPanel gradientPanel2;
    /**
     * Declared as JTextField, but each field holds a NumberTextField, so callers get the key
     * filter without seeing the subclass. Values stay as document text; nothing in this class
     * parses them into numbers.
     */
    public JTextField abe, abh, abs, abv, ahc, ahe, aho, ahr, ake,
            akh, aks, akv, ame, ame_s, amh, ams, ams_s, amv, ape,
            aph, aps, apv, cbe, cbh, cbs, cbv, cke, ckh, cks, ckv,
            cpe, cph, cps, cpv, crs, dop, ike, ikh, is_f, is, ka, rh, rv;
    /**
     * Further numeric fields, also NumberTextField instances, placed in the E, IB and EBO rows of
     * the grid.
     */
    public JTextField eam_v;
    public JTextField eak;
    public JTextField ib_ct;
    public JTextField ib_rt;
    public JTextField eeb;
    public JTextField exc;
    public JTextField eib;
    public JTextField ebo;
    public JTextField ebo_ffc;
	public JTextField ekb_m;
	public JTextField ekb_s;
	public JTextField eap_v;
	public JTextField eam_es;

    /**
     * Reads each text by a fixed key built from the class name, component name and property.
     * Renaming a field here does not change its key, so keys and resource entries have to be kept
     * in step by hand. Each call overwrites the texts with the current translations.
     */
    @Override
    public void applyResources() {
        setTitle(Localization.translate("SettingsDialog1.this.title"));
        updateLabel.setText(Localization.translate("SettingsDialog1.updateLabel.text"));
        discountMapLabel.setText(Localization.translate("SettingsDialog1.discountMapLabel.text"));
        jCheckBox1.setText(Localization.translate("SettingsDialog1.jCheckBox1.text"));
        checkUpdate.setText(Localization.translate("SettingsDialog1.checkUpdate.text"));
        jCheckBox2.setText(Localization.translate("SettingsDialog1.jCheckBox2.text"));
        jLabel3.setText(Localization.translate("SettingsDialog1.jLabel3.text"));
        jLabel44.setText(Localization.translate("SettingsDialog1.jLabel44.text"));
        jLabel48.setText(Localization.translate("SettingsDialog1.jLabel48.text"));
        jLabel85.setText(Localization.translate("SettingsDialog1.jLabel85.text"));
        jLabel90.setText(Localization.translate("SettingsDialog1.jLabel90.text"));
        jLabel99.setText(Localization.translate("SettingsDialog1.jLabel99.text"));
        jLabel104.setText(Localization.translate("SettingsDialog1.jLabel104.text"));
        jLabel127.setText(Localization.translate("SettingsDialog1.jLabel127.text"));
    }

}
