package com.lannelor.androidpws.data.model.menu;

/**
 * One screen of the side menu: its section id, title, icon name, its category's id, and whether
 * the menu lists it.
 */
public class MIMenuSection {

    private int id;
    private String name;
    private String icon;
    private int catId;
    private boolean shown;

    public MIMenuSection(int id, String name, String icon, int catId, boolean shown) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.catId = catId;
        this.shown = shown;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCatId() {
        return catId;
    }

    public boolean isShown() {
        return shown;
    }
}
