package com.jetbrains.text.entities;

/**
 * Two-way map between entity names and character values.
 */
interface EntityMap {

  void add(String name, int value);

  /** The name of the value, or null. */
  String name(int value);

  /** The value of the name, or -1. */
  int value(String name);
}
