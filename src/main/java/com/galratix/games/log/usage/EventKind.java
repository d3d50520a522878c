package com.galratix.games.log.usage;

/**
 * <p>イベント種別</p>
 */
public enum EventKind {

    /**
     * <p>ログイン成功</p>
     */
    LOGIN_SUCCESS
}
