/*
 * Marker subtype of Drawable that adds no methods of its own.
 */
package app.overlay;

public interface Visual extends Drawable { }
