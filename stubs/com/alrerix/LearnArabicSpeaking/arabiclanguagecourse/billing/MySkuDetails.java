// Stand-in for the Play Billing library's product details: no store here, so none are ever listed.
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing;

public class MySkuDetails {
    public double priceValue;
    public String currency;
}
