package com.obrono.intelli.purchase;

import java.io.Serializable;

/**
 * A purchase kept in the app's "items" file, keyed by its product.
 */
public class PurchasedItem implements Serializable {
}
