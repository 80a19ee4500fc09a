/*
 * Carries the itemised result of a stocktake as four lists of DlpPanOnDevice records, one for each
 * outcome: not yet counted, counted, surplus and shortage. Lombok supplies a no-argument
 * constructor, plus equals, hashCode and toString over the four lists.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

/**
 * <p>
 * 清点结果明细
 * </p>
 *
 */
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class DlpPanOnDeviceInfoListDto {
    /**
     * 未盘
     */
    List<DlpPanOnDevice> noCan;

    /**
     * 已盘
     */
    List<DlpPanOnDevice> can;

    /**
     * 盘盈
     */
    List<DlpPanOnDevice> yin;

    /**
     * 盘亏
     */
    List<DlpPanOnDevice> kui;

    /**
     * Getters return the stored list itself, so changes made through it show up in this object and
     * in its equals and hashCode.
     */
    public List<DlpPanOnDevice> getNoCan() {
        return noCan;
    }

    public List<DlpPanOnDevice> getCan() {
        return can;
    }

    public List<DlpPanOnDevice> getYin() {
        return yin;
    }

    public List<DlpPanOnDevice> getKui() {
        return kui;
    }

    /**
     * Setters return this, so all four lists can be filled in one chained call; a null argument is
     * stored as given.
     */
    public DlpPanOnDeviceInfoListDto setNoCan(List<DlpPanOnDevice> noCan) {
        this.noCan = noCan;
        return this;
    }

    public DlpPanOnDeviceInfoListDto setCan(List<DlpPanOnDevice> can) {
        this.can = can;
        return this;
    }

    public DlpPanOnDeviceInfoListDto setYin(List<DlpPanOnDevice> yin) {
        this.yin = yin;
        return this;
    }

    public DlpPanOnDeviceInfoListDto setKui(List<DlpPanOnDevice> kui) {
        this.kui = kui;
        return this;
    }
}
