// Stand-in for the event bus's @Subscribe annotation (package g.c0.a kept), written for this
// project: marks the methods, taking one event, that the app's EventBus delivers posted events to.
package g.c0.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
