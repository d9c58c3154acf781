// Stand-in for the IDE host's SmartList (com.intellij platform): a list, here a plain ArrayList.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
