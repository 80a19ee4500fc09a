/*
 * Bundles one device inspection record with the list of file entries uploaded with it, so both
 * travel together as one object. Lombok builds equals, hashCode and toString from the two fields,
 * and the getters and setters store and return the references exactly as given.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * <p>
 * 设备巡视上传
 * </p>
 *
 */
@EqualsAndHashCode
@ToString
public class DlpDeviceSupervisionAddDto {

    /**
     * 设备巡视
     */
    DlpDeviceSupervision dlpDeviceSupervision;

    /**
     * 设备文件信息
     */
    List<DlpFileAdd> dlpFileAddList;

    public DlpDeviceSupervision getDlpDeviceSupervision() {
        return dlpDeviceSupervision;
    }

    public List<DlpFileAdd> getDlpFileAddList() {
        return dlpFileAddList;
    }

    public void setDlpDeviceSupervision(DlpDeviceSupervision dlpDeviceSupervision) {
        this.dlpDeviceSupervision = dlpDeviceSupervision;
    }

    public void setDlpFileAddList(List<DlpFileAdd> dlpFileAddList) {
        this.dlpFileAddList = dlpFileAddList;
    }

}
