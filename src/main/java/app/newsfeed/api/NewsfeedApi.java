/*
 * Sets up one shared OkGo/OkHttp client and exposes one static method per endpoint on three hosts:
 * notifications (notifyUrl), posts and comments (newsfeedUrl), and files (staticUrl). The
 * constructor, reached through getInstance, rebuilds the OkGo singleton's client with logging,
 * user-agent and app interceptors plus a persistent cookie jar. The endpoint methods never touch
 * that instance themselves, so getInstance has to run before they are used for this setup to be in
 * place. Each endpoint builds its URL from the static base fields at call time, tells the callback
 * its response type, adds a bearer header from the static token (all but login), and runs the
 * request asynchronously.
 */
package app.newsfeed.api;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.nortanex.httpclient.model.response.Newsfeed.LikeShareUserResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedBaseResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedLoginResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPostResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPostsResp;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResponse;
import com.nortanex.httpclient.model.response.Newsfeed.ProfileResponse;
import com.nortanex.httpclient.model.response.Newsfeed.UpFileResp;

import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.api.cookie.PersistentCookieJar;
import app.newsfeed.api.interceptor.AppInterceptor;
import app.newsfeed.api.interceptor.UserAgentInterceptor;
import app.newsfeed.api.listener.CookieCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.logging.Level;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsfeedApi {
    /**
     * The OkGo singleton itself, so every reconfiguration below changes the client used by every
     * OkGo request in the process.
     */
    public final OkGo httpClient;

    public final HttpLoggingInterceptor logInterceptor;
    /**
     * Shared by every endpoint method and read when each request is built, so setToken only
     * affects requests made after it. login sends no token and must not depend on one.
     */
    public static String token = "";
    /**
     * The base URLs are static and not final, so reassigning one redirects every later request to
     * that host; requests already sent are unaffected.
     */
    public static String newsfeedUrl = "https://newsfeed.messenger.example";
    public static String staticUrl = "https://static.messenger.example";
    public static String notifyUrl = "https://notify.messenger.example";

    /**
     * Read each time cookies are saved, so it can be assigned after construction; while it is
     * null, saved cookies are stored but nobody is told.
     */
    public CookieCallback cookieCallback;
    
    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, and the JVM runs
     * that initialization once, even with concurrent first callers.
     */
    public static class InstanceHolder {
        public static final NewsfeedApi INSTANCE = new NewsfeedApi();
        public static NewsfeedApi getInstance() {
            return INSTANCE;
        }
    }
    
    public static NewsfeedApi getInstance() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * The constructor is public, and every new instance clears and re-adds the interceptors on the
     * shared OkGo client, so only getInstance gives a single configuration.
     */
    public NewsfeedApi() {
        httpClient = OkGo.getInstance();
        OkHttpClient.Builder builder = httpClient.getOkHttpClient()
                .newBuilder();
        // newBuilder copies the current interceptor list, and clearing that copy drops whatever
        // earlier setup added, so repeated construction does not stack loggers and header
        // interceptors.
        builder.interceptors().clear();
        httpClient.setOkHttpClient(builder.build());

        // Sets a default user-agent for OkGo request headers globally, not just for this class.
        HttpHeaders.setUserAgent("tiohttp/appdev");
        logInterceptor = new HttpLoggingInterceptor("TioHttpClient");
        // Method and URL only: headers and bodies carry the bearer token and the login's access token
        logInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        logInterceptor.setColorLevel(Level.INFO);
        // Application interceptors run in the order added, so the logger sees each request before
        // UserAgentInterceptor and AppInterceptor run.
        addInterceptor(logInterceptor);
        addInterceptor(new UserAgentInterceptor());

        // Takes the Application from the utilcode library, so that library must already know the
        // app before getInstance is first called.
        init(com.blankj.utilcode.util.Utils.getApp());
    }

    /**
     * Each call installs a new cookie jar and appends another AppInterceptor; addInterceptor never
     * removes anything, so calling init a second time leaves two AppInterceptors in the chain.
     */
    public final NewsfeedApi init(Application application) {
        httpClient.init(application);

        setCookieJar(new PersistentCookieJar(application) {

            @Override
            public void saveCookies(List<Cookie> cookies) {
                // The parent stores the cookies first, so by the time the callback runs they are
                // already persisted.
                super.saveCookies(cookies);
                if (NewsfeedApi.this.cookieCallback != null){
                    NewsfeedApi.this.cookieCallback.onCookies(cookies);
                }
            }
        });

        addInterceptor(new AppInterceptor(application));
        return this;
    }
    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        NewsfeedApi.token = token;
    }

    /**
     * Throws on null before touching the client. The rebuild copies the existing builder, so
     * interceptors and other settings survive and only the cookie jar changes.
     */
    public NewsfeedApi setCookieJar(CookieJar cookieJar) {
        HttpUtils.checkNotNull(cookieJar, "cookieJar == null");
        httpClient.setOkHttpClient(httpClient.getOkHttpClient()
                .newBuilder()
                .cookieJar(cookieJar)
                .build());
        return this;
    }

    /**
     * Appends to the end of the application-interceptor chain on a rebuilt copy of the client;
     * requests built afterwards use the new client.
     */
    public NewsfeedApi addInterceptor(Interceptor interceptor) {
        HttpUtils.checkNotNull(interceptor, "interceptor == null");
        httpClient.setOkHttpClient(httpClient.getOkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .build());
        return this;
    }

    // Tells callbacks that parse responses which type to parse into
    public static <T> void setResponseType(Callback<T> callback, Type type) {
        // A callback that is not an ApiCallback gets no type at all. Every
        // endpoint below calls this before the request is sent, so the type is set before any
        // response can arrive.
        if (callback instanceof ApiCallback) {
            ((ApiCallback) callback).setType(type);
        }
    }

    /**
     * PortalID and UserName go into the query string as given, for example portalId 3 and username
     * "ann" give notifyUrl + "/api/Notify/MyProfile?PortalID=3&UserName=ann".
     */
    public static void getProfile(int portalId,String username,Callback<ProfileResponse> callback){
        String url = notifyUrl+"/api/Notify/MyProfile?PortalID="+portalId+"&UserName="+username;
        setResponseType(callback,new TypeToken<ProfileResponse>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * The user name is sent in the DeviceID field. If a put fails, the exception is only printed
     * and the request still goes out with whatever fields were set.
     */
    public static void updateRegId(String userName,String regId,Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/UpdateRegID";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeviceID",userName);
            jsonObject.put("RegID",regId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    /**
     * Page and page size are passed straight to the server; nothing here checks their range.
     */
    public static void getNotifications(int page,int pageSize,Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/GetNotify?Page="+page+"&PageSize="+pageSize;
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * Sends the id in a POST body as MessagesID, the same body shape deleteNotify uses for a
     * different path.
     */
    public static void markNotifyRead(long messageId,Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/UpdateReadNotify";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessagesID",messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    public static void deleteNotify(long messageId,Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/DeleteNotify";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessagesID",messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    public static void getTotalUnread(Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/GetTotalUnread";
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * Packs all seven values into one JSON body; the user name again fills DeviceID, and the three
     * ids go out even when zero.
     */
    public static void trackNotify(String userName,int type,int sourceId,String message,long postID,long commentID,long parentCommentID,Callback<NotifyResponse> callback){
        String url = notifyUrl+"/api/Notify/tracking";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeviceID",userName);
            jsonObject.put("SourceID",sourceId);
            jsonObject.put("Type",type);
            jsonObject.put("Messages",message);
            jsonObject.put("PostId",postID);
            jsonObject.put("CommentId",commentID);
            jsonObject.put("ParentCommentId",parentCommentID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback, new TypeToken<NotifyResponse>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    /**
     * The only endpoint sent without an Authorization header. All of the request building sits
     * inside the try, so a JSONException is logged and no request is made, and the callback is
     * never called.
     */
    public static void login(String refId, String refToken, String deviceToken,String appName,String deviceId, String nickname, Callback<NewsfeedLoginResp> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refUserId",refId);
            jsonObject.put("refAccessToken",refToken);
            jsonObject.put("notificationToken",deviceToken);
            jsonObject.put("appName",appName);
            jsonObject.put("platform",2);
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("nickname",nickname);
            String url = newsfeedUrl+"/api/identity/login";
            setResponseType(callback,new TypeToken<NewsfeedLoginResp>(){}.getType());
            PostRequest postRequest = OkGo.post(url);
            postRequest.upJson(jsonObject);
            postRequest.execute(callback);
        } catch (JSONException e) {
            Log.e("k",e.toString());
        }

    }
    
    /**
     * Both values land in the query, for example page 2 and size 10 give newsfeedUrl +
     * "/api/post/list?page=2&size=10".
     */
    public static void getPosts(int page,int size,Callback<NewsfeedPostsResp> callback){
        String url = newsfeedUrl+"/api/post/list?page="+page+"&size="+size;
        setResponseType(callback,new TypeToken<NewsfeedPostsResp>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    public static void getPost(long postId,Callback<NewsfeedPostResp> callback){
        String url = newsfeedUrl+"/api/post/"+postId;
        setResponseType(callback,new TypeToken<NewsfeedPostResp>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * The base URL becomes part of the format string, then the three values fill the placeholders:
     * postId 42, page 1, size 20 give "/api/comment/list/42?page=1&size=20".
     */
    public static void getComments(long postId,int page,int size,Callback<NewsfeedCommentResp> callback){
        String url = String.format( newsfeedUrl+"/api/comment/list/%d?page=%d&size=%d",postId,page,size);
        setResponseType(callback,new TypeToken<NewsfeedCommentResp>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    public static void getCommentReplies(long postId,long commentId,Callback<NewsfeedCommentResp> callback){
        // The argument order differs from the parameter order: commentId fills the path and postId
        // the query, so postId 7 and commentId 15 give "/api/comment/replies/15?postId=7".
        String url = String.format( newsfeedUrl+"/api/comment/replies/%d?postId=%d",commentId,postId);
        setResponseType(callback,new TypeToken<NewsfeedCommentResp>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * Both postId and action are path segments, so postId "9" gives "/api/post/9/" followed by the
     * action string.
     */
    public static void getPostLikes(String postId,String action,Callback<List<LikeShareUserResp>> callback){
        String url = String.format( newsfeedUrl+"/api/post/%s/%s",postId,action);
        // An anonymous TypeToken subclass keeps the generic List element type, which a plain class
        // literal would lose when the callback parses the JSON array.
        setResponseType(callback,new TypeToken<List<LikeShareUserResp>>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    public static void getCommentLikes(String commentId,Callback<List<LikeShareUserResp>> callback){
        String url = String.format( newsfeedUrl+"/api/comment/%s/likes",commentId);
        setResponseType(callback,new TypeToken<List<LikeShareUserResp>>(){}.getType());
        GetRequest getRequest = OkGo.get(url);
        getRequest.headers("Authorization","Bearer " +token);
        getRequest.execute(callback);
    }

    /**
     * fileIds must not be null, since size is called on it; an empty list leaves the fileIds field
     * out.
     */
    public static void postComment(long postId,long parentCommentId,String content,List<Long> fileIds,Callback<NewsfeedComment> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("postId",postId);
            // Only positive ids mark a reply; zero or negative leaves parentCommentId out of the
            // body.
            if (parentCommentId > 0){
                jsonObject.put("parentCommentId",parentCommentId);
            }
            jsonObject.put("content",content);
            if (fileIds.size() > 0){
                JSONArray jsonFileIds = new JSONArray();
                // Ids keep the list's order, so ids 3 and 5 send "fileIds":[3,5].
                for (Long id: fileIds){
                    jsonFileIds.put(id);
                }

                jsonObject.put("fileIds",jsonFileIds);
            }
            String url = newsfeedUrl+"/api/comment";
            setResponseType(callback,new TypeToken<NewsfeedComment>(){}.getType());
            PostRequest postRequest = OkGo.post(url);
            postRequest.upJson(jsonObject);
            postRequest.headers("Authorization","Bearer " +token);
            postRequest.execute(callback);
        } catch (JSONException e) {
            Log.e("k",e.toString());
        }
    }

    /**
     * The value passed as parentCommentId is sent in the commentId field.
     */
    public static void reactComment(long postId,long parentCommentId,String action,Callback<Long> callback){
        String url = newsfeedUrl+"/api/comment/react";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action",action);
            jsonObject.put("postId",postId);
            jsonObject.put("commentId",parentCommentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback,new TypeToken<Long>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    public static void deleteComment(long postId,long commentId,Callback<NewsfeedBaseResp> callback){
        // %s formats the long values as plain decimal: commentId 15 and postId 7 give
        // "/api/comment/15?postId=7". A DELETE with no body.
        String url = String.format( newsfeedUrl+"/api/comment/%s?postId=%s",commentId,postId);
        setResponseType(callback,new TypeToken<NewsfeedBaseResp>(){}.getType());
        DeleteRequest deleteRequest = OkGo.delete(url);
        deleteRequest.headers("Authorization","Bearer " +token);
        deleteRequest.execute(callback);
    }

    /**
     * Builds the same body as postComment under the same rules, but commentId goes only into the
     * path, and a JSONException is logged while the PUT is still sent.
     */
    public static void updateComment(long commentId,long postId,long parentCommentId,String content,List<Long> fileIds,Callback<NewsfeedBaseResp> callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("postId",postId);
            if (parentCommentId > 0){
                jsonObject.put("parentCommentId",parentCommentId);
            }
            jsonObject.put("content",content);
            if (fileIds.size() > 0){
                JSONArray jsonFileIds = new JSONArray();
                for (Long id: fileIds){
                    jsonFileIds.put(id);
                }

                jsonObject.put("fileIds",jsonFileIds);
            }

        } catch (JSONException e) {
            Log.e("k",e.toString());
        }
        String url = newsfeedUrl+"/api/comment/"+commentId;
        setResponseType(callback,new TypeToken<NewsfeedBaseResp>(){}.getType());
        PutRequest putRequest = OkGo.put(url);
        putRequest.upJson(jsonObject);
        putRequest.headers("Authorization","Bearer " +token);
        putRequest.execute(callback);
    }

    /**
     * Goes to the static-file host rather than the newsfeed host, and the response is left as a
     * String.
     */
    public static void deleteFile(long fileId,long commentId,String fileName,Callback<String> callback){
        String url = staticUrl+"/api/file/delete";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileId",fileId);
            jsonObject.put("commentId",commentId);
            jsonObject.put("fileName",fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResponseType(callback,new TypeToken<String>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upJson(jsonObject);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);
    }

    /**
     * Like login, the whole build is inside the try, so a JSONException means no request and no
     * callback.
     */
    public static void reactPost(String action,long postId,Callback<Long> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action",action);
            jsonObject.put("postId",postId);
            String url = newsfeedUrl+"/api/post/react";
            setResponseType(callback,new TypeToken<Long>(){}.getType());
            PostRequest postRequest = OkGo.post(url);
            postRequest.upJson(jsonObject);
            postRequest.headers("Authorization","Bearer " +token);
            postRequest.execute(callback);
        } catch (JSONException e) {
            Log.e("k",e.toString());
        }
    }

    public static void uploadFiles(String url, List<File> files, Callback<UpFileResp> callback){
        // The passed url is always replaced by the upload endpoint
        url = staticUrl+"/api/file/upload";
        MediaType mediaType = MediaType.parse("image/png");
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty list still sends a multipart body holding only the description part.
        for (File file:files) {

            RequestBody body = null;
            // The check is case-sensitive and needs no dot: "photo.png" gets image/png, while
            // "photo.PNG" and "photo.jpg" get image/jpeg.
            if (file.getName().endsWith("png")) {
                // The file's contents are read when OkHttp writes the body during the request, not
                // at this point.
                body = RequestBody.create(MediaType.parse("image/png"), file);
            } else {
                body = RequestBody.create(MediaType.parse("image/jpeg"), file);
            }
            // Every file goes under the same form field name "files", with its own name as the
            // filename.
            multipartBody.addFormDataPart("files",file.getName(),body);
        }
        multipartBody.addFormDataPart("description","description");

        MultipartBody body = multipartBody.build();
        setResponseType(callback,new TypeToken<UpFileResp>(){}.getType());
        PostRequest postRequest = OkGo.post(url);
        postRequest.upRequestBody(body);
        postRequest.headers("Authorization","Bearer " +token);
        postRequest.execute(callback);

    }

    /**
     * Ends with a slash so callers can append a resource name directly, for example staticUrl +
     * "/resources/" + name.
     */
    public static String getResourceUrl() {
        return staticUrl + "/resources/";
    }
}
