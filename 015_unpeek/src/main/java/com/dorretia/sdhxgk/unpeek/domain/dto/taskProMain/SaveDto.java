/*
 * Carries a DlpTaskProMain together with the pieces saved alongside it: a DlpTaskPro, file
 * attachments, one DlpTaskExpAndBak, DlpProMaintenance entries, a UseDto and spare-ledger entries.
 * Accessors are written by hand, and every setter except setFileAdds returns this so calls can be
 * chained.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;

import java.util.List;

public class SaveDto extends DlpTaskProMain{

    DlpTaskPro taskPro;

    List<DlpFileAdd> fileAdds;

    DlpTaskExpAndBak dlpTaskExpAndBak;

    List<DlpProMaintenance> dlpProMaintenances;

    UseDto useDto;

    /**
     * Holds DlpSpareLedger entries, unlike the bakList in InfoDto, which holds DlpTaskExpAndBak
     * entries.
     */
    List<DlpSpareLedger> bakList;

    /**
     * Returning this allows chains such as new SaveDto().setTaskPro(p).setUseDto(u).
     */
    public SaveDto setTaskPro(DlpTaskPro taskPro) {
        this.taskPro = taskPro;
        return this;
    }

    /**
     * Overrides a void setter declared by DlpTaskProMain, so it must stay void and cannot be
     * chained; a call through a DlpTaskProMain reference still stores into this class's fileAdds.
     */
    @Override
    public void setFileAdds(List<DlpFileAdd> fileAdds) {
        this.fileAdds = fileAdds;
    }

    public SaveDto setDlpTaskExpAndBak(DlpTaskExpAndBak dlpTaskExpAndBak) {
        this.dlpTaskExpAndBak = dlpTaskExpAndBak;
        return this;
    }

    public SaveDto setDlpProMaintenances(List<DlpProMaintenance> dlpProMaintenances) {
        this.dlpProMaintenances = dlpProMaintenances;
        return this;
    }

    public SaveDto setUseDto(UseDto useDto) {
        this.useDto = useDto;
        return this;
    }

    public SaveDto setBakList(List<DlpSpareLedger> bakList) {
        this.bakList = bakList;
        return this;
    }

    public DlpTaskPro getTaskPro() {
        return taskPro;
    }

    /**
     * Paired with the overridden setter, so reads through a DlpTaskProMain reference return the
     * same list that setFileAdds stored.
     */
    @Override
    public List<DlpFileAdd> getFileAdds() {
        return fileAdds;
    }

    public DlpTaskExpAndBak getDlpTaskExpAndBak() {
        return dlpTaskExpAndBak;
    }

    public List<DlpProMaintenance> getDlpProMaintenances() {
        return dlpProMaintenances;
    }

    public UseDto getUseDto() {
        return useDto;
    }

    public List<DlpSpareLedger> getBakList() {
        return bakList;
    }
}
