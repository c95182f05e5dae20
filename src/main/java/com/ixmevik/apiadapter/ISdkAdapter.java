/*
 * Channel init, exit and exit-dialog query, reached through Sdk and Platform.
 */
package com.ixmevik.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity, String productCode, String productKey);

    boolean isShowExitDialog();

    void exit(Activity activity);
}
