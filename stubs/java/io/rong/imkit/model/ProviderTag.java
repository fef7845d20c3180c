/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: how a message provider's items are shown. */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;

    boolean showSummaryWithName() default true;

    boolean showWarning() default true;
}
