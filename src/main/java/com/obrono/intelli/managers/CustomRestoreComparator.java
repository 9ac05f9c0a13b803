/*
 * Sorts restore listings with a fixed order: type decides first, then the case-insensitive name.
 */
package com.obrono.intelli.managers;

import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;

import java.util.Comparator;

/**
 * Orders a restore listing: folders before files, and each group by name, ignoring case.
 */
public class CustomRestoreComparator implements Comparator<G9RestoreObject> {
	@Override
	public int compare(G9RestoreObject lhs, G9RestoreObject rhs) {
		boolean lhsIsFolder = lhs.getFileType() == Enumeration.FileType.FOLDER;
		boolean rhsIsFolder = rhs.getFileType() == Enumeration.FileType.FOLDER;
		// Example: folder "b" against file "A" gives -1 although "A" is first by name; folders
		// "apps" and "Docs" fall through to the name compare, so "apps" comes first.
		if (lhsIsFolder && !rhsIsFolder)
			return -1;
		else if (!lhsIsFolder && rhsIsFolder)
			return 1;
		else
			return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName());
	}
}
