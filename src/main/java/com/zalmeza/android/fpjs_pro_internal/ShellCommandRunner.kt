/*
 * Runs an external command and returns its standard output as text in Success, or any thrown
 * exception as Failure. awaitOutput drains stdout while it polls for exit, so output does not pile
 * up in the pipe while the process runs. When the deadline passes, it destroys the process and
 * throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal object ShellCommandRunner {
    fun runCommand(command: List<String>): Result2<String> = try {
        val proc = Runtime.getRuntime().exec(command.toTypedArray())
        // The command gets 1000 ms to finish; a timeout or a non-zero exit becomes a Failure.
        val output = awaitOutput(proc, TimeUnit.MILLISECONDS, 1000)
        Success(
            output.use {
                // Output has been fully collected by the time the process has exited.
                String(it.readBytes())
            }
        )
    } catch (e: Throwable) {
        Failure(e)
    }

    // Polls until the process exits or the timeout runs out; a non-zero exit code is an error.
    private fun awaitOutput(proc: Process, timeUnit: TimeUnit, duration: Long): InputStream {
        val startTime = System.nanoTime()
        var rem = timeUnit.toNanos(duration)
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(8192)

        while (true) {
            // Only bytes already available are read, so this loop never blocks the polling.
            while (proc.inputStream.available() > 0) {
                val n = proc.inputStream.read(chunk)
                if (n < 0) break
                buffer.write(chunk, 0, n)
            }
            try {
                proc.exitValue()
            } catch (ex: IllegalThreadStateException) {
                if (rem > 0L) {
                    // Sleeps at most 100 ms per poll, or less when less time remains. With 40 ms
                    // left it sleeps 41 ms; the +1 keeps a sub-millisecond remainder from sleeping
                    // zero.
                    Thread.sleep(minOf(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 100L))
                }
                // Remaining time is recomputed from the start time rather than decremented, so
                // time spent reading and sleeping counts against the deadline.
                rem = timeUnit.toNanos(duration) - (System.nanoTime() - startTime)
                if (rem <= 0L) {
                    proc.destroy()
                    throw TimeoutException()
                }
                continue
            }
            // Standard error is never read; only the exit code marks failure.
            if (proc.exitValue() != 0) {
                closeStreams(proc)
                throw Exception()
            }
            try {
                // Reads whatever output is left after exit up to end of stream, then closes all
                // three streams even if that read throws.
                buffer.write(proc.inputStream.readBytes())
            } finally {
                closeStreams(proc)
            }
            return ByteArrayInputStream(buffer.toByteArray())
        }
    }

    private fun closeStreams(proc: Process) {
        runCatching { proc.outputStream.close() }
        runCatching { proc.inputStream.close() }
        runCatching { proc.errorStream.close() }
    }

}
