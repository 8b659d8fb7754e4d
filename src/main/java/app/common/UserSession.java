/*
 * Holds the user's plate number, carrier id and name, and at-work flag in a lazily created
 * singleton mirrored in preferences. loadSession restores all four from the same keys the setters
 * write, with null and false for missing entries. Each setter updates a field and its preference
 * together, so memory and storage stay in step.
 */
package app.common;

import android.content.Context;

import app.util.PrefsCache;

public class UserSession {
    public String plateNo;
    public String carrierId;
    public String carrierName;
    public boolean atWork;

    public static UserSession instance;
    public UserSessionListener listener;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public UserSession() {

    }

    public UserSession loadSession(Context context) {
        plateNo = PrefsCache.getString(context, "kUserPlateNo", null);
        carrierId = PrefsCache.getString(context, "kUserCarrierId", null);
        carrierName =  PrefsCache.getString(context, "kUserCarrierName", null);
        atWork = PrefsCache.getBoolean(context, "at_work_key", false);
        return this;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public boolean isAtWork() {
        return atWork;
    }

    public String getPlateNo() {
        return plateNo;
    }

    /**
     * Writes the plate and at-work flag, then the carrier through the three-argument saveCarrier,
     * so no listener event is sent for any of them.
     */
    public void saveSession(Context context, String plate, String carrier, String carrierName, boolean atWork) {
        this.plateNo = plate;
        PrefsCache.saveString(context, "kUserPlateNo", plate);
        this.atWork = atWork;
        PrefsCache.saveBoolean(context, "at_work_key", atWork);
        this.saveCarrier(context, carrier, carrierName);
    }

    public void saveCarrier(Context context, String carrier, String carrierName) {
        saveCarrier(context, carrier, carrierName, false);
    }

    /**
     * The listener hears onCarrierChanged only when emitEvent is true and a listener is set; the
     * fields and preferences are written either way.
     */
    public void saveCarrier(Context context, String carrier, String carrierName, boolean emitEvent) {
        this.carrierId = carrier;
        PrefsCache.saveString(context, "kUserCarrierId", carrier);
        this.carrierName = carrierName;
        PrefsCache.saveString(context, "kUserCarrierName", carrierName);
        if (listener != null && emitEvent) {
            listener.onCarrierChanged(this);
        }
    }

    /**
     * Unlike saveSession, this always notifies a registered listener, even when the value is
     * unchanged.
     */
    public void setAtWork(Context context, boolean atWork) {
        this.atWork = atWork;
        PrefsCache.saveBoolean(context, "at_work_key", atWork);
        if (listener != null) {
            listener.onAtWorkChanged(this, atWork);
        }
    }

    /**
     * The listener has no method for plate changes, so this only stores the value.
     */
    public void setPlateNo(Context context, String plateNo) {
        this.plateNo = plateNo;
        PrefsCache.saveString(context, "kUserPlateNo", plateNo);
    }

    public interface UserSessionListener {
        void onCarrierChanged(UserSession session);
        void onAtWorkChanged(UserSession session, boolean atWork);
    }

    public void setListener(UserSessionListener listener) {
        this.listener = listener;
    }

}
