/*
 * Event object carrying one action package type number, set in the constructor and read-only
 * afterwards.
 */
package com.tortezo.qykf.model.evet;

public class ActionPackageTypeEvent {

    private int actionPackageType;

    public ActionPackageTypeEvent(int actionPackageType) {
        this.actionPackageType = actionPackageType;
    }

    public int getActionPackageType() {
        return actionPackageType;
    }

}
