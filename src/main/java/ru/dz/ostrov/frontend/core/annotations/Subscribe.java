package ru.dz.ostrov.frontend.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ru.dz.ostrov.frontend.core.event.Event;

/**
 * аннотация для метода-обработчика события
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * тип события 
     * 
     * @return тип события 
     */
    Class<? extends Event> eventType() default Event.class;
}
