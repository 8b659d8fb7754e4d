/*
 * Holds attachment settings and oil-volume dialog settings: allowed attachment configs, other
 * attachment configs, and the input prompts and option data for the volume dialog. The two
 * attachment lists are created empty on first read, so getAtts and getOtherAtts never return null.
 * getInputData and getOptionData return null until set.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMInputDataConfig;

/**
 * 移动端接口-获取持关位注油相关配置信息
 */
public class VMGetCGWLMarkerAttConfig implements Serializable {
    private List<VMEquipmentVehicleAttConfig> atts;//允许的拍摄数量或视频数
    private List<VMInputDataConfig> inputData;//油量设置--弹窗输入提醒
    private List<VMDataAttConfig> optionData;//油量设置--弹窗选项数据源
    private List<VMEquipmentVehicleAttConfig> otherAtts;//其它附件

    public List<VMEquipmentVehicleAttConfig> getAtts() {
        // The new list is stored before it is returned, so items added to the returned list stay
        // in this object and later reads see them.
        if (atts == null) {
            atts = new ArrayList<>();
        }
        return atts;
    }

    public List<VMInputDataConfig> getInputData() {
        return inputData;
    }

    public List<VMDataAttConfig> getOptionData() {
        return optionData;
    }

    public List<VMEquipmentVehicleAttConfig> getOtherAtts() {
        if (otherAtts == null) {
            otherAtts = new ArrayList<>();
        }
        return otherAtts;
    }

    public void setAtts(List<VMEquipmentVehicleAttConfig> atts) {
        this.atts = atts;
    }

    public void setInputData(List<VMInputDataConfig> inputData) {
        this.inputData = inputData;
    }

    public void setOptionData(List<VMDataAttConfig> optionData) {
        this.optionData = optionData;
    }

    public void setOtherAtts(List<VMEquipmentVehicleAttConfig> otherAtts) {
        this.otherAtts = otherAtts;
    }
}
