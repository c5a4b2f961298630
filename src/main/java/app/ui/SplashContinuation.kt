/*
 * Runs the splash screen as a suspend block: the progress bar is animated to 1000 over 2000 ms
 * while the coroutine suspends for the same 2000 ms. After that, MainActivity starts with the
 * incoming intent's data and with urlPath as putExtraUrlPath.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Intent

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import org.gartelix.mypizzaru.MainActivity
import org.gartelix.mypizzaru.SplashScreenActivity

class SplashContinuation(

    val activity: SplashScreenActivity,

    val urlPath: String?,

    val nextContinuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Max matches the animation's end value, so the bar is full when the animation finishes.
        activity.binding.progressBar.max = 1000

        ObjectAnimator.ofInt(activity.binding.progressBar, "progress", 1000).setDuration(2000).start()

        awaitSplash()

        activity.startActivity(

            Intent(activity, MainActivity::class.java)
                .setData(activity.intent.data)
                .putExtra("putExtraUrlPath", urlPath)

        )

    }

    private suspend fun awaitSplash(){
        // Suspends until the context's interceptor (or the default instance) resumes it
        // (after the 2000 ms of the bar's animation)
        delay(2000)
    }
}
