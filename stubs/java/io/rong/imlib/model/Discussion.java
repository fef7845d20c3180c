/* Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a discussion group. */
package io.rong.imlib.model;

public class Discussion {
    private String name;

    public String getName() {
        return name;
    }
}
