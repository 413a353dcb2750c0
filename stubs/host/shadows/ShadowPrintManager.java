/*
 * Stand-in for Android's print spooler, which Robolectric does not have: there PrintManager.print
 * does nothing that can be seen. This shadow of PrintManager keeps each job print() is handed
 * (name, document adapter, attributes) so a run can see that a receipt reached the printer;
 * jobs() reads them back in order and reset() forgets them. It prints nothing and returns no
 * PrintJob. Named in robolectric.properties.
 */
package shadows;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(PrintManager.class)
public class ShadowPrintManager {

    /**
     * One job as print() was handed it.
     */
    public static final class Job {
        public final String name;
        public final PrintDocumentAdapter adapter;
        public final PrintAttributes attributes;

        Job(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            this.name = name;
            this.adapter = adapter;
            this.attributes = attributes;
        }
    }

    private static final List<Job> JOBS = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        synchronized (JOBS) {
            JOBS.add(new Job(printJobName, documentAdapter, attributes));
        }
        return null;
    }

    /**
     * The jobs handed to print() since the last reset, oldest first.
     */
    public static List<Job> jobs() {
        synchronized (JOBS) {
            return Collections.unmodifiableList(new ArrayList<>(JOBS));
        }
    }

    public static void reset() {
        synchronized (JOBS) {
            JOBS.clear();
        }
    }
}
