/*
 * Holds the detail of one device inspection: the inspection record plus its file entries, grouped
 * in a map from a string key to lists. Lombok derives equals, hashCode and toString from both
 * fields.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision;

import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 设备巡视详情
 * </p>
 *
 */
@EqualsAndHashCode
@ToString
public class DlpDeviceSupervisionInfoDto {

    /**
     * 设备巡视
     */
    DlpDeviceSupervision dlpDeviceSupervision;

    /**
     * 文件信息
     */
    Map<String, List<DlpFileAdd>> dlpFileAdd;

    public DlpDeviceSupervision getDlpDeviceSupervision() {
        return dlpDeviceSupervision;
    }

    public Map<String, List<DlpFileAdd>> getDlpFileAdd() {
        return dlpFileAdd;
    }

    public void setDlpDeviceSupervision(DlpDeviceSupervision dlpDeviceSupervision) {
        this.dlpDeviceSupervision = dlpDeviceSupervision;
    }

    /**
     * The map is stored as given, so the caller keeps sharing it with this object.
     */
    public void setDlpFileAdd(Map<String, List<DlpFileAdd>> dlpFileAdd) {
        this.dlpFileAdd = dlpFileAdd;
    }

}
