/*
 * A WorkManager worker whose doWork call reports success at once without performing any work.
 */
package com.lorretec.video.workers

import androidx.work.Worker

class SeedDatabaseWorker:Worker() {

    override fun doWork(): Result {
        return Result.SUCCESS
    }
}
