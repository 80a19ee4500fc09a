/*
 * Carries a name with three Long counts (allCount, noCount and endCount) as a plain mutable value
 * object with getters, setters, value-based equals and hashCode, and toString. Nothing here fills
 * in the counts or relates them to each other, and each stays null until set.
 */
package com.dorretia.sdhxgk.bpm.domain.dto;

public class DlpMainWorkloadDto {

    private Long allCount;

    private Long noCount;

    private Long endCount;

    private String name;

    /**
     * The counts are boxed Longs and may be null. A caller that unboxes one to a long before it
     * has been set gets a NullPointerException.
     */
    public Long getAllCount() {
        return allCount;
    }

    public Long getNoCount() {
        return noCount;
    }

    public Long getEndCount() {
        return endCount;
    }

    public String getName() {
        return name;
    }

    public void setAllCount(final Long allCount) {
        this.allCount = allCount;
    }

    public void setNoCount(final Long noCount) {
        this.noCount = noCount;
    }

    public void setEndCount(final Long endCount) {
        this.endCount = endCount;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Compares the three counts with Long.equals by value, then the name. Both-null matches; null
     * against a value does not. canEqual lets a subclass refuse equality symmetrically.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DlpMainWorkloadDto)) {
            return false;
        }
        final DlpMainWorkloadDto other = (DlpMainWorkloadDto) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$allCount = this.getAllCount();
        final Object other$allCount = other.getAllCount();
        if (this$allCount == null ? other$allCount != null : !this$allCount.equals(other$allCount)) {
            return false;
        }
        final Object this$noCount = this.getNoCount();
        final Object other$noCount = other.getNoCount();
        if (this$noCount == null ? other$noCount != null : !this$noCount.equals(other$noCount)) {
            return false;
        }
        final Object this$endCount = this.getEndCount();
        final Object other$endCount = other.getEndCount();
        if (this$endCount == null ? other$endCount != null : !this$endCount.equals(other$endCount)) {
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        return this$name == null ? other$name == null : this$name.equals(other$name);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DlpMainWorkloadDto;
    }

    /**
     * Starts at 1, multiplies by 59 per field and adds the hash, or 43 for null. Example: allCount
     * 5 with the rest null gives 64, then 3819, then 225364, then 13296519.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $allCount = this.getAllCount();
        result = result * PRIME + ($allCount == null ? 43 : $allCount.hashCode());
        final Object $noCount = this.getNoCount();
        result = result * PRIME + ($noCount == null ? 43 : $noCount.hashCode());
        final Object $endCount = this.getEndCount();
        result = result * PRIME + ($endCount == null ? 43 : $endCount.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DlpMainWorkloadDto(allCount=" + this.getAllCount() + ", noCount=" + this.getNoCount() + ", endCount=" + this.getEndCount() + ", name=" + this.getName() + ")";
    }
}
