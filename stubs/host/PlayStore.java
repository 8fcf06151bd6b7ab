package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.internal.play_billing.zzd;
import com.google.gson.JsonObject;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;

/**
 * Stand-in for the Google Play Store's billing service, which the served Play Billing 4.0.0 library binds to (the
 * Play Store app can't be had under Robolectric). It sells the SKUs the stand-in server's catalog names, at its
 * prices, and answers unpaid: a billing flow ends cancelled unless the test's own call {@link #willPay} set the
 * purchase. It keeps the purchases made, as the Play account's purchase history. The library reaches the service
 * through its minified AIDL interface ({@code zzd}); the members below are the calls the library makes, named by
 * what its callers send and read.
 */
public final class PlayStore {

  private static final String PACKAGE = "com.android.vending";
  private static final int OK = 0;
  private static final int USER_CANCELED = 1;
  private static final int BILLING_UNAVAILABLE = 3;
  private static final int ITEM_UNAVAILABLE = 4;
  private static final int ITEM_ALREADY_OWNED = 7;

  private final StubServer catalog;
  private final Set<String> toPay = new HashSet<>();
  private final List<JSONObject> purchases = new ArrayList<>();
  private boolean billingSupported = true;
  private String flowSku;

  private PlayStore(StubServer catalog) {
    this.catalog = catalog;
  }

  /** Installs the service on this device, as the Play Store app would be; the library then binds to it. */
  public static PlayStore install(StubServer catalog) {
    PlayStore store = new PlayStore(catalog);
    Application app = RuntimeEnvironment.getApplication();
    ComponentName component = new ComponentName(PACKAGE, PACKAGE + ".billing.InAppBillingService");
    Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(PACKAGE);
    ResolveInfo info = new ResolveInfo();
    info.serviceInfo = new ServiceInfo();
    info.serviceInfo.packageName = PACKAGE;
    info.serviceInfo.name = component.getClassName();
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(bind).setComponent(component), component, store.new Service());
    return store;
  }

  /** The test's own call: the user will pay for this SKU in the next billing flow that offers it. */
  public void willPay(String sku) {
    toPay.add(sku);
  }

  /** The test's own call: the Play account bought this SKU earlier (on another device); it is in its history. */
  public void boughtEarlier(String sku) {
    purchases.add(purchase(sku));
  }

  /** The test's own call: this device's Play Store does (not) support billing, for clients that connect next. */
  public void setBillingSupported(boolean supported) {
    billingSupported = supported;
  }

  /** The Play purchase screen that the library's ProxyBillingActivity opened closes: paid if the test said so. */
  public void finishPurchaseScreen(Activity proxyBillingActivity) {
    Intent result = new Intent();
    boolean paid = toPay.remove(flowSku);
    if (paid) {
      JSONObject purchase = purchase(flowSku);
      purchases.add(purchase);
      result.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.toString())));
      result.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("")));
    }
    result.putExtra("RESPONSE_CODE", paid ? OK : USER_CANCELED);
    ReflectionHelpers.callInstanceMethod(Activity.class, proxyBillingActivity, "onActivityResult",
        ReflectionHelpers.ClassParameter.from(int.class, 100),
        ReflectionHelpers.ClassParameter.from(int.class, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED),
        ReflectionHelpers.ClassParameter.from(Intent.class, result));
  }

  private JSONObject purchase(String sku) {
    try {
      return new JSONObject().put("orderId", "GPA." + (purchases.size() + 1))
          .put("packageName", RuntimeEnvironment.getApplication().getPackageName()).put("productId", sku)
          .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
          .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false)
          .put("autoRenewing", isSubscription(sku));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private boolean isSubscription(String sku) {
    return catalog.playProduct(sku).map(p -> p.has("subs")).orElse(false);
  }

  private static Bundle answer(int code) {
    Bundle bundle = new Bundle();
    bundle.putInt("RESPONSE_CODE", code);
    return bundle;
  }

  /** The SKU's details as Play lists them, or null when the catalog has no such SKU of this type. */
  private String details(String sku, String type) {
    JsonObject product = catalog.playProduct(sku).orElse(null);
    if (product == null || product.has("subs") != "subs".equals(type)) {
      return null;
    }
    double price = product.get("price").getAsDouble();
    String currency = product.has("currency_code") ? product.get("currency_code").getAsString() : "USD";
    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
    format.setCurrency(Currency.getInstance(currency));
    try {
      return new JSONObject().put("productId", sku).put("type", type).put("title", product.get("name").getAsString())
          .put("description", product.get("name").getAsString()).put("price", format.format(price))
          .put("price_amount_micros", Math.round(price * 1_000_000)).put("price_currency_code", currency)
          .put("subscriptionPeriod", product.has("period") ? product.get("period").getAsString() : "")
          .put("freeTrialPeriod", product.has("trial_period") ? product.get("trial_period").getAsString() : "")
          .toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private Bundle purchasesOf(String type) {
    ArrayList<String> data = new ArrayList<>();
    ArrayList<String> skus = new ArrayList<>();
    for (JSONObject purchase : purchases) {
      String sku = purchase.optString("productId");
      if (isSubscription(sku) == "subs".equals(type)) {
        data.add(purchase.toString());
        skus.add(sku);
      }
    }
    Bundle bundle = answer(OK);
    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(data.size(), "")));
    return bundle;
  }

  private Bundle buyIntent(String sku, String type) {
    if (details(sku, type) == null) {
      return answer(ITEM_UNAVAILABLE);
    }
    if (purchases.stream().anyMatch(p -> sku.equals(p.optString("productId")))) {
      return answer(ITEM_ALREADY_OWNED);
    }
    flowSku = sku;
    Application app = RuntimeEnvironment.getApplication();
    Bundle bundle = answer(OK);
    bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0,
        new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE).putExtra("sku", sku),
        PendingIntent.FLAG_IMMUTABLE));
    return bundle;
  }

  /** The service's binder, with the library's calls, as the library's callers use them. */
  private final class Service extends Binder implements zzd {

    @Override
    public IInterface queryLocalInterface(String descriptor) {
      return this;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** isBillingSupported(apiVersion, packageName, type). */
    @Override
    public int zzb(int apiVersion, String packageName, String type) {
      return billingSupported ? OK : BILLING_UNAVAILABLE;
    }

    /** isBillingSupported with extra parameters (a feature check). */
    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extra) {
      return zzb(apiVersion, packageName, type);
    }

    /** consumePurchase(apiVersion, packageName, purchaseToken). */
    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
      purchases.removeIf(p -> purchaseToken.equals(p.optString("purchaseToken")));
      return OK;
    }

    /** acknowledgePurchase(apiVersion, packageName, purchaseToken, extra). */
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extra) {
      return answer(OK);
    }

    /** consumePurchase with extra parameters. */
    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extra) {
      return answer(zza(apiVersion, packageName, purchaseToken));
    }

    /** getBuyIntent(apiVersion, packageName, sku, type, developerPayload). */
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) {
      return buyIntent(sku, type);
    }

    /** getBuyIntent with extra parameters. */
    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extra) {
      return buyIntent(sku, type);
    }

    /** getPurchaseHistory(apiVersion, packageName, type, continuationToken, extra): every purchase made. */
    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) {
      return purchasesOf(type);
    }

    /** getPurchases(apiVersion, packageName, type, continuationToken). */
    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
      return purchasesOf(type);
    }

    /** getPurchases with extra parameters. */
    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) {
      return purchasesOf(type);
    }

    /** getSkuDetails(apiVersion, packageName, type, skus: ITEM_ID_LIST). */
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
      ArrayList<String> list = new ArrayList<>();
      for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
        String details = details(sku, type);
        if (details != null) {
          list.add(details);
        }
      }
      Bundle bundle = answer(OK);
      bundle.putStringArrayList("DETAILS_LIST", list);
      return bundle;
    }

    /** getSkuDetails with extra parameters. */
    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extra) {
      return zzk(apiVersion, packageName, type, skus);
    }

    /** The subscription price-change confirmation: not offered. */
    @Override
    public Bundle zzm(int apiVersion, String packageName, String type, String sku, Bundle extra) {
      return answer(ITEM_UNAVAILABLE);
    }
  }
}
