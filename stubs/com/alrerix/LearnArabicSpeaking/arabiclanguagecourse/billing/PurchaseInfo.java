// Stand-in for the Play Billing library's purchase details: no store here, so nothing is ever bought.
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing;

public class PurchaseInfo {
}
