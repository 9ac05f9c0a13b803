/*
 * Gives callers one call that stops the running backup service.
 */
package com.obrono.intelli.entities;

public interface BackupServiceControls {
    void stopService();
}
