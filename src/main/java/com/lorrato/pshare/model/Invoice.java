package com.lorrato.pshare.model;

/**
 * The invoice details a customer entered last, shown again in DetermineInvoiceDialog.
 */
public class Invoice {
    private String title;
    private String taxAdd;
    private String taxPayer;

    public Invoice() {
    }

    public String getTitle() {
        return title;
    }

    public String getTaxAdd() {
        return taxAdd;
    }

    public String getTaxPayer() {
        return taxPayer;
    }
}
