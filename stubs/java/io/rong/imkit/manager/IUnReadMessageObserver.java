/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: told the unread count of the observed conversation types. */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
