/*
 * Predicate that reports whether its argument is an instance of a stored class; kind chooses which
 * type the argument is first cast to.
 */
package filters;

import java.util.function.Predicate;

import org.jsoup.nodes.Node;
import org.kitteh.irc.client.library.element.MessageTag;

public final class InstanceOfFilter implements Predicate {
    public final int kind;
    public final Class clazz;

    public InstanceOfFilter(Class clazz, int kind) {
        this.kind = kind;
        this.clazz = clazz;
    }

    @Override
    public final boolean test(Object p0) {
        Object value;
        // kind 0 expects a message tag, anything else a jsoup node
        switch (this.kind) {
            case 0:
                value = (MessageTag) p0;
                break;
            default:
                value = (Node) p0;
                break;
        }
        // The cast above only checks the type: a null argument passes it, and isInstance then
        // returns false.
        return this.clazz.isInstance(value);
    }
}
