package com.P.P.P.swingui;

public interface PixelConsumer {
  void accept(char part1, int part2, int part3);
}
