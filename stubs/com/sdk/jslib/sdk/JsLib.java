// Stands in for an ad/analytics SDK: does nothing.
package com.sdk.jslib.sdk;

import android.content.Context;

public class JsLib {

    public void Ss(Context context) {
    }
}
