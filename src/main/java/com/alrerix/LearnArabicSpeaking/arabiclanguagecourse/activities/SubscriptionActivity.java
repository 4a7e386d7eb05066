/*
 * Shows a purchase screen for a one-time ad-removal product and records the result in SharedPref
 * under "removeads". onCreate binds the views, underlines the terms link and builds a
 * BillingProcessor whose handler callbacks drive the rest of the flow. Once billing initializes,
 * getPricesImap fetches the lifetime product's listing and fills the price views. Tapping the
 * lifetime layout starts a purchase. A completed purchase or a restored owned item sets the flag
 * and calls closeapp, while a billing error clears it. closeapp picks how to return to
 * MainActivity from the "from" intent extra, and bp is released in onDestroy.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing.BillingProcessor;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing.MySkuDetails;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing.PurchaseInfo;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import java.util.List;

public class SubscriptionActivity extends BaseActivitywihtou_layout {

    /**
     * Its handler receives the purchase, restore, error and initialization callbacks, so every
     * flag write in this class happens inside those callbacks.
     */
    private BillingProcessor bp;

    TextView termsandservice;

    private static final String MERCHANT_ID = null;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    boolean islifetime = true;

    LinearLayout layoutlifetime;
    LinearLayout layoutYearly;
    TextView tv_price_lifetim;
    TextView tv_price_year;
    TextView tv_price_lifetim_old;
    /**
     * Read from the "from" intent extra, which defaults to 0 when the extra is absent; closeapp
     * branches on it.
     */
    int from = 0;
    Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();

        // setStatusBarColor on the next line only takes effect while the window draws the system
        // bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_sub_scription);

        mcontext = SubscriptionActivity.this;

        tv_price_lifetim_old = (TextView) findViewById(R.id.tv_price_lifetim_old);
        tv_price_lifetim = (TextView) findViewById(R.id.tv_price_lifetim);
        layoutlifetime = (LinearLayout) findViewById(R.id.layoutlifetime);
        termsandservice = (TextView) findViewById(R.id.tv_termofservice);
        from = getIntent().getIntExtra("from", 0);


        SpannableString content = new SpannableString("Terms of Services");
        // The underline runs from 0 to content.length(), so it covers all 17 characters of the
        // label.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        termsandservice.setText(content);


        bp = new BillingProcessor(this, LICENSE_KEY,
                new BillingProcessor.IBillingHandler() {
                    @Override
                    public void onProductPurchased(String productId, PurchaseInfo details) {

                        Toast.makeText(SubscriptionActivity.this, "Payment Successful", Toast.LENGTH_SHORT).show();

                        // The flag is written before closeapp starts MainActivity and finishes
                        // this screen.
                        SharedPref.getInstance(SubscriptionActivity.this).savePref("removeads", true);
                        closeapp();
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {

                        try {
                            // closeapp runs once for each owned product and again for each owned
                            // subscription. With nothing owned, the flag is left as it was and the
                            // screen stays open.
                            for (String sku : bp.listOwnedProducts()) {
                                Log.e("LOG_TAG", "Owned Managed Product: " + sku);

                                SharedPref.getInstance(SubscriptionActivity.this).savePref("removeads", true);

                                closeapp();

                            }
                            for (String sku : bp.listOwnedSubscriptions()) {
                                SharedPref.getInstance(SubscriptionActivity.this).savePref("removeads", true);

                                closeapp();

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        // Any billing error overwrites the flag with false, even if an earlier
                        // purchase or restore had set it to true.
                        SharedPref.getInstance(SubscriptionActivity.this).savePref("removeads", false);
                    }

                    @Override
                    public void onBillingInitialized() {

                        readyToPurchase = true;
                        // Prices are requested only here, after bp reports it is initialized,
                        // because the listing call goes through bp.
                        getPricesImap();
                    }
                });


        layoutlifetime.setOnClickListener(v -> {

            // The purchase flow starts only when Constants.isNetworkConnected reports a
            // connection. Otherwise a toast is shown and nothing is bought.
            if (Constants.isNetworkConnected(SubscriptionActivity.this)) {
                islifetime = true;
                bp.purchase(SubscriptionActivity.this, Constants.ITEM_SKU_ADREMOVAL);

            } else {
                Toast.makeText(SubscriptionActivity.this, "You can not use this feature without Internet, Please Check your Internet", Toast.LENGTH_SHORT).show();

            }
        });


        termsandservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SubscriptionActivity.this,TermserviceActivity.class);
                startActivity(i);
            }
        });

    }

    private boolean readyToPurchase = false;

    @Override
    public void onDestroy() {
        // bp is non-null only once onCreate has reached the BillingProcessor construction.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    /**
     * Reads the subscription listing and uses only its first entry. For example, priceValue 9.99
     * with currency "USD" produces "Billed 9.99USD/-Yearly".
     */
    public void getPricesSub() {
        bp.getSubscriptionListingDetailsAsync(Constants.ITEM_SKU_ADREMOVAL_SUB,
                new BillingProcessor.ISkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(List<MySkuDetails> products) {
                        // A null or empty list shows the failure toast, and any exception while
                        // filling the view is swallowed, which leaves the text unchanged.
                        if (products != null && !products.isEmpty())
                            try {

                                if (products.size() > 0) {
                                    MySkuDetails skuDetails = products.get(0);
                                    String price = skuDetails.priceValue + "";

                                    if (!price.isEmpty()) {
                                        tv_price_year.setText("Billed " + price + products.get(0).currency + "/-Yearly");
                                    }
                                }
                            } catch (Exception e) {
                            }

                        else
                            Toast.makeText(SubscriptionActivity.this, "Failed to load SKU details", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSkuDetailsError(String error) {
                        Toast.makeText(SubscriptionActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Fetches the lifetime product's listing and fills both lifetime price views. Exceptions from
     * the request itself are swallowed.
     */
    public void getPricesImap() {
        try {
            bp.getPurchaseListingDetailsAsync(Constants.ITEM_SKU_ADREMOVAL,
                    new BillingProcessor.ISkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(List<MySkuDetails> products) {
                            if (products != null && !products.isEmpty())
                                try {

                                    // Each product overwrites the same two views, so with several
                                    // products the last one's price is what remains displayed.
                                    for (int i = 0; i < products.size(); i++) {
                                        String price = products.get(i).priceValue + "";

                                        if (!price.isEmpty()) {
                                            // the "old" price shown is twice the real one
                                            double dax = products.get(i).priceValue * 2.0;

                                            // With priceValue 4.99 and currency "USD", this sets "
                                            // 9.98USD " here and "Billed 4.99USD Life Time" on the
                                            // next line.
                                            tv_price_lifetim_old.setText(" " + dax + products.get(i).currency + " ");
                                            tv_price_lifetim.setText("Billed " + price + products.get(i).currency + " Life Time");
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            else
                                Toast.makeText(SubscriptionActivity.this, "Failed to load SKU details", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSkuDetailsError(String error) {
                            Toast.makeText(SubscriptionActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        } catch (Exception e) {
        }
    }


    /**
     * It is public and takes a View, which is the signature android:onClick in a layout requires.
     * It routes the close button through the same navigation as Back.
     */
    public void onCloseClik(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Back never takes the default path; it always goes through closeapp.
        closeapp();

    }

    public void closeapp() {

        // With the default 0, MainActivity is started with no transition animation and this screen
        // finishes. Any other value clears the whole task and starts MainActivity fresh, with
        // extra "flag" set to "add".
        if (from == 0) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else {


            Intent intent = new Intent(SubscriptionActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("flag", "add");
            startActivity(intent);
            finish();

        }

    }
}
