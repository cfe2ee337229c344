// Stands in for com.iflytek.sparkchain.core.common.ApiType of the iFlytek SparkChain SDK (not served): the service region the SDK talks to.
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH,
    TYPE_SG
}
