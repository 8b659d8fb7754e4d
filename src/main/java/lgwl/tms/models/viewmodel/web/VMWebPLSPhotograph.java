/*
 * Holds one photo action for a record identified by a single number and a system number, with an
 * IP, an id and a flag for showing photos. Unlike VMWebCGWLPhotograph, showPhoto starts false
 * here.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;

public class VMWebPLSPhotograph implements Serializable {
    private String singleNum;
    private String sysNum;
    /**
     * Held as text, so the action codes are the strings "1" and "2", not integers.
     */
    private String data;//1 拍摄 2删除
    /**
     * A new object reads 0, the leaving value, until setState is called.
     */
    private int state;//1 进场 0离场
    private String ip;
    private String id;
    private boolean showPhoto;


    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public int getState() {
        return state;
    }

    public String getSysNum() {
        return sysNum;
    }

    public boolean isShowPhoto() {
        return showPhoto;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }
}
