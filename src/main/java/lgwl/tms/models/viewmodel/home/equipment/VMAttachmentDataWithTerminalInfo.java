/*
 * Pairs two lists for equipment registration: VMEquipmentVehicleAttConfig entries for the attached
 * configuration and VMAutoDetails rows for the terminal information, each stored and returned by
 * reference with no checks.
 */
package lgwl.tms.models.viewmodel.home.equipment;

import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;

/**
 * 车辆设备安装--登记附属配置和终端信息解析实体类
 */

public class VMAttachmentDataWithTerminalInfo {
    private List<VMEquipmentVehicleAttConfig> attConfigs;
    private List<VMAutoDetails> list;

    public List<VMEquipmentVehicleAttConfig> getAttConfigs() {
        return attConfigs;
    }

    public List<VMAutoDetails> getList() {
        return list;
    }

    public void setAttConfigs(List<VMEquipmentVehicleAttConfig> attConfigs) {
        this.attConfigs = attConfigs;
    }

    public void setList(List<VMAutoDetails> list) {
        this.list = list;
    }
}
