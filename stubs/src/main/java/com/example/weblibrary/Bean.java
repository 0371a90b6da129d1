/* Plain stand-in for the customer-service chat SDK's value types (com.example.weblibrary.Bean). */
package com.example.weblibrary;

public class Bean {

    public enum TitleTheme {
        white
    }
}
