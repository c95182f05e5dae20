/*
 * Holds the notifiers that the game registers; the channel adapter reports its results to them.
 * Each setter returns the Platform, so registrations chain.
 */
package com.ixmevik;

import com.ixmevik.notifier.ExitNotifier;
import com.ixmevik.notifier.InitNotifier;
import com.ixmevik.notifier.LoginNotifier;
import com.ixmevik.notifier.LogoutNotifier;
import com.ixmevik.notifier.PayNotifier;
import com.ixmevik.notifier.SwitchAccountNotifier;
import com.ixmevik.utility.AdapterFactoryProvider;

/**
 * One process-wide instance; each setter replaces any notifier set before, and a getter returns
 * null for a notifier never set.
 */
public class Platform {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Platform instance = null;
    /**
     * Sdk.init reports to it, including the empty-code failure that Sdk raises itself.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    /**
     * Receives the outcome of Payment.pay.
     */
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        if (Platform.instance == null) {
            Platform.instance = new Platform();
        }
        return Platform.instance;
    }

    /**
     * Whether the channel shows its own exit dialog; Sdk.exit then opens it.
     */
    public boolean isShowExitDialog() {
        // AdapterFactoryProvider returns one cached factory, so this answer comes from the same
        // channel adapter that Sdk.exit uses.
        return AdapterFactoryProvider.create().adtSdk().isShowExitDialog();
    }

    /**
     * Calls chain, e.g. Platform.getInstance().setInitNotifier(a).setLoginNotifier(b) registers
     * both on the one instance.
     */
    public Platform setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
        return this;
    }

    /**
     * Getters do no null check; Sdk.init calls onFailed on this result directly.
     */
    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
