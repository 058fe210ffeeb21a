/*
 * Lets an implementer be told which BackHandledFragment is currently selected.
 */
package com.telnelio.bnjy.zhifen.base;

public interface BackHandledInterface {
    public  void setSelectedFragment(BackHandledFragment selectedFragment);
}
