// Stands in for com.iflytek.sparkchain.core.its.TransType of the iFlytek SparkChain SDK (not served): which translation engine ITS uses.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS,
    GTRANS
}
