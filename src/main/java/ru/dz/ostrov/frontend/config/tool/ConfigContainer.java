package ru.dz.ostrov.frontend.config.tool;

import java.util.List;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

/**
 * Root element of the options file: the options in file order.
 */
@XStreamAlias( "config" )
public class ConfigContainer {

    @XStreamImplicit( itemFieldName = "option" )
    private List<OptionContainer> options;

    public ConfigContainer( List<OptionContainer> options ) {
        this.options = options;
    }

    public List<OptionContainer> getOptions() {
        return options;
    }
}
