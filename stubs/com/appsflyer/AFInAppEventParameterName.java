// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the event value names the code uses.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String CUSTOMER_USER_ID = "af_customer_user_id";
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String QUANTITY = "af_quantity";
    public static final String CONTENT_ID = "af_content_id";
    public static final String ORDER_ID = "af_order_id";
    public static final String LEVEL = "af_level";
}
