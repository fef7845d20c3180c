/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: shows a location message's place and coordinates (no map SDK). */
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.message.LocationMessage;

public class AMapPreviewActivity2D extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationMessage location = getIntent().getParcelableExtra("location");
        TextView view = new TextView(this);
        if (location != null) view.setText(location.getPoi() + "\n" + location.getLat() + ", " + location.getLng());
        setContentView(view);
    }
}
