/* Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: a public service account. */
package io.rong.imlib.model;

public class PublicServiceProfile {
    private String name;

    public String getName() {
        return name;
    }
}
