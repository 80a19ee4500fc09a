/*
 * Bundles one ticket with four related lists (persons, centers, added files, backups) as a plain
 * mutable holder with no validation. Setters store the given references and getters return them
 * unchanged, so changing a returned list changes this object. Equality, hashing and the text form
 * all read every field through its getter, and a null field matches only another null.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;

import java.util.List;

public class TicketUpdateRunDto {
    /**
     * Fields have package access, so code in the same package can set them without the setters.
     */
    DlpTaskTicket dlpTaskTicket;
    List<DlpTaskTicketPerson> personList;
    List<DlpTaskProOnMaintenanceCenter> centerList;
    List<DlpFileAdd> fileAddList;
    List<DlpTaskExpAndBak> bakList;


    public DlpTaskTicket getDlpTaskTicket() {
        return dlpTaskTicket;
    }

    public List<DlpTaskTicketPerson> getPersonList() {
        return personList;
    }

    public List<DlpTaskProOnMaintenanceCenter> getCenterList() {
        return centerList;
    }

    public List<DlpFileAdd> getFileAddList() {
        return fileAddList;
    }

    public List<DlpTaskExpAndBak> getBakList() {
        return bakList;
    }

    public void setDlpTaskTicket(DlpTaskTicket dlpTaskTicket) {
        this.dlpTaskTicket = dlpTaskTicket;
    }

    public void setPersonList(List<DlpTaskTicketPerson> personList) {
        this.personList = personList;
    }

    public void setCenterList(List<DlpTaskProOnMaintenanceCenter> centerList) {
        this.centerList = centerList;
    }

    public void setFileAddList(List<DlpFileAdd> fileAddList) {
        this.fileAddList = fileAddList;
    }

    public void setBakList(List<DlpTaskExpAndBak> bakList) {
        this.bakList = bakList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Rejecting unrelated types here keeps the cast below from failing.
        if (!(o instanceof TicketUpdateRunDto)) return false;
        final TicketUpdateRunDto other = (TicketUpdateRunDto) o;
        // Calling canEqual on the other object, not on this one, keeps equality symmetric when a
        // subclass overrides canEqual to refuse plain instances.
        if (!other.canEqual(this)) return false;
        final Object this$dlpTaskTicket = this.getDlpTaskTicket();
        final Object other$dlpTaskTicket = other.getDlpTaskTicket();
        if (this$dlpTaskTicket == null ? other$dlpTaskTicket != null : !this$dlpTaskTicket.equals(other$dlpTaskTicket)) return false;
        final Object this$personList = this.getPersonList();
        final Object other$personList = other.getPersonList();
        // List equality compares elements pairwise in order, so the same persons in another order
        // are not equal.
        if (this$personList == null ? other$personList != null : !this$personList.equals(other$personList)) return false;
        final Object this$centerList = this.getCenterList();
        final Object other$centerList = other.getCenterList();
        if (this$centerList == null ? other$centerList != null : !this$centerList.equals(other$centerList)) return false;
        final Object this$fileAddList = this.getFileAddList();
        final Object other$fileAddList = other.getFileAddList();
        if (this$fileAddList == null ? other$fileAddList != null : !this$fileAddList.equals(other$fileAddList)) return false;
        final Object this$bakList = this.getBakList();
        final Object other$bakList = other.getBakList();
        if (this$bakList == null ? other$bakList != null : !this$bakList.equals(other$bakList)) return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TicketUpdateRunDto;
    }

    @Override
    public int hashCode() {
        // With every field null the result is 1, then 102, 6061, 357642, 21100921, and finally
        // 1244954382. Larger element hashes wrap around silently in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $dlpTaskTicket = this.getDlpTaskTicket();
        // The constant 43 stands in for a null field, so a null ticket still changes the hash.
        result = result * PRIME + ($dlpTaskTicket == null ? 43 : $dlpTaskTicket.hashCode());
        final Object $personList = this.getPersonList();
        result = result * PRIME + ($personList == null ? 43 : $personList.hashCode());
        final Object $centerList = this.getCenterList();
        result = result * PRIME + ($centerList == null ? 43 : $centerList.hashCode());
        final Object $fileAddList = this.getFileAddList();
        result = result * PRIME + ($fileAddList == null ? 43 : $fileAddList.hashCode());
        final Object $bakList = this.getBakList();
        // The hash follows list contents, so changing a list after the object is placed in a hash
        // set or map key strands it.
        result = result * PRIME + ($bakList == null ? 43 : $bakList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and each list shows its elements through their own
        // toString.
        return "TicketUpdateRunDto(dlpTaskTicket=" + this.getDlpTaskTicket() +
                ", personList=" + this.getPersonList() +
                ", centerList=" + this.getCenterList() +
                ", fileAddList=" + this.getFileAddList() +
                ", bakList=" + this.getBakList() + ")";
    }
}
