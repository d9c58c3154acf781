package com.P.P.P.swingui;

/**
 * Callback accepting a char and two int values, passed as the high, middle and low parts of a key.
 */
public interface PixelConsumer {
  void accept(char keyHigh, int keyMiddle, int keyLow);
}
