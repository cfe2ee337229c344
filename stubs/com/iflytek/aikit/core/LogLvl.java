// Stands in for com.iflytek.aikit.core.LogLvl of the iFlytek AIKit SDK (not served): log levels of the engine.
package com.iflytek.aikit.core;

public enum LogLvl {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    OFF
}
