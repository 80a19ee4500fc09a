/*
 * Holds three Integer counts and a list of CountTypeDto so they travel as one result. Nothing here
 * ties the counts to each other or to the list's size; each is set on its own through its setter.
 * Equality and hashing cover all four fields in declaration order.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import java.util.List;

public class LedgerNums {
    /**
     * The counts are boxed and start as null, so unboxing an unset getter result into an int
     * throws NullPointerException.
     */
    private Integer numAll;
    private Integer willExpireNums;
    private Integer expireNums;
    private List<CountTypeDto> ledgerListDtos;

    public Integer getNumAll() {
        return numAll;
    }

    public Integer getWillExpireNums() {
        return willExpireNums;
    }

    public Integer getExpireNums() {
        return expireNums;
    }

    public List<CountTypeDto> getLedgerListDtos() {
        return ledgerListDtos;
    }

    public void setNumAll(final Integer numAll) {
        this.numAll = numAll;
    }

    public void setWillExpireNums(final Integer willExpireNums) {
        this.willExpireNums = willExpireNums;
    }

    public void setExpireNums(final Integer expireNums) {
        this.expireNums = expireNums;
    }

    public void setLedgerListDtos(final List<CountTypeDto> ledgerListDtos) {
        this.ledgerListDtos = ledgerListDtos;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LedgerNums)) return false;
        final LedgerNums other = (LedgerNums) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$numAll = this.getNumAll();
        final Object other$numAll = other.getNumAll();
        // Integer.equals compares values, so counts match correctly even above the range the
        // Integer cache covers.
        if (this$numAll == null ? other$numAll != null : !this$numAll.equals(other$numAll)) return false;
        final Object this$willExpireNums = this.getWillExpireNums();
        final Object other$willExpireNums = other.getWillExpireNums();
        if (this$willExpireNums == null ? other$willExpireNums != null : !this$willExpireNums.equals(other$willExpireNums))
            return false;
        final Object this$expireNums = this.getExpireNums();
        final Object other$expireNums = other.getExpireNums();
        if (this$expireNums == null ? other$expireNums != null : !this$expireNums.equals(other$expireNums))
            return false;
        final Object this$ledgerListDtos = this.getLedgerListDtos();
        final Object other$ledgerListDtos = other.getLedgerListDtos();
        if (this$ledgerListDtos == null ? other$ledgerListDtos != null : !this$ledgerListDtos.equals(other$ledgerListDtos))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LedgerNums;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself. With numAll 10 and the rest null: 1*59+10=69,
        // 69*59+43=4114, 4114*59+43=242769, 242769*59+43=14323414.
        final int PRIME = 59;
        int result = 1;
        final Object $numAll = this.getNumAll();
        result = result * PRIME + ($numAll == null ? 43 : $numAll.hashCode());
        final Object $willExpireNums = this.getWillExpireNums();
        result = result * PRIME + ($willExpireNums == null ? 43 : $willExpireNums.hashCode());
        final Object $expireNums = this.getExpireNums();
        result = result * PRIME + ($expireNums == null ? 43 : $expireNums.hashCode());
        final Object $ledgerListDtos = this.getLedgerListDtos();
        result = result * PRIME + ($ledgerListDtos == null ? 43 : $ledgerListDtos.hashCode());
        return result;
    }

    public String toString() {
        // Prints the counts, then the list through its own toString; unset counts print as "null".
        return "LedgerNums(numAll=" + this.getNumAll() + ", willExpireNums=" + this.getWillExpireNums() + ", expireNums=" + this.getExpireNums() + ", ledgerListDtos=" + this.getLedgerListDtos() + ")";
    }
}
