/*
 * Selection row for documents; all state and display logic come from G9SelectionObject.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The documents choice of the backup.
 */
public class Documents extends G9SelectionObject {

    public Documents() {
        super(Enumeration.FileType.Documents);
    }
}
