/*
 * Formats a numeric size string to exactly two decimal places, returning "0.00" for null or empty
 * input.
 */
package com.valtavia.wxl.bangforum.pdf;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ProBean implements Serializable {
   public String stringToFormat(String filesize){
        String size = "0.00";
        if (filesize!=null && !filesize.isEmpty()){
            DecimalFormat df=new DecimalFormat("#0.00");
            // Example: "3.456" gives "3.46"; non-numeric text makes Double.valueOf throw
            // NumberFormatException.
            size = df.format(Double.valueOf(filesize)).toString();
            return size;
        }else return size;
   }
}
