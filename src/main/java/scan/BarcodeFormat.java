/*
 * Two formats whose values are the boxed Integers 0 and 1, matching their declaration order;
 * getValue returns the boxed form.
 */
package scan;

/**
 * The scan format handed to zxinglib's CaptureActivity as the Intent extra "type"
 * (also named app.scan.ScanFormat / scan.ScanType in the code): every format, or Code 128 only.
 */
public enum BarcodeFormat {
    ALL(0),
    OnlyCode128(1);

    private final Integer value;

    BarcodeFormat(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
