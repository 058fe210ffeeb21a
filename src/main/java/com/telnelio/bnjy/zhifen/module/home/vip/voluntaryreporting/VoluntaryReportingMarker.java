/*
 * Declares an empty class that has no fields or methods.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting;

public class VoluntaryReportingMarker {
}
