/*
 * Holds -1 as the shared value meaning a double was left unset.
 */
package app.model.waybill;

public class Defaults {
    public static double unsetValue = -1;
}
