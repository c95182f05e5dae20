/*
 * Creates the adapter factory of the channel that the channel config names under
 * "adapter_factory", once, so that every caller reaches the same channel session.
 */
package com.ixmevik.utility;

import com.ixmevik.apiadapter.IAdapterFactory;

public class AdapterFactoryProvider {
    private static IAdapterFactory factory = null;

    public static synchronized IAdapterFactory create() {
        if (factory == null) {
            String className = AppConfig.getInstance().getConfigValue("adapter_factory");
            try {
                factory = (IAdapterFactory) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no channel adapter factory: " + className, e);
            }
        }
        return factory;
    }
}
