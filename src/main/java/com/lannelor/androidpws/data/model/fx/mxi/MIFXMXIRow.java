/*
 * Holds one table row: c01 and c03 as strings in three languages, c02 and c04 as numbers, and c05
 * as a plain string, each bound by Jackson from its JSON key.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXMXIRow {
    /**
     * The _zhcn keys fill the SC fields and the _zhtw keys fill the TC fields, the same suffixes
     * the currency class in this package uses.
     */
    @JsonProperty("c01_en")
    private String c01EN;
    @JsonProperty("c01_zhcn")
    private String c01SC;
    @JsonProperty("c01_zhtw")
    private String c01TC;
    /**
     * Because c02 is a primitive, it reads 0.0 when the key is absent, so a missing value cannot
     * be told apart from a real zero; c04 behaves the same way.
     */
    @JsonProperty("c02")
    private double c02;
    @JsonProperty("c03_en")
    private String c03EN;
    @JsonProperty("c03_zhcn")
    private String c03SC;
    @JsonProperty("c03_zhtw")
    private String c03TC;
    @JsonProperty("c04")
    private double c04;
    /**
     * c05 is the only column bound as a single string, with no language variants and no numeric
     * type.
     */
    @JsonProperty("c05")
    private String c05;

    public String getC03SC() {
        return c03SC;
    }


    public void setC03SC(String c03SC) {
        this.c03SC = c03SC;
    }


    public String getC03EN() {
        return c03EN;
    }

    public void setC03EN(String c03EN) {
        this.c03EN = c03EN;
    }


    public String getC03TC() {
        return c03TC;
    }

    public void setC03TC(String c03TC) {
        this.c03TC = c03TC;
    }

    public String getC01SC() {
        return c01SC;
    }

    public void setC01SC(String c01SC) {
        this.c01SC = c01SC;
    }

    public String getC01EN() {
        return c01EN;
    }

    public void setC01EN(String c01EN) {
        this.c01EN = c01EN;
    }

    public String getC01TC() {
        return c01TC;
    }

    public void setC01TC(String c01TC) {
        this.c01TC = c01TC;
    }

    public double getC02() {
        return c02;
    }

    public void setC02(double c02) {
        this.c02 = c02;
    }

    public double getC04() {
        return c04;
    }

    public void setC04(double c04) {
        this.c04 = c04;
    }

    public String getC05() {
        return c05;
    }

    public void setC05(String c05) {
        this.c05 = c05;
    }


}
