/*
 * Lists the three waybill kinds: none, car and ship.
 */
package app.model.waybill;

public enum WaybillType {
    WaybillTypeNone,
    WaybillTypeCar,
    WaybillTypeShip
}
