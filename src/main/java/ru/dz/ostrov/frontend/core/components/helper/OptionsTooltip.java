/*
 * Collects option lines and renders them as one HTML text naming optionId. Labels get that text as
 * their content, other components as a tooltip. Each bind call sets the text right away and keeps
 * the component. applyResources later rewrites every kept component, so lines added after binding
 * appear only on the next applyResources.
 */
package ru.dz.ostrov.frontend.core.components.helper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.ostrov.frontend.Localization;
import ru.dz.ostrov.frontend.ResourceAware;

class OptionsTooltip implements ResourceAware {

    private final String optionId;

    public OptionsTooltip(String optionId) {
        this.optionId = optionId;
    }

    public void addSeparator() {
        // A null entry marks a separator, rendered as a translated line by buildTooltip.
        options.add(null);
    }

    public void addOption(final String options) {
        OptionInfo info = new OptionInfo();
        info.text = options;
        info.on = true;
        this.options.add(info);
    }

    public void addNegativeOption(final String options) {
        OptionInfo info = new OptionInfo();
        info.text = options;
        info.on = false;
        this.options.add(info);
    }

    public void bindLabel(final JLabel controlToText) {
        this.labels.add(controlToText);
        controlToText.setText(buildTooltip());
    }

    public void bindTooltip(final JComponent controlToTooltip) {
        this.tooltipTargets.add(controlToTooltip);
        controlToTooltip.setToolTipText(buildTooltip());
    }

    public void applyResources() {
        String text = buildTooltip();
        for (JLabel label : this.labels) {
            label.setText(text);
        }
        for (JComponent component : this.tooltipTargets) {
            component.setToolTipText(text);
        }
    }

    private String buildTooltip() {
        StringBuilder toolTipText = new StringBuilder();
        // With no lines at all, every bound component gets an empty string, with no header.
        if (options.size() == 0) return "";
        toolTipText.append("<html>" + Localization.translate("OptionsPanelHelper.tooltipStart") + " ").append(optionId).
                append(" " + Localization.translate("OptionsPanelHelper.need") + "<br/>");
        // Each line is prefixed with the translated on or off word from its flag, and ends with a
        // line break.
        for (OptionInfo info : options) {
            if (info == null) {
                toolTipText.append(Localization.translate("CloudePanel.jLabel2.text") + "<br/>");
                continue;
            }
            if (info.on) {
                toolTipText.append(Localization.translate("OptionsPanelHelper.on") + " ");
            } else {
                toolTipText.append(Localization.translate("OptionsPanelHelper.off") + " ");
            }
            toolTipText.append(info.text);
            toolTipText.append("<br/>");
        }
        toolTipText.append("</html>");
        return toolTipText.toString();
    }

    class OptionInfo {
        public String text;
        public boolean on;
    }

    /**
     * Field initializers run before the constructor body wherever they are written, so these lists
     * exist before any add or bind call.
     */
    private List<OptionInfo> options = new ArrayList<OptionInfo>();
    private List<JLabel> labels = new ArrayList<JLabel>();
    private List<JComponent> tooltipTargets = new ArrayList<JComponent>();
}
