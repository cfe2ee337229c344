// Stands in for com.iflytek.sparkchain.core.Const of the iFlytek SparkChain SDK (not served): marker type of the SDK's constant enums.
package com.iflytek.sparkchain.core;

public interface Const {
}
