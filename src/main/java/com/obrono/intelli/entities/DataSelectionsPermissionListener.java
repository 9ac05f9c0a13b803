/*
 * Callback that asks for the given permissions on behalf of one file type's data selection.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.PermissionUtil;

public interface DataSelectionsPermissionListener {
    void onPermissionRequested(Enumeration.FileType fileType, PermissionUtil.GPermissions[] permissions);
}
