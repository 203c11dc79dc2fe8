/*
 * Builds a text report about stubbings on the objects in list a. Stubbings whose b() is false,
 * plus a matcher for every invocation found on those objects, go into a WarningsPrinterImpl, and
 * its finder's two lists are copied. Each stub entry pairs with at most one matcher of the same
 * method name, forming a numbered two-line mismatch, and both are then dropped. The leftovers are
 * listed as unused stubbings and, when the listener's a flag is set, as unstubbed invocations.
 * Each non-empty group gets its own header; when all groups are empty the result is an empty
 * string.
 */
package org.mockito.internal.debugging;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.mockito.internal.invocation.InvocationMatcher;
import org.mockito.internal.invocation.UnusedStubsFinder;
import org.mockito.internal.invocation.finder.AllInvocationsFinder;
import org.mockito.internal.stubbing.InvocationContainerImpl;
import org.mockito.internal.util.MockUtil;
import org.mockito.internal.util.StringUtil;
import org.mockito.invocation.Invocation;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Stubbing;

@Deprecated
public class WarningsCollector {

    /**
     * The objects scanned by a(); each is passed to MockUtil.a, and the container it yields must
     * be an InvocationContainerImpl, or the cast throws.
     */
    public final LinkedList a = new LinkedList();

    public final String a() {
        new UnusedStubsFinder();
        LinkedList linkedList = new LinkedList();
        Iterator it = this.a.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The container's a list is cast to LinkedList, and only stubbings whose b() is false
            // are collected, as their invocations.
            Iterator it2 = ((LinkedList) ((InvocationContainerImpl) MockUtil.a(next).R1()).a).iterator();
            while (it2.hasNext()) {
                Stubbing stubbing = (Stubbing) it2.next();
                if (!stubbing.b()) {
                    linkedList.add(stubbing.getInvocation());
                }
            }
        }
        // One matcher wraps each invocation that AllInvocationsFinder returns for these objects,
        // in its order.
        List allInvocations = AllInvocationsFinder.a(this.a);
        LinkedList invocationMatchers = new LinkedList();
        for (Object invocation : allInvocations) {
            invocationMatchers.add(new InvocationMatcher((Invocation) invocation));
        }
        WarningsPrinterImpl warningsPrinterImpl = new WarningsPrinterImpl(linkedList, invocationMatchers, false);
        LoggingListener loggingListener = new LoggingListener(warningsPrinterImpl.a);
        WarningsFinder warningsFinder = warningsPrinterImpl.b;
        // Copies let the matching loop remove entries without altering the finder's own lists.
        LinkedList linkedList2 = new LinkedList(warningsFinder.a);
        LinkedList linkedList3 = new LinkedList(warningsFinder.b);
        // The listener's b, c and d lists receive the numbered lines for mismatches, unused stubs
        // and unstubbed invocations.
        LinkedList argumentMismatches = loggingListener.b;
        Iterator it3 = linkedList2.iterator();
        while (it3.hasNext()) {
            Invocation invocation = (Invocation) it3.next();
            Iterator it5 = linkedList3.iterator();
            while (it5.hasNext()) {
                InvocationMatcher invocationMatcher = (InvocationMatcher) it5.next();
                InvocationOnMock actualOnMock = invocationMatcher.a;
                Invocation actualInvocation = invocationMatcher.a;
                // Same method name on the same mock: a mismatch when the signatures match or the matcher rejects the stub
                boolean isMismatch;
                if (!actualOnMock.getMethod().getName().equals(invocation.getMethod().getName()) || actualOnMock.c0() != invocation.c0()) {
                    isMismatch = false;
                } else {
                    Method method = actualInvocation.getMethod();
                    Method method2 = invocation.getMethod();
                    // Parameter types are compared element by element; if they differ, the pair
                    // still counts when the matcher's d() rejects the stubbed invocation.
                    isMismatch = (method.getName() != null && method.getName().equals(method2.getName()) && Arrays.equals(method.getParameterTypes(), method2.getParameterTypes()))
                            || !invocationMatcher.d(invocation);
                }
                if (isMismatch) {
                    // Two lines per mismatch; the second is indented to the width of the number
                    String num = Integer.toString((argumentMismatches.size() / 2) + 1);
                    argumentMismatches.add(num + ". Stubbed " + invocation.getLocation());
                    argumentMismatches.add(num.replaceAll("\\d", " ") + "  Invoked " + actualInvocation.getLocation());
                    // Removing through the iterators is required while walking the lists, and
                    // break ends the inner scan, so each stub and each matcher joins at most one
                    // mismatch.
                    it3.remove();
                    it5.remove();
                    break;
                }
            }
        }
        LinkedList unusedStubbings = loggingListener.c;
        Iterator it6 = linkedList2.iterator();
        while (it6.hasNext()) {
            Invocation invocation = (Invocation) it6.next();
            // The size is read before adding, so the lines run 1, 2, 3 in list order.
            unusedStubbings.add(unusedStubbings.size() + 1 + ". " + invocation.getLocation());
        }
        LinkedList unstubbedInvocations = loggingListener.d;
        Iterator it7 = linkedList3.iterator();
        while (it7.hasNext()) {
            InvocationMatcher invocationMatcher2 = (InvocationMatcher) it7.next();
            // This flag is tested for each item; when it is false, no unstubbed lines are added
            // and that group's header is skipped.
            if (loggingListener.a) {
                unstubbedInvocations.add(unstubbedInvocations.size() + 1 + ". " + invocationMatcher2.a.getLocation());
            }
        }
        // With nothing in any group, no header is written at all.
        if (argumentMismatches.isEmpty() && unusedStubbings.isEmpty() && unstubbedInvocations.isEmpty()) {
            return "";
        }
        LinkedList linkedList5 = new LinkedList();
        linkedList5.add("[Mockito] Additional stubbing information (see javadoc for StubbingInfo class):");
        if (!argumentMismatches.isEmpty()) {
            linkedList5.add("[Mockito]");
            linkedList5.add("[Mockito] Argument mismatch between stubbing and actual invocation (is stubbing correct in the test?):");
            linkedList5.add("[Mockito]");
            LoggingListener.a(argumentMismatches, linkedList5);
        }
        if (!unusedStubbings.isEmpty()) {
            linkedList5.add("[Mockito]");
            linkedList5.add("[Mockito] Unused stubbing (perhaps can be removed from the test?):");
            linkedList5.add("[Mockito]");
            LoggingListener.a(unusedStubbings, linkedList5);
        }
        if (!unstubbedInvocations.isEmpty()) {
            linkedList5.add("[Mockito]");
            linkedList5.add("[Mockito] Unstubbed method invocations (perhaps missing stubbing in the test?):");
            linkedList5.add("[Mockito]");
            LoggingListener.a(unstubbedInvocations, linkedList5);
        }
        return StringUtil.a("", "", linkedList5);
    }
}
