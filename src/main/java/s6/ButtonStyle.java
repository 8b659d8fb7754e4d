/*
 * Five styles mapped to the ints 0 to 4 in declaration order, so each value also equals its
 * ordinal.
 */
package s6;

/**
 * The colour styles of ColorfulButton; the value is the one the colorStyle attribute holds.
 */
public enum ButtonStyle {
    Primary(0),
    Danger(1),
    Info(2),
    Warning(3),
    Success(4);

    private final int styleValue;

    ButtonStyle(int styleValue) {
        this.styleValue = styleValue;
    }

    public int getStyleValue() {
        return styleValue;
    }
}
