/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the location plugin; sends the device's last known location. */
package io.rong.imkit.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fennonia.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_mylocation);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_message_content_location);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Context context = extension.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            currentFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
            return;
        }
        // Unlike IMKit, which opens a map screen where the user picks a place, this stub sends the
        // newest last-known fix at once, with the coordinates formatted as the place name and no
        // map image; it sends nothing if no provider has a fix.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            @SuppressWarnings("MissingPermission") Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best == null) return;
        String poi = String.format(java.util.Locale.US, "%.5f, %.5f", best.getLatitude(), best.getLongitude());
        LocationMessage message = LocationMessage.obtain(best.getLatitude(), best.getLongitude(), poi, null);
        RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), message), null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
