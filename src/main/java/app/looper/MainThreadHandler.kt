/*
 * Builds a Handler for a given looper whose messages, where the platform allows, are asynchronous
 * and so are not held back by synchronization barriers. The SDK level picks between
 * Handler.createAsync, a reflected constructor with the async flag, and a plain Handler. The
 * companion's init tries this once for the main looper.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.InvocationTargetException

abstract class MainThreadHandler {
    companion object {

        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28, createAsync is looked up and invoked reflectively, and any failure here
            // propagates to the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return createAsyncMethod.invoke(null, looper) as Handler
            }
            // Below API 28, only NoSuchMethodException falls back to an ordinary synchronous
            // Handler; access, instantiation and invocation errors reach the caller.
            return try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            val mainLooper = Looper.getMainLooper()
            // Any Throwable is caught and kept as a failed Result, so init never throws; that outcome
            // leaves handler null.
            val result = try {
                HandlerWrapper(
                    createHandler(mainLooper)
                )
            } catch (th: Throwable) {
                Result.failure<HandlerWrapper>(th)
            }
            val handler = if (result is Result<*>) null else result as HandlerWrapper
        }
    }


}
