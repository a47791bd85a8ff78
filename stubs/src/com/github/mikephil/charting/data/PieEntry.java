// Stand-in for MPAndroidChart's PieEntry (library not served): a slice value with its label. When
// no data object is set, getData() gives the label, which is what the callers print.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Object getData() {
        // Falls back to the label, whereas the library returns null when no data object is set.
        return super.getData() != null ? super.getData() : label;
    }
}
