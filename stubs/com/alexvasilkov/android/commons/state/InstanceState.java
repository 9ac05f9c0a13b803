// Stand-in for alexvasilkov android-commons (not served): marks a field whose value belongs to the
// saved instance state.
package com.alexvasilkov.android.commons.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InstanceState {
}
