/*
 * Formats a numeric size string with one or two decimals, giving "0.0" or "0.00" when the input is
 * null or empty.
 */
package com.valtavia.wxl.bangforum.pro;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ProBean implements Serializable {
   public String StringFormatToOne(String filesize){
        String size = "0.0";
        if (filesize!=null && !filesize.isEmpty()){
            DecimalFormat df=new DecimalFormat("#0.0");
            // Example: "1.26" gives "1.3"; the decimal separator follows the default locale.
            size = df.format(Double.valueOf(filesize)).toString();
            return size;
        }else return size;
   }

   public String StringFormatToTwo(String filesize){
        String size = "0.00";
        if (filesize!=null && !filesize.isEmpty()){
            DecimalFormat df=new DecimalFormat("#0.00");
            // Example: "5" gives "5.00", since #0.00 always prints two decimal digits.
            size = df.format(Double.valueOf(filesize)).toString();
            return size;
        }else return size;
   }
}
