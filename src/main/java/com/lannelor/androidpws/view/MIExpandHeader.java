package com.lannelor.androidpws.view;

import java.util.List;

/**
 * One group of an expandable list: its id, its title, its rows, and whether it is open.
 */
public class MIExpandHeader<T> {

    private int id;
    private String title;
    private List<T> sections;
    private boolean expanded;

    public MIExpandHeader() {
    }

    public MIExpandHeader(int id, String title, List<T> sections) {
        this.id = id;
        this.title = title;
        this.sections = sections;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getSections() {
        return sections;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
