/*
 * Event object carrying one afterActionPackageId, fixed in the constructor with no setter to
 * change it.
 */
package com.tortezo.qykf.model.evet;

public class GetActionPackageTypeEvent {

    private int afterActionPackageId;

    public GetActionPackageTypeEvent(int afterActionPackageId) {
        this.afterActionPackageId = afterActionPackageId;
    }

    public int getAfterActionPackageId() {
        return afterActionPackageId;
    }
}
