/*
 * Carries one SMS or call log row as text fields that the setters fill, and gives them back by key
 * through getHeader, so a caller can read fields by looping over key names. Every field stays null
 * until its setter runs.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import com.obrono.intelli.utility.CursorToMessage;

import java.io.Serializable;

/**
 * One SMS or call log entry as exported to, and imported from, the backup file. Gson writes the
 * fields under their own names.
 */
public class UserMessage implements Serializable {
    /**
     * All values are kept as strings, numbers and flags included, exactly as the setter received
     * them; nothing is parsed or checked.
     */
    private String ID;
    private String BODY;
    private String DATE;
    private String THREADID;
    private String ADDRESS;
    private String TYPE;
    private String READ;
    private String STATUS;
    private String SERVICE_CENTER;
    private String PERSON;
    private String PROTOCOL;
    private String DISPLAYNAME;
    private String DURATION;

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * BODY has no case in getHeader, so this getter is the only way to read the message text.
     */
    public String getBODY() {
        return BODY;
    }

    public void setBODY(String BODY) {
        this.BODY = BODY;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public void setTHREADID(String THREADID) {
        this.THREADID = THREADID;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setREAD(String READ) {
        this.READ = READ;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSERVICE_CENTER(String SERVICE_CENTER) {
        this.SERVICE_CENTER = SERVICE_CENTER;
    }

    public void setPERSON(String PERSON) {
        this.PERSON = PERSON;
    }

    public void setPROTOCOL(String PROTOCOL) {
        this.PROTOCOL = PROTOCOL;
    }

    public void setDISPLAYNAME(String DISPLAYNAME) {
        this.DISPLAYNAME = DISPLAYNAME;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    /**
     * Returns the field named by one of the CursorToMessage.Headers keys, or null for a key this
     * message does not carry.
     */
    public String getHeader(String name) {
        // Case labels must be compile-time constants, so the Headers keys are constants. A null
        // name throws NullPointerException before any case is tried. A key that matches none of
        // these ten falls to default and yields null, the same as a field that was never set, so a
        // caller cannot tell the two apart.
        switch (name) {
            case CursorToMessage.Headers.ID:
                return ID;
            case CursorToMessage.Headers.ADDRESS:
                return ADDRESS;
            case CursorToMessage.Headers.DATE:
                return DATE;
            case CursorToMessage.Headers.READ:
                return READ;
            case CursorToMessage.Headers.STATUS:
                return STATUS;
            case CursorToMessage.Headers.TYPE:
                return TYPE;
            case CursorToMessage.Headers.THREAD_ID:
                return THREADID;
            case CursorToMessage.Headers.PROTOCOL:
                return PROTOCOL;
            case CursorToMessage.Headers.SERVICE_CENTER:
                return SERVICE_CENTER;
            case CursorToMessage.Headers.DURATION:
                return DURATION;
            default:
                return null;
        }
    }
}
