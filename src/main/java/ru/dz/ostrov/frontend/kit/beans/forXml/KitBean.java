package ru.dz.ostrov.frontend.kit.beans.forXml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved form of one kit: its title and its products. XStream writes this class under the element
 * name "kit".
 */
@XStreamAlias("kit")
public class KitBean implements Serializable {

    private String title;
    private List<ProductBean> productBeans = new ArrayList<ProductBean>();

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored as passed, without copying.
     */
    public KitBean(String title, List<ProductBean> productBeans) {
        this.title = title;
        this.productBeans = productBeans;
    }

    public String getTitle() {
        return title;
    }

    public List<ProductBean> getProductBeans() {
        return productBeans;
    }
}
