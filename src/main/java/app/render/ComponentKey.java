/*
 * Declaration order gives SIGNALS ordinal 0 and RENDERER ordinal 1.
 */
package app.render;

// Keys of the keyed signals map.
public enum ComponentKey {
    SIGNALS,
    RENDERER
}
