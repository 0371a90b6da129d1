/* Stand-in for the picker wheel library (com.contrarywind): told the index the wheel stopped on. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
