package media.idn.onboarding.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

internal object BitmapUtil {
  /**
   * SupervisorJob keeps one failed save or delete from cancelling the shared scope for later
   * calls; failures are only logged.
   */
  internal val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
    Timber.d(throwable)
  })

  /**
   * Removes the saved bitmap given the filename list;
   *
   * @param context
   * @param currentFileNames the files that needs to be kept
   */
  internal fun removeBitmapsFromFilesDir(
    context: Context,
    currentFileNames: Set<String>
  ) {
    scope.launch(Dispatchers.IO) {
      // Deletes every file in filesDir whose name is not in the set, so an empty set clears the
      // whole directory.
      context.filesDir?.listFiles { _, name ->
        name !in currentFileNames
      }?.forEach { file ->
        file.delete()
      }
    }
  }

  /**
   * Save the bitmap to internal storage
   *
   * @param context
   * @param filename the given file name
   * @param bitmap the bitmap to be saved
   * @param onFinish callback when finish saving
   */
  internal fun saveBitmapToFilesDir(
    context: Context,
    filename: String,
    bitmap: Bitmap,
    onFinish: () -> Unit
  ) {
    // WEBP_LOSSLESS exists only from API 30; older devices fall back to lossy WEBP at quality 50.
    val compressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Bitmap.CompressFormat.WEBP_LOSSLESS
    } else {
      Bitmap.CompressFormat.WEBP
    }

    scope.launch(Dispatchers.IO) {
      context.openFileOutput(
        filename,
        Context.MODE_PRIVATE
      ).use { fileOutputStream ->
        try {
          bitmap.compress(
            compressFormat,
            50,
            fileOutputStream
          )
        } finally {
          // Runs even when compress throws, so the caller must not use the bitmap after this call;
          // onFinish runs on the IO thread.
          bitmap.recycle()
          onFinish()
          // Cancels only this launched job, not the shared scope.
          cancel()
        }
      }
    }
  }
}
