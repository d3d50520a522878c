/*
 * Holds one usage log for Gson to write: the SDK info plus an error or an event, each a plain
 * class filled through setters. There are no getters, because Gson reads the private fields
 * directly. A part that is never set stays null, so its key is absent from the posted JSON.
 */
package com.galratix.games.api.store;

/**
 * <p>ログ解析用データ</p>
 * <p>Gson writes the fields as they are named here; null fields are left out.</p>
 */
public class UsageLogRequestModel {

    private SdkInfo sdkInfo;
    private Error error;
    private Event event;

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * The tests compare whole JSON strings, so they rely on these fields coming out in the order
     * they are declared.
     */
    public static class SdkInfo {

        private String userId;
        private String appId;
        private String consumerKey;
        private String version;
        private String type;
        /**
         * Primitive booleans can't be null, so sandbox and useStandaloneAuth always appear, false
         * when never set.
         */
        private boolean sandbox;
        private String environment;
        private boolean useStandaloneAuth;
        /**
         * The tests expect "unknown" here until a login success is sent.
         */
        private String authType;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setConsumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public void setUseStandaloneAuth(boolean useStandaloneAuth) {
            this.useStandaloneAuth = useStandaloneAuth;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }
    }

    public static class Error {

        private String kind;
        /**
         * Kept as a string, so error number 12 is written quoted, as "errorNumber":"12".
         */
        private String errorNumber;
        private String httpStatus;
        /**
         * A string field, so a body of {} is written as "rawJson":"{}" and is not parsed.
         */
        private String rawJson;

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setErrorNumber(String errorNumber) {
            this.errorNumber = errorNumber;
        }

        public void setHttpStatus(String httpStatus) {
            this.httpStatus = httpStatus;
        }

        public void setRawJson(String rawJson) {
            this.rawJson = rawJson;
        }
    }

    /**
     * An event with no name set loses its name key; the raw send test posts only "kind":"CUSTOM".
     */
    public static class Event {

        private String kind;
        private String name;

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
