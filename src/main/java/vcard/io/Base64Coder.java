/*
 * Replaces a StringBuffer's Base64 text with its decoded bytes, one char for each byte.
 */
package vcard.io;

import android.util.Base64;

/**
 * Decodes a Base64 vCard value in place: one char per decoded byte (0..255), the form the PHOTO
 * handler narrows back to bytes.
 */
class Base64Coder {

	static void decodeInPlace(StringBuffer sb) {
		byte[] bytes = Base64.decode(sb.toString(), Base64.DEFAULT);
		sb.setLength(0);
		// Masking keeps each byte unsigned: -1 becomes char 255, not 65535.
		for (byte b : bytes) sb.append((char) (b & 0xff));
	}
}
