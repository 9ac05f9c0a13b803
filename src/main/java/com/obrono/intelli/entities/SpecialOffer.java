package com.obrono.intelli.entities;

import java.io.Serializable;

/**
 * The special offer of the SpecialOffer push message, read from the "SpecialOffer" object of the
 * file it links to and kept on disk.
 */
public class SpecialOffer implements Serializable {
}
