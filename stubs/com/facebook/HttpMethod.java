// Stand-in for the Facebook SDK (com.facebook.HttpMethod, facebook-core).
package com.facebook;

public enum HttpMethod {
    GET
}
