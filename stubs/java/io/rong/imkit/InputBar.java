/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the input bar's styles. */
package io.rong.imkit;

public class InputBar {
    public enum Style {
        STYLE_SWITCH_CONTAINER_EXTENSION, STYLE_SWITCH_CONTAINER, STYLE_CONTAINER_EXTENSION, STYLE_EXTENSION_CONTAINER, STYLE_CONTAINER
    }
}
