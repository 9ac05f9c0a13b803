// Stand-in for the Funambol util library (not served): quoted-printable coding of vCard values. The
// coding itself is done by commons-codec.
package com.funambol.util;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.QuotedPrintableCodec;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class QuotedPrintable {

    private QuotedPrintable() {
    }

    /**
     * Encodes the text's bytes in the given charset. No soft line breaks are added, so the result
     * stays on one line.
     */
    public static String encode(String content, String enc) throws UnsupportedEncodingException {
        byte[] encoded = QuotedPrintableCodec.encodeQuotedPrintable(null, content.getBytes(enc));
        return new String(encoded, StandardCharsets.US_ASCII);
    }

    /**
     * Decodes quoted-printable bytes and reads the result in the given charset. Input that is not
     * valid quoted-printable is read as it is.
     */
    public static String decode(byte[] qp, String enc) throws UnsupportedEncodingException {
        try {
            return new String(QuotedPrintableCodec.decodeQuotedPrintable(qp), enc);
        } catch (DecoderException e) {
            return new String(qp, enc);
        }
    }
}
