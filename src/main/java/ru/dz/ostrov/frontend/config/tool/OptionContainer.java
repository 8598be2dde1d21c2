/*
 * Holds one key, value and description triple that XStream writes as an option element. The
 * constructor sets all three, and the class offers only getters with no setters.
 */
package ru.dz.ostrov.frontend.config.tool;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One option of the options file: key, value and description.
 */
@XStreamAlias( "option" )
public class OptionContainer {

    private String key;
    private String value;
    private String description;

    public OptionContainer( String key, String value, String description ) {
        this.key = key;
        this.value = value;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
