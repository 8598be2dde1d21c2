/*
 * Runtime-visible type annotation naming a UI class and an optional parent class, which defaults
 * to Object.class.
 */
package ru.dz.ostrov.frontend.core.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE } )
public @interface ControllerBinding
{
  Class<?> uiClass();

  Class<?> parentClass() default Object.class;
}
