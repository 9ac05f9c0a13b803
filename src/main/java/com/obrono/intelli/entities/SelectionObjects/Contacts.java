/*
 * Selection row for contacts; count, size, flags and display come from G9SelectionObject.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The contacts choice of the backup.
 */
public class Contacts extends G9SelectionObject {

    public Contacts() {
        super(Enumeration.FileType.Contacts);
    }
}
