/* Stand-in for the picker wheel library (com.contrarywind): a model that names its own wheel text. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
