/*
 * A machine entry that reuses the file row type so that devices and files share one list. It tags
 * itself with FileType.MACHINE and adds a type, subtype, status and last activity.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * A device or connected service shown in the gallery's device list. Browsing it lists the files
 * of its MachineGUID.
 */
public class G9DiscoverMachineObject extends G9DiscoverObject {
    private Enumeration.MachineType type;
    private Enumeration.MachineSubType subType;
    private Enumeration.MachineStatus status;
    /**
     * Kept as the text it was given; nothing here parses it.
     */
    private String lastActivityDate;

    /**
     * Only fileTypeEnum is set here. The server FileType integer stays null, so code that tells
     * machines apart must read getFileTypeEnum.
     */
    public G9DiscoverMachineObject() {
        setFileTypeEnum(Enumeration.FileType.MACHINE);
    }

    public Enumeration.MachineType getType() {
        return type;
    }

    public void setType(Enumeration.MachineType type) {
        this.type = type;
    }

    public Enumeration.MachineSubType getSubType() {
        return subType;
    }

    public void setSubType(Enumeration.MachineSubType subType) {
        this.subType = subType;
    }

    public Enumeration.MachineStatus getStatus() {
        return status;
    }

    public void setStatus(Enumeration.MachineStatus status) {
        this.status = status;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public void setLastActivityDate(String lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }
}
