package ru.dz.ostrov.frontend.kit.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A kit as shown in one kit panel: its title, its check mark and its product kits in table order.
 */
public class Suite {

    private final String title;

    private final boolean select;

    private final List<Kit> kits;

    /**
     * A new, unchecked suite without products.
     */
    public Suite(String title) {
        this(title, false, new ArrayList<Kit>());
    }

    public Suite(String title, boolean select, List<Kit> kits) {
        this.title = title;
        this.select = select;
        this.kits = kits;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
