/*
 * Drives the type menu panel: seven type toggle buttons switch a CardLayout between seven cards,
 * and each card's selection buttons are grouped by name inside a ButtonGroupController. bind
 * attaches every group to appContext and then wires the buttons type by type. addListener,
 * attachListeners and attachStandardListeners forward to all seven groups. A type click shows its
 * card, resets that group and selects a default serial later on the event queue. selectBySerial
 * goes the other way: it picks the card and group from the serial's prefix and selects the serial
 * at once.
 */
package ru.dz.ostrov.frontend.pages.filters;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import ru.dz.ostrov.frontend.core.base.Controller;
import ru.dz.ostrov.frontend.core.base.ControllerBinding;
import ru.dz.ostrov.frontend.menu.MenuChoicePanel;
import ru.dz.ostrov.frontend.pages.selection.ButtonGroupController;
import ru.dz.ostrov.frontend.pages.selection.SelectionListener;

/**
 * init expects the MenuChoicePanel named here.
 */
@ControllerBinding(uiClass = MenuChoicePanel.class)
public class SerialTypeController extends Controller {
	
	MenuChoicePanel ui;
	
	/**
	 * One group controller per card: aps for type1Card, cps type2Card, ikh type3Card, rv
	 * type4Card, aho type5Card, ka type6Card and eak type7Card.
	 */
	ButtonGroupController aps = new ButtonGroupController();
	ButtonGroupController cps = new ButtonGroupController();
	ButtonGroupController ikh = new ButtonGroupController();
	ButtonGroupController rv = new ButtonGroupController();
	ButtonGroupController aho = new ButtonGroupController();
	ButtonGroupController ka = new ButtonGroupController();
	ButtonGroupController eak = new ButtonGroupController();
	
	/**
	 * Every group is attached to appContext before any buttons are wired, so their clicks can fire
	 * events. Listeners passed to addListener later are added to every group.
	 */
	public void bind(MenuChoicePanel ui) {
		this.ui = ui;
		aps.attach(appContext);
		cps.attach(appContext);
		ikh.attach(appContext);
		rv.attach(appContext);
		aho.attach(appContext);
		ka.attach(appContext);
		eak.attach(appContext);
		
        bindTypeButtons();
        bindFirstGroupButtons();
        bindSecondGroupButtons();
        bindThirdGroupButtons();
        bindFourthGroupButtons();
        bindFifthGroupButtons();
        bindSixthGroupButtons();
        bindSeventhGroupButtons();

	}
	public void addListener(SelectionListener listener) {
		aps.addListener(listener);
		cps.addListener(listener);
		ikh.addListener(listener);
		rv.addListener(listener);
		aho.addListener(listener);
		ka.addListener(listener);
		eak.addListener(listener);
	}
	private void bindTypeButtons() {
		// The card panel's layout must be a CardLayout, or the cast throws. The aggregate type is
		// selected and its card shown, so the menu opens on type1Card.
		final CardLayout cardLayout=(CardLayout)ui.cardPanel.getLayout();
		ui.aggregateButton.setSelected(true);
		cardLayout.show(ui.cardPanel, "type1Card");
		  
		// Each type button passes its own group, card name and default serial. For example, the
		// cooling-water button shows type2Card and then selects CPS in cps.
		ui.aggregateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, aps, ui.aggregateButton, "type1Card", "APS");
			}
		});
		ui.coolingWaterButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, cps, ui.coolingWaterButton, "type2Card", "CPS");
			}
		});
		ui.type3Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, ikh, ui.type3Button, "type3Card", "IKH");
			}
		});
		ui.blocksButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, rv, ui.blocksButton, "type4Card", "RV");
			}
		});
		ui.type5Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, aho, ui.type5Button, "type5Card", "AHO");
			}
		});
		ui.type6Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, ka, ui.type6Button, "type6Card", "KA");
			}
		});
		ui.type7Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectType(cardLayout, eak, ui.type7Button, "type7Card", "EAK");
			}
		});
	}
	
	/**
	 * Nothing happens when the button is not selected after the click. The default serial goes
	 * through invokeLater, so it runs after the current event and after the reset. A null serial
	 * skips that step, which lets selectBySerial pick its own serial instead.
	 */
	private void selectType(CardLayout cardLayout, ButtonGroupController group, JToggleButton button, String typeCard, final String serial) {
		if (button.isSelected()) {
            cardLayout.show(ui.cardPanel, typeCard);
            group.reset();
            if (serial!=null)
              SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					group.selectSerial(serial);
				}
			});
        }
	}

	private void bindFirstGroupButtons() {
		// Keys map to the buttons each group holds. The icon listeners below select groups by
		// these keys, so the two must match.
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		{// ab
			List<AbstractButton> ab = new ArrayList<AbstractButton>();
			ab.add(ui.type1Aggregates.togglePanel.absButton);
			ab.add(ui.type1Aggregates.togglePanel.abhButton);
			ab.add(ui.type1Aggregates.togglePanel.abeButton);
			ab.add(ui.type1Aggregates.togglePanel.abvButton);
			map.put("ab", ab);
		}
		{// ak
			List<AbstractButton> ak = new ArrayList<AbstractButton>();
			ak.add(ui.type1Aggregates.togglePanel.aksButton);
			ak.add(ui.type1Aggregates.togglePanel.akhButton);
			ak.add(ui.type1Aggregates.togglePanel.akeButton);
			ak.add(ui.type1Aggregates.togglePanel.akvButton);
			map.put("ak", ak);
		}
		{// ap
			List<AbstractButton> ap = new ArrayList<AbstractButton>();
			ap.add(ui.type1Aggregates.togglePanel.apsButton);
			ap.add(ui.type1Aggregates.togglePanel.aphButton);
			ap.add(ui.type1Aggregates.togglePanel.apeButton);
			ap.add(ui.type1Aggregates.togglePanel.apvButton);
			map.put("ap", ap);
		}
		{// am
			List<AbstractButton> am = new ArrayList<AbstractButton>();
			am.add(ui.type1Aggregates.togglePanel.amsButton);
			am.add(ui.type1Aggregates.togglePanel.amhButton);
			am.add(ui.type1Aggregates.togglePanel.ameButton);
			am.add(ui.type1Aggregates.togglePanel.amvButton);
			map.put("am", am);
		}
		{// ams
			List<AbstractButton> ams = new ArrayList<AbstractButton>();
			ams.add(ui.type1Aggregates.togglePanel.amsSButton);
			ams.add(ui.type1Aggregates.togglePanel.ameSButton);
			map.put("ams", ams);
		}
		aps.setGroups(map);
		// Each icon click selects one group by its key; for example, the compressor icon selects
		// ap.
		ui.type1Aggregates.togglePanel.condWaterIcon.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				aps.selectGroup("ab");
			}
		});
		ui.type1Aggregates.togglePanel.condAirIcon.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				aps.selectGroup("ak");
			}
		});
		ui.type1Aggregates.togglePanel.compressorIcon.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				aps.selectGroup("ap");
			}
		});
		ui.type1Aggregates.togglePanel.compressorMultipleIcon.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				aps.selectGroup("am");
			}
		});
		ui.type1Aggregates.togglePanel.compressorVariousIcon.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				aps.selectGroup("ams");
			}
		});
	}
	
	private void bindSecondGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		{// cb
			List<AbstractButton> cb = new ArrayList<AbstractButton>();
			cb.add(ui.type2CoolingWater.cbsButton);
			cb.add(ui.type2CoolingWater.cbhButton);
			cb.add(ui.type2CoolingWater.cbeButton);
			cb.add(ui.type2CoolingWater.cbvButton);
			map.put("cb", cb);
		}
		{// ck
			List<AbstractButton> ck = new ArrayList<AbstractButton>();
			ck.add(ui.type2CoolingWater.cksButton);
			ck.add(ui.type2CoolingWater.ckhButton);
			ck.add(ui.type2CoolingWater.ckeButton);
			ck.add(ui.type2CoolingWater.ckvButton);
			map.put("ck", ck);
		}
		{// cp
			List<AbstractButton> cp = new ArrayList<AbstractButton>();
			cp.add(ui.type2CoolingWater.cpsButton);
			cp.add(ui.type2CoolingWater.cphButton);
			cp.add(ui.type2CoolingWater.cpeButton);
			cp.add(ui.type2CoolingWater.cpvButton);
			map.put("cp", cp);
		}
		cps.setGroups(map);
		// The water-evaporator label selects ck and the air-evaporator label selects cb.
		ui.type2CoolingWater.waterEvaporatorLabel.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				cps.selectGroup("ck");
			}
		});
		ui.type2CoolingWater.airEvaporatorLabel.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				cps.selectGroup("cb");
			}
		});
		ui.type2CoolingWater.evaporatorLabel.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				cps.selectGroup("cp");
			}
		});
	}
	
	/**
	 * No click selectors are added for these groups.
	 */
	private void bindThirdGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		
		{// ik
			List<AbstractButton> ik = new ArrayList<AbstractButton>();
			ik.add(ui.type3IceAccumulators.ikhButton);
			ik.add(ui.type3IceAccumulators.ikeButton);
			map.put("ik", ik);
		}
		{// ib
			List<AbstractButton> ib = new ArrayList<AbstractButton>();
			ib.add(ui.type3IceAccumulators.ibCtButton);
			ib.add(ui.type3IceAccumulators.ibRtButton);
			map.put("ib", ib);
		}
		{// is
			List<AbstractButton> is = new ArrayList<AbstractButton>();
			is.add(ui.type3IceAccumulators.isButton);
			map.put("is", is);
		}
		{// isf
			List<AbstractButton> isf = new ArrayList<AbstractButton>();
			isf.add(ui.type3IceAccumulators.isFButton);
			map.put("isf", isf);
		}

		ikh.setGroups(map);
	}
	
	private void bindFourthGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		
		{// rh
			List<AbstractButton> rh = new ArrayList<AbstractButton>();
			rh.add(ui.type4Blocks.rhButton);
			map.put("rh", rh);
		}
		{// rv
			// This local list named rv hides the field only inside the braces, so setGroups below
			// reaches the group controller field.
			List<AbstractButton> rv = new ArrayList<AbstractButton>();
			rv.add(ui.type4Blocks.rvButton);
			map.put("rv", rv);
		}
		rv.setGroups(map);
	}
	
	private void bindFifthGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		
		{// ah
			List<AbstractButton> ah = new ArrayList<AbstractButton>();
			ah.add(ui.type5Pumps.ahoButton);
			ah.add(ui.type5Pumps.ahcButton);
			map.put("ah", ah);
		}
		aho.setGroups(map);
	}
	
	private void bindSixthGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		
		{// ka
			// As with rv above, the local list ka ends at the brace, and ka.setGroups calls the
			// field.
			List<AbstractButton> ka = new ArrayList<AbstractButton>();
			ka.add(ui.type6Refrigerators.kaButton);
			ka.add(ui.type6Refrigerators.crsButton);
			map.put("ka", ka);
		}
		ka.setGroups(map);
	}
	
	private void bindSeventhGroupButtons() {
		HashMap<String, List<AbstractButton>> map = new HashMap<String, List<AbstractButton>>();
		
		{// every button of the panel is its own group, keyed by its text
			// Only direct children of type7Cabinets are scanned. Buttons with equal text collapse to
			// the last one, because put replaces the entry.
			for (Component component : ui.type7Cabinets.getComponents()) {
				if (component instanceof AbstractButton) {
					List<AbstractButton> button = new ArrayList<AbstractButton>();
					button.add((AbstractButton) component);
					map.put(((AbstractButton) component).getText(), button);
				}
			}
		}
		eak.setGroups(map);
	}
	
	/**
	 * Forwarded to the seven groups in a fixed order: aps, cps, ikh, rv, aho, ka, eak.
	 */
	public void attachListeners() {
		aps.attachListeners();
		cps.attachListeners();
		ikh.attachListeners();
		rv.attachListeners();
		aho.attachListeners();
		ka.attachListeners();
		eak.attachListeners();
	}
	public void attachStandardListeners() {
		aps.attachStandardListeners();
		cps.attachStandardListeners();
		ikh.attachStandardListeners();
		rv.attachStandardListeners();
		aho.attachStandardListeners();
		ka.attachStandardListeners();
		eak.attachStandardListeners();
	}
	
	/**
	 * KA and CRS are tested first because CRS starts with C and would otherwise land on the
	 * cooling-water card. Among A serials, an AH prefix picks type5Card, so AHC goes to aho while
	 * APS goes to aps. An empty serial throws in substring, and an A serial needs two characters.
	 * A first letter other than A, C, I, R or E changes nothing.
	 */
	public void selectBySerial(String serial) {
		final CardLayout cardLayout=(CardLayout)ui.cardPanel.getLayout();
		String start = serial.substring(0, 1);
		if (serial.equals("KA") || serial.equals("CRS")) {
			// The button is selected in code first, because selectType acts only on a selected
			// button and setSelected fires no action event. Passing null skips the deferred
			// default, so the serial on the next line is selected at once.
			ui.type6Button.setSelected(true);
			selectType(cardLayout, ka, ui.type6Button, "type6Card", null);
			ka.selectSerial(serial);
		}
		else if (start.equals("A")) {
			String twostart = serial.substring(0, 2);
			if (twostart.equals("AH")) { 
				ui.type5Button.setSelected(true);
				selectType(cardLayout, aho, ui.type5Button, "type5Card", null);
				aho.selectSerial(serial);
			}
			else {
				ui.aggregateButton.setSelected(true);
				selectType(cardLayout, aps, ui.aggregateButton, "type1Card", null);
				aps.selectSerial(serial);
			}
		}
		else if (start.equals("C")) {
			ui.coolingWaterButton.setSelected(true);
			selectType(cardLayout, cps, ui.coolingWaterButton, "type2Card", null);
			cps.selectSerial(serial);
		}
		else if (start.equals("I")) {
			ui.type3Button.setSelected(true);
			selectType(cardLayout, ikh, ui.type3Button, "type3Card", null);
			ikh.selectSerial(serial);
		}
		else if (start.equals("R")) {
			ui.blocksButton.setSelected(true);
			selectType(cardLayout, rv, ui.blocksButton, "type4Card", null);
			rv.selectSerial(serial);
		}
		else if (start.equals("E")) {
			ui.type7Button.setSelected(true);
			selectType(cardLayout, eak, ui.type7Button, "type7Card", null);
			eak.selectSerial(serial);
		}
	}
	
	@Override
	public void init(Object args) {
		bind((MenuChoicePanel)args);
	}
}
