/*
 * States that plugins are told of with a node.
 */
package com.ixmevik.plugin;

public class PluginStatus {
    public static final int ONAPPLICATION_ONCREATE = 1;
}
