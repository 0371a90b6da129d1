// Stand-in for the com.wt.weiutils date picker's column set; only year-month-day is used.
package com.wt.weiutils.time.bean;

public enum DateType {
    TYPE_YMD
}
