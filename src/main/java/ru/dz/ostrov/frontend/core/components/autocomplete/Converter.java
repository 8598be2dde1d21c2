package ru.dz.ostrov.frontend.core.components.autocomplete;

/**
 * Converts object represented by model into string to show in field.
 */
public interface Converter<T> {

    /**
     * The result is shown in the field and the popup rows, and it is compared with the field text
     * to detect a match.
     */
    public String convert(T object);
}
