// Stands in for com.iflytek.aikit.core.ErrType of the iFlytek AIKit SDK (not served): the kind of state change that CoreListener reports.
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH,
    HTTP,
    OTHER
}
