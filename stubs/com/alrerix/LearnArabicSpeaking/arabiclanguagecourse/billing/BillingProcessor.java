// Stand-in for the Play Billing library: no store here. It initialises, lists no product details,
// owns nothing and every purchase ends in onBillingError, so the app stays unpaid.
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<MySkuDetails> products);

        void onSkuDetailsError(String error);
    }

    // Product ids the store reports as owned; empty here, tests in this package may fill it.
    static final Set<String> ownedProducts = new HashSet<>();

    private static final int BILLING_UNAVAILABLE = 3;
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        // Reported later, as the store connection would, so the caller has its reference first.
        new Handler(Looper.getMainLooper()).post(() -> {
            handler.onBillingInitialized();
            handler.onPurchaseHistoryRestored();
        });
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(ownedProducts);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, null);
        return false;
    }

    public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new ArrayList<>());
    }

    public void getSubscriptionListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new ArrayList<>());
    }

    public void release() {
    }
}
