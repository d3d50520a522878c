package com.galratix.games.log.usage;

/**
 * <p>エラー種別</p>
 */
public enum ErrorKind {

    /**
     * <p>SDK's own numbered errors</p>
     */
    SDK,

    /**
     * <p>HTTP ERROR</p>
     */
    HTTP
}
