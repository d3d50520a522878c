package com.galratix.games.log.usage;

import com.galratix.games.api.store.UsageLogApi;
import com.galratix.games.api.store.UsageLogRequestModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * USAGE LOG SENDER
 */
public class UsageLogSender {

    /**
     * <p>タイプ</p>
     */
    public enum Type {

        /**
         * <p>Native</p>
         */
        NATIVE,

        /**
         * <p>OLGID Native</p>
         */
        ANDROID_OLGID_NATIVE
    }

    // Thread
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    // SdkInfo
    private static final UsageLogRequestModel.SdkInfo sdkInfo = new UsageLogRequestModel.SdkInfo();

    // Constructor
    private UsageLogSender() {
        // NOP
    }

    /**
     * <p>Errorを構築</p>
     *
     * @param kind エラー種別
     * @param errorNumber エラー番号
     * @param httpStatus HTTPクライアント用のステータスコード
     * @param rawJson JSON用のエラーデータ
     * @return {@link com.galratix.games.api.store.UsageLogRequestModel.Error}
     */
    private static UsageLogRequestModel.Error getError(String kind, String errorNumber, String httpStatus, String rawJson) {
        UsageLogRequestModel.Error error = new UsageLogRequestModel.Error();
        error.setKind(kind);
        error.setErrorNumber(errorNumber);
        error.setHttpStatus(httpStatus);
        error.setRawJson(rawJson);
        return error;
    }

    /**
     * <p>Eventの構築</p>
     *
     * @param kind イベント種別
     * @param name イベント名
     * @return {@link com.galratix.games.api.store.UsageLogRequestModel.Event}
     */
    private static UsageLogRequestModel.Event getEvent(String kind, String name) {
        UsageLogRequestModel.Event event = new UsageLogRequestModel.Event();
        event.setKind(kind);
        event.setName(name);
        return event;
    }

    /**
     * <p>送信</p>
     * <p>
     * ログ解析用データをサーバに送信
     * </p>
     *
     * @param requestModel {@link UsageLogRequestModel}
     */
    public static void send(final UsageLogRequestModel requestModel) {
        // A null model is dropped without error or log.
        if (requestModel == null) {
            return;
        }
        // The executor is single-threaded, so any work run on it happens one task at a time.
        new UsageLogApi.Request(requestModel).execute(EXECUTOR);
    }

    /**
     * <p>送信(エラー)</p>
     *
     * @param kind エラー種別
     * @param errorNumber エラー番号
     */
    public static void sendError(final ErrorKind kind, int errorNumber) {
        // The HTTP status and raw JSON stay null for plain error codes.
        sendError(kind, Integer.toString(errorNumber), null, null);
    }

    /**
     * <p>送信(エラー)</p>
     * <p>
     * HTTP ERROR等の場合に使用する
     * </p>
     *
     * @param kind エラー種別
     * @param errorNumber エラー番号
     * @param httpStatus HTTPクライアント用のステータスコード
     * @param raw_json JSON用のエラーデータ
     */
    public static void sendError(final ErrorKind kind, int errorNumber, int httpStatus, String raw_json) {
        // The numbers are sent as decimal strings, so 404 becomes "404".
        sendError(kind, Integer.toString(errorNumber), Integer.toString(httpStatus), raw_json);
    }

    /**
     * <p>送信(エラー)</p>
     * <p>エラー情報</p>
     *
     * @param kind エラー種別
     * @param errorNumber エラー番号
     * @param httpStatus HTTPクライアント用のステータスコード
     * @param raw_json JSON用のエラーデータ
     */
    public static void sendError(final ErrorKind kind, String errorNumber, String httpStatus, String raw_json) {
        final UsageLogRequestModel requestModel = new UsageLogRequestModel();
        requestModel.setSdkInfo(sdkInfo);
        // A null kind throws NullPointerException from name() before any request is built or sent.
        requestModel.setError(getError(kind.name(), errorNumber, httpStatus, raw_json));
        send(requestModel);
    }

    /**
     * <p>送信(イベント)</p>
     *
     * @param kind イベント種別
     * @param name イベント名
     */
    public static void sendEvent(final EventKind kind, String name) {
        final UsageLogRequestModel requestModel = new UsageLogRequestModel();
        requestModel.setSdkInfo(sdkInfo);
        requestModel.setEvent(getEvent(kind.name(), name));
        send(requestModel);
    }

    /**
     * <p>送信（Init）</p>
     * <p>SDK generation log sending</p>
     *
     * @param userId ID
     * @param appId appId
     * @param consumerKey LicenseKey
     * @param sdkVersion SDKVersion
     * @param typeParam 利用環境
     * @param isSandbox SandBoxかどうか
     * @param osType 環境
     * @param useStandaloneAuth スタンドアロン認証を利用するかどうか
     */
    public static void sendInitLog(final String userId, final String appId, final String consumerKey,
                                   final String sdkVersion, final String typeParam,
                                   final boolean isSandbox, final String osType,
                                   final boolean useStandaloneAuth) {
        // Every request built here shares this one static SdkInfo, so sendInitLog has to run first
        // for error and event logs to carry the user, app and key values set below.
        sdkInfo.setUserId(userId);
        sdkInfo.setAppId(appId);
        sdkInfo.setConsumerKey(consumerKey);
        sdkInfo.setVersion(sdkVersion);
        sdkInfo.setType(typeParam);
        sdkInfo.setSandbox(isSandbox);
        sdkInfo.setEnvironment(osType);
        sdkInfo.setUseStandaloneAuth(useStandaloneAuth);
        // The auth type starts as "unknown" here, and only sendLoginSuccessEvent replaces it. A
        // later call to sendInitLog resets it again.
        sdkInfo.setAuthType("unknown");

        final UsageLogRequestModel requestModel = new UsageLogRequestModel();
        requestModel.setSdkInfo(sdkInfo);
        // The init log carries only SdkInfo, with no error and no event.
        send(requestModel);
    }

    /**
     * <p>送信(ログイン成功)</p>
     * <p>
     * ログイン成功時に使用する
     * </p>
     *
     * @param authType ログイン時の認証形式
     */
    public static void sendLoginSuccessEvent(final String authType) {
        final UsageLogRequestModel requestModel = new UsageLogRequestModel();

        // Login Auth Type Param Set
        sdkInfo.setAuthType(authType);
        requestModel.setSdkInfo(sdkInfo);

        // Login Success Log
        requestModel.setEvent(getEvent(EventKind.LOGIN_SUCCESS.name(), authType));

        // The auth type written above stays in the shared SdkInfo, so every later error or event
        // log also reports it.
        send(requestModel);
    }

}
