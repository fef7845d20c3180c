/*
 * Launch task that sets up shared app-wide helpers: the toast utilities for the app and for the
 * RongCloud call kit, the crash helper, the network monitor, a Logger adapter and AutoSize screen
 * adaptation. It then logs how many milliseconds the whole step took. Logger output and AutoSize
 * logging both follow SugarConst.log, so that one flag turns them on or off together. sHA1 is a
 * separate helper that run never calls.
 */
package com.fennonia.app.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.help.CrashHelp;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.net.NetWorkMonitorManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

import org.jay.launchstarter.Task;

public class InitAppDataTask extends Task {

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        ToastUtils.init(App.getContext());
        io.rong.callkit.util.ToastUtils.init(App.getContext());
        CrashHelp.getInstance().init(App.getContext());

        NetWorkMonitorManager.getInstance().init(App.getApp());

        //Logger日志
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(3)
                .methodOffset(0)
                .tag("铂金交友")
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Ignores both priority and tag: every message prints when SugarConst.log is true,
                // and none prints when it is false.
                return SugarConst.log;
            }
        });

        //auto layout init
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setLog(SugarConst.log);

        Log.i("Displayed ", "InitAppDataTask 初始化完成 : " + (System.currentTimeMillis() - startTime));
    }

    //获取SHA1的方法
    public String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps a negative byte into 0..255. For example, -1 becomes 255
                // and prints as FF; without the mask toHexString would return ffffffff.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single hex digits so each byte takes two characters; for example, 0x0A
                // gives A, which becomes 0A.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon added after the last byte. A 20-byte SHA-1 digest gives 20 pairs and
            // 19 colons, 59 characters in all.
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the package or the algorithm is not found, so callers get null.
        return null;
    }
}
