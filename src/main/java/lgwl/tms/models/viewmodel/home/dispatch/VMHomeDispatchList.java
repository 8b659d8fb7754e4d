/*
 * Holds one item of the home-page dispatch list: vehicle and dispatch identifiers, current address
 * and kilometres, destination, plate number, an update time, an integer marker state and a nested
 * list of VMAutoInfo entries. Instances are built with the implicit no-argument constructor and
 * filled by setters, and each getter returns its field as stored, so unset fields read as null or,
 * for markerState, 0.
 */
package lgwl.tms.models.viewmodel.home.dispatch;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;

/**
 * 首页运单调度列表--Item;
 */

public class VMHomeDispatchList implements Serializable {
    private String autoId;
    private String currentAddress;
    /**
     * Kilometres are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    private String currentKilometres;
    private String destinationName;
    private String dispatchName;
    private String id;
    /**
     * Plain int with no range check here; it stays 0 until setMarkerState is called.
     */
    private int markerState;
    private String plateNo;
    private String updateDate;
    private List<VMAutoInfo> items;

    public String getAutoId() {
        return autoId;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getCurrentKilometres() {
        return currentKilometres;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object and by every other holder of that list.
     */
    public List<VMAutoInfo> getItems() {
        return items;
    }

    public int getMarkerState() {
        return markerState;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setCurrentKilometres(String currentKilometres) {
        this.currentKilometres = currentKilometres;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setMarkerState(int markerState) {
        this.markerState = markerState;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
