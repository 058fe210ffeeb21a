/*
 * Sorts a String array in place into ascending compareTo order, swapping each smaller later
 * element into the current position.
 */
package com.telnelio.bnjy.zhifen.util;


public class SortUtil {
    public static void strSort(String[] str) {
        for(int i=0;i<str.length;i++)
            for(int j=i+1;j<str.length;j++){
                if(str[i].compareTo(str[j])>0)
                    swap(str,i,j);
            }
    }

    public static void swap(String[] str,int i,int j){
        String tmp = str[i];
        str[i] = str[j];
        str[j] = tmp;
    }
}
