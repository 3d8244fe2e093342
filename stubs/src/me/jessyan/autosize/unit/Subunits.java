/*
 * Stand-in for AndroidAutoSize's Subunits (me.jessyan.autosize, not served): the unit that the design
 * size is given in and that layouts use (pt), NONE for none.
 */
package me.jessyan.autosize.unit;

/**
 * Only NONE and PT here; the library's Subunits also has IN and MM.
 */
public enum Subunits {
    NONE, PT
}
