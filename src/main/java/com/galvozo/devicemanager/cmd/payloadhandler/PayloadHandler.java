/*
 * Holds the raw payload for subclasses, whose call decodes it; getPayload returns the array passed
 * in, not a copy.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.concurrent.Callable;

public abstract class PayloadHandler<T> implements Callable<T> {

  private final byte[] payload;

  public byte[] getPayload() {
    return payload;
  }

  public PayloadHandler(byte[] payload) {
    this.payload = payload;
  }
}
