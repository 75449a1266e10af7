/*
 * Kinds of device identifier a value can have: IMEI, UDID, SN or EMPTY.
 */
package unnamed;

public enum DeviceIdType {
    IMEI,
    UDID,
    SN,
    EMPTY;
}
