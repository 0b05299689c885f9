/*
 * Job service whose work ends at once: onStartJob hands the job parameters to an AsyncTask, the
 * background step only passes them through, and onPostExecute on the main thread reports each job
 * as finished without asking for a reschedule.
 */
package com.selrovo.fr.quatreimagesuneidee;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class notif extends JobService {
    /**
     * Created once per service instance; an AsyncTask can execute only once, so a second
     * onStartJob on the same instance would make execute throw IllegalStateException.
     */
    private UpdateAppsAsyncTask updateTask;


    public notif() {
        super();

        updateTask = new UpdateAppsAsyncTask();
    }


    /**
     * Returning true tells the system the job continues after this method returns; the jobFinished
     * call in onPostExecute is what ends it.
     */
    @Override
    public boolean onStartJob(JobParameters aJobParameters) {
        updateTask.execute(aJobParameters);
        return true;
    }
    @Override
    public boolean onStopJob(JobParameters aJobParameters) {
        // Called by the framework when the job is stopped before jobFinished() was called.
        // Returning true asks the system to retry the job later; returning false drops it.

        return updateTask.stopJob(aJobParameters);
    }

    private class UpdateAppsAsyncTask extends AsyncTask<JobParameters, Void, JobParameters[]> {

        @Override
        protected JobParameters[] doInBackground(JobParameters... aParams) {


            return aParams;
        }

        @Override
        protected void onPostExecute(JobParameters[] aJobParameters) {

            for (JobParameters jobParameter : aJobParameters) {
                if (!hasJobBeenStopped(jobParameter)) {
                    notif.this.jobFinished(jobParameter, false);
                }
            }
        }

        /**
         * Always false, so every job passed in gets finished.
         */
        private boolean hasJobBeenStopped(JobParameters aJobParameters) {
            return false;
        }

        /**
         * Always false, so a stopped job is dropped rather than retried.
         */
        public boolean stopJob(JobParameters jobParameters){
            return false;
        }

    }

}
