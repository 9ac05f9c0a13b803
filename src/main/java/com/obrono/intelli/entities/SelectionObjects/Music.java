/*
 * Selection row for music; its state and display come from G9SelectionObject.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The music choice of the backup.
 */
public class Music extends G9SelectionObject {

    public Music() {
        super(Enumeration.FileType.Music);
    }
}
