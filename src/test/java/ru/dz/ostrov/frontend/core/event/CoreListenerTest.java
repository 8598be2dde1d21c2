/*
 * Tests how CoreListener delivers posted events to registered objects. Handlers are picked by the
 * event type of a @Subscribe parameter or a @Listen eventType, private and inherited handlers
 * count, and delivery goes on past a throwing handler. Each test gets a fresh bus and call log,
 * since JUnit makes a new instance per test.
 */
package ru.dz.ostrov.frontend.core.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.ostrov.frontend.core.annotations.Listen;
import ru.dz.ostrov.frontend.core.annotations.Subscribe;
import ru.dz.ostrov.frontend.events2.ResetEvent;
import ru.dz.ostrov.frontend.values.StringValue;
import ru.dz.ostrov.frontend.values.TextValue;

public class CoreListenerTest {

    private final CoreListener bus = new CoreListener();
    private final List<String> calls = new ArrayList<String>();

    class TextSubscriber {
        @Subscribe
        public void onText(TextValue e) {
            calls.add("text:" + e.getData());
        }

        @Listen(eventType = StringValue.class)
        public void onAnyString(Event<?> e) {
            calls.add("string:" + e.getData());
        }
    }

    class PrivateSubscriber extends TextSubscriber {
        @Subscribe
        private void onReset(ResetEvent e) {
            calls.add("reset");
        }
    }

    class Sender {
        @Subscribe
        public void onText(TextValue e) {
            calls.add("sender");
        }

        void fire(TextValue e) {
            bus.post(this, e);
        }
    }

    class Failing {
        @Subscribe
        public void onText(TextValue e) throws Exception {
            throw new Exception("handler fails");
        }
    }

    @Test
    public void deliversByEventTypeOncePerRegisteredObject() {
        TextSubscriber subscriber = new TextSubscriber();
        bus.register(subscriber);
        // Registering the same object through both register and addListener must still give one
        // call per event.
        bus.addListener(subscriber);

        bus.post(this, new TextValue("a"));
        bus.post(this, new StringValue("b"));
        bus.post(this, new ResetEvent());
        // TextValue reaches only onText and StringValue only onAnyString, while ResetEvent finds
        // no handler.
        assertEquals(List.of("text:a", "string:b"), calls);

        bus.unregister(subscriber);
        bus.post(this, new TextValue("c"));
        // After unregister nothing more is logged, even though the object was added both ways.
        assertEquals(2, calls.size());
    }

    @Test
    public void callsPrivateAndInheritedHandlers() {
        bus.register(new PrivateSubscriber());
        bus.post(this, new ResetEvent());
        bus.post(this, new TextValue("a"));
        assertEquals(List.of("reset", "text:a"), calls);
    }

    @Test
    public void senderReceivesItsOwnEvent() {
        Sender sender = new Sender();
        bus.register(sender);
        sender.fire(new TextValue("a"));
        // The bus does not skip the sender passed to post.
        assertEquals(List.of("sender"), calls);
    }

    @Test
    public void throwingHandlerDoesNotStopTheOthers() {
        bus.register(new Failing());
        bus.register(new TextSubscriber());
        bus.post(this, new TextValue("a"));
        // Failing throws, yet post returns normally and TextSubscriber still logs.
        assertEquals(List.of("text:a"), calls);
    }

    @Test
    public void handlerMayRegisterWhileEventIsDelivered() {
        bus.register(new Object() {
            @Subscribe
            public void onText(TextValue e) {
                bus.register(new TextSubscriber());
            }
        });
        bus.post(this, new TextValue("a"));
        bus.post(this, new TextValue("b"));
        // Trace: posting a registers a subscriber, which does not see a. Posting b logs text:b
        // from it and registers another that again misses b, so there is one entry.
        assertEquals(List.of("text:b"), calls);
    }
}
