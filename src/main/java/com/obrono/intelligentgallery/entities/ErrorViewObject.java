/*
 * An empty type with no fields or methods; instances differ only by class.
 */
package com.obrono.intelligentgallery.entities;

public class ErrorViewObject {
}
