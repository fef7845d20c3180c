/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: implemented by header and footer views
   to follow a swipe (prepare, move by y pixels, release, complete, reset). */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
