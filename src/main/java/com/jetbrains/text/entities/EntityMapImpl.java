/*
 * An EntityMap backed by one HashMap per direction; each add writes to both maps.
 */
package com.jetbrains.text.entities;

import java.util.HashMap;
import java.util.Map;

class EntityMapImpl implements EntityMap {
  private final Map<String, Integer> values = new HashMap<>();
  private final Map<Integer, String> names = new HashMap<>();

  @Override
  public void add(String name, int value) {
    // Adding a name or value again overwrites only that direction, so the older pairing can remain
    // in the other map.
    values.put(name, value);
    names.put(value, name);
  }

  @Override
  public String name(int value) {
    return names.get(value);
  }

  @Override
  public int value(String name) {
    Integer value = values.get(name);
    return value == null ? -1 : value;
  }
}
