/*
 * Retrofit endpoint that streams a file from a full URL, sending the given string as the RANGE
 * header.
 */
package net.drarorel.tCloud.load.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {
    //文件下载
    @Streaming
    @GET()
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
