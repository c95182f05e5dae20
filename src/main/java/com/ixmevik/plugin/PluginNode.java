/*
 * The nodes that PluginManager dispatches to plugins.
 */
package com.ixmevik.plugin;

public class PluginNode {
    public static final int ONAPPLICATION_ONCREATE = 1;
    public static final int AT_CALL_EXTEND_FUNCTION = 2;
    public static final int CALL_AD = 3;
}
