/*
 * Stand-in for AndroidAutoSize's UnitsManager (me.jessyan.autosize, not served).
 */
package me.jessyan.autosize.unit;

public class UnitsManager {
    private float designWidth;
    private Subunits supportSubunits = Subunits.NONE;

    /** The design's size in the subunit (e.g. 390 x 844 pt); sizes follow the width. */
    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        // designHeight is dropped here; the library's UnitsManager stores it.
        this.designWidth = designWidth;
        return this;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public void setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
    }
}
