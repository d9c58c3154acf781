package com.jetbrains.text.entities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HtmlEntitiesTest {

  @Test
  void hiddenEntityTableStopsInitialisation() {
    // The entity table is hidden data: its numbers read as "" and Integer.parseInt refuses them.
    ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, () -> new HtmlEntities());
    assertInstanceOf(NumberFormatException.class, error.getCause());
  }
}
