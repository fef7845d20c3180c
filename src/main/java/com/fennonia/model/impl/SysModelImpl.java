/*
 * Wraps the app's system-level server calls and its file uploads, turning each HTTP response into
 * parsed beans or fields that are handed to an optional, possibly null callback. Most methods send
 * one request through OkHttpUtils, parse the body with fastjson and report either success or
 * failure. Uploads go to Qiniu storage in two steps: a token is fetched from the server, then the
 * Qiniu upload manager sends the file, reports progress and returns a key that is turned into a
 * URL. A few calls report nothing back and instead write their results into static fields of
 * SugarConst, which other code reads later.
 */
package com.fennonia.model.impl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.HobbyLabelBean;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.bean.MyCoinBean;
import com.fennonia.commot.bean.PayFailPromptBean;
import com.fennonia.commot.bean.SearchLocationInfo;
import com.fennonia.commot.help.FastJson;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.CoinListCallBack;
import com.fennonia.model.callback.sys.GetAuthPriceInfoCallBack;
import com.fennonia.model.callback.sys.HobbyLabelCallBack;
import com.fennonia.model.callback.sys.LabelCallBack;
import com.fennonia.model.callback.sys.NearbyAddressCallBack;
import com.fennonia.model.callback.sys.PayFailPromptCallBack;
import com.fennonia.model.callback.sys.QiNiuTokenCallBack;
import com.fennonia.model.callback.sys.UploadFileCallBack;
import com.fennonia.model.callback.sys.UploadFilesCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps no fields, so calls do not depend on each other; the only shared state touched is static
 * in SugarConst, plus the per-call state built inside the list upload.
 */
public class SysModelImpl implements SysModel {

    //获取筛选标签
    @Override
    public void getLabelList(final int type, LabelCallBack back) {
        // Type 0 selects the first list and any other value selects the second. The type is echoed
        // back in both callbacks, so a caller waiting on both lists can tell which answer arrived.
        String url = type == 0 ? "v10/user/choiceFriendAimList" : "v12/user/getHopeGetList";
        OkHttpUtils.get(true, url, null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (back != null) {
                    // The whole response body is parsed as a JSON array of LabelBean.
                    back.onTabListSuc(type, FastJson.toJsonArr(response, LabelBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (back != null) back.onTabListFail(type);
            }
        });
    }

    //获取兴趣标签
    @Override
    public void getHobbyLabelList(final HobbyLabelCallBack back) {
        String url = "v12/user/getHobbieAimList";
        OkHttpUtils.get(true, url, null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (back != null) {
                    back.onHobbyList(FastJson.toJsonArr(response, HobbyLabelBean.class));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is signalled only by a null list, so the callback must treat null as an
                // error rather than as an empty result.
                if (back != null) back.onHobbyList(null);
            }
        });
    }

    //上传本地图片
    @Override
    public void uploadLocalImg(final String path, String token, final boolean isAvatar, final UploadFileCallBack back) {
        // The position code handed back is 0 for an avatar and 1 for any other image. An empty
        // path finishes at once, and progress is pushed to 100 before the failure so a progress
        // display does not stay stuck.
        if (TextUtils.isEmpty(path)) {
            if (back != null) {
                back.onUploading(100);
                back.onUploadLocalFail(isAvatar ? 0 : 1);
            }
        } else if (path.startsWith("http")) {
            if (back != null) {
                back.onUploading(100);
                back.onUploadLocalSuc(path, isAvatar ? 0 : 1);
            }
        } else {
            // Uses the caller's token as given, so a token must already have been fetched; the
            // list overload below relies on this to share one token across many files. The
            // cancellation check passed in the options always returns false, so an upload is never
            // cancelled once it has started.
            QiNiuHelp.getUploadManager().put(path, SugarConst.getPhotoName(isAvatar), token,
                    (key, info, res) -> {
                        if (info.isOK()) {
                            //请求成功
                            String url = "http://files.cdn-host.example/" + key;
                            if (back != null) {
                                back.onUploadLocalSuc(url, isAvatar ? 0 : 1);
                            }
                        } else {
                            //请求失败
                            ToastUtils.show(info.error);
                            Logger.e("上传图片失败：" + info.error + "  " + path);
                            if (back != null) {
                                back.onUploadLocalFail(isAvatar ? 0 : 1);
                            }
                        }
                    },
                    new UploadOptions(null, null, false,
                            (key, percent) -> {
                                //进度处理
                                if (back != null) {
                                    // The percent comes straight from the upload manager's
                                    // progress handler and covers this one file only.
                                    back.onUploading(percent);
                                }
                            }, () -> false));
        }
    }


    @Override
    public void uploadFile(final String path, final int type, final UploadFileCallBack callBack) {
        // Unlike the image overload above, these early exits send no 100 percent progress event.
        // The type is passed straight through as the position code.
        if (TextUtils.isEmpty(path)) {
            if (callBack != null) {
                callBack.onUploadLocalFail(type);
            }
            return;
        }
        if (path.startsWith("http")) {
            if (callBack != null) {
                callBack.onUploadLocalSuc(path, type);
            }
            return;
        }
        // A fresh token is requested on every call, which adds one server round trip per upload. A
        // failure to get the token is reported as an upload failure with the same type.
        getQiNiuToken(new QiNiuTokenCallBack() {
            @Override
            public void getQiNiuTokenSuc(String token) {
                QiNiuHelp.getUploadManager().put(path, SugarConst.getPhotoName(type), token,
                        (key, info, res) -> {
                            if (info.isOK()) {
                                //请求成功
                                String url = "http://files.cdn-host.example/" + key;
                                if (callBack != null) {
                                    callBack.onUploadLocalSuc(url, type);
                                }
                            } else {
                                //请求失败
                                ToastUtils.show(info.error);
                                Logger.e("上传图片失败：" + info.error + "  " + path);
                                if (callBack != null) {
                                    callBack.onUploadLocalFail(type);
                                }
                            }
                        },
                        new UploadOptions(null, null, false,
                                (key, percent) -> {
                                    //进度处理
                                    if (callBack != null) {
                                        callBack.onUploading(percent);
                                    }
                                }, () -> false));

            }

            @Override
            public void getQiNiuTokenFail() {
                if (callBack != null)
                    callBack.onUploadLocalFail(type);
            }
        });
    }

    @Override
    public void uploadFile(final byte[] bytes, final int type, final UploadFileCallBack callBack) {
        // Only null is rejected here. An empty array still goes on to fetch a token and upload.
        if (bytes == null) {
            if (callBack != null) {
                callBack.onUploadLocalFail(type);
            }
            return;
        }
        getQiNiuToken(new QiNiuTokenCallBack() {
            @Override
            public void getQiNiuTokenSuc(String token) {
                QiNiuHelp.getUploadManager().put(bytes, SugarConst.getPhotoName(type), token,
                        (key, info, res) -> {
                            if (info.isOK()) {
                                //请求成功
                                String url = "http://files.cdn-host.example/" + key;
                                if (callBack != null) {
                                    callBack.onUploadLocalSuc(url, type);
                                }
                            } else {
                                //请求失败
                                ToastUtils.show(info.error);
                                // The log line prints the array's object reference, not its
                                // contents.
                                Logger.e("上传图片失败：" + info.error + "  " + bytes);
                                if (callBack != null) {
                                    callBack.onUploadLocalFail(type);
                                }
                            }
                        },
                        new UploadOptions(null, null, false,
                                (key, percent) -> {
                                    //进度处理
                                    if (callBack != null) {
                                        callBack.onUploading(percent);
                                    }
                                }, () -> false));

            }

            @Override
            public void getQiNiuTokenFail() {
                if (callBack != null)
                    callBack.onUploadLocalFail(type);
            }
        });
    }


    //上传本地图片
    @Override
    public void uploadLocalImg(final List<String> paths, final UploadFilesCallBack callBack) {
        // A null or empty list reports null, the same value a token failure gives, so callers
        // cannot tell these two cases apart from the result alone.
        if (CollectionUtils.isEmpty(paths)) {
            if (callBack != null) {
                callBack.onUploadLocalList(null);
            }
        } else {
            final int size = paths.size();
            // Each path gets one progress slot starting at 0, and the overall figure is the mean
            // of all slots.
            final List<Double> percents = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                percents.add(0.0);
            }
            final List<String> urls;
            // Copying the paths gives a result list of matching size. Each upload can then write
            // its URL at its own index, which keeps the input order.
            urls= new ArrayList<>(paths);
            getQiNiuToken(new QiNiuTokenCallBack() {
                @Override
                public void getQiNiuTokenSuc(final String token) {
                    // A one-element array serves as a counter that the anonymous callbacks can
                    // change. It counts finished uploads, successes and failures alike.
                    final int[] uploadSum = {0};
                    for (int i = 0; i < size; i++) {
                        final int finalIndex = i;
                        // Every file reuses the token fetched once above. Paths that are empty or
                        // already start with "http" are resolved by the single-image method
                        // without any upload.
                        uploadLocalImg(paths.get(finalIndex), token, false, new UploadFileCallBack() {
                            @Override
                            public void onUploadLocalSuc(String url, int position) {
                                uploadSum[0]++;

                                // A finished file counts as 100 percent even if its last progress
                                // event was lower, so the average reaches 100 once every file is
                                // done.
                                percents.set(finalIndex, 100.0);//使其进度达到100
                                urls.set(finalIndex, url);

                                // The list result is delivered only once, when the counter reaches
                                // the number of paths, that is, after whichever upload finishes
                                // last.
                                if (callBack != null && uploadSum[0] == size) {
                                    //去除空
                                    for(int i=size-1;i>=0;i--){
                                        // Walking from the end means each removal shifts only
                                        // entries that were already checked. For example, with
                                        // three paths where the second fails, urls goes from [a,
                                        // "", c] to [a, c].
                                        if(TextUtils.isEmpty(urls.get(i)))
                                            urls.remove(i);
                                    }
                                    callBack.onUploadLocalList(urls);
                                }
                            }

                            @Override
                            public void onUploading(double percent) {
                                percents.set(finalIndex, percent);
                                if (callBack != null) {
                                    double sum = 0;
                                    for (double s : percents) {
                                        sum += s;
                                    }
                                    // For example, with three files at 100, 50 and 0 percent the
                                    // sum is 150, so the reported overall progress is 50.
                                    callBack.onUploading(sum / size);
                                }
                            }

                            @Override
                            public void onUploadLocalFail(int position) {
                                uploadSum[0]++;

                                percents.set(finalIndex, 100.0);
                                // An empty string marks the failed slot so the clean-up pass drops
                                // it. The result then holds only successful URLs, in input order,
                                // and is an empty list if every file failed.
                                urls.set(finalIndex, "");

                                if (callBack != null && uploadSum[0] == size) {
                                    //去除空
                                    for(int i=size-1;i>=0;i--){
                                        if(TextUtils.isEmpty(urls.get(i)))
                                            urls.remove(i);
                                    }
                                    callBack.onUploadLocalList(urls);
                                }
                            }
                        });
                    }
                }

                @Override
                public void getQiNiuTokenFail() {
                    // A token failure aborts the whole batch before any file is sent.
                    if (callBack != null)
                        callBack.onUploadLocalList(null);
                }
            });
        }
    }


    //获取七牛云token
    @Override
    public void getQiNiuToken(final QiNiuTokenCallBack back) {
        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (back != null) {
                    // The raw response body is handed over as the token without any parsing.
                    back.getQiNiuTokenSuc(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (back != null) {
                    back.getQiNiuTokenFail();
                }
            }
        });
    }


    //上传启动信息
    @Override
    public void uploadStartInfo() {
        // LinkedHashMap keeps the fields in insertion order in the posted JSON.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        // Coordinates are sent only when both are non-zero, so a device without a fix leaves out
        // pox and poy instead of sending zeros.
        if (SugarConst.LONGITUDE != 0 && SugarConst.LATITUDE != 0) {
            //经纬度
            map.put("pox", SugarConst.LONGITUDE);
            map.put("poy", SugarConst.LATITUDE);
        }

        //应用
        map.put("packageName", App.getContext().getPackageName());
        //内部版本号
        map.put("innerVersion", PhoneUtils.getVersionCode(App.getContext()));
        //版本号
        map.put("version", PhoneUtils.getVersionName(App.getContext()));
        //渠道
        map.put("channel", SugarConst.sugarForm);
        //手机ID
        map.put("deviceId", PhoneUtils.getMobileId(App.getContext()));
        //是否有定位权限
        boolean hasLocation = ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
        // Only the coarse location permission is tested.
        map.put("hasLocation", hasLocation);
        //是否有通知栏权限
        boolean hasNotice = NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
        map.put("hasNotice", hasNotice);
        //手机品牌
        map.put("phoneBrand",PhoneUtils.getPhoneBrand());
        // Fire and forget: both callbacks are empty, so a failed report is neither retried nor
        // shown to the user.
        OkHttpUtils.postJson("v12/user/saveLoginStartUpInfo", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取认证价格信息
     *
     * @param back 回调
     */
    @Override
    public void getAuthPriceInfo(final GetAuthPriceInfoCallBack back) {
        OkHttpUtils.get(true, "v12/user/getAuthPriceInfoByMonth", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Prices, days and the two user counts are kept as strings, exactly as the server
                // sends them.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
                String originalPrice = json.getString("originalPrice");
                String presentPrice = json.getString("presentPrice");
                String days = json.getString("days");
                String fitUserNum = json.getString("fitUserNum");
                String authUserNum = json.getString("authUserNum");

                //获取产品id
                int vipConfigId = json.getIntValue("vipConfigId");

                if (back != null) {
                    // vipConfigId comes from getIntValue, which yields 0 when the key is absent.
                    // Note the argument order: it sits between days and the two user counts.
                    back.getAuthPriceInfo(originalPrice, presentPrice, days, vipConfigId, fitUserNum, authUserNum);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (back != null) {
                    back.getAuthPriceInfoFail();
                }
            }
        });
    }


    @Override
    public void special() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The app's version code is the only query parameter.
        map.put("appCode", PhoneUtils.getVersionCode(App.getContext()));

        OkHttpUtils.get("v13/user/special", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);

                String isCheck = json.getString("switch");
                //前端缓存数据
                SugarConst.isCanChat = "1".equals(isCheck);
                SugarConst.isCanVideo = !"1".equals(isCheck);

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 搜索附近地点
     *
     * @param lat  纬度
     * @param lng  经度
     * @param back 回调
     */
    @Override
    public void searchNearbyAddress(String lat, String lng, final int page, final NearbyAddressCallBack back) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        // The page number is sent as given and echoed to the callback, on success or failure, so
        // results can be matched to the request.
        map.put("pageNumber", page);
        OkHttpUtils.get(true, "v14/user/getLocationPrompt", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
                List<SearchLocationInfo> infoList = FastJson.toJsonArr(json.getJSONArray("rows"), SearchLocationInfo.class);

                int totalPage = json.getIntValue("pageNum");
                // pageNum is read as the total number of pages, or 0 if absent, and hasMore is
                // true while the requested page is below it. For example, page 2 of 3 gives true,
                // page 3 of 3 gives false, and a missing pageNum always gives false.
                boolean hasMore = totalPage > page;

                if (back != null) {
                    back.getNearbyAddress(infoList, page, hasMore);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (back != null) {
                    back.getNearbyAddressFail(page);
                }
            }
        });
    }


    /**
     * 获取支付失败原因
     *
     * @param back 回调
     */
    @Override
    public void payFailPrompt(final PayFailPromptCallBack back) {
        OkHttpUtils.get("v12/user/payFailPrompt", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<PayFailPromptBean> list = FastJson.toJsonArr(response, PayFailPromptBean.class);

                if (back != null) {
                    back.getPayFailPrompt(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (back != null) {
                    // As with the hobby labels, a null list is the only failure signal.
                    back.getPayFailPrompt(null);
                }
            }
        });
    }

    /**
     * 上传支付失败问题
     *
     * @param reasons  原因
     * @param promptId 上报对象id
     * @param type     类型
     * @param logInfo  日志
     * @param errorCode 错误码
     */
    @Override
    public void savePayFailPrompt(String reasons, String promptId, int type, String logInfo, String errorCode) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("reasons", reasons);
        // promptId is sent under the key reportKeyId, and type goes out as a number.
        map.put("reportKeyId", promptId);
        map.put("type",type);
        map.put("logInfo",logInfo);
        map.put("errorCode",errorCode);

        // Fire and forget, like the start-up report: the outcome is ignored.
        OkHttpUtils.postJson("v12/user/savePayFailPrompt", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取充值金额列表
     * @param callBack 回调
     */
    @Override
    public void getCommodityList(final CoinListCallBack callBack) {
        OkHttpUtils.get(true, "v15/user/getCommodityList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);

                //我的余额
                String myCoin = json.getString("myCoin");

                // The commodities come from the commodityList array inside the same object, not
                // from the whole body.
                List<MyCoinBean> list = FastJson.toJsonArr(json.getJSONArray("commodityList"), MyCoinBean.class);

                if (callBack != null) {
                    callBack.getCoinList(list, myCoin);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.getCoinListFail();
                }
            }
        });
    }

    /**
     * 获取全局配置
     */
    @Override
    public void getGlobalConfig() {
        OkHttpUtils.get("v16/user/configParamInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);

                String temp = json.getString("delayed_reply");
                // The reply delay is read from the delayed_reply key, with 60 given to
                // NumberUtils.toInt as its default. The failure branch sets the same 60, so the
                // field ends up with a usable value whether or not the request succeeds.
                SugarConst.busy_message_time = NumberUtils.toInt(temp, 60);
            }

            @Override
            public void onFailure(int code, String msg) {
                SugarConst.busy_message_time = 60;
            }
        });
    }
}
