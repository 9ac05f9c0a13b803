/*
 * Selection row for call logs; everything beyond the file type comes from G9SelectionObject.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The call log choice of the backup.
 */
public class Callogs extends G9SelectionObject {

    public Callogs() {
        super(Enumeration.FileType.CallLog);
    }
}
