/*
 * Holds the five counts of a device stocktake (planned total, not yet counted, counted, surplus
 * and shortage) and maps them to spreadsheet columns through EasyExcel annotations. The index
 * values place the counts at zero-based columns 7 to 11, whatever order the fields are declared
 * in, so counted lands at 8 before not-yet-counted at 9. Equality and hashing are written out by
 * hand over all five fields, with null treated as an ordinary value.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

/**
 * 设备盘点数量dto
 *
 */
public class PanNumDto {
    /**
     * 计划盘的总数
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "计划总数", index = 7)
    private Integer num;

    /**
     * 未盘
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "未盘", index = 9)
    private Integer noCan;

    /**
     * 已盘
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "已盘", index = 8)
    private Integer can;

    /**
     * 盘盈
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "盘盈", index = 10)
    private Integer yin;

    /**
     * 盘亏
     */
    @ColumnWidth(15)
    @ExcelProperty(value = "盘亏", index = 11)
    private Integer kui;

    public Integer getNum() {
        return num;
    }

    public Integer getNoCan() {
        return noCan;
    }

    public Integer getCan() {
        return can;
    }

    public Integer getYin() {
        return yin;
    }

    public Integer getKui() {
        return kui;
    }

    /**
     * Setters return nothing, unlike the chained setters of the list result, and they accept null
     * because the fields are Integer.
     */
    public void setNum(Integer num) {
        this.num = num;
    }

    public void setNoCan(Integer noCan) {
        this.noCan = noCan;
    }

    public void setCan(Integer can) {
        this.can = can;
    }

    public void setYin(Integer yin) {
        this.yin = yin;
    }

    public void setKui(Integer kui) {
        this.kui = kui;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PanNumDto)) return false;
        PanNumDto other = (PanNumDto) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        Object this$num = this.getNum();
        Object other$num = other.getNum();
        // Each field check passes when both values are null, and fails when only one side is null.
        if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
        Object this$noCan = this.getNoCan();
        Object other$noCan = other.getNoCan();
        if (this$noCan == null ? other$noCan != null : !this$noCan.equals(other$noCan)) return false;
        Object this$can = this.getCan();
        Object other$can = other.getCan();
        if (this$can == null ? other$can != null : !this$can.equals(other$can)) return false;
        Object this$yin = this.getYin();
        Object other$yin = other.getYin();
        if (this$yin == null ? other$yin != null : !this$yin.equals(other$yin)) return false;
        Object this$kui = this.getKui();
        Object other$kui = other.getKui();
        if (this$kui == null ? other$kui != null : !this$kui.equals(other$kui)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PanNumDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $num = this.getNum();
        // Each field folds in as result times 59 plus its hash, with 43 used for null; with all
        // five fields null the result is 1244954382, and larger values wrap around in int
        // arithmetic.
        result = result * PRIME + ($num == null ? 43 : $num.hashCode());
        Object $noCan = this.getNoCan();
        result = result * PRIME + ($noCan == null ? 43 : $noCan.hashCode());
        Object $can = this.getCan();
        result = result * PRIME + ($can == null ? 43 : $can.hashCode());
        Object $yin = this.getYin();
        result = result * PRIME + ($yin == null ? 43 : $yin.hashCode());
        Object $kui = this.getKui();
        result = result * PRIME + ($kui == null ? 43 : $kui.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PanNumDto(num=" + this.getNum() + ", noCan=" + this.getNoCan() + ", can=" + this.getCan() + ", yin=" + this.getYin() + ", kui=" + this.getKui() + ")";
    }
}
