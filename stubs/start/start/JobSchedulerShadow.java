/*
 * Start command, host's part: plays the system's JobScheduler for work enqueued through
 * JobScheduler.enqueue (JobIntentService.enqueueWork). Robolectric's own shadow drops the work
 * item; this one keeps it for Phone, which hands it to the service as the system would.
 */
package start;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobSchedulerShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    static final ConcurrentLinkedQueue<Object[]> work = new ConcurrentLinkedQueue<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(new Object[] {job, item});
        return JobScheduler.RESULT_SUCCESS;
    }
}
