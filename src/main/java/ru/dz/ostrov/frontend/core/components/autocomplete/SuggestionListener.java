package ru.dz.ostrov.frontend.core.components.autocomplete;

import java.util.List;

/**
 * Defines the behavior of  {@link AutoComplete}.
 */
public interface SuggestionListener<T> {

    /** called on each input string recognition */
    public List<T> suggest(String pattern);

    /** called when input appears to be one of provided by listener;
     * to detail: if there is more than one value for this input then match is the first in list */
    public void onSelect(T object);

    /** called when a value is confirmed via {@link AutoComplete#choose} */
    public void onConfirm(T object);
}
