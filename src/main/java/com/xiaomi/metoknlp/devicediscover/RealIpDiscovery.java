/*
 * Drives a one-shot device report through a small state machine. A network probe supplies an
 * IP-to-value map, which fills a shared DeviceReport. The steps then gather device identifiers,
 * schedule discovery, fetch the real IP from the configured server and finally hand the JSON
 * report to the context. start must run first, because it sets the context that every
 * DeviceInfoUtil call and the final ReportCallback cast rely on. The state field, the reporter and
 * ipTask are shared by all steps, and no step runs while MetokConfig reports the feature disabled.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.MetokConfig;
import com.xiaomi.metoknlp.ReportCallback;
import com.xiaomi.metoknlp.common.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RealIpDiscovery {
    /**
     * Created lazily by getInstance and reused after that.
     */
    private static RealIpDiscovery instance = null;
    private NetworkProbe detector;
    private Context context;
    private ProbeListener listener;
    Object lock = new Object();
    // 状态: 0 初始, 1 进行中, 2 重试, 3 获取 IP 中, 4 完成
    int state = 0;
    DeviceReport reporter = new DeviceReport();
    /**
     * Bound to this instance and handed to DiscoverScheduler, so scheduled work comes back to this
     * object.
     */
    Handler handler= new DiscoveryHandler(this);
    RealIpTask ipTask;
    private static String baseUrl;

    public static RealIpDiscovery getInstance(){
        if(instance == null){
            instance =new RealIpDiscovery();
        }
        return instance;
    }

    /**
     * The context kept here must implement ReportCallback, since notifyResult casts it to deliver
     * the report.
     */
    public void start(Context context) {
        this.context = context;
        listener = new ProbeListener(this);
        detector = new NetworkProbe(context);
        detector.start();
        detector.setListener(listener);
    }

    /**
     * Only the probe and listener are dropped; state and reporter are kept, so a later start
     * continues from the current state.
     */
    public void stop() {
        if (detector != null) {
            detector.stop();
            detector.release();
            detector = null;
        }
        listener = null;
    }

    /**
     * The self IP's value is recorded, the excluded IP is removed and the remaining values become
     * the device list, and only a non-empty remainder advances the state. Example: {a:x, b:y} with
     * self a and excluded b leaves {a:x}, so the list is [x] and the state moves on.
     */
    private void processIpMap(HashMap<String, String> ipMap) {
        if(ipMap == null){
            return ;
        }
        // 记录本机 IP 及其对应值
        String selfIp = DeviceInfoUtil.getSelfIp(context);
        DeviceReport reporter = this.reporter;
        if(reporter != null){
            if(selfIp != null){
                reporter.setSelfIp(selfIp);
                if(ipMap.containsKey(selfIp)){
                    reporter.setSelfInfo(ipMap.get(selfIp));
                }
            }
        }
        // 剔除需排除的条目
        String invalidIp = DeviceInfoUtil.getExcludedIp(context);
        if(invalidIp != null){
            if(ipMap.containsKey(invalidIp)) {
                ipMap.remove(invalidIp);
            }
        }
        if(reporter != null && ipMap.size() > 0) {
            reporter.setDeviceList(new ArrayList<String>(ipMap.values()));
            advanceState();
        }
    }

    /**
     * From state 1 the call recurses through retry into case 2, so one call ends in state 3 with
     * the request started. Case 3 expects ipTask from requestRealIp, and state 4 is terminal, so
     * later calls do nothing.
     */
    void advanceState() {
        // 开关控制
        if(!MetokConfig.getInstance().isEnabled()){
            return;
        }
        switch (state) {
            case 0:
                state = 1;
                reportDeviceInfo();
                if(reporter != null) {
                    startDiscovery();
                }
                break;
            case 1:
                state = 2;
                retry();
                break;
            case 2:
                state = 3;
                requestRealIp();
                break;
            case 3:
                state = 4;
                ipTask.cancel(true);
                ipTask = null;
                notifyResult();
                break;
        }
    }

    /**
     * Schedules discovery with a delay of 0.
     */
    private void startDiscovery() {
        DiscoverScheduler.schedule(context,handler,0);
    }

    /**
     * The identity fields are filled only when all three identifiers are available; otherwise the
     * report keeps whatever it already held.
     */
    private void reportDeviceInfo() {
        String oaid = DeviceInfoUtil.getOaid(context);
        String imeis = DeviceInfoUtil.getPhoneId(context,2);
        String imsi = DeviceInfoUtil.getPhoneId(context,1);
        if(oaid == null || imeis == null || imsi == null){
            return;
        }
        if(reporter != null) {
            reporter.setModel(Build.MODEL)
                    .setVersion(SystemUtil.getVersion())
                    .setOaid(oaid)
                    .setImeis(imeis)
                    .setImsi(imsi)
                    .setPrimaryValue(SchedulerProvider.getPrimaryValue())
                    .setSecondaryValue(SchedulerProvider.getSecondaryValue());
        }
    }

    private void retry() {
        advanceState();
    }

    /**
     * Delivers the report only in the terminal state 4, through the context cast to
     * ReportCallback.
     */
    private void notifyResult() {
        if(state == 4){
            if(reporter != null) {
                String mes = reporter.buildReport().toJson().toString();
                ((ReportCallback)context).onReport(mes);
            }
        }
    }

    /**
     * baseUrl is static, so it is shared across instances, and each request re-reads it from
     * MetokConfig before appending the path.
     */
    private void requestRealIp() {
        ipTask = new RealIpTask(this);
        baseUrl = MetokConfig.getInstance().getServerUrl();
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append("/api/v2/realip");
        String url = sb.toString();
        ipTask.execute(url);
    }
    /**
     * Pauses only the probe and leaves the state machine unchanged.
     */
    public void pause() {
        if(detector != null) {
            detector.pause();
        }
    }
}
