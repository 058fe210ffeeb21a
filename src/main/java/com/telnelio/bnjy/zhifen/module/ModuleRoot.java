/*
 * Empty class with no fields or methods declared here.
 */
package com.telnelio.bnjy.zhifen.module;

public class ModuleRoot {
}
