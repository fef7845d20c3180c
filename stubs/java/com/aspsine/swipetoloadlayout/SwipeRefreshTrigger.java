/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: implemented by the header view; told when refreshing starts. */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
