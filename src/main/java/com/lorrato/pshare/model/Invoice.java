package com.lorrato.pshare.model;

/**
 * The invoice details a customer entered last. Callers read nothing from it yet (the dialog that
 * shows it, DetermineInvoiceDialog, is missing).
 */
public class Invoice {

    public Invoice() {
    }
}
