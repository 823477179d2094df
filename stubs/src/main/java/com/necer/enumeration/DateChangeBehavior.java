/*
 * Stand-in for NCalendar (not served): what changed the calendar's page or selection.
 */
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK
}
