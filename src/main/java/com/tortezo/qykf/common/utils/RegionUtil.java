/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.tortezo.qykf.common.utils;

public class RegionUtil {
}
