/*
 * Holds the list of KitBean entries and a version date as one object that XStream names
 * "container" when it processes this class's annotations; it is also Java-serializable.
 */
package ru.dz.ostrov.frontend.kit.beans.forXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XStreamAlias("container")
public class ContainerBean implements Serializable {

    private Date version;
    private List<KitBean> kitBeans = new ArrayList<KitBean>();

    private static final long serialVersionUID = 1L;

    /**
     * Stores the given list itself, replacing the empty default list; version stays null until
     * setVersion is called.
     */
    public ContainerBean(List<KitBean> kitBeans) {
        this.kitBeans = kitBeans;
    }

    public Date getVersion() {
        return version;
    }

    public void setVersion(Date version) {
        this.version = version;
    }

    public List<KitBean> getKitBeans() {
        return kitBeans;
    }

    public void setKitBeans(List<KitBean> kitBeans) {
        this.kitBeans = kitBeans;
    }
}
