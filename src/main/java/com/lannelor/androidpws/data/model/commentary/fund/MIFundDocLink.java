/*
 * Holds the two links for a fund document, one read from jpg_link and one from pdf_link.
 * MIFundCommentaryData exposes it through getDocLink.
 */
package com.lannelor.androidpws.data.model.commentary.fund;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFundDocLink {

    @JsonProperty("jpg_link")
    private String jpgLink;
    @JsonProperty("pdf_link")
    private String pdfLink;

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getJpgLink() {
        return jpgLink;
    }

    public void setJpgLink(String jpgLink) {
        this.jpgLink = jpgLink;
    }
}
