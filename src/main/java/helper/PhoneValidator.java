/*
 * Static checks on typed text, both built on StringUtils.isBlank; isInvalid looks only at length
 * and digits, not at any number prefix.
 */
package helper;

import app.util.StringUtils;

/**
 * Checks of typed text: empty input, and a phone number that can't be used.
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    public static boolean isEmpty(String text) {
        return StringUtils.isBlank(text);
    }

    /**
     * True when the text is no mobile number: blank, or not 11 digits.
     */
    public static boolean isInvalid(String phone) {
        // matches requires the whole trimmed text to be exactly 11 digits. For example,
        // 12345678901 with spaces around it passes, while 1234567890 (10 digits) and +12345678901
        // fail.
        return isEmpty(phone) || !phone.trim().matches("\\d{11}");
    }
}
