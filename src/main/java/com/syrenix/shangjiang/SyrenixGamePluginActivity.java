/*
 * Configures the plugin activity: it adds READ_PHONE_STATE to the inherited extra-permission list
 * and returns it, installs a new CFGameSdk through SdkRoot, and reports that it does not handle
 * permissions itself.
 */
package com.syrenix.shangjiang;

import android.Manifest;
import android.os.Bundle;

import syrenix.studio.game.sdk.CFGameSdk;
import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.PluginActivity;

import java.util.List;

public class SyrenixGamePluginActivity extends PluginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public List<String> GetExtPermissions() {
        extPermissions.add(Manifest.permission.READ_PHONE_STATE);
        return extPermissions;
    }

    @Override
    public void setGameSdk() {
        SdkRoot.setGameSdk(new CFGameSdk());
    }

    @Override
    public boolean NeedHandlePermission() {
        return false;
    }
}
