/*
 * Selection row for text messages; its state and display come from G9SelectionObject.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The text messages choice of the backup.
 */
public class Messages extends G9SelectionObject {

    public Messages() {
        super(Enumeration.FileType.Messages);
    }
}
