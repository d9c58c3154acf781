// Stand-in for the annotation org.jetbrains.annotations.Nls (not used from the maker's artifact): a marker only.
package org.jetbrains.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nls {
}
