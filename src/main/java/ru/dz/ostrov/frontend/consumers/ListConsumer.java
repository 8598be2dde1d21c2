/*
 * Callback interface that receives a whole list of untyped objects in one call.
 */
package ru.dz.ostrov.frontend.consumers;

import java.util.List;

public interface ListConsumer {
    void accept(List<Object> list);
}
