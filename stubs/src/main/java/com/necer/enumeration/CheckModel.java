/*
 * Stand-in for NCalendar (not served): how a calendar selects; SINGLE_DEFAULT_UNCHECKED selects one
 * day, and none until the user taps one.
 */
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_UNCHECKED
}
