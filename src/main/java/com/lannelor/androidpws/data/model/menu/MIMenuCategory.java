package com.lannelor.androidpws.data.model.menu;

import java.util.List;

/**
 * One group of the side menu and its sections, read from the menu asset.
 */
public class MIMenuCategory {

    private int id;
    private String name;
    private List<MIMenuSection> sections;

    public MIMenuCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MIMenuSection> getSections() {
        return sections;
    }

    public void setSections(List<MIMenuSection> sections) {
        this.sections = sections;
    }
}
