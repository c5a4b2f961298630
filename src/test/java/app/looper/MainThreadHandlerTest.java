/*
 * Checks two things: createHandler binds a handler to the given looper and marks every message it
 * sends as asynchronous, and HandlerWrapper's dispatch posts the block onto that handler.
 */
package app.looper;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
    @Test
    public void createsAsyncHandlerThatWrapperPostsTo() throws Exception {
        Looper looper = Looper.getMainLooper();
        Handler handler = MainThreadHandler.createHandler(looper);
        assertSame(looper, handler.getLooper());
        // The handler marks each message async as it is sent.
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());

        boolean[] ran = {false};
        new HandlerWrapper(handler).dispatch(EmptyCoroutineContext.INSTANCE, () -> ran[0] = true);
        // Robolectric's main looper runs posted work only when idled, so ran stays false until
        // this call.
        shadowOf(looper).idle();
        assertTrue(ran[0]);
    }
}
