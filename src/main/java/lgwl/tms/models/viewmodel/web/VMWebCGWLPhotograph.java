/*
 * Carries the parameters an H5 page passes for the oil-filling photo flow: addresses for
 * attachment config, upload and deletion, an authorization value, the creating user, document
 * identifiers, and display texts such as title and tips. Every field is a String except showPhoto,
 * which starts true, so photos are shown unless setShowPhoto turns them off. The class is
 * Serializable, so instances can be written with Java serialization. The accessors only store and
 * return values.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;

/**
 * 持关位注油H5相关数据
 */
public class VMWebCGWLPhotograph implements Serializable {
    /**
     * Addresses for fetching attachment configuration and its detail; they are stored as given,
     * with no check on their form.
     */
    private String attConfigDetailUrl;
    private String attConfigUrl;
    private String authorization;
    private String businessType;
    private String createUser;
    private String createUserName;
    private String deleteOtherImgUrl;
    private String id;
    private String ip;
    /**
     * Kept as a String, so code that needs a count must parse it and handle null or non-numeric
     * text itself.
     */
    private String maxCount;
    private String otherImageType;
    /**
     * Field and accessor names keep the capital QR; renaming either can change the key used by
     * serializers that map by field or by bean property.
     */
    private String QRType;
    /**
     * Identifiers for the dispatch record, all plain strings with no format check.
     */
    private String sentCarSgleId;
    private String singleNum;
    private String source;
    private String state;
    private String tips;
    private String title;
    private String updateLocalUrl;
    private String updateUrl;
    /**
     * Unlike every other field, which starts null, this one starts true; an object built through
     * the default constructor keeps it true until setShowPhoto is called.
     */
    private boolean showPhoto = true;

    public String getAttConfigDetailUrl() {
        return attConfigDetailUrl;
    }

    public String getAttConfigUrl() {
        return attConfigUrl;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDeleteOtherImgUrl() {
        return deleteOtherImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getOtherImageType() {
        return otherImageType;
    }

    public String getQRType() {
        return QRType;
    }

    public String getSentCarSgleId() {
        return sentCarSgleId;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateLocalUrl() {
        return updateLocalUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isShowPhoto() {
        return showPhoto;
    }

    public void setAttConfigDetailUrl(String attConfigDetailUrl) {
        this.attConfigDetailUrl = attConfigDetailUrl;
    }

    public void setAttConfigUrl(String attConfigUrl) {
        this.attConfigUrl = attConfigUrl;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeleteOtherImgUrl(String deleteOtherImgUrl) {
        this.deleteOtherImgUrl = deleteOtherImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setOtherImageType(String otherImageType) {
        this.otherImageType = otherImageType;
    }

    public void setQRType(String QRType) {
        this.QRType = QRType;
    }

    public void setSentCarSgleId(String sentCarSgleId) {
        this.sentCarSgleId = sentCarSgleId;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateLocalUrl(String updateLocalUrl) {
        this.updateLocalUrl = updateLocalUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
