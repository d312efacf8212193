/*
 * Configures the shared EasyHttp client: common parameters built from MMKVUtils values plus a
 * fixed device tag, along with base URL, retry and cache settings. Values are read when this
 * method runs, so a token saved later is absent until it runs again.
 */
package base.http;

import base.utils.MMKVUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpParams;

import java.util.UUID;

public class HttpRequest {
    private static String BOUNDARY =  UUID.randomUUID().toString(); //边界标识 随机生成
    private static String CONTENT_TYPE = "multipart/form-data"; //内容类型
    private static String CHARSET = "utf-8";
    public static void httpRequestData(){
        HttpParams params = new HttpParams();
            params.put("lang_id", MMKVUtils.getLanguage());
            params.put("token", MMKVUtils.getToken());
            params.put("uid", MMKVUtils.getUId());
            params.put("request_device","android");
        // One retry at 500 ms means a failed request is tried once more after about 500 ms. The
        // cache cap is 100 × 1024 × 1024 = 104,857,600 bytes.
        EasyHttp.getInstance()
                .debug("RxEasyHttp", false)
                .setBaseUrl(MMKVUtils.getBaseSaveUrl())
                .setRetryCount(1)//网络不好自动重试1次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .addCommonParams(params)
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .setCacheTime(259200L)
                .setCacheDiskConverter(new GsonDiskConverter())
                .setCacheMaxSize(100 * 1024 * 1024)
                .setCacheVersion(228);
    }

}
