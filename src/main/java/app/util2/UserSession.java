/*
 * Holds the current vehicle, plate, carrier and on-duty flag in a lazily created shared instance.
 * Each setter writes the field and its preference key together, so memory and storage match. load
 * refreshes all five from preferences, defaulting to null or false. A single listener always hears
 * about duty changes and hears about carrier changes only when asked.
 */
package app.util2;

import android.content.Context;

import app.util.PrefsCache;

/*
 * 用户会话数据管理
 * */
public class UserSession {
    public static UserSession instance;

    public static UserSession getInstance() {
        return instance != null ? instance : (instance = new UserSession());
    }


    public final String vehicleIdKey = "kUserVehicleId";
    public String vehicleId;

    public final String plateNoKey = "kUserPlateNo";
    public String plateNo;

    public final String carrierIdKey = "kUserCarrierId";
    public String carrierId;

    public final String carrierNameKey = "kUserCarrierName";
    public String carrierName;

    public final String atWorkKey = "at_work_key";
    public boolean atWork;

    public UserSessionListener listener;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }
    public boolean isAtWork() {
        return atWork;
    }

    /**
     * Call this before reading the getters; until then every field is null or false on a fresh
     * instance.
     */
    public UserSession load(Context context) {
        this.vehicleId = PrefsCache.getString(context, vehicleIdKey, null);
        this.plateNo = PrefsCache.getString(context, plateNoKey, null);

        this.carrierId = PrefsCache.getString(context, carrierIdKey, null);
        this.carrierName = PrefsCache.getString(context, carrierNameKey, null);
        this.atWork = PrefsCache.getBoolean(context, atWorkKey, false);
        return this;
    }

    //上班
    public void setAtWork(Context context, boolean atWork) {
        // The listener is told on every call, even when the value did not change.
        this.atWork = atWork;
        PrefsCache.saveBoolean(context, atWorkKey, atWork);
        if (this.listener != null) {
            this.listener.onWorkChanged(this, atWork);
        }
    }

    public void setListener(UserSessionListener listener) {
        this.listener = listener;
    }

    /**
     * 保存车牌
     * */
    public void setPlateNo(Context context, String plateNo) {
        // The plate and vehicle id setters never notify the listener.
        this.plateNo = plateNo;

        PrefsCache.saveString(context, plateNoKey, plateNo);
    }

    /**
     * 保存车辆ID
     * */
    public void setVehicleId(Context context, String vehicleId) {
        this.vehicleId = vehicleId;

        PrefsCache.saveString(context, vehicleIdKey, vehicleId);
    }


    public void setCarrier(Context context, String id, String name) {
        // Goes through the notifying path with notify false, so carrier changes made here are
        // silent.
        setCarrierAndNotify(context, id, name, false);
    }
    /**
     * Writes all five values in turn, and the listener hears nothing, not even a duty change. This
     * is because atWork is set directly rather than through setAtWork.
     */
    public void saveSession(Context context, String vehicleId, String plateNo, String id, String name, boolean atWork) {
        this.vehicleId = vehicleId;
        PrefsCache.saveString(context, vehicleIdKey, vehicleId);
        this.plateNo = plateNo;
        PrefsCache.saveString(context, plateNoKey, plateNo);
        this.atWork = atWork;
        PrefsCache.saveBoolean(context, atWorkKey, atWork);
        setCarrier(context, id, name);
    }

    public void setCarrierAndNotify(Context context, String id, String name, boolean notify) {
        this.carrierId = id;
        PrefsCache.saveString(context, carrierIdKey, id);
        this.carrierName = name;
        PrefsCache.saveString(context, carrierNameKey, name);
        // Needs both the flag and a registered listener. The values are persisted before the
        // listener runs, so it can read them back through the getters.
        if (notify && this.listener != null) {
            this.listener.onCarrierChanged(this);
        }
    }
    /**
     * Implementers receive the same shared session, so reading its getters inside a callback gives
     * the new values.
     */
    public interface UserSessionListener {
        void onCarrierChanged(UserSession session);
        void onWorkChanged(UserSession session, boolean atWork);
    }
}
